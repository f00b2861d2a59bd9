/*
 * Appends each message to the log manager panel's list, prefixed by one digit for its level: 0
 * debug, 1 info, 2 warn, 3 error, 4 fatal, 5 trace. Adding an int to a String yields a string, so
 * error("x") adds "3x". The panel must already exist.
 */
package com.rallerel.iseult.iseult.gui;

public class Log
  {
    public static void debug(String debug_msg)
      {
        ViewTabbedPane.getLogManagerPanel().addItem(
            0 + debug_msg
            );
      }

    public static void info(String info_msg)
      {
        ViewTabbedPane.getLogManagerPanel().addItem(
            1 + info_msg
            );
      }

    public static void warn(String warn_msg)
      {
        ViewTabbedPane.getLogManagerPanel().addItem(
            2 + warn_msg
            );
      }

    public static void error(String error_msg)
      {
        ViewTabbedPane.getLogManagerPanel().addItem(
            3 + error_msg
            );
      }

    public static void fatal(String fatal_msg)
      {
        ViewTabbedPane.getLogManagerPanel().addItem(
            4 + fatal_msg
            );
      }

    public static void trace(String trace_msg)
      {
        ViewTabbedPane.getLogManagerPanel().addItem(
            5 + trace_msg
            );
      }

  }
