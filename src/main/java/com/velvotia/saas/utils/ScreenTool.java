/*
 * Reads the default display's pixel size through the Activity's WindowManager into a small mutable
 * holder.
 */
package com.velvotia.saas.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/** 屏幕像素尺寸 */
public class ScreenTool {

	public static Screen getScreenPix(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return new Screen(dm.widthPixels, dm.heightPixels);
	}

	public static class Screen {
		public int widthPixels;
		public int heightPixels;

		public Screen(int widthPixels, int heightPixels) {
			this.widthPixels = widthPixels;
			this.heightPixels = heightPixels;
		}
	}
}
