/*
 * Adding 0.5 before truncation rounds positive values: 3dp at density 1.5 is 4.5, which gives 5px.
 */
package com.velvotia.saas.utils;

import android.content.Context;

/** dp 与 px 换算 */
public class DensityUtil {

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
