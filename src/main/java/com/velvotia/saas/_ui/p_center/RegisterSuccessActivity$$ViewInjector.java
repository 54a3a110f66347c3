/*
 * Binds the two Button fields of RegisterSuccessActivity to their layout views by id, failing
 * through the ButterKnife finder if either view is missing, and clears both again on reset.
 */
package com.velvotia.saas._ui.p_center;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class RegisterSuccessActivity$$ViewInjector<T extends RegisterSuccessActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.register_go, "field 'register_go'");
    target.register_go = (Button) finder.castView(view, R.id.register_go, "field 'register_go'");
    view = (View) finder.findRequiredView(source, R.id.register_up, "field 'register_up'");
    target.register_up = (Button) finder.castView(view, R.id.register_up, "field 'register_up'");
  }

  /**
   * Nulls both fields so the activity stops holding references to its views after unbinding.
   */
  @Override public void reset(T target) {
    target.register_go = null;
    target.register_up = null;
  }
}
