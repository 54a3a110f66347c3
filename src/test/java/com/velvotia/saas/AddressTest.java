/*
 * Drives the address list, region picker and invoice screens under Robolectric against the shared
 * server state S, then checks both the screens and the per-member lists that S holds. Each test
 * signs in its own member id, so its address and invoice lists do not mix with those of the other
 * tests. The helpers type, tap, region, confirm and row wrap view lookups with AppRunner.loop, so
 * work posted to the main looper, such as server replies, is handled before the next step or
 * assertion. Activities are started from Intents, or from the Intent a checkout screen recorded,
 * and their results are read back through the shadow's result code and result Intent.
 */
package com.velvotia.saas;

import static com.velvotia.saas.AppRunner.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotia.saas._ui.cart.Clearing;
import com.velvotia.saas._ui.home.points.ClearingPoints;
import com.velvotia.saas._ui.p_center.address.ReceiveAddress;
import com.velvotia.saas._ui.p_center.invoice.B2B_Invoice;
import com.velvotia.saas._ui.p_center.invoice.Invoice;
import com.velvotia.saas.jbean.order.SsoInvoice;
import com.velvotia.saas.jbean.p_center.CityItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.ShopServer;
import stubserver.State;

/** Receiving addresses and invoices kept on the server and picked for checkout; their rules. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * Shared with ShopServer, so a list the test seeds or reads here is the same object the app's
     * requests change; lists are keyed by member id.
     */
    static final State S = ShopServer.state;
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Sets the text straight on the EditText found by id; an id that is absent from the current
     * screen, or is not an EditText, makes the cast or the call fail.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * After the tap, runs the looper for 300 ms with a condition that never holds, so posted work
     * such as a screen switch or a request reply is done before the caller goes on.
     */
    static void tap(Activity a, int id) {
        AppRunner.tap(a.findViewById(id));
        AppRunner.loop(300, () -> false);
    }

    /** Picks province, city and district in the region picker that the address form opens. */
    static void region(Activity a, String... names) {
        // The picker must be opened first; its list below is looked up only after this tap has
        // shown it.
        tap(a, R.id.common_editAddress_address_layout);
        ListView list = (ListView) a.findViewById(R.id.receiveAddress_new_list);
        for (String name : names) {
            int i = 0;
            while (!((CityItem) list.getAdapter().getItem(i)).getName().equals(name)) i++;
            // Clicks through getChildAt(i), which only matches adapter position i while the list
            // has not scrolled; each click loads the next level (province, city, district, then a
            // street when a fourth name is given) into the same list.
            list.performItemClick(list.getChildAt(i), i, i);
            // Waits for the next level to arrive before the next name is matched.
            AppRunner.loop(300, () -> false);
        }
    }

    /** Confirms the dialog that a tap opens. */
    static void confirm() {
        // Waits up to 3 s for a SweetAlert dialog with a confirm button, since it may only appear
        // once the tap's posted work has run; if none appears, the tap below fails on null.
        AppRunner.loop(3000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button) != null);
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    /** The visible rows of a list that hold the given view. */
    static View row(Activity a, int listId, int k) {
        ListView list = (ListView) a.findViewById(listId);
        // Waits until at least k+1 children are laid out; k counts visible children, not adapter
        // positions, so both agree only while the list is scrolled to the top.
        AppRunner.loop(3000, () -> list.getAdapter() != null && list.getChildCount() > k);
        return list.getChildAt(k);
    }

    /**
     * Goes from checkout with no address, through the form shown when the member has none, to a
     * saved default address handed back to checkout, then adds a second address from the pick list
     * opened for the points checkout.
     */
    @Test
    public void anAddressAddedWithTheRegionPickerIsDefaultAndGoesBackToCheckout() throws Exception {
        AppRunner.signIn(app(), "m13a", "13913001303");
        // Seeds one cart line on the server; the Intent below names it by cartIds 13501 and passes
        // the 139.00 total that checkout starts from.
        S.list(S.carts, "m13a").add(map("itemId", 13501, "skuId", "100301", "num", 1));
        Activity c = Robolectric.buildActivity(Clearing.class, new Intent(app(), Clearing.class)
                .putExtra("cartIds", "13501").putExtra("total", "139.00").putExtra("isCart", "0")).setup().get();
        // The shop list's adapter is set once checkout data has loaded, so the no-address layout
        // is checked only after that.
        assertTrue(AppRunner.loop(3000, () -> ((ListView) c.findViewById(R.id.clearing_shop_list)).getAdapter() != null));
        assertTrue(c.findViewById(R.id.clearing_noAddress_layout).isShown());
        AppRunner.tap(c.findViewById(R.id.cart_clearing));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        AppRunner.tap(c.findViewById(R.id.clearing_edit_address));
        // Robolectric records the Intent rather than starting it; the same Intent is reused below
        // as the request when the result is handed back.
        Intent toAddress = shadowOf(c).getNextStartedActivity();
        Activity a = AppRunner.start(toAddress);
        assertTrue(AppRunner.loop(3000, () -> a.findViewById(R.id.common_editAddress_receive) != null)); // no address yet: the form
        type(a, R.id.common_editAddress_receive, "李工");
        type(a, R.id.common_editAddress_mobile, "13913001313");
        type(a, R.id.common_editAddress_addressName, "中山北路1号");
        region(a, "江苏省", "南京市", "鼓楼区");
        // The form joins the three picked names with no separator.
        assertEquals("江苏省南京市鼓楼区", ((TextView) a.findViewById(R.id.common_editAddress_address)).getText().toString());
        tap(a, R.id.common_editAddress_saveBtn);
        // Saving finishes the activity after the server reply; the saved map shows receiver, area
        // taken from the district, and isDefault 1 for the member's first address.
        assertTrue(AppRunner.loop(3000, a::isFinishing));
        Map<String, Object> saved = S.list(S.addresses, "m13a").get(0);
        assertEquals("李工", saved.get("receiver"));
        assertEquals("鼓楼区", saved.get("area"));
        assertEquals("1", saved.get("isDefault"));

        // Hands the finished address activity's result to checkout, as the system would on return.
        shadowOf(c).receiveResult(toAddress, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals("李工", ((TextView) c.findViewById(R.id.clearing_address_name)).getText().toString());
        assertTrue(AppRunner.loop(3000, () -> CheckoutTest.total(c).equals("149.00"))); // 139 + 快递 10

        // the points checkout's pick list adds through its own form: the picker's street is kept, and no "null" shows
        org.robolectric.android.controller.ActivityController<ReceiveAddress> pick = Robolectric.buildActivity(ReceiveAddress.class, new Intent(app(), ReceiveAddress.class));
        // Must come before setup, so that ReceiveAddress already sees ClearingPoints as its caller
        // while it is created.
        shadowOf(pick.get()).setCallingActivity(new android.content.ComponentName(app(), com.velvotia.saas._ui.home.points.ClearingPoints.class));
        Activity p = pick.setup().get();
        // On this path the list shows first, so the form is opened with the new button.
        tap(p, R.id.addressList_btn_new);
        type(p, R.id.common_editAddress_receive, "赵工");
        type(p, R.id.common_editAddress_mobile, "13913001314");
        type(p, R.id.common_editAddress_addressName, "长江路2号");
        region(p, "江苏省", "南京市", "玄武区", "梅园新村街道");
        assertEquals("江苏省南京市玄武区梅园新村街道", ((TextView) p.findViewById(R.id.common_editAddress_address)).getText().toString());
        tap(p, R.id.common_editAddress_saveBtn);
        // The new address is appended, so index 1 holds it, with the street under subdistrict and
        // the typed line under addressName.
        assertTrue(AppRunner.loop(3000, () -> S.list(S.addresses, "m13a").size() == 2));
        assertEquals("梅园新村街道", S.list(S.addresses, "m13a").get(1).get("subdistrict"));
        assertEquals("长江路2号", S.list(S.addresses, "m13a").get(1).get("addressName"));
    }

    /**
     * Personal invoices are kept under the member id and B2B invoices under b2b: plus the member
     * id, so the two screens fill separate server lists.
     */
    @Test
    public void invoicesAreAddedEditedDeletedAndPickedOnTheServer() throws Exception {
        AppRunner.signIn(app(), "m13i", "13913001304");
        Activity a = AppRunner.start(new Intent(app(), Invoice.class)); // as checkout opens it, no invoice yet
        // Idles 1 s so the empty invoice list loads before new is tapped.
        AppRunner.loop(1000, () -> false);
        tap(a, R.id.invoice_list_new);
        type(a, R.id.invoice_edit_name, "个人");
        type(a, R.id.et_invoice_content, "电线");
        tap(a, R.id.invoice_edit_saveBtn);
        assertTrue(AppRunner.loop(3000, () -> S.list(S.invoices, "m13i").size() == 1));
        // The first row's edit button reopens the form with that invoice; the 300 ms idle lets it
        // show before typing.
        AppRunner.tap(row(a, R.id.invoiceList, 0).findViewById(R.id.invoice_listitem_edit));
        AppRunner.loop(300, () -> false);
        type(a, R.id.invoice_edit_name, "张三");
        tap(a, R.id.invoice_edit_saveBtn);
        // The first server entry and the redrawn list must both carry the new name.
        assertTrue(AppRunner.loop(3000, () -> "张三".equals(S.list(S.invoices, "m13i").get(0).get("name"))));
        assertTrue(AppRunner.loop(3000, () -> AppRunner.texts(a.findViewById(R.id.invoiceList)).contains("张三")));
        // Tapping the row's select area returns result code 4, with the SsoInvoice under the extra
        // invoice.
        AppRunner.tap(row(a, R.id.invoiceList, 0).findViewById(R.id.invoice_listitem_select_layout));
        AppRunner.loop(300, () -> false);
        assertEquals(4, shadowOf(a).getResultCode());
        assertEquals("张三", ((SsoInvoice) shadowOf(a).getResultIntent().getSerializableExtra("invoice")).getName());

        Activity b = AppRunner.start(new Intent(app(), B2B_Invoice.class));
        AppRunner.loop(1000, () -> false);
        tap(b, R.id.invoice_list_new);
        // The second radio button shows the company fields; vat[i] is typed into ids[i], so both
        // arrays must keep the same length and order.
        AppRunner.tap(b.findViewById(R.id.invoice_edit_rb2));
        String[] vat = {"南京某电气公司", "南京某电气公司", "91320100MA1X", "南京市鼓楼区中山北路1号", "025-83000000", "工商银行鼓楼支行", "6222000000000000"};
        int[] ids = {R.id.invoice_edit_name, R.id.invoice_edit_company, R.id.invoice_edit_taxcode, R.id.invoice_edit_regaddress, R.id.invoice_edit_tel, R.id.invoice_edit_bank, R.id.invoice_edit_bankaccount};
        for (int i = 0; i < ids.length; i++) type(b, ids[i], vat[i]);
        tap(b, R.id.invoice_edit_saveBtn);
        // Holds the live list, so the polls below see the app's changes without another lookup.
        List<Map<String, Object>> b2b = S.list(S.invoices, "b2b:m13i");
        assertTrue(AppRunner.loop(3000, () -> b2b.size() == 1 && "91320100MA1X".equals(b2b.get(0).get("taxCode"))));
        AppRunner.tap(row(b, R.id.invoiceList, 0).findViewById(R.id.invoice_listitem_delete));
        // Delete asks first; the server list is emptied only after the confirm.
        confirm();
        assertTrue(AppRunner.loop(3000, b2b::isEmpty));
    }

    /**
     * Seeds two addresses, then checks default switching, delete, the points-checkout pick, form
     * checks in their order, the edit form's delete, the home button and the invoice forms'
     * required fields.
     */
    @Test
    public void addressAndInvoiceFormsRefuseMissingFieldsAndOneAddressStaysDefault() throws Exception {
        AppRunner.signIn(app(), "m13r", "13913001305");
        List<Map<String, Object>> addresses = S.list(S.addresses, "m13r");
        // The last argument becomes isDefault: 13601 starts as default and 13602 does not.
        addresses.add(CheckoutTest.address("13601", "江苏省", "南京市", "1"));
        addresses.add(CheckoutTest.address("13602", "广东省", "广州市", "0"));
        Activity a = AppRunner.start(new Intent(app(), ReceiveAddress.class));
        // Setting row 1 as default on the server clears the flag on row 0, so exactly one address
        // stays default.
        AppRunner.tap(row(a, R.id.addressList, 1).findViewById(R.id.receiveList_isDefault));
        assertTrue(AppRunner.loop(3000, () -> "1".equals(addresses.get(1).get("isDefault"))));
        assertEquals("0", addresses.get(0).get("isDefault"));
        assertTrue(AppRunner.loop(3000, () -> shadowOf(a).getResultCode() == 6)); // checkout reloads and shows the new default
        // Row 0 is now 13601; deleting it leaves only 13602, still default.
        InquiryTest.find(row(a, R.id.addressList, 0), "删除").performClick(); // not the default row
        confirm();
        assertTrue(AppRunner.loop(3000, () -> addresses.size() == 1 && "13602".equals(addresses.get(0).get("addressId")) && "1".equals(addresses.get(0).get("isDefault"))));

        org.robolectric.android.controller.ActivityController<ReceiveAddress> points = Robolectric.buildActivity(ReceiveAddress.class, new Intent(app(), ReceiveAddress.class));
        shadowOf(points.get()).setCallingActivity(new android.content.ComponentName(app(), com.velvotia.saas._ui.home.points.ClearingPoints.class));
        Activity p = points.setup().get(); // the points checkout picks from the plain list and gets result 3
        assertTrue(AppRunner.texts(row(p, R.id.addressList, 0)).containsAll(java.util.Arrays.asList("编辑", "删除", "设为默认")));
        // The row's parent is the ListView, clicked as a pick rather than through a button.
        ListView pick = (ListView) row(p, R.id.addressList, 0).getParent();
        // For a ClearingPoints caller the pick returns result 3, with the SsoMemberAddress under
        // address.
        pick.performItemClick(pick.getChildAt(0), 0, 0);
        assertEquals(3, shadowOf(p).getResultCode());
        assertEquals("13602", ((com.velvotia.saas.jbean.order.SsoMemberAddress) shadowOf(p).getResultIntent().getSerializableExtra("address")).getAddressId());

        // Activity a is still on its list, so new opens the form.
        tap(a, R.id.addressList_btn_new);
        // Each case is receiver, mobile and expected toast; the empty receiver is reported before
        // the missing region, and the region before the mobile format, so only the third case
        // picks a region first.
        String[][] cases = {{"", "13913001313", "收货人必填"}, {"李工", "13913001313", "请选择地址"}, {"李工", "1391300", "手机号码格式不正确"}};
        for (String[] t : cases) {
            if (t[2].equals("手机号码格式不正确")) {
                tap(a, R.id.common_editAddress_address_layout); // the region picker's back leaves the form as it was
                tap(a, R.id.address_new_header_back);
                region(a, "广东省", "深圳市", "南山区");
            }
            type(a, R.id.common_editAddress_receive, t[0]);
            type(a, R.id.common_editAddress_mobile, t[1]);
            type(a, R.id.common_editAddress_addressName, "科技园1号");
            tap(a, R.id.common_editAddress_saveBtn);
            assertEquals(t[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused saves reached the server.
        assertEquals(1, addresses.size());
        tap(a, R.id.address_edit_header_back); // the form's back returns to the list
        assertTrue(AppRunner.loop(3000, () -> a.findViewById(R.id.common_editAddress_receive) == null));

        // the edit form's delete removes the address that it shows
        addresses.add(CheckoutTest.address("13603", "浙江省", "杭州市", "0"));
        // A fresh list shows 13602 then the appended 13603, so row 1's edit opens 13603.
        Activity e = AppRunner.start(new Intent(app(), ReceiveAddress.class));
        InquiryTest.find(row(e, R.id.addressList, 1), "编辑").performClick();
        AppRunner.loop(300, () -> false);
        assertEquals("删除", ((TextView) e.findViewById(R.id.address_edit_delete)).getText().toString());
        // This delete removes the address with no confirm dialog; the poll then finds only 13602
        // left.
        tap(e, R.id.address_edit_delete);
        assertTrue(AppRunner.loop(3000, () -> addresses.size() == 1 && "13602".equals(addresses.get(0).get("addressId"))));
        Activity h = AppRunner.start(new Intent(app(), ReceiveAddress.class));
        tap(h, R.id.ll_receiveaddress_home); // 首页 closes the list for the home page
        assertTrue(h.isFinishing());
        // The home button finishes the list with result code 10.
        assertEquals(10, shadowOf(h).getResultCode());

        Activity b = AppRunner.start(new Intent(app(), B2B_Invoice.class));
        AppRunner.loop(1000, () -> false);
        tap(b, R.id.invoice_list_new);
        AppRunner.tap(b.findViewById(R.id.invoice_edit_rb2));
        type(b, R.id.invoice_edit_name, "增值税发票");
        // Saving with only the name filled is refused with a toast before any request, asking for
        // the company name.
        tap(b, R.id.invoice_edit_saveBtn);
        assertEquals("公司名称必填", ShadowToast.getTextOfLatestToast());
        Activity i = AppRunner.start(new Intent(app(), Invoice.class));
        AppRunner.loop(1000, () -> false);
        tap(i, R.id.invoice_list_new);
        type(i, R.id.invoice_edit_name, "个人");
        // A personal invoice with no content is refused with a toast asking for the content.
        tap(i, R.id.invoice_edit_saveBtn);
        assertEquals("请填写发票内容", ShadowToast.getTextOfLatestToast());
        Activity none = AppRunner.start(new Intent(app(), Invoice.class));
        // The needless button returns result 4 like a pick, but with no invoice extra.
        tap(none, R.id.invoice_list_needless); // no invoice
        assertEquals(4, shadowOf(none).getResultCode());
        assertEquals(null, shadowOf(none).getResultIntent().getSerializableExtra("invoice"));
        // None of the refused invoice saves reached either server list.
        assertTrue(S.list(S.invoices, "m13r").isEmpty() && S.list(S.invoices, "b2b:m13r").isEmpty());
    }

    /**
     * Closes ReceiveAddress while its region picker is open, saving its state, and rebuilds it
     * from that Bundle; the rebuilt activity still shows the form again after new is tapped.
     */
    @Test
    public void aRotationOnTheRegionPickerStartsTheAddressListAgain() throws Exception {
        AppRunner.signIn(app(), "m13t", "13913001306");
        ComponentName points = new ComponentName(app(), ClearingPoints.class);
        ActivityController<ReceiveAddress> c = Robolectric.buildActivity(ReceiveAddress.class, new Intent(app(), ReceiveAddress.class));
        shadowOf(c.get()).setCallingActivity(points);
        Activity a = c.setup().get();
        tap(a, R.id.addressList_btn_new);
        tap(a, R.id.common_editAddress_address_layout);
        Bundle saved = new Bundle();
        // Runs the lifecycle a rotation would: pause, save state, stop, destroy.
        c.pause().saveInstanceState(saved).stop().destroy();
        ActivityController<ReceiveAddress> again = Robolectric.buildActivity(ReceiveAddress.class, new Intent(app(), ReceiveAddress.class));
        // The rebuilt activity is a new object, so its caller is set again before setup.
        shadowOf(again.get()).setCallingActivity(points);
        // setup(saved) passes the Bundle to onCreate and onRestoreInstanceState.
        Activity b = again.setup(saved).get();
        AppRunner.loop(1000, () -> false);
        tap(b, R.id.addressList_btn_new);
        assertTrue(b.findViewById(R.id.common_editAddress_receive).isShown());
    }
}
