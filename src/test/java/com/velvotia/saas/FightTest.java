/*
 * Robolectric tests for group-buy products against the stub shop server. openFromList loads the
 * activity list page, fetches its HTML from the stub server, and finds the link for one sales
 * activity. Handing that link to the WebView client starts FightDetailsActivity, and spec then
 * plays the spec picker that the details start for a result. The tests check the countdown, step
 * dates and purchase limit, buy now and cart with the activity id, the switch to the normal
 * details, and what an ended activity or a product outside the activity shows. DetailTest's
 * helpers and the server's shared State are used throughout.
 */
package com.velvotia.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.EditText;

import com.velvotia.saas._ui.cart.ClearingFightDirectBuy;
import com.velvotia.saas._ui.home.act.ActFightH5Activity;
import com.velvotia.saas._ui.home.b2c.ProductDetails;
import com.velvotia.saas._ui.home.b2c.PrtFragmentAct_End;
import com.velvotia.saas._ui.home.fight.FightDetailsActivity;
import com.velvotia.saas._ui.home.fight.ProductDetailsSpu;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.utils.SerializableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import stubserver.ShopServer;
import stubserver.State;

/** Group-buy products, from the activity list to the activity details, spec and buy now. */
@RunWith(RobolectricTestRunner.class)
public class FightTest {
    /** The activity list as Html5's togetherBuy opens it; a tap on the link of the activity's product opens its details. */
    static FightDetailsActivity openFromList(String salesActId) throws Exception {
        ShopServer.ensureStarted();
        ActFightH5Activity list = Robolectric.buildActivity(ActFightH5Activity.class, new Intent(RuntimeEnvironment.getApplication(), ActFightH5Activity.class)).setup().get();
        WebView web = (WebView) list.findViewById(R.id.webView_actFightH5);
        String url = shadowOf(web).getLastLoadedUrl();
        // The list screen must load the sale activity list page under the app URL; the test
        // fetches the same URL to find the links.
        assertEquals(ApplicationGlobal.appUrl + "act/sale_act_list.html", url);
        // The \A delimiter makes the Scanner return the whole page as a single token.
        String page = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        // The product id may be any number, so the link is matched on the activity id alone; the
        // first match is used.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("velvotia://skipActPrtDetail\\?prt=\\d+&salesActId=" + salesActId).matcher(page);
        assertTrue(page, m.find());
        // Passing the link to the page's WebViewClient is how a tap on it reaches the app, which
        // then starts the details.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, m.group());
        FightDetailsActivity d = (FightDetailsActivity) AppRunner.start(DetailTest.started(list));
        assertTrue(AppRunner.loop(10000, () -> DetailTest.text(d, R.id.goods_details_tv_imagename_fight).length() > 0));
        // The condition never holds, so the looper runs the full 1.5 seconds and the timer digits
        // are filled before the caller reads them.
        AppRunner.loop(1500, () -> false); // the countdown's first tick
        return d;
    }

    /** Plays the spec picker that the details opened: waits for the SKU's stock, enters the quantity and hands the result back. */
    static void spec(FragmentActivity d, String qty) {
        ShadowActivity.IntentForResult[] f = {null};
        // As in DetailTest.pick, the picker is taken from the for-result queue and its plain-queue
        // copy is drained.
        assertTrue(AppRunner.loop(5000, () -> (f[0] = shadowOf(d).getNextStartedActivityForResult()) != null));
        shadowOf(d).getNextStartedActivity();
        ProductDetailsSpu spu = Robolectric.buildActivity(ProductDetailsSpu.class, f[0].intent).setup().get();
        // the stock shows at once; the spec can be confirmed once the server's inventory reply is in
        assertTrue(AppRunner.loop(10000, () -> DetailTest.text(spu, R.id.product_details_sku_amount).startsWith("库存60")
                && org.robolectric.util.ReflectionHelpers.getField(spu, "inventoryResultBean") != null));
        ((EditText) spu.findViewById(R.id.product_details_sku_edt_amount)).setText(qty);
        AppRunner.tap(spu.findViewById(R.id.product_details_sku_btn_cart));
        // The result is handed back only after the picker finishes; a picker still open after 5
        // seconds fails the test.
        assertTrue(AppRunner.loop(5000, spu::isFinishing));
        shadowOf(d).receiveResult(f[0].intent, shadowOf(spu).getResultCode(), shadowOf(spu).getResultIntent());
    }

