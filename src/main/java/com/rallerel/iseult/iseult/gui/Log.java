/*
 * Appends each message to the log manager panel's list, prefixed by one digit for its kind: 0
 * message, 1 warning, 2 question, 3 prompt, 4 details, 5 alert. Adding an int to a String yields a
 * string, so prompt("x") adds "3x". The panel must already exist.
 */
package com.rallerel.iseult.iseult.gui;

public class Log
  {
    public static void message(String message_msg)
      {
        ViewTabbedPane.getLogManagerPanel().addItem(
            0 + message_msg
            );
      }

    public static void warning(String warning_msg)
      {
        ViewTabbedPane.getLogManagerPanel().addItem(
            1 + warning_msg
            );
      }

    public static void question(String question_msg)
      {
        ViewTabbedPane.getLogManagerPanel().addItem(
            2 + question_msg
            );
      }

    public static void prompt(String prompt_msg)
      {
        ViewTabbedPane.getLogManagerPanel().addItem(
            3 + prompt_msg
            );
      }

    public static void details(String details_msg)
      {
        ViewTabbedPane.getLogManagerPanel().addItem(
            4 + details_msg
            );
      }

    public static void alert(String alert_msg)
      {
        ViewTabbedPane.getLogManagerPanel().addItem(
            5 + alert_msg
            );
      }

  }
