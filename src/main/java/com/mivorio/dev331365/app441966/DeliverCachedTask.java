/*
 * Runnable posted by IconWorker to the loader's handler; it re-reads a cached drawable by icon
 * index and hands it to the request's callback, skipping a null callback or a cache miss.
 */
package com.mivorio.dev331365.app441966;

import android.graphics.drawable.Drawable;

final class DeliverCachedTask implements Runnable {

	final IconWorker worker;
	final LoadRequest request;

	DeliverCachedTask(final IconWorker worker, final LoadRequest request) {
		this.worker = worker;
		this.request = request;
	}

	public final void run() {
		if (this.request.callback != null) {
			// Read when the task runs, not when it was posted, so an entry gone by then is simply
			// not delivered.
			Drawable d = this.worker.loader.cache.get(this.request.iconIndex);
			if (d != null) {
				this.request.callback.onDrawableLoaded(d);
			}
		}
	}

}
