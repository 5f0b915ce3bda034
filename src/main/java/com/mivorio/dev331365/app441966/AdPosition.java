package com.mivorio.dev331365.app441966;

/**
 * Where a panel sits in the content layout; DOWN and UP panels slide away after a delay.
 */
public enum AdPosition {
	NONE,
	UP,
	DOWN;
}
