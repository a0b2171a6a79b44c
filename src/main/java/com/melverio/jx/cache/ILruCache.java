/*
 * Contract for a Bitmap cache keyed by URL strings.
 */
package com.melverio.jx.cache;

import android.graphics.Bitmap;

public interface ILruCache {
    Bitmap get(String url);

    void put(String url, Bitmap bitmap);
}
