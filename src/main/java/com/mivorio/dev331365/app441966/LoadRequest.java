package com.mivorio.dev331365.app441966;

/**
 * One queued icon load; with a null callback the result is never delivered.
 */
final class LoadRequest {
    final IconLoader loader;
    public int iconIndex; // icon positional index in array res
    public DrawableCallback callback;

    LoadRequest(IconLoader loader) {
        this.loader = loader;
    }
}
