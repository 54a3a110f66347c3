/*
 * Binds the four views of FragmentClassfy from its inflated layout into the fragment's fields, and
 * routes clicks on the cancel and confirm buttons to the fragment's single OnClick method. reset
 * clears the same four fields. inject must run before the fragment touches any of these fields,
 * because each lookup is required and fails when the id is absent from the layout.
 */
package com.velvotia.saas.ui.cable.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aigestudio.wheelpicker.WheelPicker;
import com.velvotia.saas.R;

public class FragmentClassfy$$ViewInjector<T extends com.velvotia.saas.ui.cable.fragment.FragmentClassfy> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wheel, "field 'mWheel'");
    target.mWheel = (WheelPicker) finder.castView(view, R.id.wheel, "field 'mWheel'");
    view = finder.findRequiredView(source, R.id.wheel_btn_layout, "field 'mWheelBtnLayout'");
    target.mWheelBtnLayout = (RelativeLayout) finder.castView(view, R.id.wheel_btn_layout, "field 'mWheelBtnLayout'");
    view = finder.findRequiredView(source, R.id.cancle_wheel, "field 'mCancel' and method 'OnClick'");
    target.mCancel = (TextView) finder.castView(view, R.id.cancle_wheel, "field 'mCancel'");
    // Both buttons get the same handler, so OnClick tells them apart by view id. The debouncing
    // listener ignores rapid repeat taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ok_wheel, "field 'mSure' and method 'OnClick'");
    target.mSure = (TextView) finder.castView(view, R.id.ok_wheel, "field 'mSure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Drops the fragment's references to the views once its view is torn down. The click listeners
   * stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.mWheel = null;
    target.mWheelBtnLayout = null;
    target.mCancel = null;
    target.mSure = null;
  }
}
