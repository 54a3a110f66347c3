/*
 * Robolectric tests of the news screen: the first page of rows from ShopServer, load-more paging,
 * keyword search, the no-result view with its reload, and an item's detail page. Before each test,
 * the screen is built and the test waits until ten rows are bound. The activity and its data
 * adapter are kept in fields for the tests. The adapter is unwrapped from the ListView's header
 * wrapper, so its count holds data rows only.
 */
package com.velvotia.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotia.saas._ui.mea.activity.MEAActivity;
import com.velvotia.saas._ui.mea.activity.MeaDetailActivity;
import com.velvotia.saas._ui.mea.adapter.MeaAdapter;
import com.velvotia.saas.network.InterfaceURL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopServer;

/** The news list from the server, its paging and keyword search, and an item's page. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * Rebuilt by openNews before each test, so no test sees another's search or paging state.
     */
    private MEAActivity news;
    private MeaAdapter rows;

    @Before
    public void openNews() {
        ShopServer.ensureStarted();
        // The empty intent carries no extras.
        news = Robolectric.buildActivity(MEAActivity.class, new Intent()).setup().get(); // as Html5's news link opens it
        ListView list = (ListView) news.findViewById(R.id.listview_mea);
        // The ListView wraps the adapter in a HeaderViewListAdapter because of its header and
        // footer views. The wrapped MeaAdapter counts data rows alone.
        rows = (MeaAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Ten rows is the first page. The remaining items appear only after load-more.
        assertTrue(AppRunner.loop(5000, () -> rows.getCount() == 10));
    }

    @Test
    public void newsItemOpensItsPage() throws Exception {
        ListView list = (ListView) news.findViewById(R.id.listview_mea);
        ProductListTest.assertRowsShow(list);
        // getChildAt counts only laid-out children, so the first child after the header views is
        // the first item on screen.
        TextView title = (TextView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.tvContent_item_listview_mea);
        assertEquals("电线电缆行业标准更新解读", title.getText().toString());
        // A real touch instead of performItemClick, so the click goes through the list's own touch
        // handling to the item.
        touch(list, title);
        Intent next = shadowOf(news).getNextStartedActivity();
        MeaDetailActivity detail = Robolectric.buildActivity(MeaDetailActivity.class, next).setup().get();
        // Expects the detail's WebView to have loaded the info page for item 301, and returns that
        // page's body.
        String page = HomeTest.loaded(detail, InterfaceURL.meaDetail + "?infoId=301");
        assertTrue(page, page.contains("新版标准对导体电阻") && page.contains("浏览 "));
        assertEquals("电线电缆行业标准更新解读", ((TextView) detail.findViewById(R.id.header_name)).getText().toString());
    }

    /** A finger's tap on the middle of v, as the list under it gets it. */
    static void touch(ViewGroup list, View v) {
        int[] l = new int[2], p = new int[2];
        list.getLocationInWindow(l);
        v.getLocationInWindow(p);
        // dispatchTouchEvent takes coordinates in the list's own frame, so the item's window
        // position is offset by the list's. Example: list at (0,200) and a 100×80 item at (0,260)
        // give x=50, y=100.
        float x = p[0] - l[0] + v.getWidth() / 2f, y = p[1] - l[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // Down and then up at the same point 50 ms apart reads as a tap, not a move or a long
        // press.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // The pause lets the click the list posts on touch-up run before the caller looks for the
        // started activity.
        AppRunner.loop(200, () -> false);
    }

    /** Load-more fetches the next page until the total; a keyword lists only the titles that hold it, once each. */
    @Test
    public void pagingAndKeywordSearch() {
        ListView list = (ListView) news.findViewById(R.id.listview_mea);
        // The footer is the adapter's last position. For a footer position, getView returns the
        // footer view itself, and the click on its first child asks for more.
        ViewGroup footerRow = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footerRow.getChildAt(0).performClick();
        // 12 is the full total, reached by one load-more after the first ten.
        assertTrue(AppRunner.loop(5000, () -> rows.getCount() == 12));
        // Once everything is loaded, the load-more control hides.
        assertEquals(View.GONE, footerRow.getChildAt(0).getVisibility());

        EditText box = (EditText) news.findViewById(R.id.et_search_mea);
        android.widget.ImageView search = (android.widget.ImageView) news.findViewById(R.id.iv_search_mea), back = (android.widget.ImageView) news.findViewById(R.id.iv_back_MEA);
        int[] s = new int[2], l = new int[2];
        search.getLocationInWindow(s);
        list.getLocationInWindow(l);
        // The search icon's bottom edge must not be below the list's top, which puts it in the
        // header above the rows.
        assertTrue(search.getDrawable() != null && back.getDrawable() != null && search.getHeight() > 0 && s[1] + search.getHeight() <= l[1]); // in the header, above the list
        box.setText("电缆");
        search.performClick();
        // A fixed 2000 ms wait with no condition. The count is checked only after the wait.
        AppRunner.loop(2000, () -> false);
        assertEquals(4, rows.getCount());
        // Every listed main title must contain the keyword.
        for (int i = 0; i < rows.getCount(); i++) assertTrue(rows.getmList().get(i).getInfoMaintitle().contains("电缆"));

        box.setText("不存在的资讯");
        news.findViewById(R.id.iv_search_mea).performClick();
        // A keyword with no match shows the no-search layout instead of rows.
        assertTrue(AppRunner.loop(5000, () -> news.findViewById(R.id.nosearch_mea_layout).getVisibility() == View.VISIBLE));
        news.findViewById(R.id.nosearch_mea_reLoad).performClick();
        // Reload drops the keyword search and shows the first page of ten again.
        assertTrue(AppRunner.loop(5000, () -> rows.getCount() == 10));
    }

    /** A search after one that found nothing still lists the new keyword's matches. */
    @Test
    public void searchAfterEmptySearchListsMatches() {
        EditText box = (EditText) news.findViewById(R.id.et_search_mea);
        box.setText("不存在的资讯");
        news.findViewById(R.id.iv_search_mea).performClick();
        // The empty result has to show before the second search, so the second one starts from
        // that state.
        assertTrue(AppRunner.loop(5000, () -> news.findViewById(R.id.nosearch_mea_layout).getVisibility() == View.VISIBLE));
        box.setText("电缆");
        news.findViewById(R.id.iv_search_mea).performClick();
        AppRunner.loop(2000, () -> false);
        // The second search lists the same four matches as a search made from the full list.
        assertEquals(4, rows.getCount());
    }
}
