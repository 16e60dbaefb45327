// Replacement for Google Analytics (its server is not here): each hit is written to the log under
// "Analytics", with the tracker's id and screen name, instead of being sent. Nothing is collected
// or tracked on its own.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	private final String mTrackingId;
	private String mScreenName;

	Tracker(String trackingId) {
		mTrackingId = trackingId;
	}

	/**
	 * Ignored here; the real tracker then sends screen views, exception reports and the
	 * advertising id.
	 */
	public void enableAutoActivityTracking(boolean enabled) {
	}

	public void enableExceptionReporting(boolean enabled) {
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
	}

	public void setScreenName(String screenName) {
		mScreenName = screenName;
	}

	public void send(Map<String, String> hit) {
		StringBuilder line = new StringBuilder("tid=" + mTrackingId + " cd=" + mScreenName);
		for (Map.Entry<String, String> field : hit.entrySet())
			line.append(' ').append(field.getKey()).append('=').append(field.getValue());
		Log.i("Analytics", line.toString());
	}
}
