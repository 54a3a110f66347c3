package com.velvotia.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.velvotia.saas._ui.cart.CartFragment;
import com.velvotia.saas._ui.category.CategoryContent;
import com.velvotia.saas._ui.home.Html5;
import com.velvotia.saas._ui.p_center.P_Center_Main;
import com.velvotia.saas._ui.sysmain.SysmainActivity;
import com.velvotia.saas._ui.zhushou.ZhushouContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the launcher reaches the main screen, and each footer tab shows its page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchReachesMainScreenWithFiveTabs() throws Exception {
        FragmentActivity a = (FragmentActivity) AppRunner.launch();
        assertTrue(a instanceof SysmainActivity);
        ViewGroup footer = (ViewGroup) a.findViewById(R.id.global_footer_layout);
        Class<?>[] pages = {Html5.class, CategoryContent.class, ZhushouContent.class, CartFragment.class, P_Center_Main.class};
        assertEquals(pages.length, footer.getChildCount());
        for (int i = pages.length - 1; i >= 0; i--) {
            footer.getChildAt(i).performClick();
            AppRunner.loop(1500, () -> false);
            Fragment shown = a.getSupportFragmentManager().findFragmentById(R.id.tab_content);
            assertTrue(pages[i].getSimpleName() + " shown", pages[i].isInstance(shown));
        }
    }
}
