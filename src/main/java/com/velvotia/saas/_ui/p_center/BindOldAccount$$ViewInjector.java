/*
 * Binds the username text, password field, login button, show-password row and its icon from the
 * linking login layout to BindOldAccount's fields, and nulls them on reset. Two field names differ
 * from their ids: login_psw_show_layout fills ll_show_psw, and login_psw_show_img fills
 * mShowPswImg.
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

public class BindOldAccount$$ViewInjector<T extends com.velvotia.saas._ui.p_center.BindOldAccount> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The username is typed as TextView. BindOldAccount only reads its text.
        view = finder.findRequiredView(source, R.id.login_username, "field 'login_username'");
        target.login_username = (TextView) finder.castView(view, R.id.login_username, "field 'login_username'");
        view = finder.findRequiredView(source, R.id.login_password, "field 'login_password'");
        target.login_password = (EditText) finder.castView(view, R.id.login_password, "field 'login_password'");
        view = finder.findRequiredView(source, R.id.login_loginBtn, "field 'login_loginBtn'");
        target.login_loginBtn = (Button) finder.castView(view, R.id.login_loginBtn, "field 'login_loginBtn'");
        view = finder.findRequiredView(source, R.id.login_psw_show_layout, "field 'll_show_psw'");
        target.ll_show_psw = (LinearLayout) finder.castView(view, R.id.login_psw_show_layout, "field 'll_show_psw'");
        view = finder.findRequiredView(source, R.id.login_psw_show_img, "field 'mShowPswImg'");
        target.mShowPswImg = (ImageView) finder.castView(view, R.id.login_psw_show_img, "field 'mShowPswImg'");
    }

    /**
     * Reached through ButterKnife.reset in onDestroy; clears every injected reference.
     */
    @Override public void reset(T target) {
        target.login_username = null;
        target.login_password = null;
        target.login_loginBtn = null;
        target.ll_show_psw = null;
        target.mShowPswImg = null;
    }
}
