/*
 * Rotates a view half a turn around its own centre over the given milliseconds and leaves it drawn
 * at 180 degrees; only the drawing is rotated, not the layout.
 */
package com.velvotia.saas.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/** 动画 */
public class AnimationUtil {

	/** 绕中心旋转 180 度并停留在结束位置 */
	public static void play180RotateAnimation(View view, long duration) {
		RotateAnimation anim = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(duration);
		anim.setFillAfter(true);
		view.startAnimation(anim);
	}
}
