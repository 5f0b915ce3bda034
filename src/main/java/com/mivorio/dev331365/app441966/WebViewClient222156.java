/*
 * Couples a WebView's load callbacks to one Custompage222156. A started load sets the page's
 * showProgress flag and calls showRefreshProgress. A finished load clears the flag and calls
 * hideRefreshProgress.
 */
package com.mivorio.dev331365.app441966;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page's refresh spinner while a page loads.
 */
final class WebViewClient222156 extends WebViewClient {

	final Custompage222156 page;

	WebViewClient222156(final Custompage222156 page) {
		super();
		this.page = page;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// The flag changes first, so it already matches when showRefreshProgress runs.
		this.page.showProgress = true;
		this.page.showRefreshProgress();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		this.page.showProgress = false;
		this.page.hideRefreshProgress();
	}

}
