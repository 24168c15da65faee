package com.welbefen.opendoor;

/**
 * Constants of the BLE door unlock.
 */
public class Constants {
    /**
     * Digits for HexUtils.toHexChars when the 11-byte advertisement's building code is built. Upper
     * case, like the 5-byte advertisement's code ("%02X%02X"), so both compare alike with the
     * codes the caller passes.
     */
    public static final char[] MAC_STCH = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
}
