/*
 * Starts screens for the app: start hands a ready intent to HookManager, while launch resolves a
 * class name within the package. For an Activity subclass, launch builds a CLEAR_TOP intent; for
 * any other class it makes an instance and invokes its runIntent methods by reflection. Both
 * intent paths call HookManager.reset before HookManager.execute with an IntentStarter.
 */
package com.mivorio.dev331365.app441966;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ActivityLauncher {

	public static void start(final Activity parent, final Intent launchIntent) {
		HookManager.reset();
		HookManager.execute(parent, new IntentStarter(parent, launchIntent));
	}

	public static void launch(final Activity parent, final String className, final String iconTitle) {
		// className is relative to the package, e.g. package com.x and name Main resolve to
		// com.x.Main.
		String fullClassName = parent.getPackageName() + "." + className;
		try {
			Class<?> clazz = Class.forName(fullClassName);
			if (Activity.class.isAssignableFrom(clazz)) {
				Intent intent = new Intent(parent, clazz);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				HookManager.reset();
				HookManager.execute(parent, new IntentStarter(parent, intent));
			} else {
				// Needs an accessible no-argument constructor, otherwise the exception is caught
				// below and nothing happens. Every declared method named runIntent is invoked with
				// parent, and exceptions thrown inside it are swallowed.
				Object runObj = clazz.newInstance();
				Method[] methods = clazz.getDeclaredMethods();
				for (Method method : methods) {
					if (method.getName().equals("runIntent")) {
						try {
							method.invoke(runObj, parent);
						} catch (InvocationTargetException e) {
							// Ignored
						}
					}
				}
			}
		} catch (ClassNotFoundException e) {
			final String fmtTmpl = "Unknown class '%s' for '%s' activity.";
			String message = String.format(fmtTmpl, fullClassName, iconTitle);
		} catch (InstantiationException e) {
			// Ignored
		} catch (IllegalAccessException e) {
			// Ignored
		}
	}

}
