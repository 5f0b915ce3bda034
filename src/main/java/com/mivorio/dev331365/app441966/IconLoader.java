package com.mivorio.dev331365.app441966;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Loads icon drawables on a background thread.
 */
public final class IconLoader {

	final DrawableCache cache; // Cache
	/**
	 * Holds LoadRequest objects; IconWorker takes them from the front.
	 */
	final ArrayList queue;

	final Handler handler = new Handler();
	final IconWorker worker = new IconWorker(this);
	WeakReference contextRef = null;
	WeakReference iconsRef = null;
	private int iconsResId = 0;
	Thread thread = new Thread(worker);

	IconLoader(final DrawableCache cache, final Context context) {
		super();
		this.cache = cache;
		this.queue = new ArrayList();
		// The icon array is obtained eagerly; IconWorker reloads it through loadIcons once the
		// weak reference is cleared.
		this.iconsResId = R.array.activity_000_icons;
		this.contextRef = new WeakReference(context);
		final Resources res = context.getResources();
		if (res != null) {
			// Only weakly held, so it may be collected first; recycleIcons then does nothing.
			this.iconsRef = new WeakReference(res.obtainTypedArray(this.iconsResId));
		}
	}

	/**
	 * Queues the icon at iconIndex for callback. The worker drains the whole queue while holding
	 * its lock, so a queue found empty here means no worker will look at it again: start one.
	 */
	public final void load(final int iconIndex, final DrawableCallback callback) {
		LoadRequest request = new LoadRequest(this);
		request.iconIndex = iconIndex;
		request.callback = callback;
		synchronized (this.worker) {
			boolean wasEmpty = this.queue.isEmpty();
			this.queue.add(request);
			if (wasEmpty) {
				if (this.thread.getState() != Thread.State.NEW) {
					this.thread = new Thread(this.worker);
				}
				this.thread.start();
			}
		}
	}

	/**
	 * Releases held resources.
	 */
	public final void recycleIcons() {
		if (this.iconsRef != null) {
			TypedArray icons = (TypedArray)this.iconsRef.get();
			if (icons != null)
				icons.recycle();
		}
	}

	/**
	 * Recycles the current array before obtaining a new one; with a null res, iconsRef keeps
	 * pointing at the recycled array.
	 */
	public final void loadIcons(final Resources res) {
		recycleIcons();
		if (res != null) {
			this.iconsRef = new WeakReference(res.obtainTypedArray(this.iconsResId));
		}
	}

}
