package com.mivorio.dev331365.app441966;

import android.app.Activity;

/**
 * Stand-in: this is where an interstitial ad would run before an action. The project has no ad
 * network, so nothing is pending and every action runs at once.
 */
final class HookManager {

	private HookManager() {
	}

	static void reset() {
		// No interstitial is ever pending, so there is nothing to clear.
	}

	static void execute(final Activity parent, final Runnable action) {
		action.run();
	}

}
