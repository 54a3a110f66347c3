/*
 * Copies the views of the points product-detail layout into the matching fields of a
 * ProductDetailPoints activity, and later clears them. inject looks up each id through the
 * ButterKnife Finder against the given source, casts each view to its field's declared type and
 * assigns it to the target. reset sets the same fields back to null. ProductDetailPoints calls
 * ButterKnife.inject right after setContentView in onCreate, which lands in inject, and
 * ButterKnife.reset in onDestroy, which lands in reset. So every id bound here must exist in the
 * activity's content layout.
 */
package com.velvotia.saas._ui.home.points;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class ProductDetailPoints$$ViewInjector<T extends ProductDetailPoints> implements ButterKnife.Injector<T> {
    /**
     * Each binding runs the same two steps. findRequiredView throws when the id is absent from
     * source. castView throws when the view is not of the field's type. The quoted text only
     * labels the field in those errors. Bindings run in order, so a failure leaves the earlier
     * fields assigned and the later ones untouched.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The header title view; it comes first, so a layout without this id fails before any
        // field is written.
        view = finder.findRequiredView(source, R.id.header_name, "field 'header_name'");
        target.header_name = finder.castView(view, R.id.header_name, "field 'header_name'");
        // The id home_b2c_cartCount feeds the field home_b2c_Count, and the quoted label names the
        // field, not the id. The activity shows or hides this container depending on the cart
        // count.
        view = finder.findRequiredView(source, R.id.home_b2c_cartCount,
                "field 'home_b2c_Count'");
        target.home_b2c_Count = finder.castView(view, R.id.home_b2c_cartCount,
                "field 'home_b2c_Count'");
        // The badge text receives either the exact cart count or the capped text "99+" from the
        // activity's cart-count handler.
        view = finder.findRequiredView(source, R.id.home_b2c_cartCount_txt,
                "field 'home_b2c_cartCount_txt'");
        target.home_b2c_cartCount_txt = finder.castView(view, R.id.home_b2c_cartCount_txt,
                "field 'home_b2c_cartCount_txt'");
        // The photo carousel; the activity sets its adapter once it has built one NetworkImageView
        // per product picture.
        view = finder.findRequiredView(source, R.id.goods_details_viewpager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.goods_details_viewpager, "field 'viewPager'");
        // The dot strip under the carousel. Its declared type is only ViewGroup, and the activity
        // refills it with one ImageView per picture.
        view = finder.findRequiredView(source, R.id.goods_details_pointgroup, "field 'group'");
        target.group = finder.castView(view, R.id.goods_details_pointgroup, "field 'group'");
        // The product name view, filled from the detail result's product name.
        view = finder.findRequiredView(source, R.id.goods_details_tv_imagename,
                "field 'tv_productName'");
        target.tv_productName = finder.castView(view, R.id.goods_details_tv_imagename,
                "field 'tv_productName'");
        view = finder.findRequiredView(source, R.id.goods_details_tv_subtitle,
                "field 'tv_productSubTitle'");
        target.tv_productSubTitle = finder.castView(view, R.id.goods_details_tv_subtitle,
                "field 'tv_productSubTitle'");
        // The price field first shows the product's point price and is rewritten with the chosen
        // SKU's sale points after the SKU picker returns.
        view = finder.findRequiredView(source, R.id.goods_details_tv_price,
                "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.goods_details_tv_price,
                "field 'tv_price'");
        // Required even though the activity only keeps the reference; removing the id from the
        // layout would still make inject throw.
        view = finder.findRequiredView(source, R.id.goods_details_tv_activityPrice,
                "field 'goods_details_tv_activityPrice'");
        target.goods_details_tv_activityPrice = finder.castView(view,
                R.id.goods_details_tv_activityPrice, "field 'goods_details_tv_activityPrice'");
        // The market-price view, which the activity draws with a strike-through paint flag added
        // to its existing flags.
        view = finder.findRequiredView(source, R.id.goods_details_tv_old_price,
                "field 'tv_old_price'");
        target.tv_old_price = finder.castView(view, R.id.goods_details_tv_old_price,
                "field 'tv_old_price'");
        // The id product_details_brand feeds the field tv_shopName, which the activity fills with
        // the brand's Chinese name.
        view = finder.findRequiredView(source, R.id.product_details_brand,
                "field 'tv_shopName'");
        target.tv_shopName = finder.castView(view, R.id.product_details_brand,
                "field 'tv_shopName'");
        // Shows the shop's product count as a sentence built around the number from the detail
        // result.
        view = finder.findRequiredView(source, R.id.product_details_brand_count,
                "field 'product_details_brand_count'");
        target.product_details_brand_count = finder.castView(view,
                R.id.product_details_brand_count, "field 'product_details_brand_count'");
        // The entry and category views below become click targets in initUI, opening the store
        // page and the brand listing with the shop id.
        view = finder.findRequiredView(source, R.id.product_details_brand_entry,
                "field 'product_details_brand_entry'");
        target.product_details_brand_entry = finder.castView(view,
                R.id.product_details_brand_entry, "field 'product_details_brand_entry'");
        view = finder.findRequiredView(source, R.id.product_details_brand_category,
                "field 'product_details_brand_category'");
        target.product_details_brand_category = finder.castView(view,
                R.id.product_details_brand_category, "field 'product_details_brand_category'");
        // The id goods_detail_contact feeds btn_contact, a LinearLayout whose click opens the IM
        // screen with a product card.
        view = finder.findRequiredView(source, R.id.goods_detail_contact,
                "field 'btn_contact'");
        target.btn_contact = finder.castView(view, R.id.goods_detail_contact,
                "field 'btn_contact'");
        // A click on this layout sends the add-attention request for the current product.
        view = finder.findRequiredView(source, R.id.product_detail_pay_attention,
                "field 'product_detail_pay_attention'");
        target.product_detail_pay_attention = finder.castView(view,
                R.id.product_detail_pay_attention, "field 'product_detail_pay_attention'");
        // The overlay for a network error; the activity hides it once detail data arrives and
        // shows it for its handler's network-error code.
        view = finder.findRequiredView(source, R.id.common_net_exception_layout,
                "field 'common_net_exception_layout'");
        target.common_net_exception_layout = finder.castView(view,
                R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
        view = finder.findRequiredView(source, R.id.common_net_exception_reLoad,
                "field 'common_net_exception_reLoad'");
        target.common_net_exception_reLoad = finder.castView(view,
                R.id.common_net_exception_reLoad, "field 'common_net_exception_reLoad'");
        // The no-product overlay shown when the detail request fails; its message view receives
        // the server or error text when there is one.
        view = finder.findRequiredView(source, R.id.common_no_product_layout,
                "field 'common_no_product_layout'");
        target.common_no_product_layout = finder.castView(view,
                R.id.common_no_product_layout, "field 'common_no_product_layout'");
        view = finder.findRequiredView(source, R.id.common_no_product_finish,
                "field 'common_no_product_finish'");
        target.common_no_product_finish = finder.castView(view,
                R.id.common_no_product_finish, "field 'common_no_product_finish'");
        view = finder.findRequiredView(source, R.id.common_no_product_msg,
                "field 'common_no_product_msg'");
        target.common_no_product_msg = finder.castView(view,
                R.id.common_no_product_msg, "field 'common_no_product_msg'");
        // The score text and RatingBar below are both fed from the same score string, with the
        // text adding a unit suffix.
        view = finder.findRequiredView(source, R.id.product_details_brand_score_text,
                "field 'product_details_brand_score_text'");
        target.product_details_brand_score_text = finder.castView(view,
                R.id.product_details_brand_score_text, "field 'product_details_brand_score_text'");
        view = finder.findRequiredView(source, R.id.product_details_brand_score,
                "field 'product_details_brand_score'");
        target.product_details_brand_score = finder.castView(view,
                R.id.product_details_brand_score, "field 'product_details_brand_score'");
        // The freight line, which initUI fills with a fixed grey-formatted text.
        view = finder.findRequiredView(source, R.id.goods_details_carriage_content,
                "field 'tv_carriage_content'");
        target.tv_carriage_content = finder.castView(view,
                R.id.goods_details_carriage_content, "field 'tv_carriage_content'");
        view = finder.findRequiredView(source, R.id.product_details_drag_tips,
                "field 'product_details_drag_tips'");
        target.product_details_drag_tips = finder.castView(view,
                R.id.product_details_drag_tips, "field 'product_details_drag_tips'");
        // The related-products container, set to VISIBLE or GONE from the size of the related
        // list.
        view = finder.findRequiredView(source, R.id.product_details_rels_layout,
                "field 'product_details_rels_layout'");
        target.product_details_rels_layout = finder.castView(view,
                R.id.product_details_rels_layout, "field 'product_details_rels_layout'");
        // The related GridView, which the activity gives a wrap-content width, 150-pixel columns
        // and no stretching.
        view = finder.findRequiredView(source, R.id.product_details_rels_gridview,
                "field 'product_details_rels_gridview'");
        target.product_details_rels_gridview = finder.castView(view,
                R.id.product_details_rels_gridview, "field 'product_details_rels_gridview'");
        // The title bar, whose background alpha initUI sets to 0.
        view = finder.findRequiredView(source, R.id.home_b2c_goods_details_title,
                "field 'home_b2c_goods_details_title'");
        target.home_b2c_goods_details_title = finder.castView(view,
                R.id.home_b2c_goods_details_title, "field 'home_b2c_goods_details_title'");
        // The field's declared type is plain View, so the found view is assigned as is with no
        // castView step.
        view = finder.findRequiredView(source, R.id.product_details_title_split,
                "field 'product_details_title_split'");
        target.product_details_title_split = view;
        // The main content container; it is hidden when the detail request fails.
        view = finder.findRequiredView(source, R.id.goods_details_main, "field 'goods_details_main'");
        target.goods_details_main = finder.castView(view, R.id.goods_details_main, "field 'goods_details_main'");
        // Both WebViews render HTML from strings passed to loadDataWithBaseURL rather than from a
        // loaded page.
        view = finder.findRequiredView(source, R.id.product_details_phone_content,
                "field 'product_details_phone_content'");
        target.product_details_phone_content = finder.castView(view,
                R.id.product_details_phone_content, "field 'product_details_phone_content'");
        view = finder.findRequiredView(source, R.id.product_details_plate, "field 'product_details_plate'");
        target.product_details_plate = finder.castView(view, R.id.product_details_plate, "field 'product_details_plate'");
        // The engineer-comment list; the activity hides its whole section when there are no
        // comments.
        view = finder.findRequiredView(source, R.id.product_details_engineer_listview,
                "field 'product_details_engineer_listview'");
        target.product_details_engineer_listview = finder.castView(view,
                R.id.product_details_engineer_listview, "field 'product_details_engineer_listview'");
        // The parameter grid, which gets an adapter only when at least one attribute exists.
        view = finder.findRequiredView(source, R.id.goods_detail_args_gridview,
                "field 'goods_detail_args_gridview'");
        target.goods_detail_args_gridview = finder.castView(view,
                R.id.goods_detail_args_gridview, "field 'goods_detail_args_gridview'");
        // The review and question rows open their screens only when their counts are present and
        // not "0".
        view = finder.findRequiredView(source, R.id.product_details_comments_layout,
                "field 'product_details_comments_layout'");
        target.product_details_comments_layout = finder.castView(view,
                R.id.product_details_comments_layout, "field 'product_details_comments_layout'");
        view = finder.findRequiredView(source, R.id.product_details_qa_layout,
                "field 'product_details_qa_layout'");
        target.product_details_qa_layout = finder.castView(view,
                R.id.product_details_qa_layout, "field 'product_details_qa_layout'");
        // The top image layout, bound like the rest so a layout without it fails at inject time.
        view = finder.findRequiredView(source, R.id.goods_details_top_layout_image,
                "field 'goods_details_top_layout_image'");
        target.goods_details_top_layout_image = finder.castView(view,
                R.id.goods_details_top_layout_image, "field 'goods_details_top_layout_image'");
        // The buy button; its click starts the login check, SKU selection and redemption flow.
        view = finder.findRequiredView(source, R.id.b2c_goods_detail_btn_buy,
                "field 'b2c_goods_detail_btn_buy'");
        target.b2c_goods_detail_btn_buy = finder.castView(view, R.id.b2c_goods_detail_btn_buy,
                "field 'b2c_goods_detail_btn_buy'");
    }

    /**
     * Nulls every field that inject assigned, in the same order, so the activity holds no view
     * references after onDestroy. A binding added to inject needs a matching line here, or its
     * view stays referenced.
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
        target.goods_details_tv_activityPrice = null;
        target.tv_old_price = null;
        target.tv_shopName = null;
        target.product_details_brand_count = null;
        target.product_details_brand_entry = null;
        target.product_details_brand_category = null;
        target.btn_contact = null;
        target.product_detail_pay_attention = null;
        target.common_net_exception_layout = null;
        target.common_net_exception_reLoad = null;
        target.common_no_product_layout = null;
        target.common_no_product_finish = null;
        target.common_no_product_msg = null;
        target.product_details_brand_score_text = null;
        target.product_details_brand_score = null;
        target.tv_carriage_content = null;
        target.product_details_drag_tips = null;
        target.product_details_rels_layout = null;
        target.product_details_rels_gridview = null;
        target.home_b2c_goods_details_title = null;
        target.product_details_title_split = null;
        target.goods_details_main = null;
        target.product_details_phone_content = null;
        target.product_details_plate = null;
        target.product_details_engineer_listview = null;
        target.goods_detail_args_gridview = null;
        target.product_details_comments_layout = null;
        target.product_details_qa_layout = null;
        target.goods_details_top_layout_image = null;
        target.b2c_goods_detail_btn_buy = null;
    }
}
