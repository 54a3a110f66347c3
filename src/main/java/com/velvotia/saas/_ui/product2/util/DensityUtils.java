package com.velvotia.saas._ui.product2.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen size and dp to pixel conversion. */
public class DensityUtils {

	public static int dipTopx(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Returns {width, height} of the screen in pixels. */
	public static int[] getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}
}
