/*
 * Both checks count null, "" and the word null as empty; isNull matches case-sensitively and also
 * counts "0".
 */
package com.telrelix.libraryservice.utils;

public class NullUtil {
    public static boolean isStringEmpty(String input) {
        if (input == null || "".equals(input) || "null".equalsIgnoreCase(input))
            return true;
        return false;
    }

    public static boolean isNull(String input) {
        return input == null|| input.equals("") || input.equals("null")||input.equals("0") ;
    }
}
