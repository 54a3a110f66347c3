/*
 * Launches the app into SysmainActivity, signs member m1 in and seeds ShopServer with that
 * member's cart, orders and enquiry. It then taps each footer tab from last to first, checking
 * which fragment fills tab_content, the texts it shows and the badge counts. It then fetches the
 * home WebView's page with the member's token to find the app's links. Finally it picks the second
 * first-level category and checks the second-level entries.
 */
package com.velvotia.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotia.saas._ui.cart.CartFragment;
import com.velvotia.saas._ui.category.CategoryContent;
import com.velvotia.saas._ui.home.Html5;
import com.velvotia.saas._ui.p_center.P_Center_Main;
import com.velvotia.saas._ui.sysmain.SysmainActivity;
import com.velvotia.saas._ui.zhushou.ZhushouContent;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Scanner;

import stubserver.ShopServer;
import stubserver.State;

import static com.velvotia.saas.AppRunner.map;

/** The launcher reaches the main screen, and each footer tab shows its page with the stand-in server's content. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchReachesMainScreenAndEachTabShowsServerContent() throws Exception {
        // AppRunner.launch goes from the launcher to the main screen.
        FragmentActivity a = (FragmentActivity) AppRunner.launch();
        assertTrue(a instanceof SysmainActivity);
        // a member signed in on the app's token, with one cart line, two unpaid orders and an enquiry under review
        State s = ShopServer.state;
        SystemInfo info = SystemInfo.getInstance(a);
        // Signing in happens after launch; the seeds below go to the same member's lists.
        AppRunner.signIn(a, "m1", "13800000001");
        // One cart line with a quantity of 2; the cart badge later counts lines, so it reads "1",
        // not "2".
        s.list(s.carts, "m1").add(map("itemId", 1, "skuId", "100101", "num", 2));
        s.list(s.orders, "m1").add(map("status", "1"));
        s.list(s.orders, "m1").add(map("status", "1"));
        s.list(s.inquiries, "m1").add(map("status", "1"));

        ViewGroup footer = (ViewGroup) a.findViewById(R.id.global_footer_layout);
        // pages and shows run in parallel by footer position; an empty row checks only the
        // fragment type.
        Class<?>[] pages = {Html5.class, CategoryContent.class, ZhushouContent.class, CartFragment.class, P_Center_Main.class};
        String[][] shows = {{}, {"电线电缆", "照明灯具", "欧普", "远东"}, {"在线发布求购需求"}, {"电工电气旗舰店", "远东 BV2.5平方 单芯铜线 100米"}, {}};
        // One footer child for each page, so footer index i maps to pages[i].
        assertEquals(pages.length, footer.getChildCount());
        for (int i = pages.length - 1; i >= 0; i--) {
            footer.getChildAt(i).performClick();
            // The condition never holds, so each tab gets the full 1500 ms to load.
            AppRunner.loop(1500, () -> false);
            // The fragment now filling the tab container is the one the tapped tab put there.
            Fragment shown = a.getSupportFragmentManager().findFragmentById(R.id.tab_content);
            assertTrue(pages[i].getSimpleName() + " shown", pages[i].isInstance(shown));
            List<String> texts = AppRunner.texts(shown.getView());
            for (String t : shows[i]) assertTrue(t + " in " + texts, texts.contains(t));
            // The personal centre tab shows order counts: "2", as many as the seeded orders, and
            // "1", as many as the seeded enquiries.
            if (i == 4) {
                assertEquals("2", text(a, R.id.footer_cart_msgcount_txt1));
                assertEquals("1", text(a, R.id.tv_wait));
            }
        }
        assertEquals("1", text(a, R.id.footer_cart_msgcount_txt));

        WebView web = (WebView) a.findViewById(R.id.home_webView);
        String url = shadowOf(web).getLastLoadedUrl();
        // The home tab loads its page from appUrl4.
        assertEquals(ApplicationGlobal.appUrl4 + "home/index.html", url);
        URLConnection c = new URL(url).openConnection();
        // The token header makes the page render for the signed-in member, so the cart link reads
        // "购物车(1)".
        c.setRequestProperty("token", info.getToken());
        String page = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        for (String link : new String[]{"velvotia://product?prtId=1001", "velvotia://classify?categoryName=", "velvotia://search", "velvotia://cart\">购物车(1)"})
            assertTrue(link, page.contains(link));

        // Back to the category tab, index 1, after the loop ended on the home tab.
        footer.getChildAt(1).performClick();
        AppRunner.loop(1500, () -> false);
        ListView lev1 = (ListView) a.findViewById(R.id.category_lev1_listview);
        // The view comes from the adapter, so position 1 can be clicked without the list's layout.
        lev1.performItemClick(lev1.getAdapter().getView(1, null, lev1), 1, 1);
        AppRunner.loop(1500, () -> false);
        List<String> texts = AppRunner.texts(a.findViewById(R.id.group_category_listview2));
        // The second first-level category lists both cable types and models among its second-level
        // entries.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("电力电缆", "布电线", "YJV", "BVR")));
    }

    private static String text(FragmentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
