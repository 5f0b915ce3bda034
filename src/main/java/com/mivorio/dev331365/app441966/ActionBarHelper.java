package com.mivorio.dev331365.app441966;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Sets up the pages' action bar: the grid icon that leads home and the configured theme colour.
 */
final class ActionBarHelper {

	private ActionBarHelper() {
	}

	/**
	 * The theme index configured in res/values/settings.xml.
	 */
	static int getThemeIndex(final Context context) {
		return context.getResources().getInteger(R.integer.actionbar_theme);
	}

	static void setupHomeButton(final ActionBar actionBar, final boolean homeAsUp, final Drawable icon) {
		actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
		if (icon != null) {
			actionBar.setIcon(icon);
		}
		// After setDisplayHomeAsUpEnabled, which also sets this on the native action bar.
		actionBar.setHomeButtonEnabled(true);
	}

	static void applyTheme(final Activity activity, final ActionBar actionBar, final int themeIndex) {
		setThemeColor(activity.getResources(), actionBar, themeIndex);
	}

	static void updateTheme(final ActionBar actionBar, final int themeIndex) {
		if (actionBar != null) {
			setThemeColor(actionBar.getThemedContext().getResources(), actionBar, themeIndex);
		}
	}

	/**
	 * The home item goes back to the grid; any other item is left to the caller.
	 */
	static boolean handleMenuItem(final Activity activity, final MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			Intent intent = new Intent(activity, HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ActivityLauncher.start(activity, intent);
			return true;
		}
		return false;
	}

	private static void setThemeColor(final Resources res, final ActionBar actionBar, final int themeIndex) {
		TypedArray colors = res.obtainTypedArray(R.array.actionbar_theme_colors);
		if (themeIndex >= 0 && themeIndex < colors.length()) {
			actionBar.setBackgroundDrawable(new ColorDrawable(colors.getColor(themeIndex, 0)));
		}
		colors.recycle();
	}

}
