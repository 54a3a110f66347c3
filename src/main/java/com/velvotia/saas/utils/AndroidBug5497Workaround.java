/*
 * Puts a global-layout listener on the first child of the activity's content frame. Each time the
 * visible window height changes, the child's height is set to that visible height when more than a
 * quarter of the root view is hidden, and back to MATCH_PARENT otherwise.
 */
package com.velvotia.saas.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/** 全屏/沉浸式界面软键盘弹出时，按可见区域调整内容高度，避免输入框被遮挡 */
public class AndroidBug5497Workaround {
	private final View child;
	private final ViewGroup.LayoutParams params;
	private int usableHeightPrevious;

	public static void assistActivity(Activity activity) {
		new AndroidBug5497Workaround(activity);
	}

	private AndroidBug5497Workaround(Activity activity) {
		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
		// The content view must already be set, or the child is null.
		child = content.getChildAt(0);
		params = child.getLayoutParams();
		child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				resize();
			}
		});
	}

	private void resize() {
		Rect r = new Rect();
		child.getWindowVisibleDisplayFrame(r);
		int usable = r.bottom - r.top;
		// Acting only on a change keeps the layout pass that follows its own requestLayout from
		// resizing again.
		if (usable != usableHeightPrevious && usable > 0) {
			int full = child.getRootView().getHeight();
			int diff = full - usable;
			// Example: root 1920, visible 1100: 820 is hidden and 820 > 480, so the height becomes
			// 1100.
			params.height = diff > full / 4 ? full - diff : ViewGroup.LayoutParams.MATCH_PARENT;
			child.requestLayout();
			usableHeightPrevious = usable;
		}
	}
}
