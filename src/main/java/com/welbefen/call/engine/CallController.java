package com.welbefen.call.engine;

import android.app.Activity;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The talk path of a call: the microphone goes out as RTP over UDP from a socket bound to the bind
 * port to the door station's address, and the RTP that comes back is played. The audio is G.711
 * u-law at 8 kHz, 20 ms (160 samples) per packet, payload type 0, with the stream's SSRC; the
 * platform's echo canceller, noise suppressor and gain control are used where the device has them.
 * stop() and release() may be called more than once.
 */
public class CallController {
	private static final String TAG = "CallController";
	private static final int SAMPLE_RATE = 8000;
	private static final int SAMPLES = 160;

	private final AudioManager audioManager;
	private String remoteIp;
	private int localPort, remotePort, bindPort, ssrc;
	private boolean audioEnabled, muted, echoCancel, noiseSuppress, autoGain;
	private volatile boolean running;
	private DatagramSocket socket;
	private AudioRecord recorder;
	private AudioTrack player;
	private final List<AudioEffect> effects = new ArrayList<AudioEffect>();

	public CallController(Activity activity) {
		audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
	}

	public void init() {
		audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
	}

	public void setRemoteIp(String remoteIp) {
		this.remoteIp = remoteIp;
	}

	public void setAudioEnabled(boolean audioEnabled) {
		this.audioEnabled = audioEnabled;
	}

	/** The bound port once started, else the one set (0: any free port). */
	public int getLocalPort() {
		return socket != null ? socket.getLocalPort() : localPort;
	}

	public void setLocalPort(int localPort) {
		this.localPort = localPort;
	}

	public void setRemotePort(int remotePort) {
		this.remotePort = remotePort;
	}

	/** The port the socket binds to; when 0 the local port is used. */
	public void setBindPort(int bindPort) {
		this.bindPort = bindPort;
	}

	/** Muted, the microphone is replaced by silence. */
	public void setMuted(boolean muted) {
		this.muted = muted;
	}

	public void setSsrc(int ssrc) {
		this.ssrc = ssrc;
	}

	public void setEchoCancel(boolean echoCancel) {
		this.echoCancel = echoCancel;
	}

	public void setNoiseSuppress(boolean noiseSuppress) {
		this.noiseSuppress = noiseSuppress;
	}

	public void setAutoGain(boolean autoGain) {
		this.autoGain = autoGain;
	}

	public void setSpeakerOn(boolean on) {
		audioManager.setSpeakerphoneOn(on);
	}

	public boolean isSpeakerOn() {
		return audioManager.isSpeakerphoneOn();
	}

