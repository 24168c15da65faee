package com.welbefen.call.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.telrelix.huiservers.R;
import com.welbefen.call.api.IMonitorView;
import com.welbefen.call.api.MonitorClient;

/**
 * Live view of a door station: the host starts it with the extra "deviceNo"; MonitorClient shows
 * 15 seconds of its video, and the screen closes when the view ends.
 */
public class MonitorActivity extends Activity implements IMonitorView {
	private RelativeLayout videoLayout;
	private MonitorClient monitorClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_door_monitor);
		videoLayout = findViewById(R.id.video_layout);
		monitorClient = new MonitorClient(this, this);
		monitorClient.startMedia(getIntent().getStringExtra("deviceNo"));
	}

	@Override
	public void onRemoteCancel() {
		finish();
	}

	@Override
	public RelativeLayout getVideoLayout() {
		return videoLayout;
	}

	@Override
	protected void onDestroy() {
		monitorClient.StopVideo();
		super.onDestroy();
	}
}
