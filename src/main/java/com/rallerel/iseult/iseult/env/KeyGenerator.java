/*
 * Derives a registration key from a user name deterministically, and Environment.loadUser compares
 * the stored key against it. The name is padded or cut to 21 characters, each character becomes
 * one decimal digit, and four of the seven 3-digit groups are rearranged into a dashed key.
 */
package com.rallerel.iseult.iseult.env;

/**
 *  Registration key generation authority.
 */
public class KeyGenerator {
	public static String generateKey(String username) {
		String disguisedSubKey, nextLetter, key;
		int maxLength = 21;
		// Short names are padded with counter values starting at the name length: "bob" becomes
		// "bob345678910111213141" after the cut to 21. A null name throws at length().
		if (username.length() <= maxLength) {
			key = username;
			int count = key.length();
			while (count != maxLength) {
				key += count;
				count++;
			}
			key = key.substring(0, maxLength);
		} else {
			key = username.substring(0, maxLength);
		}
		
		disguisedSubKey = "";
		for (int keyStep = 0; keyStep <= key.length() - 1; keyStep++) {
			int letterValue;
			if (Character.isLetterOrDigit(key.charAt(keyStep))) {
				letterValue = new Integer(key.charAt(keyStep));
			} else {
				letterValue = keyStep;
			}		
			// The offset is the distance between 21 and the name length, 18 for "bob". Letters and
			// digits use their char code, other characters their position, and only the first
			// decimal digit of the sum is kept: 'b' is 98, plus 18 is 116, giving 1.
			letterValue = new Integer((new Integer(letterValue + Math.abs(key.length() - username.length()))).toString().substring(0, 1));
			nextLetter = "" + letterValue;
			disguisedSubKey += nextLetter;
		}
		key = disguisedSubKey;

		key = key.substring(0, maxLength);
		String part1 = key.substring(0, 3);
		String part2 = key.substring(3, 6);
		String part3 = key.substring(6, 9);
		String part4 = key.substring(9, 12);
		String part5 = key.substring(12, 15);
		String part6 = key.substring(15, 18);
		String part7 = key.substring(18, 21);
		// Yields four dash-separated groups of three digits, in the order third, first, seventh,
		// fourth.
		key = part3 + "-" + part1 + "-" + part7 + "-" + part4;
  
		Log.debug("Key generated");
		return key;
	}
}
