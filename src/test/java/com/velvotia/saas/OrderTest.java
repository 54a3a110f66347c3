/*
 * Robolectric tests of a member's B2C and group-buy orders: the status list and its tabs, order
 * detail, confirm receipt, cancel requests, after-sale, delivery tracking and reviews. order()
 * places an order through the server's payconfirm endpoint and returns the server's own map for
 * it. Tests then set its status directly, and later poll that same map to see what the app's
 * requests changed. The helpers open activities with a short looper pause, read the TextViews of
 * rows bound outside a window, and hand links to WebView clients as a tap on a page's link would.
 */
package com.velvotia.saas;

import static com.velvotia.saas.AppRunner.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotia.saas._ui.p_center.b2c.P_CancelOrder;
import com.velvotia.saas._ui.p_center.b2c.P_Center_B2C_OrderDetail;
import com.velvotia.saas._ui.p_center.b2c.P_Center_B2C_OrderList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.ShopServer;

/** The member's B2C orders, by status, with their detail, confirm receipt and cancel. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * An order of the signed-in member as buy now makes it: the payconfirm call with the prtJson the checkout builds, 2 of
     * SKU 100501 (a product no other test reviews) by 快递 to the member's default address, or of group-buy activity
     * 501's SKU 100201 when salesActId is given; then put in the given state status, as the shop and the payment move it.
     */
    static Map<String, Object> order(String member, String status, String... salesActId) throws Exception {
        // Both are the member's lists in the server state. The new order is later read from
        // orders, so the list must be the one the server appends to.
        List<Map<String, Object>> addresses = ShopServer.state.list(ShopServer.state.addresses, member), orders = ShopServer.state.list(ShopServer.state.orders, member);
        // An address is added only when the member has none, so all of a member's orders share the
        // first address.
        if (addresses.isEmpty()) addresses.add(CheckoutTest.address(member + "-addr", "江苏省", "南京市", "1"));
        com.velvotia.saas.jbean.order.PayConfirmItemBean item = new com.velvotia.saas.jbean.order.PayConfirmItemBean();
        item.setPrtSkuId(salesActId.length == 0 ? "100501" : "100201");
        item.setNum(new java.math.BigDecimal(2));
        com.velvotia.saas.jbean.order.PayConfirmSummariesbean shop = new com.velvotia.saas.jbean.order.PayConfirmSummariesbean();
        shop.setShopId("9001");
        // An empty salesActId marks a plain order. A given id ties the summary to that group-buy
        // activity.
        shop.setSalesActId(salesActId.length == 0 ? "" : salesActId[0]);
        // The shipping fee is sent as the string 12.0, as the checkout's bean carries it.
        shop.setLogostocsPrice("12.0");
        shop.setRemark("");
        shop.setItems(java.util.Collections.singletonList(item));
        com.velvotia.saas.jbean.order.PayConfirmBean prt = new com.velvotia.saas.jbean.order.PayConfirmBean();
        prt.setSummaries(java.util.Collections.singletonList(shop));
        // setDoOutput(true) makes HttpURLConnection send a POST with the body written below.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(com.velvotia.saas.network.InterfaceURL.payconfirm).openConnection();
        c.setRequestProperty("token", com.velvotia.saas.base.SystemInfo.getInstance(RuntimeEnvironment.getApplication()).getToken());
        c.setDoOutput(true);
        // The body is form-encoded. Only prtJson needs URL-encoding, because it is JSON. The
        // address id goes in as is.
        c.getOutputStream().write(("defaultAddress=" + addresses.get(0).get("addressId") + "&defaultInvoice=&source=1&walletIds=&prtJson="
                + java.net.URLEncoder.encode(new com.google.gson.Gson().toJson(prt), "UTF-8")).getBytes("UTF-8"));
        // The size is taken before the response is read. getInputStream waits for the reply, by
        // which time the server has appended the order, so it sits at index before. Example: two
        // earlier orders give before = 2, and the new order is orders.get(2).
        int before = orders.size();
        // The reply must contain the success text. Otherwise no order was added, and the get below
        // would fail.
        assertTrue(new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("下单成功"));
        Map<String, Object> o = orders.get(before);
        // The status is written into the server's map after the order is placed. As the tests use
        // them: 1 unpaid, 2 paid, 3 shipped, 4 received, 0 cancelled, 5 cancel requested.
        o.put("status", status);
        return o;
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        // setup() drives the activity to resumed. The 1200 ms looper pause then lets the screen's
        // first requests answer and bind before any check.
        T a = Robolectric.buildActivity(c, i).setup().get();
        AppRunner.loop(1200, () -> false);
        return a;
    }

    static Intent intent(Class<?> c, String... kv) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        // kv holds key, value pairs. An odd count makes kv[k + 1] throw on the last key.
        for (int k = 0; k < kv.length; k += 2) i.putExtra(kv[k], kv[k + 1]);
        return i;
    }

    /** The row of the list's order at position, as the list binds it. */
    static View row(Activity a, int position) {
        ListView list = (ListView) a.findViewById(R.id.p_center_b2c_orderlist);
        // position counts data rows only, so the header views are skipped.
        return AppRunner.row(list, position + list.getHeaderViewsCount());
    }

    /** The texts of the visible TextViews under a row that is not attached to a window. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // The row is not attached, so isShown would be false everywhere. Only each view's own
        // visibility flag is tested, and a hidden view's whole subtree is skipped.
        if (v.getVisibility() != View.VISIBLE) return out;
        // Buttons are TextViews, so their words are collected too.
        if (v instanceof android.widget.TextView) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }

    static void confirmDialog() {
        // The latest dialog is expected to be a SweetAlert with a confirm button. The tap goes
        // through AppRunner, as a user's would.
        Dialog d = ShadowDialog.getLatestDialog();
        AppRunner.tap(d.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    @Test
    public void listDetailConfirmReceiptAndCancel() throws Exception {
        AppRunner.signIn(RuntimeEnvironment.getApplication(), "m14a", "13900000014");
        // Rows list the newest order first, so shipped is row 0 and unpaid row 1.
        Map<String, Object> unpaid = order("m14a", "1"), shipped = order("m14a", "3");

        // With loadType 0, both statuses appear in one list.
        P_Center_B2C_OrderList list = open(P_Center_B2C_OrderList.class, intent(P_Center_B2C_OrderList.class, "loadType", "0"));
        List<String> texts = texts(row(list, 0));
        assertTrue(texts.toString(), texts.contains("待确认收货") && texts.contains("订单编号:" + shipped.get("orderNo")));
        assertTrue(texts(row(list, 1)).contains("待付款"));

        // The confirm-receipt button of the shipped row. The 1000 ms pause gives the dialog time
        // to show before it is confirmed.
        AppRunner.tap(row(list, 0).findViewById(R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_payBtn));
        AppRunner.loop(1000, () -> false);
        confirmDialog();
        // The app's request moves the server's map to status 4, which the test polls directly.
        assertTrue(AppRunner.loop(5000, () -> "4".equals(shipped.get("status"))));
        // A further pause lets the list reload before the row is read again.
        AppRunner.loop(1500, () -> false);
        assertTrue(texts(row(list, 0)).toString(), texts(row(list, 0)).contains("交易成功"));

        AppRunner.tap(row(list, 1).findViewById(R.id.p_center_b2c_orderlist_item_daifukuan_orderDetail));
        Intent next = shadowOf(list).getNextStartedActivity();
        // The detail receives the order number under orderNum.
        assertEquals(unpaid.get("orderNo"), next.getStringExtra("orderNum"));
        P_Center_B2C_OrderDetail detail = open(P_Center_B2C_OrderDetail.class, next);
        List<String> shown = AppRunner.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("买家待付款") && shown.contains("状态: 待付款"));
        assertTrue(shown.toString(), shown.contains("收货人：王工") && shown.contains("收货地址：江苏省南京市鼓楼区中山北路1号"));
        // Cancel from the unpaid detail opens the cancel screen.
        AppRunner.tap(detail.findViewById(R.id.p_orderdetail_btn_cancel1));
        P_CancelOrder cancel = open(P_CancelOrder.class, shadowOf(detail).getNextStartedActivity());
        // Submitting without picking a reason sends the preselected one, which the server stores
        // as cancelReason, and the status becomes 0.
        AppRunner.tap(cancel.findViewById(R.id.p_cancel_order_submit));
        assertTrue(AppRunner.loop(5000, () -> "0".equals(unpaid.get("status"))));
        assertEquals("我不想买了", unpaid.get("cancelReason"));
    }

    /** The texts of a list's rows, as its adapter binds them. */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        // getView with a null convertView binds every row afresh, including rows past what a
        // screen would show.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.addAll(texts(list.getAdapter().getView(i, null, list)));
        return out;
    }

    @Test
    public void deliveryTrackingNewestFirst() throws Exception {
        AppRunner.signIn(RuntimeEnvironment.getApplication(), "m14b", "13900000015");
        Map<String, Object> o = order("m14b", "3");
        // Courier company, waybill number and tracking entries are set straight on the server's
        // order.
        o.put("logisticsCompany", "中通快递");
        o.put("logisticsNum", "ZT14001");
        // The tracking entries are stored oldest first. Each screen below must show them newest
        // first.
        o.put("tracking", new ArrayList<>(java.util.Arrays.asList(map("time", "2026-12-01 09:30:00", "context", "已揽件", "state", "1"),
                map("time", "2026-12-02 18:05:00", "context", "派件中，快递员电话13900000099", "state", "5"))));

        Activity a = open(com.velvotia.saas._ui.p_center.b2c.Express100Activity.class,
                intent(com.velvotia.saas._ui.p_center.b2c.Express100Activity.class, "orderId", (String) o.get("orderId")));
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.group_express100_listview);
        // The first item is created and bound directly through the adapter, so its views can be
        // read without a layout pass.
        android.support.v7.widget.RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(0));
        rv.getAdapter().bindViewHolder(h, 0);
        assertTrue(texts(h.itemView).toString(), texts(h.itemView).contains("ZT14001") && texts(h.itemView).contains(" [收货地址] 江苏省南京市鼓楼区中山北路1号"));
        List<String> entries = rows((ListView) h.itemView.findViewById(R.id.listview_express));
        // Dates are shown in month-day form. The later entry must come first, and the earlier
        // one's text must still be present.
        assertTrue(entries.toString(), entries.indexOf("12-2") < entries.indexOf("12-1") && entries.contains("已揽件"));

        // the two screens that query the courier site by waybill
        Activity info = open(com.velvotia.saas._ui.p_center.b2c.LogisticsInfo.class, intent(com.velvotia.saas._ui.p_center.b2c.LogisticsInfo.class,
                "company", "中通快递", "com", "zhongtong", "nu", "ZT14001"));
        entries = rows((ListView) info.findViewById(R.id.common_logisticsInfoListview));
        // The later full date must be present (index ≥ 0) and appear before the earlier entry's
        // text.
        assertTrue(entries.toString(), entries.indexOf("2026-12-02") >= 0 && entries.indexOf("2026-12-02") < entries.indexOf("已揽件"));
        Activity h5 = open(com.velvotia.saas._ui.p_center.b2c.KuaiDi100H5Activity.class,
                intent(com.velvotia.saas._ui.p_center.b2c.KuaiDi100H5Activity.class, "nu", "ZT14001"));
        String url = shadowOf((android.webkit.WebView) h5.findViewById(R.id.webView_kuaidi100)).getLastLoadedUrl();
        // Fetched with no token, since the courier page is queried by waybill alone.
        String page = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        // The later entry's text must appear, and appear before the earlier one's.
        assertTrue(page, page.indexOf("派件中") > 0 && page.indexOf("派件中") < page.indexOf("已揽件"));
    }

    @Test
    public void reviewReceivedOrderWithPhoto() throws Exception {
        AppRunner.signIn(RuntimeEnvironment.getApplication(), "m14c", "13900000016");
        Map<String, Object> o = order("m14c", "4");
        // With loadType 4, the list shows received orders, and their review button is in row 0.
        P_Center_B2C_OrderList list = open(P_Center_B2C_OrderList.class, intent(P_Center_B2C_OrderList.class, "loadType", "4"));
        AppRunner.tap(row(list, 0).findViewById(R.id.p_center_b2c_orderlist_item_daipingjia_payBtn));
        Activity c = open(com.velvotia.saas._ui.p_center.b2c.P_Center_Comment.class, shadowOf(list).getNextStartedActivity());
        // The review count for product 1005 before submitting. The new review lands at this index.
        int reviews = ShopServer.state.list(ShopServer.state.reviews, "1005").size();

        AppRunner.tap(c.findViewById(R.id.p_center_comment_subBtn));
        // Empty text is rejected on the screen before anything is sent.
        assertEquals("请填写评价内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        ListView goods = (ListView) c.findViewById(R.id.p_center_comment_listview);
        View item = AppRunner.row(goods, 0);
        ((android.widget.EditText) item.findViewById(R.id.p_center_comment_goods_comment)).setText("铜芯足，绝缘层厚实");
        // All four ratings are set, since the screen requires every one.
        for (int id : new int[]{R.id.p_center_comment_goods_rating1, R.id.p_center_comment_goods_rating2, R.id.p_center_comment_goods_rating3, R.id.p_center_comment_goods_rating4})
            ((android.widget.RatingBar) c.findViewById(id)).setRating(5);
        // a photo from the album grid: the add button, the dialog's album entry, then the grid's result
        AppRunner.tap(item.findViewById(R.id.p_center_comment_goods_cemera));
        AppRunner.loop(500, () -> false);
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.contact_list_details_fromphoto));
        AppRunner.loop(500, () -> false);
        // The intent the album pick started. Its result is delivered by hand below.
        Intent pick = shadowOf(c).getNextStartedActivity();
        java.io.File photo = java.io.File.createTempFile("cable", ".png");
        // A 40×40 solid PNG written to a temp file, plus a second copy, so the grid gets two
        // distinct paths.
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF3D9CFC);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) { bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
        java.io.File second = java.io.File.createTempFile("cable", ".png");
        java.nio.file.Files.copy(photo.toPath(), second.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Intent result = new Intent();
        result.putExtra("selectedImage", new ArrayList<>(java.util.Arrays.asList(photo.getPath(), second.getPath())));
        // The pick result is handed back with RESULT_OK and the selectedImage path list, so
        // onActivityResult fills the grid.
        shadowOf(c).receiveResult(pick, Activity.RESULT_OK, result);
        // preview the second photo and delete it there
        AppRunner.loop(1000, () -> false);
        android.widget.GridView grid = (android.widget.GridView) goods.getChildAt(0).findViewById(R.id.p_center_comment_goods_gridview);
        assertEquals(2, grid.getAdapter().getCount());
        // Clicking the second image opens it in ImageZoom.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        AppRunner.loop(500, () -> false);
        Intent zoomIntent = shadowOf(c).getNextStartedActivity();
        Activity zoom = open(com.velvotia.saas.utils.imageBrowse.ImageZoom.class, zoomIntent);
        AppRunner.tap(zoom.findViewById(R.id.common_imagezoom_del));
        // The zoom screen's own result code and intent go back to the comment screen, as finishing
        // it would, so the deleted photo leaves the grid.
        shadowOf(c).receiveResult(zoomIntent, shadowOf(zoom).getResultCode(), shadowOf(zoom).getResultIntent());
        AppRunner.loop(500, () -> false);

        AppRunner.tap(c.findViewById(R.id.p_center_comment_subBtn));
        // The server sets judged once the review is stored. Up to 8000 ms is allowed, since the
        // upload may take longer.
        assertTrue(AppRunner.loop(8000, () -> Boolean.TRUE.equals(o.get("judged"))));
        Map<String, Object> rv = ShopServer.state.list(ShopServer.state.reviews, "1005").get(reviews);
        assertEquals("铜芯足，绝缘层厚实", rv.get("content"));
        // Only the photo that was not deleted is uploaded.
        assertEquals(1, ((List<?>) rv.get("pics")).size());
    }

    /** The page a WebView of the activity last loaded, fetched as the app's WebView would (with its token). */
    static String page(Activity a, int webId) throws Exception {
        java.net.URLConnection c = new java.net.URL(shadowOf((android.webkit.WebView) a.findViewById(webId)).getLastLoadedUrl()).openConnection();
        // The token is added because the server answers order pages for the signed-in member.
        c.setRequestProperty("token", com.velvotia.saas.base.SystemInfo.getInstance(a).getToken());
        return new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    static void tap(Activity a, int webId, String link) {
        android.webkit.WebView w = (android.webkit.WebView) a.findViewById(webId);
        // A link reaches the app through the WebViewClient, as a tap on it in the page would.
        shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, link);
    }

    @Test
    public void groupBuyOrdersPayCancelConfirm() throws Exception {
        AppRunner.signIn(RuntimeEnvironment.getApplication(), "m14d", "13900000017");
        // Two group-buy orders of activity 501 and one plain order. The plain one must not show on
        // the group-buy page.
        Map<String, Object> unpaid = order("m14d", "1", "501"), shipped = order("m14d", "3", "501");
        order("m14d", "1");
        Activity h5 = open(com.velvotia.saas._ui.p_center.fight.FightOrderH5Activity.class,
                intent(com.velvotia.saas._ui.p_center.fight.FightOrderH5Activity.class));
        String page = page(h5, R.id.fight_webView), pay = "velvotia://pay?orderNum=" + unpaid.get("orderNo") + "&orderTotal=100.00"; // the deposit, 2 × 50
        assertTrue(page, page.contains(pay) && page.contains("velvotia://actOrderDetail?orderNum=" + shipped.get("orderNo")));
        // split yields one more piece than there are matches, so subtracting one counts the links.
        // Example: a|actOrderDetail|b|actOrderDetail|c gives 3 pieces, 2 links. Two links means
        // the plain order is absent.
        assertEquals(2, page.split("actOrderDetail").length - 1);
        tap(h5, R.id.fight_webView, pay);
        Intent toPay = shadowOf(h5).getNextStartedActivity();
        assertEquals(com.velvotia.saas._ui.cart.Pay.class.getName(), toPay.getComponent().getClassName());
        // Pay receives the order number under order.
        assertEquals(unpaid.get("orderNo"), toPay.getStringExtra("order"));

        tap(h5, R.id.fight_webView, "velvotia://actOrderDetail?orderNum=" + shipped.get("orderNo"));
        // Opens the shipped order's detail from the intent the list page started.
        Activity d = open(com.velvotia.saas._ui.p_center.fight.FightOrderDetailsActivity.class, shadowOf(h5).getNextStartedActivity());
        String link = "velvotia://confirmOrder?orderNum=" + shipped.get("orderNo");
        page = page(d, R.id.fight_webView);
        // The detail links back to the product of activity 501 and shows the member's default
        // address.
        assertTrue(page, page.contains(link) && page.contains("velvotia://actPrtDetail?prtId=1002&salesActId=501") && page.contains("收货人：王工 江苏省南京市鼓楼区中山北路1号"));
        tap(d, R.id.fight_webView, link);
        // The confirm link asks first, and the dialog's confirm sends the request.
        confirmDialog();
        assertTrue(AppRunner.loop(5000, () -> "4".equals(shipped.get("status"))));

        tap(h5, R.id.fight_webView, "velvotia://actOrderDetail?orderNum=" + unpaid.get("orderNo"));
        d = open(com.velvotia.saas._ui.p_center.fight.FightOrderDetailsActivity.class, shadowOf(h5).getNextStartedActivity());
        // The cancel link carries the order id as relid as well as the number.
        link = "velvotia://cancelActOrder?relid=" + unpaid.get("orderId") + "&orderNum=" + unpaid.get("orderNo");
        assertTrue(page(d, R.id.fight_webView).contains(link));
        tap(d, R.id.fight_webView, link);
        Activity cancel = open(P_CancelOrder.class, shadowOf(d).getNextStartedActivity());
        AppRunner.tap(cancel.findViewById(R.id.p_cancel_order_submit));
        // Submitting the default reason cancels the unpaid group-buy order, setting status 0.
        assertTrue(AppRunner.loop(5000, () -> "0".equals(unpaid.get("status"))));
    }

    static int rowCount(Activity a) {
        // Counts data rows from the wrapped adapter, leaving out headers and the footer.
        return ((android.widget.HeaderViewListAdapter) ((ListView) a.findViewById(R.id.p_center_b2c_orderlist)).getAdapter()).getWrappedAdapter().getCount();
    }

    static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /** The status tab of the list that carries the tag, as the user taps it. */
    static void tab(Activity a, String tag) {
        // Tabs are found by tag, such as daifahuo. The 2000 ms pause lets the filtered reload
        // bind.
        a.getWindow().getDecorView().findViewWithTag(tag).performClick();
        AppRunner.loop(2000, () -> false);
    }

    @Test
    public void statusFilterPerLoadTypePagingAndEmptyList() throws Exception {
        AppRunner.signIn(RuntimeEnvironment.getApplication(), "m14f", "13900000019");
        // Twelve unpaid orders and one of each other status: 16 in all.
        for (int i = 0; i < 12; i++) order("m14f", "1");
        for (String st : new String[]{"2", "3", "4", "0"}) order("m14f", st);
        // With loadType 1, only unpaid orders are listed, ten on the first page.
        P_Center_B2C_OrderList list = open(P_Center_B2C_OrderList.class, intent(P_Center_B2C_OrderList.class, "loadType", "1"));
        assertEquals(10, rowCount(list));
        // Fetches the next page, which adds the last two unpaid orders for 12.
        list.loadData(1);
        AppRunner.loop(2000, () -> false);
        assertEquals(12, rowCount(list));
        String[][] tabs = {{"daifahuo", "买家已付款"}, {"daiquerenshouhuo", "待确认收货"}, {"daipingjia", "交易成功"}};
        for (String[] t : tabs) {
            tab(list, t[0]);
            // Each of these tabs shows its one order, whose row carries that status's text.
            assertEquals(t[0], 1, rowCount(list));
            assertTrue(t[0], texts(row(list, 0)).contains(t[1]));
        }
        tab(list, "all");
        assertEquals(10, rowCount(list));
        // The all tab shows the first ten of 16, newest first. The cancelled order was placed
        // last, so it is row 0.
        assertTrue(texts(row(list, 0)).contains("交易关闭"));

        AppRunner.signIn(RuntimeEnvironment.getApplication(), "m14g", "13900000020");
        P_Center_B2C_OrderList empty = open(P_Center_B2C_OrderList.class, intent(P_Center_B2C_OrderList.class, "loadType", "0"));
        // A member with no orders sees the empty view.
        assertTrue(shown(empty.findViewById(R.id.p_center_b2c_orderlist_noValue)));
        AppRunner.tap(empty.findViewById(R.id.common_no_order));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The empty view's button broadcasts the switch to the home tab, and the list finishes
        // itself.
        assertEquals("sysmain_bottom_bar_to_home", sent.get(sent.size() - 1).getAction());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void eachStatusOffersItsActions() throws Exception {
        AppRunner.signIn(RuntimeEnvironment.getApplication(), "m14h", "13900000021");
        // Placed oldest to newest, the list shows unpaid, paid, shipped, received, judged as rows
        // 0 to 4, matching the table below.
        Map<String, Object> judged = order("m14h", "4"), received = order("m14h", "4"), shipped = order("m14h", "3"), paid = order("m14h", "2"), unpaid = order("m14h", "1");
        // Marking the server's order as reviewed is what separates the two received orders.
        judged.put("judged", true);
        P_Center_B2C_OrderList list = open(P_Center_B2C_OrderList.class, intent(P_Center_B2C_OrderList.class, "loadType", "0"));
        Object[][] rows = { // row, status text, [button id, activity it opens, the button's word]
                {0, "待付款", R.id.p_center_b2c_orderlist_item_daifukuan_payBtn, com.velvotia.saas._ui.cart.Pay.class, "去付款"},
                {0, "待付款", R.id.p_center_b2c_orderlist_item_daifukuan_quxiaodingdanBtn, P_CancelOrder.class, "取消订单"},
                {1, "买家已付款", R.id.p_center_b2c_orderlist_item_yifukuan_imBtn, com.velvotia.saas._ui.im.IMActivity.class, "联系客服"},
                {2, "待确认收货", R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_logisticsBtn, com.velvotia.saas._ui.p_center.b2c.Express100Activity.class, "查看物流"},
                {3, "交易成功", R.id.p_center_b2c_orderlist_item_daipingjia_payBtn, com.velvotia.saas._ui.p_center.b2c.P_Center_Comment.class, "评价"},
                {3, "交易成功", R.id.p_center_b2c_orderlist_item_daipingjia_chakanshouhouBtn, com.velvotia.saas._ui.p_center.b2c.P_AfterSale.class, "查看售后"},
                {4, "交易成功", R.id.p_center_b2c_orderlist_item_jiaoyichenggong_logisticsBtn, com.velvotia.saas._ui.p_center.b2c.Express100Activity.class, "查看物流"}};
        for (Object[] r : rows) {
            View v = row(list, (Integer) r[0]);
            assertTrue(texts(v).toString(), texts(v).contains(r[1]));
            // Each listed button must be visible and carry its word. Tapping it must start the
            // activity in the table.
            assertTrue(shown(v.findViewById((Integer) r[2])));
            assertEquals(r[4], ((TextView) v.findViewById((Integer) r[2])).getText().toString());
            v.findViewById((Integer) r[2]).performClick();
            // Each tap's intent is taken off the queue, so the next row's check sees only its own.
            assertEquals(((Class<?>) r[3]).getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        }
        // A row of another status does not have that status's buttons at all, so findViewById
        // returns null rather than a hidden view.
        assertEquals(null, row(list, 1).findViewById(R.id.p_center_b2c_orderlist_item_daifukuan_payBtn));
        assertEquals(null, row(list, 4).findViewById(R.id.p_center_b2c_orderlist_item_daipingjia_payBtn));

        // the detail shows one action bar: pay/cancel while unpaid, logistics/confirm once shipped, logistics/review/after-sale once received;
        // its status tells a received order's review state as the list does, and none before
        Object[][] bars = {{unpaid, R.id.p_od_buttom_layout1, "待付款"}, {paid, R.id.p_od_buttom_layout2, "已付款"}, {shipped, R.id.p_od_buttom_layout3, "待收货"},
                {received, R.id.p_od_buttom_layout4, "待评价"}, {judged, R.id.p_od_buttom_layout5, "已评价"}};
        for (Object[] bar : bars) {
            String no = (String) ((Map<?, ?>) bar[0]).get("orderNo");
            P_Center_B2C_OrderDetail d = open(P_Center_B2C_OrderDetail.class, intent(P_Center_B2C_OrderDetail.class, "orderNum", no));
            // Only the bar for the order's own status is shown. Reference equality on the boxed
            // ids is enough, because an entry is compared with itself and the other entries hold
            // different ids.
            for (Object[] other : bars) assertEquals(no + " " + other[1], bar[1] == other[1], shown(d.findViewById((Integer) other[1])));
            assertEquals("状态: " + bar[2], ((android.widget.TextView) d.findViewById(R.id.p_od_orderstate)).getText().toString());
        }
        // paying again, on a Pay screen opened before, an order paid since (offline): Pay offers no new amount to pay
        Activity pay = open(com.velvotia.saas._ui.cart.Pay.class, intent(com.velvotia.saas._ui.cart.Pay.class, "order", (String) paid.get("orderNo"), "total", "184.00"));
        assertTrue(AppRunner.loop(3000, () -> "友情提示".equals(CheckoutTest.sweet(cn.pedant.SweetAlert.R.id.title_text))));
        AppRunner.tap(pay.findViewById(R.id.pay_dopay));
        AppRunner.loop(1500, () -> false);
        // Tapping pay still shows the notice and starts no new payment.
        assertEquals("友情提示", CheckoutTest.sweet(cn.pedant.SweetAlert.R.id.title_text));
    }

    static String toast() {
        // String.valueOf turns a missing toast into the text null, so equality checks do not
        // throw.
        return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelAndAfterSaleTransitions() throws Exception {
        AppRunner.signIn(RuntimeEnvironment.getApplication(), "m14i", "13900000022");
        Map<String, Object> paid = order("m14i", "2"), received = order("m14i", "4");
        // a paid order: the cancel becomes a request; "other reason" needs its text
        Intent i = intent(P_CancelOrder.class, "orderNum", (String) paid.get("orderNo")).putExtra("status", 2);
        P_CancelOrder cancel = open(P_CancelOrder.class, i);
        ListView reasons = (ListView) cancel.findViewById(R.id.p_cancel_order_list);
        // Position 4 is the other-reason row. Its text box is filled in below.
        reasons.performItemClick(reasons.getChildAt(4), 4, 4);
        AppRunner.loop(500, () -> false);
        AppRunner.tap(cancel.findViewById(R.id.p_cancel_order_submit));
        // Other reason with empty text is refused on the screen.
        assertEquals("请填写取消原因", toast());
        ((android.widget.EditText) reasons.getChildAt(4).findViewById(R.id.p_cancel_order_other_editText)).setText("规格选错了");
        AppRunner.tap(cancel.findViewById(R.id.p_cancel_order_submit));
        // For a paid order, cancelling becomes a request, status 5, with the typed reason stored.
        assertTrue(AppRunner.loop(5000, () -> "5".equals(paid.get("status"))));
        assertEquals("规格选错了", paid.get("cancelReason"));
        P_Center_B2C_OrderList list = open(P_Center_B2C_OrderList.class, intent(P_Center_B2C_OrderList.class, "loadType", "0"));
        // The received order was placed later, so the paid order is row 1.
        assertTrue(texts(row(list, 1)).contains("申请取消"));
        // the same screen again: the server no longer allows it
        AppRunner.tap(open(P_CancelOrder.class, i).findViewById(R.id.p_cancel_order_submit));
        AppRunner.loop(2000, () -> false);
        assertEquals("该订单不能取消", toast());
        assertEquals("5", paid.get("status"));

        // after-sale of a received order: a reason is needed, then the request is recorded and shown
        Intent as = intent(com.velvotia.saas._ui.p_center.b2c.P_AfterSale.class, "orderNum", (String) received.get("orderNo"));
        Activity after = open(com.velvotia.saas._ui.p_center.b2c.P_AfterSale.class, as);
        // Before any request, the apply form is shown.
        assertTrue(shown(after.findViewById(R.id.p_aftersale_apply)));
        AppRunner.tap(after.findViewById(R.id.p_aftersale_submit));
        assertEquals("请填写售后原因", toast());
        ((android.widget.EditText) after.findViewById(R.id.p_aftersale_reason)).setText("线径不足");
        AppRunner.tap(after.findViewById(R.id.p_aftersale_submit));
        // The server records the request on the order's map. The pause then lets the screen reload
        // and show it.
        assertTrue(AppRunner.loop(5000, () -> received.get("afterSale") != null));
        AppRunner.loop(1500, () -> false);
        assertTrue(((android.widget.TextView) after.findViewById(R.id.p_aftersale_info)).getText().toString().contains("原因：线径不足"));
        // Once a request exists, the apply form is hidden and the request's info is shown instead.
        assertTrue(!shown(after.findViewById(R.id.p_aftersale_apply)));
        // an order not yet received has no after-sale
        Map<String, Object> shipped = order("m14i", "3");
        Activity none = open(com.velvotia.saas._ui.p_center.b2c.P_AfterSale.class, intent(com.velvotia.saas._ui.p_center.b2c.P_AfterSale.class, "orderNum", (String) shipped.get("orderNo")));
        ((android.widget.EditText) none.findViewById(R.id.p_aftersale_reason)).setText("不想要了");
        AppRunner.tap(none.findViewById(R.id.p_aftersale_submit));
        AppRunner.loop(2000, () -> false);
        // The screen sends the request, and the server refuses a shipped order.
        assertEquals("该订单不能申请售后", toast());
        assertEquals(null, shipped.get("afterSale"));
    }

    @Test
    public void reviewValidation() throws Exception {
        AppRunner.signIn(RuntimeEnvironment.getApplication(), "m14j", "13900000023");
        Map<String, Object> o = order("m14j", "4");
        P_Center_B2C_OrderList list = open(P_Center_B2C_OrderList.class, intent(P_Center_B2C_OrderList.class, "loadType", "4"));
        AppRunner.tap(row(list, 0).findViewById(R.id.p_center_b2c_orderlist_item_daipingjia_payBtn));
        Activity c = open(com.velvotia.saas._ui.p_center.b2c.P_Center_Comment.class, shadowOf(list).getNextStartedActivity());
        ListView goods = (ListView) c.findViewById(R.id.p_center_comment_listview);
        // The text box of the first goods row, taken from a row view the adapter binds.
        android.widget.EditText text = (android.widget.EditText) goods.getAdapter().getView(0, null, goods).findViewById(R.id.p_center_comment_goods_comment);
        text.setText("好");
        AppRunner.tap(c.findViewById(R.id.p_center_comment_subBtn));
        // Text alone is not enough: all ratings are checked before anything is sent.
        assertEquals("请对所有评价项进行评分!", toast());
        for (int id : new int[]{R.id.p_center_comment_goods_rating1, R.id.p_center_comment_goods_rating2, R.id.p_center_comment_goods_rating3, R.id.p_center_comment_goods_rating4})
            ((android.widget.RatingBar) c.findViewById(id)).setRating(4);
        // blank text passes the screen's check; the server refuses it
        text.setText("   ");
        AppRunner.tap(c.findViewById(R.id.p_center_comment_subBtn));
        // The server's refusal comes back as a toast, so it is polled.
        assertTrue(AppRunner.loop(5000, () -> "请填写评价内容".equals(toast())));
        // The server's flag stays false, so the refused review left the order unreviewed.
        assertEquals(false, o.get("judged"));
    }
}
