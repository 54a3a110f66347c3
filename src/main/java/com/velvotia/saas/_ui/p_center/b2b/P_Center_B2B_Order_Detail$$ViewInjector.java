/*
 * Connects the order-detail screen's view fields to the views in its inflated layout, and later
 * disconnects them. inject walks a fixed list of resource ids. For each one it asks the finder for
 * the view in source, casts it to the declared field type and stores it on the target. reset sets
 * the same twenty-two fields back to null. The activity's onCreate calls setContentView before
 * ButterKnife.inject(this), because the lookups search the inflated layout. Its onDestroy calls
 * ButterKnife.reset(this), after which every bound field is null.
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
 * The bound on T lets this injector serve the activity or any subclass of it. Fields are assigned
 * directly from this class, so they must stay non-private in the activity.
 */
public class P_Center_B2B_Order_Detail$$ViewInjector<T extends P_Center_B2B_Order_Detail> implements ButterKnife.Injector<T> {
    /**
     * When called through ButterKnife.inject(this) from an activity, source is that activity
     * itself. Each lookup-and-assign pair is independent of the others, so the order of the pairs
     * does not matter.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch variable holds each found view only until it is cast and stored in its
        // field.
        View view;
        // findRequiredView raises an exception instead of returning null when the id is absent
        // from the layout, and the quoted field name is what that error reports. castView reports
        // a type mismatch the same way, for example if this id pointed at a Button rather than a
        // TextView.
        view = finder.findRequiredView(source, R.id.p_order_detail_num, "field 'p_order_detail_num'");
        target.p_order_detail_num = finder.castView(view, R.id.p_order_detail_num, "field 'p_order_detail_num'");
        view = finder.findRequiredView(source, R.id.p_order_detail_status, "field 'p_order_detail_status'");
        target.p_order_detail_status = finder.castView(view, R.id.p_order_detail_status, "field 'p_order_detail_status'");
        view = finder.findRequiredView(source, R.id.p_order_detail_time, "field 'p_order_detail_time'");
        target.p_order_detail_time = finder.castView(view, R.id.p_order_detail_time, "field 'p_order_detail_time'");
        view = finder.findRequiredView(source, R.id.p_order_detail_invoice, "field 'p_order_detail_invoice'");
        target.p_order_detail_invoice = finder.castView(view, R.id.p_order_detail_invoice, "field 'p_order_detail_invoice'");
        view = finder.findRequiredView(source, R.id.p_order_detail_invoiceReceiveName, "field 'p_order_detail_invoiceReceiveName'");
        target.p_order_detail_invoiceReceiveName = finder.castView(view, R.id.p_order_detail_invoiceReceiveName, "field 'p_order_detail_invoiceReceiveName'");
        view = finder.findRequiredView(source, R.id.p_order_detail_invoiceReceivePhone, "field 'p_order_detail_invoiceReceivePhone'");
        target.p_order_detail_invoiceReceivePhone = finder.castView(view, R.id.p_order_detail_invoiceReceivePhone, "field 'p_order_detail_invoiceReceivePhone'");
        view = finder.findRequiredView(source, R.id.p_order_detail_invoiceReceiveAddress, "field 'p_order_detail_invoiceReceiveAddress'");
        target.p_order_detail_invoiceReceiveAddress = finder.castView(view, R.id.p_order_detail_invoiceReceiveAddress, "field 'p_order_detail_invoiceReceiveAddress'");
        // Whole LinearLayout containers are bound, not just text views, so the activity can show
        // or hide the invoice sections with one setVisibility call each.
        view = finder.findRequiredView(source, R.id.p_order_detail_layout_invoice, "field 'p_order_detail_layout_invoice'");
        target.p_order_detail_layout_invoice = finder.castView(view, R.id.p_order_detail_layout_invoice, "field 'p_order_detail_layout_invoice'");
        view = finder.findRequiredView(source, R.id.p_order_detail_layout_invoiceaddress, "field 'p_order_detail_layout_invoiceaddress'");
        target.p_order_detail_layout_invoiceaddress = finder.castView(view, R.id.p_order_detail_layout_invoiceaddress, "field 'p_order_detail_layout_invoiceaddress'");
        view = finder.findRequiredView(source, R.id.p_order_detail_receiveName, "field 'p_order_detail_receiveName'");
        target.p_order_detail_receiveName = finder.castView(view, R.id.p_order_detail_receiveName, "field 'p_order_detail_receiveName'");
        view = finder.findRequiredView(source, R.id.p_order_detail_receivePhone, "field 'p_order_detail_receivePhone'");
        target.p_order_detail_receivePhone = finder.castView(view, R.id.p_order_detail_receivePhone, "field 'p_order_detail_receivePhone'");
        view = finder.findRequiredView(source, R.id.p_order_detail_receiveAddr, "field 'p_order_detail_receiveAddr'");
        target.p_order_detail_receiveAddr = finder.castView(view, R.id.p_order_detail_receiveAddr, "field 'p_order_detail_receiveAddr'");
        view = finder.findRequiredView(source, R.id.p_order_detail_listview, "field 'p_order_detail_listview'");
        target.p_order_detail_listview = finder.castView(view, R.id.p_order_detail_listview, "field 'p_order_detail_listview'");
        view = finder.findRequiredView(source, R.id.p_order_detail_total, "field 'p_order_detail_total'");
        target.p_order_detail_total = finder.castView(view, R.id.p_order_detail_total, "field 'p_order_detail_total'");
        view = finder.findRequiredView(source, R.id.p_order_detail_btn_confirm, "field 'p_order_detail_btn_confirm'");
        target.p_order_detail_btn_confirm = finder.castView(view, R.id.p_order_detail_btn_confirm, "field 'p_order_detail_btn_confirm'");
        view = finder.findRequiredView(source, R.id.p_order_detail_btn_payoffline, "field 'p_order_detail_btn_payoffline'");
        target.p_order_detail_btn_payoffline = finder.castView(view, R.id.p_order_detail_btn_payoffline, "field 'p_order_detail_btn_payoffline'");
        view = finder.findRequiredView(source, R.id.p_order_detail_btn_receive, "field 'p_order_detail_btn_receive'");
        target.p_order_detail_btn_receive = finder.castView(view, R.id.p_order_detail_btn_receive, "field 'p_order_detail_btn_receive'");
        view = finder.findRequiredView(source, R.id.p_order_detail_btn_layout, "field 'p_order_detail_btn_layout'");
        target.p_order_detail_btn_layout = finder.castView(view, R.id.p_order_detail_btn_layout, "field 'p_order_detail_btn_layout'");
        // The main content container and its ScrollView are bound separately. The activity toggles
        // the first and scrolls the second.
        view = finder.findRequiredView(source, R.id.p_order_detail_layout_main, "field 'p_order_detail_layout_main'");
        target.p_order_detail_layout_main = finder.castView(view, R.id.p_order_detail_layout_main, "field 'p_order_detail_layout_main'");
        view = finder.findRequiredView(source, R.id.p_order_detail_layout_main_scrollview, "field 'p_order_detail_layout_main_scrollview'");
        target.p_order_detail_layout_main_scrollview = finder.castView(view, R.id.p_order_detail_layout_main_scrollview, "field 'p_order_detail_layout_main_scrollview'");
        // The two network-error views use ids without the order-detail prefix, but they must still
        // exist in this layout or these lookups fail.
        view = finder.findRequiredView(source, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
        target.common_net_exception_layout = finder.castView(view, R.id.common_net_exception_layout, "field 'common_net_exception_layout'");
        view = finder.findRequiredView(source, R.id.common_net_exception_reLoad, "field 'common_net_exception_reLoad'");
        target.common_net_exception_reLoad = finder.castView(view, R.id.common_net_exception_reLoad, "field 'common_net_exception_reLoad'");
    }

    /**
     * Clears every field that inject set, so the finished activity keeps no references to its
     * views. Any field added to inject needs a matching line here.
     */
    @Override public void reset(T target) {
        target.p_order_detail_num = null;
        target.p_order_detail_status = null;
        target.p_order_detail_time = null;
        target.p_order_detail_invoice = null;
        target.p_order_detail_invoiceReceiveName = null;
        target.p_order_detail_invoiceReceivePhone = null;
        target.p_order_detail_invoiceReceiveAddress = null;
        target.p_order_detail_layout_invoice = null;
        target.p_order_detail_layout_invoiceaddress = null;
        target.p_order_detail_receiveName = null;
        target.p_order_detail_receivePhone = null;
        target.p_order_detail_receiveAddr = null;
        target.p_order_detail_listview = null;
        target.p_order_detail_total = null;
        target.p_order_detail_btn_confirm = null;
        target.p_order_detail_btn_payoffline = null;
        target.p_order_detail_btn_receive = null;
        target.p_order_detail_btn_layout = null;
        target.p_order_detail_layout_main = null;
        target.p_order_detail_layout_main_scrollview = null;
        target.common_net_exception_layout = null;
        target.common_net_exception_reLoad = null;
    }
}
