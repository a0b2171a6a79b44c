/*
 * Loads images into ImageViews off the main thread. loadImage checks the memory cache first; on a
 * miss it queues a task, and addTask pairs each task with one pool job that pops the newest queued
 * task (LIFO). A task downloads through DownImage, caches the bitmap and posts it to the main
 * thread, where the view's url tag decides whether it is still wanted.
 */
package com.melverio.jx.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.melverio.jx.cache.LruCacheImpl;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 异步图片加载: threadCount 个线程的线程池, 任务按 LIFO 顺序(最新的先加载)执行,
 * 内存缓存用 LruCacheImpl. ImageView 以 url 为 tag, 复用的 View 只显示它最后一次要求的图片.
 */
public class ImageLoaderNew {

    public enum Type {
        LIFO
    }

    private static ImageLoaderNew mInstance;

    private final LruCacheImpl mLruCache = new LruCacheImpl();
    private final LinkedList<Runnable> mTaskQueue = new LinkedList<Runnable>();
    private final ExecutorService mThreadPool;
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());

    private ImageLoaderNew(int threadCount, Type type) {
        mThreadPool = Executors.newFixedThreadPool(threadCount, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "ImageLoaderNew");
                t.setDaemon(true);
                return t;
            }
        });
    }

    /**
     * Only the first call's threadCount takes effect. Later arguments are ignored once the
     * instance exists.
     */
    public static ImageLoaderNew getInstance(int threadCount, Type type) {
        if (mInstance == null) {
            synchronized (ImageLoaderNew.class) {
                if (mInstance == null) {
                    mInstance = new ImageLoaderNew(threadCount, type);
                }
            }
        }
        return mInstance;
    }

    /**
     * 加载图片到 imageView. url 为空时不加载; 复用的 View 先清掉上一张图.
     */
    public void loadImage(String path, final ImageView imageView, boolean isFromNet) {
        final String url = path == null ? "" : path;
        // The tag is set before anything else, so an earlier pending load for this view fails the
        // tag check and is not shown.
        Object oldTag = imageView.getTag();
        imageView.setTag(url);
        Bitmap bitmap = mLruCache.get(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        // Only a view reused for a different url is cleared; reloading the same url keeps the
        // current image.
        if (oldTag != null && !url.equals(oldTag)) {
            imageView.setImageDrawable(null);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        addTask(new Runnable() {
            @Override
            public void run() {
                // Checked again because another task may have cached this url while this one
                // waited in the queue.
                Bitmap bm = mLruCache.get(url);
                if (bm == null) {
                    bm = DownImage.loadBitUrl(url);
                    mLruCache.put(url, bm);
                }
                if (bm == null) {
                    return;
                }
                final Bitmap result = bm;
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been rebound to another url during the download, and
                        // then it keeps the newer image.
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(result);
                        }
                    }
                });
            }
        });
    }

    private synchronized void addTask(Runnable task) {
        mTaskQueue.add(task);
        // One pool job per added task ensures every task is eventually taken, though a job may run
        // a newer task than the one it was submitted with.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                Runnable next = takeTask();
                if (next != null) {
                    next.run();
                }
            }
        });
    }

    /**
     * removeLast takes the most recently added task. Both methods hold the instance lock while
     * touching the list.
     */
    private synchronized Runnable takeTask() {
        if (mTaskQueue.isEmpty()) {
            return null;
        }
        return mTaskQueue.removeLast();
    }
}
