/*
 * Robolectric tests take chosen cart lines through the checkout screens into orders on the test
 * server, then through Pay. Each test seeds a member's addresses, invoices, coupons and cart lines
 * in the shared state S and opens a checkout screen with the extras the cart or a product page
 * would pass. It then checks both the screen's totals and the order the server records. clearing
 * opens Clearing and waits for the server's freight to change the total, total reads the order's
 * overall sum, and sweet reads texts from the latest dialog. Child screens' results are fed back
 * with receiveResult, so each step's effect on the total can be checked.
 */
package com.velvotia.saas;

import static com.velvotia.saas.AppRunner.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotia.saas._ui.cart.Clearing;
import com.velvotia.saas._ui.cart.ClearingDirectBuy;
import com.velvotia.saas._ui.cart.ClearingFight;
import com.velvotia.saas._ui.cart.Pay;
import com.velvotia.saas._ui.cart.PayOffline;
import com.velvotia.saas._ui.cart.WelfareActivity;
import com.velvotia.saas._ui.p_center.b2c.P_Center_B2C_OrderDetail;
import com.velvotia.saas._ui.p_center.b2c.P_Center_B2C_OrderList;
import com.velvotia.saas._ui.p_center.invoice.Invoice;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.order.SsoInvoice;
import com.velvotia.saas.wxapi.WXPayEntryActivity;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigDecimal;
import java.util.Map;

import stubserver.ShopServer;
import stubserver.State;

