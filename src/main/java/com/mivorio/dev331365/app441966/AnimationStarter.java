package com.mivorio.dev331365.app441966;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * A runnable for starting animations, smart enough to
 * ignore the request if the animated view has been 
 * garbage collected or made invisible.
 */
final class AnimationStarter implements Runnable {

	/**
	 * Held weakly so a pending delayed post does not keep the view alive.
	 */
	private final WeakReference viewRef;
	private final Animation animation;

	public AnimationStarter(final View view, final Animation animation) {
		this.viewRef = new WeakReference(view);
		this.animation = animation;
	}

	/**
	 * Runs later on the handler's thread; skips collected or GONE views, but INVISIBLE views still
	 * animate.
	 */
	public final void run() {
		View view = (View) this.viewRef.get();
		// Bail if the view has already been garbage collected
		if (view == null || this.animation == null)
			return;
		// Bail if the view is no longer visible
		if (view.getVisibility() == View.GONE)
			return;
		// Start the animation
		view.startAnimation(this.animation);
	}

}
