/*
 * Broadcasts UDP packets whose lengths, taken from PacketEncoder.encode, carry the SSID, password
 * and extra data, then waits for a device to answer with the one-byte seed. run sends the whole
 * length sequence, sleeps five seconds and repeats until timeout, failure or stop. Meanwhile the
 * inner ReceiveThread listens on the local port for the reply. Both threads share stopped through
 * isStopped and setStopped, which a one-permit semaphore serialises. The send loop reports
 * timeout, either thread can report failure, and the receiver reports success.
 */
package com.cynotra.configurenetwork;

import android.os.Handler;
import android.os.Message;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.Semaphore;

public class ConfigThread extends Thread {

	final int localPort = 10000;
	final int broadcastPort = 10001;
	// The server setting (huiservers.server) points the broadcast at its host on this machine.
	final String broadcastAddress = System.getProperty("huiservers.server") == null ? "255.255.255.255"
			: java.net.URI.create(System.getProperty("huiservers.server")).getHost();
	/**
	 * One matching reply is enough to report success.
	 */
	final int retryCount = 1;
	final int pauseCount = 5;
	final int waitMillis = 5000;

	volatile boolean stopped = false;
	/**
	 * Starts with no permits; the constructor releases one, so it then acts as a mutex around
	 * stopped.
	 */
	Semaphore lock = new Semaphore(0);

	DatagramSocket receiveSocket = null;
	DatagramSocket sendSocket = null;
	ReceiveThread receiveThread;
	Handler handler;
	String ssid;
	String password;
	String extra;
	int  timeoutSeconds;

	/**
	 * @param handler 成功或失败回调
	 * @param ssid    WiFi的名字
	 * @param pass    Wifi的密码
	 * @param extra   额外的信息
	 * @param timeout 超时（秒）
	 */
	public ConfigThread(Handler handler, String ssid, String pass, String extra, int timeout) {
		this.handler = handler;
		this.ssid = ssid;
		this.password = pass;
		this.extra = extra;
		this.timeoutSeconds = timeout;
		lock.release();
	}

