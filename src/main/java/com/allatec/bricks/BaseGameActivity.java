/*
 * Links Play Games sign-in to the engine activity's start: subclasses supply both outcome hooks,
 * which run synchronously inside onStart after the engine's own start and before onResume.
 */
package com.allatec.bricks;

import com.google.android.gms.games.PlayGamesSignIn;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Tries the Play Games sign-in each time the activity starts and reports the outcome to one of
 * the two callbacks.
 */
public abstract class BaseGameActivity extends Cocos2dxActivity {

	@Override
	protected void onStart() {
		super.onStart();
		if (PlayGamesSignIn.signIn(this))
			onSignInSucceeded();
		else
			onSignInFailed();
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
