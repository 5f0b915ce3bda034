/*
 * Only the end callback acts, and the start and repeat callbacks are empty. A repeating animation
 * therefore hides the view only once its final run ends.
 */
package com.mivorio.dev331365.app441966;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the animated view once its slide has ended.
 */
final class ViewAnimationListener implements Animation.AnimationListener {

	private final View view;

	ViewAnimationListener(final View view) {
		this.view = view;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// GONE, unlike INVISIBLE, also takes the view out of layout, so its siblings close the
		// gap.
		this.view.setVisibility(View.GONE);
	}

}
