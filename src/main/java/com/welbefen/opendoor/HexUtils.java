/*
 * Converts between byte arrays and hex text, and packs int and long values into byte arrays in
 * either byte order. All members are static and hold no state except the two digit tables.
 */
package com.welbefen.opendoor;

/**
 * This class can handle hex to byte array and vice versa.
 * you can obtain char[] or String from byte[],and also switch them each other
 * you can use encodeXXX to get char[] or String .it depended on the function you choose
 */
public class HexUtils {
  private final static char[] HEX_LOWER = {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};

  private final static char[] HEX_UPPER = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};

  public static char[] encodeHex(byte[] data) {
    return encodeHex(data,true);
  }

  public static char[] encodeHex(byte[] data, boolean toLowerCase) {
    return toLowerCase ? toHexChars(data, HEX_LOWER) : toHexChars(data, HEX_UPPER);
  }

  protected static char[] toHexChars(byte[] data, char[] toDigits) {
    int l = data.length;
    // Each byte becomes two characters, high nibble first. For example, {0x1F, 0xA0} becomes
    // "1fa0" with the lowercase table.
    char[] out = new char[l << 1];

    int i = 0;
    for (int j = 0; i < l; i++) {
      out[(j++)] = toDigits[((data[i] & 0xF0) >>> 4)];
      out[(j++)] = toDigits[(data[i] & 0xF)];
    }
    return out;
  }

  public static String encodeHexStr(byte[] data) {
    // Defaults to uppercase, while encodeHex(byte[]) defaults to lowercase.
    return encodeHexStr(data, false);
  }

  public static String encodeHexStr(byte[] data, boolean toLowerCase) {
    return encodeHexStr(data, toLowerCase ? HEX_LOWER : HEX_UPPER);
  }

  public static String encodeHexStr(byte[] data, char[] toDigits) {
    return new String(toHexChars(data, toDigits));
  }

  public static byte[] decodeHex(char[] data) {
    int len = data.length;

    // Odd-length input can't form whole bytes and throws before any output is made.
    if ((len & 0x1) != 0) {
      throw new RuntimeException("Odd number of characters.");
    }

    byte[] out = new byte[len >> 1];
    //这个循环是从char数组data到byte数组out逆过程，即一对一对取data中的数据组成byte（低位高位）
    int i = 0;
    for (int j = 0; j < len; i++) {
      // A pair of characters forms one byte. For example, 'a','0' gives 10 << 4 | 0 = 0xA0.
      int f = hexDigit(data[j], j) << 4;
      j++;
      f |= hexDigit(data[j], j);
      j++;
      out[i] = (byte)(f & 0xFF);
    }

    return out;
  }

  protected static int hexDigit(char ch, int index) {
    // Character.digit accepts both uppercase and lowercase hex digits.
    int digit = Character.digit(ch, 16);
    if (digit == -1) {
      throw new RuntimeException("Illegal hexadecimal character " + ch + " at index " + index);
    }
    return digit;
  }

  public static int str2int(String inputStr) {
    int output = 0;
    try {
      output = Integer.parseInt(inputStr);
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    return output;
  }

  /**
   * Each byte is read as one hex character through Byte.decode. For example, '3','F' gives 0x30 ^
   * 0x0F = 0x3F. A non-hex character throws NumberFormatException.
   */
  public static byte uniteBytes(byte src0, byte src1) {

    //把两个十六进制字符合成一个字节，src0为高四位，src1为低四位
    byte b0 = Byte.decode("0x" + new String(new byte[] { src0 }))
      .byteValue();
    b0 = (byte) (b0 << 4);
    byte b1 = Byte.decode("0x" + new String(new byte[] { src1 }))
      .byteValue();
    byte ret = (byte) (b0 ^ b1);
    return ret;
  }

  public static byte[] hexString2Bytes(String src) {

    byte[] ret = null;

    if (src == null || "".equals(src)) {
      return ret;
    }
    // A trailing odd character is ignored, and a one-character string returns null.
    byte[] tmp = src.getBytes();
    int length = tmp.length / 2;
    if (length <= 0) {
      return ret;
    }
    ret = new byte[length];

    for (int i = 0; i < length; i++) {
      ret[i] = uniteBytes(tmp[i * 2], tmp[i * 2 + 1]);
    }
    return ret;
  }
  /**
   * Little-endian: the lowest byte comes first. For example, int2Byte(0x1234, 2) gives {0x34,
   * 0x12}.
   */
  public static byte[] int2Byte(int data,int len) {
    byte[] product = new byte[len];
    //进行数据抽取
    for (int i = 0; i < len; i++) {
      //抽取规则，取第i*8到i*8+7位的数值作为字符值
      //0x000000ff是十六进制写法，二进制是：1111 1111，即8位1，即0xff有8位，一位0是4位
      product[i] = (byte)((data >> (i * 8)) & 0xff);
    }
    return product;
  }

  /**
   * Big-endian: the highest byte comes first. For example, int2ByteByLow(0x1234, 2) gives {0x12,
   * 0x34}.
   */
  public static byte[] int2ByteByLow(int data,int len) {
    int l = len;
    byte[] byte_num = new byte[len];
    for (int i = len - 1; i >= 0; i--)
    {
      byte_num[l - 1 - i] = (byte) ((data >> (i * 8)) & 0xFF);
    }
    return byte_num;
  }

  /**
   * 字节数组以一个字节为单位，低位在前转换成int
   * @param arr 字节数组
   * @param pos 未使用
   * @return int
   */
  public static int byte2Int(byte[] arr, int pos) {
    // Reads the whole array little-endian and ignores pos. For example, {0x34, 0x12} gives 0x1234.
    int sum = 0;
    for (int i = 0; i < arr.length; i++) {
      sum += (arr[i] & 0xFF) << (8 * i);
    }
    return sum;
  }

  /**
   * Same big-endian layout as int2ByteByLow, but takes a long.
   */
  public static byte[] long2ByteByLow(long longData,int len) {
    int l = len;
    byte[] byte_num = new byte[len];
    for (int i = len - 1; i >= 0; i--)
    {
      byte_num[l - 1 - i] = (byte) ((longData >> (i * 8)) & 0xFF);
    }
    return byte_num;
  }

  /**
   * Same little-endian layout as int2Byte, but takes a long.
   */
  public static byte[] long2Byte(long data,int len) {
    byte[] product = new byte[len];
    //进行数据抽取
    for (int i = 0; i < len; i++) {
      //抽取规则，取第i*8到i*8+7位的数值作为字符值
      //0x000000ff是十六进制写法，二进制是：1111 1111，即8位1，即0xff有8位，一位0是4位
      int b = (int) ((data >> (i * 8)) & 0xFF);
      product[i] = (byte)b;
    }
    return product;
  }
}
