/*
 * Walks a member's B2B screens against ShopServer: quick OEM enquiries, a formal enquiry, a B2B
 * order's detail and its confirmation with an invoice made on the spot, and the receipt of a
 * shipped order. State is seeded by writing straight into ShopServer.state's per-member lists, and
 * the server's side of each action is checked by reading those same maps back. b2bOrder builds an
 * order with one item line and optional logistics, and row binds a list row past its header rows.
 * Screen, dialog and list helpers are shared with OrderTest, AddressTest, InquiryTest and
 * ProductListTest.
 */
package com.velvotia.saas;

import static com.velvotia.saas.AppRunner.map;
import static com.velvotia.saas.OrderTest.confirmDialog;
import static com.velvotia.saas.OrderTest.intent;
import static com.velvotia.saas.OrderTest.open;
import static com.velvotia.saas.OrderTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ListView;

import com.velvotia.saas._ui.home.b2b.SubOemContent;
import com.velvotia.saas._ui.p_center.b2b.P_Center_B2B_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.ShopServer;
import stubserver.State;

/** The member's OEM quotes, formal enquiries and B2B orders, confirming an order and its receipt. */
@RunWith(RobolectricTestRunner.class)
public class B2BTest {
    /**
     * status is the server's string code; shipped above 0 adds one logistics entry for that many
     * units, 0 leaves the list empty.
     */
    static Map<String, Object> b2bOrder(String member, String status, int shipped) {
        State s = ShopServer.state;
        String no = "B" + s.nextId();
        List<Object> logistics = new ArrayList<>();
        if (shipped > 0) logistics.add(map("company", "德邦物流", "no", "DB" + no, "num", shipped, "time", "2026-12-01 10:00:00"));
        List<Object> items = new ArrayList<>();
        // Price 120.5 for 100 units matches the order total of 12050.00.
        items.add(map("model", "YJV", "spec", "3*95+1*50", "voltage", "0.6/1kV", "feature", "阻燃", "num", "100", "unit", "米", "deliver", "7天", "price", 120.5, "logistics", logistics));
        // The order is a ConcurrentHashMap so the very map the server updates can be polled by the
        // test while the server writes to it.
        Map<String, Object> o = new java.util.concurrent.ConcurrentHashMap<>(map("orderNum", no, "status", status, "createDate", "2026-12-01 09:00:00", "total", "12050.00",
                "province", "江苏省", "city", "南京市", "district", "鼓楼区", "address", "中山北路1号", "reciver", "李四", "phone", "13900000018", "tel", "", "items", items));
        // Added to the member's order list, where the server finds it and later changes its
        // status.
        s.list(s.b2bOrders, member).add(o);
        return o;
    }

