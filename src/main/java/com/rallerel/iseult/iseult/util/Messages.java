/*
 * Resolves utility message text by key through the utility labels of Labels.
 */
package com.rallerel.iseult.iseult.util;

import com.rallerel.iseult.iseult.env.Labels;

public class Messages
{
    public static String getMessage( String key )
    {
        return Labels.getUtilLabel( key );
    }
}
