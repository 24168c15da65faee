package com.cynotra.configurenetwork;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Random;

/**
 * Encodes the network name and password of a quick set-up into a sequence of UDP packet lengths
 * (the payload is never read, only each datagram's length).
 * <p>
 * A round is four guide lengths (GUIDE), then one length per data byte: the byte counts of ssid,
 * password and extra, the seed, the ssid, password and extra bytes (UTF-8), and a check byte (sum of
 * all the data bytes before it). The data byte at position i goes out as
 * BASE + (i % 4) * 256 + byte, so a lost packet shows as a position that does not fit.
 * Every length stays at most 1600, the sender's buffer.
 */
public class PacketEncoder {

	public static final short[] GUIDE = {1100, 1200, 1300, 1400};
	public static final int BASE = 40;

	public static byte createSeed() {
		return (byte) new Random().nextInt(256);
	}

	public static ArrayList<Short> encode(String ssid, String password, String extra, byte seed) {
		byte[] s = ssid.getBytes(StandardCharsets.UTF_8);
		byte[] p = password.getBytes(StandardCharsets.UTF_8);
		byte[] e = extra.getBytes(StandardCharsets.UTF_8);
		byte[] data = new byte[4 + s.length + p.length + e.length];
		data[0] = (byte) s.length;
		data[1] = (byte) p.length;
		data[2] = (byte) e.length;
		data[3] = seed;
		System.arraycopy(s, 0, data, 4, s.length);
		System.arraycopy(p, 0, data, 4 + s.length, p.length);
		System.arraycopy(e, 0, data, 4 + s.length + p.length, e.length);

		ArrayList<Short> lengths = new ArrayList<>();
		for (short g : GUIDE) {
			lengths.add(g);
		}
		int sum = 0;
		for (int i = 0; i <= data.length; i++) {
			int value = i < data.length ? data[i] & 0xFF : sum & 0xFF;
			sum += value;
			lengths.add((short) (BASE + (i % 4) * 256 + value));
		}
		return lengths;
	}
}
