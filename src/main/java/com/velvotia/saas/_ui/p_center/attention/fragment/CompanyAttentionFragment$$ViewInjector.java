/*
 * Binds five view fields of CompanyAttentionFragment to views in its inflated layout, and clears
 * them again. inject must run after the layout exists, and reset is paired with it when the
 * fragment's view is torn down.
 */
package com.velvotia.saas._ui.p_center.attention.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.Pull2Refresh_LoadMoreListView;

/**
 * 注入器
 */
public class CompanyAttentionFragment$$ViewInjector<T extends CompanyAttentionFragment> implements ButterKnife.Injector<T> {

    /**
     * Each id is looked up with findRequiredView, so a layout lacking any of the five ids fails
     * here with an error naming the field from the quoted description. castView then casts the
     * view to the field's declared type.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pull2_p_center_attention_company, "field 'pull2PCenterAttentionCompany'");
        target.pull2PCenterAttentionCompany = finder.castView(view, R.id.pull2_p_center_attention_company, "field 'pull2PCenterAttentionCompany'");
        view = finder.findRequiredView(source, R.id.common_net_exception_reLoad, "field 'commonNetExceptionReLoad'");
        target.commonNetExceptionReLoad = finder.castView(view, R.id.common_net_exception_reLoad, "field 'commonNetExceptionReLoad'");
        view = finder.findRequiredView(source, R.id.common_net_exception_layout, "field 'commonNetExceptionLayout'");
        target.commonNetExceptionLayout = finder.castView(view, R.id.common_net_exception_layout, "field 'commonNetExceptionLayout'");
        view = finder.findRequiredView(source, R.id.ll_attention_home, "field 'll_attention_home'");
        target.ll_attention_home = finder.castView(view, R.id.ll_attention_home, "field 'll_attention_home'");
        view = finder.findRequiredView(source, R.id.attention_reLoad_btn, "field 'attention_reLoad_btn'");
        target.attention_reLoad_btn = finder.castView(view, R.id.attention_reLoad_btn, "field 'attention_reLoad_btn'");
    }

    /**
     * Nulls exactly the five fields that inject set, so the fragment no longer holds views from a
     * destroyed layout.
     */
    @Override
    public void reset(T target) {
        target.pull2PCenterAttentionCompany = null;
        target.commonNetExceptionReLoad = null;
        target.commonNetExceptionLayout = null;
        target.ll_attention_home = null;
        target.attention_reLoad_btn = null;
    }
}
