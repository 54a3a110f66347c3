/*
 * Binds the five view fields of an Html5 fragment to views looked up by id in its inflated layout,
 * and clears them again. ButterKnife.inject in Html5.onCreateView reaches inject, and
 * ButterKnife.reset in onDestroyView reaches reset. After reset the fragment holds no references
 * to the old views.
 */
package com.velvotia.saas._ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class Html5$$ViewInjector<T extends Html5> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the layout, so a layout without any of
        // these ids stops injection instead of leaving a null field. The quoted text names the
        // field in that failure.
        view = finder.findRequiredView(source, R.id.home_webView, "field 'home_webView'");
        target.home_webView = finder.castView(view, R.id.home_webView, "field 'home_webView'");
        view = finder.findRequiredView(source, R.id.fl_content_h5, "field 'fl_content_h5'");
        target.fl_content_h5 = finder.castView(view, R.id.fl_content_h5, "field 'fl_content_h5'");
        view = finder.findRequiredView(source, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
        target.common_net_exception_layout = finder.castView(view, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
        view = finder.findRequiredView(source, R.id.common_net_exception_reLoad, "field 'common_net_exception_reLoad'");
        target.common_net_exception_reLoad = finder.castView(view, R.id.common_net_exception_reLoad, "field 'common_net_exception_reLoad'");
        view = finder.findRequiredView(source, R.id.xrefreshview, "field 'xRefreshView'");
        target.xRefreshView = finder.castView(view, R.id.xrefreshview, "field 'xRefreshView'");
    }

    @Override
    public void reset(T target) {
        target.home_webView = null;
        target.fl_content_h5 = null;
        target.common_net_exception_layout = null;
        target.common_net_exception_reLoad = null;
        target.xRefreshView = null;
    }
}