    /** The rows of a list with a header row, as its adapter binds them. */
    static android.view.View row(ListView list, int i) {
        // Adapter positions count header rows first; with one header, data row 0 is position 1.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    @Test
    public void quotesEnquiriesOrdersAndConfirmation() throws Exception {
        State s = ShopServer.state;
        AppRunner.signIn(RuntimeEnvironment.getApplication(), "m14e", "13900000018");
        // Status 0 is the order waiting for the member's confirmation.
        Map<String, Object> order = b2bOrder("m14e", "0", 0);
        // The formal enquiry points at the order by its number and shares its item lines, so its
        // detail can open this order.
        s.list(s.enquiries, "m14e").add(map("inquiryId", "E14", "serial", "XJ14", "status", "4", "isBid", "0", "createDate", "2026-11-30 09:00:00",
                "orderNum", order.get("orderNum"), "items", order.get("items"), "address", map("province", "江苏省", "city", "南京市", "district", "鼓楼区", "address", "中山北路1号", "recipient", "李四", "tel", "13900000018")));
        // Bytes stored under the path the OEM enquiry lists as its picture, so the detail screen
        // can fetch it.
        s.uploads.put("/upload/14_a.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The OEM enquiry links to the formal enquiry E14, which enables the check button used
        // below.
        s.list(s.inquiries, "m14e").add(map("oemId", "O14", "oemNo", "OEM14", "inquiryId", "E14", "phone", "13900000018", "content", "YJV 3*95 100米",
                "pics", java.util.Arrays.asList("/upload/14_a.png"), "status", "2", "treatment", "已报价", "createDate", "2026-11-29 09:00:00"));

        // quick enquiries: list → detail → attachments unpacked → quote again / formal enquiry
        FragmentActivity main = open(P_Center_B2B_Main.class, intent(P_Center_B2B_Main.class, "loadType", "1"));
        ListView oems = (ListView) main.findViewById(R.id.p_center_b2b_fastEnquirylist);
        // Inserted at the front after the list has loaded, so it can only show up through a
        // refresh.
        s.list(s.inquiries, "m14e").add(0, map("oemId", "O15", "oemNo", "OEM15", "inquiryId", "", "phone", "13900000018", "content", "BV2.5 200米",
                "pics", new ArrayList<>(), "status", "1", "treatment", "待审核", "createDate", "2026-11-30 10:00:00"));
        new ProductListTest.Pull2RefreshList(oems).pull(); // a newer one shows first after a refresh
        // Two data rows plus the list's header and footer rows.
        assertTrue(AppRunner.loop(5000, () -> oems.getAdapter().getCount() == 2 + oems.getHeaderViewsCount() + oems.getFooterViewsCount()));
        assertTrue(texts(row(oems, 0)).contains("询价单号：OEM15"));
        // Position 2 is the second data row when the list has one header row.
        oems.performItemClick(row(oems, 1), 2, 2);
        Activity oem = open(com.velvotia.saas._ui.p_center.b2b.P_Center_B2B_Oem_Detail.class, shadowOf(main).getNextStartedActivity());
        assertTrue(AppRunner.texts(oem.getWindow().getDecorView()).contains("询价单号：OEM14"));
        // The show-images button unpacks the attachments; the grid must end up with the one
        // uploaded picture.
        oem.findViewById(R.id.p_quick_enquiry_detail_listitem_showImage).performClick();
        GridView photos = (GridView) oem.findViewById(R.id.p_quick_enquiry_detail_listitem_imageGrid);
        assertTrue(AppRunner.loop(5000, () -> photos.getAdapter() != null && photos.getAdapter().getCount() == 1));
        // Quote again opens a new OEM quote form rather than changing this one.
        oem.findViewById(R.id.p_oem_detail_btn_again).performClick();
        assertEquals(SubOemContent.class.getName(), shadowOf(oem).getNextStartedActivity().getComponent().getClassName());
        // Check opens the formal enquiry, whose button then opens the linked order.
        oem.findViewById(R.id.p_oem_detail_btn_check).performClick();
        Activity enquiry = open(com.velvotia.saas._ui.p_center.b2b.P_Center_B2B_Enquiry_Detail.class, shadowOf(oem).getNextStartedActivity());
        enquiry.findViewById(R.id.p_enquiry_detail_btn).performClick();

        // the enquiry's order: detail → confirm with the chosen B2B invoice
        Activity detail = open(com.velvotia.saas._ui.p_center.b2b.P_Center_B2B_Order_Detail.class, shadowOf(enquiry).getNextStartedActivity());
        // Status 0 shows the pending-confirmation state, which is why the confirm button is
        // present.
        assertTrue(AppRunner.texts(detail.getWindow().getDecorView()).toString().contains("待确认订单"));
        detail.findViewById(R.id.p_order_detail_btn_confirm).performClick();
        Activity confirm = open(com.velvotia.saas._ui.p_center.b2b.P_Center_B2B_Order_Confirm.class, shadowOf(detail).getNextStartedActivity());
        confirm.findViewById(R.id.p_order_confirm_layout_invoice).performClick();
        Intent chooser = shadowOf(confirm).getNextStartedActivity(); // B2B_Invoice: a new invoice made there, then picked
        Activity invoices = AppRunner.start(chooser);
        // Waits for the invoice list's first load before adding a new invoice.
        AppRunner.loop(1000, () -> false);
        AddressTest.tap(invoices, R.id.invoice_list_new);
        AddressTest.type(invoices, R.id.invoice_edit_name, "示例电缆有限公司");
        AddressTest.tap(invoices, R.id.invoice_edit_saveBtn);
        // The server keeps B2B invoices under the member id prefixed with b2b:, and exactly one
        // must exist.
        assertTrue(AppRunner.loop(3000, () -> s.list(s.invoices, "b2b:m14e").size() == 1));
        AddressTest.row(invoices, R.id.invoiceList, 0).findViewById(R.id.invoice_listitem_select_layout).performClick();
        AppRunner.loop(300, () -> false);
        // The chooser's result is handed back by hand, since Robolectric does not deliver it
        // between activities.
        shadowOf(confirm).receiveResult(chooser, shadowOf(invoices).getResultCode(), shadowOf(invoices).getResultIntent());
        confirm.findViewById(R.id.p_order_confirm_btn).performClick();
        confirmDialog();
        // Confirming moves the order from status 0 to 2.
        assertTrue(AppRunner.loop(5000, () -> "2".equals(order.get("status"))));
        assertEquals("示例电缆有限公司", ((Map<?, ?>) order.get("invoice")).get("name"));
        // The stored invoice carries the typed name and, as recipient, the order's receiver.
        assertEquals("李四", ((Map<?, ?>) order.get("invoice")).get("recipient"));

        // orders tab: a fully shipped order's receipt
        Map<String, Object> sent = b2bOrder("m14e", "5", 100);
        // loadType 3 opens the orders tab instead of the quick-enquiry tab.
        FragmentActivity orders = open(P_Center_B2B_Main.class, intent(P_Center_B2B_Main.class, "loadType", "3"));
        ListView list = (ListView) orders.findViewById(R.id.p_center_b2b_orderlist);
        assertTrue(texts(row(list, 0)).contains(sent.get("orderNum")));
        // The receipt button is found by its text within the row, then its confirm dialog is
        // accepted.
        InquiryTest.find(row(list, 0), "确认收货").performClick();
        AppRunner.loop(500, () -> false);
        confirmDialog();
        // Confirming the receipt moves the order from status 5 to 6.
        assertTrue(AppRunner.loop(5000, () -> "6".equals(sent.get("status"))));
    }
}
