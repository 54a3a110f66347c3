package com.velvotia.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotia.saas._ui.im.IMActivity;
import com.velvotia.saas._ui.im.domain.CableMessageEntity;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.ui.findpower.CableDetailsActivity;
import com.velvotia.saas.ui.findpower.FindCableFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ShopServer;

/** The cable finder's filters narrow the server's results; a result lists its suppliers, whose consult sends the cable card. */
@RunWith(RobolectricTestRunner.class)
public class CableFinderTest {
    @Before
    public void freshFilters() {
        ShopServer.ensureStarted();
        MMBApplication.setModelValue("");
        MMBApplication.setSpecificationValue("");
        MMBApplication.setProvince("");
        MMBApplication.setCity("");
        MMBApplication.setBrandList(new ArrayList<String>());
    }

    /** Model filter → the model's cables → a cable's suppliers → consult with the cable card. */
    @Test
    public void modelFilterNarrowsResultsThenSupplierConsultSendsCableCard() throws Exception {
        Activity finder = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), FindCableFragment.class));
        AppRunner.loop(2000, () -> rows(finder).size() > 0);
        assertEquals(Arrays.asList("YJV 3*95+1*50", "YJV 4*25", "VV 4*16", "BV 2.5", "BV 4", "BVR 1.5"), names(finder));

        AppRunner.tap(finder.findViewById(R.id.cable_model));
        AppRunner.loop(1500, () -> ((ViewGroup) finder.findViewById(R.id.model_layout)).getChildCount() > 0);
        ViewGroup tags = (ViewGroup) finder.findViewById(R.id.model_layout);
        assertEquals("YJV", ((TextView) tags.getChildAt(0)).getText().toString());
        tags.getChildAt(0).performClick();
        AppRunner.loop(2000, () -> rows(finder).size() == 2);
        assertEquals(Arrays.asList("YJV 3*95+1*50", "YJV 4*25"), names(finder));
        assertEquals("YJV", ((TextView) finder.findViewById(R.id.cable_model)).getText().toString());

        View row = shown(finder, 1);
        assertEquals("95.00", ((TextView) row.findViewById(R.id.money)).getText().toString());
        AppRunner.tap(row.findViewById(R.id.bt_price));
        Intent details = shadowOf(finder).getNextStartedActivity();
        assertEquals(CableDetailsActivity.class.getName(), details.getComponent().getClassName());
        Activity suppliers = AppRunner.start(details);
        ListView list = (ListView) suppliers.findViewById(R.id.cable_recyclerview);
        AppRunner.loop(2000, () -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        View offer = null;
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View v = AppRunner.row(list, i);
            TextView maker = (TextView) v.findViewById(R.id.manufactor);
            if (maker != null && "熊猫电缆上海仓".equals(maker.getText().toString())) offer = v;
        }
        assertEquals("定制", ((TextView) offer.findViewById(R.id.bt)).getText().toString());
        AppRunner.tap(offer.findViewById(R.id.bt));
        Intent consult = shadowOf(suppliers).getNextStartedActivity();
        assertEquals(IMActivity.class.getName(), consult.getComponent().getClassName());
        assertTrue(((CableMessageEntity) consult.getSerializableExtra("cableInfo")).getDesc().contains("熊猫电缆上海仓"));
        AppRunner.tap(finder.findViewById(R.id.im_back));
        assertTrue(finder.isFinishing());
    }

    /** Brand and region (from the wheels) narrow the results on the server, none left offers the assistant; tapping a chosen filter's button resets it. */
    @Test
    public void brandAndRegionNarrowAndAChosenFilterResets() throws Exception {
        Activity finder = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), FindCableFragment.class));
        AppRunner.loop(2000, () -> rows(finder).size() > 0);
        MMBApplication.setBrandList(new ArrayList<>(Arrays.asList("熊猫")));
        ((FindCableFragment) finder).refresh(3);
        AppRunner.loop(2000, () -> rows(finder).size() == 3);
        assertEquals("熊猫", ((TextView) finder.findViewById(R.id.cable_brand)).getText().toString());
        assertEquals(Arrays.asList("YJV 4*25", "VV 4*16", "BVR 1.5"), names(finder));

        // the region as the wheels give it: the fourth province (江苏省) and its first city (南京市); 熊猫 has nothing there
        TextView region = (TextView) finder.findViewById(R.id.cable_more);
        assertEquals("地区", region.getText().toString());
        region.performClick(); // the first tap opens the region and price page
        assertEquals(5, ((android.support.v4.view.ViewPager) finder.findViewById(R.id.cable_viewpager)).getCurrentItem());
        AppRunner.loop(300, () -> false);
        AppRunner.tap(finder.findViewById(R.id.more_local_txt));
        for (int i = 0; i < 3; i++) AuthTest.tapNext((com.aigestudio.wheelpicker.WheelPicker) finder.findViewById(R.id.wheel_province));
        AppRunner.loop(300, () -> false);
        AppRunner.tap(finder.findViewById(R.id.two_ok_wheel));
        assertEquals("江苏省南京市", ((TextView) finder.findViewById(R.id.more_local_txt)).getText().toString());
        View result = ((android.support.v4.app.FragmentActivity) finder).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.velvotia.saas.ui.findpower.FindCableResultFragment).findFirst().get().getView(); // the wheels' page holds one too
        // (waits without binding rows: binding the last row asks for the next page)
        assertTrue(AppRunner.loop(5000, () -> result.findViewById(R.id.model_not_found_layout).getVisibility() == View.VISIBLE));
        assertEquals(0, rows(finder).size());
        MMBApplication.setModelValue("BV");
        ((FindCableFragment) finder).refresh(1);
        AppRunner.loop(2000, () -> rows(finder).isEmpty());
        AppRunner.tap(result.findViewById(R.id.model_not_found_assistant));
        AppRunner.loop(300, () -> false);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.velvotia.bravavan.cable_to_assistant".equals(i.getAction())));
        assertTrue(finder.isFinishing()); // the finder closes once the main screen shows the assistant

        MMBApplication.setBrandList(new ArrayList<String>());
        AppRunner.tap(finder.findViewById(R.id.cable_model));
        assertEquals("", MMBApplication.getModelValue());
        AppRunner.loop(2000, () -> rows(finder).size() == 3);
        assertEquals(Arrays.asList("YJV 3*95+1*50", "YJV 4*25", "BV 4"), names(finder)); // the offers in 江苏省南京市

        // with no region chosen, a price alone leaves the region tab's label
        MMBApplication.setProvince("");
        MMBApplication.setCity("");
        android.widget.EditText from = (android.widget.EditText) finder.findViewById(R.id.more_price_start_edt);
        from.setText("100");
        from.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        assertEquals("地区", ((TextView) finder.findViewById(R.id.cable_more)).getText().toString());
        MMBApplication.setPriceRange("");
    }

    /** The old finder (by Intent) hosts the same pages against the same routes. */
    @Test
    public void oldFinderShowsTheServerResults() throws Exception {
        Activity finder = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), com.velvotia.saas.ui.cable.FindCableActivity.class));
        AppRunner.loop(2000, () -> rows(finder).size() > 0);
        assertEquals(6, rows(finder).size());
    }

    /** With no cable categories to pick, the category wheel's 确定 picks none. */
    @Test
    public void categoryOkWithNoCategories() throws Exception {
        com.google.gson.JsonElement categories = ShopServer.seed.remove("categories");
        try {
            ShopServer.seed.add("categories", new com.google.gson.JsonArray());
            Activity finder = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), com.velvotia.saas.ui.cable.FindCableActivity.class));
            AppRunner.loop(2000, () -> rows(finder).size() > 0);
            AppRunner.tap(finder.findViewById(R.id.cable_classfy));
            AppRunner.loop(300, () -> false);
            AppRunner.tap(finder.findViewById(R.id.ok_wheel));
            assertEquals("", MMBApplication.getClassfyId());
        } finally {
            ShopServer.seed.add("categories", categories);
        }
    }

    /** A brand chosen on an earlier visit still narrows the results when the finder opens again. */
    @Test
    public void reopenedFinderKeepsTheChosenBrand() throws Exception {
        MMBApplication.setBrandList(new ArrayList<>(Arrays.asList("熊猫")));
        Activity finder = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), FindCableFragment.class));
        AppRunner.loop(2000, () -> rows(finder).size() > 0);
        assertEquals("熊猫", ((TextView) finder.findViewById(R.id.cable_brand)).getText().toString());
        assertEquals(Arrays.asList("YJV 4*25", "VV 4*16", "BVR 1.5"), names(finder));
    }

    /** Past the last row the next page comes back empty, and the list ends with its no-more-data footer. */
    @Test
    public void resultListEndsWithTheNoDataFooter() throws Exception {
        Activity finder = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), FindCableFragment.class));
        AppRunner.loop(2000, () -> rows(finder).size() > 0);
        RecyclerView list = (RecyclerView) finder.findViewById(R.id.cable_recyclerview);
        AppRunner.loop(2000, () -> list.getAdapter().getItemCount() > 6); // binding the last row asked for page 2
        assertEquals(6, rows(finder).size());
        assertEquals(7, list.getAdapter().getItemCount());
    }

    /** The result rows, bound as the list binds them. */
    /** The k-th result row as the list shows it, scrolled into the window. */
    private static View shown(Activity finder, int k) {
        RecyclerView list = (RecyclerView) finder.findViewById(R.id.cable_recyclerview);
        int i = -1;
        for (int n = k; n >= 0; ) if (list.getAdapter().getItemViewType(++i) == 0) n--;
        int at = i;
        list.scrollToPosition(at);
        AppRunner.loop(2000, () -> list.findViewHolderForAdapterPosition(at) != null);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    private static List<View> rows(Activity finder) {
        RecyclerView list = (RecyclerView) finder.findViewById(R.id.cable_recyclerview);
        List<View> out = new ArrayList<>();
        RecyclerView.Adapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            if (a.getItemViewType(i) != 0) continue;
            RecyclerView.ViewHolder h = a.createViewHolder(list, 0);
            a.bindViewHolder(h, i);
            out.add(h.itemView);
        }
        return out;
    }

    private static List<String> names(Activity finder) {
        List<String> out = new ArrayList<>();
        for (View r : rows(finder))
            out.add(((TextView) r.findViewById(R.id.name)).getText() + " " + ((TextView) r.findViewById(R.id.length)).getText());
        return out;
    }
}
