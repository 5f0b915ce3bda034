package com.mivorio.dev331365.app441966;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Looks drawables up by their resource name, e.g. "button_grid".
 */
final class IconLookup {

	/**
	 * Returns null when the app has no drawable of that name.
	 */
	final Drawable getIcon(final Context context, final String name) {
		Resources res = context.getResources();
		int id = res.getIdentifier(name, "drawable", context.getPackageName());
		return id == 0 ? null : res.getDrawable(id);
	}

}
