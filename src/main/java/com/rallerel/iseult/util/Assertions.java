/*
 * Throws IseultError with the given message whenever the checked condition is false.
 */
package com.rallerel.iseult.util;

/** Invariants are checked with the <code>Assertions</code> class.
*/
public final class Assertions
{
  public static final void check(boolean expression, String errmsg)
  {
    if ( !expression )
      throw new IseultError(errmsg);
  }
}