	private void setStopped(boolean state) {
		try {
			lock.acquire();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		stopped = state;
		lock.release();
	}

	private boolean isStopped() {
		boolean state;
		try {
			lock.acquire();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		state = stopped;
		lock.release();
		return state;
	}

	public void shutdown() {
		setStopped(true);
		this.interrupt();
	}

	@Override
	public void run() {
		byte[] buffer = new byte[1600];
		// Milliseconds counted from the sleeps only, not from the real time spent sending.
		int elapsed = 0;

		//生成扰码字节，设备收到后原样回复
		byte seed = PacketEncoder.createSeed();
		//将ssid、密码等编码为一组UDP包长度
		ArrayList<Short> connSeq = PacketEncoder.encode(ssid, password, extra, seed);

		//启动一个接收线程，接收APP特定端口收到的数据
		receiveThread = new ReceiveThread(seed);
		receiveThread.start();

		DatagramPacket packet = null;
		try {
			//发送UDP的
			sendSocket = new DatagramSocket();
			sendSocket.setBroadcast(true);

			packet = new DatagramPacket(buffer, buffer.length);
			//设备接收UDP数据的端口（默认写死）
			packet.setPort(broadcastPort);
			packet.setAddress(InetAddress.getByName(broadcastAddress));
		}catch (Exception e) {
			e.printStackTrace();
			if (!isStopped()) {
				setStopped(true);
				if (handler != null) {
					Message msg = new Message();
					msg.what = ConfigBoxNetwork.MSG_CONFIG_FAIL;
					handler.sendMessage(msg);
				}
			}
		}


		while (isStopped() == false) {

			try {
				if (sendSocket != null && packet != null) {

					for (int i = 0; i < connSeq.size(); i++) {
						int size = 0;
						// The length is read unsigned. The payload is whatever the buffer holds,
						// so only the datagram size carries information. A length over 1600 makes
						// setLength throw, which ends the run with MSG_CONFIG_FAIL.
						size = connSeq.get(i) & 0xFFFF;
						packet.setData(buffer);
						packet.setLength(size);
						sendSocket.send(packet);
						sleep(5);
						elapsed += 5;
					}
				}
				//每轮发送后等待5秒
				sleep(5000);
				elapsed += 5000;
				// With the default 600 s and 100 lengths per round, each round adds 100×5+5000 =
				// 5500 ms. The 110th round reaches 605000 ≥ 600000 and reports timeout.
				if (elapsed >= timeoutSeconds * 1000) {
					setStopped(true);
					if (handler != null) {
						Message msg = new Message();
						msg.what = ConfigBoxNetwork.MSG_CONFIG_TIMEOUT;
						handler.sendMessage(msg);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// An interrupt from shutdown throws out of sleep with stopped already set, so no
				// failure message is sent.
				if (!isStopped()) {
					setStopped(true);
					if (handler != null) {
						Message msg = new Message();
						msg.what = ConfigBoxNetwork.MSG_CONFIG_FAIL;
						handler.sendMessage(msg);
					}
				}
				break;
			}
		}
		if (sendSocket != null && !sendSocket.isClosed()) {
			sendSocket.close();
		}
		// Closing the receive socket makes the blocked receive throw so ReceiveThread can exit;
		// the loop below then spins until it has.
		receiveThread.closeReceiveSocket();
		while (receiveThread.isAlive()) {

		}
	}

	/**
	 * Counts replies equal to the seed. It is created and started by run and shares receiveSocket
	 * and stopped with the outer thread.
	 */
	private class ReceiveThread extends Thread {
		private byte expectedByte;
		private int matchCount;

		ReceiveThread(byte expectedByte) {
			this.expectedByte = expectedByte;
			matchCount = 0;
		}

		public void closeReceiveSocket() {
			if (receiveSocket != null && !receiveSocket.isClosed()) {
				receiveSocket.close();
			}
		}

		@Override
		public void run() {
			byte[] buffer = new byte[1600];
			DatagramPacket packet = null;
			//监听请求同一个网络的设备的app特定端口接受回复的数据内容是一个字节也是一个的扰码的字节原封不动回复的随机种子
			try {
				receiveSocket = new DatagramSocket(localPort);
				receiveSocket.setBroadcast(true);
				packet = new DatagramPacket(buffer, buffer.length);
			} catch (Exception e) {
				e.printStackTrace();
				if (!isStopped()) {
					setStopped(true);
					if (handler != null) {
						Message msg = new Message();
						msg.what = ConfigBoxNetwork.MSG_CONFIG_FAIL;
						handler.sendMessage(msg);
					}
				}
			}

			while (isStopped() == false) {
				try {

					if (receiveSocket != null && packet != null) {
						receiveSocket.receive(packet);
						// 回复应该是1个字节的扰码
						if (packet.getLength() == 1) {
							byte[] data = new byte[packet.getLength()];
							System.arraycopy(packet.getData(), 0, data, 0, packet.getLength());
							//判断收到的扰码和最初的发送的数据的扰码是否一致
							if (data[0] == expectedByte) {
								matchCount++;
								//给页面返回回调
								if (matchCount >= retryCount) {
									//停止线程
									setStopped(true);
									// Once stopped is set, the send loop ends after its current
									// sleep, up to five seconds later.
									if (handler != null) {
										Message msg = new Message();
										msg.what = ConfigBoxNetwork.MSG_CONFIG_SUCC;
										handler.sendMessage(msg);
									}
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (!isStopped()) {
						setStopped(true);
						if (handler != null) {
							Message msg = new Message();
							msg.what = ConfigBoxNetwork.MSG_CONFIG_FAIL;
							handler.sendMessage(msg);
						}
					}
					break;
				}
			}
			if (receiveSocket != null && !receiveSocket.isClosed()) {
				receiveSocket.close();
			}
		}
	}
}
