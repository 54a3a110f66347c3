/*
 * Binds three row layouts onto P_Center_Account fields. Each view is found with findRequiredView,
 * which fails with the quoted field description if the id is missing, and then cast to the field
 * type. reset nulls the same three fields.
 */
package com.velvotia.saas._ui.p_center.account;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class P_Center_Account$$ViewInjector<T extends P_Center_Account> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.account_safe_changepassword, "field 'changepassword'");
    target.changepassword = finder.castView(view, R.id.account_safe_changepassword, "field 'changepassword'");
    view = (View) finder.findRequiredView(source, R.id.account_safe_new_bindphone, "field 'new_bindphone'");
    target.new_bindphone = finder.castView(view, R.id.account_safe_new_bindphone, "field 'new_bindphone'");
    view = (View) finder.findRequiredView(source, R.id.account_safe_modify_bindphone, "field 'modify_bindphone'");
    target.modify_bindphone = finder.castView(view, R.id.account_safe_modify_bindphone, "field 'modify_bindphone'");
  }

  @Override public void reset(T target) {
    target.changepassword = null;
    target.new_bindphone = null;
    target.modify_bindphone = null;
  }
}
