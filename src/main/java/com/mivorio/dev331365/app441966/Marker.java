/*
 * Empty final class with a package-private constructor, so code outside this package cannot
 * construct it.
 */
package com.mivorio.dev331365.app441966;

public final class Marker
{

	Marker() {	
	}
}
