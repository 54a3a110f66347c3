/*
 * Binds the views of ProductDetailsPointsSku's layout to that activity's fields, wires its four
 * click targets, and clears the fields again. The activity calls inject after setContentView, so
 * every id below can be found in its layout. For each id, inject looks the view up in source
 * through finder, casts it to the field's type and stores it on target. The close, reduce, plus
 * and cart views also get a click listener that forwards to target.onClick. The activity calls
 * reset from onDestroy to null every field again.
 */
package com.velvotia.saas._ui.home.points;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

/**
 * Typed on T so the same injector works for the activity or any subclass; the fields are written
 * directly, so they must not be private.
 */
public class ProductDetailsPointsSku$$ViewInjector<T extends ProductDetailsPointsSku>
        implements ButterKnife.Injector<T> {
    /**
     * Each view is looked up and cast in turn, so the first missing or mistyped id stops the
     * binding before any later field is set.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each lookup replaces the previous view.
        View view;
        // findRequiredView fails when source has no view with this id, and the quoted text names
        // the field in that failure.
        view = (View) finder.findRequiredView(source, R.id.product_details_sku_image,
                "field 'product_details_sku_image'");
        // castView converts to the field's declared type, here NetworkImageView, so a layout
        // element of another type fails here rather than at first use.
        target.product_details_sku_image = finder.castView(view,
                R.id.product_details_sku_image, "field 'product_details_sku_image'");
        view = (View) finder.findRequiredView(source, R.id.product_details_sku_old_price,
                "field 'product_details_sku_old_price'");
        target.product_details_sku_old_price = finder.castView(view,
                R.id.product_details_sku_old_price, "field 'product_details_sku_old_price'");
        view = (View) finder.findRequiredView(source, R.id.product_details_sku_price,
                "field 'product_details_sku_price'");
        target.product_details_sku_price = finder.castView(view,
                R.id.product_details_sku_price, "field 'product_details_sku_price'");
        view = (View) finder.findRequiredView(source, R.id.product_details_sku_amount,
                "field 'product_details_sku_amount'");
        target.product_details_sku_amount = finder.castView(view,
                R.id.product_details_sku_amount, "field 'product_details_sku_amount'");
        view = (View) finder.findRequiredView(source, R.id.product_details_sku_name,
                "field 'product_details_sku_name'");
        target.product_details_sku_name = finder.castView(view,
                R.id.product_details_sku_name, "field 'product_details_sku_name'");
        view = (View) finder.findRequiredView(source, R.id.product_details_sku1_layout,
                "field 'product_details_sku1_layout'");
        target.product_details_sku1_layout = finder.castView(view,
                R.id.product_details_sku1_layout, "field 'product_details_sku1_layout'");
        view = (View) finder.findRequiredView(source, R.id.product_details_sku1_name,
                "field 'product_details_sku1_name'");
        target.product_details_sku1_name = finder.castView(view,
                R.id.product_details_sku1_name, "field 'product_details_sku1_name'");
        view = (View) finder.findRequiredView(source, R.id.sku_item_view_1,
                "field 'sku_item_view_1'");
        target.sku_item_view_1 = finder.castView(view,
                R.id.sku_item_view_1, "field 'sku_item_view_1'");
        // Bound even for single-spec products; the activity makes this container visible only when
        // a second spec exists.
        view = (View) finder.findRequiredView(source, R.id.product_details_sku2_layout,
                "field 'product_details_sku2_layout'");
        target.product_details_sku2_layout = finder.castView(view,
                R.id.product_details_sku2_layout, "field 'product_details_sku2_layout'");
        view = (View) finder.findRequiredView(source, R.id.product_details_sku2_name,
                "field 'product_details_sku2_name'");
        target.product_details_sku2_name = finder.castView(view,
                R.id.product_details_sku2_name, "field 'product_details_sku2_name'");
        view = (View) finder.findRequiredView(source, R.id.sku_item_view_2,
                "field 'sku_item_view_2'");
        target.sku_item_view_2 = finder.castView(view,
                R.id.sku_item_view_2, "field 'sku_item_view_2'");
        // The description names both the field and onClick because this one view serves both
        // bindings.
        view = (View) finder.findRequiredView(source, R.id.product_details_sku_close,
                "field 'product_details_sku_close' and method 'onClick'");
        // Assigned without castView because the field is declared as plain View, so there is no
        // type to check.
        target.product_details_sku_close = view;
        // DebouncingOnClickListener drops clicks that come too soon after an accepted one, so a
        // double tap reaches target.onClick once; reduce, plus and cart use the same pattern.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View view) {
                        // Passes the clicked view so the activity's single onClick can branch on
                        // its id.
                        target.onClick(view);
                    }
                });
        // Bound as a Button field, but the listener is set on the uncast view, which is the same
        // object.
        view = (View) finder.findRequiredView(source, R.id.product_details_sku_reduce,
                "field 'product_details_sku_reduce' and method 'onClick'");
        target.product_details_sku_reduce = finder.castView(view,
                R.id.product_details_sku_reduce, "field 'product_details_sku_reduce'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View view) {
                        target.onClick(view);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.product_details_sku_plus,
                "field 'product_details_sku_plus' and method 'onClick'");
        target.product_details_sku_plus = finder.castView(view,
                R.id.product_details_sku_plus, "field 'product_details_sku_plus'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View view) {
                        target.onClick(view);
                    }
                });
        // No listener here; the activity changes this field's text from its own code.
        view = (View) finder.findRequiredView(source, R.id.product_details_sku_edt_amount,
                "field 'product_details_sku_edt_amount'");
        target.product_details_sku_edt_amount = finder.castView(view,
                R.id.product_details_sku_edt_amount, "field 'product_details_sku_edt_amount'");
        view = (View) finder.findRequiredView(source, R.id.product_details_sku_btn_cart,
                "field 'product_details_sku_btn_cart' and method 'onClick'");
        target.product_details_sku_btn_cart = finder.castView(view,
                R.id.product_details_sku_btn_cart, "field 'product_details_sku_btn_cart'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View view) {
                        target.onClick(view);
                    }
                });
    }

    /**
     * Nulls every field that inject assigned so the activity stops holding its views. The click
     * listeners stay attached to the views.
     */
    @Override
    public void reset(T target) {
        target.product_details_sku_image = null;
        target.product_details_sku_old_price = null;
        target.product_details_sku_price = null;
        target.product_details_sku_amount = null;
        target.product_details_sku_name = null;
        target.product_details_sku1_layout = null;
        target.product_details_sku1_name = null;
        target.sku_item_view_1 = null;
        target.product_details_sku2_layout = null;
        target.product_details_sku2_name = null;
        target.sku_item_view_2 = null;
        target.product_details_sku_close = null;
        target.product_details_sku_reduce = null;
        target.product_details_sku_plus = null;
        target.product_details_sku_edt_amount = null;
        target.product_details_sku_btn_cart = null;
    }
}
