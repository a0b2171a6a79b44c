/*
 * Callback that receives a Bitmap once one has been fetched.
 */
package com.melverio.jx.cache;

import android.graphics.Bitmap;

public interface OnBitmapFetchListener {
    void onFetch(Bitmap bitmap);
}
