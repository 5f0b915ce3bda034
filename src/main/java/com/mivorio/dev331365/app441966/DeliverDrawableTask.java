/*
 * Runnable that IconWorker posts to the loader's handler to hand a freshly loaded drawable to the
 * request's callback, on the handler's thread.
 */
package com.mivorio.dev331365.app441966;

import android.graphics.drawable.Drawable;

final class DeliverDrawableTask implements Runnable {

	final IconWorker worker;
	final LoadRequest request;
	final Drawable drawable;

	DeliverDrawableTask(final IconWorker worker, final LoadRequest request, final Drawable drawable) {
		this.worker = worker;
		this.request = request;
		this.drawable = drawable;
	}

	public final void run() {
		if (this.request.callback != null) {
			// Passes the captured drawable directly instead of reading it back from the cache as
			// DeliverCachedTask does.
			this.request.callback.onDrawableLoaded(this.drawable);
		}
	}

}
