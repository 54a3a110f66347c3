package com.velvotia.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.velvotia.saas._ui.WelcomeActivity;
import com.velvotia.saas._ui.im.IMActivity;
import com.velvotia.saas._ui.im.domain.OrderMessageEntity;
import com.velvotia.saas._ui.sysmain.SysmainActivity;
import com.velvotia.saas.utils.AppInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.ShopServer;

/** Consult entries open the chat with its card first, messages stay in the conversation; the hotline dials. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /** The personal centre's consult entry opens the chat; a typed message shows, an empty one is refused, reopening shows the conversation. */
    @Test
    public void consultOpensChatWhereTypedMessagesStay() throws Exception {
        AppRunner.signIn(RuntimeEnvironment.getApplication(), "m17a", "13900170001"); // before the main screen, which signs the member in to the chat
        SysmainActivity main = AppRunner.main(null);
        ((ViewGroup) main.findViewById(R.id.global_footer_layout)).getChildAt(4).performClick();
        AppRunner.loop(1500, () -> false);
        main.findViewById(R.id.ll_more_linear_hotline).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(IMActivity.class.getName(), open.getComponent().getClassName());

        Activity chat = AppRunner.start(open);
        send(chat, "请问BV2.5有现货吗");
        send(chat, "   ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(1, messages(chat).size());
        chat.finish();
        Activity again = AppRunner.start(open);
        assertEquals(java.util.Arrays.asList("请问BV2.5有现货吗"), messages(again));
    }

    /** A visitor's conversation stays the visitor's once a member signs in; a reply from the service reaches the member through the listener that the main screen registers (unread count) and shows in the open chat. */
    @Test
    public void conversationsArePerUserAndAServiceReplyArrives() throws Exception {
        ShopServer.ensureStarted();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), IMActivity.class).putExtra("userId", AppInfoUtil.getEasemobIMCode1());
        AppRunner.main(null); // a visitor: the main screen signs the device's visitor account in to the chat
        AppRunner.loop(1500, () -> false);
        send(AppRunner.start(open), "游客的提问");
        AppRunner.signIn(RuntimeEnvironment.getApplication(), "m17c", "13900170003");
        SysmainActivity main = AppRunner.main(null);
        Activity chat = AppRunner.start(open);
        assertEquals(0, messages(chat).size());
        EMChatManager.getInstance().receiveMessage(AppInfoUtil.getEasemobIMCode1(), "您好，BV2.5有现货");
        AppRunner.loop(200, () -> false);
        assertEquals("1", ((TextView) main.findViewById(R.id.footer_im_msgcount_txt)).getText().toString());
        assertEquals(java.util.Arrays.asList("您好，BV2.5有现货"), messages(chat)); // the open chat shows it without reopening
    }

    /** An order card opens the conversation before anything typed; the hotline's confirm dials the number the code gives. */
    @Test
    public void cardGoesFirstAndHotlineDials() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent card = new Intent(app, IMActivity.class).putExtra("imGroup", 1).putExtra("userId", "kefu-card")
                .putExtra("prtInfo", new OrderMessageEntity("订单号：A1001", "电工电气旗舰店", "", ""));
        Activity chat = AppRunner.start(card);
        send(chat, "什么时候发货");
        List<String> rows = messages(chat);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("订单号：A1001\n电工电气旗舰店"));
        assertEquals("什么时候发货", rows.get(1));

        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
        SysmainActivity main = AppRunner.main(null);
        ((ViewGroup) main.findViewById(R.id.global_footer_layout)).getChildAt(4).performClick();
        AppRunner.loop(1000, () -> false);
        main.findViewById(R.id.ll_customerservice).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.call));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        AppRunner.loop(300, () -> false);
        com.velvotia.saas.base.SystemInfo.getInstance(main).setMemberid(""); // a visitor: log in first, or consult straight away
        main.findViewById(R.id.ll_more_linear_hotline).performClick();
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(InquiryTest.find(ask, "去登录") != null);
        assertTrue(click(ask, "直接咨询"));
        assertEquals(IMActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A chat notification (BaseService's notity_call_im) goes through the splash to the main screen, which opens the chat. */
    @Test
    public void chatNotificationOpensChat() throws Exception {
        ShopServer.ensureStarted();
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class).putExtra("notity_type", "notity_call_im");
        Activity welcome = AppRunner.start(tap);
        Intent[] next = {null};
        AppRunner.loop(10000, () -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals("notity_call_im", next[0].getStringExtra("notity_type"));
        SysmainActivity main = AppRunner.main(next[0]);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(IMActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(AppInfoUtil.getEasemobIMCode1(), chat.getStringExtra("userId"));
    }

    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.im_input)).setText(text);
        chat.findViewById(R.id.im_send).performClick();
        AppRunner.loop(300, () -> false);
    }

    /** The texts of the conversation's messages, oldest first. */
    private static List<String> messages(Activity chat) {
        ListView list = (ListView) chat.findViewById(R.id.im_list);
        List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.im_item_text)).getText().toString());
        return rows;
    }

    /** Clicks the view under root whose text is text. */
    static boolean click(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (click(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }
}
