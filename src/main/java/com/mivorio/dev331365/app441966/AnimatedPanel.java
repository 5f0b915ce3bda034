/*
 * Base for panels that inflate a subclass-supplied layout into a host view group. For DOWN or UP
 * positions, when AnimationPolicy allows it, the panel schedules a half-second slide by its own
 * height 20 seconds later. Subclasses decide whether inflation happens (canInflate) and which
 * layout is used (getLayoutId), and they get a hook after inflation (onViewInflated). onAttach,
 * onResume and onPause are empty hooks for overrides.
 */
package com.mivorio.dev331365.app441966;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;

public abstract class AnimatedPanel {

	PanelHost host;
	private boolean animating = false;
	boolean added = false;

	protected void onAttach(final Activity activity) {
		// Override if needed
	}

	public boolean show(final Activity parent, final ViewGroup contentView, final AdPosition adPos) {
		boolean retVal = false;
		// Returns false when parent or contentView is null, when canInflate is false, or when
		// inflation yields no view. Once a view exists, adPos must be non-null, because a switch
		// on a null enum throws NullPointerException.
		if (parent != null && contentView != null) {
			LayoutInflater inflater = parent.getLayoutInflater();
			int layoutId = getLayoutId();
			View view = null;
			if (canInflate() && inflater != null) {
				// Inflated with a null root, so the XML root's layout params are not applied and
				// addView supplies default ones.
				view = inflater.inflate(layoutId, null);
				if (view != null) {
					onViewInflated(parent, view);
				}
			}
			if (view != null) {
				contentView.addView(view);
				Handler handler;
				TranslateAnimation animation;
				switch (adPos) {
				case DOWN:
					if (AnimationPolicy.isEnabled(parent) == false) {
						break;
					}
					handler = new Handler();
					// The view moves on the Y axis from 0 to 1.0 of its own height, sliding down
					// by its full height; the UP case uses -1.0 to slide up.
					animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
					animation.setDuration(500);
					animation.setInterpolator(new AccelerateInterpolator(1.0f));
					animation.setAnimationListener(new ViewAnimationListener(view));
					// Runs after 20000 ms; AnimationStarter holds the view weakly and skips the
					// animation if the view has been collected or is GONE by then.
					handler.postDelayed(new AnimationStarter(view, animation), 20000L); // time in ms

					retVal = true;
					break;
				case UP:
					if (AnimationPolicy.isEnabled(parent) == false) {
						break;
					}
					handler = new Handler();
					animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
					animation.setDuration(500);
					animation.setInterpolator(new AccelerateInterpolator(1.0f));
					animation.setAnimationListener(new ViewAnimationListener(view));
					handler.postDelayed(new AnimationStarter(view, animation), 20000L); // time in ms

					retVal = true;
					break;
				}
				// The result is true whenever a view was added, whatever adPos and the animation
				// policy are.
				retVal = true;
			}

		}
		return retVal;
	}

	protected void onResume(final Activity activity) {
		// Override if needed
	}

	protected void onPause(final Activity activity) {
		// Override if needed
	}

	protected abstract boolean canInflate();

	protected abstract int getLayoutId();

	protected abstract boolean onViewInflated(Activity activity, View view);

}
