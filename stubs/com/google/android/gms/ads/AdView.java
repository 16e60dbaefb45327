// Stand-in for the AdMob ad service (not here): an empty view; a load is answered later on the
// main thread, and what the view is asked to do is logged under "AdView".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	private AdSize mAdSize;
	private String mAdUnitId;
	private AdListener mAdListener = new AdListener() {
	};

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		mAdSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	public void loadAd(AdRequest request) {
		log("load " + mAdUnitId);
		// Always succeeds here; AdMob calls onAdFailedToLoad on failed requests and throws when
		// the size or unit id is unset.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				log("loaded");
				mAdListener.onAdLoaded();
			}
		});
	}

	public void pause() {
		log("pause");
	}

	public void resume() {
		log("resume");
	}

	public void destroy() {
		log("destroy");
	}

	private void log(String what) {
		Log.d("AdView", what + " " + mAdSize);
	}
}
