// Stand-in for the AdMob ad service (not here): an ad size is only its name.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize("SMART_BANNER");
	public static final AdSize MEDIUM_RECTANGLE = new AdSize("300x250");

	private final String mName;

	private AdSize(String name) {
		mName = name;
	}

	@Override
	public String toString() {
		return mName;
	}
}
