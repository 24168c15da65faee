package com.cynotra.configurenetwork;

/**
 * Hex formatting of device bytes: upper-case pairs separated by single spaces ("AA BB CC").
 */
public class HexUtils {

	public static String bytesToHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			if (sb.length() > 0) {
				sb.append(' ');
			}
			sb.append(String.format("%02X", b & 0xFF));
		}
		return sb.toString();
	}
}
