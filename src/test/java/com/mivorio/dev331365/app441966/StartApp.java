package com.mivorio.dev331365.app441966;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * Starts the app in its Robolectric host as the launcher does, prints the home grid, taps the cell
 * given by -Dcell (1 to 12, default 1) and prints the page that opened and the URL it loaded.
 * Not a test: surefire runs it only when asked with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity home = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		GridView grid = (GridView) home.findViewById(R.id.grid);
		System.out.println("Home grid (" + launch.getComponent().getShortClassName() + "):");
		for (int i = 0; i < grid.getChildCount(); i++) {
			System.out.println("  " + (i + 1) + ". " + ((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText());
		}

		int cell = Integer.parseInt(System.getProperty("cell", "1")) - 1;
		grid.performItemClick(grid.getChildAt(cell), cell, cell);
		Intent started = shadowOf(home).getNextStartedActivity();
		Activity page = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
		ShadowWebView webView = shadowOf((WebView) page.findViewById(R.id.webView1));
		System.out.println("Tapped " + (cell + 1) + ": opened " + page.getClass().getSimpleName() + " (" + page.getTitle() + ")");
		System.out.println("Loaded " + webView.getLastLoadedUrl());
	}

}
