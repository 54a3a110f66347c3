/*
 * Binds the four views of Pay's layout into its annotated fields. inject looks up each id in the
 * given source and casts it to the field's type, and findRequiredView fails with the quoted field
 * name if a view is missing. reset nulls the same four fields.
 */
package com.velvotia.saas._ui.cart;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class Pay$$ViewInjector<T extends Pay> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pay_kuaijiezhifu_checkbox, "field 'pay_kuaijiezhifu_checkbox'");
        target.pay_kuaijiezhifu_checkbox = finder.castView(view, R.id.pay_kuaijiezhifu_checkbox, "field 'pay_kuaijiezhifu_checkbox'");
        view = finder.findRequiredView(source, R.id.pay_weixin_checkbox, "field 'pay_weixin_checkbox'");
        target.pay_weixin_checkbox = finder.castView(view, R.id.pay_weixin_checkbox, "field 'pay_weixin_checkbox'");
        view = finder.findRequiredView(source, R.id.pay_xianxia, "field 'pay_xianxia'");
        target.pay_xianxia = finder.castView(view, R.id.pay_xianxia, "field 'pay_xianxia'");
        view = finder.findRequiredView(source, R.id.pay_dopay, "field 'pay_dopay'");
        target.pay_dopay = finder.castView(view, R.id.pay_dopay, "field 'pay_dopay'");
    }

    @Override
    public void reset(T target) {
        // Dropping these references lets the views of a destroyed activity be released; Pay
        // reaches this through ButterKnife.reset in onDestroy.
        target.pay_kuaijiezhifu_checkbox = null;
        target.pay_weixin_checkbox = null;
        target.pay_xianxia = null;
        target.pay_dopay = null;
    }
}
