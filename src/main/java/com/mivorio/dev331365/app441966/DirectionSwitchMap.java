/*
 * Maps each AdPosition ordinal to a case number (DOWN 1, UP 2, NONE 3) and leaves 0 for any other
 * constant.
 */
package com.mivorio.dev331365.app441966;

final class DirectionSwitchMap {
	static final int[] SWITCH_TABLE = new int[AdPosition.values().length];

	static {
		// Swallowing NoSuchFieldError lets a constant that is absent at run time leave its slot at
		// 0 instead of failing class initialization.
		try {
			SWITCH_TABLE[AdPosition.DOWN.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) {
		}
		try {
			SWITCH_TABLE[AdPosition.UP.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) {
		}
		try {
			SWITCH_TABLE[AdPosition.NONE.ordinal()] = 3;
		}
		catch (NoSuchFieldError e) {
		}
	}
}
