// Stand-in for the Play Games sign-in service (not here): signs in when the device holds a Google
// account, and fails otherwise. No server is asked.
package com.google.android.gms.games;

import android.accounts.AccountManager;
import android.content.Context;

public final class PlayGamesSignIn {

	private PlayGamesSignIn() {
	}

	public static boolean signIn(Context context) {
		return AccountManager.get(context).getAccountsByType("com.google").length > 0;
	}
}
