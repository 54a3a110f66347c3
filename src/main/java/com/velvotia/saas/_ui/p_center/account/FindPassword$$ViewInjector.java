/*
 * Finds FindPassword's account input field and next-step button by id and stores them in the
 * activity's two fields; reset sets both fields back to null. No click listeners are attached
 * here, so FindPassword sets up its own listeners.
 */
package com.velvotia.saas._ui.p_center.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class FindPassword$$ViewInjector<T extends FindPassword> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view with id login_username is stored in the field userInfo.
    view = finder.findRequiredView(source, R.id.login_username, "field 'userInfo'");
    target.userInfo = finder.castView(view, R.id.login_username, "field 'userInfo'");
    view = finder.findRequiredView(source, R.id.findPassword_nextStep, "field 'nextStep'");
    target.nextStep = finder.castView(view, R.id.findPassword_nextStep, "field 'nextStep'");
  }

  @Override public void reset(T target) {
    target.userInfo = null;
    target.nextStep = null;
  }
}
