/*
 * Hashes a string's default-charset bytes with SHA-1 and returns the digest as lowercase hex. Null
 * input gives null, and any exception is rethrown as a RuntimeException.
 */
package com.seltatec.mobile.utils;

import java.security.MessageDigest;

public class SHA1Util {
	private static final char[] HEX = new char[] { '0', '1', '2', '3', '4',

	'5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	private static String getFormattedText(byte[] bytes) {

		int len = bytes.length;

		StringBuilder hex = new StringBuilder(len * 2);

		for (int i = 0; i < len; i++) {

			// Masking with 0xf drops the sign extension that >> adds to negative bytes. 0xA5 gives
			// 'a' then '5', so the 20-byte digest gives 40 characters.
			hex.append(HEX[(bytes[i] >> 4) & 0xf]);

			hex.append(HEX[bytes[i] & 0xf]);

		}

		return hex.toString();

	}

	public static String encode(String input) {

		if (input == null)

			return null;

		try {

			MessageDigest md = MessageDigest.getInstance("SHA1");


			md.update(input.getBytes());
			
			byte[] first = md.digest();

			return getFormattedText(first);
			
		} catch (Exception e) {

			throw new RuntimeException(e);
		}

	}

}
