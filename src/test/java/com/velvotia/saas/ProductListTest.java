/*
 * Robolectric tests drive the product browsing screens against the stub ShopServer. They check
 * what each screen lists, how sorting and facet filters reorder or narrow the rows, where taps
 * route, and how the cart popup holds quantities to stock. Helpers at the top build start Intents,
 * read the "paramsMap" extra of a started Intent, and read list rows by building each adapter
 * position instead of reading on-screen children. Tests that need the server start it first and
 * wait on the app's asynchronous loads with AppRunner.loop before asserting.
 * getNextStartedActivity consumes recorded starts in order, so each Intent is read right after the
 * tap that made it.
 */
package com.velvotia.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velvotia.saas._ui.home.b2c.ProductDetails;
import com.velvotia.saas._ui.product.ProductListContent;
import com.velvotia.saas._ui.product.ProductList_Filter_Attribute;
import com.velvotia.saas._ui.product.ProductList_Filter_FragmentHelper;
import com.velvotia.saas._ui.product2.ProductListActivity;
import com.velvotia.saas._ui.product2.activity.Product2H5Activity;
import com.velvotia.saas._ui.search.SearchActivity;
import com.velvotia.saas._ui.sysmain.SysmainActivity;
import com.velvotia.saas.jbean.product.SolrFacetBean;
import com.velvotia.saas.ui.product.activity.ActivityProduct;
import com.velvotia.saas.utils.SerializableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import stubserver.ShopServer;

