/*
 * Robolectric tests drive the Cart screen against the shared server state S. Each test seeds a
 * member's cart lines in S before the screen loads, taps through the screen, and reads S back to
 * confirm that each edit reached the server. openCart signs a member in, seeds the lines, builds
 * the activity and waits for the list. row finds a line's child row in the expandable list, and
 * text and withText read or find views. Each test uses its own member id, so its lines stay out of
 * the other tests' carts.
 */
package com.velvotia.saas;

import static com.velvotia.saas.AppRunner.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.velvotia.saas._ui.cart.Cart;
import com.velvotia.saas._ui.cart.Clearing;
import com.velvotia.saas._ui.cart.ClearingFight;
import com.velvotia.saas._ui.p_center.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.ShopServer;
import stubserver.State;

/** The cart screen against the stand-in server's cart; its selection rules. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * The lists returned by S.list(S.carts, member) are the ones the server answers from, so
     * adding or clearing entries here changes what the app gets on its next request.
     */
    static final State S = ShopServer.state;

    /** Opens the Cart screen (as a product page's cart icon does) once the member's lines are on the server. */
    static Activity openCart(String member, Map<String, Object>... lines) {
        // The phone is "1391300" plus the member id's hash reduced to four zero-padded digits, so
        // each member always gets the same 11-digit number; a hash of 42 gives 13913000042.
        AppRunner.signIn(RuntimeEnvironment.getApplication(), member, "1391300" + String.format("%04d", Math.abs(member.hashCode()) % 10000));
        // Lines go in after sign-in and before the activity is built, so the screen's first cart
        // request already sees them.
        for (Map<String, Object> l : lines) S.list(S.carts, member).add(l);
        Activity a = Robolectric.buildActivity(Cart.class, new Intent(RuntimeEnvironment.getApplication(), Cart.class)).setup().get();
        ExpandableListView list = (ExpandableListView) a.findViewById(R.id.cart_list);
        // The flat count holds group headers plus expanded child rows, so waiting for more rows
        // than seeded lines gives the lines time to show under their shop header; the assertion
        // fails if that takes longer than 5 s.
        assertTrue(AppRunner.loop(5000, () -> list.getExpandableListAdapter() != null && list.getCount() > lines.length));
        return a;
    }

    /** The k-th line's row as the list shows it, scrolled to the top of the list as a finger would. */
    static View row(Activity a, int k) {
        ExpandableListView list = (ExpandableListView) a.findViewById(R.id.cart_list);
        // Walks flat positions and skips group headers; k is compared before it is decremented, so
        // with a header at 0 and lines at 1 and 2, row(a, 1) passes p = 1 (k becomes 0) and
        // returns p = 2.
        for (int p = 0; p < list.getCount(); p++)
            if (ExpandableListView.getPackedPositionType(list.getExpandableListPosition(p)) == ExpandableListView.PACKED_POSITION_TYPE_CHILD && k-- == 0)
                return AppRunner.row(list, p);
        // Reached when the list has fewer than k + 1 child rows.
        throw new AssertionError("no row");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void cartShowsLinesAndEditsGoToTheServer() {
        Activity a = openCart("m13c", map("itemId", 13001, "skuId", "100101", "num", 2), map("itemId", 13002, "skuId", "100901", "num", 1));
        // The list's own texts are joined with those of the second line's row, taken through
        // row(), so both product names are found wherever the list lays that row out.
        List<String> texts = new java.util.ArrayList<>(AppRunner.texts(a.findViewById(R.id.cart_list)));
        texts.addAll(AppRunner.texts(row(a, 1)));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("电工电气旗舰店", "远东 BV2.5平方 单芯铜线 100米", "欧普 LED球泡 E27 9W")));
        // 392.90 is 2 × 189.00 for the first line plus 1 × 14.90 for the second.
        assertEquals("392.90", text(a, R.id.cart_total));

        // quantity through the number dialog
        AppRunner.tap(row(a, 0).findViewById(R.id.cart_goods_num));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.cart_num_dialog_amount)).setText("3");
        AppRunner.tap(d.findViewById(R.id.cart_num_dialog_confirm));
        // Compares against the Integer 3, because map stored the starting quantity as the Integer
        // 2.
        assertTrue(AppRunner.loop(3000, () -> S.list(S.carts, "m13c").get(0).get("num").equals(3)));
        // One more unit at 189.00: 392.90 + 189.00 = 581.90, read only after the server holds num
        // 3.
        assertEquals("581.90", text(a, R.id.cart_total));

        // follow, then delete the second line
        AppRunner.tap(row(a, 1).findViewById(R.id.ll_jiesuan));
        // The follow tap on the second row must add a favourite whose prtId is "1009".
        assertTrue(AppRunner.loop(3000, () -> S.list(S.favourites, "m13c").stream().anyMatch(f -> "1009".equals(f.get("prtId")))));
        AppRunner.tap(row(a, 1).findViewById(R.id.ll_delete));
        // Waits for the server to drop the line before checking that the list no longer shows it.
        assertTrue(AppRunner.loop(3000, () -> S.list(S.carts, "m13c").size() == 1));
        assertTrue(AppRunner.loop(3000, () -> !AppRunner.texts(a.findViewById(R.id.cart_list)).contains("欧普 LED球泡 E27 9W")));

        // checkout with the selected line
        AppRunner.tap(a.findViewById(R.id.cart_clearing));
        // getNextStartedActivity consumes the recorded intent, so a second call would return the
        // next one.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Clearing.class.getName(), next.getComponent().getClassName());
        // Only item 13001 is left, and it is selected, so it alone goes as cartIds; isCart is "0"
        // here and "1" for the group-buy checkout further down.
        assertEquals("13001", next.getStringExtra("cartIds"));
        assertEquals("0", next.getStringExtra("isCart"));
    }

    /** A line of a product sold from 10 metres: the number dialog offers 10 up to the stock and takes no less. */
    @Test
    public void aLineGoesNoLowerThanItsProductsLeastQuantity() {
        // Seeded at 10 so the dialog opens on a quantity inside the range.
        Activity a = openCart("m13m", map("itemId", 13801, "skuId", "100501", "num", 10));
        AppRunner.tap(row(a, 0).findViewById(R.id.cart_goods_num));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("可购买数量范围:10-3000", ((TextView) d.findViewById(R.id.cart_num_dialog_tips)).getText().toString());
        ((EditText) d.findViewById(R.id.cart_num_dialog_amount)).setText("5");
        // Below the minimum, both confirm and minus are disabled, so no quantity under 10 can be
        // sent.
        assertTrue(!d.findViewById(R.id.cart_num_dialog_confirm).isEnabled() && !d.findViewById(R.id.cart_num_dialog_reduce).isEnabled());
    }

    /** A delete that the server refuses (the line left the cart elsewhere) closes the wait and says why. */
    @Test
    public void aRefusedDeleteClosesTheWaitAndSaysWhy() {
        Activity a = openCart("m13r", map("itemId", 13901, "skuId", "100101", "num", 1));
        // Emptying the server's list after loading leaves the row on screen while the server no
        // longer has that line.
        S.list(S.carts, "m13r").clear();
        AppRunner.tap(row(a, 0).findViewById(R.id.ll_delete));
        assertTrue(AppRunner.loop(3000, () -> "购物车中没有该商品".equals(ShadowToast.getTextOfLatestToast())));
        // The latest dialog is the wait opened by the delete; the refusal must dismiss it.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    /** A delete's answer that is on its way when the cart is left (as a tab switch replaces it) is dropped, not run on the gone page. */
    @Test
    public void leavingTheCartAsADeleteAnswersDoesNotCrash() throws Exception {
        Activity a = openCart("m13l", map("itemId", 13951, "skuId", "100101", "num", 1));
        android.support.v4.app.Fragment cart = ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Reads the fragment's private mHandler by reflection, so renaming that field breaks this
        // test.
        java.lang.reflect.Field f = cart.getClass().getDeclaredField("mHandler");
        f.setAccessible(true);
        android.os.Handler h = (android.os.Handler) f.get(cart);
        AppRunner.tap(row(a, 0).findViewById(R.id.ll_delete));
        // Pumps the main looper by hand, one task at a time, until message 114 is queued, and
        // sleeps 10 ms when the looper is idle so the background request can answer; after 5 s the
        // next assertion fails.
        long end = System.currentTimeMillis() + 5000;
        while (!h.hasMessages(114) && System.currentTimeMillis() < end) { // the answer arrives; its reload is queued
            if (!shadowOf(android.os.Looper.getMainLooper()).isIdle()) shadowOf(android.os.Looper.getMainLooper()).runOneTask();
            else Thread.sleep(10);
        }
        assertTrue(h.hasMessages(114));
        ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().beginTransaction().remove(cart).commitNow();
        // Running the queue now delivers the reload after the removal; the test passes only if
        // that throws nothing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(S.list(S.carts, "m13l").isEmpty());
    }

    /** The view under v showing exactly the text t, or null. */
    static View withText(View v, String t) {
        // Depth-first, returning the first match in child order, with a view checked before its
        // children.
        if (v instanceof TextView && t.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View hit = withText(((android.view.ViewGroup) v).getChildAt(i), t);
            if (hit != null) return hit;
        }
        return null;
    }

    @Test
    public void groupBuyAndNormalLinesAreSettledApartAndTheTabBadgeFollows() throws Exception {
        // An empty member id makes the app treat the user as a visitor.
        com.velvotia.saas.base.SystemInfo.getInstance(RuntimeEnvironment.getApplication()).setMemberid(""); // a visitor
        Activity v = Robolectric.buildActivity(Cart.class, new Intent(RuntimeEnvironment.getApplication(), Cart.class)).setup().get();
        AppRunner.tap(v.findViewById(R.id.cart_clearing)); // a visitor is asked to log in first
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v.getString(R.string.login)).performClick();
        assertEquals(Login.class.getName(), shadowOf(v).getNextStartedActivity().getComponent().getClassName());

        // salesActId makes the first line a group-buy line; the second is a normal line.
        Activity a = openCart("m13g", map("itemId", 13701, "skuId", "100201", "num", 2, "salesActId", "501"), map("itemId", 13702, "skuId", "100101", "num", 1));
        assertEquals("100.00", text(a, R.id.cart_total)); // group-buy lines start chosen: deposit 50 × 2
        AppRunner.tap(row(a, 1).findViewById(R.id.cart_child_checkbox));
        // The condition never holds, so this waits the full 300 ms with the main looper running,
        // letting the checkbox change reach the total.
        AppRunner.loop(300, () -> false);
        assertEquals("289.00", text(a, R.id.cart_total)); // + 189.00
        AppRunner.tap(a.findViewById(R.id.cart_clearing));
        // Group-buy and normal lines chosen together block checkout with a toast, and no screen
        // starts.
        assertEquals("拼单商品和普通商品不能同时购买哦～～～", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        // Unticking the normal line leaves only the group-buy line, which goes to ClearingFight
        // with isCart "1".
        AppRunner.tap(row(a, 1).findViewById(R.id.cart_child_checkbox));
        AppRunner.loop(300, () -> false);
        AppRunner.tap(a.findViewById(R.id.cart_clearing));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ClearingFight.class.getName(), next.getComponent().getClassName());
        assertEquals("13701", next.getStringExtra("cartIds"));
        assertEquals("1", next.getStringExtra("isCart"));

        Activity main = AppRunner.start(new Intent(a, com.velvotia.saas._ui.sysmain.SysmainActivity.class));
        ((android.view.ViewGroup) main.findViewById(R.id.global_footer_layout)).getChildAt(3).performClick();
        // The badge counts lines, not units: two lines holding 2 and 1 units show "2".
        assertTrue(AppRunner.loop(3000, () -> "2".equals(text(main, R.id.footer_cart_msgcount_txt))));
        assertTrue(AppRunner.loop(3000, () -> main.findViewById(R.id.ll_delete) != null && main.findViewById(R.id.ll_delete).isShown()));
        // Deleting the first shown line brings both the badge and the server's list down to one.
        AppRunner.tap(main.findViewById(R.id.ll_delete));
        assertTrue(AppRunner.loop(3000, () -> "1".equals(text(main, R.id.footer_cart_msgcount_txt))));
        assertEquals(1, S.list(S.carts, "m13g").size());
    }
}
