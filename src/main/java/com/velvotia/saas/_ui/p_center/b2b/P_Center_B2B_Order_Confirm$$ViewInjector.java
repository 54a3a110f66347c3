/*
 * Binds the views of the order-confirmation screen to fields of its activity and later releases
 * them, in the shape ButterKnife's Injector interface expects. inject runs after the layout is
 * set. For each bound id it looks the view up in source, casts it to the field's declared widget
 * type and assigns it directly into the target's fields. reset nulls those same twenty fields, so
 * the activity must not use them after it runs. Both methods have to cover exactly the fields
 * marked with @InjectView in the activity, or a marked field is left null.
 */
package com.velvotia.saas._ui.p_center.b2b;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

/**
 * Bounding T by the activity lets a subclass of that activity reuse this injector. Because the
 * fields are assigned directly from this class, they cannot be private in the activity.
 */
public class P_Center_B2B_Order_Confirm$$ViewInjector<T extends P_Center_B2B_Order_Confirm> implements ButterKnife.Injector<T> {
    /**
     * Every view here is required. findRequiredView fails, naming the quoted field, when the id is
     * absent from source. castView fails when the found view is not of the cast type. So a layout
     * change that drops or retypes any of these ids breaks injection as soon as the screen is
     * created.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single local view is reused for every lookup; only the cast result is kept, in the
        // target's field.
        view = finder.findRequiredView(source, R.id.p_order_confirm_num, "field 'p_order_confirm_num'");
        target.p_order_confirm_num = (TextView) finder.castView(view, R.id.p_order_confirm_num, "field 'p_order_confirm_num'");
        view = finder.findRequiredView(source, R.id.p_order_confirm_time, "field 'p_order_confirm_time'");
        target.p_order_confirm_time = (TextView) finder.castView(view, R.id.p_order_confirm_time, "field 'p_order_confirm_time'");
        view = finder.findRequiredView(source, R.id.p_order_confirm_invoice, "field 'p_order_confirm_invoice'");
        target.p_order_confirm_invoice = (TextView) finder.castView(view, R.id.p_order_confirm_invoice, "field 'p_order_confirm_invoice'");
        view = finder.findRequiredView(source, R.id.p_order_confirm_invoiceReceiveName, "field 'p_order_confirm_invoiceReceiveName'");
        target.p_order_confirm_invoiceReceiveName = (TextView) finder.castView(view, R.id.p_order_confirm_invoiceReceiveName, "field 'p_order_confirm_invoiceReceiveName'");
        view = finder.findRequiredView(source, R.id.p_order_confirm_invoiceReceivePhone, "field 'p_order_confirm_invoiceReceivePhone'");
        target.p_order_confirm_invoiceReceivePhone = (TextView) finder.castView(view, R.id.p_order_confirm_invoiceReceivePhone, "field 'p_order_confirm_invoiceReceivePhone'");
        view = finder.findRequiredView(source, R.id.p_order_confirm_invoiceReceiveAddress, "field 'p_order_confirm_invoiceReceiveAddress'");
        target.p_order_confirm_invoiceReceiveAddress = (TextView) finder.castView(view, R.id.p_order_confirm_invoiceReceiveAddress, "field 'p_order_confirm_invoiceReceiveAddress'");
        view = finder.findRequiredView(source, R.id.p_order_confirm_receiveName, "field 'p_order_confirm_receiveName'");
        target.p_order_confirm_receiveName = (TextView) finder.castView(view, R.id.p_order_confirm_receiveName, "field 'p_order_confirm_receiveName'");
        view = finder.findRequiredView(source, R.id.p_order_confirm_receivePhone, "field 'p_order_confirm_receivePhone'");
        target.p_order_confirm_receivePhone = (TextView) finder.castView(view, R.id.p_order_confirm_receivePhone, "field 'p_order_confirm_receivePhone'");
        view = finder.findRequiredView(source, R.id.p_order_confirm_receiveAddr, "field 'p_order_confirm_receiveAddr'");
        target.p_order_confirm_receiveAddr = (TextView) finder.castView(view, R.id.p_order_confirm_receiveAddr, "field 'p_order_confirm_receiveAddr'");
        // The list is the only ListView bound here and is cast accordingly; the activity later
        // gives it an adapter and sizes it from its rows.
        view = finder.findRequiredView(source, R.id.p_order_confirm_listview, "field 'p_order_confirm_listview'");
        target.p_order_confirm_listview = (ListView) finder.castView(view, R.id.p_order_confirm_listview, "field 'p_order_confirm_listview'");
        view = finder.findRequiredView(source, R.id.p_order_confirm_total, "field 'p_order_confirm_total'");
        target.p_order_confirm_total = (TextView) finder.castView(view, R.id.p_order_confirm_total, "field 'p_order_confirm_total'");
        view = finder.findRequiredView(source, R.id.p_order_confirm_btn, "field 'p_order_confirm_btn'");
        target.p_order_confirm_btn = (Button) finder.castView(view, R.id.p_order_confirm_btn, "field 'p_order_confirm_btn'");
        view = finder.findRequiredView(source, R.id.p_order_confirm_layout_invoice, "field 'p_order_confirm_layout_invoice'");
        target.p_order_confirm_layout_invoice = (LinearLayout) finder.castView(view, R.id.p_order_confirm_layout_invoice, "field 'p_order_confirm_layout_invoice'");
        view = finder.findRequiredView(source, R.id.p_order_confirm_layout_invoiceaddress, "field 'p_order_confirm_layout_invoiceaddress'");
        target.p_order_confirm_layout_invoiceaddress = (LinearLayout) finder.castView(view, R.id.p_order_confirm_layout_invoiceaddress, "field 'p_order_confirm_layout_invoiceaddress'");
        view = finder.findRequiredView(source, R.id.p_order_confirm_layout_hasAddress, "field 'p_order_confirm_layout_hasAddress'");
        target.p_order_confirm_layout_hasAddress = (LinearLayout) finder.castView(view, R.id.p_order_confirm_layout_hasAddress, "field 'p_order_confirm_layout_hasAddress'");
        view = finder.findRequiredView(source, R.id.p_order_confirm_layout_noAddress, "field 'p_order_confirm_layout_noAddress'");
        target.p_order_confirm_layout_noAddress = (LinearLayout) finder.castView(view, R.id.p_order_confirm_layout_noAddress, "field 'p_order_confirm_layout_noAddress'");
        view = finder.findRequiredView(source, R.id.p_order_confirm_layout_main, "field 'p_order_confirm_layout_main'");
        target.p_order_confirm_layout_main = (LinearLayout) finder.castView(view, R.id.p_order_confirm_layout_main, "field 'p_order_confirm_layout_main'");
        view = finder.findRequiredView(source, R.id.p_order_confirm_scrollview, "field 'p_order_confirm_scrollview'");
        target.p_order_confirm_scrollview = (ScrollView) finder.castView(view, R.id.p_order_confirm_scrollview, "field 'p_order_confirm_scrollview'");
        // The last two bindings are the shared network-error block rather than the order form, so
        // the layout must include that block with both ids present.
        view = finder.findRequiredView(source, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
        target.common_net_exception_layout = (LinearLayout) finder.castView(view, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
        view = finder.findRequiredView(source, R.id.common_net_exception_reLoad, "field 'common_net_exception_reLoad'");
        target.common_net_exception_reLoad = (Button) finder.castView(view, R.id.common_net_exception_reLoad, "field 'common_net_exception_reLoad'");
    }

    /**
     * Nulls exactly the twenty fields that inject set, in the same order, so the target no longer
     * holds its views; the target object itself is left otherwise untouched.
     */
    @Override public void reset(T target) {
        target.p_order_confirm_num = null;
        target.p_order_confirm_time = null;
        target.p_order_confirm_invoice = null;
        target.p_order_confirm_invoiceReceiveName = null;
        target.p_order_confirm_invoiceReceivePhone = null;
        target.p_order_confirm_invoiceReceiveAddress = null;
        target.p_order_confirm_receiveName = null;
        target.p_order_confirm_receivePhone = null;
        target.p_order_confirm_receiveAddr = null;
        target.p_order_confirm_listview = null;
        target.p_order_confirm_total = null;
        target.p_order_confirm_btn = null;
        target.p_order_confirm_layout_invoice = null;
        target.p_order_confirm_layout_invoiceaddress = null;
        target.p_order_confirm_layout_hasAddress = null;
        target.p_order_confirm_layout_noAddress = null;
        target.p_order_confirm_layout_main = null;
        target.p_order_confirm_scrollview = null;
        target.common_net_exception_layout = null;
        target.common_net_exception_reLoad = null;
    }
}
