package com.seltatec.mobile.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    public static String getAppSecret(String s)
    {
        MessageDigest localMessageDigest=null;
        String cache="";
        try
        {
            // Java looks up algorithm names without regard to case, so "md5" selects MD5.
            localMessageDigest = MessageDigest.getInstance("md5");
            // Uses the platform default charset, so non-ASCII input can hash differently on
            // different devices.
            byte[] arrayOfByte = localMessageDigest.digest(s.getBytes());
            int i = arrayOfByte.length;
            String a="";
            for (int j=0; ; j++)
            {
                if (j >= i) {
                    cache=a;
                    break;
                }
                // Masks the byte to its unsigned value, 0 to 255.
                int k = arrayOfByte[j] & 0xFF;
                // Adds a leading zero to single-digit values, so 0x0a becomes "0a" and the result
                // is always 32 hex characters.
                if ((k < 16) && (k >= 0)) {
                    a=a+ "0" + Integer.toHexString(k);
                } else {
                    a+= Integer.toHexString(k);
                }
            }
        }
        catch (NoSuchAlgorithmException localNoSuchAlgorithmException)
        {
            localNoSuchAlgorithmException.printStackTrace();
            // Returns an empty string, not null, when the algorithm is unavailable.
            return "";
        }
        return cache;
    }
}
