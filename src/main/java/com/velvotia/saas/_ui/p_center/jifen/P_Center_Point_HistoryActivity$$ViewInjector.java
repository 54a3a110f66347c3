/*
 * Binds the history list view of the point history activity by its id and clears it on reset; a
 * missing view makes inject throw, so the field is non-null afterwards.
 */
package com.velvotia.saas._ui.p_center.jifen;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class P_Center_Point_HistoryActivity$$ViewInjector<T extends com.velvotia.saas._ui.p_center.jifen.P_Center_Point_HistoryActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.p_center_point_historylist, "field 'p_center_point_historylist'");
        target.p_center_point_historylist = finder.castView(view, R.id.p_center_point_historylist, "field 'p_center_point_historylist'");
    }

    @Override public void reset(T target) {
        target.p_center_point_historylist = null;
    }
}
