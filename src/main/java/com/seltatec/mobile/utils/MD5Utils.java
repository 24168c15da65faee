/*
 * Returns the MD5 digest of the string's bytes in the platform default charset as lowercase hex,
 * or an empty string if MD5 is unavailable.
 */
package com.seltatec.mobile.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    public static String getAppSecret(String s)
    {
        MessageDigest messageDigest=null;
        String cache="";
        try
        {
            messageDigest = MessageDigest.getInstance("md5");
            byte[] digest = messageDigest.digest(s.getBytes());
            int length = digest.length;
            String hex="";
            for (int j=0; ; j++)
            {
                if (j >= length) {
                    cache=hex;
                    break;
                }
                int value = digest[j] & 0xFF;
                // Values below 16 get a leading zero so each byte gives exactly two characters;
                // for example, 0x0a becomes "0a". The 16-byte digest thus yields 32 characters.
                if ((value < 16) && (value >= 0)) {
                    hex=hex+ "0" + Integer.toHexString(value);
                } else {
                    hex+= Integer.toHexString(value);
                }
            }
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
            return "";
        }
        return cache;
    }
}
