/*
 * Robolectric tests that drive the shop page and the brand product grid against the in-process
 * ShopServer, checking the Intents the screens start, the texts they show and what the server
 * records in its State. open() reaches a shop page the way a user does, through the brand
 * community page's shop link, and returns once products are shown. tap() and popup() act on that
 * page's views. The first test signs in before opening the page, because the follow it makes is
 * stored under the signed-in member. The paging test edits the shared static ShopServer.seed and
 * puts it back in a finally block so later tests see the original data.
 */
package com.velvotia.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotia.saas._ui.home.b2c.Brand_Main;
import com.velvotia.saas._ui.home.b2c.ProductDetails;
import com.velvotia.saas._ui.im.IMActivity;
import com.velvotia.saas._ui.im.domain.OrderMessageEntity;
import com.velvotia.saas._ui.product.ProductListContent;
import com.velvotia.saas.ui.store.ActivityStoreDetail;
import com.velvotia.saas.utils.SerializableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ShopServer;
import stubserver.State;

/** A shop's page (info, products, follow, consult, call, all products) and the brand shop grid. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /** The shop page as the brand community page's shop link opens it, once its products are shown. */
    static ActivityStoreDetail open() throws Exception {
        // The server must be running before any screen that loads pages or data is built.
        ShopServer.ensureStarted();
        Activity brand = Robolectric.buildActivity(com.velvotia.saas._ui.home.BrandMoreActivity.class).setup().get();
        String link = HomeTest.links(HomeTest.get(com.velvotia.saas.global.ApplicationGlobal.appUrl + "shop/brand_community.html")).stream()
                .filter(l -> l.startsWith("velvotia://shop?")).findFirst().get();
        // HomeTest.tap clicks that link in the brand screen's web view, waiting up to 5000 ms, and
        // its result is the Intent the shop page is built from.
        ActivityStoreDetail d = Robolectric.buildActivity(ActivityStoreDetail.class, HomeTest.tap(HomeTest.webOf(brand), link, 5000)).setup().get();
        // The second product's title being non-empty is the sign that the shop's products have
        // arrived and are bound.
        assertTrue(AppRunner.loop(10000, () -> DetailTest.text(d, R.id.tv_title3_product2_store).length() > 0));
        return d;
    }

    /** Taps the item of the shop page's "more" popup at index (0 home, 1 cart, 2 follow). */
    static void popup(Activity d, int index) {
        tap(d, R.id.iv_popup_store);
        // The popup is read from the activity's private field popupMore_store, so renaming that
        // field breaks this helper.
        android.widget.PopupWindow shown = org.robolectric.util.ReflectionHelpers.getField(d, "popupMore_store");
        assertTrue(shown.isShowing());
        ListView items = (ListView) shown.getContentView().findViewById(R.id.product_more_list);
        // A fresh row view is made through the adapter rather than taken from the list, since the
        // popup's list may not have laid out its rows; position and id are both the index.
        items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
    }

    @Test
    public void shopShowsItsInfoAndProductsAndFollowConsultCallAndAllProductsWork() throws Exception {
        State s = ShopServer.state;
        // Signs in as member m12d, so the follow below is recorded under that id.
        AppRunner.signIn(RuntimeEnvironment.getApplication(), "m12d", "13912000004");
        ActivityStoreDetail d = open();
        java.util.List<String> texts = AppRunner.texts(d.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("电工电气旗舰店") && texts.toString().contains("远东 BV2.5平方 单芯铜线 100米"));
        assertEquals("厂家直营", DetailTest.text(d, R.id.store_classfy_txt)); // the seed's shop type

        tap(d, R.id.store_item_layout1);
        Intent item = shadowOf(d).getNextStartedActivity();
        assertEquals(ProductDetails.class.getName(), item.getComponent().getClassName());
        // The first product tile passes its product id 1001 inside the SerializableMap extra
        // paramsMap.
        assertEquals("1001", ((SerializableMap) item.getSerializableExtra("paramsMap")).getMap().get("prtId"));

        popup(d, 2);
        // The follow is sent in the background, so the test polls the server's favourites of m12d
        // for up to 10 s until shop 9001 appears.
        assertTrue(AppRunner.loop(10000, () -> s.list(s.favourites, "m12d").stream().anyMatch(f -> "9001".equals(f.get("shopId")))));

        tap(d, R.id.store_im_layout);
        Intent im = shadowOf(d).getNextStartedActivity();
        assertEquals(IMActivity.class.getName(), im.getComponent().getClassName());
        // The consult screen receives an OrderMessageEntity whose title is the enterprise name
        // prefixed with its label.
        assertEquals("企业名称：电工电气旗舰店", ((OrderMessageEntity) im.getSerializableExtra("prtInfo")).getTitle());

        tap(d, R.id.store_call_layout);
        Dialog call = ShadowDialog.getLatestDialog();
        // The call button only opens a confirm dialog; its button is found by the R.string.call
        // text, and only that click starts the call.
        InquiryTest.find(call.getWindow().getDecorView(), d.getString(R.string.call)).performClick();
        Intent dial = shadowOf(d).getNextStartedActivity();
        // ACTION_CALL, which dials at once, is expected rather than ACTION_DIAL.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        tap(d, R.id.tv_more_product_store);
        Intent all = shadowOf(d).getNextStartedActivity();
        assertEquals(ProductListContent.class.getName(), all.getComponent().getClassName());
        assertEquals("9001", ((SerializableMap) all.getSerializableExtra("paramsMap")).getMap().get("shopId"));

        // The brand grid is opened directly for shop 9001 with the extra cat set to 1.
        Intent brand = DetailTest.with(Brand_Main.class, "shopId", "9001").putExtra("cat", 1);
        Brand_Main b = Robolectric.buildActivity(Brand_Main.class, brand).setup().get();
        GridView grid = (GridView) b.findViewById(R.id.home_brand_gridview);
        assertTrue(AppRunner.loop(10000, () -> grid.getVisibility() == View.VISIBLE && AppRunner.texts(grid).contains("¥189.0")));
        // Grid position 2 is expected to open product 1001.
        grid.performItemClick(null, 2, 2);
        Intent first = shadowOf(b).getNextStartedActivity();
        assertEquals("1001", ((SerializableMap) first.getSerializableExtra("paramsMap")).getMap().get("prtId"));
    }

    /** The brand grid of a shop with 11 products: scrolled to its end, it loads the 11th, also after that page failed once. */
    @Test
    public void theBrandGridLoadsTheNextPageAtItsEnd() throws Exception {
        ShopServer.ensureStarted();
        // A deep copy of the first seed product is added, so the shop has one more product while
        // the original entry stays unchanged.
        com.google.gson.JsonObject extra = ShopServer.seed.getAsJsonArray("products").get(0).getAsJsonObject().deepCopy();
        extra.addProperty("id", "1299");
        extra.addProperty("prtTitle", "测试 翻页线");
        ShopServer.seed.getAsJsonArray("products").add(extra);
        try {
            Brand_Main b = Robolectric.buildActivity(Brand_Main.class, DetailTest.with(Brand_Main.class, "shopId", "9001")).setup().get();
            GridView grid = (GridView) b.findViewById(R.id.home_brand_gridview);
            // AbsListView keeps its scroll listener in the private field mOnScrollListener; it is
            // taken out so the test can send idle events itself.
            android.widget.AbsListView.OnScrollListener scroll = org.robolectric.util.ReflectionHelpers.getField(grid, "mOnScrollListener");
            assertTrue(AppRunner.loop(10000, () -> grid.getVisibility() == View.VISIBLE && AppRunner.texts(grid).contains("¥189.0")));
            // Brings the grid to its last row, so the idle event below counts as reaching the end.
            AppRunner.row(grid, grid.getCount() - 1);
            String cat = extra.get("catgoryId").getAsString();
            extra.addProperty("catgoryId", "0"); // no such category: the server fails on page 2
            scroll.onScrollStateChanged(grid, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            // Polling a condition that is always false simply waits 1.5 s, letting the failing
            // page request finish.
            AppRunner.loop(1500, () -> false);
            // The category is restored, so the next request for page 2 can succeed.
            extra.addProperty("catgoryId", cat);
            // A second idle event at the end must ask for page 2 again, even though the first
            // request failed.
            scroll.onScrollStateChanged(grid, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            assertTrue(AppRunner.loop(5000, () -> AppRunner.texts(AppRunner.row(grid, grid.getCount() - 1)).contains("测试 翻页线")));
        } finally {
            // The seed is static and shared by all tests, so the extra product is removed even
            // when an assertion fails.
            ShopServer.seed.getAsJsonArray("products").remove(extra);
        }
    }

    /** The brand grid's category drawer lists the shop's level-1 categories; a tap on a level-2 one lists its products. */
    @Test
    public void theBrandDrawerListsTheShopsCategories() throws Exception {
        ShopServer.ensureStarted();
        Brand_Main b = Robolectric.buildActivity(Brand_Main.class, DetailTest.with(Brand_Main.class, "shopId", "9001")).setup().get();
        GridView grid = (GridView) b.findViewById(R.id.home_brand_gridview);
        assertTrue(AppRunner.loop(10000, () -> grid.getVisibility() == View.VISIBLE && AppRunner.texts(grid).contains("¥189.0")));
        tap(b, R.id.brand_category);
        ExpandableListView cats = (ExpandableListView) b.findViewById(R.id.brand_drawer_list);
        // A 1×1 bitmap is enough to drive draw passes; only the drawing matters, not the pixels.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        AppRunner.loop(1000, () -> { b.getWindow().getDecorView().draw(canvas); return false; }); // the drawer slides in as it is drawn
        // Exactly these three level-1 categories, in this order.
        assertEquals(java.util.Arrays.asList("电线电缆", "开关插座", "照明灯具"), AppRunner.texts(cats));
        // The parent row is touched first to expand it, so that its level-2 children exist and can
        // be touched.
        NewsTest.touch(cats, ProductListTest.find(cats, R.id.productlist_filter_category_parent_label, "电线电缆"));
        NewsTest.touch(cats, ProductListTest.find(cats, R.id.productlist_filter_category_child_label, "电力电缆"));
        // The single-core wire leaving the grid shows that the list has been replaced by the
        // category's products.
        assertTrue(AppRunner.loop(5000, () -> !AppRunner.texts(grid).contains("远东 BV2.5平方 单芯铜线 100米")));
        assertTrue(AppRunner.texts(grid).toString(), AppRunner.texts(grid).containsAll(java.util.Arrays.asList("远东 YJV 3*95+1*50 电力电缆", "熊猫 VV 4*16 电力电缆")));
    }

    /** A tap on the shop page; its click listeners (debounced) take the next tap once the looper has run. */
    static void tap(Activity d, int id) {
        // Running queued main-thread work first lets the debounced listeners accept this tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AppRunner.tap(d.findViewById(id));
    }

    @Test
    public void aVisitorWhoFollowsTheShopIsSentToLogin() throws Exception {
        DetailTest.visitor();
        ActivityStoreDetail d = open();
        popup(d, 2);
        // Following needs an account, so a visitor's follow starts the Login screen instead.
        assertEquals(com.velvotia.saas._ui.p_center.Login.class.getName(), DetailTest.started(d).getComponent().getClassName());
    }

    /** The shop product list opened with no shop (as the category screen's level-3 entry would) lists no shop's products. */
    @Test
    public void aProductListOfNoShopListsNothing() throws Exception {
        ShopServer.ensureStarted();
        // Only a category code and a label are passed, with no shopId.
        Activity a = AppRunner.start(DetailTest.with(ProductListContent.class, "CN3", "单芯线"));
        // Waits up to 8 s for the empty-result view.
        assertTrue(AppRunner.loop(8000, () -> a.findViewById(R.id.productliste_listView_noValue).getVisibility() == View.VISIBLE));
    }
}
