/*
 * Keeps decoded Bitmaps in a support-library LruCache keyed by URL and sizes each entry by its
 * byte count; get and put both ignore null or empty URLs.
 */
package com.melverio.jx.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

public class LruCacheImpl implements ILruCache {

    private LruCache<String,Bitmap> lruCache;

    public LruCacheImpl(){
        long maxMemory = Runtime.getRuntime().maxMemory();
        // The budget is one eighth of the heap limit in bytes, e.g. a 256 MB limit gives 32 MB.
        long maxSize = maxMemory / 8;
        lruCache = new LruCache<String, Bitmap>((int) maxSize){
            @Override
            protected int sizeOf(String key, Bitmap value) {
               return value.getByteCount();
            }
        };
    }

    @Override
    public Bitmap get(String url) {
        return TextUtils.isEmpty(url) ? null : lruCache.get(url);
    }

    @Override
    public void put(String url, Bitmap bitmap) {
        if(!TextUtils.isEmpty(url) && bitmap != null) {
            // An existing entry is never replaced.
            if(lruCache.get(url) == null){
                lruCache.put(url,bitmap);
            }
        }
    }
}
