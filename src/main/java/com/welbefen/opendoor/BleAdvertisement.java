/*
 * Splits a raw BLE scan record into its length/type/data structures. It keeps flags, local name,
 * transmit power, manufacturer data and service UUIDs, along with the original bytes.
 */
package com.welbefen.opendoor;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleAdvertisement {

 /* 返回BLE广告消息各项属性
  * rawData 没经解析的原始数据
  * flags  设备标志
  * localName
  * txPowerLevel TX发射功率
  * manufacturerData 只描述关键的 0xFF数据域
  * serviceUuids
  */
    byte[] rawData = null;
    /**
     * These defaults (-1, null, MIN_VALUE) mean the field was absent from the record.
     */
    int flags = -1;
    String localName = null;
    int txPowerLevel = Integer.MIN_VALUE;
    byte[] manufacturerData = null;
    List<UUID> serviceUuids = new ArrayList<UUID>();

    public BleAdvertisement(int flagsValue, String name, int powerLevel, byte[] manufacturerData2, List<UUID> serviceList, byte[] bytes) {
        flags = flagsValue;
        localName = name;
        txPowerLevel = powerLevel;
        manufacturerData = manufacturerData2;
        serviceUuids = serviceList;
        rawData = bytes;
    }

    public static BleAdvertisement parseByte(byte[] scanRecord) {
        if (scanRecord == null)
            return null;

        int flags = -1;
        String localName = null;
        int txPowerLevel = Integer.MIN_VALUE;
        byte[] manufacturerData = null;
        List<UUID> serviceList = new ArrayList<UUID>();

        ByteBuffer buf = ByteBuffer.wrap(scanRecord).order(ByteOrder.LITTLE_ENDIAN);

        // Each structure's length byte counts its type byte plus its data. A zero length marks
        // trailing padding and ends the parse.
        while (buf.remaining() > 2) {
            int length = buf.get() & 0xFF;
            if (length == 0)
                break;
            int type = buf.get() & 0xFF;
            // A structure that claims more bytes than remain ends parsing, and the fields found so
            // far are kept.
            if (length - 1 > buf.remaining())
                break;

            switch (type) {
                case 0x01: //0x01:蓝牙设备标志
                    flags = buf.get() & 0xFF; //下一个 Byte为设备标志
                    break;

                case 0x02: // Partial list of 16-bit UUIDs
                case 0x03: // Complete list of 16-bit UUIDs
                    // Reads little-endian shorts. %x formats a negative short as unsigned, so
                    // bytes F0 FF become 0xFFF0 and then "0000fff0-0000-1000-8000-00805f9b34fb".
                    while (length >= 2 && buf.remaining() >= 2) {
                        String serviceUuid = String.format("%08x-0000-1000-8000-00805f9b34fb", buf.getShort());
                        serviceList.add(UUID.fromString(serviceUuid));
                        length -= 2;
                    }
                    break;

                case 0x06: // Partial list of 128-bit UUIDs 部分列表中，128位UUID
                case 0x07: // Complete list of 128-bit UUIDs 完整列表中，128位UUID
                    // The data is little-endian, so the first eight bytes hold the least
                    // significant half of the UUID. A length of 17 yields one UUID.
                    while (length >= 16 && buf.remaining() >= 16) {
                        long lsb = buf.getLong();
                        long msb = buf.getLong();
                        serviceList.add(new UUID(msb, lsb));
                        length -= 16;
                    }
                    break;
                case 0x09:
                case 0x08:
                    // The name is length - 1 bytes, decoded with the platform default charset.
                    byte[] nameBytes = new byte[length - 1];
                    buf.get(nameBytes);
                    localName = new String(nameBytes);
                    break;

                case 0x0A: // TX Power Level TX发射功率
                    // Read as a signed byte, so 0xF4 gives -12.
                    txPowerLevel = buf.get();
                    break;
                case 0xFF: // Manufacturer Specific data 制造商数据域
                    manufacturerData = new byte[length - 1];
                    buf.get(manufacturerData);
                    break; //当前只描述关键的 0xFF数据域
                default:
                    ((Buffer) buf).position(buf.position() + length - 1);
                    break;
            }
        }

        // Returns a result even when parsing stopped early. rawData is the same array that was
        // passed in.
        return new BleAdvertisement(flags, localName, txPowerLevel, manufacturerData, serviceList, scanRecord);
    }

}
