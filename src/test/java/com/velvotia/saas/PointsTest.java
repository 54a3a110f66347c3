/*
 * Robolectric tests cover points: balance and log screens, the native points mall, redemption
 * through the points checkout, and the H5 mall. member() seeds a signed-in member with a balance
 * and one default address in the stub server's shared State. detailFromBalance() and
 * pickRedAndBuy() form the shared route from the balance screen through the mall list and the
 * product detail to the SKU picker. The picker's result is handed back to the detail screen by
 * hand. next() chains screens by launching each started intent, and each test checks both the
 * screen text and what the server recorded: balance, orders, logs, favourites. The H5 test fires
 * custom-scheme links through the web view client and fetches the served pages directly.
 */
package com.velvotia.saas;

import static com.velvotia.saas.AppRunner.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotia.saas._ui.home.points.ClearingPoints;
import com.velvotia.saas._ui.home.points.ProductDetailPoints;
import com.velvotia.saas._ui.home.points.ProductDetailsPointsSku;
import com.velvotia.saas._ui.p_center.jifen.P_Center_Point;
import com.velvotia.saas._ui.p_center.jifen.P_Center_Point_HistoryActivity;
import com.velvotia.saas._ui.p_center.jifen.PointsPrtListActivity;
import com.velvotia.saas._ui.p_center.jifen.activity.Points2H5Activity;
import com.velvotia.saas._ui.p_center.jifen.activity.PointsDetailsActivity;
import com.velvotia.saas._ui.p_center.jifen.activity.PointsH5Activity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.utils.SerializableMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.ShopServer;
import stubserver.State;

