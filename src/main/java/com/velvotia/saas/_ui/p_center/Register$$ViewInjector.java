/*
 * Binds the eight widget fields of a Register target to views found in a layout source, and clears
 * them again. inject looks up each view by resource id through the ButterKnife Finder and casts it
 * to the field's declared type. A missing id or a wrong type fails the lookup with the quoted
 * field description. reset nulls the same fields, so the two methods must list the same fields.
 */
package com.velvotia.saas._ui.p_center;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;
import com.velvotia.saas.utils.ClearEditText;

public class Register$$ViewInjector<T extends Register> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string is only the label shown in the error when the id is absent or the cast
    // fails; it names the field, not the id.
    view = (View) finder.findRequiredView(source, R.id.register_phone, "field 'register_phone'");
    target.register_phone = (ClearEditText) finder.castView(view, R.id.register_phone, "field 'register_phone'");
    view = (View) finder.findRequiredView(source, R.id.register_password, "field 'register_password'");
    target.register_password = (EditText) finder.castView(view, R.id.register_password, "field 'register_password'");
    view = (View) finder.findRequiredView(source, R.id.register_authCode, "field 'register_authCode'");
    target.register_authCode = (EditText) finder.castView(view, R.id.register_authCode, "field 'register_authCode'");
    view = (View) finder.findRequiredView(source, R.id.register_getAuthCode, "field 'register_getAuthCode'");
    target.register_getAuthCode = (TextView) finder.castView(view, R.id.register_getAuthCode, "field 'register_getAuthCode'");
    view = (View) finder.findRequiredView(source, R.id.register_btn, "field 'register_btn'");
    target.register_btn = (Button) finder.castView(view, R.id.register_btn, "field 'register_btn'");
    view = (View) finder.findRequiredView(source, R.id.register_referee, "field 'register_referee'");
    target.register_referee = (ClearEditText) finder.castView(view, R.id.register_referee, "field 'register_referee'");
    // Field names differ from ids here: ll_show_psw and mShowPswImg take views with login_psw_*
    // ids, so the labels follow the field names.
    view = (View) finder.findRequiredView(source, R.id.login_psw_show_layout, "field 'll_show_psw'");
    target.ll_show_psw = (LinearLayout) finder.castView(view, R.id.login_psw_show_layout, "field 'll_show_psw'");
    view = (View) finder.findRequiredView(source, R.id.login_psw_show_img, "field 'mShowPswImg'");
    target.mShowPswImg = (ImageView) finder.castView(view, R.id.login_psw_show_img, "field 'mShowPswImg'");
  }

  @Override
  public void reset(T target) {
    // Called through ButterKnife.reset from Register.onDestroy, so the activity stops holding its
    // views once it is destroyed.
    target.register_phone = null;
    target.register_password = null;
    target.register_authCode = null;
    target.register_getAuthCode = null;
    target.register_btn = null;
    target.register_referee = null;
    target.ll_show_psw = null;
    target.mShowPswImg = null;
  }
}
