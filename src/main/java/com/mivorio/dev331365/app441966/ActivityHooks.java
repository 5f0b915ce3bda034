package com.mivorio.dev331365.app441966;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.WeakHashMap;

/**
 * Lifecycle hooks of the pages. Each page keeps one panel in its content layout; with no ad
 * network that panel is an EmptyPanel.
 */
final class ActivityHooks {

	private static final WeakHashMap<Activity, AnimatedPanel> panels = new WeakHashMap<Activity, AnimatedPanel>();

	private ActivityHooks() {
	}

	static void onCreate(final Activity activity, final LinearLayout contentLayout, final AdPosition adPos) {
		AnimatedPanel panel = new EmptyPanel();
		panel.onAttach(activity);
		panel.show(activity, contentLayout, adPos);
		panels.put(activity, panel);
	}

	static void onStart(final Activity activity) {
		// A panel has no start step.
	}

	static void onResume(final Activity activity) {
		AnimatedPanel panel = panels.get(activity);
		if (panel != null) {
			panel.onResume(activity);
		}
	}

	static void onPause(final Activity activity) {
		AnimatedPanel panel = panels.get(activity);
		if (panel != null) {
			panel.onPause(activity);
		}
	}

	static void onStop(final Activity activity) {
		// A panel has no stop step.
	}

	static void onDestroy(final Activity activity) {
		panels.remove(activity);
	}

	static void onBackPressed(final Activity activity) {
		// A panel does not take the back key.
	}

}
