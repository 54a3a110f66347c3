/*
 * Binds the store detail layout's views to ActivityStoreDetail fields and routes taps on the
 * clickable ones to its single onClick method, as the ButterKnife.Injector that ButterKnife.inject
 * uses for that activity. inject looks up each id in source with findRequiredView, casts the view
 * to the field's declared type with castView and stores it on the target; for click targets it
 * also attaches a debouncing listener. reset nulls the same fields. The activity calls
 * ButterKnife.inject right after setContentView, so every id here must exist in that layout, with
 * a matching view class, before any presenter callback writes into the fields.
 */
package com.velvotia.saas.ui.store;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;
import com.velvotia.saas.ui.view.XRTextView;

/**
 * T is bounded by ActivityStoreDetail so inject can assign its fields directly. Those fields carry
 * no access modifier, and this class reaches them only because it is in the same package.
 */
public class ActivityStoreDetail$$ViewInjector<T extends ActivityStoreDetail> implements ButterKnife.Injector<T> {
  /**
   * finder hides where views are searched, and source is the object handed to ButterKnife.inject,
   * here the activity itself. findRequiredView does not return null for a missing id; it fails
   * with the description string, which names the field and, for click targets, the onClick method
   * too. A layout that drops one of these ids therefore stops here rather than at first use.
   * castView fails the same way when the found view is not of the cast type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call below attaches to the
    // view found just before it and must stay right after its own lookup.
    View view;
    // Back button layout; its click dismisses an open menu popup and finishes the activity.
    view = finder.findRequiredView(source, R.id.back_return_store, "field 'back_return_store' and method 'onClick'");
    target.back_return_store = (LinearLayout) finder.castView(view, R.id.back_return_store, "field 'back_return_store'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled on the main thread. A quick double tap on the back button or a product row therefore
    // yields one onClick call, not two screens. target is final so this anonymous class can
    // capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The tapped view is passed on unchanged, and onClick switches on its id. Every listener
        // in this method has the same body and differs only in the view it is attached to.
        target.onClick(p0);
      }
    });
    // Bound as a field only: its description string has no method part and no listener follows,
    // unlike the click targets around it.
    view = finder.findRequiredView(source, R.id.rl_attention_store, "field 'rl_attention_store'");
    target.rl_attention_store = (LinearLayout) finder.castView(view, R.id.rl_attention_store, "field 'rl_attention_store'");
    // Category icon; onClick sends it to skipToProductList with isShowClassfy 1, the only click
    // target that passes 1.
    view = finder.findRequiredView(source, R.id.iv_category_store, "field 'iv_category_store' and method 'onClick'");
    target.iv_category_store = (ImageView) finder.castView(view, R.id.iv_category_store, "field 'iv_category_store'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Menu icon; its click opens PopupMore_store anchored to this same view, so this field must be
    // set before the first tap.
    view = finder.findRequiredView(source, R.id.iv_popup_store, "field 'iv_popup_store' and method 'onClick'");
    target.iv_popup_store = (ImageView) finder.castView(view, R.id.iv_popup_store, "field 'iv_popup_store'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // More-products text; tapping it opens the shop's product list, as the search field does.
    view = finder.findRequiredView(source, R.id.tv_more_product_store, "field 'tv_more_product_store' and method 'onClick'");
    target.tv_more_product_store = (TextView) finder.castView(view, R.id.tv_more_product_store, "field 'tv_more_product_store'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Header texts for the enterprise name, type, products and introduction, which
    // getStoreMsgSuccess fills after the store request returns.
    view = finder.findRequiredView(source, R.id.store_name_txt, "field 'mNameTxt'");
    target.mNameTxt = (TextView) finder.castView(view, R.id.store_name_txt, "field 'mNameTxt'");
    view = finder.findRequiredView(source, R.id.store_classfy_txt, "field 'mClassfyTxt'");
    target.mClassfyTxt = (TextView) finder.castView(view, R.id.store_classfy_txt, "field 'mClassfyTxt'");
    view = finder.findRequiredView(source, R.id.store_product_txt, "field 'mProductTxt'");
    target.mProductTxt = (TextView) finder.castView(view, R.id.store_product_txt, "field 'mProductTxt'");
    view = finder.findRequiredView(source, R.id.store_introduce_txt, "field 'mIntroduceTxt'");
    target.mIntroduceTxt = (TextView) finder.castView(view, R.id.store_introduce_txt, "field 'mIntroduceTxt'");
    // Container of the three product rows; getStoreProductSuccess makes it visible for a non-empty
    // product list and invisible otherwise.
    view = finder.findRequiredView(source, R.id.ll_store_activity, "field 'll_store_activity'");
    target.ll_store_activity = (LinearLayout) finder.castView(view, R.id.ll_store_activity, "field 'll_store_activity'");
    // Product row 1: the clickable row layout comes first, then its title, spec, price, old price,
    // brand and four tag views, all with the digit 1 in their ids. Rows 2 and 3 repeat this set
    // with 2 and 3.
    view = finder.findRequiredView(source, R.id.store_item_layout1, "field 'mProductLayout1' and method 'onClick'");
    target.mProductLayout1 = (LinearLayout) finder.castView(view, R.id.store_item_layout1, "field 'mProductLayout1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title1_product2_store, "field 'tv_title1_product2_store'");
    // Cast to XRTextView rather than TextView, so the layout must declare that class for the title
    // ids or castView fails here.
    target.tv_title1_product2_store = (XRTextView) finder.castView(view, R.id.tv_title1_product2_store, "field 'tv_title1_product2_store'");
    view = finder.findRequiredView(source, R.id.tv_norms1_product2_store, "field 'tv_norms1_product2_store'");
    target.tv_norms1_product2_store = (TextView) finder.castView(view, R.id.tv_norms1_product2_store, "field 'tv_norms1_product2_store'");
    view = finder.findRequiredView(source, R.id.tv_price1_product2_store, "field 'tv_price1_product2_store'");
    target.tv_price1_product2_store = (TextView) finder.castView(view, R.id.tv_price1_product2_store, "field 'tv_price1_product2_store'");
    view = finder.findRequiredView(source, R.id.tv_oldprice1_product2_store, "field 'tv_oldprice1_product2_store'");
    target.tv_oldprice1_product2_store = (TextView) finder.castView(view, R.id.tv_oldprice1_product2_store, "field 'tv_oldprice1_product2_store'");
    view = finder.findRequiredView(source, R.id.tv_brand1_product2_store, "field 'tv_brand1_product2_store'");
    target.tv_brand1_product2_store = (TextView) finder.castView(view, R.id.tv_brand1_product2_store, "field 'tv_brand1_product2_store'");
    // The four tag views of row 1, each shown or hidden by picProduct from one of the product's
    // flags.
    view = finder.findRequiredView(source, R.id.product_character_sale_txt1, "field 'product_character_sale_txt1'");
    target.product_character_sale_txt1 = (TextView) finder.castView(view, R.id.product_character_sale_txt1, "field 'product_character_sale_txt1'");
    view = finder.findRequiredView(source, R.id.product_character_ping_txt1, "field 'product_character_ping_txt1'");
    target.product_character_ping_txt1 = (TextView) finder.castView(view, R.id.product_character_ping_txt1, "field 'product_character_ping_txt1'");
    view = finder.findRequiredView(source, R.id.product_character_self_support_txt1, "field 'product_character_self_support_txt1'");
    target.product_character_self_support_txt1 = (TextView) finder.castView(view, R.id.product_character_self_support_txt1, "field 'product_character_self_support_txt1'");
    view = finder.findRequiredView(source, R.id.product_character_free_txt1, "field 'product_character_free_txt1'");
    target.product_character_free_txt1 = (TextView) finder.castView(view, R.id.product_character_free_txt1, "field 'product_character_free_txt1'");
    // Row 2 layout; its click reaches onClick, which opens the detail screen for the second
    // product in the list.
    view = finder.findRequiredView(source, R.id.store_item_layout2, "field 'mProductLayout2' and method 'onClick'");
    target.mProductLayout2 = (LinearLayout) finder.castView(view, R.id.store_item_layout2, "field 'mProductLayout2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title2_product2_store, "field 'tv_title2_product2_store'");
    target.tv_title2_product2_store = (XRTextView) finder.castView(view, R.id.tv_title2_product2_store, "field 'tv_title2_product2_store'");
    view = finder.findRequiredView(source, R.id.tv_norms2_product2_store, "field 'tv_norms2_product2_store'");
    target.tv_norms2_product2_store = (TextView) finder.castView(view, R.id.tv_norms2_product2_store, "field 'tv_norms2_product2_store'");
    view = finder.findRequiredView(source, R.id.tv_price2_product2_store, "field 'tv_price2_product2_store'");
    target.tv_price2_product2_store = (TextView) finder.castView(view, R.id.tv_price2_product2_store, "field 'tv_price2_product2_store'");
    view = finder.findRequiredView(source, R.id.tv_oldprice2_product2_store, "field 'tv_oldprice2_product2_store'");
    target.tv_oldprice2_product2_store = (TextView) finder.castView(view, R.id.tv_oldprice2_product2_store, "field 'tv_oldprice2_product2_store'");
    view = finder.findRequiredView(source, R.id.tv_brand2_product2_store, "field 'tv_brand2_product2_store'");
    target.tv_brand2_product2_store = (TextView) finder.castView(view, R.id.tv_brand2_product2_store, "field 'tv_brand2_product2_store'");
    view = finder.findRequiredView(source, R.id.product_character_sale_txt2, "field 'product_character_sale_txt2'");
    target.product_character_sale_txt2 = (TextView) finder.castView(view, R.id.product_character_sale_txt2, "field 'product_character_sale_txt2'");
    view = finder.findRequiredView(source, R.id.product_character_ping_txt2, "field 'product_character_ping_txt2'");
    target.product_character_ping_txt2 = (TextView) finder.castView(view, R.id.product_character_ping_txt2, "field 'product_character_ping_txt2'");
    view = finder.findRequiredView(source, R.id.product_character_self_support_txt2, "field 'product_character_self_support_txt2'");
    target.product_character_self_support_txt2 = (TextView) finder.castView(view, R.id.product_character_self_support_txt2, "field 'product_character_self_support_txt2'");
    view = finder.findRequiredView(source, R.id.product_character_free_txt2, "field 'product_character_free_txt2'");
    target.product_character_free_txt2 = (TextView) finder.castView(view, R.id.product_character_free_txt2, "field 'product_character_free_txt2'");
    // Row 3 layout; getStoreProductSuccess leaves it invisible when fewer than three products come
    // back.
    view = finder.findRequiredView(source, R.id.store_item_layout3, "field 'mProductLayout3' and method 'onClick'");
    target.mProductLayout3 = (LinearLayout) finder.castView(view, R.id.store_item_layout3, "field 'mProductLayout3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Row 3 views mirror rows 1 and 2; getStoreProductSuccess writes them only when three or more
    // products arrive.
    view = finder.findRequiredView(source, R.id.tv_title3_product2_store, "field 'tv_title3_product2_store'");
    target.tv_title3_product2_store = (XRTextView) finder.castView(view, R.id.tv_title3_product2_store, "field 'tv_title3_product2_store'");
    view = finder.findRequiredView(source, R.id.tv_norms3_product2_store, "field 'tv_norms3_product2_store'");
    target.tv_norms3_product2_store = (TextView) finder.castView(view, R.id.tv_norms3_product2_store, "field 'tv_norms3_product2_store'");
    view = finder.findRequiredView(source, R.id.tv_price3_product2_store, "field 'tv_price3_product2_store'");
    target.tv_price3_product2_store = (TextView) finder.castView(view, R.id.tv_price3_product2_store, "field 'tv_price3_product2_store'");
    view = finder.findRequiredView(source, R.id.tv_oldprice3_product2_store, "field 'tv_oldprice3_product2_store'");
    target.tv_oldprice3_product2_store = (TextView) finder.castView(view, R.id.tv_oldprice3_product2_store, "field 'tv_oldprice3_product2_store'");
    view = finder.findRequiredView(source, R.id.tv_brand3_product2_store, "field 'tv_brand3_product2_store'");
    target.tv_brand3_product2_store = (TextView) finder.castView(view, R.id.tv_brand3_product2_store, "field 'tv_brand3_product2_store'");
    view = finder.findRequiredView(source, R.id.product_character_sale_txt3, "field 'product_character_sale_txt3'");
    target.product_character_sale_txt3 = (TextView) finder.castView(view, R.id.product_character_sale_txt3, "field 'product_character_sale_txt3'");
    view = finder.findRequiredView(source, R.id.product_character_ping_txt3, "field 'product_character_ping_txt3'");
    target.product_character_ping_txt3 = (TextView) finder.castView(view, R.id.product_character_ping_txt3, "field 'product_character_ping_txt3'");
    view = finder.findRequiredView(source, R.id.product_character_self_support_txt3, "field 'product_character_self_support_txt3'");
    target.product_character_self_support_txt3 = (TextView) finder.castView(view, R.id.product_character_self_support_txt3, "field 'product_character_self_support_txt3'");
    view = finder.findRequiredView(source, R.id.product_character_free_txt3, "field 'product_character_free_txt3'");
    target.product_character_free_txt3 = (TextView) finder.castView(view, R.id.product_character_free_txt3, "field 'product_character_free_txt3'");
    // The three product images are bound after all the rows rather than inside each row group;
    // setImg reads each one's width to scale the downloaded bitmap.
    view = finder.findRequiredView(source, R.id.store_item_img1, "field 'iv_product1'");
    target.iv_product1 = (ImageView) finder.castView(view, R.id.store_item_img1, "field 'iv_product1'");
    view = finder.findRequiredView(source, R.id.store_item_img2, "field 'iv_product2'");
    target.iv_product2 = (ImageView) finder.castView(view, R.id.store_item_img2, "field 'iv_product2'");
    view = finder.findRequiredView(source, R.id.store_item_img3, "field 'iv_product3'");
    target.iv_product3 = (ImageView) finder.castView(view, R.id.store_item_img3, "field 'iv_product3'");
    // Action views follow: the layout that opens the product list, then the call and chat layouts,
    // all click targets.
    view = finder.findRequiredView(source, R.id.store_product_classfy_layout, "field 'mClassfyLayout' and method 'onClick'");
    target.mClassfyLayout = (LinearLayout) finder.castView(view, R.id.store_product_classfy_layout, "field 'mClassfyLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_call_layout, "field 'mCallLayout' and method 'onClick'");
    target.mCallLayout = (LinearLayout) finder.castView(view, R.id.store_call_layout, "field 'mCallLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_im_layout, "field 'mIMLayout' and method 'onClick'");
    target.mIMLayout = (LinearLayout) finder.castView(view, R.id.store_im_layout, "field 'mIMLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search field is an EditText but is wired as a click target; a tap runs onClick, which
    // opens the shop's product list with isShowClassfy set to 0.
    view = finder.findRequiredView(source, R.id.search_inputText_store, "field 'mSearchEdt' and method 'onClick'");
    target.mSearchEdt = (EditText) finder.castView(view, R.id.search_inputText_store, "field 'mSearchEdt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Product number views for rows 1 to 3, written by picProduct only when a number is present.
    view = finder.findRequiredView(source, R.id.tv_number1_product2_store, "field 'mProductNum1Tv'");
    target.mProductNum1Tv = (TextView) finder.castView(view, R.id.tv_number1_product2_store, "field 'mProductNum1Tv'");
    view = finder.findRequiredView(source, R.id.tv_number2_product2_store, "field 'mProductNum2Tv'");
    target.mProductNum2Tv = (TextView) finder.castView(view, R.id.tv_number2_product2_store, "field 'mProductNum2Tv'");
    view = finder.findRequiredView(source, R.id.tv_number3_product2_store, "field 'mProductNum3Tv'");
    target.mProductNum3Tv = (TextView) finder.castView(view, R.id.tv_number3_product2_store, "field 'mProductNum3Tv'");
  }

  /**
   * Clears every field that inject set, in the same order, so the activity stops referencing the
   * views once unbound. The click listeners attached in inject stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.back_return_store = null;
    target.rl_attention_store = null;
    target.iv_category_store = null;
    target.iv_popup_store = null;
    target.tv_more_product_store = null;
    target.mNameTxt = null;
    target.mClassfyTxt = null;
    target.mProductTxt = null;
    target.mIntroduceTxt = null;
    target.ll_store_activity = null;
    target.mProductLayout1 = null;
    target.tv_title1_product2_store = null;
    target.tv_norms1_product2_store = null;
    target.tv_price1_product2_store = null;
    target.tv_oldprice1_product2_store = null;
    target.tv_brand1_product2_store = null;
    target.product_character_sale_txt1 = null;
    target.product_character_ping_txt1 = null;
    target.product_character_self_support_txt1 = null;
    target.product_character_free_txt1 = null;
    target.mProductLayout2 = null;
    target.tv_title2_product2_store = null;
    target.tv_norms2_product2_store = null;
    target.tv_price2_product2_store = null;
    target.tv_oldprice2_product2_store = null;
    target.tv_brand2_product2_store = null;
    target.product_character_sale_txt2 = null;
    target.product_character_ping_txt2 = null;
    target.product_character_self_support_txt2 = null;
    target.product_character_free_txt2 = null;
    target.mProductLayout3 = null;
    target.tv_title3_product2_store = null;
    target.tv_norms3_product2_store = null;
    target.tv_price3_product2_store = null;
    target.tv_oldprice3_product2_store = null;
    target.tv_brand3_product2_store = null;
    target.product_character_sale_txt3 = null;
    target.product_character_ping_txt3 = null;
    target.product_character_self_support_txt3 = null;
    target.product_character_free_txt3 = null;
    target.iv_product1 = null;
    target.iv_product2 = null;
    target.iv_product3 = null;
    target.mClassfyLayout = null;
    target.mCallLayout = null;
    target.mIMLayout = null;
    target.mSearchEdt = null;
    target.mProductNum1Tv = null;
    target.mProductNum2Tv = null;
    target.mProductNum3Tv = null;
  }
}
