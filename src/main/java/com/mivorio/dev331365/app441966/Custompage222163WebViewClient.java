/*
 * Passes the WebView's load callbacks on to the page. A load start sets progressRequested and
 * shows progress, and a load finish clears the flag and hides progress.
 */
package com.mivorio.dev331365.app441966;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page's refresh spinner while a page loads.
 */
final class Custompage222163WebViewClient extends WebViewClient {

	final Custompage222163 page;

	Custompage222163WebViewClient(final Custompage222163 page) {
		super();
		this.page = page;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// The flag is set before showProgress runs, so that call already sees true.
		this.page.progressRequested = true;
		this.page.showProgress();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The flag is cleared before hideProgress runs, so that call already sees false.
		this.page.progressRequested = false;
		this.page.hideProgress();
	}

}
