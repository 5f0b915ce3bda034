package com.mivorio.dev331365.app441966;

import android.app.Activity;
import android.provider.Settings;

/**
 * Panels animate only while the device's animator duration scale is not 0.
 */
final class AnimationPolicy {

	private AnimationPolicy() {
	}

	static boolean isEnabled(final Activity activity) {
		float scale = Settings.Global.getFloat(activity.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
		return scale != 0.0f;
	}

}
