/*
 * Builds the call screen, asks for the microphone on API 23 and later, and passes every button
 * press to one TalkClient created with this activity for both arguments. TalkClient reports back
 * through the ICallView methods: onAnswer swaps the answer button for the speaker button,
 * onRemoteCancel closes the screen, onUnlockCallback shows a toast and getVideoLayout gives the
 * container for the video.
 */
package com.welbefen.call.ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.telrelix.huiservers.R;
import com.welbefen.call.api.ICallView;
import com.welbefen.call.api.TalkClient;

/**
 * The call screen that KeepAliveService opens on an incoming call (action
 * com.welbefen.call.action.CALLING): the door station's video, answer, speaker, unlock and hang up,
 * all through TalkClient.
 */
public class CallActivity extends Activity implements ICallView, View.OnClickListener {
	private TalkClient talkClient;
	private RelativeLayout videoLayout;
	private Button answerButton;
	private Button speakerButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets the window show over the lock screen, turn the display on and keep it on while it
		// is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_door_call);
		videoLayout = findViewById(R.id.video_layout);
		answerButton = findViewById(R.id.answer);
		speakerButton = findViewById(R.id.speaker);
		answerButton.setOnClickListener(this);
		speakerButton.setOnClickListener(this);
		findViewById(R.id.unlock).setOnClickListener(this);
		findViewById(R.id.hang_up).setOnClickListener(this);
		// The talk path needs the microphone; without it the call only listens.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] {Manifest.permission.RECORD_AUDIO}, 1);
		}
		// The permission request is asynchronous and no result handler is overridden, so
		// TalkClient is created before the user answers.
		talkClient = new TalkClient(this, this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.answer) {
			talkClient.answer();
			// onAnswer is called directly after answer(), so the buttons switch even if TalkClient
			// does not call it back; a second call leaves the same state.
			onAnswer();
		} else if (id == R.id.speaker) {
			talkClient.setSpeaker(!talkClient.isSpeaker());
			// The state is read back after toggling, so the label names what the next tap does:
			// door_speaker_off while the speaker is on.
			speakerButton.setText(talkClient.isSpeaker() ? R.string.door_speaker_off : R.string.door_speaker_on);
		} else if (id == R.id.unlock) {
			talkClient.unlock();
		} else if (id == R.id.hang_up) {
			talkClient.cancel();
		}
	}

	@Override
	public void onAnswer() {
		answerButton.setVisibility(View.GONE);
		speakerButton.setVisibility(View.VISIBLE);
		speakerButton.setText(talkClient.isSpeaker() ? R.string.door_speaker_off : R.string.door_speaker_on);
	}

	@Override
	public void onRemoteCancel() {
		finish();
	}

	@Override
	public void onUnlockCallback(boolean isOpenDoorSucess) {
		Toast.makeText(this, isOpenDoorSucess ? R.string.door_unlock_ok : R.string.door_unlock_failed,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public RelativeLayout getVideoLayout() {
		return videoLayout;
	}

	@Override
	protected void onDestroy() {
		// Runs on every destroy, including after onRemoteCancel finishes the screen, so the
		// TalkClient from onCreate is always disposed.
		talkClient.dispose();
		super.onDestroy();
	}
}
