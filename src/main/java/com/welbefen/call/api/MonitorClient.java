/*
 * Plays a live device video stream inside a caller-supplied layout and runs a 15-second viewing
 * countdown. The constructor builds the views. startMedia starts a MediaStreamThread and enables
 * FfmpegTest decoding; decoded frames arrive on yuvRcvHandlerSet and are drawn by the
 * FrameRenderer. The stream thread calls onConnect, which shows a wait image and arms a 10-second
 * timeout. It then calls onGetVideo, which replaces that timeout with a one-second tick counting
 * down to 00, or onClose. Stop paths go through StopVideo, and monitorView.onRemoteCancel tells
 * the screen the session ended.
 */
package com.welbefen.call.api;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welbefen.call.media.MediaStreamThread;
import com.welbefen.call.media.MediaStreamThread.StreamListener;
import com.welbefen.call.utlis.CommonUtils;
import com.welbefen.ffmpeg.FfmpegTest;
import com.welbefen.ffmpeg.FrameRenderer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public class MonitorClient implements StreamListener
{
	/**
	 * %1$s takes the two-digit seconds left, giving text such as "00:09  ".
	 */
	private String timeFormat = "00:%1$s  ";
	private Activity activity;
	private IMonitorView monitorView;
	private ImageView waitImage;
	private TextView timeText;
	private Timer timer;
	private TimerTask timeTask;
	/**
	 * Ticks since video arrived, reset to 0 by StopVideo; the tick that reaches 16 stops the
	 * stream.
	 */
	private int elapsed;
	private FrameRenderer renderer;
	/**
	 * When false, ticks still reach timeListener but timeText is not updated.
	 */
	private boolean showTime = true;
	private OnTimeListener  timeListener;
	/**
	 * The one active stream; startStream and StopVideo stop and clear any previous one.
	 */
	private MediaStreamThread mediaThread;

	
	public MonitorClient(Activity activity, IMonitorView monitorView)
	{
		this.activity = activity;
		this.monitorView = monitorView;
	
		// setupLayout must run here, because later callbacks and setShowTime use timeText,
		// waitImage and renderer.
		RelativeLayout videoLayout = monitorView.getVideoLayout();
		setupLayout(videoLayout);
	}
	
	public void startMedia(String deviceNo) 
	{
		// Reads the server address from CommonUtils.getDebugServer, then takes the proxy-URL path
		// below.
		String server = CommonUtils.getDebugServer(activity);
		startMedia(server, deviceNo);
	}
	
	public void startMedia(String serverAddress, String deviceNo) 
	{
		// A null or empty device number shows a long toast and starts nothing.
		if (deviceNo == null || "".equals(deviceNo)) {
			Toast.makeText(activity, "未指定监视设备", Toast.LENGTH_LONG).show();
			return;
		}
		// Appends the servlet path only when absent, so "srv" and "srv/proxyserver/ProxyServlet"
		// both end as the latter.
		if (!serverAddress.endsWith("/proxyserver/ProxyServlet")) {
			serverAddress += "/proxyserver/ProxyServlet";
		}

		// URL mode: host is null and port is 0. The host/port overload below does the reverse.
		startStream(serverAddress, null, 0,deviceNo);
	}


	public void startMedia(String host, int port, String deviceNo)
	{
		startStream(null, host, port, deviceNo);
	}
	
	private void startStream(String serverUrl, String host, int port, String deviceNo)
	{
		Log.e("MonitorClient", "startMedia()");
		
		// The decoder is set up and pointed at yuvRcvHandlerSet before the thread starts, so the
		// first decoded frame already has a receiver.
		FfmpegTest.h264DecodeInit();
		FfmpegTest.setHandler(yuvRcvHandlerSet);
		FfmpegTest.setDecodeEnabled(true);
		
		// Stopping the old thread first keeps a single stream feeding the shared decoder.
		if (mediaThread != null) {
			mediaThread.stopStream();
			mediaThread = null;
		}
		
		mediaThread = new MediaStreamThread(serverUrl, deviceNo);
		// A daemon thread does not on its own keep the process alive.
		mediaThread.setDaemon(true);
		mediaThread.setListener(this);
		mediaThread.setAddress(host, port);
		mediaThread.start();
		
		// Built here but scheduled only by onGetVideo, so each stream needs a startStream call
		// before its video arrives. Its body runs on the UI thread because it changes views.
		timeTask = new TimerTask() {
			public void run() {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						elapsed++;
						// Reaching 16 ends the session after "00" has shown: the stream stops and
						// the screen is told via onRemoteCancel.
						if (elapsed >= 16) {
							StopVideo();
							monitorView.onRemoteCancel();
						} else {
							// 115 - elapsed drops its leading '1' to give the two-digit seconds left
							if(timeListener != null)
							{
								// For example, elapsed=1 gives "114", then "14", so the text reads
								// "00:14  ".
								timeListener.onTimeTick(String.format(timeFormat, String.valueOf(115 - elapsed).substring(1)));
							}
							if(showTime)
							{
								timeText.setText(String.format(timeFormat, String.valueOf(115 - elapsed).substring(1)));
							}
						}
					}
				});
			}
		};
	}
	
	/**
	 * Drops queued frames before disabling decode, so no stale frame is drawn after stopping.
	 * Resetting elapsed lets the next stream count from 15 again.
	 */
	public void StopVideo() {
		if(yuvRcvHandlerSet != null){
			yuvRcvHandlerSet.removeMessages(1);
		}
		if(FfmpegTest.decodeHandler != null){
			FfmpegTest.decodeHandler.removeMessages(1);
		}
		FfmpegTest.setDecodeEnabled(false);
		if (mediaThread != null) {
			mediaThread.stopStream();
			mediaThread = null;
		}
	
		Log.d("MonitorClient", "stopStopVideo");
		if(timeTask != null){
			timeTask.cancel();
		}
		// This also cancels a pending 10-second onConnect timeout if video never arrived.
		if(timer != null){
			timer.cancel();
		}
		elapsed = 0;
	}

	@Override
	public void onClose(int status){
		// The stream thread calls onClose, so the view changes are posted to the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				StopVideo();
					waitImage.setVisibility(View.INVISIBLE);
					monitorView.onRemoteCancel();
				}
		});
	}
	
	public void setShowTime(boolean show)
	{
		showTime = show;
		// Only toggles visibility; the text keeps updating while showTime is true.
		if(show)
		{
			timeText.setVisibility(View.VISIBLE);
		}
		else
		{
			timeText.setVisibility(View.INVISIBLE);
		}
	}
	
	public void setOnTimeListener(OnTimeListener listener){
		timeListener = listener;
	}

	private void setupLayout(RelativeLayout videoLayout)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		// Clears the caller's layout so only the views added here remain.
		videoLayout.removeAllViews();
		
		
		GLSurfaceView glsv = new GLSurfaceView(activity);
		// The renderer needs an OpenGL ES 2 context. Id 1 lets timeText align to the surface's
		// bottom-right corner.
		glsv.setEGLContextClientVersion(2);
		glsv.setId(1);
		videoLayout.addView(glsv);
		
		waitImage = new ImageView(activity);
		// 100 dp converted to pixels sets the wait image's square size.
		float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, metrics);

		loadImage(waitImage, "call_wait.png");
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		lParams.width = lParams.height = (int) dp;

		waitImage.setVisibility(View.INVISIBLE);
		videoLayout.addView(waitImage, lParams);	
		
		lParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lParams.addRule(RelativeLayout.ALIGN_BOTTOM, glsv.getId());
		lParams.addRule(RelativeLayout.ALIGN_RIGHT, glsv.getId());
		
		timeText = new TextView(activity);
		timeText.setTextColor(Color.WHITE);
		timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		videoLayout.addView(timeText ,lParams);
		
		int videoWidth = metrics.widthPixels;
		// Keeps a 352:288 aspect ratio; width 1080 gives 1080*288/352 = 883 after integer
		// division.
		int videoHeight = videoWidth * 288 / 352;
		lParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
		lParams.addRule(RelativeLayout.CENTER_VERTICAL);
		if (renderer == null) {
			
			renderer = new FrameRenderer(null, glsv, videoWidth, videoHeight);
			glsv.setRenderer(renderer);				
			// Frames are drawn only when a render is requested, not continuously.
			glsv.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
			glsv.setLayoutParams(lParams);
		}
				
	}
	
	private void loadImage(ImageView iv, String imgName)
	{
		try
		{
			// On IOException the stack trace is printed and the image stays empty.
			InputStream in = iv.getContext().getAssets().open(imgName);
			Drawable drawable = Drawable.createFromStream(in, null);
			in.close();
			iv.setImageDrawable(drawable);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Created during construction, so messages run on that thread's Looper. what 0 hides the wait
	 * image and passes arg1 and arg2 to setVideoSize. what 1 draws FfmpegTest's Y, U and V
	 * buffers. Either case is skipped when arg1 is 0.
	 */
	public Handler yuvRcvHandlerSet = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (waitImage.getVisibility() == View.VISIBLE) {
					waitImage.setVisibility(View.GONE);
				}
				if (msg.arg1 != 0)  {
					renderer.setVideoSize(msg.arg1, msg.arg2);
				}
				break;
			case 1:
				if (msg.arg1 != 0)  {
					renderer.updateFrame(FfmpegTest.yByteBuffer, FfmpegTest.uByteBuffer, FfmpegTest.vByteBuffer, msg.arg1, msg.arg2);
				}
				break;

			}
			return true;
		}
	});
	
	@Override
	public void onGetVideo() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(showTime)
				{
					// Shows the starting "00:15  " before the first tick.
					timeText.setText(String.format(timeFormat, 15));
				}
				if(timeListener != null)
				{
					timeListener.onTimeTick(String.format(timeFormat, 15));
				}
				// Cancels the onConnect timeout so it cannot end a session that already has video.
				if (timer != null) {
					timer.cancel();
				}
				timer = new Timer(true);
				// The first tick comes after one second, then one each second, counting 15 down to
				// 00.
				timer.schedule(timeTask, 1*1000, 1*1000);
			}
		});
	}

	@Override
	public void onConnect() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				waitImage.setVisibility(View.VISIBLE);
			}
		});
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer(true);
		// If onGetVideo has not replaced this timer within 10 seconds, only onRemoteCancel is
		// called; the stream itself is not stopped here.
		timer.schedule(new TimerTask() {
			public void run() {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Log.e("MonitorClient", "Time Out ");
						monitorView.onRemoteCancel();
					}
				});
			}
		}, 10 * 1000);
	}
}