/** Points balance and log, the native mall and redeeming through the points checkout, the H5 mall. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    /**
     * Shared static state; the member ids m15p, m15q and m15r keep each test's seeds apart.
     */
    static final State S = ShopServer.state;

    @After
    public void idle() { // runs ButterKnife's pending re-enable of clicks before the next test
        ShadowLooper.idleMainLooper();
    }

    /**
     * The default address (isDefault "1") gives the checkout a receiver to show; the application
     * context is returned.
     */
    static Context member(String id, String phone, int points) {
        Context c = RuntimeEnvironment.getApplication();
        ShopServer.ensureStarted();
        AppRunner.signIn(c, id, phone);
        S.points.put(id, points);
        S.list(S.addresses, id).add(map("addressId", id + "addr", "isDefault", "1", "receiver", "王五", "mobile", phone,
                "province", "江苏省", "city", "南京市", "area", "鼓楼区", "addressName", "中山北路1号"));
        return c;
    }

    /**
     * Idling first lets the click handler's startActivity run before the started intent is read
     * and launched.
     */
    static Activity next(Activity a) throws Exception {
        ShadowLooper.idleMainLooper();
        return AppRunner.start(shadowOf(a).getNextStartedActivity());
    }

    /** The balance screen, then the mall list, then the first product's exchange button: its detail screen. */
    static Activity detailFromBalance(Context c) throws Exception {
        Activity balance = Robolectric.buildActivity(P_Center_Point.class).setup().get();
        // A non-empty balance text means the points response has arrived.
        AppRunner.loop(4000, () -> ((TextView) balance.findViewById(R.id.point_main_text)).length() > 0);
        AppRunner.tap(balance.findViewById(R.id.for_gift));
        Activity list = next(balance);
        ListView lv = (ListView) list.findViewById(R.id.points_prt_listview);
        AppRunner.loop(4000, () -> lv.getAdapter() != null);
        // The first product row sits after the list's header views, so its position equals the
        // header count.
        View row = AppRunner.row(lv, lv.getHeaderViewsCount());
        AppRunner.tap(row.findViewById(R.id.productlist_btn));
        // A fixed wait, so the button's handler has run before the started intent is read.
        AppRunner.loop(300, () -> false);
        Activity detail = next(list);
        // The product name being filled marks the detail response as applied.
        AppRunner.loop(4000, () -> ((TextView) detail.findViewById(R.id.goods_details_tv_imagename)).length() > 0);
        return detail;
    }

    /** Buy: the SKU picker, the red SKU, confirm, and the picker's result handed back to the detail screen. */
    static void pickRedAndBuy(Activity detail) throws Exception {
        AppRunner.tap(detail.findViewById(R.id.b2c_goods_detail_btn_buy));
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        Activity sku = AppRunner.start(pick);
        // Buying from the detail screen must open the SKU picker.
        assertTrue(sku instanceof ProductDetailsPointsSku);
        // Clicks the view whose text is "红色"; the click helper returns false if none is found.
        assertTrue(SettingsTest.click(sku.getWindow().getDecorView(), "红色"));
        AppRunner.loop(1500, () -> false); // the chosen SKU's stock and points from the server
        AppRunner.tap(sku.findViewById(R.id.product_details_sku_btn_cart));
        ShadowLooper.idleMainLooper();
        // Confirming the SKU finishes the picker with a result.
        assertTrue(sku.isFinishing());
        // Delivers the picker's result code and intent to the detail screen as the result for the
        // pick intent.
        shadowOf(detail).receiveResult(pick, shadowOf(sku).getResultCode(), shadowOf(sku).getResultIntent());
    }

    @Test
    public void redeemFromBalanceScreenThroughPointsCheckout() throws Exception {
        // With 800 points and a 500-point product, the balance should end at 300.
        Context c = member("m15p", "13915000031", 800);
        Activity detail = detailFromBalance(c);
        assertEquals("800", SystemInfo.getInstance(c).getPoints());
        assertTrue(AppRunner.texts(detail.getWindow().getDecorView()).contains("远东 BV1.5平方 单芯铜线 50米"));
        AppRunner.tap(detail.findViewById(R.id.product_detail_pay_attention)); // follow the points product
        // Following the product stores a favourite with pointPrtId "7001", the first product in
        // the list.
        assertTrue(AppRunner.loop(3000, () -> S.list(S.favourites, "m15p").stream().anyMatch(f -> "7001".equals(f.get("pointPrtId")))));
        AppRunner.tap(detail.findViewById(R.id.goods_detail_contact)); // 咨询: the chat, with the product's card
        Intent chat = shadowOf(detail).getNextStartedActivity();
        // The chat intent carries the product's card as the "prtInfo" extra, titled with the
        // product name.
        assertEquals("远东 BV1.5平方 单芯铜线 50米", ((com.velvotia.saas._ui.im.domain.OrderMessageEntity) chat.getSerializableExtra("prtInfo")).getTitle());
        pickRedAndBuy(detail);
        Activity checkout = next(detail);
        assertTrue(checkout instanceof ClearingPoints);
        AppRunner.loop(4000, () -> ((TextView) checkout.findViewById(R.id.clearing_address_name)).length() > 0);
        List<String> texts = AppRunner.texts(checkout.getWindow().getDecorView());
        // The checkout shows the default receiver, the 500-point price and the red SKU chosen in
        // the picker.
        assertTrue(texts.toString(), texts.contains("王五") && texts.contains("500积分") && texts.contains("红色"));
        AppRunner.tap(checkout.findViewById(R.id.cart_clearing));
        // The success dialog appears only after the server has answered the checkout.
        AppRunner.loop(4000, () -> ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog);

        // 800 − 500 = 300 left on the server.
        assertEquals(300, (int) S.points.get("m15p"));
        Map<String, Object> order = S.list(S.pointOrders, "m15p").get(0);
        // The order records the red SKU's id, "700101".
        assertEquals("700101", order.get("skuId"));
        // The newest log entry deducts 500.
        assertEquals(-500, S.list(S.pointLogs, "m15p").get(0).get("points"));
        assertTrue(AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("已扣除500积分"));
        // the dialog's order list shows the points order, paid in points; its detail too
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        // Confirming the dialog opens the order list, which OrderTest.open launches from the
        // started intent.
        Activity orders = OrderTest.open(com.velvotia.saas._ui.p_center.b2c.P_Center_B2C_OrderList.class, shadowOf(checkout).getNextStartedActivity());
        texts = OrderTest.texts(OrderTest.row(orders, 0));
        assertTrue(texts.toString(), texts.contains("实付：500积分") && texts.contains("订单编号:" + order.get("orderNum")));
        AppRunner.tap(OrderTest.row(orders, 0).findViewById(R.id.p_center_b2c_orderlist_item_yifukuan_orderDetails));
        Activity detail2 = OrderTest.open(com.velvotia.saas._ui.p_center.b2c.P_Center_B2C_OrderDetail.class, shadowOf(orders).getNextStartedActivity());
        texts = AppRunner.texts(detail2.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("500积分") && texts.contains("收货人：王五") && texts.contains("收货地址：江苏省南京市鼓楼区中山北路1号"));

        // The history screen loads the log from the server; its -500 line names the order number.
        Activity history = Robolectric.buildActivity(P_Center_Point_HistoryActivity.class).setup().get();
        AppRunner.loop(4000, () -> AppRunner.texts(history.getWindow().getDecorView()).toString().contains("-500"));
        texts = AppRunner.texts(history.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.toString().contains("-500") && texts.contains("订单号：" + order.get("orderNum")));
    }

    @Test
    public void balanceChecksOnListDetailAndServer() throws Exception {
        Context c = member("m15q", "13915000032", 600);
        // One review on product 7001, expected as "商品评价(1)".
        S.list(S.reviews, "7001").add(map("memberId", "m15p", "userName", "13915000031", "content", "线很好", "score", 4, "time", 1L));
        Activity detail = detailFromBalance(c);
        List<String> counts = AppRunner.texts(detail.getWindow().getDecorView()); // its reviews on the server, its questions in the seed
        assertTrue(counts.toString(), counts.contains("商品评价(1)") && counts.contains("购买咨询(1)"));
        // the list shows 积分不足 for the 1500-point product and 已兑完 for none with stock
        Activity list = Robolectric.buildActivity(PointsPrtListActivity.class).setup().get();
        ListView products = (ListView) list.findViewById(R.id.points_prt_listview);
        AppRunner.loop(4000, () -> products.getAdapter() != null);
        // getView builds the second product's row directly, at the header count plus one.
        View second = products.getAdapter().getView(products.getHeaderViewsCount() + 1, null, products);
        assertEquals("积分不足", ((TextView) second.findViewById(R.id.productlist_btn)).getText().toString());
        // 1500 points against a 600 balance leaves the button disabled.
        assertFalse(second.findViewById(R.id.productlist_btn).isEnabled());

        // the balance drops on the server after the detail screen read it: the app passes it, the server refuses
        S.points.put("m15q", 100);
        pickRedAndBuy(detail);
        Activity checkout = next(detail);
        AppRunner.loop(4000, () -> ((TextView) checkout.findViewById(R.id.clearing_address_name)).length() > 0);
        AppRunner.tap(checkout.findViewById(R.id.cart_clearing));
        AppRunner.loop(4000, () -> "积分不足，无法兑换".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("积分不足，无法兑换", ShadowToast.getTextOfLatestToast());
        // The refused checkout changes nothing: the balance stays 100 and no points order is
        // stored.
        assertEquals(100, (int) S.points.get("m15q"));
        assertTrue(S.list(S.pointOrders, "m15q").isEmpty());

        // with the balance known to be short, the detail screen refuses by itself
        SystemInfo.getInstance(c).setPoints("100");
        AppRunner.tap(detail.findViewById(R.id.b2c_goods_detail_btn_buy));
        ShadowLooper.idleMainLooper();
        assertEquals("积分不足，无法兑换", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void h5MallLoadsFromServerAndRoutesLinks() throws Exception {
        Context c = member("m15r", "13915000033", 1200);
        Activity mall = Robolectric.buildActivity(PointsH5Activity.class).setup().get();
        WebView web = (WebView) mall.findViewById(R.id.webView_points);
        // The activity loads the points mall URL as soon as it is created.
        assertEquals(InterfaceURL.pointProductCity, shadowOf(web).getLastLoadedUrl());
        // Fetches the page as the server serves it to this member, so the balance 1200 is shown in
        // it.
        String html = MemberListsTest.page(InterfaceURL.pointProductCity, c);
        assertTrue(html, html.contains("我的积分：1200") && html.contains("velvotia://point_area?area=1") && html.contains("velvotia://product?prtId=7002"));

        // Calling the client directly stands in for tapping the link in the page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "velvotia://point_area?area=1");
        Activity area = next(mall);
        assertTrue(area instanceof Points2H5Activity);
        String url = shadowOf((WebView) area.findViewById(R.id.webView_points2)).getLastLoadedUrl();
        // The area screen builds its URL from appUrl plus point_area.html and the area number.
        assertEquals(com.velvotia.saas.global.ApplicationGlobal.appUrl + "point/point_area.html?area=1", url);
        html = MemberListsTest.page(url, c);
        // Area 1 lists product 7001 but not 7002.
        assertTrue(html, html.contains("velvotia://product?prtId=7001") && !html.contains("prtId=7002"));

        WebView web2 = (WebView) area.findViewById(R.id.webView_points2);
        shadowOf(web2).getWebViewClient().shouldOverrideUrlLoading(web2, "velvotia://product?prtId=7001");
        Activity details = next(area);
        assertTrue(details instanceof PointsDetailsActivity);
        // The details screen loads its product from the server, so the test waits for the name.
        AppRunner.loop(4000, () -> AppRunner.texts(details.getWindow().getDecorView()).contains("远东 BV1.5平方 单芯铜线 50米"));
        assertTrue(AppRunner.texts(details.getWindow().getDecorView()).contains("远东 BV1.5平方 单芯铜线 50米"));

        // each channel of the home page is its own page: 家居生活 holds the seed's house products, 赚积分 the points earned
        S.list(S.pointLogs, "m15r").add(map("memberId", "m15r", "points", 300, "remark", "认证奖励", "time", 1L));
        S.list(S.pointLogs, "m15r").add(map("memberId", "m15r", "points", -100, "remark", "兑换商品", "time", 2L));
        String[] pages = new String[2];
        for (int i = 0; i < 2; i++) {
            // Fetches the home page again and finds the link for the channel: point_house first,
            // then earn_point, each up to the closing quote.
            java.util.regex.Matcher link = java.util.regex.Pattern.compile("velvotia://" + (i == 0 ? "point_house" : "earn_point") + "\\?title=[^\"]+").matcher(MemberListsTest.page(InterfaceURL.pointProductCity, c));
            assertTrue(link.find());
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group());
            // Each link starts a new Points2H5Activity from the mall; its loaded URL is fetched as
            // that channel's page.
            pages[i] = MemberListsTest.page(shadowOf((WebView) next(mall).findViewById(R.id.webView_points2)).getLastLoadedUrl(), c);
        }
        assertTrue(pages[0], pages[0].contains("家居生活") && pages[0].contains("prtId=7002") && !pages[0].contains("prtId=7001"));
        // The earn page lists only gains: +300 and a running total of 300, with neither the -100
        // exchange nor any product link.
        assertTrue(pages[1], pages[1].contains("+300积分 认证奖励") && pages[1].contains("累计赚取300积分") && !pages[1].contains("兑换商品") && !pages[1].contains("prtId="));
    }
}
