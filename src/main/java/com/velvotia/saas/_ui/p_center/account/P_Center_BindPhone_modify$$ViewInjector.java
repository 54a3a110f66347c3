/*
 * Binds and unbinds the four views of the phone-change screen. inject looks up each view by
 * resource id in the given source and stores it, cast to the field's type, on the target. reset
 * sets those same fields back to null. The quoted field names appear in the error raised when a
 * view is missing or has the wrong type.
 */
package com.velvotia.saas._ui.p_center.account;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class P_Center_BindPhone_modify$$ViewInjector<T extends P_Center_BindPhone_modify> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up before it is cast, and the fields are filled in this fixed order, so a
   * failure stops binding and leaves the later fields unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bindphone_own, "field 'bindphone_own'");
    target.bindphone_own = finder.castView(view, R.id.bindphone_own, "field 'bindphone_own'");
    view = finder.findRequiredView(source, R.id.bindphone_getAuthCode_modify, "field 'bindphone_getAuthCode_modify'");
    target.bindphone_getAuthCode_modify = finder.castView(view, R.id.bindphone_getAuthCode_modify, "field 'bindphone_getAuthCode_modify'");
    view = finder.findRequiredView(source, R.id.bindphone_authcode_modify, "field 'bindphone_authcode_modify'");
    target.bindphone_authcode_modify = finder.castView(view, R.id.bindphone_authcode_modify, "field 'bindphone_authcode_modify'");
    view = finder.findRequiredView(source, R.id.Modify_bindphone, "field 'Modify_bindphone'");
    target.Modify_bindphone = finder.castView(view, R.id.Modify_bindphone, "field 'Modify_bindphone'");
  }

  /**
   * Nulls exactly the four fields that inject set, so the activity no longer holds those views
   * once it is reset.
   */
  @Override public void reset(T target) {
    target.bindphone_own = null;
    target.bindphone_getAuthCode_modify = null;
    target.bindphone_authcode_modify = null;
    target.Modify_bindphone = null;
  }
}
