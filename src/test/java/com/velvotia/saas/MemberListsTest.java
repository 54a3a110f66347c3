/*
 * Robolectric tests of the personal centre's wallet, favourites and footprints screens, run
 * against the local ShopServer. Each test signs in its own member, seeds that member's lists in
 * the server state S directly, opens a screen and waits on the main looper until data binds. It
 * then checks what is shown, which activity a tap starts, and how the server's lists changed. The
 * WebView screens render nothing under Robolectric, so their pages are fetched again over HTTP
 * with the app's token or headers, and the HTML is checked.
 */
package com.velvotia.saas;

import static com.velvotia.saas.AppRunner.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.velvotia.saas._ui.home.act.ActH5Activity;
import com.velvotia.saas._ui.home.b2c.ProductDetails;
import com.velvotia.saas._ui.p_center.attention.AttentionActivity;
import com.velvotia.saas._ui.p_center.attention.AttentionH5Activity;
import com.velvotia.saas._ui.p_center.step.StepActivity;
import com.velvotia.saas._ui.p_center.wallet.WalletActivity;
import com.velvotia.saas.ui.store.ActivityStoreDetail;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.utils.SerializableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.junit.After;

import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubserver.ShopServer;
import stubserver.State;

/** The personal centre's wallet, favourites and footprints. */
@RunWith(RobolectricTestRunner.class)
public class MemberListsTest {
    /**
     * The server's in-memory state, shared by all tests. Each test seeds lists only under its own
     * member id (m15w, m15f, m15s), so one test's entries do not show up in another's screens.
     */
    static final State S = ShopServer.state;

    /**
     * Starts the server before signing in, because the helpers below fetch pages from it. Returns
     * the application context, which later token lookups need.
     */
    static Context signIn(String member, String phone) {
        Context c = RuntimeEnvironment.getApplication();
        ShopServer.ensureStarted();
        AppRunner.signIn(c, member, phone);
        return c;
    }

