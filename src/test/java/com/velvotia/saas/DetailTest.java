/*
 * Robolectric tests that drive the product details screen against a stub shop server: each test
 * signs in or becomes a visitor, opens ProductDetails with an Intent carrying a paramsMap, taps
 * its buttons, and checks both the views and the server's State lists (history, carts, favourites,
 * reviews, addresses, warns). Screens that the details start are not run by Robolectric on their
 * own. The helpers take the started Intent off the shadow activity and build the next activity
 * from it by hand. For the SKU picker they also feed its result back, so the details see it as an
 * activity result. open must come before pick or started, since both read what the details
 * activity has queued.
 */
package com.velvotia.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotia.saas._ui.cart.ClearingDirectBuy;
import com.velvotia.saas._ui.home.b2c.ProductDetails;
import com.velvotia.saas._ui.home.b2c.ProductDetailsSku;
import com.velvotia.saas._ui.im.IMActivity;
import com.velvotia.saas._ui.im.domain.OrderMessageEntity;
import com.velvotia.saas._ui.p_center.Login;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.imageBrowse.PreviewImagePager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.ShopServer;
import stubserver.State;

/** Product details (SKU, cart, buy now, follow, consult), reviews and Q&A. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    /** The Intent a home link, list row or cart line opens a product with: a paramsMap of the given keys and values. */
    static Intent with(Class<?> screen, String... kv) {
        Map<String, String> m = new HashMap<>();
        // Reads kv as alternating keys and values, so ("prtId", "1001") gives {prtId=1001}; an odd
        // count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        SerializableMap sm = new SerializableMap();
        sm.setMap(m);
        Bundle b = new Bundle();
        // The screens read their parameters under the key paramsMap, as the similar-products check
        // at the end also reads them back.
        b.putSerializable("paramsMap", sm);
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen).putExtras(b);
    }

    /**
     * Starts the stub server if needed and takes the details activity through setup. It then runs
     * the looper for up to 10 seconds until the title view is filled, which marks the server's
     * details reply as handled; a failed wait fails the test.
     */
    static ProductDetails open(String... kv) {
        ShopServer.ensureStarted();
        ProductDetails d = Robolectric.buildActivity(ProductDetails.class, with(ProductDetails.class, kv)).setup().get();
        assertTrue(AppRunner.loop(10000, () -> text(d, R.id.goods_details_tv_imagename).length() > 0));
        return d;
    }

    /**
     * Assumes id is a TextView in a's layout; a missing view throws NullPointerException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Plays the SKU picker that the details screen opened: waits for its SKU, enters the quantity, confirms, and hands the result back. */
    static ProductDetailsSku pick(ProductDetails d, String qty) {
        // A one-element array, so the lambda can store the Intent it finds.
        org.robolectric.shadows.ShadowActivity.IntentForResult[] f = {null};
        // The picker is started for a result, so this queue, not the plain one, holds it.
        assertTrue(AppRunner.loop(5000, () -> (f[0] = shadowOf(d).getNextStartedActivityForResult()) != null));
        Intent next = f[0].intent;
        // Robolectric also records the picker in the plain started queue; draining it here keeps a
        // later started() from returning the picker's Intent instead of the next screen.
        shadowOf(d).getNextStartedActivity();
        ProductDetailsSku sku = Robolectric.buildActivity(ProductDetailsSku.class, next).setup().get();
        // The picker can only be confirmed once its inventory reply is stored in that private
        // field, which is read by reflection.
        assertTrue(AppRunner.loop(10000, () -> org.robolectric.util.ReflectionHelpers.getField(sku, "inventoryResultBean") != null));
        ((EditText) sku.findViewById(R.id.product_details_sku_edt_amount)).setText(qty);
        // A disabled confirm button, as for a SKU with no stock, is not tapped, so the picker
        // stays open for the caller to check.
        if (sku.findViewById(R.id.product_details_sku_btn_cart).isEnabled()) AppRunner.tap(sku.findViewById(R.id.product_details_sku_btn_cart));
        // Only a picker that finished has a result; it is delivered to the details as
        // onActivityResult would receive it, so the cart add or buy now goes on.
        if (sku.isFinishing()) shadowOf(d).receiveResult(next, shadowOf(sku).getResultCode(), shadowOf(sku).getResultIntent());
        return sku;
    }

    /** The next activity that a started, waiting for it while the looper runs. */
    static Intent started(Activity a) {
        Intent[] next = {null};
        // Polls the plain queue, so each call consumes one Intent; a screen that opens nothing
        // within 10 seconds fails the test.
        assertTrue(AppRunner.loop(10000, () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null));
        return next[0];
    }

    /**
     * One signed-in member goes from viewing to cart, follow, buy now and consult on the same
     * details screen, with server State checked after each step.
     */
    @Test
    public void detailsShowTheProductAndAddToCartBuyNowFollowAndConsultWork() {
        State s = ShopServer.state;
        AppRunner.signIn(org.robolectric.RuntimeEnvironment.getApplication(), "m12a", "13912000001");
        ProductDetails d = open("prtId", "1001");
        assertEquals("远东 BV2.5平方 单芯铜线 100米", text(d, R.id.goods_details_tv_imagename));
        assertEquals("¥189.00", text(d, R.id.goods_details_tv_price));
        assertEquals("电工电气旗舰店", text(d, R.id.product_details_brand));
        assertEquals(2, ((ViewPager) d.findViewById(R.id.goods_details_viewpager)).getAdapter().getCount());
        assertEquals(3, ((GridView) d.findViewById(R.id.goods_detail_args_gridview)).getAdapter().getCount());
        assertTrue(shadowOf((android.webkit.WebView) d.findViewById(R.id.product_details_phone_content)).getLastLoadDataWithBaseURL().data.contains("国标足米"));
        // Opening the screen is recorded on the server: the member's first history entry is this
        // product.
        assertEquals("1001", s.list(s.history, "m12a").get(0).get("prtId"));

        AppRunner.tap(d.findViewById(R.id.b2c_goods_detail_btn_cart));
        pick(d, "3");
        // The badge shows 1 for one cart line of quantity 3, so it counts lines rather than
        // pieces.
        assertTrue(AppRunner.loop(10000, () -> "1".equals(text(d, R.id.home_b2c_cartCount_txt))));
        assertEquals("100101", s.list(s.carts, "m12a").get(0).get("skuId"));
        assertEquals(3, s.list(s.carts, "m12a").get(0).get("num"));

        AppRunner.tap(d.findViewById(R.id.goods_detail_attention));
        assertTrue(AppRunner.loop(10000, () -> "关注成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(s.list(s.favourites, "m12a").stream().anyMatch(f -> "1001".equals(f.get("prtId"))));

        AppRunner.tap(d.findViewById(R.id.b2c_goods_detail_btn_buy));
        pick(d, "2");
        // The second pick returns quantity 2 to the details, which then open direct checkout with
        // the SKU and quantity as string extras.
        Intent buy = started(d);
        assertEquals(ClearingDirectBuy.class.getName(), buy.getComponent().getClassName());
        assertEquals("100101", buy.getStringExtra("prtSkuId"));
        assertEquals("2", buy.getStringExtra("num"));

        AppRunner.tap(d.findViewById(R.id.goods_detail_contact));
        // Consulting opens the chat screen with the product passed as an OrderMessageEntity.
        Intent im = started(d);
        assertEquals(IMActivity.class.getName(), im.getComponent().getClassName());
        assertEquals("远东 BV2.5平方 单芯铜线 100米", ((OrderMessageEntity) im.getSerializableExtra("prtInfo")).getTitle());
    }

    /**
     * Adds a one-star review with two photos straight into the server's State, then reopens the
     * details to check that the score, the count, the review list, the photo viewer and the
     * questions follow it.
     */
    @Test
    public void reviewsWithPhotosAndQuestionsOpenFromTheDetails() throws Exception {
        State s = ShopServer.state;
        // Counted before the review is added, so the count label can be checked against before +
        // 1.
        int before = s.list(s.reviews, "1001").size();
        String score = text(open("prtId", "1001"), R.id.product_details_brand_score_text); // the shop's score: the mean of its reviews
        s.list(s.reviews, "1001").add(AppRunner.map("memberId", "m12b", "userName", "13912000002", "content", "线很足，包装好", "score", 1,
                "pics", java.util.Arrays.asList("/upload/judge/m12b-1.png", "/upload/judge/m12b-2.png"), "skuAttr", "红色", "time", System.currentTimeMillis()));
        ProductDetails d = open("prtId", "1001");
        // Both scores are parsed as floats after dropping the 分 suffix; a score-1 review lowers
        // the mean only while the earlier mean is above 1.
        assertTrue(score + " then " + text(d, R.id.product_details_brand_score_text), Float.parseFloat(text(d, R.id.product_details_brand_score_text).replace("分", "")) < Float.parseFloat(score.replace("分", "")));
        assertEquals("商品评价(" + (before + 1) + ")", text(d, R.id.product_details_comments_count));
        AppRunner.tap(d.findViewById(R.id.product_details_comments_layout));
        Activity list = AppRunner.start(started(d));
        ListView rows = (ListView) list.findViewById(R.id.prt_judgements_listView);
        assertTrue(AppRunner.loop(10000, () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0 && AppRunner.texts(rows).contains("线很足，包装好")));
        // The first row after the list headers must be the new review, so its photo grid holds
        // both pics.
        GridView photos = (GridView) rows.getChildAt(rows.getHeaderViewsCount()).findViewById(R.id.prt_judgements_gridview);
        assertEquals(2, photos.getAdapter().getCount());
        // Clicks the second photo, position 1, so the viewer's path must be that photo's.
        photos.performItemClick(photos.getAdapter().getView(1, null, photos), 1, 1);
        // The viewer Intent is read from the application's started queue, not from the list
        // activity.
        Intent preview = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PreviewImagePager.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("path").endsWith("upload/judge/m12b-2.png"));
        assertEquals(com.velvotia.saas.global.ApplicationGlobal.imgUrl + "/upload/judge/m12b-2.png", preview.getStringArrayExtra("urlarray")[1]); // what the viewer opens
        ViewPager pager = (ViewPager) AppRunner.start(preview).findViewById(R.id.pager); // its photos are not on disk yet: once downloaded, each page shows the server's 160-pixel PNG, not what decoding the missing file gave
        // Waits until both pages exist and each image's bitmap was created at width 160.
        assertTrue(AppRunner.loop(10000, () -> pager.getChildCount() == 2 && java.util.stream.IntStream.range(0, 2).allMatch(i -> shadowOf(((android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) pager.getChildAt(i).findViewById(R.id.image_photo)).getDrawable()).getBitmap()).getCreatedFromWidth() == 160)));

        // Read from the first details screen d, which is still alive; the question list below
        // reuses the review list's ListView id.
        assertEquals("购买咨询(2)", text(d, R.id.product_details_qa_count));
        AppRunner.tap(d.findViewById(R.id.product_details_qa_layout));
        Activity qa = AppRunner.start(started(d));
        ListView qas = (ListView) qa.findViewById(R.id.prt_judgements_listView);
        assertTrue(AppRunner.loop(10000, () -> qas.getAdapter() != null && AppRunner.texts(qas).toString().contains("是国标足米吗？")));
        assertTrue(AppRunner.texts(qas).toString().contains("可以开增值税普通发票和专用发票。"));
    }

    /** Leaves the app as a visitor: no member in SystemInfo nor on the server session of its token. */
    static void visitor() {
        // setMemberid clears the member on the app side, and the session looked up by the app's
        // token is cleared on the server side; a token with no session is left as it is.
        com.velvotia.saas.base.SystemInfo info = com.velvotia.saas.base.SystemInfo.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        info.setMemberid("");
        State.Session session = ShopServer.state.sessions.get(info.getToken());
        if (session != null) session.memberId = "";
    }

    /**
     * Covers the minimum sale quantity, freight text with and without a default address, the
     * reminder flag, a price range across SKUs, and how the picker caps or refuses a quantity.
     */
    @Test
    public void theSkuOfTheEntryGivesPriceAndStockAndTheQuantityStaysWithinStock() {
        AppRunner.signIn(org.robolectric.RuntimeEnvironment.getApplication(), "m12e", "13912000005");
        ProductDetails cable = open("prtId", "1005"); // sold from 10 metres; no default address yet: freight at checkout
        assertEquals("起售量≥ 10", text(cable, R.id.goods_details_salesVol));
        assertEquals("商品运费:结算时根据配送地区具体计算", text(cable, R.id.goods_details_carriage_content));
        // isWarn is read by reflection from the loaded details bean; it is 0 while the member has
        // no reminder for this product.
        assertEquals("0", ((com.velvotia.saas.jbean.product.productdetails.ProductDetailsResultBean) org.robolectric.util.ReflectionHelpers.getField(cable, "gdb")).getIsWarn());
        // The address and reminder are added after the first product loaded, so only the next
        // opening sees them.
        ShopServer.state.list(ShopServer.state.addresses, "m12e").add(CheckoutTest.address("12501", "上海市", "上海市", "1"));
        ShopServer.state.list(ShopServer.state.warns, "m12e").add(AppRunner.map("prtId", "1006", "actId", "502")); // a sale-start reminder as the presell link leaves it
        // A skuId in the paramsMap preselects that SKU of the product.
        ProductDetails d = open("prtId", "1006", "skuId", "100601");
        assertEquals("快递：运费15.00元,EMS25.00元,物流35.00元", text(d, R.id.goods_details_carriage_content)); // outside the shop's province
        assertEquals("1", ((com.velvotia.saas.jbean.product.productdetails.ProductDetailsResultBean) org.robolectric.util.ReflectionHelpers.getField(d, "gdb")).getIsWarn());
        assertEquals("¥9.90-12.90", text(d, R.id.goods_details_tv_price));
        ((android.view.ViewGroup) d.findViewById(R.id.goods_detail_sku_layout)).getChildAt(0).performClick();
        // 999 exceeds the SKU's stock of 500; the asserts below show the picker capping the entry
        // at 500.
        ProductDetailsSku sku = pick(d, "999");
        assertEquals("¥9.90", text(sku, R.id.product_details_sku_price));
        assertEquals("库存500件(起售量≥1)", text(sku, R.id.product_details_sku_amount));
        assertEquals("500", text(sku, R.id.product_details_sku_edt_amount));
        assertEquals("已选：白色 500个", text(d, R.id.prt_attr_sku_content));
        // No picker is played here: the cart button sends the SKU and quantity already chosen, 500
        // of 100601.
        AppRunner.tap(d.findViewById(R.id.b2c_goods_detail_btn_cart));
        assertTrue(AppRunner.loop(10000, () -> ShopServer.state.list(ShopServer.state.carts, "m12e").stream().anyMatch(l -> "100601".equals(l.get("skuId")) && Integer.valueOf(500).equals(l.get("num")))));

        ProductDetails gold = open("prtId", "1006", "skuId", "100602");
        AppRunner.tap(gold.findViewById(R.id.b2c_goods_detail_btn_cart));
        // SKU 100602 has no stock, so pick finds the confirm button disabled, the picker stays
        // open and no result reaches the details.
        ProductDetailsSku none = pick(gold, "1");
        assertEquals("¥12.90", text(none, R.id.product_details_sku_price));
        assertEquals("库存0件(起售量≥1)", text(none, R.id.product_details_sku_amount));
        assertTrue(!none.findViewById(R.id.product_details_sku_btn_cart).isEnabled() && !none.isFinishing());
        assertEquals("请填写选购数量！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVisitorIsSentToLoginToBuyOrFollow() {
        // Clears the member on both sides before opening, so the details load as a visitor.
        visitor();
        ProductDetails d = open("prtId", "1003");
        assertEquals("登录", text(d, R.id.tv_productDetail_vip));
        AppRunner.tap(d.findViewById(R.id.b2c_goods_detail_btn_buy));
        // The wait's own result is ignored; the next lines fail with NullPointerException if no
        // dialog appeared.
        AppRunner.loop(1000, () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppRunner.tap(ask.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        // Confirming the dialog starts Login for a result. Its copy in the plain queue is then
        // drained, so started() below returns what the follow tap opened.
        assertEquals(Login.class.getName(), shadowOf(d).getNextStartedActivityForResult().intent.getComponent().getClassName());
        shadowOf(d).getNextStartedActivity();

        AppRunner.tap(d.findViewById(R.id.goods_detail_attention));
        assertEquals(Login.class.getName(), started(d).getComponent().getClassName());
        // No member's favourites hold the product, so the follow was never sent.
        assertTrue(ShopServer.state.favourites.values().stream().flatMap(List::stream).noneMatch(f -> "1003".equals(f.get("prtId"))));
    }

    @Test
    public void anOffShelfProductHasNoPriceAndOffersSimilarProducts() throws Exception {
        ProductDetails d = open("prtId", "1010");
        // With no price for the off-shelf product, the price view shows the no-quote text.
        assertEquals("暂无报价", text(d, R.id.goods_details_tv_price));
        AppRunner.tap(d.findViewById(R.id.b2c_goods_detail_btn_look_like));
        Activity similar = AppRunner.start(started(d));
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) similar.findViewById(R.id.recycleview);
        assertTrue(AppRunner.loop(10000, () -> list.getAdapter() != null && AppRunner.texts(list).contains("欧普 LED球泡 E27 9W")));
        assertEquals("欧普 LED球泡 E27 15W", text(similar, R.id.tv_content));
        // Tapping the first similar row reopens the details with that row's skuId in the
        // paramsMap.
        AppRunner.tap(list.getChildAt(0).findViewById(R.id.ll));
        Intent again = shadowOf(similar).getNextStartedActivity();
        assertEquals("100901", ((SerializableMap) again.getSerializableExtra("paramsMap")).getMap().get("skuId"));
    }
}
