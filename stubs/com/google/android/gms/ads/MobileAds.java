// Stand-in for the AdMob ad service (not here): initialising only logs the app id.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {

	private MobileAds() {
	}

	public static void initialize(Context context, String applicationId) {
		Log.d("MobileAds", "initialize " + applicationId);
	}
}
