/*
 * Binds the views of the product list screen to the fields of ActivityProduct and sends taps to
 * its single OnClick method. inject runs once after the layout is set. For each id it looks the
 * view up in source through the Finder, casts it to the field's type and, for the ten clickable
 * ids, attaches a listener that passes the tapped view to target.OnClick, which then switches on
 * the view id. reset undoes the field part: it clears every field inject assigned, so the activity
 * keeps no view references after teardown.
 */
package com.velvotia.saas.ui.product.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

/**
 * The type parameter lets one injector serve ActivityProduct and its subclasses. ButterKnife finds
 * this class from the target class name followed by the $$ViewInjector suffix, so renaming either
 * class breaks the lookup.
 */
public class ActivityProduct$$ViewInjector<T extends com.velvotia.saas.ui.product.activity
        .ActivityProduct>
        implements ButterKnife.Injector<T> {

  /**
   * source is the object the Finder searches, which is the activity itself when
   * ButterKnife.inject(this) is called from onCreate. findRequiredView throws when an id is
   * missing from the layout, and its description string names the field and method in that error.
   * A layout that drops any of these ids therefore fails at injection and not later with a null
   * field.
   */
  @Override public void
  inject(final ButterKnife.Finder finder, final T target, Object
      source) {
    // One local is reused for every lookup. Each listener below captures target rather than view,
    // so reassigning view afterwards does not change what an earlier listener calls.
    View view;
    view = finder.findRequiredView(source, R.id.product_header_back, "field " +
        "'mHeaderBack' and method 'OnClick'");
    // castView converts to the declared field type, here LinearLayout. If the layout element has
    // another type, this fails and the message names the field.
    target.mHeaderBack = finder.castView(view, R.id.product_header_back,
        "field 'mHeaderBack'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while a previous click
    // is still being handled, so a fast double tap produces one OnClick call. Every listener in
    // this method passes on the tapped view unchanged, and OnClick tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {

        target.OnClick(v);
      }

    });
    view = finder.findRequiredView(source, R.id.product_search_layout, "field " +
        "'mSearchLayout' and method 'OnClick'");
    target.mSearchLayout = finder.castView(view, R.id.product_search_layout,
        "field 'mSearchLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {

        target.OnClick(v);
      }

    });
    // Text and image views like this one get only a field and no listener, because their ids are
    // not in the @OnClick list on OnClick.
    view = finder.findRequiredView(source, R.id.product_search_txt, "field " +
        "'mSearchTxt'");
    target.mSearchTxt = finder.castView(view, R.id.product_search_txt, "field " +
        "'mSearchTxt'");
    view = finder.findRequiredView(source, R.id.product_default_layout, "field " +
        "'mDefaultLayout' and method 'OnClick'");
    target.mDefaultLayout = finder.castView(view, R.id.product_default_layout,
        "field 'mDefaultLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {

        target.OnClick(v);
      }

    });
    view = finder.findRequiredView(source, R.id.product_default_txt, "field " +
        "'mDefaultTxt'");
    target.mDefaultTxt = finder.castView(view, R.id.product_default_txt, "field " +
        "'mDefaultTxt'");
    view = finder.findRequiredView(source, R.id.product_default_img, "field " +
        "'mDefaultImg'");
    target.mDefaultImg = finder.castView(view, R.id.product_default_img, "field " +
        "'mDefaultImg'");
    view = finder.findRequiredView(source, R.id.product_price_layout, "field " +
        "'mPriceLayout' and method 'OnClick'");
    target.mPriceLayout = finder.castView(view, R.id.product_price_layout,
        "field 'mPriceLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {

        target.OnClick(v);
      }

    });
    view = finder.findRequiredView(source, R.id.product_price_txt, "field " +
        "'mPriceTxt'");
    target.mPriceTxt = finder.castView(view, R.id.product_price_txt, "field " +
        "'mPriceTxt'");
    view = finder.findRequiredView(source, R.id
        .product_price_arrow_img, "field 'mPriceArrowImg'");
    target.mPriceArrowImg = finder.castView(view, R.id
        .product_price_arrow_img, "field 'mPriceArrowImg'");
    view = finder.findRequiredView(source, R.id.product_price_img, "field " +
        "'mPriceImg'");
    target.mPriceImg = finder.castView(view, R.id.product_price_img, "field " +
        "'mPriceImg'");
    view = finder.findRequiredView(source, R.id.product_sales_layout, "field " +
        "'mSalesLayout' and method 'OnClick'");
    target.mSalesLayout = finder.castView(view, R.id.product_sales_layout,
        "field 'mSalesLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {

        target.OnClick(v);
      }

    });
    view = finder.findRequiredView(source, R.id.product_sales_txt, "field " +
        "'mSalesTxt'");
    target.mSalesTxt = finder.castView(view, R.id.product_sales_txt, "field " +
        "'mSalesTxt'");
    view = finder.findRequiredView(source, R
        .id.product_sales_arrow_img, "field 'mSalesArrowImg'");
    target.mSalesArrowImg = finder.castView(view, R
        .id.product_sales_arrow_img, "field 'mSalesArrowImg'");
    view = finder.findRequiredView(source, R.id.product_sales_img, "field " +
        "'mSalesImg'");
    target.mSalesImg = finder.castView(view, R.id.product_sales_img, "field " +
        "'mSalesImg'");
    view = finder.findRequiredView(source, R.id.product_filter_layout, "field " +
        "'mFilterLayout' and method 'OnClick'");
    target.mFilterLayout = finder.castView(view, R.id.product_filter_layout,
        "field 'mFilterLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {

        target.OnClick(v);
      }

    });
    view = finder.findRequiredView(source, R.id.product_filter_txt, "field " +
        "'mFilterTxt'");
    target.mFilterTxt = finder.castView(view, R.id.product_filter_txt, "field " +
        "'mFilterTxt'");
    view = finder.findRequiredView(source, R.id.product_filter_img, "field " +
        "'mFilterImg'");
    target.mFilterImg = finder.castView(view, R.id.product_filter_img, "field " +
        "'mFilterImg'");
    // The cast targets the custom pull-to-refresh list type, so the layout must use that widget
    // for this id, or injection fails here.
    view = finder.findRequiredView(source, R.id.product_listView, "field " +
        "'mProductList'");
    target.mProductList = finder.castView(view, R.id.product_listView, "field " +
        "'mProductList'");
    view = finder.findRequiredView(source, R.id.product_filter_view, "field " +
        "'mFilterView'");
    // mFilterView is declared as a plain View, so the found view is stored without a cast.
    target.mFilterView = view;
    view = finder.findRequiredView(source, R.id
        .product_not_found_layout, "field 'mProductNotFoundLayout'");
    target.mProductNotFoundLayout = finder.castView(view, R.id
        .product_not_found_layout, "field 'mProductNotFoundLayout'");
    // The two buttons from here and the reload button near the end belong to the network error
    // panel. Their taps reach the same OnClick switch as the header and sort bar.
    view = finder.findRequiredView(source, R.id.common_net_exception_im, "field" +
        " 'common_net_exception_im' and method 'OnClick'");
    target.common_net_exception_im = finder.castView(view, R.id
        .common_net_exception_im, "field 'common_net_exception_im'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {

        target.OnClick(v);
      }

    });
    view = finder.findRequiredView(source, R.id
        .common_net_exception_call, "field 'common_net_exception_call' and method" +
        " 'OnClick'");
    target.common_net_exception_call = finder.castView(view, R.id
        .common_net_exception_call, "field 'common_net_exception_call'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {

        target.OnClick(v);
      }

    });
    // The id product_header_more is paired with the field mProductMoreLayout. This file fixes
    // every id-to-field pairing, so renaming an id or field in ActivityProduct also means changing
    // it here.
    view = finder.findRequiredView(source, R.id
        .product_header_more, "field 'mProductMoreLayout' and method" +
        " 'OnClick'");
    target.mProductMoreLayout = finder.castView(view, R.id.product_header_more,
        "field 'mProductMoreLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {

        target.OnClick(v);
      }

    });
    view = finder.findRequiredView(source, R.id.product_more_img, "field " +
        "'mMoreImg'");
    target.mMoreImg = finder.castView(view, R.id.product_more_img, "field " +
        "'mMoreImg'");
    view = finder.findRequiredView(source, R.id.product_layout, "field " +
        "'mTopLayout'");
    target.mTopLayout = finder.castView(view, R.id.product_layout, "field " +
        "'mTopLayout'");
    view = finder.findRequiredView(source, R.id
        .product_not_found_string, "field 'mNotFoundStringTxt'");
    target.mNotFoundStringTxt = finder.castView(view, R.id
        .product_not_found_string, "field 'mNotFoundStringTxt'");
    view = finder.findRequiredView(source, R.id
        .product_recommend_string, "field 'mRecommendTxt'");
    target.mRecommendTxt = finder.castView(view, R.id
        .product_recommend_string, "field 'mRecommendTxt'");
    view = finder.findRequiredView(source, R.id
        .product_attribute_layout, "field 'mAttributeLayout'");
    target.mAttributeLayout = finder.castView(view, R.id
        .product_attribute_layout, "field 'mAttributeLayout'");
    view = finder.findRequiredView(source, R.id
        .product_found_remmcond_layout, "field 'mProudctRemmcondLayout'");
    target.mProudctRemmcondLayout = finder.castView(view, R.id
        .product_found_remmcond_layout, "field 'mProudctRemmcondLayout'");
    view = finder.findRequiredView(source, R.id
        .product_success_layout, "field 'mProductLayout'");
    target.mProductLayout = finder.castView(view, R.id
        .product_success_layout, "field 'mProductLayout'");
    view = finder.findRequiredView(source, R.id.product_found_layout, "field " +
        "'mFoundLayout'");
    target.mFoundLayout = finder.castView(view, R.id.product_found_layout,
        "field 'mFoundLayout'");
    view = finder.findRequiredView(source, R.id
        .product_no_network_layout, "field 'mNoNetWorkLayout'");
    target.mNoNetWorkLayout = finder.castView(view, R.id
        .product_no_network_layout, "field 'mNoNetWorkLayout'");
    view = finder.findRequiredView(source, R.id.common_net_exception_reLoad,
        "field 'common_net_exception_reLoad' and method 'OnClick'");
    target.common_net_exception_reLoad = finder.castView(view, R.id
            .common_net_exception_reLoad,
        "field 'common_net_exception_reLoad'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {

        target.OnClick(v);
      }

    });
  }

  /**
   * Called through ButterKnife.reset from the activity's onDestroy. It nulls the fields only; the
   * click listeners stay on the views. Code that runs after this point sees null view fields.
   */
  @Override public void reset(T target) {
    target.mHeaderBack = null;
    target.mSearchLayout = null;
    target.mSearchTxt = null;
    target.mDefaultLayout = null;
    target.mDefaultTxt = null;
    target.mDefaultImg = null;
    target.mPriceLayout = null;
    target.mPriceTxt = null;
    target.mPriceArrowImg = null;
    target.mPriceImg = null;
    target.mSalesLayout = null;
    target.mSalesTxt = null;
    target.mSalesArrowImg = null;
    target.mSalesImg = null;
    target.mFilterLayout = null;
    target.mFilterTxt = null;
    target.mFilterImg = null;
    target.mProductList = null;
    target.mFilterView = null;
    target.mProductNotFoundLayout = null;
    target.common_net_exception_im = null;
    target.common_net_exception_call = null;
    target.mProductMoreLayout = null;
    target.mMoreImg = null;
    target.mTopLayout = null;
    target.mNotFoundStringTxt = null;
    target.mRecommendTxt = null;
    target.mAttributeLayout = null;
    target.mProudctRemmcondLayout = null;
    target.mProductLayout = null;
    target.mFoundLayout = null;
    target.mNoNetWorkLayout = null;
    target.common_net_exception_reLoad = null;
  }
}
