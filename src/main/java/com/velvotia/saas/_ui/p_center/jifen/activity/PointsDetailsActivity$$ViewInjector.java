/*
 * Connects the points detail screen's layout to its activity. inject looks up forty views by
 * resource id in the given source, stores each in the matching field of the target, and gives six
 * of them a click listener that forwards to the target's onViewClicked. reset nulls the same forty
 * fields. ButterKnife.inject(this) in the activity's onCreate runs inject after setContentView, so
 * every id must already be present in the inflated layout, and ButterKnife.reset in onDestroy runs
 * reset.
 */
package com.velvotia.saas._ui.p_center.jifen.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

/**
 * Typed on the activity or any subclass of it, so subclasses that keep these fields are bound by
 * the same code; it holds no state of its own, so one instance can bind any number of targets.
 */
public class PointsDetailsActivity$$ViewInjector<T extends PointsDetailsActivity> implements ButterKnife.Injector<T> {

  /**
   * The single local view is reused for every lookup. Each lookup is paired with its field
   * assignment, and any listener is attached to that same view, before the next id overwrites it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView never hands back null: if the id is absent from source it throws, and the
    // quoted text (field name plus method name) is what that error shows. A layout that drops one
    // of these ids therefore fails as soon as the screen is created, not later when the field is
    // used.
    view = finder.findRequiredView(source, R.id.header_back_points, "field 'headerBackPoints' and method 'onViewClicked'");
    // castView casts to the field's declared type (a LinearLayout here); a layout element of
    // another type fails at this point with an error naming the field.
    target.headerBackPoints = finder.castView(view, R.id.header_back_points, "field 'headerBackPoints'");
    // The debouncing wrapper ignores a further click that arrives before it re-enables itself
    // after the current one, so a fast double tap on back reaches onViewClicked once. The clicked
    // view is passed through so onViewClicked can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.points_details_title, "field 'points_details_title'");
    target.points_details_title = finder.castView(view, R.id.points_details_title, "field 'points_details_title'");
    view = finder.findRequiredView(source, R.id.tv_points_header_prt, "field 'tv_points_header_prt' and method 'onViewClicked'");
    target.tv_points_header_prt = finder.castView(view, R.id.tv_points_header_prt, "field 'tv_points_header_prt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The underline's field is declared as plain View, so it is assigned without a cast; the same
    // holds for the detail underline below.
    view = finder.findRequiredView(source, R.id.points_header_prt_line, "field 'points_header_prt_line'");
    target.points_header_prt_line = view;
    view = finder.findRequiredView(source, R.id.tv_points_header_detail, "field 'tv_points_header_detail' and method 'onViewClicked'");
    target.tv_points_header_detail = finder.castView(view, R.id.tv_points_header_detail, "field 'tv_points_header_detail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.points_header_detail_line, "field 'points_header_detail_line'");
    target.points_header_detail_line = view;
    // Several fields have names unrelated to their ids (viewPager, group, tv_productName), so the
    // description strings carry field names for errors, not ids.
    view = finder.findRequiredView(source, R.id.points_details_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.points_details_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.points_details_pointgroup, "field 'group'");
    target.group = finder.castView(view, R.id.points_details_pointgroup, "field 'group'");
    view = finder.findRequiredView(source, R.id.points_details_top_layout_image, "field 'pointsDetailsTopLayoutImage'");
    target.pointsDetailsTopLayoutImage = finder.castView(view, R.id.points_details_top_layout_image, "field 'pointsDetailsTopLayoutImage'");
    view = finder.findRequiredView(source, R.id.points_details_tv_imagename, "field 'tv_productName'");
    target.tv_productName = finder.castView(view, R.id.points_details_tv_imagename, "field 'tv_productName'");
    view = finder.findRequiredView(source, R.id.points_details_tv_subtitle, "field 'tv_productSubTitle'");
    target.tv_productSubTitle = finder.castView(view, R.id.points_details_tv_subtitle, "field 'tv_productSubTitle'");
    view = finder.findRequiredView(source, R.id.points_details_tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.points_details_tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.points_details_tv_activityPrice, "field 'tv_activityPrice'");
    target.tv_activityPrice = finder.castView(view, R.id.points_details_tv_activityPrice, "field 'tv_activityPrice'");
    view = finder.findRequiredView(source, R.id.points_details_tv_old_price, "field 'tv_old_price'");
    target.tv_old_price = finder.castView(view, R.id.points_details_tv_old_price, "field 'tv_old_price'");
    view = finder.findRequiredView(source, R.id.points_details_carriage_content, "field 'tv_carriage_content'");
    target.tv_carriage_content = finder.castView(view, R.id.points_details_carriage_content, "field 'tv_carriage_content'");
    view = finder.findRequiredView(source, R.id.points_details_salesVol, "field 'pointsDetailsSalesVol'");
    target.pointsDetailsSalesVol = finder.castView(view, R.id.points_details_salesVol, "field 'pointsDetailsSalesVol'");
    view = finder.findRequiredView(source, R.id.points_detail_sku_layout, "field 'pointsDetailSkuLayout'");
    target.pointsDetailSkuLayout = finder.castView(view, R.id.points_detail_sku_layout, "field 'pointsDetailSkuLayout'");
    view = finder.findRequiredView(source, R.id.points_detail_args_gridview, "field 'points_detail_args_gridview'");
    target.points_detail_args_gridview = finder.castView(view, R.id.points_detail_args_gridview, "field 'points_detail_args_gridview'");
    view = finder.findRequiredView(source, R.id.points_details_brand, "field 'pointsDetailsBrand'");
    target.pointsDetailsBrand = finder.castView(view, R.id.points_details_brand, "field 'pointsDetailsBrand'");
    view = finder.findRequiredView(source, R.id.product_details_brand_count, "field 'productDetailsBrandCount'");
    target.productDetailsBrandCount = finder.castView(view, R.id.product_details_brand_count, "field 'productDetailsBrandCount'");
    view = finder.findRequiredView(source, R.id.product_details_comments_count, "field 'productDetailsCommentsCount'");
    target.productDetailsCommentsCount = finder.castView(view, R.id.product_details_comments_count, "field 'productDetailsCommentsCount'");
    // Views named product_details_* are looked up in the same source as the points_* ones; all of
    // them must exist in the one layout the activity inflates.
    view = finder.findRequiredView(source, R.id.product_details_comments_layout, "field 'productDetailsCommentsLayout'");
    target.productDetailsCommentsLayout = finder.castView(view, R.id.product_details_comments_layout, "field 'productDetailsCommentsLayout'");
    view = finder.findRequiredView(source, R.id.product_details_qa_count, "field 'productDetailsQaCount'");
    target.productDetailsQaCount = finder.castView(view, R.id.product_details_qa_count, "field 'productDetailsQaCount'");
    view = finder.findRequiredView(source, R.id.product_details_qa_layout, "field 'productDetailsQaLayout'");
    target.productDetailsQaLayout = finder.castView(view, R.id.product_details_qa_layout, "field 'productDetailsQaLayout'");
    view = finder.findRequiredView(source, R.id.product_details_rels_gridview, "field 'productDetailsRelsGridview'");
    target.productDetailsRelsGridview = finder.castView(view, R.id.product_details_rels_gridview, "field 'productDetailsRelsGridview'");
    view = finder.findRequiredView(source, R.id.product_details_rels_layout, "field 'productDetailsRelsLayout'");
    target.productDetailsRelsLayout = finder.castView(view, R.id.product_details_rels_layout, "field 'productDetailsRelsLayout'");
    view = finder.findRequiredView(source, R.id.product_details_drag_tips, "field 'productDetailsDragTips'");
    target.productDetailsDragTips = finder.castView(view, R.id.product_details_drag_tips, "field 'productDetailsDragTips'");
    view = finder.findRequiredView(source, R.id.points_details_phone_content, "field 'pointsDetailsPhoneContent'");
    target.pointsDetailsPhoneContent = finder.castView(view, R.id.points_details_phone_content, "field 'pointsDetailsPhoneContent'");
    view = finder.findRequiredView(source, R.id.points_details_plate, "field 'pointsDetailsPlate'");
    target.pointsDetailsPlate = finder.castView(view, R.id.points_details_plate, "field 'pointsDetailsPlate'");
    view = finder.findRequiredView(source, R.id.points_details_scroll, "field 'pointsDetailsScroll'");
    target.pointsDetailsScroll = finder.castView(view, R.id.points_details_scroll, "field 'pointsDetailsScroll'");
    view = finder.findRequiredView(source, R.id.points_details_more, "field 'pointsDetailsMore'");
    target.pointsDetailsMore = finder.castView(view, R.id.points_details_more, "field 'pointsDetailsMore'");
    view = finder.findRequiredView(source, R.id.points_details_main, "field 'pointsDetailsMain'");
    target.pointsDetailsMain = finder.castView(view, R.id.points_details_main, "field 'pointsDetailsMain'");
    view = finder.findRequiredView(source, R.id.points_ll_bottom_btn_detail, "field 'points_ll_bottom_btn_detail'");
    target.points_ll_bottom_btn_detail = finder.castView(view, R.id.points_ll_bottom_btn_detail, "field 'points_ll_bottom_btn_detail'");
    view = finder.findRequiredView(source, R.id.tv_points_detail_btn_buy, "field 'tv_points_detail_btn_buy'");
    target.tv_points_detail_btn_buy = finder.castView(view, R.id.tv_points_detail_btn_buy, "field 'tv_points_detail_btn_buy'");
    // Of the two bottom-bar buy views only this Button gets a listener; tv_points_detail_btn_buy
    // just above is bound for display only.
    view = finder.findRequiredView(source, R.id.b2c_points_detail_btn_buy, "field 'b2c_points_detail_btn_buy' and method 'onViewClicked'");
    target.b2c_points_detail_btn_buy = finder.castView(view, R.id.b2c_points_detail_btn_buy, "field 'b2c_points_detail_btn_buy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
    target.common_net_exception_layout = finder.castView(view, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
    // The reload button and, below, the finish button sit inside the error and empty layouts; they
    // are bound and given listeners even while those layouts are hidden, so their clicks reach
    // onViewClicked whenever the layouts are shown.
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
  }

  /**
   * Nulls each field set by inject so the activity stops referencing its views; the click
   * listeners are not removed and still hold the target until the views themselves are released.
   */
  @Override public void reset(T target) {
    target.headerBackPoints = null;
    target.points_details_title = null;
    target.tv_points_header_prt = null;
    target.points_header_prt_line = null;
    target.tv_points_header_detail = null;
    target.points_header_detail_line = null;
    target.viewPager = null;
    target.group = null;
    target.pointsDetailsTopLayoutImage = null;
    target.tv_productName = null;
    target.tv_productSubTitle = null;
    target.tv_price = null;
    target.tv_activityPrice = null;
    target.tv_old_price = null;
    target.tv_carriage_content = null;
    target.pointsDetailsSalesVol = null;
    target.pointsDetailSkuLayout = null;
    target.points_detail_args_gridview = null;
    target.pointsDetailsBrand = null;
    target.productDetailsBrandCount = null;
    target.productDetailsCommentsCount = null;
    target.productDetailsCommentsLayout = null;
    target.productDetailsQaCount = null;
    target.productDetailsQaLayout = null;
    target.productDetailsRelsGridview = null;
    target.productDetailsRelsLayout = null;
    target.productDetailsDragTips = null;
    target.pointsDetailsPhoneContent = null;
    target.pointsDetailsPlate = null;
    target.pointsDetailsScroll = null;
    target.pointsDetailsMore = null;
    target.pointsDetailsMain = null;
    target.points_ll_bottom_btn_detail = null;
    target.tv_points_detail_btn_buy = null;
    target.b2c_points_detail_btn_buy = null;
    target.common_net_exception_layout = null;
    target.common_net_exception_reLoad = null;
    target.common_no_product_layout = null;
    target.common_no_product_finish = null;
    target.common_no_product_msg = null;
  }
}
