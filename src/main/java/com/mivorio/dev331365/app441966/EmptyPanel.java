/*
 * Panel that never shows anything: show returns false without touching the views, and the
 * inflation hooks report layout 0, refuse inflation and return false.
 */
package com.mivorio.dev331365.app441966;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class EmptyPanel extends AnimatedPanel {

	public EmptyPanel() {
		super();
	}

	@Override
	protected boolean canInflate() {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected boolean onViewInflated(Activity parent, View view) {
		return false;
	}

	@Override
	public boolean show(Activity parent, ViewGroup contentView, AdPosition adPos) {
		// Overriding show skips the base class null checks, inflation and animation scheduling
		// entirely.
		return false;
	}

}
