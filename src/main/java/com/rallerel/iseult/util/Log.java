/*
 * Writes messages of four numeric types: errors and warnings go to standard error, plain messages
 * and debug output to standard output. One static flag, false here, chooses between the prefixed
 * form and the short form. Invalid types are reported as errors through a recursive call.
 */
package com.rallerel.iseult.util;

/**
 * This class prints Iseult messages along with, when enabled, the prefix
 * identifying their origin and the message category (ERROR, WARNING,
 * MESSAGE or DEBUG).
 */
public class Log
{
    /** When set to <code>true</code>; indicates that the prefix name should accompany
    * every log message, the default here is <code>false</code>.
    */
    private static boolean prefixEnabled = false;

    /**
    * Logs a message of the given type.
    *
    * @param prefix A convenient way of identifying where the log was invoked from.
    *
    * @param message The body of the message to be logged.
    *
    * @param type The type of message: 0 ERROR, 1 WARNING, 2 MESSAGE, 3 DEBUG.
    */
    public static void log( final String prefix, final String message, final int type )
    {
        switch ( type )
        {
            // Handle the ERROR message type
            case 0:
                if ( prefixEnabled )
                {
                    System.err.println( "[" + prefix + " ERROR] : " + message );
                }
                else
                {
                    System.err.println( "[ERROR] : " + message );
                }

            break;

            // Handle the WARNING message type
        case 1:
            if ( prefixEnabled )
            {
                System.err.println( "[" + prefix + " WARNING] : " + message );
            }
            else
            {
                System.err.println( "[WARNING] : " + message );
            }

            break;

            // Handle the MESSAGE message type
        case 2:
            if ( prefixEnabled )
            {
                System.out.println( "[" + prefix + " MESSAGE] : " + message );
            }
            else
            {
                // Without the prefix flag, plain messages are printed bare, with no category tag.
                System.out.println( message );
            }

            break;

            // Handle the DEBUG message type
        case 3:
            // Debug messages are printed only when the prefix flag is on; otherwise they are
            // dropped.
            if ( prefixEnabled )
            {
                System.out.println( "[" + prefix + " DEBUG] : " + message );
            }

            break;

            // Report any other type as an error
        default:
            // Both calls use type 0, so the recursion ends after one level; for example, type 7
            // prints "[ERROR] : Invalid log type <7>" and then the original message.
            log( "LogFactory", "Invalid log type <" + type + ">", 0 );
            log( "LogFactory", "log message was <" + message + ">", 0 );
        }
    }
}
