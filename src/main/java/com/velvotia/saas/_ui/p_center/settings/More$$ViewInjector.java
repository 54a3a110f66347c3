/*
 * Binds the three required views of the settings screen to the target's fields by resource id, and
 * clears them again. inject looks up each id in the source, casts the view to the field's widget
 * type and stores it on the target; a missing view or a wrong type fails at that lookup, with the
 * field name in the message. reset sets the same three fields back to null.
 */
package com.velvotia.saas._ui.p_center.settings;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class More$$ViewInjector<T extends com.velvotia.saas._ui.p_center.settings.More> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.more_logout, "field 'logout'");
    target.logout = (Button) finder.castView(view, R.id.more_logout, "field 'logout'");
    view = (View) finder.findRequiredView(source, R.id.more_newVersionLy, "field 'more_newVersionLy'");
    target.more_newVersionLy = (FrameLayout) finder.castView(view, R.id.more_newVersionLy, "field 'more_newVersionLy'");
    view = (View) finder.findRequiredView(source, R.id.more_settings_notice_checkbox, "field 'more_settings_notice_checkbox'");
    target.more_settings_notice_checkbox = (CheckBox) finder.castView(view, R.id.more_settings_notice_checkbox, "field 'more_settings_notice_checkbox'");
  }

  @Override public void reset(T target) {
    target.logout = null;
    target.more_newVersionLy = null;
    target.more_settings_notice_checkbox = null;
  }
}
