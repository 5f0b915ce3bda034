/*
 * Holds one shared Marker, created when MarkerHolder is first initialized.
 */
package com.mivorio.dev331365.app441966;

final class MarkerHolder {
    public static final Marker MARKER = new Marker();
}
