package com.velvotia.saas;

import static com.velvotia.saas.AppRunner.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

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

/** Job 22: the member's B2C orders, by status, with their detail, confirm receipt and cancel. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /** An order of the member as checkout leaves it: one line of SKU 100101, in the given state status. */
    static Map<String, Object> order(String member, String status) {
        String id = ShopServer.state.nextId();
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(map("skuId", "100101", "prtId", "1001", "num", 2, "price", 189.0));
        Map<String, Object> o = new java.util.concurrent.ConcurrentHashMap<>(map("orderId", id, "orderNo", "D" + id, "status", status, "shopId", "9001",
                "items", items, "amount", 378.0, "freight", 10.0, "total", 388.0, "remark", "", "createTime", System.currentTimeMillis(),
                "address", map("receiveName", "张三", "phone", "13900000014", "fullAddress", "江苏省南京市鼓楼区1号"), "isFight", false, "judged", false));
        ShopServer.state.list(ShopServer.state.orders, member).add(o);
        return o;
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        AppRunner.loop(3000, () -> false);
        return a;
    }

    static Intent intent(Class<?> c, String... kv) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int k = 0; k < kv.length; k += 2) i.putExtra(kv[k], kv[k + 1]);
        return i;
    }

    /** The row of the list's order at position, as the list binds it. */
    static View row(Activity a, int position) {
        ListView list = (ListView) a.findViewById(R.id.p_center_b2c_orderlist);
        ListAdapter ad = list.getAdapter();
        return ad.getView(position + list.getHeaderViewsCount(), null, list);
    }

    /** The texts of the visible TextViews under a row that is not attached to a window. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof android.widget.TextView) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }

    static void confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    @Test
    public void listDetailConfirmReceiptAndCancel() throws Exception {
        AppRunner.signIn(RuntimeEnvironment.getApplication(), "m14a", "13900000014");
        Map<String, Object> unpaid = order("m14a", "1"), shipped = order("m14a", "3");

        P_Center_B2C_OrderList list = open(P_Center_B2C_OrderList.class, intent(P_Center_B2C_OrderList.class, "loadType", "0"));
        List<String> texts = texts(row(list, 0));
        assertTrue(texts.toString(), texts.contains("待确认收货") && texts.contains("订单编号:" + shipped.get("orderNo")));
        assertTrue(texts(row(list, 1)).contains("待付款"));

        row(list, 0).findViewById(R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_payBtn).performClick();
        AppRunner.loop(1000, () -> false);
        confirmDialog();
        assertTrue(AppRunner.loop(5000, () -> "4".equals(shipped.get("status"))));
        AppRunner.loop(1500, () -> false);
        assertTrue(texts(row(list, 0)).toString(), texts(row(list, 0)).contains("交易成功"));

        row(list, 1).findViewById(R.id.p_center_b2c_orderlist_item_daifukuan_orderDetail).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(unpaid.get("orderNo"), next.getStringExtra("orderNum"));
        P_Center_B2C_OrderDetail detail = open(P_Center_B2C_OrderDetail.class, next);
        assertTrue(AppRunner.texts(detail.getWindow().getDecorView()).toString(), AppRunner.texts(detail.getWindow().getDecorView()).contains("买家待付款"));
        detail.findViewById(R.id.p_orderdetail_btn_cancel1).performClick();
        P_CancelOrder cancel = open(P_CancelOrder.class, shadowOf(detail).getNextStartedActivity());
        cancel.findViewById(R.id.p_cancel_order_submit).performClick();
        assertTrue(AppRunner.loop(5000, () -> "0".equals(unpaid.get("status"))));
        assertEquals("我不想买了", unpaid.get("cancelReason"));
    }

    /** The texts of a list's rows, as its adapter binds them. */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.addAll(texts(list.getAdapter().getView(i, null, list)));
        return out;
    }

    @Test
    public void deliveryTrackingNewestFirst() throws Exception {
        AppRunner.signIn(RuntimeEnvironment.getApplication(), "m14b", "13900000015");
        Map<String, Object> o = order("m14b", "3");
        o.put("logisticsCompany", "中通快递");
        o.put("logisticsNum", "ZT14001");
        o.put("tracking", new ArrayList<>(java.util.Arrays.asList(map("time", "2026-12-01 09:30:00", "context", "已揽件", "state", "1"),
                map("time", "2026-12-02 18:05:00", "context", "派件中，快递员电话13900000099", "state", "5"))));

        Activity a = open(com.velvotia.saas._ui.p_center.b2c.Express100Activity.class,
                intent(com.velvotia.saas._ui.p_center.b2c.Express100Activity.class, "orderId", (String) o.get("orderId")));
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.group_express100_listview);
        android.support.v7.widget.RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(0));
        rv.getAdapter().bindViewHolder(h, 0);
        assertTrue(texts(h.itemView).contains("ZT14001"));
        List<String> entries = rows((ListView) h.itemView.findViewById(R.id.listview_express));
        assertTrue(entries.toString(), entries.indexOf("12-2") < entries.indexOf("12-1") && entries.contains("已揽件"));

        // the two screens that query the courier site by waybill
        Activity info = open(com.velvotia.saas._ui.p_center.b2c.LogisticsInfo.class, intent(com.velvotia.saas._ui.p_center.b2c.LogisticsInfo.class,
                "company", "中通快递", "com", "zhongtong", "nu", "ZT14001"));
        entries = rows((ListView) info.findViewById(R.id.common_logisticsInfoListview));
        assertTrue(entries.toString(), entries.indexOf("2026-12-02") >= 0 && entries.indexOf("2026-12-02") < entries.indexOf("已揽件"));
        Activity h5 = open(com.velvotia.saas._ui.p_center.b2c.KuaiDi100H5Activity.class,
                intent(com.velvotia.saas._ui.p_center.b2c.KuaiDi100H5Activity.class, "nu", "ZT14001"));
        String url = shadowOf((android.webkit.WebView) h5.findViewById(R.id.webView_kuaidi100)).getLastLoadedUrl();
        String page = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page, page.indexOf("派件中") > 0 && page.indexOf("派件中") < page.indexOf("已揽件"));
    }

    @Test
    public void reviewReceivedOrderWithPhoto() throws Exception {
        AppRunner.signIn(RuntimeEnvironment.getApplication(), "m14c", "13900000016");
        Map<String, Object> o = order("m14c", "4");
        P_Center_B2C_OrderList list = open(P_Center_B2C_OrderList.class, intent(P_Center_B2C_OrderList.class, "loadType", "4"));
        row(list, 0).findViewById(R.id.p_center_b2c_orderlist_item_daipingjia_payBtn).performClick();
        Activity c = open(com.velvotia.saas._ui.p_center.b2c.P_Center_Comment.class, shadowOf(list).getNextStartedActivity());
        int reviews = ShopServer.state.list(ShopServer.state.reviews, "1001").size();

        c.findViewById(R.id.p_center_comment_subBtn).performClick();
        assertEquals("请填写评价内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        ListView goods = (ListView) c.findViewById(R.id.p_center_comment_listview);
        View item = goods.getAdapter().getView(0, null, goods);
        ((android.widget.EditText) item.findViewById(R.id.p_center_comment_goods_comment)).setText("铜芯足，绝缘层厚实");
        for (int id : new int[]{R.id.p_center_comment_goods_rating1, R.id.p_center_comment_goods_rating2, R.id.p_center_comment_goods_rating3, R.id.p_center_comment_goods_rating4})
            ((android.widget.RatingBar) c.findViewById(id)).setRating(5);
        // a photo from the album grid: the add button, the dialog's album entry, then the grid's result
        item.findViewById(R.id.p_center_comment_goods_cemera).performClick();
        AppRunner.loop(500, () -> false);
        ShadowDialog.getLatestDialog().findViewById(R.id.contact_list_details_fromphoto).performClick();
        AppRunner.loop(500, () -> false);
        Intent pick = shadowOf(c).getNextStartedActivity();
        java.io.File photo = java.io.File.createTempFile("cable", ".png");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF3D9CFC);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) { bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
        Intent result = new Intent();
        result.putExtra("selectedImage", new ArrayList<>(java.util.Collections.singletonList(photo.getPath())));
        shadowOf(c).receiveResult(pick, Activity.RESULT_OK, result);

        c.findViewById(R.id.p_center_comment_subBtn).performClick();
        assertTrue(AppRunner.loop(8000, () -> Boolean.TRUE.equals(o.get("judged"))));
        Map<String, Object> rv = ShopServer.state.list(ShopServer.state.reviews, "1001").get(reviews);
        assertEquals("铜芯足，绝缘层厚实", rv.get("content"));
        assertEquals(1, ((List<?>) rv.get("pics")).size());
    }

    /** The page a WebView of the activity last loaded, fetched as the app's WebView would (with its token). */
    static String page(Activity a, int webId) throws Exception {
        java.net.URLConnection c = new java.net.URL(shadowOf((android.webkit.WebView) a.findViewById(webId)).getLastLoadedUrl()).openConnection();
        c.setRequestProperty("token", com.velvotia.saas.base.SystemInfo.getInstance(a).getToken());
        return new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    static void tap(Activity a, int webId, String link) {
        android.webkit.WebView w = (android.webkit.WebView) a.findViewById(webId);
        shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, link);
    }

    @Test
    public void groupBuyOrdersPayCancelConfirm() throws Exception {
        AppRunner.signIn(RuntimeEnvironment.getApplication(), "m14d", "13900000017");
        Map<String, Object> unpaid = order("m14d", "1"), shipped = order("m14d", "3");
        unpaid.put("isFight", true);
        shipped.put("isFight", true);
        order("m14d", "1");
        Activity h5 = open(com.velvotia.saas._ui.p_center.fight.FightOrderH5Activity.class,
                intent(com.velvotia.saas._ui.p_center.fight.FightOrderH5Activity.class));
        String page = page(h5, R.id.fight_webView), pay = "velvotia://pay?orderNum=" + unpaid.get("orderNo") + "&orderTotal=388.00";
        assertTrue(page, page.contains(pay) && page.contains("velvotia://actOrderDetail?orderNum=" + shipped.get("orderNo")));
        assertEquals(2, page.split("actOrderDetail").length - 1);
        tap(h5, R.id.fight_webView, pay);
        Intent toPay = shadowOf(h5).getNextStartedActivity();
        assertEquals(com.velvotia.saas._ui.cart.Pay.class.getName(), toPay.getComponent().getClassName());
        assertEquals(unpaid.get("orderNo"), toPay.getStringExtra("order"));

        tap(h5, R.id.fight_webView, "velvotia://actOrderDetail?orderNum=" + shipped.get("orderNo"));
        Activity d = open(com.velvotia.saas._ui.p_center.fight.FightOrderDetailsActivity.class, shadowOf(h5).getNextStartedActivity());
        String link = "velvotia://confirmOrder?orderNum=" + shipped.get("orderNo");
        assertTrue(page(d, R.id.fight_webView).contains(link));
        tap(d, R.id.fight_webView, link);
        confirmDialog();
        assertTrue(AppRunner.loop(5000, () -> "4".equals(shipped.get("status"))));

        tap(h5, R.id.fight_webView, "velvotia://actOrderDetail?orderNum=" + unpaid.get("orderNo"));
        d = open(com.velvotia.saas._ui.p_center.fight.FightOrderDetailsActivity.class, shadowOf(h5).getNextStartedActivity());
        link = "velvotia://cancelActOrder?relid=" + unpaid.get("orderId") + "&orderNum=" + unpaid.get("orderNo");
        assertTrue(page(d, R.id.fight_webView).contains(link));
        tap(d, R.id.fight_webView, link);
        Activity cancel = open(P_CancelOrder.class, shadowOf(d).getNextStartedActivity());
        cancel.findViewById(R.id.p_cancel_order_submit).performClick();
        assertTrue(AppRunner.loop(5000, () -> "0".equals(unpaid.get("status"))));
    }
}
