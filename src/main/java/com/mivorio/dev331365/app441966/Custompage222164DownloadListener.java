/*
 * Turns each download that its page's WebView starts into an ACTION_VIEW intent for the URL, and
 * starts that intent through the page.
 */
package com.mivorio.dev331365.app441966;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download to whichever app views its URL.
 */
final class Custompage222164DownloadListener implements DownloadListener {

	final Custompage222164 page;

	Custompage222164DownloadListener(final Custompage222164 page) {
		super();
		this.page = page;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// Only the URL is used; the user agent, content disposition, MIME type and length are
		// ignored.
		this.page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

}
