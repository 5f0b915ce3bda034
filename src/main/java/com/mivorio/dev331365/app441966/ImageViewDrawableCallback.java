/*
 * Callback that sets a loaded drawable on an ImageView only if the view still exists and its tag
 * is still the Integer resId given at construction. It then clears the tag, so later deliveries
 * for that id are ignored.
 */
package com.mivorio.dev331365.app441966;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewDrawableCallback implements DrawableCallback {

	private final SoftReference viewRef;
	private final int resId;

	public ImageViewDrawableCallback(final ImageView view, final int resId) {
		this.viewRef = new SoftReference(view);
		this.resId = resId;
	}

	@Override
	public final void onDrawableLoaded(final Drawable drawable) {
		ImageView imageView = (ImageView) this.viewRef.get();
		if (imageView == null)
			return;
		// Ensure the tag is the same as when we called load
		Object tag = imageView.getTag();
		if (tag == null)
			return;
		if (tag instanceof Integer) {
			// The tag is unboxed for the comparison, so tag 7 matches resId 7; a tag that is not
			// an Integer is skipped.
			if (((Integer)tag) == this.resId) {
				imageView.setTag(null);
				imageView.setImageDrawable(drawable);
			}
		}
	}

}
