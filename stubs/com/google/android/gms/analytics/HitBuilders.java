// Replacement for Google Analytics (its server is not here): builds a hit's fields.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HitBuilders {

	private HitBuilders() {
	}

	public static class ScreenViewBuilder {

		public Map<String, String> build() {
			Map<String, String> hit = new LinkedHashMap<String, String>();
			// Keys here lack the ampersand the real builders use, such as &t and &ec.
			hit.put("t", "screenview");
			return hit;
		}
	}

	public static class EventBuilder {

		private final Map<String, String> mHit = new LinkedHashMap<String, String>();

		public EventBuilder() {
			mHit.put("t", "event");
		}

		public EventBuilder setCategory(String category) {
			mHit.put("ec", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			mHit.put("ea", action);
			return this;
		}

		public EventBuilder setLabel(String label) {
			mHit.put("el", label);
			return this;
		}

		public Map<String, String> build() {
			return new LinkedHashMap<String, String>(mHit);
		}
	}
}
