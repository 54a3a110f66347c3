/*
 * Binds the order detail activity's view fields to views found by id, and clears them again.
 * inject pairs every lookup with a cast to the target field's declared type, so fourteen fields
 * are filled after one call. reset sets those same fourteen fields back to null. The description
 * strings passed along name the field and only appear in the messages the finder reports when a
 * lookup or cast fails. inject has to run after the target's layout is in place, since each lookup
 * searches the given source.
 */
package com.velvotia.saas._ui.buy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

/**
 * The type bound T lets the injector write the package-visible fields of the activity or any
 * subclass directly.
 */
public class P_Center_BUY_OrderDetailActivity$$ViewInjector<T extends P_Center_BUY_OrderDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * One local is reused for each lookup, and a required lookup fails rather than leaving a field
   * null, so every field is non-null once this returns.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.p_buy_detail_layout_main, "field 'p_buy_detail_layout_main'");
    target.p_buy_detail_layout_main = finder.castView(view, R.id.p_buy_detail_layout_main, "field 'p_buy_detail_layout_main'");
    view = finder.findRequiredView(source, R.id.tv_linkman_buyDetail, "field 'tv_linkman_buyDetail'");
    target.tv_linkman_buyDetail = finder.castView(view, R.id.tv_linkman_buyDetail, "field 'tv_linkman_buyDetail'");
    view = finder.findRequiredView(source, R.id.tv_createDate_buyDetail, "field 'tv_createDate_buyDetail'");
    target.tv_createDate_buyDetail = finder.castView(view, R.id.tv_createDate_buyDetail, "field 'tv_createDate_buyDetail'");
    view = finder.findRequiredView(source, R.id.tv_phone_buyDetail, "field 'tv_phone_buyDetail'");
    target.tv_phone_buyDetail = finder.castView(view, R.id.tv_phone_buyDetail, "field 'tv_phone_buyDetail'");
    view = finder.findRequiredView(source, R.id.tv_email_buyDetail, "field 'tv_email_buyDetail'");
    target.tv_email_buyDetail = finder.castView(view, R.id.tv_email_buyDetail, "field 'tv_email_buyDetail'");
    view = finder.findRequiredView(source, R.id.tv_buy_detai_productSpec, "field 'tv_buy_detai_productSpec'");
    target.tv_buy_detai_productSpec = finder.castView(view, R.id.tv_buy_detai_productSpec, "field 'tv_buy_detai_productSpec'");
    view = finder.findRequiredView(source, R.id.tv_buy_detai_productName, "field 'tv_buy_detai_productName'");
    target.tv_buy_detai_productName = finder.castView(view, R.id.tv_buy_detai_productName, "field 'tv_buy_detai_productName'");
    view = finder.findRequiredView(source, R.id.tv_buy_detai_productSize, "field 'tv_buy_detai_productSize'");
    target.tv_buy_detai_productSize = finder.castView(view, R.id.tv_buy_detai_productSize, "field 'tv_buy_detai_productSize'");
    view = finder.findRequiredView(source, R.id.tv_buy_detai_oemNo, "field 'tv_buy_detai_oemNo'");
    target.tv_buy_detai_oemNo = finder.castView(view, R.id.tv_buy_detai_oemNo, "field 'tv_buy_detai_oemNo'");
    view = finder.findRequiredView(source, R.id.tv_buy_detai_memberId, "field 'tv_buy_detai_memberId'");
    target.tv_buy_detai_memberId = finder.castView(view, R.id.tv_buy_detai_memberId, "field 'tv_buy_detai_memberId'");
    view = finder.findRequiredView(source, R.id.tv_buy_detai_isFromMkmanger, "field 'tv_buy_detai_isFromMkmanger'");
    target.tv_buy_detai_isFromMkmanger = finder.castView(view, R.id.tv_buy_detai_isFromMkmanger, "field 'tv_buy_detai_isFromMkmanger'");
    view = finder.findRequiredView(source, R.id.tv_buy_detai_source, "field 'tv_buy_detai_source'");
    target.tv_buy_detai_source = finder.castView(view, R.id.tv_buy_detai_source, "field 'tv_buy_detai_source'");
    // castView casts to the declared type of the receiving field, which for iv_buy_detail is
    // TextView.
    view = finder.findRequiredView(source, R.id.iv_buy_detail, "field 'iv_buy_detail'");
    target.iv_buy_detail = finder.castView(view, R.id.iv_buy_detail, "field 'iv_buy_detail'");
    // The last lookup fills the container whose visibility the activity switches on whether a file
    // path is present.
    view = finder.findRequiredView(source, R.id.ll_orderbuy_detail, "field 'll_orderbuy_detail'");
    target.ll_orderbuy_detail = finder.castView(view, R.id.ll_orderbuy_detail, "field 'll_orderbuy_detail'");
  }

  /**
   * Undoes inject for the same fields, releasing the view references; nothing else on the target
   * is touched.
   */
  @Override public void reset(T target) {
    target.p_buy_detail_layout_main = null;
    target.tv_linkman_buyDetail = null;
    target.tv_createDate_buyDetail = null;
    target.tv_phone_buyDetail = null;
    target.tv_email_buyDetail = null;
    target.tv_buy_detai_productSpec = null;
    target.tv_buy_detai_productName = null;
    target.tv_buy_detai_productSize = null;
    target.tv_buy_detai_oemNo = null;
    target.tv_buy_detai_memberId = null;
    target.tv_buy_detai_isFromMkmanger = null;
    target.tv_buy_detai_source = null;
    target.iv_buy_detail = null;
    target.ll_orderbuy_detail = null;
  }
}
