/*
 * Binds seven views from the inflated layout onto fields of a FindPassword_SecondStep instance,
 * and clears them again. inject looks up each id through the Finder, and findRequiredView fails
 * with the quoted field description when the id is absent. castView then converts the found view
 * to the field's declared type. reset nulls the same seven fields. The activity calls
 * ButterKnife.inject after setContentView and ButterKnife.reset at the end of onDestroy.
 */
package com.velvotia.saas._ui.p_center.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class FindPassword_SecondStep$$ViewInjector<T extends FindPassword_SecondStep> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.show_phone_layout, "field 'show_phone_layout'");
    target.show_phone_layout = finder.castView(view, R.id.show_phone_layout, "field 'show_phone_layout'");
    view = (View) finder.findRequiredView(source, R.id.no_phone_layout, "field 'no_phone_layout'");
    target.no_phone_layout = finder.castView(view, R.id.no_phone_layout, "field 'no_phone_layout'");
    view = (View) finder.findRequiredView(source, R.id.more_hotline_layout_tel, "field 'more_hotline_layout_tel'");
    target.more_hotline_layout_tel = finder.castView(view, R.id.more_hotline_layout_tel, "field 'more_hotline_layout_tel'");
    // The id here is valMobile but the field is getMobile, and the description string names the
    // field, so a lookup failure reports 'getMobile' rather than the id.
    view = (View) finder.findRequiredView(source, R.id.valMobile, "field 'getMobile'");
    target.getMobile = finder.castView(view, R.id.valMobile, "field 'getMobile'");
    view = (View) finder.findRequiredView(source, R.id.findPassword_getAuthCode, "field 'findPassword_getAuthCode'");
    target.findPassword_getAuthCode = finder.castView(view, R.id.findPassword_getAuthCode, "field 'findPassword_getAuthCode'");
    view = (View) finder.findRequiredView(source, R.id.findpassword_authCode, "field 'findpassword_authCode'");
    target.findpassword_authCode = finder.castView(view, R.id.findpassword_authCode, "field 'findpassword_authCode'");
    view = (View) finder.findRequiredView(source, R.id.findPassword_secondStep, "field 'secondStep'");
    target.secondStep = finder.castView(view, R.id.findPassword_secondStep, "field 'secondStep'");
  }

  /**
   * Must clear exactly the fields that inject assigns, so the destroyed activity no longer keeps
   * references to its views through them.
   */
  @Override public void reset(T target) {
    target.show_phone_layout = null;
    target.no_phone_layout = null;
    target.more_hotline_layout_tel = null;
    target.getMobile = null;
    target.findPassword_getAuthCode = null;
    target.findpassword_authCode = null;
    target.secondStep = null;
  }
}
