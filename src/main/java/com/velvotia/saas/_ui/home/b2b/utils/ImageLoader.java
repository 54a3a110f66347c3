/*
 * Each loadImage call records the path for the view and answers from the memory cache when it can.
 * Otherwise it queues a decode task plus one pool job that runs whichever queued task the order
 * picks. A decoded bitmap is cached, then posted to the main thread and shown only if the view
 * still wants that path.
 */
package com.velvotia.saas._ui.home.b2b.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads local picture files into ImageViews on a thread pool, scaled down to the view size and
 * kept in a memory cache. With LIFO the most recently requested picture is decoded first.
 */
public class ImageLoader {
	public enum Type { FIFO, LIFO }

	/**
	 * The first getInstance call fixes threadCount and type; later arguments are ignored.
	 */
	private static ImageLoader sInstance;
	private final LruCache<String, Bitmap> mCache;
	private final ExecutorService mPool;
	private final LinkedList<Runnable> mTasks = new LinkedList<Runnable>();
	private final Type mType;
	private final Handler mUiHandler = new Handler(Looper.getMainLooper());
	/** Path last requested per view, so a recycled view only shows its newest picture. */
	private final Map<ImageView, String> mTargets = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	private ImageLoader(int threadCount, Type type) {
		mType = type;
		mPool = Executors.newFixedThreadPool(threadCount);
		// The limit is one eighth of the heap limit, in bytes as sizeOf counts them.
		mCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	public static synchronized ImageLoader getInstance(int threadCount, Type type) {
		if (sInstance == null) {
			sInstance = new ImageLoader(threadCount, type);
		}
		return sInstance;
	}

	public void loadImage(final String path, final ImageView imageView) {
		mTargets.put(imageView, path);
		Bitmap cached = mCache.get(path);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		synchronized (mTasks) {
			mTasks.add(new Runnable() {
				@Override
				public void run() {
					final Bitmap bm = decode(path, imageView);
					if (bm == null) {
						return;
					}
					mCache.put(path, bm);
					mUiHandler.post(new Runnable() {
						@Override
						public void run() {
							// A view reused for another path keeps the newer picture.
							if (path.equals(mTargets.get(imageView))) {
								imageView.setImageBitmap(bm);
							}
						}
					});
				}
			});
		}
		// Jobs match tasks by count, not by identity: after requests a, b, c with LIFO, the first
		// free worker decodes c.
		mPool.execute(new Runnable() {
			@Override
			public void run() {
				Runnable task;
				synchronized (mTasks) {
					task = mType == Type.LIFO ? mTasks.pollLast() : mTasks.pollFirst();
				}
				if (task != null) {
					task.run();
				}
			}
		});
	}

	private static Bitmap decode(String path, ImageView imageView) {
		DisplayMetrics dm = imageView.getContext().getResources().getDisplayMetrics();
		// A view that is not laid out yet has size 0, so the screen size is the target.
		int w = imageView.getWidth() > 0 ? imageView.getWidth() : dm.widthPixels;
		int h = imageView.getHeight() > 0 ? imageView.getHeight() : dm.heightPixels;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		// Doubles while the next halving still meets the target in both dimensions: 4000x3000 into
		// 500x500 stops at 4, giving 1000x750.
		while (opts.outWidth / (sample * 2) >= w && opts.outHeight / (sample * 2) >= h) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}
}
