/*
 * Binds the eight view fields of the points activity from a view source and clears them again.
 * inject looks up each required view by its id, casts it to the field's declared type and assigns
 * it, and reset sets the same fields back to null. The description strings name the target field
 * in failure messages, so the point_main_text view is reported as 'point'.
 */
package com.velvotia.saas._ui.p_center.jifen;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class P_Center_Point$$ViewInjector<T extends com.velvotia.saas._ui.p_center.jifen.P_Center_Point> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws for a missing id instead of returning null, so every field is
        // non-null once inject returns; the activity's initUI depends on this when it attaches
        // click listeners.
        view = finder.findRequiredView(source, R.id.point_history, "field 'point_history'");
        target.point_history = finder.castView(view, R.id.point_history, "field 'point_history'");
        view = finder.findRequiredView(source, R.id.point_details, "field 'point_details'");
        target.point_details = finder.castView(view, R.id.point_details, "field 'point_details'");
        view = finder.findRequiredView(source, R.id.point_usable, "field 'point_usable'");
        target.point_usable = finder.castView(view, R.id.point_usable, "field 'point_usable'");
        view = finder.findRequiredView(source, R.id.point_freeze, "field 'point_freeze'");
        target.point_freeze = finder.castView(view, R.id.point_freeze, "field 'point_freeze'");
        view = finder.findRequiredView(source, R.id.point_spend, "field 'point_spend'");
        target.point_spend = finder.castView(view, R.id.point_spend, "field 'point_spend'");
        view = finder.findRequiredView(source, R.id.point_main_text, "field 'point'");
        target.point = finder.castView(view, R.id.point_main_text, "field 'point'");
        view = finder.findRequiredView(source, R.id.for_gift, "field 'for_gift'");
        target.for_gift = finder.castView(view, R.id.for_gift, "field 'for_gift'");
        view = finder.findRequiredView(source, R.id.point_spend_layout, "field 'point_spend_layout'");
        target.point_spend_layout = finder.castView(view, R.id.point_spend_layout, "field 'point_spend_layout'");
    }

    /**
     * After reset the view fields are null, so nothing that writes to them, such as the activity's
     * handler, may run until inject is called again.
     */
    @Override public void reset(T target) {
        target.point_history = null;
        target.point_details = null;
        target.point_usable = null;
        target.point_freeze = null;
        target.point_spend = null;
        target.point = null;
        target.for_gift = null;
        target.point_spend_layout = null;
    }
}
