package com.welbefen.call.media;

import android.os.Message;
import android.util.Log;

import com.welbefen.call.utlis.ByteConverter;
import com.welbefen.call.utlis.PacketHeaders;
import com.welbefen.ffmpeg.FfmpegTest;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;

/**
 * Receives the live video of one door station. Without a host it asks the proxy servlet for
 * "host,port,udpPort" with the device number as houseCode, as ProxyConnector does for a house.
 * It then connects, sends a 26-byte monitor request (header G, then the device number in up to 16
 * bytes, zero-padded) and reads the same framed packets as H264TcpClient: every H.264 payload
 * (type 20003) goes to FfmpegTest's decoder, other types are skipped.
 */
public class MediaStreamThread extends Thread {

	public interface StreamListener {
		/** Once, when the stream socket is connected. */
		void onConnect();

		/** Once, when the first video payload arrives. */
		void onGetVideo();

		/** When the stream ends or fails without stopStream: 0 after a connection, -1 without one. */
		void onClose(int status);
	}

	private static final String TAG = "MediaStreamThread";
	private final String serverUrl;
	private final String deviceNo;
	private String host;
	private int port;
	private StreamListener listener;
	private volatile boolean stopped = false;
	private volatile Socket socket;

	public MediaStreamThread(String serverUrl, String deviceNo) {
		this.serverUrl = serverUrl;
		this.deviceNo = deviceNo;
		// As H264TcpClient does: the first decoded frame of this stream is reported with what 0.
		FfmpegTest.mFirst = true;
		FfmpegTest.h264DecodeOpen();
		FfmpegTest.allocateBuffers();
	}

	public void setListener(StreamListener listener) {
		this.listener = listener;
	}

	public void setAddress(String host, int port) {
		this.host = host;
		this.port = port;
	}

	@Override
	public void run() {
		int status = -1;
		try {
			if (host == null) {
				fetchAddress();
			}
			socket = new Socket();
			socket.connect(new InetSocketAddress(host, port), 10 * 1000);
			status = 0;
			listener.onConnect();

			byte[] request = new byte[26];
			byte[] number = ByteConverter.toBytes(deviceNo);
			System.arraycopy(PacketHeaders.headerG, 0, request, 0, 10);
			System.arraycopy(number, 0, request, 10, Math.min(number.length, 16));
			OutputStream out = socket.getOutputStream();
			out.write(request);
			out.flush();

			DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			byte[] header = new byte[10];
			boolean gotVideo = false;
			while (!stopped) {
				in.readFully(header);
				if (ByteConverter.bytesToInt(Arrays.copyOfRange(header, 0, 2)) != 2784) {
					continue;
				}
				int type = ByteConverter.bytesToInt(Arrays.copyOfRange(header, 2, 6));
				int length = ByteConverter.bytesToInt(Arrays.copyOfRange(header, 6, 10));
				if (type != 20003 || length > FfmpegTest.inbuf.capacity()) {
					skip(in, length);
					continue;
				}
				byte[] payload = new byte[length];
				in.readFully(payload);
				if (!gotVideo) {
					gotVideo = true;
					listener.onGetVideo();
				}
				Message m = FfmpegTest.decodeHandler.obtainMessage(1, 0, length, payload);
				FfmpegTest.decodeHandler.sendMessage(m);
			}
		} catch (Exception e) {
			Log.i(TAG, "stream ended: " + e);
		} finally {
			Socket s = socket;
			if (s != null) {
				try {
					s.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (!stopped) {
			listener.onClose(status);
		}
	}

	private void fetchAddress() throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl + "?houseCode="
				+ URLEncoder.encode(deviceNo, "UTF-8")).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String[] values = reader.readLine().trim().split(",");
			host = values[0].trim();
			port = Integer.parseInt(values[1].trim());
		} finally {
			conn.disconnect();
		}
	}

	private static void skip(DataInputStream in, int length) throws IOException {
		byte[] scratch = new byte[8192];
		while (length > 0) {
			int n = Math.min(length, scratch.length);
			in.readFully(scratch, 0, n);
			length -= n;
		}
	}

	/** Ends the stream without a call to onClose and closes the decoder. */
	public void stopStream() {
		stopped = true;
		Socket s = socket;
		if (s != null) {
			try {
				s.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		interrupt();
		FfmpegTest.h264DecodeClose();
		if (FfmpegTest.decodeHandler != null) {
			FfmpegTest.decodeHandler.removeMessages(1);
		}
	}
}