/** Category and brand browsing, the product result lists, the shop product list; then their rules. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {
    /**
     * Builds the start Intent through DetailTest's helper; callers pass key, value pairs, such as
     * "keywords", "keywords=正泰".
     */
    static Intent open(Class<?> c, String... kv) {
        return DetailTest.with(c, kv);
    }

    /**
     * The app's screens receive their arguments in the "paramsMap" extra; an Intent without it
     * fails with a NullPointerException on getMap().
     */
    static Map<String, String> params(Intent i) {
        return ((SerializableMap) i.getSerializableExtra("paramsMap")).getMap();
    }

    /** The text of view id in each row of the list's own adapter. */
    static List<String> rows(ListView lv, int id) {
        ListAdapter a = lv.getAdapter();
        // Lists with header or footer views wrap their adapter; unwrapping it keeps those views
        // out of the count, so n in waitRows means product rows only.
        if (a instanceof HeaderViewListAdapter) a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        List<String> out = new ArrayList<>();
        // Each position is built afresh with a null convertView, so rows scrolled off screen are
        // read too; the null check gives an empty list before any adapter is set.
        for (int i = 0; a != null && i < a.getCount(); i++)
            out.add(((TextView) a.getView(i, null, lv).findViewById(id)).getText().toString());
        return out;
    }

    /**
     * Polls for up to 8 s until exactly n rows are present, then reads them once more; on a
     * timeout the caller's assertion on the returned list shows what was there.
     */
    static List<String> waitRows(ListView lv, int id, int n) {
        AppRunner.loop(8000, () -> rows(lv, id).size() == n);
        return rows(lv, id);
    }

    /** The first view under v with that id and text. */
    static View find(View v, int id, String text) {
        // Depth-first, the view itself before its children, so the first match in layout order
        // wins; id and text must both match.
        if (v.getId() == id && v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id, text);
                if (f != null) return f;
            }
        return null;
    }

    /**
     * The stub server is started before the result-list screen, since the screen requests its rows
     * when it starts.
     */
    static Activity product(String... kv) throws Exception {
        ShopServer.ensureStarted();
        return AppRunner.start(open(ActivityProduct.class, kv));
    }

    /**
     * Starts the next Intent that a recorded; getNextStartedActivity consumes it, so each recorded
     * start can be followed only once.
     */
    static Activity next(Activity a) throws Exception {
        return AppRunner.start(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Category tab: the cell labelled 远东 opens a keyword search, a third-level category opens a
     * result list of three wires, and the search bar opens the search screen.
     */
    @Test
    public void categoryTabOpensCategoryAndBrandProductsAndSearch() throws Exception {
        ShopServer.ensureStarted();
        FragmentActivity a = Robolectric.buildActivity(SysmainActivity.class).setup().get();
        ((ViewGroup) a.findViewById(R.id.global_footer_layout)).getChildAt(1).performClick();
        // The category page fills its cells from the server; the wait ends once the cell labelled
        // 远东 exists.
        AppRunner.loop(3000, () -> find(a.getWindow().getDecorView(), R.id.item_customrecycler_name, "远东") != null);
        // Drops starts recorded before this click, so the read at the assertion returns the Intent
        // this click made.
        shadowOf(a).clearNextStartedActivities();
        ((View) find(a.getWindow().getDecorView(), R.id.item_customrecycler_name, "远东").getParent()).performClick();
        // The keyword value carries its own key prefix: the map entry for keywords is the whole
        // string "keywords=远东".
        assertEquals("keywords=远东", params(shadowOf(a).getNextStartedActivity()).get("keywords"));
        ListView lev1 = (ListView) a.findViewById(R.id.category_lev1_listview);
        // Clicks position 1 of the first-level list, which fills the second list with that
        // category's third-level labels.
        lev1.performItemClick(lev1.getAdapter().getView(1, null, lev1), 1, 1);
        AppRunner.loop(3000, () -> find(a.findViewById(R.id.group_category_listview2), R.id.category_lev3_label_1, "布电线") != null);
        ((View) find(a.findViewById(R.id.group_category_listview2), R.id.category_lev3_label_1, "布电线").getParent()).performClick();
        // Runs the loop for 500 ms with nothing to wait on, so the label click's work is done
        // before next() reads the recorded start.
        AppRunner.loop(500, () -> false);
        Activity list = next(a);
        List<String> titles = waitRows((ListView) list.findViewById(R.id.product_listView), R.id.tv_title_product2_list, 3);
        // Sorted because the server's row order is not checked here; only the set of three titles
        // is.
        titles.sort(null);
        assertEquals(Arrays.asList("熊猫 BVR1.5平方 多股软线 100米", "远东 BV2.5平方 单芯铜线 100米", "远东 BV4平方 单芯铜线 100米"), titles);
        a.findViewById(R.id.category_searchContent).performClick();
        AppRunner.loop(300, () -> false); // lets butterknife's click debounce re-enable clicks
        assertEquals(SearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Quick add from a search result list: the cart popup adds the chosen quantity and the footer
     * badge counts it; tapping rows opens product or group-buy details.
     */
    @Test
    public void resultListQuickAddPutsTheChosenSkuInTheCart() throws Exception {
        AppRunner.signIn(RuntimeEnvironment.getApplication(), "m11p", "13900001101");
        // The main screen is built before the list so its footer badge can be read after the cart
        // changes.
        org.robolectric.android.controller.ActivityController<SysmainActivity> main = Robolectric.buildActivity(SysmainActivity.class).setup();
        Activity a = product("keywords", "keywords=正泰");
        ListView lv = (ListView) a.findViewById(R.id.product_listView);
        assertEquals(3, waitRows(lv, R.id.tv_title_product2_list, 3).size());
        ListAdapter ad = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        View row = ad.getView(0, null, lv);
        row.findViewById(R.id.product_item_cart_img).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView stock = (TextView) pop.getContentView().findViewById(R.id.product_stock_num);
        // The stock text appears once the popup's SKU data has loaded; the quantity is set only
        // after that.
        AppRunner.loop(5000, () -> stock.getText().length() > 0);
        ((EditText) pop.getContentView().findViewById(R.id.cart_buy_num_edt)).setText("2");
        // Quantity worked through: 2 typed, one tap on the plus view makes 3, which the server's
        // cart entry must hold.
        AppRunner.tap(pop.getContentView().findViewById(R.id.cart_add_iv));
        AppRunner.tap(pop.getContentView().findViewById(R.id.cart_add_btn));
        // The wait ends when the popup is no longer showing; the toast and the server cart are
        // checked after that.
        AppRunner.loop(5000, () -> !pop.isShowing());
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        // Reads the stub server's cart rows for the signed-in member directly, not through the
        // app.
        List<Map<String, Object>> cart = ShopServer.state.list(ShopServer.state.carts, "m11p");
        assertEquals(1, cart.size());
        assertEquals(3, ((Number) cart.get(0).get("num")).intValue());
        // Pausing and resuming the main screen runs its onResume again; the badge is then polled
        // until it shows one cart line.
        TextView badge = (TextView) main.pause().resume().get().findViewById(R.id.footer_cart_msgcount_txt);
        AppRunner.loop(3000, () -> "1".equals(badge.getText().toString()));
        assertEquals("1", badge.getText().toString());
        // a tap on the row opens the product's details
        assertRowsShow(lv);
        // The on-screen row is found by row 0's title so the touch lands on a laid-out child,
        // which assertRowsShow made sure exists.
        NewsTest.touch(lv, find(lv, R.id.tv_title_product2_list, ((TextView) row.findViewById(R.id.tv_title_product2_list)).getText().toString()));
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetails.class.getName(), details.getComponent().getClassName());
        // The details Intent carries row 0's SKU id, the same SKU the quick add put in the cart.
        assertEquals(String.valueOf(cart.get(0).get("skuId")), params(details).get("skuId"));
        // a product in a running group-buy activity opens its activity details
        Activity g = product("keywords", "keywords=BV4平方");
        ListView glv = (ListView) g.findViewById(R.id.product_listView);
        assertEquals(1, waitRows(glv, R.id.tv_title_product2_list, 1).size());
        ((HeaderViewListAdapter) glv.getAdapter()).getWrappedAdapter().getView(0, null, glv).findViewById(R.id.layout_main_product2_list).performClick();
        Intent fight = shadowOf(g).getNextStartedActivity();
        assertEquals(com.velvotia.saas._ui.home.fight.FightDetailsActivity.class.getName(), fight.getComponent().getClassName());
        assertEquals("501", params(fight).get("salesActId"));
    }

    /**
     * ProductListActivity: keyword results, a brand facet from the top strip that narrows and then
     * restores the rows, price sorting both ways, and the H5 result page's links and routes.
     */
    @Test
    public void productListActivityListsFiltersByFacetAndH5SearchRoutes() throws Exception {
        ShopServer.ensureStarted();
        // Here the keywords extra is the bare word, unlike the "keywords=" values the result-list
        // screen gets.
        Activity a = AppRunner.start(open(ProductListActivity.class, "keywords", "电力电缆"));
        ListView lv = (ListView) a.findViewById(R.id.refresh_listview_product_list);
        assertEquals(Arrays.asList("远东 YJV 3*95+1*50 电力电缆", "熊猫 VV 4*16 电力电缆"), waitRows(lv, R.id.tv_title_product2_list, 2));
        assertRowsShow(lv);
        assertTrue(AppRunner.texts(a.getWindow().getDecorView()).containsAll(Arrays.asList("默认", "价格", "销量", "筛选")));
        // The strip's first cell opens a popup whose grid lists facet values; cell 1 is the brand
        // 熊猫.
        AdapterView<?> strip = (AdapterView<?>) a.findViewById(R.id.ll_horizontal_product2);
        strip.getAdapter().getView(0, null, strip).findViewById(R.id.tv_horizontal_product2).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AdapterView<?> grid = (AdapterView<?>) pop.getContentView().findViewById(R.id.grid);
        View box = grid.getAdapter().getView(1, null, grid).findViewById(R.id.checkbox_grid_popup);
        assertEquals("熊猫", ((TextView) box).getText().toString());
        box.performClick();
        // The brand is applied by tapping OK, after which the list reloads with the single 熊猫 row.
        pop.getContentView().findViewById(R.id.ok).performClick();
        assertEquals(Arrays.asList("熊猫 VV 4*16 电力电缆"), waitRows(lv, R.id.tv_title_product2_list, 1));
        // unchecking the brand again brings all rows back
        strip.getAdapter().getView(0, null, strip).findViewById(R.id.tv_horizontal_product2).performClick();
        PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AdapterView<?> grid2 = (AdapterView<?>) again.getContentView().findViewById(R.id.grid);
        grid2.getAdapter().getView(1, null, grid2).findViewById(R.id.checkbox_grid_popup).performClick();
        again.getContentView().findViewById(R.id.ok).performClick();
        assertEquals(2, waitRows(lv, R.id.tv_title_product2_list, 2).size());
        // the price tab's up arrow lists the cheaper first, its down arrow the dearer first
        a.findViewById(R.id.ll_price_product_list).performClick();
        assertEquals(Arrays.asList("熊猫 VV 4*16 电力电缆", "远东 YJV 3*95+1*50 电力电缆"), waitRows(lv, R.id.tv_title_product2_list, 2));
        a.findViewById(R.id.ll_price_product_list).performClick();
        assertEquals(Arrays.asList("远东 YJV 3*95+1*50 电力电缆", "熊猫 VV 4*16 电力电缆"), waitRows(lv, R.id.tv_title_product2_list, 2));

        Activity h5 = AppRunner.start(open(Product2H5Activity.class, "keywords", "LED"));
        WebView web = (WebView) h5.findViewById(R.id.product2_webView);
        // The page is fetched from the URL the WebView last loaded and read whole: the \A
        // delimiter makes the stream one token.
        String url = shadowOf(web).getLastLoadedUrl();
        String page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        // The page must link products 1009 and 1010 and hold no 1001, so it lists the LED matches
        // only; the page text is the failure message.
        assertTrue(page, page.contains("velvotia://product?prtId=1009") && page.contains("velvotia://product?prtId=1010") && !page.contains("1001"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "velvotia://product?prtId=1009");
        Intent details = shadowOf(h5).getNextStartedActivity();
        assertEquals("1009", params(details).get("prtId"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "velvotia://search");
        assertEquals("LED", params(shadowOf(h5).getNextStartedActivity()).get("keywords"));
    }

    /**
     * Shop product list: first page, narrowing through the drawer's categories, detail routing,
     * price and sales sorting, and the empty view for an unmatched search.
     */
    @Test
    public void shopListNarrowsByDrawerCategoryAndOpensDetails() throws Exception {
        ShopServer.ensureStarted();
        // The shop is chosen by the shopId extra 9001; its first page holds 10 rows.
        FragmentActivity a = (FragmentActivity) AppRunner.start(open(ProductListContent.class, "shopId", "9001"));
        ListView lv = (ListView) a.findViewById(R.id.productliste_listView);
        assertEquals(10, waitRows(lv, R.id.productlist_productName, 10).size());
        // The category icon opens the drawer; the 1 s run lets its category list fill.
        a.findViewById(R.id.iv_category_store_list).performClick();
        AppRunner.loop(1000, () -> false);
        android.widget.ExpandableListView cats = (android.widget.ExpandableListView) a.findViewById(R.id.product_store_categoryList);
        // Group and child labels are read through the adapter items' toString.
        assertEquals("电线电缆", cats.getExpandableListAdapter().getGroup(0).toString());
        assertEquals("布电线", cats.getExpandableListAdapter().getChild(0, 0).toString());
        // Clicks flat position 1 of the category list; the expected rows are the three 布电线
        // products.
        cats.performItemClick(cats, 1, 0);
        assertEquals(Arrays.asList("远东 BV2.5平方 单芯铜线 100米", "远东 BV4平方 单芯铜线 100米", "熊猫 BVR1.5平方 多股软线 100米"),
                waitRows(lv, R.id.productlist_productName, 3));
        assertRowsShow(lv);
        assertTrue(AppRunner.texts(a.findViewById(R.id.productlist_drawerLayout)).containsAll(Arrays.asList("默认", "价格", "销量")));
        // ListView.performItemClick with a null view still calls the click listener, so no row has
        // to be built for it.
        lv.performItemClick(null, 1, 0);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("1001", params(details).get("prtId"));
        // the price sort: cheapest first, then dearest first
        tap(a, R.id.productlist_sort_price, lv);
        // prices holds the rows as shown; ascending is a copy sorted by number after stripping
        // every character but digits and dots, so "¥189.00" compares as 189.0.
        List<String> prices = rows(lv, R.id.productlist_productPrice), ascending = new ArrayList<>(prices);
        ascending.sort(java.util.Comparator.comparingDouble(p -> Double.parseDouble(p.replaceAll("[^0-9.]", ""))));
        assertEquals(ascending, prices);
        AppRunner.loop(300, () -> false);
        // The second tap on the same sort reverses it, so the shown prices must equal the
        // ascending copy reversed.
        tap(a, R.id.productlist_sort_price, lv);
        java.util.Collections.reverse(ascending);
        assertEquals(ascending, rows(lv, R.id.productlist_productPrice));
        tap(a, R.id.productlist_sort_sell, lv); // the sales sort's first tap answers too
        assertEquals(3, rows(lv, R.id.productlist_productPrice).size());
        // a word that no product of the shop holds: the no-result view says so
        EditText search = (EditText) a.findViewById(R.id.et_search_store_list);
        search.setText("xyzq");
        // onEditorAction with IME_ACTION_SEARCH runs the field's editor action the way the
        // keyboard's search key does.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        View none = a.findViewById(R.id.productliste_listView_noValue);
        // AppRunner.loop answers whether the view became shown within 5 s, and the assertion
        // checks that answer.
        assertTrue(AppRunner.loop(5000, none::isShown));
        assertTrue(AppRunner.texts(none).contains("抱歉，没有找到相关的商品"));
    }

    /** The shop's product list, re-created by the system (a rotation), loads its first page again. */
    @Test
    public void theShopListLoadsAgainAfterARotation() throws Exception {
        ShopServer.ensureStarted();
        // The controller is built with the start Intent, so recreate() hands the same shopId to
        // the new instance.
        ActivityController<ProductListContent> c = Robolectric.buildActivity(ProductListContent.class, open(ProductListContent.class, "shopId", "9001")).setup();
        assertEquals(10, waitRows((ListView) c.get().findViewById(R.id.productliste_listView), R.id.productlist_productName, 10).size());
        c.recreate();
        // The list is looked up again: the one found before belongs to the destroyed instance.
        ListView lv = (ListView) c.get().findViewById(R.id.productliste_listView);
        assertEquals(10, waitRows(lv, R.id.productlist_productName, 10).size());
        assertRowsShow(lv);
    }

    /** The list is laid out on the phone-size screen with rows in sight. */
    static void assertRowsShow(ListView lv) {
        // Rows show once the list is visible, has height, and has at least two children beyond its
        // header views.
        assertTrue(AppRunner.loop(3000, () -> lv.isShown() && lv.getHeight() > 0 && lv.getChildCount() > lv.getHeaderViewsCount() + 1));
    }

    /** Taps the view and waits for the list's answer (a new adapter). */
    static void tap(Activity a, int id, ListView lv) {
        // The wait compares adapter identity; a screen that updates its adapter in place leaves
        // the wait to run its full 10 s.
        ListAdapter before = lv.getAdapter();
        a.findViewById(id).performClick();
        AppRunner.loop(10000, () -> lv.getAdapter() != before);
    }

    /** Sorting and facet filters as the result list shows them, on a list opened with a condition (commonUrl). */
    @Test
    public void sortAndFilterNarrowTheServersAnswer() throws Exception {
        // commonUrl carries the brand condition 远东, which alone gives three rows.
        Activity a = product("commonUrl", "brand=远东");
        ListView lv = (ListView) a.findViewById(R.id.product_listView);
        assertEquals(3, waitRows(lv, R.id.tv_title_product2_list, 3).size());
        assertRowsShow(lv);
        List<String> shown = AppRunner.texts(a.getWindow().getDecorView());
        // No 重新加载 text may show beside the tab labels; the shown texts are the failure message.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("默认", "价格", "销量", "筛选")) && !shown.contains("重新加载"));
        tap(a, R.id.product_price_layout, lv);
        // First price tap sorts ascending, 189.00 before 269.00 before 312.50; the second tap
        // gives the reverse.
        assertEquals(Arrays.asList("¥189.00", "¥269.00", "¥312.50"), rows(lv, R.id.tv_price_product2_list));
        tap(a, R.id.product_price_layout, lv);
        assertEquals(Arrays.asList("¥312.50", "¥269.00", "¥189.00"), rows(lv, R.id.tv_price_product2_list));
        // the filter: the price facet 200-1000 leaves the two dearer ones
        a.findViewById(R.id.product_filter_layout).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView facets = (ListView) pop.getContentView().findViewById(R.id.filter_list);
        // Facet rows: row 1 holds the spec grid, row 2 the price grid; each grid is read from a
        // freshly built row view.
        AdapterView<?> specs = (AdapterView<?>) facets.getAdapter().getView(1, null, facets).findViewById(R.id.filter_gridview);
        View priceRow = facets.getAdapter().getView(2, null, facets);
        // the spec grid keeps its own check states once the price grid (two values) is built after it
        assertEquals("1米", String.valueOf(((TextView) specs.getAdapter().getView(2, null, specs).findViewById(R.id.filter_grid_check)).getText()));
        AdapterView<?> grid = (AdapterView<?>) priceRow.findViewById(R.id.filter_gridview);
        // Scans the price grid's cells for the one labelled 200-1000; its index is passed as both
        // position and id of the item click.
        int i = 0;
        while (!"200-1000".equals(String.valueOf(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.filter_grid_check)).getText()))) i++;
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        // Of 189.00, 269.00 and 312.50 only the last two fall in 200-1000, so two rows remain,
        // dearest first as the last sort left them.
        AppRunner.loop(3000, () -> rows(lv, R.id.tv_price_product2_list).size() == 2);
        assertEquals(Arrays.asList("¥312.50", "¥269.00"), rows(lv, R.id.tv_price_product2_list));
        // opened again, the price group's one cell shows the checked value, and tapping it unchecks that value
        a.findViewById(R.id.product_filter_layout).performClick();
        facets = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.filter_list);
        grid = (AdapterView<?>) facets.getAdapter().getView(2, null, facets).findViewById(R.id.filter_gridview);
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("200-1000", String.valueOf(((TextView) cell.findViewById(R.id.filter_grid_check)).getText()));
        // Clicking the checked cell clears the price facet, and the list returns to its three
        // rows.
        grid.performItemClick(cell, 0, grid.getAdapter().getItemId(0));
        AppRunner.loop(3000, () -> rows(lv, R.id.tv_price_product2_list).size() == 3);
        assertEquals(3, rows(lv, R.id.tv_price_product2_list).size());
        // with a keyword beside the condition, the first page already holds the keyword's products only
        ListView kw = (ListView) product("commonUrl", "brand=远东", "keywords", "keywords=BV4").findViewById(R.id.product_listView);
        assertEquals(Arrays.asList("远东 BV4平方 单芯铜线 100米"), waitRows(kw, R.id.tv_title_product2_list, 1));
    }

    /** Paging: load more adds the next page and stops at the end; quick add: stock, then an out-of-stock SKU. */
    @Test
    public void pagingStopsAtTheEndAndQuickAddChecksStock() throws Exception {
        ShopServer.ensureStarted();
        // Mutates the server's shared seed in place; the loop adds three deep copies of product 0,
        // for example i=2 gives id 112, title ending 2, SKU 11201 with stock 5.
        JsonArray products = ShopServer.seed.getAsJsonArray("products");
        List<JsonElement> extra = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            JsonObject p = products.get(0).getAsJsonObject().deepCopy();
            p.addProperty("id", "11" + i);
            p.addProperty("prtTitle", "测试 分页线 " + i);
            // Removing the second SKU leaves each copy with a single SKU.
            p.getAsJsonArray("skus").remove(1);
            p.getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("id", "11" + i + "01");
            // Copy 1 gets stock 0 for the out-of-stock case; copies 2 and 3 get 5, the cap the
            // quantity field is held to below.
            p.getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("prtAmount", i == 1 ? 0 : 5);
            extra.add(p);
            products.add(p);
        }
        try {
            // An empty keyword value brings every product: 13 rows come back over two pages, 10
            // then 3.
            Activity a = product("keywords", "keywords=");
            Pull2RefreshList lv = new Pull2RefreshList((ListView) a.findViewById(R.id.product_listView));
            assertEquals(10, waitRows(lv.view, R.id.tv_title_product2_list, 10).size());
            lv.loadMore();
            assertEquals(13, waitRows(lv.view, R.id.tv_title_product2_list, 13).size());
            // A load more past the end must add nothing; with nothing to wait for, the loop just
            // runs 1.5 s.
            lv.loadMore();
            AppRunner.loop(1500, () -> false);
            assertEquals(13, rows(lv.view, R.id.tv_title_product2_list).size());

            Activity b = product("keywords", "keywords=分页线");
            ListView pl = (ListView) b.findViewById(R.id.product_listView);
            List<String> titles = waitRows(pl, R.id.tv_title_product2_list, 3);
            ListAdapter ad = ((HeaderViewListAdapter) pl.getAdapter()).getWrappedAdapter();
            // Rows are located by title, since the order of the three copies is not fixed here.
            ad.getView(titles.indexOf("测试 分页线 2"), null, pl).findViewById(R.id.product_item_cart_img).performClick();
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            TextView stock = (TextView) pop.getContentView().findViewById(R.id.product_stock_num);
            AppRunner.loop(5000, () -> stock.getText().length() > 0);
            EditText num = (EditText) pop.getContentView().findViewById(R.id.cart_buy_num_edt);
            // Typing 9 over a stock of 5 is held to 5; the minus view then gives 4.
            num.setText("9");
            assertEquals("5", num.getText().toString());
            AppRunner.tap(pop.getContentView().findViewById(R.id.cart_reduce_iv));
            assertEquals("4", num.getText().toString());
            // 0 is below the minimum of one item, which a toast reports.
            num.setText("0");
            assertEquals("该商品1件起售", ShadowToast.getTextOfLatestToast());
            AppRunner.tap(pop.getContentView().findViewById(R.id.cart_close));
            assertFalse(pop.isShowing());
            // Copy 1 has stock 0: once its popup loads, the stock toast shows and the add button
            // is disabled.
            ad.getView(titles.indexOf("测试 分页线 1"), null, pl).findViewById(R.id.product_item_cart_img).performClick();
            PopupWindow empty = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            AppRunner.loop(5000, () -> ((TextView) empty.getContentView().findViewById(R.id.product_stock_num)).getText().length() > 0);
            assertEquals(a.getString(R.string.goods_stock_is_not_enough), ShadowToast.getTextOfLatestToast());
            assertFalse(empty.getContentView().findViewById(R.id.cart_add_btn).isEnabled());
        } finally {
            // Removes the three copies from the shared seed even when an assertion failed, so
            // later tests see the seed as it was.
            for (JsonElement p : extra) products.remove(p);
        }
    }

    /** The filter drawer's attribute page, re-created by the system (a rotation), shows its facet and goes back. */
    @Test
    public void theAttributePageComesBackAfterARotation() {
        // A bare FragmentActivity hosts the attribute page; no server is involved.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        SolrFacetBean facet = new SolrFacetBean();
        facet.setFacetCName("颜色");
        facet.setFacetValue(new String[]{"红", "", "蓝"});
        // commitNow adds the page at once, so its state is in place before recreate() saves it.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                new ProductList_Filter_Attribute(new ProductList_Filter_FragmentHelper(host.get()), facet)).commitNow();
        // The system rebuilds the page from saved state; the label must still read the facet name
        // 颜色.
        host.recreate();
        assertEquals("颜色", ((TextView) host.get().findViewById(R.id.productliste_filter_attribute_label)).getText().toString());
        // Tapping back on the rebuilt page must not throw.
        AppRunner.tap(host.get().findViewById(R.id.productliste_filter_attributeBack));
    }

    /** The list's load-more footer, tapped as a user would. */
    static final class Pull2RefreshList {
        /**
         * The result list whose outer adapter, footer included, loadMore reads.
         */
        final ListView view;

        Pull2RefreshList(ListView view) {
            this.view = view;
        }

        void loadMore() {
            // The outer adapter is used, so the last position is the load-more footer rather than
            // a product row; its first child receives the click.
            ListAdapter a = view.getAdapter();
            ((ViewGroup) a.getView(a.getCount() - 1, null, view)).getChildAt(0).performClick();
        }

        /** A finger pulls the list down from its top and lets go: a refresh. */
        void pull() {
            long t = android.os.SystemClock.uptimeMillis();
            float down = view.getResources().getDisplayMetrics().density * 200;
            view.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 0, 0));
            view.onTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 10, down, 0));
            view.onTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 10, down, 0));
        }
    }
}
