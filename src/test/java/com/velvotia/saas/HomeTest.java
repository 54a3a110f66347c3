/*
 * Robolectric tests that check the home page, the channel and promotion pages and the campaign
 * pages by handing custom-scheme links straight to each page's WebView client. Each test then
 * checks which activity starts, or which dialog, toast or server record follows. The stub
 * ShopServer is started before every test. Pages are fetched from it with the signed-in token, so
 * the links under test come from the same HTML the WebView loaded. Queued started activities are
 * drained before links are tapped, because tap returns the first started intent it finds.
 */
package com.velvotia.saas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.velvotia.saas._ui.home.BrandMoreActivity;
import com.velvotia.saas._ui.home.DecorateActivity;
import com.velvotia.saas._ui.home.HotSellActivity;
import com.velvotia.saas._ui.home.PreferentialActivity;
import com.velvotia.saas._ui.home.PreferentialActivity2;
import com.velvotia.saas._ui.home.act.ActH5Activity;
import com.velvotia.saas._ui.sysmain.SysmainActivity;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas._ui.zhushou.ZhushouContent;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.utils.SerializableMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.ShopServer;

/** The home H5 page and its links, the channel and promotion pages, the campaign pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Application context shared by the sign-in, server and shadow calls in every test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        // get and every screen built below talk to this server, so it must be up before each test
        // body runs.
        ShopServer.ensureStarted();
    }

    @Test
    public void everyHomeLinkOpensItsScreen() throws Exception {
        // Signs the member in first, so the home page and each server call carry its token.
        AppRunner.signIn(app, "m10a", "13900000101");
        FragmentActivity main = Robolectric.buildActivity(SysmainActivity.class).setup().get();
        // Reports the SIM as ready before any link is tapped, so code that reads the SIM state
        // sees a usable phone.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
        // The condition is never true, so this gives the home tab's startup work the full 500 ms.
        AppRunner.loop(500, () -> false);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The home tab's WebView is found by id in the main activity; its last loaded URL is the
        // page under test.
        WebView web = (WebView) main.findViewById(R.id.home_webView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(ApplicationGlobal.appUrl4 + "home/index.html", url);
        // Pairs of link key and expected short class name of the started activity; an empty name
        // means no activity is expected. A key is the link type, plus "DHS" when the link has
        // keywords=YJV and "Id" when it has infoId. So a productList link with keywords=YJV
        // becomes productListDHS, and a news link with infoId becomes newsId.
        String[] expect = {"product", "ProductDetails", "shop", "ActivityStoreDetail", "search", "SearchActivity", "cart", "Cart",
                "productList", "ActivityProduct", "productListDHS", "FindCableFragment", "actFindCable", "FindCableFragment", "dhsList", "FindCableFragment",
                "jh_shopBrand", "BrandMoreActivity", "brand_community", "BrandMoreActivity", "jh_hotSales", "HotSellActivity",
                "jh_dxxh", "DecorateActivity", "goto_dgdq_page", "DecorateActivity", "goto_jjfj_page", "DecorateActivity", "jh_decorate", "DecorateActivity",
                "goto_sku_act_list", "PreferentialActivity", "skipPage", "PreferentialActivity2", "skipActPrtDetail", "FightDetailsActivity",
                "togetherBuy", "ActFightH5Activity", "actRegister", "ActH5Activity", "actFirstOrder", "ActH5Activity", "actAddV", "ActH5Activity",
                "pointsList", "PointsPrtListActivity", "pointsDetail", "ProductDetailPoints", "news", "MEAActivity", "newsId", "MeaDetailActivity",
                "subOem", "SubOemContent", "createInquiry", "ZhuShouActivity", "applyVipAuth", "CompanyAuthActivity", "im", "IMActivity",
                "freeenter", "FreeEnterActivity", "login", "Login", "register", "", "call400", "", "presell", "", "classify", ""};
        Map<String, String> screens = new LinkedHashMap<>();
        // Steps by two over the pairs; the LinkedHashMap keeps the expected order for failure
        // messages.
        for (int i = 0; i < expect.length; i += 2) screens.put(expect[i], expect[i + 1]);
        // The same HTML the WebView got, so the loop below walks exactly the links the page
        // offers.
        String page = get(url);
        // Seeding classify here makes the loop skip it; it is tapped once all other keys are done.
        List<String> walked = new ArrayList<>(Collections.singletonList("classify")); // last: it leaves the home tab
        for (String link : links(page)) {
            // Keeps only the part between the scheme and the first '?': a shop link with
            // shopId=9001 yields "shop".
            String type = link.replaceAll("velvotia://([^?]*).*", "$1");
            String key = type + (link.contains("keywords=YJV") ? "DHS" : "") + (link.contains("infoId") ? "Id" : "");
            // Only the first link of each key is exercised; later links of the same key are
            // skipped.
            if (walked.contains(key)) continue;
            walked.add(key);
            // A key missing from screens makes screens.get return null and the test fail here.
            // Keys expecting no activity wait only 500 ms, the rest up to 5000 ms.
            Intent next = tap(web, link, screens.get(key).isEmpty() ? 500 : 5000);
            // The started class is compared by its simple name, with the package stripped; a null
            // intent compares as "".
            assertEquals(link, screens.get(key), next == null ? "" : next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            // Each raw query value of the link must appear as text somewhere in the intent's
            // extras. The DHS and cable-finder keys are left out of this check.
            if (next != null && !key.endsWith("DHS") && !type.endsWith("FindCable") && !type.equals("dhsList"))
                for (String v : query(link).values()) assertTrue(link + " hands on " + v, extras(next).contains(v));
            // The shop link's shopId must arrive inside the paramsMap extra, not as a plain extra.
            if (type.equals("shop")) assertEquals(link, "9001", ((SerializableMap) next.getSerializableExtra("paramsMap")).getMap().get("shopId"));
            if (type.equals("pointsDetail") || type.equals("skipActPrtDetail")) { // a product of the points mall, of group-buy activity: its own page shows it
                // Starts the product screen and waits up to 10 s for its title to fill in, while
                // checking that it did not finish on its own.
                Activity product = AppRunner.start(next);
                // The points-mall and group-buy detail screens use different title views.
                int title = type.equals("pointsDetail") ? R.id.goods_details_tv_imagename : R.id.goods_details_tv_imagename_fight;
                assertTrue(link, AppRunner.loop(10000, () -> DetailTest.text(product, title).length() > 0) && !product.isFinishing());
                while (shadowOf((android.app.Application) app).getNextStartedActivity() != null) ;
            }
            if (type.equals("call400")) {
                // call400 opens a dialog; pressing the button whose text is R.string.call must
                // start an intent with the hotline tel URI.
                click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.call));
                assertEquals("tel:4000000000", shadowOf(main).getNextStartedActivity().getDataString());
            } else if (type.equals("presell")) {
                // presell opens a dialog whose OK button must show the reminder toast and store a
                // reminder on the server. That reminder's actId must equal the link's actId.
                ShadowDialog.getLatestDialog().findViewById(R.id.act_dialog_ok).performClick();
                assertTrue(AppRunner.loop(5000, () -> "已设置提醒".equals(ShadowToast.getTextOfLatestToast())));
                assertEquals(query(link).get("actId"), ShopServer.state.list(ShopServer.state.warns, "m10a").get(0).get("actId"));
            }
        }
        // Every expected key must have been walked. A page link with an unknown key would already
        // have failed at screens.get.
        assertEquals(screens.keySet(), new java.util.HashSet<>(walked));
        SystemInfo.getInstance(app).setMemberid(""); // a visitor: register opens the form, a request asks to log in first
        // With the member id blank, register opens the registration form and a purchase request is
        // sent to Login instead.
        assertEquals("Register", screen(web, "velvotia://register"));
        assertEquals("Login", screen(web, "velvotia://createInquiry"));
        // classify starts no activity; instead the main screen's tab content switches to the
        // assistant fragment.
        assertNull(tap(web, link(page, "classify"), 500));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.tab_content) instanceof ZhushouContent);
    }

    @Test
    public void channelPagesLoadFromServerAndRouteTheirLinks() throws Exception {
        // BrandMoreActivity is built with no extras and must load appUrl plus
        // shop/brand_community.html.
        Activity brand = Robolectric.buildActivity(BrandMoreActivity.class).setup().get();
        String page = loaded(brand, ApplicationGlobal.appUrl + "shop/brand_community.html");
        assertTrue(page, page.contains("远东（3件商品）") && page.contains("电工电气旗舰店"));
        assertEquals("ActivityStoreDetail", screen(brand, link(page, "shop")));
        // goBack starts nothing and finishes the hosting activity, so no wait is needed.
        tap(webOf(brand), link(page, "goBack"), 0);
        assertTrue(brand.isFinishing());

        // HotSellActivity reads its product and sales activity ids from a paramsMap extra, which
        // withMap builds. The page must show only products of that activity.
        Activity hot = Robolectric.buildActivity(HotSellActivity.class, withMap("prtId", "1004", "salesActId", "501")).setup().get();
        page = loaded(hot, ApplicationGlobal.appUrl + "aggregation/hot_sell_product.html");
        assertTrue(page, page.contains("正泰 NEW7 一开单控开关 ¥") && !page.contains("熊猫"));
        assertEquals("ProductDetails", screen(hot, link(page, "product")));
        // The toolbar's more button opens a popup list. Its item at position 1 starts the cable
        // finder; the item is built through the adapter, because the popup is never laid out.
        hot.findViewById(R.id.toolbar_more_img).performClick();
        android.widget.ListView more = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.product_more_list);
        more.performItemClick(more.getAdapter().getView(1, null, more), 1, 1);
        assertEquals("FindCableFragment", shadowOf(hot).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));

        // The url extra is appended to _appUrl, and the page must list only that category's
        // products.
        Activity wire = Robolectric.buildActivity(DecorateActivity.class, new Intent().putExtra("url", "goto_dgdq_page?")).setup().get();
        page = loaded(wire, ApplicationGlobal._appUrl + "goto_dgdq_page?");
        assertTrue(page, page.contains("正泰 五孔插座 10A") && !page.contains("电缆"));
        assertEquals("ActivityStoreDetail", screen(wire, link(page, "shop")));

        // The id extra names the page under appUrl3 home/, here goto_sku_act_list.html.
        Activity promos = Robolectric.buildActivity(PreferentialActivity.class, new Intent().putExtra("id", "goto_sku_act_list")).setup().get();
        page = loaded(promos, ApplicationGlobal.appUrl3 + "home/goto_sku_act_list.html");
        assertTrue(page, page.contains("正泰开关插座特惠（9折起）"));
        // The intent that skipPage starts is built directly into PreferentialActivity2. Its page
        // then carries brandId=101 and activityId=501, taken from the link.
        Intent next = tap(webOf(promos), link(page, "skipPage"), 3000);
        Activity promo = Robolectric.buildActivity(PreferentialActivity2.class, next).setup().get();
        page = loaded(promo, ApplicationGlobal.appUrl3 + "home/brand_act.html?brandId=101&activityId=501");
        assertTrue(page, page.contains("远东 BV2.5平方 单芯铜线 100米 ¥170.10") && !page.contains("正泰"));
        assertEquals("ActivityProduct", screen(promo, link(page, "productList")));
    }

    @Test
    public void campaignPageRoutesAndSavesALongPressedImage() throws Exception {
        // signIn returns the member's server record; setting vipStatus 2 on it makes the campaign
        // page show the certified status.
        AppRunner.signIn(app, "m10b", "13900000102").put("vipStatus", 2);
        ActH5Activity act = Robolectric.buildActivity(ActH5Activity.class, new Intent().putExtra("type", "3")).setup().get();
        // Type extra 3 selects saas/home/act?type=3 under _appUrl.
        String page = loaded(act, ApplicationGlobal._appUrl + "saas/home/act?type=3");
        assertTrue(page, page.contains("认证状态：已认证"));
        // Gives the page's startup requests 1.5 s before its links are tapped.
        AppRunner.loop(1500, () -> false);
        // With vipStatus 2, applyVipAuth on the campaign page leads to the points H5 screen.
        assertEquals("PointsH5Activity", screen(act, link(page, "applyVipAuth")));
        assertEquals("WalletActivity", screen(act, "velvotia://center"));
        assertEquals("Login", screen(act, "velvotia://login"));

        // (?s) lets .* cross newlines, and the greedy leading .* backtracks to the last img tag in
        // the page. Its src is prefixed with imgUrl to form the image address.
        String img = page.replaceAll("(?s).*<img src=\"([^\"]+)\".*", ApplicationGlobal.imgUrl + "$1");
        WebView web = webOf(act);
        // The shadow's hit test result makes the long-press handler see an image at that URL.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, img));
        shadowOf(web).getOnLongClickListener().onLongClick(web); // WebView.performLongClick goes to its (absent) engine
        // Chooses the save item in the popup that the long-press opened.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_longclicked_saveImage).performClick();
        // The save runs in the background, so the test waits up to 5 s for the toast, which
        // carries a fixed prefix and then the saved path.
        assertTrue(AppRunner.loop(5000, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存至：")));
        // Removing the prefix leaves the path of the saved file.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("图片已保存至：".length()));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Download"), saved.getParentFile());
        // The saved bytes must equal those the server serves for the same URL.
        assertArrayEquals(new URL(img).openStream().readAllBytes(), Files.readAllBytes(saved.toPath()));
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, ApplicationGlobal._appUrl + "saas/home/act?type=3")); // a dot only in the host
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_longclicked_saveImage).performClick();
        // The second save must succeed under a different path than the first. substring(7) removes
        // the prefix, which is seven characters long.
        assertTrue(AppRunner.loop(5000, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存至：") && !saved.getPath().equals(ShadowToast.getTextOfLatestToast().substring(7))));
        // The home link starts nothing and finishes the campaign screen.
        assertNull(tap(webOf(act), "velvotia://home", 0));
        assertTrue(act.isFinishing()); // back to the home tab
    }

    /** The product-list link asks the server whether its keyword is a cable (to the cable finder) or not (to the list). */
    @Test
    public void productListKeywordGoesToCableFinderOrProductList() throws Exception {
        // Any activity with a WebView will do; the productList link is handled by the shared
        // WebView client.
        Activity brand = Robolectric.buildActivity(BrandMoreActivity.class).setup().get();
        // Blanking the shared values lets the wait below tell when the server's answer has been
        // applied.
        MMBApplication.setModelValue("");
        MMBApplication.setSpecificationValue("");
        // The keyword is URL-encoded, and no activity is expected to start at once. The answer
        // splits YJV 4*25 into model and specification and puts the brand first in the brand list.
        assertNull(tap(webOf(brand), "velvotia://productList?keywords=" + java.net.URLEncoder.encode("YJV 4*25 远东", "UTF-8"), 0));
        assertTrue(AppRunner.loop(5000, () -> !MMBApplication.getModelValue().isEmpty()));
        assertEquals(Arrays.asList("YJV", "4*25", "远东"), Arrays.asList(MMBApplication.getModelValue(), MMBApplication.getSpecificationValue(), MMBApplication.getBrandList().get(0)));
        // A keyword that is not a cable opens the product list. Its paramsMap carries the raw
        // query as commonUrl, and the model value from before is left as it was.
        Intent list = tap(webOf(brand), "velvotia://productList?keywords=BV2.5", 5000);
        assertEquals("keywords=BV2.5", ((SerializableMap) list.getSerializableExtra("paramsMap")).getMap().get("commonUrl"));
        assertEquals("YJV", MMBApplication.getModelValue());
    }

    /** applyVipAuth on the campaign page and on the home page routes by the member's status on the server. */
    @Test
    public void vipStatusRoutesApplyVipAuth() throws Exception {
        Map<String, Object> user = AppRunner.signIn(app, "m10c", "13900000103");
        // Pairs of vipStatus and the campaign screen expected from applyVipAuth. An empty name
        // means nothing starts and the campaign activity finishes.
        String[] campaign = {"3", "AddVAuthHActivity", "1", "AddVAuthUnpassedHActivity", "0", ""};
        for (int i = 0; i < campaign.length; i += 2) {
            // The status is changed on the server record before each new campaign activity is
            // built, so each pass asks afresh.
            user.put("vipStatus", Integer.parseInt(campaign[i]));
            ActH5Activity act = Robolectric.buildActivity(ActH5Activity.class, new Intent().putExtra("type", "3")).setup().get();
            AppRunner.loop(1500, () -> false);
            // Passes that expect no activity wait 300 ms, the others up to 3 s.
            Intent next = tap(webOf(act), "velvotia://applyVipAuth", campaign[i + 1].isEmpty() ? 300 : 3000);
            assertEquals(campaign[i + 1], next == null ? "" : next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            // The campaign activity finishes exactly in the pass where nothing starts.
            assertEquals(campaign[i + 1].isEmpty(), act.isFinishing());
            if (campaign[i].equals("3")) { // its 开始认证 opens the add-V form
                // The status-3 screen loads ADDV_AuthH, and that page's applyVipAuth link opens
                // the add-V form.
                Activity h5 = AppRunner.start(next);
                assertEquals("AddVActivity", screen(h5, link(loaded(h5, InterfaceURL.ADDV_AuthH), "applyVipAuth")));
            }
        }
        FragmentActivity main = Robolectric.buildActivity(SysmainActivity.class).setup().get();
        AppRunner.loop(500, () -> false);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        WebView home = (WebView) main.findViewById(R.id.home_webView);
        // On the home page, status 0 goes to AuthingActivity, status 2 only shows a toast, and a
        // member the server lacks goes to the company form.
        user.put("vipStatus", 0);
        assertEquals("AuthingActivity", screen(home, "velvotia://applyVipAuth"));
        user.put("vipStatus", 2);
        assertNull(tap(home, "velvotia://applyVipAuth", 1500));
        assertEquals("您已经是企业会员!", ShadowToast.getTextOfLatestToast());
        ShopServer.state.users.remove("m10c"); // the server no longer knows the member: the company form
        assertEquals("CompanyAuthActivity", screen(home, "velvotia://applyVipAuth"));
    }

    /** Hands a link to the WebView's client as a tap would and answers the activity it starts within ms, or null. */
    static Intent tap(WebView web, String link, long ms) {
        // Calls the client's shouldOverrideUrlLoading as a tap on the link would. Intents are read
        // from the application's shadow, so starts from any activity are seen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        // One-slot array, so the lambda below can store the intent it polls for.
        Intent[] next = {null};
        // Takes the first queued start. Any intent still queued from an earlier step would be
        // returned instead, which is why callers drain the queue before tapping.
        AppRunner.loop(ms, () -> (next[0] = shadowOf((android.app.Application) RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String screen(Object host, String link) {
        // Accepts a WebView or an activity holding one. It fails with a NullPointerException if
        // nothing starts within 5 s.
        Intent next = tap(host instanceof WebView ? (WebView) host : webOf((Activity) host), link, 5000);
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    static WebView webOf(Activity a) {
        // First WebView in a depth-first walk of the window's view tree.
        return find(a.getWindow().getDecorView(), WebView.class);
    }

    /** The page the activity's WebView loaded, checked to be the expected address, as the server serves it. */
    static String loaded(Activity a, String url) throws Exception {
        // Checks the address the WebView loaded, then fetches that same address again, because the
        // shadow WebView renders nothing.
        assertEquals(url, shadowOf(webOf(a)).getLastLoadedUrl());
        return get(url);
    }

    static String get(String url) throws Exception {
        URLConnection c = new URL(url).openConnection();
        // Sends the current session token as a header, so member-specific pages come back as the
        // app would see them.
        c.setRequestProperty("token", SystemInfo.getInstance(RuntimeEnvironment.getApplication()).getToken());
        // With the \A delimiter, next() returns the whole body as one token; an empty body makes
        // next() throw.
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    static List<String> links(String page) {
        List<String> out = new ArrayList<>();
        // Only double-quoted href values in the app's scheme are collected, in page order.
        Matcher m = Pattern.compile("href=\"(velvotia://[^\"]+)\"").matcher(page);
        while (m.find()) out.add(m.group(1));
        return out;
    }

    private static String link(String page, String type) {
        // Matches by prefix, so type "product" also matches a productList link; whichever comes
        // first in the page wins.
        for (String l : links(page)) if (l.startsWith("velvotia://" + type)) return l;
        throw new AssertionError(type + " not in " + page);
    }

    private static Map<String, String> query(String link) {
        Map<String, String> q = new HashMap<>();
        // Drops everything up to and including the first '?', then splits on '&'. Parts without
        // '=' are skipped, values stay percent-encoded, and a repeated key keeps its last value. A
        // link with no '?' gives an empty map.
        for (String p : link.replaceAll("^[^?]*\\??", "").split("&")) if (p.contains("=")) q.put(p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=') + 1));
        return q;
    }

    /** The intent's extras, a SerializableMap's entries included, as text. */
    private static String extras(Intent i) {
        StringBuilder b = new StringBuilder();
        // Each extra's value is appended with a trailing space. A SerializableMap contributes its
        // inner map's text, so callers can find values nested in paramsMap with a substring check.
        if (i.getExtras() != null) for (String k : i.getExtras().keySet()) {
            Object v = i.getExtras().get(k);
            b.append(v instanceof SerializableMap ? ((SerializableMap) v).getMap() : v).append(' ');
        }
        return b.toString();
    }

    private static Intent withMap(String... kv) {
        Map<String, String> m = new HashMap<>();
        // Reads its arguments as key and value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        SerializableMap s = new SerializableMap();
        s.setMap(m);
        // Wrapped under paramsMap, the extra key the hot-sell screen reads.
        return new Intent().putExtra("paramsMap", s);
    }

    private static void click(View root, String text) {
        // Throws a NullPointerException if no TextView under root shows exactly that text.
        find(root, TextView.class, text).performClick();
    }

    static <T extends View> T find(View v, Class<T> type) {
        // A null text accepts the first view of the given type.
        return find(v, type, null);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type, String text) {
        // Checks the view itself before its children, in depth-first order. A text match casts to
        // TextView, so a text is only usable with TextView types.
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return (T) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type, text);
                if (t != null) return t;
            }
        return null;
    }
}
