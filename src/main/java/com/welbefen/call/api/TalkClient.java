/*
 * Runs one intercom call session inside an Activity. It reads the host address, ports and ssrc
 * from the launching intent, registers a receiver for call broadcasts and builds a GL video view;
 * if a call is pending it starts the H.264 TCP stream, the ringtone and a wait timeout. answer()
 * broadcasts the answer command, starts a talk countdown and configures the audio CallController.
 * cancel(), both timeouts and remote hangups stop media, release the controller and then post
 * message 500, which stops the keep-alive service and notifies the view. The "isSetup" and
 * "isCallIn" preference flags are shared across these paths, and dispose() unregisters the
 * receiver and clears them.
 */
package com.welbefen.call.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbefen.call.engine.CallController;
import com.welbefen.call.service.KeepAliveService;
import com.welbefen.call.utlis.CommonUtils;
import com.welbefen.call.utlis.PacketHeaders;
import com.welbefen.call.utlis.LogUtil;
import com.welbefen.call.utlis.SharedPrefs;
import com.welbefen.ffmpeg.FfmpegTest;
import com.welbefen.ffmpeg.FrameRenderer;
import com.welbefen.ffmpeg.tcp.H264TcpClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * H264视频流解码与对讲控制
 */
public class TalkClient {

	/**
	 * TCP client thread that feeds H.264 data to the decoder; startMedia replaces it and stopMedia
	 * stops it and sets it to null.
	 */
	private H264TcpClient streamThread = null;
	private TimerTask talkTimeoutTask = null, waitTimeoutTask = null;
	private Timer talkTimer = null, waitTimer = null;
	/**
	 * Tick counters for the two timers; they are incremented only inside Runnables posted to
	 * controlHandler, so they change on that handler's thread.
	 */
	private long talkSeconds = 0, waitSeconds = 0;

	/**
	 * remoteHungUp is set when the peer or a timeout ends the call, and dispose() then skips
	 * sending the cancel command.
	 */
	private boolean callIn, remoteHungUp;
	private Activity activity;
	private CallStateReceiver callReceiver;
	private ICallView callView;
	private FrameRenderer renderer = null;
	private TextView timerText;
	private ImageView waitImage;
	private CallController callController;

	private String hostIp;
	private int port, udpPort, syncSource;

	/**
	 * Only the seconds are substituted, so the label always reads "00:" plus two digits.
	 */
	private String timeFormat = "00:%1$s  ";

