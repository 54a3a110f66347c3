/*
 * Binds the three views of AddV_VPActivity's layout into its fields and clears them again. inject
 * looks up each id with findRequiredView, casts the view to the field's widget type with castView
 * and assigns it; the quoted field name labels the error when the layout lacks the id or the type
 * does not match. No click listeners are set here, because the activity attaches its own in
 * initListener.
 */
package com.velvotia.saas._ui.p_center.addv.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class AddV_VPActivity$$ViewInjector<T extends AddV_VPActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_addv_vp_return, "field 'backAddvVpReturn'");
    target.backAddvVpReturn = (LinearLayout) finder.castView(view, R.id.back_addv_vp_return, "field 'backAddvVpReturn'");
    view = finder.findRequiredView(source, R.id.rl_delete_btn_addv_vp, "field 'rlDelete'");
    target.rlDelete = (RelativeLayout) finder.castView(view, R.id.rl_delete_btn_addv_vp, "field 'rlDelete'");
    view = finder.findRequiredView(source, R.id.viewpager_addv_vp, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewpager_addv_vp, "field 'viewPager'");
  }

  /**
   * Nulls every bound field so the activity stops referencing its views after unbinding.
   */
  @Override public void reset(T target) {
    target.backAddvVpReturn = null;
    target.rlDelete = null;
    target.viewPager = null;
  }
}