	public synchronized void start() {
		if (running || !audioEnabled) {
			return;
		}
		release();
		try {
			socket = new DatagramSocket(bindPort != 0 ? bindPort : localPort);
		} catch (IOException e) {
			Log.e(TAG, "cannot bind the audio port: " + e);
			return;
		}
		int inSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT), SAMPLES * 2 * 4);
		int outSize = Math.max(AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT), SAMPLES * 2 * 4);
		recorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, inSize);
		player = new AudioTrack(AudioManager.STREAM_VOICE_CALL, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT, outSize, AudioTrack.MODE_STREAM);
		int session = recorder.getAudioSessionId();
		if (echoCancel && AcousticEchoCanceler.isAvailable()) {
			addEffect(AcousticEchoCanceler.create(session));
		}
		if (noiseSuppress && NoiseSuppressor.isAvailable()) {
			addEffect(NoiseSuppressor.create(session));
		}
		if (autoGain && AutomaticGainControl.isAvailable()) {
			addEffect(AutomaticGainControl.create(session));
		}
		running = true;
		player.play();
		final DatagramSocket udp = socket;
		final AudioRecord mic = recorder;
		final AudioTrack speaker = player;
		Thread receiver = new Thread(new Runnable() {
			@Override
			public void run() {
				receive(udp, speaker);
			}
		}, "call audio in");
		receiver.start();
		// Without the microphone permission the recorder is not initialized: the call only listens.
		if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
			recorder.startRecording();
			Thread sender = new Thread(new Runnable() {
				@Override
				public void run() {
					send(udp, mic);
				}
			}, "call audio out");
			sender.start();
		}
	}

	private void addEffect(AudioEffect effect) {
		if (effect != null) {
			effect.setEnabled(true);
			effects.add(effect);
		}
	}

	private void send(DatagramSocket udp, AudioRecord mic) {
		short[] pcm = new short[SAMPLES];
		byte[] packet = new byte[12 + SAMPLES];
		packet[0] = (byte) 0x80;
		for (int i = 0; i < 4; i++) {
			packet[8 + i] = (byte) (ssrc >> (24 - 8 * i));
		}
		long start = System.currentTimeMillis();
		try {
			InetSocketAddress to = new InetSocketAddress(remoteIp, remotePort);
			for (int n = 0; running; n++) {
				int read = mic.read(pcm, 0, SAMPLES);
				if (read < 0) {
					break;
				}
				int timestamp = n * SAMPLES;
				packet[2] = (byte) (n >> 8);
				packet[3] = (byte) n;
				for (int i = 0; i < 4; i++) {
					packet[4 + i] = (byte) (timestamp >> (24 - 8 * i));
				}
				for (int i = 0; i < SAMPLES; i++) {
					packet[12 + i] = linearToUlaw(muted || i >= read ? 0 : pcm[i]);
				}
				udp.send(new DatagramPacket(packet, packet.length, to));
				// One packet every 20 ms, also where the recorder does not block.
				long wait = start + (n + 1) * 20L - System.currentTimeMillis();
				if (wait > 0) {
					Thread.sleep(wait);
				}
			}
		} catch (Exception e) {
			Log.i(TAG, "audio out ended: " + e);
		}
	}

	private void receive(DatagramSocket udp, AudioTrack speaker) {
		byte[] buffer = new byte[1500];
		short[] pcm = new short[buffer.length];
		try {
			while (running) {
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				udp.receive(packet);
				// RTP version 2 with payload type 0; the header is 12 bytes plus 4 per CSRC.
				int header = 12 + 4 * (buffer[0] & 0x0F);
				if ((buffer[0] & 0xC0) != 0x80 || (buffer[1] & 0x7F) != 0 || packet.getLength() <= header) {
					continue;
				}
				int count = packet.getLength() - header;
				for (int i = 0; i < count; i++) {
					pcm[i] = ulawToLinear(buffer[header + i]);
				}
				speaker.write(pcm, 0, count);
			}
		} catch (Exception e) {
			Log.i(TAG, "audio in ended: " + e);
		}
	}

	/** G.711 u-law encoding of one 16-bit sample. */
	static byte linearToUlaw(int sample) {
		int sign = (sample >> 8) & 0x80;
		if (sign != 0) {
			sample = -sample;
		}
		sample = Math.min(sample, 32635) + 0x84;
		int exponent = 7;
		for (int mask = 0x4000; (sample & mask) == 0 && exponent > 0; mask >>= 1) {
			exponent--;
		}
		int mantissa = (sample >> (exponent + 3)) & 0x0F;
		return (byte) ~(sign | (exponent << 4) | mantissa);
	}

	/** G.711 u-law decoding of one byte. */
	static short ulawToLinear(byte value) {
		int u = ~value & 0xFF;
		int sample = (((u & 0x0F) << 3) + 0x84) << ((u & 0x70) >> 4);
		return (short) ((u & 0x80) != 0 ? 0x84 - sample : sample - 0x84);
	}

	public synchronized void stop() {
		running = false;
		if (socket != null) {
			socket.close();
			socket = null;
		}
		if (recorder != null && recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
			recorder.stop();
		}
		if (player != null && player.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
			player.stop();
		}
	}

	public synchronized void release() {
		stop();
		for (AudioEffect effect : effects) {
			effect.release();
		}
		effects.clear();
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
		if (player != null) {
			player.release();
			player = null;
		}
	}

	/** Ends the call's audio and gives the audio mode back. */
	public void shutdown() {
		release();
		audioManager.setMode(AudioManager.MODE_NORMAL);
	}
}
