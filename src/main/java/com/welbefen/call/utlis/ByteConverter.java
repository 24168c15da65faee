package com.welbefen.call.utlis;

import java.nio.charset.StandardCharsets;

/**
 * Byte helpers for the proxy's packets: integers are little-endian, house numbers are ASCII text.
 */
public class ByteConverter {

	/**
	 * Reads up to the first 4 bytes as a little-endian int, e.g. {E0,0A} gives 2784 and
	 * {31,75,00,00} gives 30001.
	 */
	public static int bytesToInt(byte[] bytes) {
		int value = 0;
		for (int i = Math.min(bytes.length, 4) - 1; i >= 0; i--) {
			value = (value << 8) | (bytes[i] & 0xFF);
		}
		return value;
	}

	/** "01020304050607" gives the 14 bytes 0x30 0x31 0x30 0x32 ... */
	public static byte[] toBytes(String text) {
		return text.getBytes(StandardCharsets.US_ASCII);
	}

	/** Lower-case hex pairs separated by spaces, for the logs. */
	public static String toHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x ", b & 0xFF));
		}
		return sb.toString().trim();
	}
}
