/*
 * Binds SettingActivity's layout views to its fields for ButterKnife and sends row clicks back to
 * the activity. inject looks up nine views by id in the given source and casts each into the
 * matching field. It gives the seven clickable rows a DebouncingOnClickListener that calls
 * target.onClick with the clicked view. reset later nulls the same nine fields, so the activity
 * may only use these fields between the two calls.
 */
package com.velvotia.saas._ui.p_center;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class SettingActivity$$ViewInjector<T extends com.velvotia.saas._ui.p_center.SettingActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required: if a view is missing from the layout, the Finder fails, and the
   * quoted field and method text is used in its message. Views are bound in a fixed order, and
   * each clickable row gets its listener right after its field is set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_more_settings_cache, "field 'll_more_settings_cache' and method 'onClick'");
    target.ll_more_settings_cache = finder.castView(view, R.id.ll_more_settings_cache, "field 'll_more_settings_cache'");
    // The debouncing listener ignores a click that arrives right after another one, so a fast
    // double tap calls onClick once. Every row shares the single onClick, which tells rows apart
    // by view id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // tv_cache is bound as a field only and gets no click listener; the activity writes the cache
    // size into it.
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'tv_cache'");
    target.tv_cache = finder.castView(view, R.id.tv_cache, "field 'tv_cache'");
    view = finder.findRequiredView(source, R.id.ll_change_password, "field 'll_ChangePassword' and method 'onClick'");
    target.ll_ChangePassword = finder.castView(view, R.id.ll_change_password, "field 'll_ChangePassword'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_information_out, "field 'll_out' and method 'onClick'");
    target.ll_out = finder.castView(view, R.id.ll_information_out, "field 'll_out'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_information_order_address, "field 'll_OrderAddress' and method 'onClick'");
    target.ll_OrderAddress = finder.castView(view, R.id.ll_information_order_address, "field 'll_OrderAddress'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_addv, "field 'll_addv' and method 'onClick'");
    target.ll_addv = finder.castView(view, R.id.ll_addv, "field 'll_addv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_more_linear_feedback, "field 'll_MoreLinearFeedback' and method 'onClick'");
    target.ll_MoreLinearFeedback = finder.castView(view, R.id.ll_more_linear_feedback, "field 'll_MoreLinearFeedback'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_update, "field 'll_update' and method 'onClick'");
    target.ll_update = finder.castView(view, R.id.ll_update, "field 'll_update'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This is the last binding. Like tv_cache, tv_version is display-only, so it has no listener.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
  }

  /**
   * Nulls the same nine fields that inject set. The click listeners on the views themselves are
   * left in place.
   */
  @Override public void reset(T target) {
    target.ll_more_settings_cache = null;
    target.tv_cache = null;
    target.ll_ChangePassword = null;
    target.ll_out = null;
    target.ll_OrderAddress = null;
    target.ll_addv = null;
    target.ll_MoreLinearFeedback = null;
    target.ll_update = null;
    target.tv_version = null;
  }
}
