/*
 * Binds six views of the bind_account layout to the matching fields of a BindAccount activity and
 * clears them again. inject runs when BindAccount calls ButterKnife.inject(this): each id is
 * looked up in the source and cast to the field's type. reset runs from ButterKnife.reset in
 * onDestroy.
 */
package com.velvotia.saas._ui.p_center;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.velvotia.saas.R;

public class BindAccount$$ViewInjector<T extends com.velvotia.saas._ui.p_center.BindAccount> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is missing, so each of
        // these ids must exist in the content view before inject runs.
        view = finder.findRequiredView(source, R.id.bind_account_register, "field 'bind_account_register'");
        target.bind_account_register = (Button) finder.castView(view, R.id.bind_account_register, "field 'bind_account_register'");
        view = finder.findRequiredView(source, R.id.bind_account_login, "field 'bind_account_login'");
        target.bind_account_login = (TextView) finder.castView(view, R.id.bind_account_login, "field 'bind_account_login'");
        view = finder.findRequiredView(source, R.id.bind_account_name, "field 'bind_account_name'");
        target.bind_account_name = (TextView) finder.castView(view, R.id.bind_account_name, "field 'bind_account_name'");
        view = finder.findRequiredView(source, R.id.bind_account_tips, "field 'bind_account_tips'");
        target.bind_account_tips = (TextView) finder.castView(view, R.id.bind_account_tips, "field 'bind_account_tips'");
        view = finder.findRequiredView(source, R.id.bind_account_headPortrait, "field 'bind_account_headPortrait'");
        // The head portrait is cast to Volley's NetworkImageView, which BindAccount later gives a
        // URL and the application's image loader.
        target.bind_account_headPortrait = (NetworkImageView) finder.castView(view, R.id.bind_account_headPortrait, "field 'bind_account_headPortrait'");
        view = finder.findRequiredView(source, R.id.tv_register_bind_account, "field 'tv_register_bind_account'");
        target.tv_register_bind_account = (TextView) finder.castView(view, R.id.tv_register_bind_account, "field 'tv_register_bind_account'");
    }

    /**
     * Nulls every injected field so the destroyed activity keeps no view references.
     */
    @Override public void reset(T target) {
        target.bind_account_register = null;
        target.bind_account_login = null;
        target.bind_account_name = null;
        target.bind_account_tips = null;
        target.bind_account_headPortrait = null;
        target.tv_register_bind_account = null;
    }
}
