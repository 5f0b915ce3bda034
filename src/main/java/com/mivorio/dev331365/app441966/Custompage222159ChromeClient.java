package com.mivorio.dev331365.app441966;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

final class Custompage222159ChromeClient extends WebChromeClient {

	final Custompage222159 page;

	Custompage222159ChromeClient(final Custompage222159 page) {
		super();
		this.page = page;
	}

	@Override
	public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
		// Grants twice the estimate; the current quota is not considered.
		quotaUpdater.updateQuota(2L * estimatedDatabaseSize);
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// Allows the request without retaining it; when disabled the callback is never invoked.
		if (this.page.geolocationEnabled) {
			callback.invoke(origin, true, false);
		}
	}

}
