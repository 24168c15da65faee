/*
 * Runs a one-shot TCP exchange on its own thread to hand a device an SSID and password, reporting
 * each stage to a Handler with ConfigBoxNetwork MSG_SOCKET_* codes. run first calls connect, which
 * reads the device's opening reply, checks it, reports the MAC it carries and sends a hello
 * packet. Only if that succeeds does communicat send the config packet and check the device's
 * echo. Packets share a head of 0xBB 0x01 and end in a two-byte checksum. The stopped and active
 * flags are shared with callers of shutdown, which also closes the socket so a pending read
 * returns.
 */
package com.cynotra.configurenetwork;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Random;

public class ApConfigThread extends Thread {

	/**
	 * Set only by shutdown; both loops in communicat exit once it is true.
	 */
	private volatile boolean stopped = false;
	private Socket socket;
	private Handler handler;
	private volatile String ssid;
	private volatile String password;
	/**
	 * Gates each send in communicat. It is true from construction, so the first config packet goes
	 * out at once, and it is cleared after each reply or failure; no other shown line sets it true
	 * again.
	 */
	private volatile boolean active;

	public ApConfigThread(Handler handle, String ssid, String password) {
		handler = handle;
		this.ssid = ssid;
		this.password = password;
		active = true;
	}

	/**
	 * Called at the end of run and by ConfigBoxNetwork.stopAPConfig. Closing the streams and
	 * socket makes a blocked read in connect or communicat throw, and an IOException from the
	 * close is ignored.
	 */
	public void shutdown() {
		stopped = true;
		if (socket != null) {
			try {
				if (socket.getInputStream() != null) {
					socket.getInputStream().close();
				}
				if (socket.getOutputStream() != null) {
					socket.getOutputStream().close();
				}
				socket.close();
			} catch (IOException e) {
			}
		}
		this.interrupt();
	}

	@Override
	public void run() {
		if (connect() == true) {
			communicat();
		}
		shutdown();
	}

