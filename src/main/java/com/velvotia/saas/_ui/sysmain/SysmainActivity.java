/*
 * Hosts the app's main screen: a bottom tab bar that switches five fragments, plus the work that
 * runs around it, such as an app-version check, a cart-count badge, an unread-chat badge,
 * chat-server login and handling of the notification that launched it. onCreate wires everything
 * together: it registers broadcast receivers, builds the tab adapter, queues the version request,
 * reads push extras and starts the chat login. Network replies are handed to main-thread Handlers,
 * which update the dialogs and badges. Other screens steer this one by sending broadcasts that
 * switch tabs, show or hide the bar, or refresh the cart count; onDestroy unregisters those
 * receivers.
 */
package com.velvotia.saas._ui.sysmain;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.android.pushservice.PushManager;
import com.baidu.mobstat.StatService;
import com.bravavan.mmb_mtj_android_v1.StartServiceMMB;
import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.NetUtils;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.GuidanceActivity;
import com.velvotia.saas._ui.cart.CartFragment;
import com.velvotia.saas._ui.category.CategoryContent;
import com.velvotia.saas._ui.home.Home;
import com.velvotia.saas._ui.home.b2c.ProductDetails;
import com.velvotia.saas._ui.im.IMActivity;
import com.velvotia.saas._ui.im.domain.IMHelper;
import com.velvotia.saas._ui.p_center.P_Center_Main;
import com.velvotia.saas._ui.p_center.b2b.P_Center_B2B_Order_Detail;
import com.velvotia.saas._ui.p_center.b2c.P_Center_B2C_OrderDetail;
import com.velvotia.saas._ui.p_center.settings.More_UpgradeApp;
import com.velvotia.saas._ui.zhushou.ZhushouContent;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity_Sysmain;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.cart.CartCountResultBean;
import com.velvotia.saas.jbean.p_center.AppVersionRelease;
import com.velvotia.saas.jbean.p_center.AppVersionReturnBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.ui.cable.CableCallBack;
import com.velvotia.saas.ui.findpower.FindCableFragment;
import com.velvotia.saas.ui.view.CustomTipsDialog;
import com.velvotia.saas.utils.AppInfoUtil;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.DeviceUtil;
import com.velvotia.saas.utils.EaseChatUtil;
import com.velvotia.saas.utils.ExitUtils;
import com.velvotia.saas.utils.ExitUtils_Sysmain;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.SharedPrenfenceUtil;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.baidu_push.BaiduPushUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SysmainActivity extends RootbaseFragmentActivity_Sysmain implements EMEventListener, CableCallBack, SysmainCallBack {
    /**
     * Added to the chat manager in onCreate and removed in onDestroy, so it reacts to disconnects
     * for as long as this activity exists.
     */
    private MyConnectionListener connectionListener; //IM 连接的监听器
    /**
     * Tag of the tab that is selected now, updated by the adapter's extra listener; onKeyDown lets
     * Home.pop() take part in the back key only while this is "home".
     */
    private String mTagFlag = "home";
    private TextView footer_cart_msgcount_txt;
    private TextView unreadLabel;
    private List<Fragment> fragments;
    private int currentTabIndex;
    private mChangeBottomBarToHome mChangeBottomBarToHome;
    private mChangeBottomBarToCart mChangeBottomBarToCart;
    private mChangeBottomBarToPCenter mChangeBottomBarToPcenter;
    private mHideTabLinear mHideTabLinear;
    private mShowTabLinear mShowTabLinear;
    private mUpdateCartCount mUpdateCartCount;
    private toAssisstantReceiver mToAssistantReceiver;
    private toHome mToHomeReceiver;
    public static boolean mIsFromNotificationCallIm = false;
    private Home home;
    private LinearLayout tabLinear;
    /**
     * Last cart count received; values over 99 show as "99+".
     */
    private int enquiryCount;
    /**
     * Launch-intent marker read in onCreate and handled once in onWindowFocusChanged, which then
     * sets it to null.
     */
    private String notityType;
    private String pushType;
    private String orderNum;
    private String prtId;
    private String memberid;
    private SweetAlertDialog netWorkErrorDialog;
    private SweetAlertDialog updateDialog;
    /**
     * Set from the version reply and read again by onKeyDown to decide whether back must exit the
     * app while a forced update is shown.
     */
    private AppVersionRelease appVersion;
    private LocalReceiver mReceiver;
    private BroadcastReceiver internalDebugReceiver;
    /**
     * Static, so other code can ask through isCreated() whether an instance exists; true from
     * onCreate until onDestroy.
     */
    private static boolean mIsCreated = false;
    Sysmain_FragmentTabAdapter tabAdapter;
    private FrameLayout footer_home, footer_purchase, footer_pcenter;
    private FindCableFragment findCableFragment; //发现电缆页面
    /**
     * Time of the last back press that showed the "press again" toast; 0 means no earlier press.
     */
    private long exitTime = 0;
    // 获取最新版本号
    private Handler mHandler = new Handler() {
        // Runs on the main thread because the Handler is created during field setup of the
        // activity. updateDialog is only assigned near the end of onCreate, but a message queued
        // from onCreate's version request can only be handled after onCreate returns, so the
        // dialog is set by then. A null reply or a reply with no version does nothing.
        public void handleMessage(Message msg) {
            AppVersionReturnBean resultBean = (AppVersionReturnBean) msg.obj;
            if (null != resultBean && resultBean.getAppVersion() != null) {
                appVersion = resultBean.getAppVersion();
                // The dot-free copies built here and below are used only for the log line; the
                // real comparison uses isNewerVersion on the original strings.
                String newAppVersion = "";
                char[] newAppVersionChar = appVersion.getAppVersionNum().toCharArray();
                int length = newAppVersionChar.length;
                for (int i = 0; i < length; i++) {
                    if (!String.valueOf(newAppVersionChar[i]).equals(".")) {
                        newAppVersion += newAppVersionChar[i];
                    }
                }
                String oldAppVersion = "";
                char[] appVersionChar = AppInfoUtil
                        .getAppVersionName(getApplicationContext())
                        .toCharArray();
                int length_temp = appVersionChar.length;
                for (int i = 0; i < length_temp; i++) {
                    if (!String.valueOf(appVersionChar[i]).equals(".")) {
                        oldAppVersion += appVersionChar[i];
                    }
                }
                LogcatUtil.i("SysmainActivity ---- newAppVersion = " + newAppVersion + "  oldAppVersion = " + oldAppVersion);
                // Both versions are compared segment by segment as numbers, so "1.2.3" is older
                // than "1.2.4" and a missing segment counts as 0. Only a strictly larger server value
                // counts as new. Any character other than digits and dots makes parsing
                // throw here.
                if (isNewerVersion(appVersion.getAppVersionNum(), AppInfoUtil.getAppVersionName(getApplicationContext()))) {
                    LogcatUtil.i("有新版本");
                    MMBApplication.getInstance().appVersion = appVersion;
                    // A value of "1" means a forced update. Its confirm button opens the upgrade
                    // screen without dismissing the dialog, and the dialog cannot be cancelled by
                    // touch, so the user can only upgrade or exit.
                    if (appVersion.getUpdateRequire().equals("1")) { // 需要强制更新
                        updateDialog.setTitleText("版本更新")
                                .setContentText("检测到新版本需要更新")
                                .setConfirmText("查看")
                                .setCancelText("退出")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        startActivity(new Intent(SysmainActivity.this, More_UpgradeApp.class));
                                    }
                                })
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                        ExitUtils.getInstance().exit();
                                    }
                                })
                                .show();
                    } else {
                        // In the optional branch, both buttons dismiss the dialog, and confirm
                        // also opens the upgrade screen.
                        updateDialog.setTitleText("版本更新")
                                .setContentText("检测到新版本需要更新")
                                .setConfirmText("查看更新")
                                .setCancelText("下次再说")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(
                                            SweetAlertDialog sDialog) {
                                        startActivity(new Intent(SysmainActivity.this, More_UpgradeApp.class));
                                        sDialog.dismiss();
                                    }
                                })
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(
                                            SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                    }
                                })
                                .show();
                    }

                }
            }
        }
    };

    /**
     * Compares dotted version strings segment by segment. Example: "2.10" against "2.9" gives
     * segments 2 and 2, then 10 and 9, so it returns true, whereas a plain string comparison would
     * rank "2.10" lower. "1.2" against "1.2.0" treats the missing third segment as 0 and returns
     * false. Equal strings also return false.
     */
    private static boolean isNewerVersion(String newVersion, String oldVersion) {
        String[] newParts = newVersion.trim().split("\\.");
        String[] oldParts = oldVersion.trim().split("\\.");
        for (int i = 0; i < Math.max(newParts.length, oldParts.length); i++) {
            long n = i < newParts.length ? Long.parseLong(newParts[i].trim()) : 0;
            long o = i < oldParts.length ? Long.parseLong(oldParts[i].trim()) : 0;
            if (n != o) {
                return n > o;
            }
        }
        return false;
    }

    /**
     * Not calling super means the activity saves no view or fragment state, so a recreated
     * activity builds its tabs from scratch in onCreate instead of restoring old fragments.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    @Override
    public void messageRefresh() {
    }

    @Override
    public void onServiceConnected() {
        LogcatUtil.i("IM服务连接成功");
    }

    @Override
    public void onServiceDisconnected() {
    }

    // 购物车数量
    Handler mCartCountHandler = new Handler() {
        // Only what == 108, a successful count, changes the badge; other codes fall to default and
        // leave the badge as it was.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 108: // 购物车数量请求成功
                    CartCountResultBean resultBean = (CartCountResultBean) msg.obj;
                    enquiryCount = resultBean.getCartCount();
                    // Example: a count of 0 hides the badge, 42 shows "42" and 150 shows "99+".
                    // INVISIBLE keeps the badge's layout space.
                    if (enquiryCount <= 0) {
                        footer_cart_msgcount_txt.setVisibility(View.INVISIBLE);
                    } else {
                        footer_cart_msgcount_txt.setVisibility(View.VISIBLE);
                        if (enquiryCount > 99) {
                            footer_cart_msgcount_txt.setText("99+");
                        } else {
                            footer_cart_msgcount_txt.setText(enquiryCount + "");
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sysmain_content_frame);
        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("checkNetWorkState");
        registerReceiver(checkNetWorkStateReceiver, filter);
        // 添加IM 链接监听
        connectionListener = new MyConnectionListener();
        EMChatManager.getInstance().addConnectionListener(connectionListener);
        //判断网络状态
        checkNetWorkState(true);

        // 初始化IM 接收广播
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("fragment_login_point2");
        mReceiver = new LocalReceiver();
        LogcatUtil.i("dota", "====onResume===login--register=");
        BroadCastManager.getInstance().registerReceiver(getApplicationContext(), mReceiver, filter1);

        // Turns off the analytics library's automatic activity timing; manual page tracking is
        // left to onResume and onPause.
        MobclickAgent.openActivityDurationTrack(false);
        mIsCreated = true;

        // 第一次开启启动引导页
        String isFirst = SharedPrenfenceUtil.getInstance().getStringValue("acewill_isFirstOpen", "0");
        if ("0".equals(isFirst)) {
            startActivity(new Intent(this, GuidanceActivity.class));
            SharedPrenfenceUtil.getInstance().putStringValue("acewill_isFirstOpen", "1");
        }

        // initView must run before any receiver or handler fires, because they use the footer
        // views and badges it looks up.
        initView();
        // List order sets each fragment's position for the tab adapter: home, category, assistant
        // content, cart and personal center.
        fragments = new ArrayList<Fragment>();
        home = new Home();
        fragments.add(home);
        fragments.add(new CategoryContent());
        fragments.add(new ZhushouContent());
        fragments.add(new CartFragment(1));
        fragments.add(new P_Center_Main());
        tabLinear = (LinearLayout) findViewById(R.id.global_footer_layout);
        tabAdapter = new Sysmain_FragmentTabAdapter(this, fragments, R.id.tab_content, tabLinear);
        // Repaints every footer item each time the selected tab changes. Each child of the footer
        // layout must be a FrameLayout with a tag, an ImageView at index 0 and a TextView at index
        // 1; otherwise the casts fail.
        tabAdapter.setOnRgsExtraCheckedChangedListener(new Sysmain_FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public void OnRgsExtraCheckedChanged(String tag) {
                mTagFlag = tag;
                for (int i = 0; i < tabLinear.getChildCount(); i++) {
                    FrameLayout tabItem = (FrameLayout) tabLinear.getChildAt(i);
                    // The icon is looked up by name from the tag. For tag "home", the selected
                    // item gets drawable "sysmain_home_h" and the others get plain "sysmain_" plus
                    // their own tag.
                    if (tabItem.getTag().toString().equals(tag)) {
                        ((ImageView) tabItem.getChildAt(0)).setImageResource(getResources().getIdentifier(getPackageName() + ":" + "drawable/" + "sysmain_" + tabItem.getTag().toString() + "_h", null, null));
                        ((TextView) tabItem.getChildAt(1)).setTextColor(getResources().getColor(R.color.sysmain_bottom_tool_press));
                    } else {
                        ((ImageView) tabItem.getChildAt(0)).setImageResource(getResources().getIdentifier(getPackageName() + ":" + "drawable/" + "sysmain_" + tabItem.getTag().toString(), null, null));
                        ((TextView) tabItem.getChildAt(1)).setTextColor(getResources().getColor(R.color.sysmain_bottom_tool_unpress));

                    }
                }

            }
        });


        // 广播监听 切换页面
        IntentFilter toHomeFilter = new IntentFilter("sysmain_bottom_bar_to_home");
        mChangeBottomBarToHome = new mChangeBottomBarToHome();
        registerReceiver(mChangeBottomBarToHome, toHomeFilter);

        IntentFilter toPurchaseFilter = new IntentFilter("sysmain_bottom_bar_to_purchase");
        mChangeBottomBarToCart = new mChangeBottomBarToCart();
        registerReceiver(mChangeBottomBarToCart, toPurchaseFilter);

        IntentFilter toPCenterFilter = new IntentFilter("sysmain_bottom_bar_to_personal_center");
        mChangeBottomBarToPcenter = new mChangeBottomBarToPCenter();
        registerReceiver(mChangeBottomBarToPcenter, toPCenterFilter);

        IntentFilter updateCartCount = new IntentFilter("sysmain_bottom_bar_cart_count");
        mUpdateCartCount = new mUpdateCartCount();
        registerReceiver(mUpdateCartCount, updateCartCount);

        IntentFilter toHideFilter = new IntentFilter("sysmain_bottom_bar_hide");
        mHideTabLinear = new mHideTabLinear();
        registerReceiver(mHideTabLinear, toHideFilter);

        IntentFilter toShowFilter = new IntentFilter("sysmain_bottom_bar_show");
        mShowTabLinear = new mShowTabLinear();
        registerReceiver(mShowTabLinear, toShowFilter);

        IntentFilter toAssistant = new IntentFilter("com.velvotia.bravavan.cable_to_assistant");
        mToAssistantReceiver = new toAssisstantReceiver();
        registerReceiver(mToAssistantReceiver, toAssistant);

        IntentFilter homeFilter = new IntentFilter("com.velvotia.bravavan.assistant_to_home");
        mToHomeReceiver = new toHome();
        registerReceiver(mToHomeReceiver, homeFilter);

        // 获取最新版本号
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("deviceType", "0");
        paramsMap.put("appName", "saas");
        JsonBeanRequest<AppVersionReturnBean> userRequest = new JsonBeanRequest<AppVersionReturnBean>(
                InterfaceURL.appVersion, paramsMap,
                AppVersionReturnBean.class,
                new Response.Listener<AppVersionReturnBean>() {
                    @Override
                    public void onResponse(AppVersionReturnBean response) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = response;
                        mHandler.sendMessage(msg);
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }

                });
        addToRequestQueue(userRequest);

        // 接收Push 消息
        notityType = getIntent().getStringExtra("notity_type");
        if (null != notityType) {
            if (notityType.equals("notity_push")) {
                pushType = getIntent().getStringExtra("pushType");
                orderNum = getIntent().getStringExtra("orderNum");
                memberid = getIntent().getStringExtra("memberId");
                prtId = getIntent().getStringExtra("prtId");
            }
        }
        //百度推送初始化
        BaiduPushUtil bpu = new BaiduPushUtil(SysmainActivity.this);
        //如果接收推送开关打开就初始化，若是关闭就停止推送
        if (SharedPrenfenceUtil.getInstance().getBleanValue("receive_push", true)) {
            bpu.initPush();
        } else {
            PushManager.stopWork(this);
        }

        // 显示新版本更新Dialog
        updateDialog = new SweetAlertDialog(SysmainActivity.this, SweetAlertDialog.WARNING_TYPE);
        updateDialog.setCancelable(false);

        // Logs in as the member, or registers and logs in anonymously when there is no member id.
        loginIM(); //登录IM
        
    }



    /**
     * Caches the footer tabs and the two badges; receivers and handlers use these fields directly,
     * with no null check.
     */
    private void initView(){
        footer_home = (FrameLayout) findViewById(R.id.footer_home);
        footer_purchase = (FrameLayout) findViewById(R.id.footer_purchase);
        footer_pcenter = (FrameLayout) findViewById(R.id.footer_pcenter);
        footer_cart_msgcount_txt = (TextView) findViewById(R.id.footer_cart_msgcount_txt);
        unreadLabel = (TextView) findViewById(R.id.footer_im_msgcount_txt);
    }

    /*
     * 在发现电缆页面的分类订阅刷新
     */
    @Override
    public void refresh(int i) {
        if (findCableFragment != null) {
            findCableFragment.refresh(i);
        }
    }

    @Override
    public void close() {

    }

    /*
     * 该接口为CableCallBack接口的popupCallDialog方法
     * 为弹出拨打电话的Dialog
     * */
    @Override
    public void popupCallDialog() {
        // Builds a confirm dialog. The call button places the call only when a SIM card is found
        // and otherwise shows a toast; both buttons dismiss the dialog.
        CustomTipsDialog.Builder builder = new CustomTipsDialog.Builder(this);
        builder.setImg(R.drawable.call);
        builder.setMessage(getResources().getString(R.string.call_title1));
        builder.setTitle(getResources().getString(R.string.call_title));
        builder.setPositiveButton(getResources().getString(R.string.call), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (DeviceUtil.hasSimCard(SysmainActivity.this)) {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));

                } else {
                    TT.showShort(SysmainActivity.this, "SIM卡异常，请插入SIM卡");
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.call_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * IM 页面入口
     *
     * @param isFromNotification the is from notification
     */
    private void startIMActivity(boolean isFromNotification) {
        Intent intent = new Intent(this, IMActivity.class);
        intent.putExtra("userId", AppInfoUtil.getEasemobIMCode1());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_bottom_in, android.R.anim.fade_out);
    }

    @Override
    public void onDestroy() {
        // Cleared first so that isCreated() reports false as teardown starts.
        mIsCreated = false;
        if (mChangeBottomBarToHome != null) {
            unregisterReceiver(mChangeBottomBarToHome);
        }
        if (mChangeBottomBarToCart != null) {
            unregisterReceiver(mChangeBottomBarToCart);
        }
        if (mChangeBottomBarToPcenter != null) {
            unregisterReceiver(mChangeBottomBarToPcenter);
        }
        if (checkNetWorkStateReceiver != null) {
            unregisterReceiver(checkNetWorkStateReceiver);
        }

        if (mUpdateCartCount != null) {
            unregisterReceiver(mUpdateCartCount);
        }

        if (mToAssistantReceiver != null) {
            unregisterReceiver(mToAssistantReceiver);
        }

        if (mToHomeReceiver != null) {
            unregisterReceiver(mToHomeReceiver);
        }

        if (mHideTabLinear != null) {
            unregisterReceiver(mHideTabLinear);
        }

        if (mShowTabLinear != null) {
            unregisterReceiver(mShowTabLinear);
        }

        super.onDestroy();
        if (connectionListener != null) {
            EMChatManager.getInstance().removeConnectionListener(connectionListener);
        }

        // Wrapped so that a failure here, for example when this receiver was never registered,
        // cannot stop the local receiver below from being unregistered.
        try {
            unregisterReceiver(internalDebugReceiver);
        } catch (Exception e) {

        }
        BroadCastManager.getInstance().unregisterReceiver(getApplicationContext(), mReceiver);
    }

    public static boolean isCreated() {
        return mIsCreated;
    }


    /**
     * Focus is used as the signal that the activity is fully shown before it leaves for the chat
     * or push target. Clearing notityType afterwards makes this happen only once per launch, even
     * though focus changes many times.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && notityType != null) {
            if (notityType.equals("notity_call_im")) {
                startIMActivity(true);
            }
            if (notityType.equals("notity_push")) {
                startBaiDuPush();
            }
            notityType = null;
        }
    }

    /*
       Push消息
     */
    private void startBaiDuPush() {
        // Example routes: pushType "4" opens the B2C order detail and "3" the B2B one, both with
        // orderNum and memberId; "5" opens product details with prtId wrapped in a serializable
        // map under "paramsMap".
        if (null != pushType) {
            Intent intent = new Intent();
            if (pushType.equals("3") || pushType.equals("4")) {
                intent.putExtra("orderNum", orderNum);
                intent.putExtra("memberId", memberid);
                if (pushType.equals("4")) {
                    intent.setClass(SysmainActivity.this, P_Center_B2C_OrderDetail.class);
                } else if (pushType.equals("3")) {
                    intent.setClass(SysmainActivity.this, P_Center_B2B_Order_Detail.class);
                }
            } else if (pushType.equals("5")) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("prtId", prtId);
                if (params.size() > 0) {
                    SerializableMap myMap = new SerializableMap();
                    myMap.setMap(params);//将map数据添加到封装的myMap中
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("paramsMap", myMap);
                    intent.putExtras(bundle);
                }
                intent.setClass(SysmainActivity.this, ProductDetails.class);
            }
            // Any other pushType leaves the intent with no component, so nothing is started.
            if (intent.getComponent() != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * 普通商品购物车数量
     */
    private void getCartCount() {
        // Sends an empty parameter map. A result of "1" posts the count as message 108 to
        // mCartCountHandler; any other result posts message 109 with the server's message text.
        // Network errors are ignored.
        Map<String, String> params = new HashMap<String, String>();
        JsonBeanRequest<CartCountResultBean> userRequest = new JsonBeanRequest<CartCountResultBean>(
                InterfaceURL.cartCount, params,
                CartCountResultBean.class,
                new Response.Listener<CartCountResultBean>() {
                    @Override
                    public void onResponse(CartCountResultBean response) {
                        if ("1".equals(response.getResult())) {
                            Message msg = new Message();
                            msg.what = 108;
                            msg.obj = response;
                            mCartCountHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 109;
                            msg.obj = response.getMsg();
                            mCartCountHandler.sendMessage(msg);
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        addToRequestQueue(userRequest);
    }


    /*
      实现Fragmnet 之间的切换接口
     */
    class toHome extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Sysmain_FragmentTabAdapter.showThridPage(0);
        }
    }

    class toAssisstantReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Sysmain_FragmentTabAdapter.showThridPage(2);
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen: the analytics page resumes, and the cart badge and
        // unread badge refresh. The chat event listener for new and offline messages is registered
        // here and removed in onStop.
        super.onResume();
        MobclickAgent.onResume(this);
        getCartCount();
        updateUnreadLabel();
        IMHelper.getInstance().pushActivity(this);
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[]{
                EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage});
        //判断网络状态
        if (EMChatManager.getInstance() != null) {
            if (!EMChatManager.getInstance().isConnected() && NetUtils.hasNetwork(SysmainActivity.this)) {
            }
        } else {
            // 当前网络不可用，请检查网络设置
            Toast.makeText(this, getResources().getString(R.string.network_time_out), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    /**
     * 监听返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is handled, so a press is not counted twice.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            //判断提示版本对话框显示 如果有强制更新点击是会直接退出应用
            if (updateDialog.isShowing()) {
                // A forced update cannot be skipped with back: pressing back while its dialog is
                // shown exits the app.
                if (null != appVersion && appVersion.getUpdateRequire().equals("1")) {
                    updateDialog.dismiss();
                    ExitUtils.getInstance().exit();
                }
            }
            boolean isFlag = true;
            // On the home tab, Home.pop() returns whether the exit prompt may proceed; on other
            // tabs the prompt always proceeds.
            if (mTagFlag.equals("home")) {
                isFlag = home.pop();
            }
            if (isFlag) {
                // Two presses within 2000 ms exit. Example: a press at t = 0 shows the toast and
                // records the time, a press at 1500 ms exits, while a press at 2500 ms only shows
                // the toast again.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    TT.showShort(getApplicationContext(), getResources().getString(R.string.again_back));
                    exitTime = System.currentTimeMillis();
                } else {
                    //服务层
                    StartServiceMMB.onPageStartMMB(ApplicationGlobal._appUrl, SysmainActivity.this, getApplication(), "7", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid(), "", "", "", "2");
                    MobclickAgent.onKillProcess(this);
                    ExitUtils.getInstance().exit();
                    ExitUtils_Sysmain.getInstance().exit();
                }
            }
        }
        // Back is always consumed, so the default back action never finishes this activity; leaving goes
        // through the exit utilities only.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /*
     *判断网络连接状态广播监听器
     */
    private BroadcastReceiver checkNetWorkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetWorkState(false);
        }
    };

    /*
      判断网络连接状态
     */
    private void checkNetWorkState(boolean showDialog) {
        // Airplane mode is checked first and always shows a toast. With no network, the toast
        // appears only when showDialog is false. With a working network, the application requests
        // a token.
        boolean isNetWorkAvailable = AppUtil.isNetworkAvailable(SysmainActivity.this);
        if (AppUtil.isAirplaneModeOn(SysmainActivity.this)) {
            Toast.makeText(SysmainActivity.this, getResources().getString(R.string.network_time_out), Toast.LENGTH_SHORT).show();
        } else if (!isNetWorkAvailable) {
            if (!showDialog) {
                Toast.makeText(SysmainActivity.this, getResources().getString(R.string.network_time_out), Toast.LENGTH_SHORT).show();
            }
        } else { // 网络连接,请求token
            MMBApplication.getInstance().requestToken();
        }
    }

    /*
      网络连接错误提示框
     */
    private void showNetWorkError() {
        // Any dialog already showing is dismissed before a new one is built, so repeated calls
        // don't stack dialogs.
        if (null != netWorkErrorDialog) {
            if (netWorkErrorDialog.isShowing()) {
                netWorkErrorDialog.dismiss();
            }
        }

        netWorkErrorDialog = new SweetAlertDialog(SysmainActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("无网络")
                .setContentText("检测到您的手机未连接到网络")
                .setCancelText("　　取消　　")
                .setConfirmText("打开系统设置")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        Intent intent;
                        // On API levels above 10, this opens the general settings screen; older
                        // levels use an explicit component in the system settings package.
                        // NEW_TASK and EXCLUDE_FROM_RECENTS keep settings out of this app's task
                        // and the recents list.
                        if (Build.VERSION.SDK_INT > 10) {
                            intent = new Intent(
                                    android.provider.Settings.ACTION_SETTINGS);
                        } else {
                            intent = new Intent();
                            ComponentName component = new ComponentName(
                                    "com.android.settings",
                                    "com.android.settings.ApplicationSettings");
                            intent.setComponent(component);
                            intent.setAction("android.intent.action.VIEW");
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivity(intent);
                    }
                });
        netWorkErrorDialog.show();
    }

    /*
       登录IM 聊天服务器
     */
    public void loginIM() {
        // An empty member id means nobody is signed in, so an anonymous chat account is registered
        // first; otherwise the member account logs in directly.
        String name = SystemInfo.getInstance(SysmainActivity.this).getMemberid();
        if (name.equals("")) {
            registerStartIM();
        } else {
            startIM();
        }
    }
    private void startIM() {
        // The chat user name is a fixed prefix plus the member id.
        loginIMServer("velvotia_android_" + SystemInfo.getInstance(MMBApplication.getInstance()).getMemberid(), "<IM_PASSWORD>");
    }


    /**
     * The anonymous account name is the prefix plus the device id with dashes removed; for
     * example, a device id "ab-cd" gives the prefix followed by "abcd".
     */
    private void registerStartIM() {
        // 匿名登陆 用户名:  velvotia_android_ + imei
        final String imAccount = "velvotia_android_" + MMBApplication.getInstance().imei.replace("-", "");
        EaseChatUtil.register(imAccount, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The register callback switches to the UI thread before logging in or logging
                // errors.
                SysmainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loginIMServer(imAccount, "<IM_PASSWORD>");
                    }
                });
            }

            @Override
            public void onError(final int errorCode, final String message) {
                SysmainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (errorCode == -1001) {
                            LogcatUtil.i("IM", "网络不可用");
                        } else if (errorCode == -1015) {
                            LogcatUtil.i("IM", "用户已存在");
                            loginIMServer(imAccount, "<IM_PASSWORD>");
                        } else if (errorCode == -1021) {
                            LogcatUtil.i("IM", "无开放注册权限");
                        } else if (errorCode == -1025) {
                            LogcatUtil.i("IM", "用户名非法");
                        } else {
                            LogcatUtil.i("IM", "注册失败：" + message);
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * 会话登录IM服务器
     *
     * @param uname
     * @param pwd
     */
    private void loginIMServer(final String uname, final String pwd) {
        // Records an analytics event on each login attempt, before the result is known.
        StatService.onEvent(this, "10043", "10043");
        EMChatManager.getInstance().login(uname, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogcatUtil.i("IM登录成功 name = " + uname);
                // The name and password are stored in IMHelper only after a successful login, so
                // IMHelper does not get credentials that failed.
                IMHelper.getInstance().setCurrentUserName(uname);
                IMHelper.getInstance().setCurrentPassword(pwd);
                // A failure while loading conversations is caught, so the login stays recorded
                // even if history can't be loaded.
                try {
                    //加载所有的会话记录
                    EMChatManager.getInstance().loadAllConversations();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                LogcatUtil.e("IM登录失败 code = " + code + ", message = " + message);
                SysmainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        // Both events feed the notifier and then refresh the unread badge; other event types are
        // ignored.
        switch (event.getEvent()) {
            case EventNewMessage: // 普通消息
            {
                EMMessage message = (EMMessage) event.getData();
                //提示新消息
                IMHelper.getInstance().getNotifier().onNewMsg(message);
                refreshUIWithMessage();
                break;
            }
            case EventOfflineMessage: {
                List<EMMessage> messages = (List<EMMessage>) event.getData();
                IMHelper.getInstance().getNotifier().onNewMesg(messages);
                refreshUIWithMessage();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 刷新ui
     */
    private void refreshUIWithMessage() {
        // Posted to the UI thread because updateUnreadLabel changes a view and this may be called
        // from the chat event callback.
        runOnUiThread(new Runnable() {
            public void run() {
                updateUnreadLabel();
            }
        });
    }

    /**
     * 刷新未读消息数
     */
    public void updateUnreadLabel() {
        //设置IM消息数
        int count = getUnreadMsgCountTotal();
        // A total above zero shows the number, with no "99+" cap unlike the cart badge; zero hides
        // the badge while keeping its space.
        if (count > 0) {
            unreadLabel.setText(String.valueOf(count));
            unreadLabel.setVisibility(View.VISIBLE);
        } else {
            unreadLabel.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 获取未读消息数
     *
     * @return
     */
    public int getUnreadMsgCountTotal() {
        // The total comes from the chat manager across all conversations.
        return EMChatManager.getInstance().getUnreadMsgsCount();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with onResume: the activity leaves IMHelper's stack and stops getting chat events
        // while it is not visible.
        IMHelper.getInstance().popActivity(this);
        EMChatManager.getInstance().unregisterEventListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Both the removed-account and other-device codes log out and close any open chat screen;
     * other codes are only logged. The work is posted to the UI thread because it finishes an
     * activity.
     */
    public class MyConnectionListener implements EMConnectionListener {

        @Override
        public void onDisconnected(final int error) {
            SysmainActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (error == -1023) {
                        // 帐号已经被移除
                        IMHelper.getInstance().logout(true, null);
                        if (IMActivity.activityInstance != null) {
                            IMActivity.activityInstance.finish();
                        }

                    } else if (error == -1014) {
                        // 帐号在其他设备登录
                        IMHelper.getInstance().logout(true, null);
                        if (IMActivity.activityInstance != null) {
                            IMActivity.activityInstance.finish();
                        }
                    } else {
                        LogcatUtil.i("IM服务器连接失败");
                    }
                }
            });
        }

        @Override
        public void onConnected() {
            LogcatUtil.i("IM连接成功");
        }

    }

    /**
     * The three switch receivers simulate a tap on a footer tab, so the tab's own click handling
     * runs just as it would for a user tap.
     */
    class mChangeBottomBarToHome extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            footer_home.performClick();
        }
    }

    class mChangeBottomBarToCart extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            footer_purchase.performClick();
        }
    }

    class mChangeBottomBarToPCenter extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            footer_pcenter.performClick();
        }
    }

    /**
     * Lets another screen that changes the cart ask for a fresh count from the server.
     */
    class mUpdateCartCount extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getCartCount();
        }
    }

    class mHideTabLinear extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogcatUtil.i("接收到隐藏广播");
            // GONE removes the bar's space so the content can use the full height; the show
            // receiver restores it with VISIBLE.
            findViewById(R.id.global_footer_layout).setVisibility(View.GONE);
        }
    }

    class mShowTabLinear extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogcatUtil.i("接收到显示广播");
            findViewById(R.id.global_footer_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registered with BroadCastManager, not with the activity, and unregistered the same way in
     * onDestroy.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent data) {
            // Routes by the "code" extra: 1 starts the FindCableFragment class as an activity, 0
            // shows page 1, 2 shows page 2, and 3 or any other value shows page 0. A missing
            // "code" reads as 0 and shows page 1.
            if (data.getExtras().getInt("code", 0) == 1) {
                //findCable
                startActivity(new Intent(SysmainActivity.this, FindCableFragment.class));
            } else if (data.getExtras().getInt("code", 0) == 0) {
                Sysmain_FragmentTabAdapter.showThridPage(1);
            } else if (data.getExtras().getInt("code", 0) == 2) {
                Sysmain_FragmentTabAdapter.showThridPage(2);
            } else if (data.getExtras().getInt("code", 0)  == 3){
                Sysmain_FragmentTabAdapter.showThridPage(0);
            }else{
                Sysmain_FragmentTabAdapter.showThridPage(0);
            }
        }

    }
}
