/*
 * Clicks on the tab row's children and static showThridPage calls both go through showTab, which
 * replaces the content container's fragment and then passes the chosen child's tag to the
 * listener.
 */
package com.velvotia.saas._ui.sysmain;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 主页底部标签切换：tabLinear 的第 i 个子项对应 fragments 第 i 项，点击后替换内容区。
 * showThridPage 供其他页面切换当前主页的标签。
 */
public class Sysmain_FragmentTabAdapter implements View.OnClickListener {
	/**
	 * The most recently built adapter; showThridPage acts on it until another adapter replaces it.
	 */
	private static Sysmain_FragmentTabAdapter current;
	private final FragmentActivity activity;
	private final List<Fragment> fragments;
	private final int contentId;
	private final LinearLayout tabLinear;
	/**
	 * -1 until the constructor shows tab 0, so that first call is not skipped as a repeat.
	 */
	private int currentTab = -1;
	private OnRgsExtraCheckedChangedListener listener;

	public Sysmain_FragmentTabAdapter(FragmentActivity activity, List<Fragment> fragments, int contentId, LinearLayout tabLinear) {
		this.activity = activity;
		this.fragments = fragments;
		this.contentId = contentId;
		this.tabLinear = tabLinear;
		for (int i = 0; i < tabLinear.getChildCount(); i++) {
			tabLinear.getChildAt(i).setOnClickListener(this);
		}
		current = this;
		showTab(0);
	}

	/** 切换到主页的第 index 个标签 */
	public static void showThridPage(int index) {
		if (current != null && !current.activity.isFinishing()) {
			current.showTab(index);
		}
	}

	@Override
	public void onClick(View v) {
		showTab(tabLinear.indexOfChild(v));
	}

	private void showTab(int index) {
		// Indices outside the fragment list and the tab already shown are ignored; e.g.
		// indexOfChild returns -1 for a view not in the row.
		if (index < 0 || index >= fragments.size() || index == currentTab) {
			return;
		}
		currentTab = index;
		// commitAllowingStateLoss lets the commit go ahead after the activity has saved its state
		// instead of throwing.
		activity.getSupportFragmentManager().beginTransaction().replace(contentId, fragments.get(index)).commitAllowingStateLoss();
		notifyTab();
	}

	private void notifyTab() {
		// Fires only when the current tab has a matching child with a tag; with more fragments
		// than children the listener stays silent for the extra ones.
		if (listener != null && currentTab < tabLinear.getChildCount() && tabLinear.getChildAt(currentTab).getTag() != null) {
			listener.OnRgsExtraCheckedChanged(tabLinear.getChildAt(currentTab).getTag().toString());
		}
	}

	public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener listener) {
		this.listener = listener;
		// Reports the current tab at once, since tab 0 was shown before any listener could be set.
		notifyTab();
	}

	public interface OnRgsExtraCheckedChangedListener {
		void OnRgsExtraCheckedChanged(String tag);
	}
}
