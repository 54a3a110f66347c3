package com.velvotia.saas._ui.cart;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/** Loads the dialogs' show/hide animations from anim resources. */
public class OptAnimationLoader {
	public static Animation loadAnimation(Context context, int id) {
		return AnimationUtils.loadAnimation(context, id);
	}
}
