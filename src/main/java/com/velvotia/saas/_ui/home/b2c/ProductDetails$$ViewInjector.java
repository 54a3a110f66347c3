/*
 * Binds each view field of a ProductDetails target to the view found under its resource id, and
 * later clears those same fields. inject walks the ids in a fixed sequence. It looks each one up
 * through the ButterKnife Finder, which hides whether the source is an activity or a view, and
 * then casts the result to the field's type. reset nulls every field that inject sets, in the same
 * order, so the target drops its references to the views. The two methods must stay in step: a
 * field added to inject but not to reset stays referenced after reset.
 */
package com.velvotia.saas._ui.home.b2c;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

/**
 * T is bounded by ProductDetails so the same code can fill that class or any subclass. The fields
 * it writes are read directly from this package, so none of them can be private.
 */
public class ProductDetails$$ViewInjector<T extends ProductDetails> implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines looks up a view and then casts it. The quoted string passed to both calls
   * names the field in the error raised when the id is absent from the layout or the view has the
   * wrong type. Lookups run in order, so a missing id stops the method there: earlier fields are
   * already filled and later ones are left untouched.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It carries each found view either to castView or
    // straight into a plain View field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.header_name, "field 'header_name'");
    target.header_name = (TextView) finder.castView(view, R.id.header_name, "field 'header_name'");
    // The id and the field name differ here (home_b2c_cartCount fills home_b2c_Count), so
    // searching for the id name will not find the field. The quoted string uses the field name.
    view = (View) finder.findRequiredView(source, R.id.home_b2c_cartCount, "field 'home_b2c_Count'");
    target.home_b2c_Count = (LinearLayout) finder.castView(view, R.id.home_b2c_cartCount, "field 'home_b2c_Count'");
    view = (View) finder.findRequiredView(source, R.id.home_b2c_cartCount_txt, "field 'home_b2c_cartCount_txt'");
    target.home_b2c_cartCount_txt = (TextView) finder.castView(view, R.id.home_b2c_cartCount_txt, "field 'home_b2c_cartCount_txt'");
    // The field is the v4 support ViewPager, so the layout must use that class under this id or
    // castView fails.
    view = (View) finder.findRequiredView(source, R.id.goods_details_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.goods_details_viewpager, "field 'viewPager'");
    // group is typed only as ViewGroup, so any container placed under goods_details_pointgroup
    // passes the cast.
    view = (View) finder.findRequiredView(source, R.id.goods_details_pointgroup, "field 'group'");
    target.group = (ViewGroup) finder.castView(view, R.id.goods_details_pointgroup, "field 'group'");
    // Another id and field pair that differ: goods_details_tv_imagename fills tv_productName.
    view = (View) finder.findRequiredView(source, R.id.goods_details_tv_imagename, "field 'tv_productName'");
    target.tv_productName = (TextView) finder.castView(view, R.id.goods_details_tv_imagename, "field 'tv_productName'");
    view = (View) finder.findRequiredView(source, R.id.goods_details_tv_subtitle, "field 'tv_productSubTitle'");
    target.tv_productSubTitle = (TextView) finder.castView(view, R.id.goods_details_tv_subtitle, "field 'tv_productSubTitle'");
    view = (View) finder.findRequiredView(source, R.id.goods_details_tv_price, "field 'tv_price'");
    target.tv_price = (TextView) finder.castView(view, R.id.goods_details_tv_price, "field 'tv_price'");
    // The current and old price are two separate TextViews, each required, so the layout must
    // contain both ids.
    view = (View) finder.findRequiredView(source, R.id.goods_details_tv_old_price, "field 'tv_old_price'");
    target.tv_old_price = (TextView) finder.castView(view, R.id.goods_details_tv_old_price, "field 'tv_old_price'");
    view = (View) finder.findRequiredView(source, R.id.goods_details_salesVol, "field 'goods_details_salesVol'");
    target.goods_details_salesVol = (TextView) finder.castView(view, R.id.goods_details_salesVol, "field 'goods_details_salesVol'");
    // The vip row is bound twice: once as its LinearLayout container and once, on the next lookup,
    // as the TextView inside it.
    view = (View) finder.findRequiredView(source, R.id.ll_productDetail_vip, "field 'll_productDetail_vip'");
    target.ll_productDetail_vip = (LinearLayout) finder.castView(view, R.id.ll_productDetail_vip, "field 'll_productDetail_vip'");
    view = (View) finder.findRequiredView(source, R.id.tv_productDetail_vip, "field 'tv_productDetail_vip'");
    target.tv_productDetail_vip = (TextView) finder.castView(view, R.id.tv_productDetail_vip, "field 'tv_productDetail_vip'");
    // product_details_brand fills tv_shopName; the names do not match, so search by both when
    // tracing this view.
    view = (View) finder.findRequiredView(source, R.id.product_details_brand, "field 'tv_shopName'");
    target.tv_shopName = (TextView) finder.castView(view, R.id.product_details_brand, "field 'tv_shopName'");
    view = (View) finder.findRequiredView(source, R.id.product_details_brand_count, "field 'product_details_brand_count'");
    target.product_details_brand_count = (TextView) finder.castView(view, R.id.product_details_brand_count, "field 'product_details_brand_count'");
    view = (View) finder.findRequiredView(source, R.id.product_details_brand_entry, "field 'product_details_brand_entry'");
    target.product_details_brand_entry = (TextView) finder.castView(view, R.id.product_details_brand_entry, "field 'product_details_brand_entry'");
    view = (View) finder.findRequiredView(source, R.id.product_details_brand_category, "field 'product_details_brand_category'");
    target.product_details_brand_category = (TextView) finder.castView(view, R.id.product_details_brand_category, "field 'product_details_brand_category'");
    // The common_ ids from here to common_no_product_msg are looked up exactly like the rest. Each
    // one is required, so any layout used by ProductDetails must contain them.
    view = (View) finder.findRequiredView(source, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
    target.common_net_exception_layout = (LinearLayout) finder.castView(view, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
    view = (View) finder.findRequiredView(source, R.id.common_net_exception_reLoad, "field 'common_net_exception_reLoad'");
    target.common_net_exception_reLoad = (Button) finder.castView(view, R.id.common_net_exception_reLoad, "field 'common_net_exception_reLoad'");
    view = (View) finder.findRequiredView(source, R.id.common_no_product_layout, "field 'common_no_product_layout'");
    target.common_no_product_layout = (LinearLayout) finder.castView(view, R.id.common_no_product_layout, "field 'common_no_product_layout'");
    view = (View) finder.findRequiredView(source, R.id.common_no_product_finish, "field 'common_no_product_finish'");
    target.common_no_product_finish = (Button) finder.castView(view, R.id.common_no_product_finish, "field 'common_no_product_finish'");
    view = (View) finder.findRequiredView(source, R.id.common_no_product_msg, "field 'common_no_product_msg'");
    target.common_no_product_msg = (TextView) finder.castView(view, R.id.common_no_product_msg, "field 'common_no_product_msg'");
    // The score text and the RatingBar are separate required views bound one after the other.
    view = (View) finder.findRequiredView(source, R.id.product_details_brand_score_text, "field 'product_details_brand_score_text'");
    target.product_details_brand_score_text = (TextView) finder.castView(view, R.id.product_details_brand_score_text, "field 'product_details_brand_score_text'");
    // castView checks the RatingBar type, so swapping the widget class in the layout fails during
    // inject rather than later, when the field is used.
    view = (View) finder.findRequiredView(source, R.id.product_details_brand_score, "field 'product_details_brand_score'");
    target.product_details_brand_score = (RatingBar) finder.castView(view, R.id.product_details_brand_score, "field 'product_details_brand_score'");
    view = (View) finder.findRequiredView(source, R.id.goods_details_carriage_content, "field 'tv_carriage_content'");
    target.tv_carriage_content = (TextView) finder.castView(view, R.id.goods_details_carriage_content, "field 'tv_carriage_content'");
    view = (View) finder.findRequiredView(source, R.id.product_details_drag_tips, "field 'product_details_drag_tips'");
    target.product_details_drag_tips = (TextView) finder.castView(view, R.id.product_details_drag_tips, "field 'product_details_drag_tips'");
    // header_detail_line is a plain View field, so the found view is assigned as is with no
    // castView check. Any widget class under this id is accepted.
    view = (View) finder.findRequiredView(source, R.id.header_detail_line, "field 'header_detail_line'");
    target.header_detail_line =  view;
    view = (View) finder.findRequiredView(source, R.id.header_prt_line, "field 'header_prt_line'");
    target.header_prt_line =  view;
    view = (View) finder.findRequiredView(source, R.id.header_detail, "field 'header_detail'");
    target.header_detail = (TextView) finder.castView(view, R.id.header_detail, "field 'header_detail'");
    view = (View) finder.findRequiredView(source, R.id.header_prt, "field 'header_prt'");
    target.header_prt = (TextView) finder.castView(view, R.id.header_prt, "field 'header_prt'");
    // The related products section is bound as its LinearLayout container plus the GridView it
    // holds.
    view = (View) finder.findRequiredView(source, R.id.product_details_rels_layout, "field 'product_details_rels_layout'");
    target.product_details_rels_layout = (LinearLayout) finder.castView(view, R.id.product_details_rels_layout, "field 'product_details_rels_layout'");
    view = (View) finder.findRequiredView(source, R.id.product_details_rels_gridview, "field 'product_details_rels_gridview'");
    target.product_details_rels_gridview = (GridView) finder.castView(view, R.id.product_details_rels_gridview, "field 'product_details_rels_gridview'");
    view = (View) finder.findRequiredView(source, R.id.home_b2c_goods_details_title, "field 'home_b2c_goods_details_title'");
    target.home_b2c_goods_details_title = (RelativeLayout) finder.castView(view, R.id.home_b2c_goods_details_title, "field 'home_b2c_goods_details_title'");
    // Same uncast assignment as the header lines.
    view = (View) finder.findRequiredView(source, R.id.product_details_title_split, "field 'product_details_title_split'");
    target.product_details_title_split =  view;
    view = (View) finder.findRequiredView(source, R.id.goods_details_main, "field 'goods_details_main'");
    target.goods_details_main = (RelativeLayout) finder.castView(view, R.id.goods_details_main, "field 'goods_details_main'");
    view = (View) finder.findRequiredView(source, R.id.ll_titlebar_details, "field 'll_titlebar_details'");
    target.ll_titlebar_details = (LinearLayout) finder.castView(view, R.id.ll_titlebar_details, "field 'll_titlebar_details'");
    view = (View) finder.findRequiredView(source, R.id.ll_titlebar_details_web, "field 'll_titlebar_details_web'");
    target.ll_titlebar_details_web = (LinearLayout) finder.castView(view, R.id.ll_titlebar_details_web, "field 'll_titlebar_details_web'");
    view = (View) finder.findRequiredView(source, R.id.header_prt_web, "field 'header_prt_web'");
    target.header_prt_web = (TextView) finder.castView(view, R.id.header_prt_web, "field 'header_prt_web'");
    // goods_details_prt and goods_details_more are both cast to ScrollView, so a container that is
    // not a ScrollView under either id fails here.
    view = (View) finder.findRequiredView(source, R.id.goods_details_prt, "field 'goods_details_prt'");
    target.goods_details_prt = (ScrollView) finder.castView(view, R.id.goods_details_prt, "field 'goods_details_prt'");
    view = (View) finder.findRequiredView(source, R.id.goods_details_more, "field 'goods_details_more'");
    target.goods_details_more = (ScrollView) finder.castView(view, R.id.goods_details_more, "field 'goods_details_more'");
    // Two WebView fields are bound here. inject only finds and casts them and sets nothing on
    // them.
    view = (View) finder.findRequiredView(source, R.id.product_details_phone_content, "field 'product_details_phone_content'");
    target.product_details_phone_content = (WebView) finder.castView(view, R.id.product_details_phone_content, "field 'product_details_phone_content'");
    view = (View) finder.findRequiredView(source, R.id.product_details_plate, "field 'product_details_plate'");
    target.product_details_plate = (WebView) finder.castView(view, R.id.product_details_plate, "field 'product_details_plate'");
    // The engineer list and the args grid are cast to ListView and GridView, so each id must hold
    // that widget type.
    view = (View) finder.findRequiredView(source, R.id.product_details_engineer_listview, "field 'product_details_engineer_listview'");
    target.product_details_engineer_listview = (ListView) finder.castView(view, R.id.product_details_engineer_listview, "field 'product_details_engineer_listview'");
    view = (View) finder.findRequiredView(source, R.id.goods_detail_args_gridview, "field 'goods_detail_args_gridview'");
    target.goods_detail_args_gridview = (GridView) finder.castView(view, R.id.goods_detail_args_gridview, "field 'goods_detail_args_gridview'");
    view = (View) finder.findRequiredView(source, R.id.product_details_comments_layout, "field 'product_details_comments_layout'");
    target.product_details_comments_layout = (RelativeLayout) finder.castView(view, R.id.product_details_comments_layout, "field 'product_details_comments_layout'");
    view = (View) finder.findRequiredView(source, R.id.product_details_qa_layout, "field 'product_details_qa_layout'");
    target.product_details_qa_layout = (RelativeLayout) finder.castView(view, R.id.product_details_qa_layout, "field 'product_details_qa_layout'");
    view = (View) finder.findRequiredView(source, R.id.goods_details_top_layout_image, "field 'goods_details_top_layout_image'");
    target.goods_details_top_layout_image = (LinearLayout) finder.castView(view, R.id.goods_details_top_layout_image, "field 'goods_details_top_layout_image'");
    // The button area is typed FrameLayout, unlike the LinearLayout and RelativeLayout containers
    // around it.
    view = (View) finder.findRequiredView(source, R.id.goods_detail_btn_layout, "field 'goods_detail_btn_layout'");
    target.goods_detail_btn_layout = (FrameLayout) finder.castView(view, R.id.goods_detail_btn_layout, "field 'goods_detail_btn_layout'");
    // view1 and view2 are kept as plain Views like the header lines, so no type is enforced for
    // these ids.
    view = (View) finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 =  view;
    view = (View) finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 =  view;
    view = (View) finder.findRequiredView(source, R.id.goods_details_code, "field 'goods_details_code'");
    target.goods_details_code = (TextView) finder.castView(view, R.id.goods_details_code, "field 'goods_details_code'");
    // Last lookup; once it returns, all 51 fields have been set.
    view = (View) finder.findRequiredView(source, R.id.product_detail_character_sale_txt, "field 'product_detail_character_sale_txt'");
    target.product_detail_character_sale_txt = (TextView) finder.castView(view, R.id.product_detail_character_sale_txt, "field 'product_detail_character_sale_txt'");
  }

  /**
   * Only sets fields to null and leaves the views themselves alone. Any field read after this
   * returns null until inject runs again.
   */
  @Override public void reset(T target) {
    target.header_name = null;
    target.home_b2c_Count = null;
    target.home_b2c_cartCount_txt = null;
    target.viewPager = null;
    target.group = null;
    target.tv_productName = null;
    target.tv_productSubTitle = null;
    target.tv_price = null;
    target.tv_old_price = null;
    target.goods_details_salesVol = null;
    target.ll_productDetail_vip = null;
    target.tv_productDetail_vip = null;
    target.tv_shopName = null;
    target.product_details_brand_count = null;
    target.product_details_brand_entry = null;
    target.product_details_brand_category = null;
    target.common_net_exception_layout = null;
    target.common_net_exception_reLoad = null;
    target.common_no_product_layout = null;
    target.common_no_product_finish = null;
    target.common_no_product_msg = null;
    target.product_details_brand_score_text = null;
    target.product_details_brand_score = null;
    target.tv_carriage_content = null;
    target.product_details_drag_tips = null;
    target.header_detail_line = null;
    target.header_prt_line = null;
    target.header_detail = null;
    target.header_prt = null;
    target.product_details_rels_layout = null;
    target.product_details_rels_gridview = null;
    target.home_b2c_goods_details_title = null;
    target.product_details_title_split = null;
    target.goods_details_main = null;
    target.ll_titlebar_details = null;
    target.ll_titlebar_details_web = null;
    target.header_prt_web = null;
    target.goods_details_prt = null;
    target.goods_details_more = null;
    target.product_details_phone_content = null;
    target.product_details_plate = null;
    target.product_details_engineer_listview = null;
    target.goods_detail_args_gridview = null;
    target.product_details_comments_layout = null;
    target.product_details_qa_layout = null;
    target.goods_details_top_layout_image = null;
    target.goods_detail_btn_layout = null;
    // The plain View fields are cleared the same way as the typed ones.
    target.view1 = null;
    target.view2 = null;
    target.goods_details_code = null;
    target.product_detail_character_sale_txt = null;
  }
}
