package com.mivorio.dev331365.app441966;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Builds the startup dialog: the app's name, a short message and an OK button.
 */
final class DialogFactory {

	private DialogFactory() {
	}

	static Dialog createDialog(final Activity activity) {
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(R.string.startup_message)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}

}
