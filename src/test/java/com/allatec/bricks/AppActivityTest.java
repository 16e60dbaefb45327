/*
 * Robolectric tests that launch the game's activity as the launcher would and judge it only from
 * outside: the view tree, both ad views' visibility, the log lines the ad and analytics stubs
 * write, the store intents it starts and its sign-in flag. Each test gets a fresh activity from
 * launch(). Log counts can be exact because Robolectric clears its recorded log between tests.
 * AppActivity's static fields, however, may keep values from an earlier test.
 */
package com.allatec.bricks;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Fails unless the launcher intent names AppActivity. setup() then runs create, start and
	 * resume, and idle() lets the ad loads the stubs posted answer, so each test starts with both
	 * ad views loaded.
	 */
	private ActivityController<AppActivity> launch() {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage("com.allatec.bricks");
		assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, intent).setup();
		idle();
		return controller;
	}

	/**
	 * Runs the tasks waiting on the main looper, such as the stubs' load and close answers and
	 * work posted from other threads.
	 */
	private static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Matches the whole message, so every field and its order must equal the stub's output.
	 */
	private static long logged(String tag, String msg) {
		return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(msg)).count();
	}

	/**
	 * Waits for the thread, then drains the main looper, so anything the call posted to the UI
	 * thread has run before the test asserts.
	 */
	private static void onOtherThread(Runnable call) throws InterruptedException {
		Thread thread = new Thread(call);
		thread.start();
		thread.join();
		idle();
	}

	/**
	 * Removes the next started intent from Robolectric's queue, so successive calls return
	 * successive intents; it throws if none is left.
	 */
	private String lastStarted(AppActivity activity) {
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void startsTheGame() {
		AppActivity activity = launch().get();
		// The GL view's parent is the engine frame; it must be the content view's first child and
		// must also hold the 300x250 ad view.
		ViewGroup engine = (ViewGroup) Cocos2dxGLSurfaceView.getInstance().getParent();
		assertSame(engine, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals(1, logged("Analytics", "tid=UA-00000000-2 cd=GameStart t=screenview"));
		assertEquals(1, logged("MobileAds", "initialize ca-app-pub-0000000000000000~0000000003"));
		assertEquals(View.GONE, activity.mAdViewBanner.getVisibility());
		assertEquals(View.GONE, activity.mAdViewHalf.getVisibility());
		assertSame(engine, activity.mAdViewHalf.getParent());
		assertEquals(1, logged("AdView", "loaded SMART_BANNER"));
		assertEquals(1, logged("AdView", "loaded 300x250"));
		assertEquals(1, logged("onAdLoaded", "hhhhh"));
	}

	@Test
	public void bannerShowsAndHidesFromAnyThread() throws InterruptedException {
		AppActivity activity = launch().get();
		onOtherThread(AppActivity::showAd);
		assertEquals(View.VISIBLE, activity.mAdViewBanner.getVisibility());
		onOtherThread(AppActivity::hideAd);
		assertEquals(View.GONE, activity.mAdViewBanner.getVisibility());
	}

	@Test
	public void rectangleShowsAndHides() {
		AppActivity activity = launch().get();
		// No idle() here: when called on the main thread, the change must take effect within the
		// call.
		AppActivity.showHalfAd();
		assertEquals(View.VISIBLE, activity.mAdViewHalf.getVisibility());
		AppActivity.hideHalfAd();
		assertEquals(View.GONE, activity.mAdViewHalf.getVisibility());
	}

	@Test
	public void fullScreenAdShowsAndTheNextOneLoads() throws InterruptedException {
		AppActivity activity = launch().get();
		String unit = "ca-app-pub-0000000000000000/0000000001";
		// Trace: launch() loaded the ad once. show consumes that load and the stub posts
		// onAdClosed, after which load 2 is logged, so ShowInterstitialAd(0) finds a loaded ad and
		// load 3 follows. Without that reload the stub's show() returns silently and the show
		// count stays at 1.
		onOtherThread(AppActivity::showFullAd);
		assertEquals(1, logged("InterstitialAd", "show " + unit));
		assertEquals(2, logged("InterstitialAd", "loaded " + unit));
		activity.ShowInterstitialAd(0);
		idle();
		assertEquals(2, logged("InterstitialAd", "show " + unit));
		assertEquals(3, logged("InterstitialAd", "loaded " + unit));

		assertEquals(0, AppActivity.ShowInterstitialFinish());
		// bfirst is static, so it is put back to false for later tests.
		AppActivity.bfirst = true;
		assertEquals(1, AppActivity.ShowInterstitialFinish());
		AppActivity.bfirst = false;
	}

	@Test
	public void moreGameCheckKeepsOnlyAnInstalledGame() {
		AppActivity activity = launch().get();
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.wolfnight.adventure.jungle.run";
		shadowOf(app.getPackageManager()).installPackage(installed);

		AppActivity.nativeCheckMoreGame(2);
		idle();
		assertEquals(2, AppActivity.nativeGetMoreGame());
		AppActivity.nativeCheckMoreGame(1);
		idle();
		assertEquals(99, AppActivity.nativeGetMoreGame());
		AppActivity.nativeCheckMoreGame(5);
		idle();
		assertEquals(99, AppActivity.nativeGetMoreGame());

		assertTrue(activity.isPackageInstalled("com.wolfnight.adventure.jungle.run"));
		assertFalse(activity.isPackageInstalled("com.smash.adventure.jungle.world"));
	}

	@Test
	public void storePagesAreCountedAndOpened() {
		AppActivity activity = launch().get();
		// No idle() here, so the event and the started activity must both happen within each call.
		// SendUrl(7) still sends an event and opens a page, with an empty label and an empty id.
		AppActivity.SendUrl(3);
		assertEquals(1, logged("Analytics", "tid=UA-00000000-2 cd=GameStart t=event ec=Game ea=click el=classic"));
		assertEquals("market://details?id=classic.com.brick.block.wolf", lastStarted(activity));
		AppActivity.getLeaderboard();
		assertEquals(1, logged("Analytics", "tid=UA-00000000-2 cd=GameStart t=event ec=Game ea=click el=puzzle"));
		assertEquals("market://details?id=com.smash.adventure.jungle.world", lastStarted(activity));
		AppActivity.getAchievement();
		assertEquals("market://details?id=com.wolfnight.adventure.jungle.run", lastStarted(activity));
		AppActivity.SendUrl(7);
		assertEquals(1, logged("Analytics", "tid=UA-00000000-2 cd=GameStart t=event ec=Game ea=click el="));
		assertEquals("market://details?id=", lastStarted(activity));
	}

	@Test
	public void rateOpensThisGamesPage() {
		AppActivity activity = launch().get();
		AppActivity.WriteMent();
		assertEquals("market://details?id=com.breakout.break.brick", lastStarted(activity));
	}

	@Test
	public void stageResultIsSent() {
		launch();
		AppActivity.sendEvent(1, 12);
		assertEquals(1, logged("Analytics", "tid=UA-00000000-2 cd=GameStart t=event ec=Stage ea=win el=12"));
		AppActivity.sendEvent(2, 3);
		assertEquals(1, logged("Analytics", "tid=UA-00000000-2 cd=GameStart t=event ec=Stage ea=fail el=3"));
		AppActivity.gWin = 1;
		AppActivity.gStage = 7;
		// nativeSendEvent takes the result and stage from the static gWin and gStage instead of
		// arguments; both keep these values after the test.
		AppActivity.nativeSendEvent();
		idle();
		assertEquals(1, logged("Analytics", "tid=UA-00000000-2 cd=GameStart t=event ec=Stage ea=win el=7"));
	}

	@Test
	public void signInNeedsAGoogleAccount() {
		launch();
		assertFalse(AppActivity.bLogIn);
		shadowOf(AccountManager.get(app)).addAccount(new Account("player@example.com", "com.google"));
		// The second launch's onStart finds the added Google-type account and signs in; bLogIn is
		// static, so it reflects the latest launch.
		launch();
		assertTrue(AppActivity.bLogIn);
	}

	@Test
	public void adViewsFollowTheLifecycleAndTheGameGetsTheFocusBack() {
		ActivityController<AppActivity> controller = launch();
		Cocos2dxGLSurfaceView glView = Cocos2dxGLSurfaceView.getInstance();
		controller.pause();
		View other = new View(controller.get());
		other.setFocusableInTouchMode(true);
		((ViewGroup) glView.getParent()).addView(other);
		other.requestFocus();
		assertFalse(glView.hasFocus());
		controller.resume();
		assertTrue(glView.hasFocus());
		controller.destroy();
		// Resume counts 2, one from setup() in launch() and one from controller.resume(); pause
		// and destroy count 1 each.
		for (String size : new String[] { "SMART_BANNER", "300x250" }) {
			assertEquals(1, logged("AdView", "pause " + size));
			assertEquals(2, logged("AdView", "resume " + size));
			assertEquals(1, logged("AdView", "destroy " + size));
		}
	}
}
