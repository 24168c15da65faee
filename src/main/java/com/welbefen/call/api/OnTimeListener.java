/*
 * Receives each formatted countdown string, such as "00:15  ", from MonitorClient.
 */
package com.welbefen.call.api;

public interface OnTimeListener  {
	void onTimeTick(String time);
}
