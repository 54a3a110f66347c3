/*
 * Binds the five views that ProductAttentionFragment uses to its fields, and clears them again.
 * inject looks up each id in the source and casts it to the field's type. reset nulls the same
 * five fields, so the fragment drops its view references after its view is destroyed.
 */
package com.velvotia.saas._ui.p_center.attention.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class ProductAttentionFragment$$ViewInjector<T extends ProductAttentionFragment>
    implements ButterKnife.Injector<T> {
  /**
   * Each field is filled by a required lookup, so a layout missing any of these ids fails here
   * instead of leaving a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull2_p_center_attention_product, "field 'pull2PCenterAttentionProduct'");
    target.pull2PCenterAttentionProduct = finder.castView(view, R.id.pull2_p_center_attention_product, "field 'pull2PCenterAttentionProduct'");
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
   * Must clear exactly the fields that inject sets.
   */
  @Override public void reset(T target) {
    target.pull2PCenterAttentionProduct = null;
    target.commonNetExceptionReLoad = null;
    target.commonNetExceptionLayout = null;
    target.ll_attention_home = null;
    target.attention_reLoad_btn = null;
  }
}
