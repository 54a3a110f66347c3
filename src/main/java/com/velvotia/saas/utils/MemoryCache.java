/*
 * Volley image cache backed by an LruCache keyed by URL, which evicts the least recently used
 * bitmaps once their total bytes pass the limit.
 */
package com.velvotia.saas.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/** Volley 图片内存缓存，容量为最大内存的 1/8 */
public class MemoryCache implements ImageLoader.ImageCache {
	private final LruCache<String, Bitmap> cache;

	public MemoryCache() {
		cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Entries are weighed in bytes, so the capacity is in bytes as well: a 256 MB heap
				// limit gives a 32 MB cache.
				return value.getByteCount();
			}
		};
	}

	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}
}
