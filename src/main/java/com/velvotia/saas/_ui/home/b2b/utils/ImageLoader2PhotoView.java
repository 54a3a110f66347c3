/*
 * Singleton memory cache for decoded preview pictures, capped at one eighth of the heap limit and
 * measured by each bitmap's byte count. It also offers a static decoder that scales by width.
 */
package com.velvotia.saas._ui.home.b2b.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

/**
 * Memory cache of decoded pictures for the image preview pager, keyed by picture URL.
 */
public class ImageLoader2PhotoView {
	private static ImageLoader2PhotoView sInstance;
	private final LruCache<String, Bitmap> mMemoryCache;

	private ImageLoader2PhotoView() {
		mMemoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount();
			}
		};
	}

	public static synchronized ImageLoader2PhotoView getInstance() {
		if (sInstance == null) {
			sInstance = new ImageLoader2PhotoView();
		}
		return sInstance;
	}

	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		// Null keys or bitmaps are ignored, and a key already cached keeps its first bitmap.
		if (key != null && bitmap != null && mMemoryCache.get(key) == null) {
			mMemoryCache.put(key, bitmap);
		}
	}

	public Bitmap getBitmapFromMemoryCache(String key) {
		// A null key returns null instead of reaching the LruCache.
		return key == null ? null : mMemoryCache.get(key);
	}

	/** Decodes the file scaled down so that its width is not far above reqWidth. */
	public static Bitmap decodeSampledBitmapFromResource(String pathName, int reqWidth) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);
		int sample = 1;
		// Example: a 3000-pixel-wide file with reqWidth 1080 gives round(2.78) = 3. A non-positive
		// reqWidth or a narrower file decodes at full size.
		if (reqWidth > 0 && options.outWidth > reqWidth) {
			sample = Math.round((float) options.outWidth / reqWidth);
		}
		options.inSampleSize = sample;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(pathName, options);
	}
}
