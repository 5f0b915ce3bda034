/*
 * DrawableCache backed by Picasso's LruCache of bitmaps, keyed by the decimal string of the id.
 * put turns any drawable into a bitmap, rendering drawables that are not BitmapDrawables onto a
 * new canvas. get wraps the stored bitmap in a new BitmapDrawable using the resources of a weakly
 * held context.
 */
package com.mivorio.dev331365.app441966;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruDrawableCache implements DrawableCache {

	private final LruCache cache;
	private WeakReference contextRef = null;

	public LruDrawableCache(final Context context) {
		super();
		this.cache = new LruCache(context);
		this.contextRef = new WeakReference(context);
	}

	@Override
	public final Drawable get(final int id) {
		// Id 42 becomes key "42"; put and contains use the same key scheme.
		Bitmap retVal = this.cache.get(Integer.toString(id));
		Resources res = null;
		if (this.contextRef != null) {
			Context context = (Context) this.contextRef.get();
			if (context != null) {
				res = context.getResources();
			}
		}
		// Returns null when the bitmap is missing or the context has been collected, so a true
		// from contains does not guarantee a non-null result here.
		return (retVal == null || res == null) ? null : new BitmapDrawable(res, retVal);
	}

	@Override
	public final void put(int id, Drawable drawable) {
		Bitmap b = null;
		// Render to a bitmap if necessary
		if (drawable instanceof BitmapDrawable) {
			b = ((BitmapDrawable)drawable).getBitmap();
		} else {
			// Drawables with no intrinsic size, such as a color reporting -1, are drawn on a 1x1
			// bitmap.
			int width = drawable.getIntrinsicWidth();
			if (width <= 0)
				width = 1;
			int height = drawable.getIntrinsicHeight();
			if (height <= 0)
				height = 1;
			b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(b);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
		}
		// Put to cache
		if (b != null) {
			this.cache.set(Integer.toString(id), b);
		}
	}

	@Override
	public final boolean contains(int id) {
		// Depends only on the bitmap being present, not on a context being available for get.
		return this.cache.get(Integer.toString(id)) != null;
	}

}
