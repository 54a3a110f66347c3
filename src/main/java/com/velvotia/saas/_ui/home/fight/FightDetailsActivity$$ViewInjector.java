/*
 * Binds each view field of FightDetailsActivity to its view in the layout and clears those fields
 * again. inject looks up every required view by id, casts it to the field's declared type and
 * stores it in the target. Ten of those views also get a debounced click listener that forwards to
 * target.onViewClicked, which switches on the clicked view's id. reset sets every field that
 * inject filled back to null, and the activity calls it from onDestroy.
 */
package com.velvotia.saas._ui.home.fight;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

/**
 * Implements ButterKnife.Injector for FightDetailsActivity and its subclasses. It sits in the
 * activity's package, so it can write the package-private fields directly without reflection.
 */
public class FightDetailsActivity$$ViewInjector<T extends FightDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * Each binding is a pair of calls. findRequiredView fails with a message that names the field
   * when the id is absent from source. castView then checks that the view matches the field's
   * type. A mismatch between a layout id and the field type therefore shows up here, when the
   * activity calls ButterKnife.inject, and not later on first use.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed long enough to store
    // it and, for some views, to attach a listener.
    View view;
    view = finder.findRequiredView(source, R.id.goods_details_pointgroup_fight, "field 'group'");
    target.group = finder.castView(view, R.id.goods_details_pointgroup_fight, "field 'group'");
    view = finder.findRequiredView(source, R.id.home_b2c_cartCount_fight, "field 'home_b2c_Count_fight'");
    target.home_b2c_Count_fight = finder.castView(view, R.id.home_b2c_cartCount_fight, "field 'home_b2c_Count_fight'");
    view = finder.findRequiredView(source, R.id.home_b2c_cartCount_txt_fight, "field 'home_b2c_cartCount_txt_fight'");
    target.home_b2c_cartCount_txt_fight = finder.castView(view, R.id.home_b2c_cartCount_txt_fight, "field 'home_b2c_cartCount_txt_fight'");
    // header_detail_line is declared as plain View, so the found view is stored without a castView
    // step.
    view = finder.findRequiredView(source, R.id.header_detail_line_fight, "field 'header_detail_line'");
    target.header_detail_line = view;
    view = finder.findRequiredView(source, R.id.header_prt_line_fight, "field 'header_prt_line'");
    target.header_prt_line = view;
    // The description names both the field and the method, so a missing id reports that the click
    // binding failed as well as the field.
    view = finder.findRequiredView(source, R.id.header_detail_fight, "field 'header_detail' and method 'onViewClicked'");
    target.header_detail = finder.castView(view, R.id.header_detail_fight, "field 'header_detail'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap on this tab fires onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Passes the clicked view itself, because onViewClicked picks its branch from
          // view.getId().
          target.onViewClicked(p0);
        }
      });
    // Same pattern as header_detail: the field binding plus a click forward. The two tabs toggle
    // underline visibility in onViewClicked.
    view = finder.findRequiredView(source, R.id.header_prt_fight, "field 'header_prt' and method 'onViewClicked'");
    target.header_prt = finder.castView(view, R.id.header_prt_fight, "field 'header_prt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The title bar layouts and header_prt_web are bound only as fields and get no listener.
    view = finder.findRequiredView(source, R.id.ll_titlebar_details_fight, "field 'll_titlebar_details'");
    target.ll_titlebar_details = finder.castView(view, R.id.ll_titlebar_details_fight, "field 'll_titlebar_details'");
    view = finder.findRequiredView(source, R.id.ll_titlebar_details_web_fight, "field 'll_titlebar_details_web'");
    target.ll_titlebar_details_web = finder.castView(view, R.id.ll_titlebar_details_web_fight, "field 'll_titlebar_details_web'");
    view = finder.findRequiredView(source, R.id.header_prt_web_fight, "field 'header_prt_web'");
    target.header_prt_web = finder.castView(view, R.id.header_prt_web_fight, "field 'header_prt_web'");
    view = finder.findRequiredView(source, R.id.goods_details_main_fight, "field 'goods_details_main'");
    target.goods_details_main = finder.castView(view, R.id.goods_details_main_fight, "field 'goods_details_main'");
    // viewPager gets its adapter and page listener later, in initUI, once the product pictures are
    // known.
    view = finder.findRequiredView(source, R.id.goods_details_viewpager_fight, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.goods_details_viewpager_fight, "field 'viewPager'");
    // Field names and ids do not always match here; tv_frontMoney comes from the carriage-content
    // id. Renaming a layout id means changing both the lookup and the cast argument.
    view = finder.findRequiredView(source, R.id.goods_details_carriage_content_fight, "field 'tv_frontMoney'");
    target.tv_frontMoney = finder.castView(view, R.id.goods_details_carriage_content_fight, "field 'tv_frontMoney'");
    view = finder.findRequiredView(source, R.id.goods_details_salesVol_fight, "field 'goods_details_salesVol'");
    target.goods_details_salesVol = finder.castView(view, R.id.goods_details_salesVol_fight, "field 'goods_details_salesVol'");
    view = finder.findRequiredView(source, R.id.goods_detail_args_gridview_fight, "field 'goods_detail_args_gridview'");
    target.goods_detail_args_gridview = finder.castView(view, R.id.goods_detail_args_gridview_fight, "field 'goods_detail_args_gridview'");
    // The activity-skip row is clickable; onViewClicked opens ActFightH5Activity for it and
    // finishes the page.
    view = finder.findRequiredView(source, R.id.product_detail_ll_actSkip_fight, "field 'll_actSkip' and method 'onViewClicked'");
    target.ll_actSkip = finder.castView(view, R.id.product_detail_ll_actSkip_fight, "field 'll_actSkip'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.product_detail_tv_actSkip_fight, "field 'tv_actSkip'");
    target.tv_actSkip = finder.castView(view, R.id.product_detail_tv_actSkip_fight, "field 'tv_actSkip'");
    view = finder.findRequiredView(source, R.id.product_details_rels_layout_fight, "field 'product_details_rels_layout'");
    target.product_details_rels_layout = finder.castView(view, R.id.product_details_rels_layout_fight, "field 'product_details_rels_layout'");
    view = finder.findRequiredView(source, R.id.product_details_rels_gridview_fight, "field 'product_details_rels_gridview'");
    target.product_details_rels_gridview = finder.castView(view, R.id.product_details_rels_gridview_fight, "field 'product_details_rels_gridview'");
    view = finder.findRequiredView(source, R.id.goods_details_more_fight, "field 'goods_details_more'");
    target.goods_details_more = finder.castView(view, R.id.goods_details_more_fight, "field 'goods_details_more'");
    view = finder.findRequiredView(source, R.id.product_details_phone_content_fight, "field 'product_details_phone_content'");
    target.product_details_phone_content = finder.castView(view, R.id.product_details_phone_content_fight, "field 'product_details_phone_content'");
    view = finder.findRequiredView(source, R.id.product_details_plate_fight, "field 'product_details_plate'");
    target.product_details_plate = finder.castView(view, R.id.product_details_plate_fight, "field 'product_details_plate'");
    view = finder.findRequiredView(source, R.id.goods_details_tv_imagename_fight, "field 'tv_productNowPrice'");
    target.tv_productNowPrice = finder.castView(view, R.id.goods_details_tv_imagename_fight, "field 'tv_productNowPrice'");
    view = finder.findRequiredView(source, R.id.goods_details_tv_old_price_fight, "field 'tv_prtSalePrice'");
    target.tv_prtSalePrice = finder.castView(view, R.id.goods_details_tv_old_price_fight, "field 'tv_prtSalePrice'");
    view = finder.findRequiredView(source, R.id.goods_details_fl_subtitle_fight, "field 'fl_productSubTitle'");
    target.fl_productSubTitle = finder.castView(view, R.id.goods_details_fl_subtitle_fight, "field 'fl_productSubTitle'");
    // This id lacks the _fight suffix used by most ids above, but it must still be present in the
    // activity's layout, or findRequiredView fails.
    view = finder.findRequiredView(source, R.id.product_detail_pay_normal, "field 'll_skipToDetails' and method 'onViewClicked'");
    target.ll_skipToDetails = finder.castView(view, R.id.product_detail_pay_normal, "field 'll_skipToDetails'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // tv_prtSalePrice2 holds the second rendering of the original price, which initUI writes with
    // a trailing " >>".
    view = finder.findRequiredView(source, R.id.product_details_prtSalePrice_tv_fight, "field 'tv_prtSalePrice2'");
    target.tv_prtSalePrice2 = finder.castView(view, R.id.product_details_prtSalePrice_tv_fight, "field 'tv_prtSalePrice2'");
    view = finder.findRequiredView(source, R.id.goods_details_tv_title_fight, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.goods_details_tv_title_fight, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.product_details_brand_fight, "field 'tv_shopName'");
    target.tv_shopName = finder.castView(view, R.id.product_details_brand_fight, "field 'tv_shopName'");
    view = finder.findRequiredView(source, R.id.product_details_brand_count_fight, "field 'product_details_brand_count'");
    target.product_details_brand_count = finder.castView(view, R.id.product_details_brand_count_fight, "field 'product_details_brand_count'");
    // Both shop entries below forward to onViewClicked, where the shop id from the loaded product
    // is read. A tap before the product has loaded would reach that code with no product data.
    view = finder.findRequiredView(source, R.id.product_details_brand_entry_fight, "field 'product_details_brand_entry' and method 'onViewClicked'");
    target.product_details_brand_entry = finder.castView(view, R.id.product_details_brand_entry_fight, "field 'product_details_brand_entry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.product_details_brand_category_fight, "field 'product_details_brand_category' and method 'onViewClicked'");
    target.product_details_brand_category = finder.castView(view, R.id.product_details_brand_category_fight, "field 'product_details_brand_category'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The back button forwards to onViewClicked, which only calls finish for this id.
    view = finder.findRequiredView(source, R.id.header_back_fight, "field 'headerBack' and method 'onViewClicked'");
    target.headerBack = finder.castView(view, R.id.header_back_fight, "field 'headerBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The cart entry forwards to onViewClicked, which opens the cart and passes along salesActId.
    view = finder.findRequiredView(source, R.id.home_b2c_cart_fight, "field 'homeB2cCartFight' and method 'onViewClicked'");
    target.homeB2cCartFight = finder.castView(view, R.id.home_b2c_cart_fight, "field 'homeB2cCartFight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The common_* views come from layouts shared with other pages. They hold the network-error
    // and no-product states that the activity's handler shows or hides.
    view = finder.findRequiredView(source, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
    target.common_net_exception_layout = finder.castView(view, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
    // Reload forwards to onViewClicked, but the switch there has no branch for this id, so the
    // click ends in that switch.
    view = finder.findRequiredView(source, R.id.common_net_exception_reLoad, "field 'common_net_exception_reLoad' and method 'onViewClicked'");
    target.common_net_exception_reLoad = finder.castView(view, R.id.common_net_exception_reLoad, "field 'common_net_exception_reLoad'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.common_no_product_layout, "field 'common_no_product_layout'");
    target.common_no_product_layout = finder.castView(view, R.id.common_no_product_layout, "field 'common_no_product_layout'");
    // The finish button on the no-product layout closes the activity through onViewClicked.
    view = finder.findRequiredView(source, R.id.common_no_product_finish, "field 'common_no_product_finish' and method 'onViewClicked'");
    target.common_no_product_finish = finder.castView(view, R.id.common_no_product_finish, "field 'common_no_product_finish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.common_no_product_msg, "field 'common_no_product_msg'");
    target.common_no_product_msg = finder.castView(view, R.id.common_no_product_msg, "field 'common_no_product_msg'");
    // The views from here to the end make up the group-buy progress area and the timeline steps.
    // They are bound as fields only, and initUI sets their text, width and visibility.
    view = finder.findRequiredView(source, R.id.fill, "field 'fill'");
    target.fill = finder.castView(view, R.id.fill, "field 'fill'");
    view = finder.findRequiredView(source, R.id.already_buy, "field 'already_buy'");
    target.already_buy = finder.castView(view, R.id.already_buy, "field 'already_buy'");
    view = finder.findRequiredView(source, R.id.stock, "field 'stock'");
    target.stock = finder.castView(view, R.id.stock, "field 'stock'");
    // sb is bound through castView to the MySeekBar field type, so the layout element with this id
    // must be that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.sb, "field 'sb'");
    target.sb = finder.castView(view, R.id.sb, "field 'sb'");
    view = finder.findRequiredView(source, R.id.tv_onedata, "field 'tv_onedata'");
    target.tv_onedata = finder.castView(view, R.id.tv_onedata, "field 'tv_onedata'");
    view = finder.findRequiredView(source, R.id.tv_twodata, "field 'tv_twodata'");
    target.tv_twodata = finder.castView(view, R.id.tv_twodata, "field 'tv_twodata'");
    view = finder.findRequiredView(source, R.id.tv_threedata, "field 'tv_threedata'");
    target.tv_threedata = finder.castView(view, R.id.tv_threedata, "field 'tv_threedata'");
    view = finder.findRequiredView(source, R.id.tv_fourdata, "field 'tv_fourdata'");
    target.tv_fourdata = finder.castView(view, R.id.tv_fourdata, "field 'tv_fourdata'");
    view = finder.findRequiredView(source, R.id.tv_fourText_fahuo, "field 'tv_fourText_fahuo'");
    target.tv_fourText_fahuo = finder.castView(view, R.id.tv_fourText_fahuo, "field 'tv_fourText_fahuo'");
    // These step views are shown or hidden together in initUI, depending on the activity's stock
    // flag.
    view = finder.findRequiredView(source, R.id.tv_step4_fight, "field 'tv_step4_fight'");
    target.tv_step4_fight = finder.castView(view, R.id.tv_step4_fight, "field 'tv_step4_fight'");
    view = finder.findRequiredView(source, R.id.tv_threeText, "field 'tv_threeText'");
    target.tv_threeText = finder.castView(view, R.id.tv_threeText, "field 'tv_threeText'");
    view = finder.findRequiredView(source, R.id.iv_threeImg, "field 'iv_threeImg'");
    target.iv_threeImg = finder.castView(view, R.id.iv_threeImg, "field 'iv_threeImg'");
    view = finder.findRequiredView(source, R.id.tv_threeBeihuo, "field 'tv_threeBeihuo'");
    target.tv_threeBeihuo = finder.castView(view, R.id.tv_threeBeihuo, "field 'tv_threeBeihuo'");
  }

  /**
   * Nulls every field that inject set, so the destroyed activity no longer references its view
   * tree. The click listeners stay attached to the views themselves. Any code that reads these
   * fields after reset gets null.
   */
  @Override public void reset(T target) {
    target.group = null;
    target.home_b2c_Count_fight = null;
    target.home_b2c_cartCount_txt_fight = null;
    target.header_detail_line = null;
    target.header_prt_line = null;
    target.header_detail = null;
    target.header_prt = null;
    target.ll_titlebar_details = null;
    target.ll_titlebar_details_web = null;
    target.header_prt_web = null;
    target.goods_details_main = null;
    target.viewPager = null;
    target.tv_frontMoney = null;
    target.goods_details_salesVol = null;
    target.goods_detail_args_gridview = null;
    target.ll_actSkip = null;
    target.tv_actSkip = null;
    target.product_details_rels_layout = null;
    target.product_details_rels_gridview = null;
    target.goods_details_more = null;
    target.product_details_phone_content = null;
    target.product_details_plate = null;
    target.tv_productNowPrice = null;
    target.tv_prtSalePrice = null;
    target.fl_productSubTitle = null;
    target.ll_skipToDetails = null;
    target.tv_prtSalePrice2 = null;
    target.tv_title = null;
    target.tv_shopName = null;
    target.product_details_brand_count = null;
    target.product_details_brand_entry = null;
    target.product_details_brand_category = null;
    target.headerBack = null;
    target.homeB2cCartFight = null;
    target.common_net_exception_layout = null;
    target.common_net_exception_reLoad = null;
    target.common_no_product_layout = null;
    target.common_no_product_finish = null;
    target.common_no_product_msg = null;
    target.fill = null;
    target.already_buy = null;
    target.stock = null;
    target.sb = null;
    target.tv_onedata = null;
    target.tv_twodata = null;
    target.tv_threedata = null;
    target.tv_fourdata = null;
    target.tv_fourText_fahuo = null;
    target.tv_step4_fight = null;
    target.tv_threeText = null;
    target.iv_threeImg = null;
    // This is the last field inject binds. Any new @InjectView field needs a matching line both in
    // inject and here.
    target.tv_threeBeihuo = null;
  }
}