    /** The page the app loaded, fetched with the app's token as the WebView would. */
    static String page(String url, Context c) throws Exception {
        // The request carries only the token header, so the server judges it by the signed-in
        // member, much as the app's WebView would.
        URLConnection u = new URL(url).openConnection();
        u.setRequestProperty("token", SystemInfo.getInstance(c).getToken());
        // With the \A delimiter, Scanner returns the whole body as one token. next() throws if the
        // body is empty, so an empty page fails the test here.
        return new Scanner(u.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** The page a WebView loaded last, fetched with the headers the app gave it. */
    static String loaded(WebView w) throws Exception {
        // Replays the exact URL and extra headers the app passed to the shadow WebView, so the
        // server sees the same request as the app made.
        URLConnection u = new URL(shadowOf(w).getLastLoadedUrl()).openConnection();
        // A null header value is sent as an empty string.
        shadowOf(w).getLastAdditionalHttpHeaders().forEach((k, v) -> u.setRequestProperty(k, v == null ? "" : v));
        return new Scanner(u.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    static Activity next(Activity a) throws Exception {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees
        // only what was started after the previous call.
        Intent i = shadowOf(a).getNextStartedActivity();
        // Returns null when nothing was started, so a caller's instanceof check fails instead of
        // throwing.
        return i == null ? null : AppRunner.start(i);
    }

    static Map<?, ?> paramsOf(Intent i) {
        // Screens pass their parameters as a SerializableMap under the paramsMap extra. This line
        // fails if the extra is missing or has another type.
        return ((SerializableMap) i.getExtras().get("paramsMap")).getMap();
    }

    @After
    public void idle() { // runs ButterKnife's pending re-enable of clicks before the next test
        // Idling here also runs any other tasks still queued on the main looper, so they do not
        // spill into the next test.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void walletLinkOfCampaignPageShowsMembersWalletEntries() throws Exception {
        Context c = signIn("m15w", "13915000011");
        // Two entries of different walletKind. Only the kind 1 entry should reach the wallet page,
        // which makes the page's count read one entry.
        S.list(S.wallets, "m15w").add(map("walletKind", "1", "amount", "12.5", "remark", "首单返现", "time", 1L));
        S.list(S.wallets, "m15w").add(map("walletKind", "2", "amount", "30", "remark", "现金券", "time", 2L));
        // The campaign screen opened with type 2. setup() drives it through create, start and
        // resume before the link is handed in.
        Activity act = Robolectric.buildActivity(ActH5Activity.class, new Intent(c, ActH5Activity.class).putExtra("type", "2")).setup().get();
        WebView web = (WebView) act.findViewById(R.id.webView_actH5);
        // A link reaches the app through the WebViewClient's shouldOverrideUrlLoading, which is
        // what a tap on it in the page triggers.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "velvotia://center");
        Activity wallet = next(act);
        assertTrue(wallet instanceof WalletActivity);
        String url = shadowOf((WebView) wallet.findViewById(R.id.webView_packet)).getLastLoadedUrl();
        // The wallet screen loads the wallet URL exactly as written, with no query added.
        assertEquals(InterfaceURL.wallet, url);
        String html = page(url, c);
        // The page is the assertion message, so a failure prints what the server sent.
        assertTrue(html, html.contains("首单返现 12.5元") && html.contains("共1笔") && !html.contains("现金券"));

        // after logout (the app forgets its member, its token stays) both pages answer for no member
        SystemInfo.getInstance(c).setMemberid("");
        // A fresh campaign screen built after the member id was cleared. Its page is fetched with
        // the headers the app gave it, so the server answers for the state those headers carry.
        Activity out = Robolectric.buildActivity(ActH5Activity.class, new Intent(c, ActH5Activity.class).putExtra("type", "2")).setup().get();
        html = loaded((WebView) out.findViewById(R.id.webView_actH5));
        assertTrue(html, html.contains("velvotia://login") && !html.contains("您已下单"));
        // Built with no intent, so it relies on no extras.
        Activity emptyWallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        html = loaded((WebView) emptyWallet.findViewById(R.id.webView_packet));
        assertTrue(html, html.contains("请先登录") && !html.contains("首单返现"));
    }

    @Test
    public void favouritesListOpenAndClearProductsAndShops() throws Exception {
        Context c = signIn("m15f", "13915000012");
        S.list(S.favourites, "m15f").add(map("prtId", "1001", "skuId", "100102", "time", 1L));
        S.list(S.favourites, "m15f").add(map("shopId", "9001", "time", 2L));
        // All eleven shop entries use the same shopId, so the count of rows, not their ids, shows
        // that the second page was fetched.
        for (long t = 3; t < 13; t++) S.list(S.favourites, "m15f").add(map("shopId", "9001", "time", t)); // 11 shops: two pages
        FragmentActivity a = Robolectric.buildActivity(AttentionActivity.class).setup().get();
        ListView products = (ListView) a.findViewById(R.id.pull2_p_center_attention_product);
        // Waits up to 4000 ms for the product list's adapter to be set. The texts below are read
        // only after that.
        AppRunner.loop(4000, () -> products.getAdapter() != null);
        List<String> texts = AppRunner.texts(a.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("远东 BV2.5平方 单芯铜线 100米") && texts.contains(" 规格:蓝色") && texts.contains("远东"));
        // The first data row comes after the list's header views, hence the offset.
        View row = AppRunner.row(products, products.getHeaderViewsCount());
        AppRunner.tap(row.findViewById(R.id.ll_attention_product));
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetails.class.getName(), open.getComponent().getClassName());
        assertEquals("1001", paramsOf(open).get("prtId"));

        // Runs the looper for 300 ms with a condition that never holds, so queued work from the
        // previous tap finishes before the tab is tapped.
        AppRunner.loop(300, () -> false);
        AppRunner.tap(a.findViewById(R.id.attention_tab_company));
        AppRunner.loop(300, () -> false);
        ListView shops = (ListView) a.findViewById(R.id.pull2_p_center_attention_company);
        AppRunner.loop(4000, () -> shops.getAdapter() != null);
        new ProductListTest.Pull2RefreshList(shops).loadMore(); // the second page adds the 11th shop
        // The adapter count includes header and footer views, so eleven shop rows means headers +
        // 11 + footers.
        assertTrue(AppRunner.loop(4000, () -> shops.getAdapter().getCount() == shops.getHeaderViewsCount() + 11 + shops.getFooterViewsCount()));
        View shopRow = AppRunner.row(shops, shops.getHeaderViewsCount());
        AppRunner.tap(shopRow.findViewById(R.id.ll_attention_company));
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityStoreDetail.class.getName(), store.getComponent().getClassName());
        assertEquals("9001", paramsOf(store).get("shopId"));

        AppRunner.tap(a.findViewById(R.id.attention_clear));
        ((SweetAlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(R.id.confirm_button).performClick();
        // The shop list is hidden once its entries are gone, which marks the end of the clear.
        AppRunner.loop(4000, () -> a.findViewById(R.id.pull2_p_center_attention_company).getVisibility() == View.GONE);
        assertEquals(1, S.list(S.favourites, "m15f").size()); // the product stays, the shop is gone
        assertTrue(S.list(S.favourites, "m15f").get(0).containsKey("prtId"));

        Activity h5 = Robolectric.buildActivity(AttentionH5Activity.class).setup().get();
        WebView web = (WebView) h5.findViewById(R.id.webView_attention_authH);
        String html = page(shadowOf(web).getLastLoadedUrl(), c);
        // The H5 favourites page lists only what survived the clear: a product link and no shop
        // link.
        assertTrue(html, html.contains("velvotia://product?prtId=1001") && !html.contains("velvotia://shop"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "velvotia://product?prtId=1001");
        // The product link from the page opens ProductDetails, just as the native row did.
        assertEquals(ProductDetails.class.getName(), shadowOf(h5).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void footprintsNewestFirstOpenAndClear() throws Exception {
        signIn("m15s", "13915000013");
        // Footprint times 100 and 200. Newest first puts product 1002 in the first data row and
        // 1001 after it.
        S.list(S.history, "m15s").add(map("prtId", "1001", "time", 100L));
        S.list(S.history, "m15s").add(map("prtId", "1002", "time", 200L));
        FragmentActivity a = Robolectric.buildActivity(StepActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.pull2_step_list);
        AppRunner.loop(4000, () -> list.getAdapter() != null);
        // The expected title is read from the server's product data, so the test does not depend
        // on the title's text.
        String newest = ShopServer.product("1002").get("prtTitle").getAsString();
        assertEquals(newest, ((com.velvotia.saas._ui.p_center.step.bean.RetListBean) list.getAdapter().getItem(list.getHeaderViewsCount())).getPrtTitle());
        // performItemClick with a null view still calls the list's item listener for that
        // position.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetails.class.getName(), open.getComponent().getClassName());
        // Footprints pass the product id under prtId_step, not the prtId key that favourites use.
        assertEquals("1002", paramsOf(open).get("prtId_step"));

        // Unlike favourites, this clear goes through with no confirmation dialog.
        AppRunner.tap(a.findViewById(R.id.ll_clear_step));
        // The no-value view turning visible marks the end of the clear. After that, the server
        // list is empty and the list itself is hidden.
        AppRunner.loop(4000, () -> a.findViewById(R.id.p_center_step_noValue).getVisibility() == View.VISIBLE);
        assertTrue(S.list(S.history, "m15s").isEmpty());
        assertEquals(View.GONE, list.getVisibility());
    }
}
