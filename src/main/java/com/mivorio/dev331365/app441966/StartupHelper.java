/*
 * Keeps one boolean under the private preferences file "startup". start reads it with false as the
 * default, so a missing file or key counts as a first start.
 */
package com.mivorio.dev331365.app441966;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shows the startup dialog (id 0) on the app's first start only.
 */
final class StartupHelper {

	static final String PREFS_NAME = "startup";
	static final String KEY_STARTED = "started";

	private StartupHelper() {
	}

	static void start(final Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (!prefs.getBoolean(KEY_STARTED, false)) {
			// commit writes synchronously, so the flag is stored before the dialog opens and any
			// later start reads true.
			prefs.edit().putBoolean(KEY_STARTED, true).commit();
			activity.showDialog(0);
		}
	}

}
