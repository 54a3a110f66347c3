/*
 * Copies the two views that More_Settings marks with @InjectView into its fields by id, casting
 * each to the field's type, and reset sets both fields back to null.
 */
package com.velvotia.saas._ui.p_center.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class More_Settings$$ViewInjector<T extends More_Settings> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent and names the quoted field in its error.
    view = finder.findRequiredView(source, R.id.more_settings_cache_result, "field 'tv_cache'");
    target.tv_cache = finder.castView(view, R.id.more_settings_cache_result, "field 'tv_cache'");
    view = finder.findRequiredView(source, R.id.more_settings_notice_checkbox, "field 'cb_notice'");
    target.cb_notice = finder.castView(view, R.id.more_settings_notice_checkbox, "field 'cb_notice'");
  }

  @Override public void reset(T target) {
    target.tv_cache = null;
    target.cb_notice = null;
  }
}
