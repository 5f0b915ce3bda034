package com.mivorio.dev331365.app441966;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts an intent from the activity that asked for it.
 */
final class IntentStarter implements Runnable {

	final Activity parent;
	final Intent intent;

	IntentStarter(final Activity parent, final Intent intent) {
		this.parent = parent;
		this.intent = intent;
	}

	public final void run() {
		this.parent.startActivity(this.intent);
	}

}
