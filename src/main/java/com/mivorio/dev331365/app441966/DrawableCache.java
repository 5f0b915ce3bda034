/*
 * Storage contract for drawables keyed by integer icon index, used by IconWorker to check, read
 * and store loaded icons.
 */
package com.mivorio.dev331365.app441966;

import android.graphics.drawable.Drawable;

public interface DrawableCache {

	public Drawable get(int id);
	public void put(int id, Drawable drawable);

	public boolean contains(int id);

}
