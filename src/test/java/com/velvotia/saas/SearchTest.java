/*
 * Robolectric tests of SearchActivity against ShopServer's state: hot words, stored history, live
 * suggestions, the search button, cable-model keywords and the search pop-up. search() signs a
 * member in, seeds that member's history in ShopServer's searchWords list, and opens the activity
 * with an empty keyword. words() reads the same list back, so a test can check what the app added,
 * reordered or deleted there. Each test uses its own member id so histories from different tests
 * do not mix, and started Intents are read with ProductListTest's params helper.
 */
package com.velvotia.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velvotia.saas._ui.search.SearchActivity;
import com.velvotia.saas._ui.search.custom.SearchPopupWindow;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.ui.product.activity.ActivityProduct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubserver.ShopServer;

import static com.velvotia.saas.AppRunner.map;
import static com.velvotia.saas.ProductListTest.open;
import static com.velvotia.saas.ProductListTest.params;
import static com.velvotia.saas.ProductListTest.rows;
import static com.velvotia.saas.ProductListTest.waitRows;

/** Search with hot words, history and suggestions; then the history and routing rules. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Callers add to the returned list and later see the app's changes in it, so it must be the
     * list the server itself keeps for the member.
     */
    static List<Map<String, Object>> words(String member) {
        return ShopServer.state.list(ShopServer.state.searchWords, member);
    }

    static Activity search(String member, String... history) throws Exception {
        // The phone number is derived from the member id, so the same member gets the same number
        // on each call.
        AppRunner.signIn(RuntimeEnvironment.getApplication(), member, "139" + member.hashCode() % 100000000);
        // Words are added in argument order with fresh ids; the history screen shows them in that
        // order, e.g. "开关", "BV2.5", "插座" appear as rows 0, 1, 2.
        for (String w : history) words(member).add(map("id", ShopServer.state.nextId(), "word", w));
        // An empty keywords extra opens the screen with a blank box, so hot words and history are
        // shown instead of results.
        return AppRunner.start(open(SearchActivity.class, "keywords", ""));
    }

    @Test
    public void hotWordsHistoryAndSuggestionsLeadToTheResults() throws Exception {
        Activity a = search("m11s", "插座");
        ListView hot = (ListView) a.findViewById(R.id.hotWordsListView_vertical);
        // Hot words sit two to a row in label1 and label2; this waits for six rows, then checks
        // row 0's first label and row 1's second label.
        assertEquals(Arrays.asList("电线", "LED灯泡"), Arrays.asList(waitRows(hot, R.id.search_hotwords_vertical_item_label1, 6).get(0),
                rows(hot, R.id.search_hotwords_vertical_item_label2).get(1)));
        // The one seeded word appears as the only history row.
        assertEquals(Arrays.asList("插座"), waitRows((ListView) a.findViewById(R.id.search_historyListView), R.id.search_history_item_label, 1));
        ((EditText) a.findViewById(R.id.search_inputText)).setText("led");
        assertEquals(Arrays.asList("欧普 LED球泡 E27 9W", "欧普 LED球泡 E27 15W"),
                waitRows((ListView) a.findViewById(R.id.search_result_data_layout), R.id.item_carnum, 2));
        // The app upper-cases the keyword, so typed "led" is sent as "keywords=LED" and stored in
        // history as "LED".
        AppRunner.tap(a.findViewById(R.id.search_doSearch));
        // The search screen finishes once it has started the results screen.
        AppRunner.loop(10000, a::isFinishing);
        Intent results = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityProduct.class.getName(), results.getComponent().getClassName());
        assertEquals("keywords=LED", params(results).get("commonUrl"));
        // The new word is stored ahead of the older one, so the history runs newest first.
        assertEquals(Arrays.asList("LED", "插座"), words("m11s").stream().map(w -> w.get("word")).collect(Collectors.toList()));
        // Opening the started Intent shows the two products the suggestions listed.
        ListView found = (ListView) AppRunner.start(results).findViewById(R.id.product_listView);
        assertEquals(2, waitRows(found, R.id.tv_title_product2_list, 2).size());
        ProductListTest.assertRowsShow(found);

        // a word that matches nothing, nor any product closely: the results say so
        Activity b = search("m11s");
        ((EditText) b.findViewById(R.id.search_inputText)).setText("xyzq");
        AppRunner.tap(b.findViewById(R.id.search_doSearch));
        AppRunner.loop(10000, b::isFinishing);
        Activity none = AppRunner.start(shadowOf(b).getNextStartedActivity());
        View notFound = none.findViewById(R.id.product_not_found_layout);
        // loop returns whether the view became shown within 5000 ms, so a timeout fails here.
        assertTrue(AppRunner.loop(5000, notFound::isShown));
        assertTrue(AppRunner.texts(notFound).contains("抱歉，没有找到相关的商品"));

        // a word with a percent sign searches like any other word
        Activity c = search("m11s");
        ((EditText) c.findViewById(R.id.search_inputText)).setText("100%");
        AppRunner.tap(c.findViewById(R.id.search_doSearch));
        AppRunner.loop(10000, c::isFinishing);
        Intent found100 = shadowOf(c).getNextStartedActivity();
        assertEquals(ActivityProduct.class.getName(), found100.getComponent().getClassName());
        // Only the presence of "100%" in the extras' text is checked, not how the percent sign is
        // encoded.
        assertTrue(params(found100).toString(), params(found100).toString().contains("100%"));
    }

    /** History: a tapped word searches again and moves to the top, one is deleted, all are cleared; a cable model goes to the cable finder. */
    @Test
    public void historyDeleteClearAndCableKeyword() throws Exception {
        // Three seeded words appear in seeded order before anything is deleted.
        Activity a = search("m11h", "开关", "BV2.5", "插座");
        ListView history = (ListView) a.findViewById(R.id.search_historyListView);
        assertEquals(3, waitRows(history, R.id.search_history_item_label, 3).size());
        // Row 1 is "BV2.5"; its delete button removes it on screen and from the server list alike.
        AppRunner.tap(history.getChildAt(1).findViewById(R.id.search_history_item_delete));
        assertEquals(Arrays.asList("开关", "插座"), waitRows(history, R.id.search_history_item_label, 2));
        assertEquals(2, words("m11h").size());
        // The row view comes from the adapter rather than the list's children, so the click works
        // whether or not the list has laid out row 1, which is now "插座".
        history.performItemClick(history.getAdapter().getView(1, null, history), 1, 1);
        AppRunner.loop(10000, a::isFinishing);
        // Non-ASCII keywords are URL-encoded in commonUrl, so it is decoded before comparing.
        assertEquals("keywords=插座", java.net.URLDecoder.decode(params(shadowOf(a).getNextStartedActivity()).get("commonUrl"), "UTF-8"));
        // A tapped history word moves to the front of the stored list.
        assertEquals("插座", words("m11h").get(0).get("word"));

        // A fresh screen for the same member loads the two words left after the delete.
        Activity b = search("m11h");
        ListView history2 = (ListView) b.findViewById(R.id.search_historyListView);
        waitRows(history2, R.id.search_history_item_label, 2);
        AppRunner.tap(b.findViewById(R.id.search_history_clear));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm button's id belongs to the SweetAlert library's resources, not the app's.
        AppRunner.tap(confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        // Once history is cleared the whole history section is hidden; the server list is checked
        // next.
        AppRunner.loop(10000, () -> b.findViewById(R.id.historyWordsLayout).getVisibility() == View.GONE);
        assertTrue(words("m11h").isEmpty());

        ((EditText) b.findViewById(R.id.search_inputText)).setText("y");
        AppRunner.tap(b.findViewById(R.id.search_voice_btn)); // the clear button empties the box
        assertEquals("", ((EditText) b.findViewById(R.id.search_inputText)).getText().toString());
        ((EditText) b.findViewById(R.id.search_inputText)).setText("yjv");
        // "yjv" is recognised as a cable model rather than a product keyword.
        AppRunner.tap(b.findViewById(R.id.search_doSearch));
        AppRunner.loop(10000, b::isFinishing);
        assertTrue(b.isFinishing());
        // The model is upper-cased into MMBApplication and the screen finishes without starting
        // any activity, so the next started Intent is null.
        assertEquals("YJV", MMBApplication.getModelValue());
        assertEquals(null, shadowOf(b).getNextStartedActivity());
    }

    /** A word of the search pop-up opens the product list, which searches for that word. */
    @Test
    public void popupWordOpensTheProductListForIt() throws Exception {
        Activity a = search("m11p");
        // The pop-up is built directly with a single word; nothing is fetched for it.
        SearchPopupWindow pop = new SearchPopupWindow(a, Arrays.asList("电力电缆"));
        // Anchored under the search box; the second argument is passed as null.
        pop.showFilterPopup(a.findViewById(R.id.search_inputText), null);
        ListView words = (ListView) pop.getContentView().findViewById(R.id.item_list);
        // The click goes to the row's label view itself, which is what opens the product list for
        // that word.
        words.getAdapter().getView(0, null, words).findViewById(R.id.item_carnum).performClick();
        Activity list = AppRunner.start(shadowOf(a).getNextStartedActivity());
        // The product list shows the word in its search field and lists the two cables the server
        // returns for it.
        assertEquals("电力电缆", ((android.widget.TextView) list.findViewById(R.id.tv_searchContent_product_list)).getText().toString());
        assertEquals(Arrays.asList("远东 YJV 3*95+1*50 电力电缆", "熊猫 VV 4*16 电力电缆"),
                waitRows((ListView) list.findViewById(R.id.refresh_listview_product_list), R.id.tv_title_product2_list, 2));
    }
}
