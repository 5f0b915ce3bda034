/*
 * Robolectric tests run over the twelve Custompage222 activities named in PAGES, each with its
 * WebView at R.id.webView1. They cover the default asset page, the NAVIGATION_PAGE extra, saving
 * and restoring history, the refresh item and the load spinner, the back key, downloads,
 * geolocation and database quota, the first-start dialog, the action bar colour, and pausing and
 * resuming the WebView. Page classes are loaded by name from their number suffix. ShadowWebView
 * reports what each page passed to its WebView.
 */
package com.mivorio.dev331365.app441966;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageTest {

	/**
	 * Each entry is appended to Custompage222 to form both the class name and the asset folder.
	 * Entry 4, "155", is what HomeActivityTest's fifth cell opens.
	 */
	private static final String[] PAGES = { "137", "138", "139", "150", "155", "156", "157", "158", "159", "160", "163", "164" };
	/**
	 * Intent extra holding a path that the page appends to its own asset folder.
	 */
	private static final String NAVIGATION_PAGE = "com.mivorio.dev331365.app441966.NAVIGATION_PAGE";

	/**
	 * For example, "139" gives Custompage222139. asSubclass throws ClassCastException if that
	 * class is not an Activity.
	 */
	private static Class<? extends Activity> pageClass(final String number) throws ClassNotFoundException {
		return Class.forName("com.mivorio.dev331365.app441966.Custompage222" + number).asSubclass(Activity.class);
	}

	/**
	 * setup runs create through resume and visible, so the menu and any dialog already exist when
	 * the test looks. A null intent starts the page with no extras.
	 */
	private static Activity startPage(final String number, final Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity(pageClass(number), intent).setup().get();
	}

	private static WebView webViewOf(final Activity page) {
		return (WebView) page.findViewById(R.id.webView1);
	}

	private static ShadowWebView shadowWebViewOf(final Activity page) {
		return shadowOf(webViewOf(page));
	}

	/** What the WebView records when the default page, then a second one, has been shown. */
	private static void navigate(final WebView webView, final String number) {
		shadowOf(webView).pushEntryToHistory("file:///android_asset/Custompage222" + number + "/index.html");
		shadowOf(webView).pushEntryToHistory("file:///android_asset/Custompage222" + number + "/second.html");
	}

	/**
	 * The expected URL is the android_asset root plus the page's folder plus index.html. open
	 * throws IOException if that asset is not packaged.
	 */
	@Test
	public void everyPageLoadsItsOwnDefaultPage() throws Exception {
		for (String number : PAGES) {
			Activity page = startPage(number, null);
			assertEquals("file:///android_asset/Custompage222" + number + "/index.html", shadowWebViewOf(page).getLastLoadedUrl());
			// The asset that the URL names is shipped.
			page.getAssets().open("Custompage222" + number + "/index.html").close();
		}
	}

	/**
	 * The extra is appended to the page's own folder. For example, "/index.html" on 139 gives the
	 * asset path Custompage222139/index.html. An empty extra on 163 still loads index.html.
	 */
	@Test
	public void navigationExtraLoadsThatAssetPageAndAnEmptyOneFallsBack() throws Exception {
		Intent intent = new Intent().putExtra(NAVIGATION_PAGE, "/index.html");
		assertEquals("file:///android_asset/Custompage222139/index.html", shadowWebViewOf(startPage("139", intent)).getLastLoadedUrl());
		assertEquals("file:///android_asset/Custompage222156/index.html", shadowWebViewOf(startPage("156", intent)).getLastLoadedUrl());
		assertEquals("file:///android_asset/Custompage222160/index.html", shadowWebViewOf(startPage("160", intent)).getLastLoadedUrl());

		Intent empty = new Intent().putExtra(NAVIGATION_PAGE, "");
		assertEquals("file:///android_asset/Custompage222163/index.html", shadowWebViewOf(startPage("163", empty)).getLastLoadedUrl());
	}

	/**
	 * The saved Bundle must hold the view hierarchy state. After recreate, the new WebView must be
	 * back on second.html with history to go back to, so history survives recreation on every
	 * page.
	 */
	@Test
	public void recreatedPageRestoresItsSavedHistoryAndViewState() throws Exception {
		for (String number : PAGES) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(pageClass(number)).setup();
			navigate(webViewOf(controller.get()), number);
			Bundle saved = new Bundle();
			controller.saveInstanceState(saved);
			assertTrue(number, saved.containsKey("android:viewHierarchyState"));
			controller.recreate();
			WebView restored = webViewOf(controller.get());
			assertEquals("file:///android_asset/Custompage222" + number + "/second.html", restored.getUrl());
			assertTrue(restored.canGoBack());
		}
	}

	/**
	 * Clicking refresh must call reload exactly once. The page's WebViewClient is then driven by
	 * hand: after onPageStarted the view with id refresh in the decor is a ProgressBar, and after
	 * onPageFinished it is not.
	 */
	@Test
	public void refreshReloadsAndTheSpinnerShowsWhileAPageLoads() throws Exception {
		for (String number : PAGES) {
			Activity page = startPage(number, null);
			assertTrue(shadowOf(page).clickMenuItem(R.id.refresh));
			assertEquals(1, shadowWebViewOf(page).getReloadInvocations());

			WebView webView = webViewOf(page);
			View decor = page.getWindow().getDecorView();
			shadowWebViewOf(page).getWebViewClient().onPageStarted(webView, "file:///android_asset/x", null);
			assertTrue(number, decor.findViewById(R.id.refresh) instanceof ProgressBar);
			shadowWebViewOf(page).getWebViewClient().onPageFinished(webView, "file:///android_asset/x");
			assertFalse(number, decor.findViewById(R.id.refresh) instanceof ProgressBar);
		}
	}

	/**
	 * onPageStarted fires after create only, before start, resume and visible. The ProgressBar
	 * must still appear once the page is shown, so the loading state set early must carry through
	 * until the menu exists.
	 */
	@Test
	public void spinnerAskedForBeforeTheMenuShowsOnceItIsBuilt() throws Exception {
		ActivityController<Custompage222157> controller = Robolectric.buildActivity(Custompage222157.class).create();
		WebView webView = webViewOf(controller.get());
		shadowOf(webView).getWebViewClient().onPageStarted(webView, "file:///android_asset/x", null);
		controller.start().postCreate(null).resume().visible();
		assertTrue(controller.get().getWindow().getDecorView().findViewById(R.id.refresh) instanceof ProgressBar);
	}

	/**
	 * With one history entry behind, onKeyDown for BACK returns true and calls goBack once without
	 * finishing the page. A second press, sent down and then up through dispatchKeyEvent, leaves
	 * goBack at one call and finishes the page.
	 */
	@Test
	public void backWalksHistoryThenClosesThePage() throws Exception {
		for (String number : new String[] { "138", "158", "159" }) {
			Activity page = startPage(number, null);
			navigate(webViewOf(page), number);

			assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			assertEquals(1, shadowWebViewOf(page).getGoBackInvocations());
			assertFalse(page.isFinishing());

			page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertEquals(1, shadowWebViewOf(page).getGoBackInvocations());
			assertTrue(number, page.isFinishing());
		}
	}

	/**
	 * The DownloadListener must start an ACTION_VIEW intent whose data is the download URL. User
	 * agent, disposition, MIME type and length are not checked.
	 */
	@Test
	public void downloadLinkIsHandedToAViewer() throws Exception {
		for (String number : PAGES) {
			Activity page = startPage(number, null);
			shadowWebViewOf(page).getDownloadListener().onDownloadStart("https://example.org/file.zip", "agent", "attachment", "application/zip", 10L);
			Intent started = shadowOf(page).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(Uri.parse("https://example.org/file.zip"), started.getData());
		}
	}

	/**
	 * While geolocationEnabled is false the callback is never invoked, not even with a denial.
	 * Once the field is set by reflection, the prompt gets allow true and retain false. For the
	 * quota, an estimated size of 5000 (with quota 100 and total 100000) yields 10000, twice the
	 * estimate.
	 */
	@Test
	public void geolocationOnlyWhenEnabledAndQuotaIsTwiceTheEstimate() throws Exception {
		for (String number : PAGES) {
			Activity page = startPage(number, null);
			WebChromeClient chrome = shadowWebViewOf(page).getWebChromeClient();
			final List<String> granted = new ArrayList<String>();
			GeolocationPermissions.Callback callback = new GeolocationPermissions.Callback() {
				@Override
				public void invoke(String origin, boolean allow, boolean retain) {
					granted.add(origin + " " + allow + " " + retain);
				}
			};
			chrome.onGeolocationPermissionsShowPrompt("file://", callback);
			assertTrue(number, granted.isEmpty());
			ReflectionHelpers.setField(page, "geolocationEnabled", true);
			chrome.onGeolocationPermissionsShowPrompt("file://", callback);
			assertEquals("file:// true false", granted.get(0));

			final long[] quota = new long[1];
			chrome.onExceededDatabaseQuota("file://", "db", 100L, 5000L, 100000L, new WebStorage.QuotaUpdater() {
				@Override
				public void updateQuota(long newQuota) {
					quota[0] = newQuota;
				}
			});
			assertEquals(10000L, quota[0]);
		}
	}

	/**
	 * The preferences file and ShadowAlertDialog are reset first, so each pass is a first start.
	 * The first start must show a dialog titled Pages with startup_message and an OK button. A
	 * second start of the same page shows none, because StartupHelper has stored its flag.
	 */
	@Test
	public void startupDialogShowsOnTheFirstStartOnly() throws Exception {
		for (String number : new String[] { "137", "155", "163" }) {
			RuntimeEnvironment.getApplication().getSharedPreferences(StartupHelper.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
			ShadowAlertDialog.reset();
			startPage(number, null);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertEquals("Pages", shadowOf(dialog).getTitle().toString());
			assertEquals(RuntimeEnvironment.getApplication().getString(R.string.startup_message), shadowOf(dialog).getMessage().toString());
			assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

			ShadowAlertDialog.reset();
			startPage(number, null);
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
	}

	/**
	 * The expected colour is the entry at index actionbar_theme in actionbar_theme_colors, with 0
	 * if that entry has no colour. The framework's action_bar_container is found by id, and its
	 * mBackground, read by reflection, must be a ColorDrawable of that colour.
	 */
	@Test
	public void actionBarTakesTheConfiguredThemeColour() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int expected = res.obtainTypedArray(R.array.actionbar_theme_colors).getColor(res.getInteger(R.integer.actionbar_theme), 0);
		int containerId = Resources.getSystem().getIdentifier("action_bar_container", "id", "android");
		for (String number : PAGES) {
			Activity page = startPage(number, null);
			Object background = ReflectionHelpers.getField(page.getWindow().getDecorView().findViewById(containerId), "mBackground");
			assertEquals(number, expected, ((ColorDrawable) background).getColor());
		}
	}

	/**
	 * The content layout must hold a single child. Pausing and resuming the activity must pause
	 * and resume the WebView, and the controller then runs on through pause, stop and destroy.
	 */
	@Test
	public void pageHoldsOnlyItsWebViewAndPausesAndResumesIt() throws Exception {
		for (String number : new String[] { "139", "155", "164" }) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(pageClass(number)).setup();
			LinearLayout content = (LinearLayout) controller.get().findViewById(R.id.contentLayout);
			assertEquals(1, content.getChildCount());

			controller.pause();
			assertTrue(shadowWebViewOf(controller.get()).wasOnPauseCalled());
			controller.resume();
			assertTrue(shadowWebViewOf(controller.get()).wasOnResumeCalled());
			controller.pause().stop().destroy();
		}
	}

}