	@SuppressLint("HandlerLeak")
	private Handler.Callback mediaCallback = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// what 0 reports the decoded video size in arg1/arg2 and hides the wait image once
			// video exists; what 1 means a frame is ready in FfmpegTest's static Y/U/V buffers; in
			// both cases arg1 of 0 is ignored.
			if (msg.what == 0) {
				if (msg.arg1 != 0) {
					renderer.setVideoSize(msg.arg1, msg.arg2);
				}
				if (waitImage.getVisibility() == View.VISIBLE) {
					waitImage.setVisibility(View.GONE);
				}
			} else if (msg.what == 1) {
				if (msg.arg1 != 0) {
					renderer.updateFrame(FfmpegTest.yByteBuffer, FfmpegTest.uByteBuffer, FfmpegTest.vByteBuffer,
							msg.arg1, msg.arg2);
				}
			}
			return true;
		}
	};

	/**
	 * Bound to the looper of the thread that builds this object; startMedia hands it to FfmpegTest
	 * so decoded frames reach the renderer on that thread.
	 */
	private Handler mediaHandler = new Handler(mediaCallback);

	private Handler.Callback controlCallback = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// 200 is a timeout hangup and 300 a hangup broadcast from the host; both tear down and
			// then queue 500, the final step that stops the service and ends the view.
			switch (msg.what) {
			case 200:
				// 挂机
				resetCallState();
				stopMedia();
				releaseCallController();
				controlHandler.sendEmptyMessageDelayed(500, 500);
				System.out.println("超时自动挂机信号");
				break;
			case 300:
				// 接挂机广播
				remoteHungUp = true;
				resetCallState();
				stopMedia();
				releaseCallController();
				controlHandler.sendEmptyMessageDelayed(500, 500);
				System.out.println("主机挂断信号");
				break;
			case 500:
				System.out.println(KeepAliveService.isServiceRunning(activity,
						KeepAliveService.NAME));
				// The service is flagged as disabled before it is asked to stop.
				if (KeepAliveService.isServiceRunning(activity, KeepAliveService.NAME)) {
					CommonUtils.setDisableService(activity, true);
					KeepAliveService.actionStopRequestServer(activity);
				}
				System.out.println(KeepAliveService.isServiceRunning(activity,
						KeepAliveService.NAME));
				// Every hangup path in this class ends here, so the view learns of the end only
				// after the 500 ms delay.
				callView.onRemoteCancel();
				break;
			}
			return true;
		}
	};
	private Handler controlHandler = new Handler(controlCallback);
	private SharedPrefs preferences;

	public TalkClient(Activity activity, ICallView callView) {
		this.activity = activity;
		this.callView = callView;

		// Without extras hostIp stays null and the ports stay 0, and startMedia then returns
		// before opening a stream.
		Intent intent = this.activity.getIntent();
		if (intent.getExtras() != null) {
			hostIp = intent.getExtras().getString("HOST_IP");
			port = intent.getExtras().getInt("PORT");
			udpPort = intent.getExtras().getInt("UDP_PORT");
			syncSource = intent.getExtras().getInt("ssrc");

			Log.i("TalkClient", hostIp + ":" + port + " UDP_PORT:" + udpPort + "  SSRC:"
					+ syncSource);
		}

		callReceiver = new CallStateReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("called.unlock");
		filter.addAction("called.in");
		filter.addAction("called.cancel");
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
			activity.registerReceiver(callReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			// Before API 33 only senders holding the app's signature permission reach it.
			activity.registerReceiver(callReceiver, filter, activity.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}

		// The controller and the video layout are created before checkIncomingCall, because its
		// path (startMedia, then answer in auto test mode) uses callController, timerText and
		// waitImage.
		this.callController = new CallController(this.activity);

		setupVideoLayout(callView.getVideoLayout());

		checkIncomingCall();
	}

	private void checkIncomingCall() {
		// A pending call starts video and a wait timeout; with no pending call the view is told to
		// close at once.
		callIn = CommonUtils.getCallIn(activity);
		if (preferences == null) {
			preferences = new SharedPrefs(activity);
		}
		if (callIn) {
			startMedia();// 有呼叫等待，开始接视频

			if (waitTimeoutTask != null) {
				waitTimeoutTask.cancel();
				waitTimeoutTask = null;
			}
			if (waitTimer != null) {
				waitTimer.cancel();
				waitTimer = null;
			}
			waitTimeoutTask = new TimerTask() {
				@Override
				public void run() {
					controlHandler.post(new Runnable() {
						@Override
						public void run() {
							// With a 1000 ms delay and period, the 61st tick, about 61 seconds
							// after the call arrives, ends an unanswered call.
							waitSeconds++;
							if (waitSeconds >= 61) {
								Log.e("TalkClient", "呼叫等待超时自挂");
								if (waitTimeoutTask != null) {
									waitTimeoutTask.cancel();
									waitTimeoutTask = null;
								}
								if (waitTimer != null) {
									waitTimer.cancel();
									waitTimer = null;
								}

								// Marking the call as remotely ended keeps dispose() from
								// broadcasting a cancel command afterwards.
								remoteHungUp = true;

								releaseCallController();
								controlHandler.sendEmptyMessageDelayed(500, 500);
							}
						}
					});
				}
			};
			waitTimer = new Timer(true);
			waitTimer.schedule(waitTimeoutTask, 1000, 1000);
		} else {
			callView.onRemoteCancel();

		}
	}

	public void answer() {
		// isSetup stays true from answer until cancel or dispose, so a second answer or unlock
		// does not restart audio; preferences is always created in checkIncomingCall before this
		// runs.
		if (preferences.getBoolean("isSetup")) {
			LogUtil.error("TalkClient", "had answer");
			return;
		}

		LogUtil.error("TalkClient", "answer...");

		prepareAnswer();

		this.callController.setSpeakerOn(false);
		this.callController.init();

		this.callController.setRemoteIp(hostIp);

		this.callController.setAudioEnabled(true);

		this.callController.setLocalPort(this.callController.getLocalPort());
		// The RTP audio both sends to and binds on the UDP port received from the intent.
		this.callController.setRemotePort(this.udpPort);
		this.callController.setBindPort(this.udpPort);
		this.callController.setMuted(false);

		this.callController.setSsrc(this.syncSource);

		this.callController.setEchoCancel(true);
		this.callController.setNoiseSuppress(true);
		this.callController.setAutoGain(true);

		this.callController.start();

		this.callController.setSpeakerOn(true);

	}

	private void prepareAnswer() {
		if (waitTimeoutTask != null) {
			waitTimeoutTask.cancel();
			waitTimeoutTask = null;
		}
		if (waitTimer != null) {
			waitTimer.cancel();
			waitTimer = null;
		}

		// The answer command is broadcast for another component to send; the 500 ms sleep blocks
		// the calling thread so the command goes out before audio starts.
		Intent intent = new Intent();
		intent.setAction("com.welbefen.call.SENDCMD");
		intent.putExtra("cmd", PacketHeaders.answerHeader);
		activity.sendBroadcast(intent);

		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// This clears isCallIn and stops the ringtone; isSetup is set only afterwards to mark the
		// call as answered.
		resetCallState();
		preferences.saveBoolean("isSetup", true);
		if (talkTimeoutTask != null) {
			talkTimeoutTask.cancel();
			talkTimeoutTask = null;
		}
		if (talkTimer != null) {
			talkTimer.cancel();
			talkTimer = null;
		}
		// The label starts at 59 seconds before the first tick arrives.
		timerText.setText(String.format(timeFormat, 59));
		talkTimeoutTask = new TimerTask() {
			@Override
			public void run() {
				controlHandler.post(new Runnable() {
					@Override
					public void run() {
						talkSeconds++;
						if (talkSeconds >= 60) {
							Log.e("TalkClient", "通话超时自挂");
							if (talkTimeoutTask != null) {
								talkTimeoutTask.cancel();
								talkTimeoutTask = null;
							}
							if (talkTimer != null) {
								talkTimer.cancel();
								talkTimer = null;
							}
							remoteHungUp = true;

							releaseCallController();
							controlHandler.sendEmptyMessageDelayed(500, 500);
						} else {
							// Adding 100 keeps the value at three digits, so dropping the first
							// digit leaves two: talkSeconds 1 gives 158, shown "00:58", and 59
							// gives 100, shown "00:00"; at 60 the call ends.
							timerText.setText(String.format(timeFormat,
									String.valueOf(159 - talkSeconds).substring(1)));
						}
					}
				});
			}
		};
		talkTimer = new Timer(true);
		talkTimer.schedule(talkTimeoutTask, 1000, 1000);
	}

	public void unlock() {
		// Unlocking an unanswered call answers it first and waits 500 ms before sending the unlock
		// command.
		if (!preferences.getBoolean("isSetup")) {
			callView.onAnswer();
			answer();
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Intent intent = new Intent();
		intent.setAction("com.welbefen.call.SENDCMD");
		intent.putExtra("cmd", PacketHeaders.unlockHeader);
		activity.sendBroadcast(intent);
	}

	public void cancel() {
		// Clears both flags, broadcasts the cancel command, then stops the ringtone, video, talk
		// timer and audio before the delayed 500 step.
		controlHandler.removeMessages(200);
		preferences.saveBoolean("isCallIn", false);
		preferences.saveBoolean("isSetup", false);
		Intent intent = new Intent();
		intent.setAction("com.welbefen.call.SENDCMD");
		intent.putExtra("cmd", PacketHeaders.cancelHeader);
		activity.sendBroadcast(intent);
		stopRingtone();
		stopMedia();
		if (talkTimer != null) {
			talkTimer.cancel();
			talkTimer = null;
		}
		if (talkTimeoutTask != null) {
			talkTimeoutTask.cancel();
			talkTimeoutTask = null;
		}

		// 停止音视频
		releaseCallController();

		controlHandler.sendEmptyMessageDelayed(500, 500);
	}

	@SuppressWarnings("deprecation")
	private void setupVideoLayout(RelativeLayout layout) {
		int w;
		RelativeLayout.LayoutParams params;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The layout is rebuilt each time; the GL view gets id 1 so the timer label can be aligned
		// to it.
		layout.removeAllViews();
		GLSurfaceView videoView = new GLSurfaceView(activity);
		videoView.setEGLContextClientVersion(2);
		videoView.setId(1);
		layout.addView(videoView);

		waitImage = new ImageView(activity);
		// A 100 dp square is converted to pixels for the wait image.
		w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, dm);
		loadImage(waitImage, "call_wait.png");
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		params.height = w;
		params.width = w;
		layout.addView(waitImage, params);

		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Places the countdown label at the bottom right corner of the video.
		params.addRule(RelativeLayout.ALIGN_BOTTOM, videoView.getId());
		params.addRule(RelativeLayout.ALIGN_RIGHT, videoView.getId());
		params.addRule(RelativeLayout.ALIGN_RIGHT, videoView.getId());
		timerText = new TextView(activity);
		timerText.setTextColor(Color.WHITE);
		timerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		layout.addView(timerText, params);

		// The height keeps a 352x288 aspect at full screen width, e.g. width 1080 gives
		// 1080*288/352 = 883.
		int videoH = (dm.widthPixels * 288) / 352;
		params = new RelativeLayout.LayoutParams(dm.widthPixels, videoH);
		params.addRule(RelativeLayout.CENTER_VERTICAL);

		// The renderer is created with the computed view size, and the dirty render mode redraws
		// only when a render is requested rather than continuously.
		if (renderer == null) {
			this.renderer = new FrameRenderer(null, videoView, dm.widthPixels, videoH);
			videoView.setRenderer(this.renderer);
			videoView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
			videoView.setLayoutParams(params);
		}
	}

	private void loadImage(ImageView imageView, String fileName) {
		// If the asset cannot be opened, the error is printed and the image is left empty.
		AssetManager manager = imageView.getContext().getAssets();
		InputStream in;
		try {
			in = manager.open(fileName);
			imageView.setImageDrawable(Drawable.createFromStream(in, null));
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setSpeaker(boolean on) {
		this.callController.setSpeakerOn(on);
	}

	public boolean isSpeaker() {
		return this.callController.isSpeakerOn();
	}

	// 开始视频
	private void startMedia() {
		Log.e("TalkClient", "startMedia()");
		if (preferences == null) {
			preferences = new SharedPrefs(activity);
		}

		playRingtone();
		// The decoder is set up, given the handler and enabled before the stream thread starts, so
		// the first packets can be decoded.
		FfmpegTest.h264DecodeInit();
		FfmpegTest.setHandler(mediaHandler);
		FfmpegTest.setDecodeEnabled(true);

		// Stops any earlier stream so only one client thread feeds the decoder.
		if (this.streamThread != null) {
			this.streamThread.stopClient();
			this.streamThread = null;
		}
		Log.e("TCPClient", "IP=" + hostIp + "端口=" + port);
		if (TextUtils.isEmpty(hostIp)) {
			return;
		}
		this.streamThread = new H264TcpClient(hostIp, port, activity);
		this.streamThread.setDaemon(true);
		this.streamThread.start();

		// In auto test mode the call is answered right away and the run is recorded.
		if (CommonUtils.getAutoTestMode(activity)) {
			answer();
			CommonUtils.setAutoTestHistory(activity);
		}
	}

	private void resetCallState() {
		// A fresh preferences object clears both flags; an existing one clears only isCallIn, so
		// an answered call keeps isSetup.
		if (preferences == null && activity != null) {
			preferences = new SharedPrefs(activity);
			preferences.saveBoolean("isCallIn", false);
			preferences.saveBoolean("isSetup", false);
		} else if (preferences != null) {
			preferences.saveBoolean("isCallIn", false);
		}
		if (controlHandler != null) {
			controlHandler.removeMessages(200);
		}
		stopRingtone();
	}

	private MediaPlayer mediaPlayer;

	private synchronized void playRingtone() {

		// Releases any earlier player so only one ringtone plays.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		try {
			// 播放声音提示
			AssetFileDescriptor afd = activity.getAssets().openFd("call_in.ogg");
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
					afd.getLength());
			afd.close();
			mediaPlayer.prepare();
			mediaPlayer.start();
			// Restarting on completion loops the ringtone until stopRingtone releases the player.
			mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mediaPlayer.start();
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private synchronized void stopRingtone() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	// 停止接收视频
	private void stopMedia() {
		// Frame messages still queued are dropped so no frame is drawn after decoding is disabled.
		if (mediaHandler != null) {
			mediaHandler.removeMessages(1);
		}

		if (FfmpegTest.decodeHandler != null) {
			FfmpegTest.decodeHandler.removeMessages(1);
		}

		FfmpegTest.setDecodeEnabled(false);
		if (this.streamThread != null) {
			this.streamThread.stopClient();
			this.streamThread = null;
		}
	}

	private void releaseCallController() {
		// The audio session is stopped before its resources are released.
		this.callController.stop();
		this.callController.release();
	}

	public void dispose() {
		controlHandler.removeMessages(200);
		controlHandler.removeMessages(300);
		callIn = false;
		// Unregistering the same receiver a second time throws, so this method should run only
		// once per instance.
		activity.unregisterReceiver(callReceiver);

		CommonUtils.setCallIn(activity, false);

		callController.shutdown();

		// When the call ended from this side without a hangup signal, the cancel command is
		// broadcast so the remote end is told.
		if (remoteHungUp) {
			Log.e("TalkClient", "dispose() do not sendUnLock!...");
		} else {
			Log.e("TalkClient", "dispose() sendUnLock!...");
			Intent intent = new Intent();
			intent.setAction("com.welbefen.call.SENDCMD");
			intent.putExtra("cmd", PacketHeaders.cancelHeader);
			activity.sendBroadcast(intent);
		}
		if (preferences == null) {
			preferences = new SharedPrefs(activity);
		}
		preferences.saveBoolean("isSetup", false);
		preferences.saveBoolean("isCallIn", false);

		setSpeaker(false);
		if (waitTimeoutTask != null) {
			waitTimeoutTask.cancel();
			waitTimeoutTask = null;
		}
		if (waitTimer != null) {
			waitTimer.cancel();
			waitTimer = null;
		}
		stopMedia();
		stopRingtone();
		if (talkTimer != null) {
			talkTimer.cancel();
			talkTimer = null;
		}
		if (talkTimeoutTask != null) {
			talkTimeoutTask.cancel();
			talkTimeoutTask = null;
		}

	}

	/**
	 * Handles the hangup and unlock-result broadcasts; "called.in" is registered but has no branch
	 * here.
	 */
	private class CallStateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			if ("called.cancel".equals(intent.getAction())) {
				Log.i("called.cancel", "收到挂机广播");
				SharedPrefs preferences = new SharedPrefs(context);
				preferences.saveBoolean("isCallIn", false);
				// 执行挂机操作
				if (activity != null) {
					// The teardown is passed to controlHandler as message 300 so it runs on that
					// handler's thread.
					controlHandler.sendEmptyMessage(300);
				}
			} else if ("called.unlock".equals(intent.getAction())) {
				// A missing status counts as 0, so only an explicit 1 reports a successful unlock.
				int status = intent.getIntExtra("status", 0);
				if (status == 1) {
					callView.onUnlockCallback(true);
				} else {
					callView.onUnlockCallback(false);
				}
			}
		}
	}
}
