/*
 * Receiver of a loaded drawable; IconWorker's delivery tasks call it through the loader's handler.
 */
package com.mivorio.dev331365.app441966;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {

	public void onDrawableLoaded(final Drawable drawable);

}
