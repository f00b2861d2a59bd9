/*
 * Turns core label keys into display text, optionally filling the label's placeholders from an
 * argument array with MessageFormat.
 */
package com.rallerel.iseult.iseult.core;

import com.rallerel.iseult.iseult.env.Labels;

import java.text.MessageFormat;
import java.util.Locale;

public class Messages
{
   public static String localize(String aKey)
   {
      return Labels.getCoreLabel(aKey);
   }

   public static String localize(String aKey,Object[] aValue)
   {
      String temp = localize(aKey);
      // Null arguments skip formatting, so the raw label is returned.
      if (aValue!=null)
      {
         MessageFormat msgFormat = new MessageFormat(temp);
         msgFormat.setLocale(Locale.getDefault());
         temp = msgFormat.format(aValue);
      }
      return temp;
   }

}
