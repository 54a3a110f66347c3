/*
 * Binds the list view with id lv_welfare to the activity's lv_welfare field, and reset clears that
 * field again.
 */
package com.velvotia.saas._ui.cart;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class WelfareActivity$$ViewInjector<T extends com.velvotia.saas._ui.cart.WelfareActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_welfare, "field 'lv_welfare'");
        target.lv_welfare = (ListView) finder.castView(view, R.id.lv_welfare, "field 'lv_welfare'");
    }

    @Override
    public void reset(T target) {
        target.lv_welfare = null;
    }
}
