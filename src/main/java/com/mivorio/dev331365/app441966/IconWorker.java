/*
 * Background runnable for IconLoader that drains the shared request queue while holding its own
 * lock, the same lock IconLoader.load takes when it adds requests. Cached icons are redelivered
 * through DeliverCachedTask. Other icons are read from the loader's TypedArray, which is reloaded
 * from the context's resources if its weak reference was cleared, then stored in the cache and
 * delivered through DeliverDrawableTask. Both delivery paths post to the loader's handler, so
 * callbacks run on that handler's thread rather than on this one.
 */
package com.mivorio.dev331365.app441966;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconWorker implements Runnable {
    final IconLoader loader;

    IconWorker(IconLoader loader) {
        this.loader = loader;
    }

    /**
     * Icon loader background thread function.
     */
    @Override
    public final void run() {
        LoadRequest r;
        // Holding the lock for the whole drain stops load from adding while the loop runs, so a
        // request that arrives after the queue empties finds it empty and starts a new thread.
        synchronized (this) {
            while (this.loader.queue.size() > 0) {
                r = (LoadRequest) this.loader.queue.remove(0);
                if (r != null) {
                    // Both checks are needed: contains only tests for the bitmap, while get also
                    // needs a live context's Resources, so get may still return null and fall
                    // through to a fresh load.
                    if (this.loader.cache.contains(r.iconIndex) &&
                            this.loader.cache.get(r.iconIndex) != null) {
                        this.loader.handler.post(new DeliverCachedTask(this, r));
                    } else {
                        Context context = null;
                        if (this.loader.contextRef != null) {
                            context = (Context) this.loader.contextRef.get();
                        }
                        TypedArray iconArray = null;
                        if (this.loader.iconsRef != null) {
                            iconArray = (TypedArray) this.loader.iconsRef.get();
                        }
                        // Initialize icon array if necessary
                        if (iconArray == null && context != null) {
                            // loadIcons recycles the old array and obtains a new one, here on the
                            // worker thread.
                            this.loader.loadIcons(context.getResources());
                            if (this.loader.iconsRef != null) {
                                iconArray = (TypedArray) this.loader.iconsRef.get();
                            }
                        }
                        // Do the work
                        if (context != null && iconArray != null && r != null &&
                                r.iconIndex >= 0 && r.iconIndex < 16777215 &&
                                r.iconIndex < iconArray.length()) {
                            try {
                                // A null drawable or a Resources.NotFoundException drops the
                                // request silently, and no callback runs.
                                Drawable imageDraw = iconArray.getDrawable(r.iconIndex);
                                if (imageDraw != null) {
                                    this.loader.cache.put(r.iconIndex, imageDraw);
                                    this.loader.handler.post(new DeliverDrawableTask(this, r, imageDraw));
                                }
                            } catch (Resources.NotFoundException nfe) {
                                // Ignored
                            }
                        }
                    }
                }
            }
        }
    }
}
