/*
 * Converts text to and from Base64 by way of strings of '0' and '1' characters. encode turns the
 * string's bytes in the given charset into bits, pads them to a multiple of 24 and maps each 6
 * bits to the table, writing '-' where standard Base64 uses '='. decode reverses this.
 */
package com.seltatec.mobile.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

/**
 * Base64 解密工具类
 */
public class Base64Utils {

	private static String base64Table = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
	private static String add = "-";

	public static String encode(String str, String code) {
		StringBuilder temp = new StringBuilder();
		byte[] bytes;
		try {
			bytes = str.getBytes(code);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		String binaryStr = binary(bytes, 2);
		int add_num = 0;
		// add_num counts the zero bits added, and 6-bit groups starting inside them become '-'.
		// For "a" (01100001), 8 bits pad to 24. Groups at 0 and 6 give 'Y' and 'Q', and those at
		// 12 and 18 give '-', so the result is "YQ--".
		while (binaryStr.length() % 24 != 0) {
			binaryStr += "0";
			add_num++;
		}
		for (int i = 0; i <= binaryStr.length() - 6; i += 6) {
			int index = Integer.parseInt(binaryStr.substring(i, i + 6), 2);
			if (index == 0 && i >= binaryStr.length() - add_num)
				temp.append(add);
			else
				temp.append(base64Table.charAt(index));
		}
		return temp.toString();
	}

	public static String decode(String str, String code) {
		String binaryStr = "";
		char char1;
		for (int i = 0; i < str.length(); i++) {
			char1 = str.charAt(i);
			// Any '=' or '-' padding, or other character outside the table, is skipped, so padded
			// input decodes the same as unpadded input.
			if (char1 != '=' && base64Table.indexOf(char1) >= 0) {
				String bits = Integer.toBinaryString(base64Table.indexOf(char1));
				while (bits.length() != 6)
					bits = "0" + bits;
				binaryStr += bits;
			}
		}
		// Leftover bits short of a whole byte are dropped: "YQ" yields 12 bits, trimmed to 8,
		// giving the single byte 0x61.
		binaryStr = binaryStr.substring(0, binaryStr.length() - binaryStr.length() % 8);
		byte[] b = new byte[binaryStr.length() / 8];
		for (int i = 0; i < binaryStr.length() / 8; i++) {
			b[i] = (byte) Integer.parseInt(binaryStr.substring(i * 8, (i + 1) * 8), 2);
		}
		try {
			return new String(b, code);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * encode passes radix 2, giving eight '0' or '1' characters per byte.
	 */
	public static String binary(byte[] bytes, int radix) {
		// Pads each byte on the left to 8 bits, because toString drops leading zero bits.
		StringBuilder binaryStr = new StringBuilder();
		for (byte b : bytes) {
			String bits = Integer.toString(b & 0xFF, radix);
			while (bits.length() < 8)
				bits = "0" + bits;
			binaryStr.append(bits);
		}
		return binaryStr.toString();
	}
}