    @Test
    public void groupBuyListDetailsSpecBuyNowCartAndNormalVersion() throws Exception {
        State s = ShopServer.state;
        AppRunner.signIn(RuntimeEnvironment.getApplication(), "m12c", "13912000003");
        // Activity 501 is still running, so the details show a live countdown and the purchase
        // buttons.
        FightDetailsActivity d = openFromList("501");
        assertEquals("¥269.00", DetailTest.text(d, R.id.goods_details_tv_imagename_fight));
        assertEquals("距离结束时间", DetailTest.text(d, R.id.prt_timer_label));
        String hhmm = DetailTest.text(d, R.id.prt_timer_hour1) + DetailTest.text(d, R.id.prt_timer_hour2) + ":" + DetailTest.text(d, R.id.prt_timer_minute1) + DetailTest.text(d, R.id.prt_timer_minute2);
        // Only the hh:mm shape is checked, since the time left depends on the clock.
        assertTrue(hhmm, hhmm.matches("[0-2]\\d:[0-5]\\d"));
        // the steps after the activity (seed: balance in 3 days, stocking 3, shipping 5) and its purchase limit
        assertEquals("2099-12-31 23:59:59-2100-01-03 23:59:59", DetailTest.text(d, R.id.tv_twodata));
        assertEquals("2100-01-03 23:59:59-2100-01-06 23:59:59", DetailTest.text(d, R.id.tv_threedata));
        assertEquals("2100-01-06 23:59:59-2100-01-11 23:59:59", DetailTest.text(d, R.id.tv_fourdata));
        assertEquals("3个工作日,组织备货", DetailTest.text(d, R.id.tv_threeText));
        assertEquals("5个工作日,组织发货", DetailTest.text(d, R.id.tv_fourText_fahuo));
        assertEquals("限购数量: 10件起批", DetailTest.text(d, R.id.goods_details_salesVol_fight));

        AppRunner.tap(d.findViewById(R.id.b2c_goods_detail_btn_buy_fight));
        spec(d, "2");
        // Buy now opens the group-buy checkout, which also carries the activity id as salesActId.
        Intent buy = DetailTest.started(d);
        assertEquals(ClearingFightDirectBuy.class.getName(), buy.getComponent().getClassName());
        assertEquals("100201", buy.getStringExtra("prtSkuId"));
        assertEquals("2", buy.getStringExtra("num"));
        assertEquals("501", buy.getStringExtra("salesActId"));

        AppRunner.tap(d.findViewById(R.id.b2c_goods_detail_btn_cart_fight));
        spec(d, "1");
        // The cart line keeps the activity id, so it is kept apart from a normal cart line of the
        // same SKU.
        assertTrue(AppRunner.loop(10000, () -> s.list(s.carts, "m12c").stream().anyMatch(l -> "100201".equals(l.get("skuId")) && "501".equals(l.get("salesActId")))));

        AppRunner.tap(d.findViewById(R.id.product_detail_pay_normal));
        // The normal-version button opens the plain details of the same product by its prtId.
        Intent normal = DetailTest.started(d);
        assertEquals(ProductDetails.class.getName(), normal.getComponent().getClassName());
        Map<String, String> p = ((SerializableMap) normal.getSerializableExtra("paramsMap")).getMap();
        assertEquals("1002", p.get("prtId"));
    }

    @Test
    public void anEndedActivityOffersNoPurchaseAndAProductOutsideItOpensTheNormalDetails() throws Exception {
        FightDetailsActivity ended = openFromList("502");
        assertEquals("活动结束", DetailTest.text(ended, R.id.prt_timer_label));
        // An ended activity swaps the button area for the ended fragment and hides the SKU row, so
        // nothing can be bought.
        assertTrue(ended.getSupportFragmentManager().findFragmentById(R.id.goods_detail_btn_layout) instanceof PrtFragmentAct_End);
        assertEquals(android.view.View.INVISIBLE, ended.findViewById(R.id.goods_detail_sku_layout).getVisibility());
        assertEquals(android.view.View.GONE, ended.findViewById(R.id.tv_threeText).getVisibility()); // no stocking step
        assertEquals("2025-06-30 23:59:59-2025-07-01 23:59:59", DetailTest.text(ended, R.id.tv_twodata));
        assertEquals("2025-07-01 23:59:59-2025-07-03 23:59:59", DetailTest.text(ended, R.id.tv_fourdata));
        assertEquals("起售量≥ 1件起批", DetailTest.text(ended, R.id.goods_details_salesVol_fight));

        // Product 1003 is not in activity 501, so the group-buy screen starts the normal details
        // and finishes itself.
        FightDetailsActivity none = Robolectric.buildActivity(FightDetailsActivity.class, DetailTest.with(FightDetailsActivity.class, "prt", "1003", "salesActId", "501")).setup().get();
        Intent normal = DetailTest.started(none);
        assertEquals(ProductDetails.class.getName(), normal.getComponent().getClassName());
        assertTrue(none.isFinishing());
    }
}
