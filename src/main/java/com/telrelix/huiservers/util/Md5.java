/*
 * Hashes a string's UTF-8 bytes with MD5 into lowercase hex. It returns an empty string for null
 * input or any exception.
 */
package com.telrelix.huiservers.util;

import java.security.MessageDigest;

public class Md5 {

	// 计算MD5摘要，返回小写十六进制字符串
	public static String md5(String msg) {
		if (msg == null) {
			return "";
		}
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bs = digest.digest(msg.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bs) {
				// Masking stops negative bytes from sign-extending. Single digits get a leading
				// zero, so 0x0a becomes "0a".
				int number = 0xff & b;
				String str = Integer.toHexString(number);
				if (str.length() == 1) {
					sb.append('0');
				}
				sb.append(str);
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
