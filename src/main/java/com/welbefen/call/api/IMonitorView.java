/*
 * Monitor-screen callbacks: remote cancel, plus the layout MonitorClient fills with video views.
 */
package com.welbefen.call.api;

import android.widget.RelativeLayout;

public interface IMonitorView {
	void onRemoteCancel();
	RelativeLayout getVideoLayout();
}
