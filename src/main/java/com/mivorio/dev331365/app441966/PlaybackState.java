/*
 * Four playback states declared in a fixed order that sets their ordinals, Stopped 0 through
 * Paused 3.
 */
package com.mivorio.dev331365.app441966;

enum PlaybackState {
	Stopped,
	Preparing,
	Playing,
	Paused;
}
