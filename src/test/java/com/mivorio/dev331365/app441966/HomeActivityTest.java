/*
 * Robolectric tests for the home grid and the loading of its icons. HomeActivity, started from the
 * package's launch intent, shows twelve cells whose icons arrive over time from IconLoader.
 * Tapping a cell or the up item starts an activity with CLEAR_TOP. ActivityLauncher.launch ignores
 * unknown class names and calls runIntent on classes that are not activities. The icon tests drive
 * IconLoader's worker thread directly, joining it and idling the main looper so that deliveries
 * made through that looper run.
 */
package com.mivorio.dev331365.app441966;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/** Run by ActivityLauncher.launch as a non-Activity class. */
	public static class RunIntentTarget {
		/**
		 * launch receives only a class name and builds its own instance, so the static field is
		 * how the test sees which activity runIntent got.
		 */
		static Activity ranWith;

		public void runIntent(Activity parent) {
			ranWith = parent;
		}
	}

	/**
	 * Resolves the launcher activity from the package's launch intent rather than naming
	 * HomeActivity, so the cast also checks that the launcher entry is HomeActivity.
	 */
	private static HomeActivity startHome() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.mivorio.dev331365.app441966");
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		return (HomeActivity) Robolectric.buildActivity(launcher, launch).setup().get();
	}

	/**
	 * Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper each time. On timeout
	 * it returns without error, and the caller's size checks then fail.
	 */
	private static void waitForMainLooper(final List<?> results, final int count) throws InterruptedException {
		for (int i = 0; i < 500 && results.size() < count; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Waits up to 5 s for the worker thread to end, then idles the main looper once so anything
	 * the worker handed to it is delivered.
	 */
	private static void drain(final IconLoader loader) throws InterruptedException {
		loader.thread.join(5000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Appends each delivered drawable to results, so a test can count the deliveries and compare
	 * them.
	 */
	private static DrawableCallback collect(final List<Drawable> results) {
		return new DrawableCallback() {
			@Override
			public void onDrawableLoaded(Drawable drawable) {
				results.add(drawable);
			}
		};
	}

	/**
	 * Twelve child views means every cell is laid out at once. The loop polls until the top-left
	 * pixels of all twelve icons differ. colors is rebuilt on each pass, so a cell that is still
	 * empty only lowers the count.
	 */
	@Test
	public void gridShowsEveryPageWithItsOwnIcon() throws Exception {
		HomeActivity home = startHome();
		GridView grid = (GridView) home.findViewById(R.id.grid);
		assertEquals(12, grid.getChildCount());
		assertEquals("Page 1", ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getText().toString());
		assertEquals("Page 12", ((TextView) grid.getChildAt(11).findViewById(R.id.title)).getText().toString());

		Set<Integer> colors = new HashSet<Integer>();
		for (int i = 0; i < 500 && colors.size() < 12; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			colors.clear();
			for (int cell = 0; cell < 12; cell++) {
				Drawable icon = ((ImageView) grid.getChildAt(cell).findViewById(R.id.icon)).getDrawable();
				if (icon != null) {
					colors.add(((BitmapDrawable) icon).getBitmap().getPixel(0, 0));
				}
			}
		}
		assertEquals(12, colors.size());
	}

	@Test
	public void tapOpensThatPageOnTop() throws Exception {
		HomeActivity home = startHome();
		GridView grid = (GridView) home.findViewById(R.id.grid);
		// Position 4 is the fifth cell, and it must open Custompage222155, the fifth entry of
		// PageTest's page list. CLEAR_TOP closes any activities above an existing instance instead
		// of stacking a new one.
		grid.performItemClick(grid.getChildAt(4), 4, 4);

		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(Custompage222155.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void launchOfUnknownClassOpensNothingAndOtherClassesRunTheirRunIntent() throws Exception {
		HomeActivity home = startHome();
		// An unknown name must start nothing and must not throw.
		ActivityLauncher.launch(home, "NoSuchPage", "Missing");
		assertNull(shadowOf(home).getNextStartedActivity());

		// The nested class is named by its binary name without the package, so launch resolves it
		// within the app package and calls runIntent with home instead of starting an activity.
		ActivityLauncher.launch(home, "HomeActivityTest$RunIntentTarget", "Runner");
		assertSame(home, RunIntentTarget.ranWith);
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void homeItemOfAPageGoesBackToTheGrid() {
		Custompage222159 page = Robolectric.buildActivity(Custompage222159.class).setup().get();
		// android.R.id.home is the action bar's up item. Handling it must return true and start
		// HomeActivity with CLEAR_TOP.
		assertTrue(shadowOf(page).clickMenuItem(android.R.id.home));

		Intent started = shadowOf(page).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void secondLoadOfAnIndexComesFromTheCache() throws Exception {
		// A one-element array, so that the anonymous cache can increment the count.
		final int[] puts = new int[1];
		final LruDrawableCache lru = new LruDrawableCache(RuntimeEnvironment.getApplication());
		DrawableCache counting = new DrawableCache() {
			public Drawable get(int id) { return lru.get(id); }
			public void put(int id, Drawable drawable) { puts[0]++; lru.put(id, drawable); }
			public boolean contains(int id) { return lru.contains(id); }
		};
		IconLoader loader = new IconLoader(counting, RuntimeEnvironment.getApplication());
		List<Drawable> results = new ArrayList<Drawable>();
		loader.load(3, collect(results));
		waitForMainLooper(results, 1);
		// The first worker has finished; a new request must start another one.
		drain(loader);
		loader.load(3, collect(results));
		waitForMainLooper(results, 2);

		assertEquals(2, results.size());
		// One put in total means the second delivery came from the cache rather than from a new
		// decode. Equal top-left pixels show it is the same icon.
		assertEquals(1, puts[0]);
		assertEquals(((BitmapDrawable) results.get(0)).getBitmap().getPixel(0, 0),
				((BitmapDrawable) results.get(1)).getBitmap().getPixel(0, 0));
	}

	/**
	 * -1 and 12 both lie outside the twelve icons. Neither may produce a callback, and once the
	 * thread is joined the loader's queue must be empty, so bad requests are not left queued.
	 */
	@Test
	public void indexOutsideTheIconsGetsNoCallback() throws Exception {
		IconLoader loader = new IconLoader(new LruDrawableCache(RuntimeEnvironment.getApplication()), RuntimeEnvironment.getApplication());
		List<Drawable> results = new ArrayList<Drawable>();
		loader.load(-1, collect(results));
		loader.load(12, collect(results));
		drain(loader);
		assertEquals(0, results.size());
		assertTrue(loader.queue.isEmpty());
	}

	/**
	 * The drawable is applied only when the view's tag equals the callback's index, and the tag is
	 * cleared afterwards. Index 2 against tag 5 leaves the view empty, and once the tag is cleared
	 * even index 5 is ignored. A view re-tagged for another index therefore drops late icons for
	 * its old one.
	 */
	@Test
	public void imageViewTakesOnlyTheIconItIsStillTaggedFor() {
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		Drawable drawable = new ColorDrawable(0xFF00FF00);

		view.setTag(Integer.valueOf(5));
		new ImageViewDrawableCallback(view, 2).onDrawableLoaded(drawable);
		assertNull(view.getDrawable());

		new ImageViewDrawableCallback(view, 5).onDrawableLoaded(drawable);
		assertSame(drawable, view.getDrawable());
		assertNull(view.getTag());

		// With the tag cleared, a later delivery for the same view is dropped.
		new ImageViewDrawableCallback(view, 5).onDrawableLoaded(new ColorDrawable(0xFFFF0000));
		assertSame(drawable, view.getDrawable());
	}

}
