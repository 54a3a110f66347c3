/*
 * Binds the four views of the new-phone screen. inject finds each required view by id in the
 * source and casts it onto the matching target field, and reset sets those fields back to null.
 * The quoted names appear in the error raised when a view is missing or has the wrong type.
 */
package com.velvotia.saas._ui.p_center.account;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class P_Center_BindPhone_new$$ViewInjector<T extends P_Center_BindPhone_new> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in this fixed order, so a failure stops binding and leaves later fields null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bindphone_newphone, "field 'bindphone_newphone'");
    target.bindphone_newphone = finder.castView(view, R.id.bindphone_newphone, "field 'bindphone_newphone'");
    view = finder.findRequiredView(source, R.id.bindphone_getAuthCode, "field 'bindphone_getAuthCode'");
    target.bindphone_getAuthCode = finder.castView(view, R.id.bindphone_getAuthCode, "field 'bindphone_getAuthCode'");
    view = finder.findRequiredView(source, R.id.bindphone_authcode, "field 'bindphone_authcode'");
    target.bindphone_authcode = finder.castView(view, R.id.bindphone_authcode, "field 'bindphone_authcode'");
    view = finder.findRequiredView(source, R.id.submit_bindphone, "field 'submit_bindphone'");
    target.submit_bindphone = finder.castView(view, R.id.submit_bindphone, "field 'submit_bindphone'");
  }

  @Override public void reset(T target) {
    target.bindphone_newphone = null;
    target.bindphone_getAuthCode = null;
    target.bindphone_authcode = null;
    target.submit_bindphone = null;
  }
}
