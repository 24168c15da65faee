/*
 * Call-screen callbacks for answer, remote cancel, unlock result and the video host layout.
 */
package com.welbefen.call.api;

import android.widget.RelativeLayout;

public interface ICallView {
	void onAnswer();
	void onRemoteCancel();
	void onUnlockCallback(boolean isOpenDoorSucess);
	RelativeLayout getVideoLayout();
}
