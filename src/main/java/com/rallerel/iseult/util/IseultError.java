/*
 * Unchecked error carrying a message, thrown by Assertions.check when a condition fails.
 */
package com.rallerel.iseult.util;

/** This <code>Error</code> subclass is used on internal problems or misuse.
*/
public class IseultError extends Error
{
	public IseultError( String message )
	{
		super( message );
	}
}
