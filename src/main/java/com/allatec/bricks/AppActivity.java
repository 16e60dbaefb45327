/*
 * Hosts the game screen and ties it to ads, analytics and store links. onCreate stores the
 * instance in _appActiviy, sets up the shared tracker t, starts the mobile ads SDK, then builds a
 * banner, a medium-rectangle view and an interstitial, and hides both views. The static entry
 * points reach the live activity through _appActiviy and run their work on the main thread, either
 * through runOnUiThread or by posting messages to mHandler. So onCreate must finish before any of
 * them is called. Lifecycle callbacks pause, resume and destroy the two ad views.
 */
package com.allatec.bricks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends BaseGameActivity{

	/**
	 * Message code that makes mHandler pass the stored gWin and gStage values to sendEvent.
	 */
	protected static final int SEND_EVENT = 90;
	private View adBannerView;  

	protected static final int ADMOB_CALLINTERSTITIAL = 15;

	protected static final int ADMOB_SHOWINTERSTITIAL = 1;
	protected static final int ADMOB_INTERSTITIALSHOW = 8;
	protected static final int ADMOB_INTERSTITIAL_FINISH = 13;
	protected static final int ADMOB_SHOWINTERSTITIAL_EXIT = 14;
	protected static final int ADMOB_INTERSTITIALHIDE = 9;
	protected static final int ADMOB_MAKEINTERSTITIAL = 12;


	protected static final int ADMOB_MAKEBANNER = 10;
	protected static final int ADMOB_SHOWBANNER = 3;
	protected static final int ADMOB_HIDEBANNER = 4;
	protected static final int ADMOB_LAYERTOP = 2;
	protected static final int ADMOB_LAYERBOTTOM = 5;

	/**
	 * Of the message codes in this class, the handler built in onCreate reacts to this one and to
	 * SEND_EVENT.
	 */
	protected static final int CHECKMOREGAME = 18;

	public RelativeLayout layout;
	protected LinearLayout mLayout; 
	protected RelativeLayout mLayoutBanner;
	protected RelativeLayout mLayoutHalf;

	protected static boolean bExit = false;
	/**
	 * Every static entry point dereferences this, so it has to be assigned in onCreate first.
	 */
	private static AppActivity _appActiviy;
	protected Activity mActivity;
	private Context mContext;
	protected int mParent;
	/**
	 * Inputs for the SEND_EVENT message: set gWin and gStage before posting it. sendEvent also
	 * writes its arguments back into them.
	 */
	public static int gWin, gStage;
	int osVersion;

	private static final String PROPERTY_ID = "UA-00000000-1"; 

	// game key 
	private static final String AD_UNIT_FULL_ID = "ca-app-pub-0000000000000000/0000000001";
	private static final String AD_UNIT_HALF_ID = "ca-app-pub-0000000000000000/0000000002";
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000002";




	public InterstitialAd mInterstitial = null;
	AdRequest.Builder adRequestBuilder;

	public static boolean bfirst = false;


	public static boolean bLogIn = false;

	boolean isAdInit = false;
	boolean adEnable = false;

	/**
	 * The order matters. _appActiviy and t are set before the ad builders and handlers that read
	 * them, and mHandler exists before anything posts to it.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		_appActiviy = this;
		t = getTracker(TrackerName.APP_TRACKER);
	    t.enableAutoActivityTracking(true);
	    t.enableExceptionReporting(true);

		t.setScreenName("GameStart");
		t.send(new HitBuilders.ScreenViewBuilder().build());

		MobileAds.initialize(getApplicationContext(),"ca-app-pub-0000000000000000~0000000003");

		mContext = this;
		handler = new Handler();
		// Created on the main thread with no looper argument, so handleMessage runs there. This
		// lets the static native* methods, called from any thread, run CheckMoreGame and sendEvent
		// on the main thread.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == CHECKMOREGAME) _appActiviy.CheckMoreGame();
				else if (msg.what == SEND_EVENT) sendEvent(gWin, gStage);
			}
		};


		MakeBanner();
		MakeHalf();
		MakeInterstitialAd();


		// Both views start hidden. showAd and showHalfAd make them visible later.
		hideAd();
		hideHalfAd();
	}

///////////////////////////////////////////// start admob////////////////////////////

	protected static int  ShowInterstitialFinish() {

		// Maps bfirst to an int: true gives 1, false gives 0.
		int res = 0;
		if ( bfirst == true){
			res = 1;
		}else {
			res = 0;
		}
		return res ; 
	}


	///////////////////////////////////////////// start admob and banner////////////////////////////
	public static void hideFullAd() {

	}

	public static void showFullAd() {

		// Ad display has to happen on the UI thread, so show is posted rather than called
		// directly.
		_appActiviy.runOnUiThread(new Runnable() {
			public void run() {

				_appActiviy.mInterstitial.show();
			}
		});




	}




	/**
	 * Creates the interstitial and starts its first load. The listener's onAdClosed starts a new
	 * load, so a later show call has a fresh ad.
	 */
	protected void MakeInterstitialAd(){

		_appActiviy.mInterstitial = new InterstitialAd(_appActiviy);
		_appActiviy.mInterstitial.setAdUnitId(AD_UNIT_FULL_ID);

		AdRequest adRequest = new AdRequest.Builder().build();

		_appActiviy.mInterstitial.loadAd(adRequest);




		_appActiviy.mInterstitial.setAdListener(new AdListener(){

			@Override
			public void onAdLoaded() {

				Log.d("onAdLoaded" , "hhhhh");
			}

			@Override
			public void onAdClosed() {
				// load the next interstitial once this one is closed
				AdRequest adRequest;
				adRequest = new AdRequest.Builder().build();
				_appActiviy.mInterstitial.loadAd(adRequest);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

			}

			@Override
			public void onAdLeftApplication() {

			}


		});





	}


	public void CallInterstitialAd() {

	}

	/**
	 * Shows the current interstitial, then replaces its listener with one that also reloads after
	 * close. This matches the listener from MakeInterstitialAd except for the onAdLoaded log line.
	 */
	public void ShowInterstitialAd(int nType) {

		mInterstitial.show();


		mInterstitial.setAdListener(new AdListener(){

			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdClosed() {
				AdRequest adRequest;
				adRequest = new AdRequest.Builder().build();
				mInterstitial.loadAd(adRequest);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

			}

			@Override
			public void onAdLeftApplication() {

			}


		});

	}

	public void HideInterstitialAd() {

	}




	//// banner


	public static void hideAd() {
		// GONE rather than INVISIBLE, so the hidden banner takes no layout space. The null check
		// covers a banner that was never built.
		_appActiviy.runOnUiThread(new Runnable() {
			public void run() {
				if ( _appActiviy.mAdViewBanner != null )
					_appActiviy.mAdViewBanner .setVisibility(View.GONE);

			}
		});

	}

	public static void showAd() {
		_appActiviy.runOnUiThread(new Runnable() {
			public void run() {

				if ( _appActiviy.mAdViewBanner != null )
					_appActiviy.mAdViewBanner .setVisibility(View.VISIBLE);
			}
		});




	}



	public void refreshSmartBanner() {

	}
	public AdView mAdViewBanner=null;
	/**
	 * Puts the banner on top of the existing content through addContentView, full width and
	 * wrap-content height, then requests one ad.
	 */
	public void MakeBanner() {

		if ( mAdViewBanner != null ) 
			mAdViewBanner = null;

		LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);


		// SMART_BANNER sizes the ad to the current screen width.
		mAdViewBanner = new AdView(this);
		mAdViewBanner.setAdSize(AdSize.SMART_BANNER);
		mAdViewBanner.setAdUnitId(AD_UNIT_ID);
		
		mAdViewBanner.setBackgroundColor(Color.TRANSPARENT);  
		
		addContentView(mAdViewBanner, adParams);



		mAdViewBanner.setAdListener(new AdListener(){
		});

		AdRequest adRequest = new AdRequest.Builder().build();
		mAdViewBanner.loadAd(adRequest); 

	}



	private Handler handler = null;
	protected static final int ADMOB_SHOWHALF = 6;
	protected static final int ADMOB_HIDEHALF = 7;

	boolean tabletAdType = false;
	public static void hideHalfAd() {

		_appActiviy.runOnUiThread(new Runnable() {
			public void run() {
				_appActiviy.mAdViewHalf.setVisibility(View.GONE);
				
			}
		});

	}

	public static void showHalfAd() {

		_appActiviy.runOnUiThread(new Runnable() {
			public void run() {
				_appActiviy.mAdViewHalf.setVisibility(View.VISIBLE);
			}
		});


	}
	protected static final int ADMOB_MAKEHALF= 11;


	public AdView mAdViewHalf = null;

	/**
	 * Adds a medium-rectangle ad to mFrameLayout and starts loading it. Any exception is caught
	 * and logged, so a failure here does not stop onCreate from going on to the interstitial.
	 */
	protected void MakeHalf(){

		try {

			_appActiviy.mAdViewHalf=new AdView(_appActiviy);


			_appActiviy.mAdViewHalf.setAdSize(AdSize.MEDIUM_RECTANGLE);
			_appActiviy.mAdViewHalf.setAdUnitId(AD_UNIT_HALF_ID);
			LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			_appActiviy.mFrameLayout.addView(_appActiviy.mAdViewHalf, adParams);    

			AdRequest adRequest = new AdRequest.Builder().build();

			_appActiviy.mAdViewHalf.loadAd(adRequest);



			_appActiviy.mAdViewHalf.setAdListener(new AdListener()
			{
				public void onAdLoaded() {
					super.onAdLoaded();
					Log.i("test", "AdMob onAdLoaded");
				}

				public void onAdFailedToLoad(int errorCode) {
					Log.d("onAdFailedToLoad", "%d" + errorCode);
				}

			});
		} catch (Exception ex) {
			Log.i("test", "AdMob Failed");
		}
	}




	/////////////////////////////////////////end admob





	static Context mcontext;
	String sUSIM;
	public String snation;
	/**
	 * 99 lies outside the five appname entries, so while it is set, CheckMoreGame's lookup throws
	 * and the index stays 99.
	 */
	public static int iMoreGameIndex = 99;
	/**
	 * Checks that the package at iMoreGameIndex is installed. A missing package throws
	 * NameNotFoundException, and an index outside 0 to 4 throws an out-of-bounds exception. Both
	 * are caught and reset the index to 99. For example, index 2 stays 2 if that package is
	 * installed and becomes 99 if not.
	 */
	public void CheckMoreGame(){
		PackageManager manager = getPackageManager();
		String[] appname = {"classic.com.brick.block.wolf", "com.smash.adventure.jungle.world", "com.wolfnight.adventure.jungle.run", "classic.com.brick.block.wolf", "com.smash.adventure.jungle.world"};

		// resets the index when the game is not installed or the index is out of range
		try {
			manager.getPackageInfo(appname[iMoreGameIndex], PackageManager.GET_ACTIVITIES);
		} catch (Exception e) {
		  e.printStackTrace();
		  iMoreGameIndex = 99;
		}
	}
	
	/**
	 * The index is stored at once, but the check runs later on the main thread. A
	 * nativeGetMoreGame call made right after this may still see the unchecked index.
	 */
	protected static void nativeCheckMoreGame(int iGameIndex) {
		
		iMoreGameIndex = iGameIndex;
		
		Message msg = new Message();
		msg.what = CHECKMOREGAME;
		mHandler.sendMessage(msg);
	}


	protected static int nativeGetMoreGame() {
		return iMoreGameIndex;
	}


	/**
	 * Returns true unless the package manager reports the name as not found.
	 */
	public boolean isPackageInstalled(final String pkgName) {

		boolean ret = true;
		try {
			PackageManager pm = getPackageManager();
			pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			ret = false;
		}

		return ret;
	}

	/**
	 * Appends a package id chosen by num to the store prefix. Any num outside 0 to 4 leaves the id
	 * empty. The click is logged before the launch. A failure to start the view intent, such as no
	 * app handling market URIs, is caught and printed.
	 */
	public static void SendUrl(int num) {
		String strurl = "market://details?id=";
		switch(num){
		case 0: strurl += "com.smash.adventure.jungle.world"; break;
		case 1: strurl += "com.wolfnight.adventure.jungle.run"; break;
		case 2: strurl += "com.smash.adventure.jungle.world"; break;
		case 3: strurl += "classic.com.brick.block.wolf"; break;
		case 4: strurl += "com.wolfnight.adventure.jungle.run"; break;
		default:
			break;
		}

		sendEventGame(num);

		try {
			Uri uri = Uri.parse(strurl);

			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			_appActiviy.startActivity(intent);			
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}


	/**
	 * Indexes 0, 2 and 4 get the label "puzzle", 1 and 3 get "classic", and any other number sends
	 * an empty label. The hit is sent under category Game with action click.
	 */
	public static void sendEventGame(int number){

		String w = "";
		switch(number){
		case 0: w+= "puzzle"; break;
		case 1: w+= "classic"; break;
		case 2: w+= "puzzle"; break;
		case 3: w+= "classic"; break;
		case 4: w+= "puzzle"; break;
		default:
			break;
		}

		t.send(new HitBuilders.EventBuilder().setCategory("Game").setAction("click").setLabel(w).build());  


	}

	/**
	 * Opens the store page for one fixed package id. Launch failures are caught the same way as in
	 * SendUrl.
	 */
	public static void WriteMent() {

		String url = "market://details?id=";
		url += "com.breakout.break.brick";
		try {

			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			_appActiviy.startActivity(intent);     
		} catch (Exception e) {
			e.printStackTrace();
		}  

	}

	/**
	 * Only posts the message, so the event uses whatever gWin and gStage hold when the handler
	 * runs.
	 */
	public static void nativeSendEvent() {

		Message msg = new Message();
		msg.what = SEND_EVENT;
		mHandler.sendMessage(msg);
	}
	
	
	/**
	 * Only nType 1 counts as a win; every other value is logged as a fail. The stage number
	 * becomes the label. For example, sendEvent(1, 12) sends Stage/win/"12", and sendEvent(0, 12)
	 * sends Stage/fail/"12".
	 */
	public static void sendEvent(int nType, int result)
	{
		gWin = nType;
		gStage = result;

		if(gWin == 1)
			t.send(new HitBuilders.EventBuilder().setCategory("Stage").setAction("win").setLabel(Integer.toString(gStage)).build());
		else
			t.send(new HitBuilders.EventBuilder().setCategory("Stage").setAction("fail").setLabel(Integer.toString(gStage)).build());
	}

	public void onStart() {
		super.onStart();
	}

	/**
	 * Ads are paused before the superclass pauses, resumed after it resumes in onResume, and
	 * destroyed before it is torn down in onDestroy.
	 */
	public void onPause() {
		if ( mAdViewBanner != null ) 			mAdViewBanner.pause();
		if ( mAdViewHalf != null ) mAdViewHalf.pause();
		super.onPause();
	}


	public void onResume() {
		super.onResume();
		if ( mAdViewBanner != null )  mAdViewBanner.resume();
		if ( mAdViewHalf != null )  mAdViewHalf.resume();

		// Gives focus back to the game's GL surface after resume, so key input reaches the game
		// and not an ad view.
		if (getCurrentFocus() != Cocos2dxGLSurfaceView.getInstance()) {
			Cocos2dxGLSurfaceView.getInstance().requestFocus();
		}
	}


	public void onDestroy() {
		if ( mAdViewBanner != null )  mAdViewBanner.destroy();
		if ( mAdViewHalf != null )   mAdViewHalf.destroy();

		super.onDestroy();
	}

	public void onStop() {
		super.onStop();
	};
	/**
	 * bLogIn mirrors the latest sign-in callback, false on failure and true on success.
	 */
	@Override public void onSignInFailed(){
		bLogIn = false;
	}

	@Override public void onSignInSucceeded(){
		bLogIn = true;
	}

	public static void sendLeaderboard(int score) {

	}

	static String ach[] = { "CgkIufLkwdMKEAIQDw", "CgkIufLkwdMKEAIQEA", "CgkIufLkwdMKEAIQEQ", "CgkIufLkwdMKEAIQEg", "CgkIufLkwdMKEAIQEw",
		"CgkIufLkwdMKEAIQFA", "CgkIufLkwdMKEAIQFQ", "CgkIufLkwdMKEAIQFg", "CgkIufLkwdMKEAIQFw", "CgkIufLkwdMKEAIQGA",
		"CgkIufLkwdMKEAIQGQ", "CgkIufLkwdMKEAIQGg" };



	public static void sendLeaderboard2(int index) {

	}

	// opens a store page in place of the leaderboard
	public static void getLeaderboard() {
		SendUrl(2);		
	}

	public static void sendAchievement(int level) {

	}

	/**
	 * Opens a store page through SendUrl(1), which also sends a "classic" click event.
	 */
	public static void getAchievement() {
		SendUrl(1);
	}


	/**
	 * One tracker shared by all static event methods. It is assigned in onCreate, so events sent
	 * before that would find it null.
	 */
	static Tracker t;

	public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER,
	}

	/**
	 * Caches one Tracker per TrackerName key, so repeated getTracker calls return the same
	 * instance.
	 */
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<AppActivity.TrackerName, Tracker>();

	public static int GENERAL_TRACKER = 0;


	// getTracker 해주기.
	synchronized Tracker getTracker(TrackerName trackerId){
		// synchronized, so two threads asking for the same new key cannot both create and store a
		// tracker. Every key is built with the same property string, so the keys differ only in
		// which cached instance they hold.
		if(!mTrackers.containsKey(trackerId)){

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

			Tracker tracker = analytics.newTracker("UA-00000000-2");
			tracker.enableAdvertisingIdCollection(true);

			mTrackers.put(trackerId, tracker);	
		}

		return mTrackers.get(trackerId);
	}

	/**
	 * Static so the static native* methods can post to it. It is assigned in onCreate.
	 */
	protected static Handler mHandler;
}
