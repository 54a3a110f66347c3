/*
 * Binds the two password fields and the confirm button of FindPassword_LastStep by id;
 * findRequiredView fails if any of them is missing from the layout. No listeners are set here,
 * because the activity attaches its own in onCreate.
 */
package com.velvotia.saas._ui.p_center.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class FindPassword_LastStep$$ViewInjector<T extends FindPassword_LastStep> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.findPassword_newPasswordText, "field 'findPassword_newPasswordText'");
    target.findPassword_newPasswordText = finder.castView(view, R.id.findPassword_newPasswordText, "field 'findPassword_newPasswordText'");
    view = (View) finder.findRequiredView(source, R.id.findPassword_newPasswordConfirmText, "field 'findPassword_newPasswordConfirmText'");
    target.findPassword_newPasswordConfirmText = finder.castView(view, R.id.findPassword_newPasswordConfirmText, "field 'findPassword_newPasswordConfirmText'");
    view = (View) finder.findRequiredView(source, R.id.last_confirmPassword_button, "field 'last_confirmPassword_button'");
    target.last_confirmPassword_button = finder.castView(view, R.id.last_confirmPassword_button, "field 'last_confirmPassword_button'");
  }

  /**
   * Clears the same three fields that inject filled. The activity calls this through
   * ButterKnife.reset in onDestroy.
   */
  @Override public void reset(T target) {
    target.findPassword_newPasswordText = null;
    target.findPassword_newPasswordConfirmText = null;
    target.last_confirmPassword_button = null;
  }
}