	private boolean connect() {

		boolean result = false;
		try {
			// The server setting (huiservers.server) points the device address at its host on this machine.
			socket = new Socket(System.getProperty("huiservers.server") == null ? "192.168.67.1"
					: java.net.URI.create(System.getProperty("huiservers.server")).getHost(), 8888);
			if (socket.isConnected()) {
				byte[] buffer = new byte[1024];

				// This first read is the device's greeting, and it must pass isValidResponse
				// before anything is sent.
				int size = socket.getInputStream().read(buffer);
				if (size > 0 && isValidResponse(buffer, size)) {
					result = true;
					// The MAC comes from bytes 20 to 25 of this first reply.
					handler.sendMessage(newMessage(ConfigBoxNetwork.MSG_SOCKET_CONNECT_SUCCESS, extractMac(buffer)));
					try {
						OutputStream os = socket.getOutputStream();
						byte[] data = buildPacket(0);
						if (data != null) {
							os.write(data);
							os.flush();
						} else {
							result = false;
						}
					} catch (Exception e) {
						e.printStackTrace();
						result = false;
						active = false;
						handler.sendMessage(newMessage(ConfigBoxNetwork.MSG_SOCKET_SEND_DATA_FAIL, e.getMessage()));
					}
				} else {
					handler.sendMessage(newMessage(ConfigBoxNetwork.MSG_SOCKET_CONNECT_FAIL, "data error"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			active = false;
			result = false;
			handler.sendMessage(newMessage(ConfigBoxNetwork.MSG_SOCKET_CONNECT_FAIL, e.getMessage()));
		}
		return result;
	}

	private void communicat() {
		try {
			while (stopped == false) {
				// wait until a send is requested or the thread is stopped
				while (!active && !stopped) {
				}
				byte[] data = buildPacket(1);
				if (data != null) {
					OutputStream os = socket.getOutputStream();
					os.write(data);
					os.flush();
				}
				byte[] buffer = new byte[1024];
				// A read of zero bytes or end of stream (-1) sends no message, but active is still
				// cleared below.
				int size = socket.getInputStream().read(buffer);
				if (size > 0) {
					if (isValidResponse(buffer, size)) {
						handler.sendMessage(newMessage(ConfigBoxNetwork.MSG_SOCKET_SEND_DATA_SUCCESS, ""));
					} else {
						handler.sendMessage(newMessage(ConfigBoxNetwork.MSG_SOCKET_SEND_DATA_FAIL, "data error"));
					}
				}
				active = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			active = false;
			handler.sendMessage(newMessage(ConfigBoxNetwork.MSG_SOCKET_SEND_DATA_FAIL, e.getMessage()));
		}
	}

	/**
	 * Type 0 gives the 9-byte hello packet and type 1 a freshly built 81-byte config packet; any
	 * other type gives null, which callers treat as nothing to send.
	 */
	private byte[] buildPacket(int type) {

		byte[] data = null;
		switch (type) {
		case 0:
			data = buildHelloPacket();
			break;
		case 1:
			data = buildConfigPacket();
			break;
		default:
			break;
		}
		return data;
	}

	/**
	 * Sums the bytes from index 2 up to length-3 as unsigned values, skipping the two head bytes
	 * and the two checksum slots, and returns the low 16 bits low byte first. For the hello
	 * packet, bytes 2 to 6 are 01 00 00 81 00, so the sum 0x82 gives {0x82, 0x00}.
	 */
	public byte[] checksum(byte[] packet) {
		byte[] checksum = new byte[2];
		int sum = 0;
		for (int i = 2; i < packet.length - 2; i++) {
			sum += packet[i] & 0xff;
		}
		checksum[1] = (byte) ((sum >> 8) & 0xff);
		checksum[0] = (byte) (sum & 0xff);
		return checksum;
	}

	/**
	 * A reply needs the head 0xBB 0x01. If its byte 5 is 0x82 it must also echo the config packet,
	 * and any other reply with that head passes. Reading bytes 1 and 5 assumes at least six bytes
	 * were received.
	 */
	private boolean isValidResponse(byte[] data, int size) {
		boolean result = false;
		if (size > 0) {
			byte[] valid = new byte[size];
			System.arraycopy(data, 0, valid, 0, size);
			if (valid[0] == (byte) 0xBB && valid[1] == 0x01) {
				if (valid[5] == (byte) 0x82) {
					result = matchesRequest(valid);
				} else {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * Builds a new config packet and compares it from byte 6 up to the checksum, so both lengths
	 * must be 81. Bytes 9 and 10 hold the random value from buildHeader, which differs on every
	 * build, so they are skipped. The checksum depends on them and is excluded too.
	 */
	private boolean matchesRequest(byte[] data) {
		boolean result = false;
		byte[] request = buildPacket(1);
		if (request != null && request.length == data.length) {
			result = true;
			for (int index = 6; index < request.length - 2; index++) {
				if (request[index] != data[index] && index != 9 && index != 10) {
					result = false;
					break;
				}
			}
		}
		return result;
	}

	private String extractMac(byte[] data) {
		byte[] mac = new byte[6];
		System.arraycopy(data, 20, mac, 0, mac.length);
		return HexUtils.bytesToHexString(mac).replace(" ", ":");
	}

	/**
	 * Nine bytes: head, version, type 0x01, two zero bytes, 0x81, a zero byte, then the checksum.
	 */
	private byte[] buildHelloPacket() {
		byte[] data = new byte[9];
		data[0] = (byte) 0xBB;//head
		data[1] = (byte) 0x01;//ver
		data[2] = (byte) 0x01;//hello msg
		data[3] = (byte) 0x00;
		data[4] = (byte) 0x00;
		data[5] = (byte) 0x81;
		data[6] = (byte) 0x00;
		byte[] checksum = checksum(data);
		data[7] = checksum[0];
		data[8] = checksum[1];
		return data;
	}

	/**
	 * Bytes 0 to 6 are a fixed head, 7 to 10 the header, 11 to 44 the SSID block, 45 to 78 the
	 * password block and 79 to 80 the checksum. Byte 6 (0x48 = 72) equals the 4+34+34 bytes that
	 * follow it before the checksum.
	 */
	private byte[] buildConfigPacket() {

		byte[] headpack = buildHeader();
		byte[] ssidpack = buildSsidPacket();
		byte[] pwdpack = buildPasswordPacket();
		byte[] data = new byte[81];
		data[0] = (byte) 0xBB;
		data[1] = (byte) 0x01;
		data[2] = (byte) 0x02;
		data[3] = (byte) 0x00;
		data[4] = (byte) 0x00;
		data[5] = (byte) 0x02;
		data[6] = (byte) 0x48;
		System.arraycopy(headpack, 0, data, 7, headpack.length);
		int offset = 7 + headpack.length;
		System.arraycopy(ssidpack, 0, data, offset, ssidpack.length);
		offset += ssidpack.length;
		System.arraycopy(pwdpack, 0, data, offset, pwdpack.length);
		byte[] checksum = checksum(data);
		data[79] = checksum[0];
		data[80] = checksum[1];
		return data;
	}

	/**
	 * Two fixed bytes, then a random value in 0..65534 stored low byte first, so each call yields
	 * different bytes 9 and 10 in the config packet.
	 */
	private byte[] buildHeader() {
		byte[] header = new byte[4];
		header[0] = 0x21;
		header[1] = 0x02;
		Random r = new Random();
		int s = r.nextInt(65535);
		header[2] = (byte) (s & 0xFF);
		header[3] = (byte) ((s >> 8) & 0xFF);
		return header;
	}

	/**
	 * A 0x22 tag and a 0x20 (32) byte, then the SSID bytes in the platform default charset from
	 * offset 2. Unused bytes stay zero, and an SSID over 32 bytes makes arraycopy throw
	 * IndexOutOfBoundsException.
	 */
	private byte[] buildSsidPacket() {
		byte[] packet = new byte[34];
		packet[0] = 0x22;
		packet[1] = 0x20;
		System.arraycopy(ssid.getBytes(), 0, packet, 2, ssid.getBytes().length);
		return packet;
	}

	/**
	 * Same layout as the SSID block, with tag 0x23 and the password bytes.
	 */
	private byte[] buildPasswordPacket() {
		byte[] packet = new byte[34];
		packet[0] = 0x23;
		packet[1] = 0x20;
		System.arraycopy(password.getBytes(), 0, packet, 2, password.getBytes().length);
		return packet;
	}

	/**
	 * obj carries the MAC, an error text or an empty string, depending on the what code.
	 */
	private static Message newMessage(int what, String obj) {
		Message message = new Message();
		message.what = what;
		message.obj = obj;
		return message;
	}

}