/** Checkout of chosen cart lines into an unpaid order, and paying it. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * Member-keyed lists seeded here are what the screens load and where the server writes orders.
     */
    static final State S = ShopServer.state;
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Fills every field the screens read; the province takes part in the freight, as the Guangdong
     * address in the freight test costs 5 more than the Jiangsu ones.
     */
    static Map<String, Object> address(String id, String province, String city, String isDefault) {
        return map("addressId", id, "receiver", "王工", "mobile", "13913001313", "tel", "", "province", province, "city", city,
                "area", "鼓楼区", "subdistrict", "", "addressName", "中山北路1号", "zip", "", "isDefault", isDefault);
    }

    /** Clearing as the cart opens it for the member's chosen lines, once the server's freight is in the total. */
    static Activity clearing(String cartIds, String total) {
        Activity a = Robolectric.buildActivity(Clearing.class, new Intent(app(), Clearing.class)
                .putExtra("cartIds", cartIds).putExtra("total", total).putExtra("isCart", "0")).setup().get();
        // Waits up to 5 s for the shown total to move off the passed-in value, which happens once
        // freight arrives, and for the coupon label to fill. With no assertion, a total that never
        // moves just ends the wait; for "378.00" it ends at "390.00".
        AppRunner.loop(5000, () -> !total(a).equals(total) && !text(a, R.id.tv_welfare).isEmpty());
        // The condition never holds, so the page gets a further 300 ms for later answers to land.
        AppRunner.loop(300, () -> false);
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The order's total below the shops (each shop's row has its own). */
    static String total(Activity a) {
        // Scans only the direct children of my_welfare's parent, because findViewById could match
        // a shop row's clearing_total first; returns "" if none is there.
        ViewGroup page = (ViewGroup) a.findViewById(R.id.my_welfare).getParent();
        for (int i = 0; i < page.getChildCount(); i++)
            if (page.getChildAt(i).getId() == R.id.clearing_total) return ((TextView) page.getChildAt(i)).getText().toString();
        return "";
    }

    static String sweet(int id) {
        // Returns "" when the latest dialog lacks the view, so a poll using it can start before
        // the alert appears.
        TextView v = (TextView) ShadowDialog.getLatestDialog().findViewById(id);
        return v == null ? "" : v.getText().toString();
    }

    @Test
    public void checkoutMakesAnUnpaidOrderOfTheChosenLinesAndOpensPay() throws Exception {
        AppRunner.signIn(app(), "m13k", "13913001301");
        S.list(S.addresses, "m13k").add(address("13150", "江苏省", "南京市", "1"));
        S.list(S.invoices, "m13k").add(map("invoiceId", "13201", "invoiceTitle", "2", "name", "南京某电气公司", "content", "明细"));
        S.list(S.coupons, "m13k").add(map("walletId", "13301", "walletKind", "1", "walletValue", "20", "consumeMoney", "100", "endDate", "2099-12-31"));
        S.list(S.carts, "m13k").add(map("itemId", 13101, "skuId", "100101", "num", 2));
        S.list(S.carts, "m13k").add(map("itemId", 13102, "skuId", "100801", "num", 1));
        Activity a = clearing("13101", "378.00");
        assertEquals("390.00", total(a)); // 378 + 快递 12 (the cheapest)
        assertEquals("1张可用", text(a, R.id.tv_welfare));

        AppRunner.tap(a.findViewById(R.id.clearing_logistics_layout));
        ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.common_clearing_logisticsListview);
        // Choosing the first delivery row replaces the 12 with 30: 378 + 30 = 408.00.
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0); // 物流 30
        assertTrue(AppRunner.loop(3000, () -> total(a).equals("408.00")));

        AppRunner.tap(a.findViewById(R.id.clearing_invoice_layout));
        Intent toInvoice = shadowOf(a).getNextStartedActivity();
        assertEquals(Invoice.class.getName(), toInvoice.getComponent().getClassName());
        // A JSON round trip turns the stored invoice map into the app's SsoInvoice, so the result
        // extra has the type Clearing reads.
        SsoInvoice inv = ShopServer.GSON.fromJson(ShopServer.GSON.toJson(S.list(S.invoices, "m13k").get(0)), SsoInvoice.class);
        // receiveResult hands the intent to Clearing's result handling as if Invoice had finished.
        shadowOf(a).receiveResult(toInvoice, 4, new Intent().putExtra("invoice", inv));
        assertEquals("公司发票: 南京某电气公司", text(a, R.id.clearing_invoice));

        AppRunner.tap(a.findViewById(R.id.my_welfare));
        Intent toWelfare = shadowOf(a).getNextStartedActivity();
        Activity w = AppRunner.start(toWelfare);
        assertTrue(w instanceof WelfareActivity);
        ListView coupons = (ListView) w.findViewById(R.id.lv_welfare);
        assertTrue(AppRunner.loop(3000, () -> coupons.getAdapter() != null && coupons.getChildCount() == 1));
        // Ticks the only coupon, of walletValue 20, then goes back.
        AppRunner.tap(coupons.getChildAt(0).findViewById(R.id.cb_welfare));
        AppRunner.tap(w.findViewById(R.id.header_back));
        // The welfare screen's result lowers the total by the coupon: 408 − 20 = 388.00.
        shadowOf(a).receiveResult(toWelfare, 5, shadowOf(w).getResultIntent());
        assertEquals("388.00", total(a));

        ((EditText) a.findViewById(R.id.clearing_remark)).setText("请尽快发货");
        AppRunner.tap(a.findViewById(R.id.cart_clearing));
        // peekNextStartedActivity waits without consuming the intent; getNextStartedActivity then
        // takes it.
        assertTrue(AppRunner.loop(3000, () -> shadowOf(a).peekNextStartedActivity() != null));
        Intent toPay = shadowOf(a).getNextStartedActivity();
        Map<String, Object> order = S.list(S.orders, "m13k").get(0);
        assertEquals(Pay.class.getName(), toPay.getComponent().getClassName());
        assertEquals(order.get("orderNo"), toPay.getStringExtra("order"));
        assertEquals("388.00", toPay.getStringExtra("total"));
        // Status "1" is the unpaid state the payment tests start from; it becomes "2" once paid.
        assertEquals("1", order.get("status"));
        // BigDecimal.equals also compares scale, so the stored freight must be exactly 30.0, not
        // 30 or 30.00.
        assertEquals(new BigDecimal("30.0"), order.get("freight"));
        assertEquals("请尽快发货", order.get("remark"));
        assertEquals("南京某电气公司", ((Map<?, ?>) order.get("invoice")).get("name"));
        // Only the ordered line left the cart; 13102 remains.
        assertEquals(1, S.list(S.carts, "m13k").size());
        assertEquals(13102, S.list(S.carts, "m13k").get(0).get("itemId"));
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaidAndAnOfflineVoucherMarksIt() throws Exception {
        AppRunner.signIn(app(), "m13p", "13913001302");
        Map<String, Object> order = OrderTest.order("m13p", "1");
        Activity pay = Robolectric.buildActivity(Pay.class, new Intent(app(), Pay.class)
                .putExtra("order", (String) order.get("orderNo")).putExtra("total", "184.00").putExtra("productName", "正泰 五孔插座 10A")).setup().get();
        AppRunner.loop(1500, () -> false);

        // With PayTask not set paid, Alipay ends in the failure alert whose texts are read below.
        AppRunner.tap(pay.findViewById(R.id.pay_kuaijiezhifu_checkbox));
        AppRunner.tap(pay.findViewById(R.id.pay_dopay));
        assertTrue(AppRunner.loop(3000, () -> "支付失败".equals(sweet(cn.pedant.SweetAlert.R.id.title_text))));
        assertEquals("支付宝支付不可用", sweet(cn.pedant.SweetAlert.R.id.content_text));

        // Registering a package named com.tencent.mm makes WeChat appear installed, so the WeChat
        // path can start.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(wechat);
        AppRunner.tap(pay.findViewById(R.id.pay_weixin_checkbox));
        AppRunner.tap(pay.findViewById(R.id.pay_dopay));
        // The WeChat answer screen is recorded on the application rather than on Pay, so it is
        // read from the application's shadow.
        assertTrue(AppRunner.loop(3000, () -> shadowOf(app()).peekNextStartedActivity() != null));
        Activity answer = AppRunner.start(shadowOf(app()).getNextStartedActivity());
        assertTrue(answer instanceof WXPayEntryActivity);
        assertTrue(AppRunner.loop(3000, () -> sweet(cn.pedant.SweetAlert.R.id.content_text).startsWith("支付时遇到了一些问题")));
        // The failed WeChat attempt leaves the order at status "1".
        assertEquals("1", order.get("status"));

        AppRunner.tap(pay.findViewById(R.id.pay_xianxia));
        Activity off = AppRunner.start(shadowOf(pay).getNextStartedActivity());
        assertTrue(off instanceof PayOffline);
        // The photo option in the voucher dialog asks for a picture with ACTION_PICK.
        AppRunner.tap(off.findViewById(R.id.pay_image));
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.contact_list_details_fromphoto));
        AppRunner.loop(300, () -> false);
        Intent pick = shadowOf(off).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(app().getCacheDir(), "voucher.png");
        // A 40 × 40 PNG written with ImageIO, which works because the test runs on the JVM, serves
        // as the picked image.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(off).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The pick result leads to a crop request, and the crop result returns the same file.
        Intent crop = shadowOf(off).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(off).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppRunner.tap(off.findViewById(R.id.pay_upload));
        // Uploading makes the server record payType "offline", status "2" and a voucher whose key
        // is in S.uploads.
        assertTrue(AppRunner.loop(5000, () -> "offline".equals(order.get("payType"))));
        assertEquals("2", order.get("status"));
        assertTrue(S.uploads.containsKey(order.get("voucher")));
        assertTrue(AppRunner.loop(3000, () -> "凭证上传成功".equals(sweet(cn.pedant.SweetAlert.R.id.title_text))));
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        // Confirming the success alert opens the order list.
        Intent toList = shadowOf(off).getNextStartedActivity();
        assertEquals(P_Center_B2C_OrderList.class.getName(), toList.getComponent().getClassName());
    }

    /** Paid online: with the stand-ins set paid by the test, Alipay and WeChat Pay tell the server, which marks the order paid, and Pay says so. */
    @Test
    public void alipayAndWechatSetPaidPayTheOrderOnTheServerAndInTheApp() throws Exception {
        AppRunner.signIn(app(), "m13q", "13913001303");
        Map<String, Object> alipay = OrderTest.order("m13q", "1"), wechat = OrderTest.order("m13q", "1");
        // Both payment SDK classes are set to report success, and WeChat's gets the notify address
        // under payUrl. The finally block resets both, so a failing assertion can't leave later
        // tests paying.
        PayTask.setPaid(true);
        WXAPIFactory.setPaid(ApplicationGlobal.payUrl + "payment/wxpay/wxpay_notify_url.html");
        try {
            for (Map<String, Object> o : java.util.Arrays.asList(alipay, wechat)) {
                // Sets the order's total to the 182.00 passed to Pay, so Pay's check against the
                // server agrees.
                o.put("total", new BigDecimal("182.00"));
                Activity pay = Robolectric.buildActivity(Pay.class, new Intent(app(), Pay.class)
                        .putExtra("order", (String) o.get("orderNo")).putExtra("total", "182.00").putExtra("productName", "正泰 五孔插座 10A")).setup().get();
                AppRunner.loop(1000, () -> false);
                // WeChat is made to appear installed only for the second order.
                if (o == wechat) {
                    PackageInfo wx = new PackageInfo();
                    wx.packageName = "com.tencent.mm";
                    shadowOf(app().getPackageManager()).installPackage(wx);
                }
                AppRunner.tap(pay.findViewById(o == alipay ? R.id.pay_kuaijiezhifu_checkbox : R.id.pay_weixin_checkbox));
                AppRunner.tap(pay.findViewById(R.id.pay_dopay));
                if (o == wechat) {
                    // WeChat's answer screen has to be started here before the success alert can
                    // show.
                    assertTrue(AppRunner.loop(5000, () -> shadowOf(app()).peekNextStartedActivity() != null));
                    assertTrue(AppRunner.start(shadowOf(app()).getNextStartedActivity()) instanceof WXPayEntryActivity);
                }
                assertTrue(AppRunner.loop(5000, () -> "支付成功".equals(sweet(cn.pedant.SweetAlert.R.id.title_text))));
                assertEquals("2", o.get("status"));
                assertEquals(o == alipay ? "alipay" : "wxpay", o.get("payType"));
                AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
                // Confirming opens the order detail for orderNum, whose header then shows the paid
                // state.
                Intent toDetail = shadowOf(pay).getNextStartedActivity();
                assertEquals(o.get("orderNo"), toDetail.getStringExtra("orderNum"));
                Activity detail = OrderTest.open(P_Center_B2C_OrderDetail.class, toDetail);
                assertTrue(AppRunner.loop(3000, () -> text(detail, R.id.header_name).equals("买家已付款")));
            }
        } finally {
            PayTask.setPaid(false);
            WXAPIFactory.setPaid(null);
        }
    }

    @Test
    public void freightFollowsQuantityAndAddressAndALineIsOrderedOnce() throws Exception {
        AppRunner.signIn(app(), "m13f", "13913001306");
        S.list(S.addresses, "m13f").add(address("13850", "广东省", "广州市", "1"));
        // The same map object sits in the server's cart, so line.put below changes the quantity
        // the server sees.
        Map<String, Object> line = map("itemId", 13801, "skuId", "100901", "num", 1);
        S.list(S.carts, "m13f").add(line);
        assertEquals("29.90", total(clearing("13801", "14.90"))); // 快递 10 + 5 outside 江苏
        line.put("num", 4);
        // Two checkout screens open on the same line before either submits.
        Activity first = clearing("13801", "59.60");
        Activity second = clearing("13801", "59.60");
        assertEquals("80.60", total(first)); // 快递 10 + 3 × 2 + 5

        // The first submit makes the order and finishes its screen.
        AppRunner.tap(first.findViewById(R.id.cart_clearing));
        assertTrue(AppRunner.loop(3000, first::isFinishing));
        // The wait lets the second submit's answer come back before the orders are counted.
        AppRunner.tap(second.findViewById(R.id.cart_clearing)); // the line is no longer in the cart
        AppRunner.loop(1000, () -> false);
        // The second submit made no order, and the single order's total is 59.60 + 21.00 freight.
        assertEquals(1, S.list(S.orders, "m13f").size());
        assertEquals(new BigDecimal("80.60"), S.list(S.orders, "m13f").get(0).get("total"));
        assertTrue(S.list(S.carts, "m13f").isEmpty());
        // Opening checkout for a line that was already ordered shows the changed-cart toast.
        clearing("13801", "59.60");
        assertEquals("购物车中的商品已变更，请重新选择", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyNowAndGroupBuyCheckoutsMakeTheirOrders() throws Exception {
        AppRunner.signIn(app(), "m13d", "13913001307");
        S.list(S.addresses, "m13d").add(address("13960", "江苏省", "南京市", "1"));
        S.list(S.carts, "m13d").add(map("itemId", 13901, "skuId", "100201", "num", 2, "salesActId", "501"));
        // One direct-buy intent, as a product page sends it, and one group-buy intent, as the cart
        // sends it, run in turn through the loop.
        Intent[] opened = {new Intent(app(), ClearingDirectBuy.class).putExtra("prtId", "1001").putExtra("shopId", "9001") // buy now on a product page
                .putExtra("prtSkuId", "100101").putExtra("num", "2").putExtra("productName", "远东 BV2.5平方 单芯铜线 100米"),
                new Intent(app(), ClearingFight.class).putExtra("cartIds", "13901").putExtra("total", "100.00").putExtra("isCart", "1")};
        String[] totals = {"390.00", "100.0"}; // 2 × 189.00 + 快递 12; the group-buy deposit 2 × 50.0, as its checkout shows it
        for (int i = 0; i < opened.length; i++) {
            Activity a = AppRunner.start(opened[i]);
            AppRunner.loop(2000, () -> false);
            if (i == 1) { // the shop's delivery row opens the delivery choice
                assertEquals(totals[1], text(a, R.id.clearing_total_fight));
                AppRunner.tap(AppRunner.row((ListView) a.findViewById(R.id.clearing_shop_list_fight), 0).findViewById(R.id.clearing_logistics_layout_fight));
                // Reads the delivery list from the dialog to check that it opened, then dismisses
                // the dialog.
                ShadowDialog.getLatestDialog().findViewById(R.id.common_clearing_logisticsListview);
                ShadowDialog.getLatestDialog().dismiss();
            }
            (i == 0 ? a.findViewById(R.id.cart_clearing) : a.findViewById(R.id.cart_clearing_fight)).performClick();
            assertTrue(AppRunner.loop(3000, () -> shadowOf(a).peekNextStartedActivity() != null));
            Intent toPay = shadowOf(a).getNextStartedActivity();
            assertEquals(totals[i], toPay.getStringExtra("total"));
            // Orders are indexed in creation order, so run i's order is the i-th in the member's
            // list.
            assertEquals(S.list(S.orders, "m13d").get(i).get("orderNo"), toPay.getStringExtra("order"));
            if (i == 1) { // Pay's check agrees with the deposit: it goes on to Alipay
                Activity pay = AppRunner.start(toPay);
                AppRunner.loop(1000, () -> false);
                AppRunner.tap(pay.findViewById(R.id.pay_kuaijiezhifu_checkbox));
                AppRunner.tap(pay.findViewById(R.id.pay_dopay));
                assertTrue(AppRunner.loop(3000, () -> "支付宝支付不可用".equals(sweet(cn.pedant.SweetAlert.R.id.content_text))));
            }
        }
        // The group-buy order is marked isFight and keeps the line's salesActId, and its line has
        // left the cart.
        assertEquals(true, S.list(S.orders, "m13d").get(1).get("isFight"));
        assertEquals("501", S.list(S.orders, "m13d").get(1).get("salesActId"));
        assertTrue(S.list(S.carts, "m13d").isEmpty());
    }
}
