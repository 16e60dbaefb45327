// Stand-in for the AdMob ad service (not here): a load is answered later on the main thread; show()
// "shows" a loaded ad by logging it under "InterstitialAd", and the ad is closed at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private String mAdUnitId;
	private AdListener mAdListener = new AdListener() {
	};
	private boolean mLoaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.d("InterstitialAd", "load " + mAdUnitId);
		// Always succeeds here; AdMob reports a failed request through onAdFailedToLoad and leaves
		// the ad unloaded, so show() does nothing.
		mHandler.post(new Runnable() {
			public void run() {
				mLoaded = true;
				Log.d("InterstitialAd", "loaded " + mAdUnitId);
				mAdListener.onAdLoaded();
			}
		});
	}

	public void show() {
		if (!mLoaded)
			return;
		mLoaded = false;
		Log.d("InterstitialAd", "show " + mAdUnitId);
		mHandler.post(new Runnable() {
			public void run() {
				mAdListener.onAdClosed();
			}
		});
	}
}
