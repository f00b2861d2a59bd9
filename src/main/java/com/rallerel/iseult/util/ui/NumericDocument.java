/*
 * A Swing text document that accepts an inserted chunk only if the whole chunk parses as an int
 * and the total length stays within maxLength. Otherwise the chunk is dropped and a beep is
 * played.
 */
package com.rallerel.iseult.util.ui;

import com.rallerel.iseult.util.SystemUtils;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
*
*  To use on a JTextField:
*     nameField.setDocument(new NumericDocument(50));
*
*  Rejects all non-numeric and lengthens more than a certain value from
*  typing or cut and paste operations.
*/
public class NumericDocument extends PlainDocument
{
      int maxLength;


      public NumericDocument(int maxLength){
             this.maxLength = maxLength;
      }


      @Override
      public void insertString(int offs, String instring, AttributeSet a)
                                                 throws BadLocationException{
          // Length is checked before content, so an over-long paste is rejected even if it is all
          // digits. For example, with a limit of 5 and 3 characters present, "123" is refused.
          if((getLength() + instring.length()) > maxLength) {
               SystemUtils.beep(); // too long, reject
          }
          else {
              try {           // instring must be numeric
                   // The check is on each inserted chunk, not on the resulting text. A chunk such
                   // as "-5" parses and is inserted, while an empty chunk or a digit string beyond
                   // int range is rejected.
                   Integer.parseInt(instring);   // fall thru if OK
                   super.insertString(offs, instring, a); // do the insertion
             }
             catch (NumberFormatException e) {
                    SystemUtils.beep();
            }
         }
       }
}
