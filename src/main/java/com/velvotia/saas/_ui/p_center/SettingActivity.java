/*
 * Runs the personal-center settings screen: cache size and clearing, logout, shipping addresses,
 * verification, password change, feedback and an update check. onCreate binds the views through
 * ButterKnife and reads the verification status from the launching intent. It also starts a
 * request for verification details, whose reply a Handler stores in resultBean for later use by
 * the verification row. Every row click first checks for a logged-in member id and goes to Login
 * when it is empty. The update check and the verification fetch both queue requests through
 * addToRequestQueue and hand their replies to Handlers by message code. Logout also registers and
 * logs into the IM service with a device-based account.
 */
package com.velvotia.saas._ui.p_center;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.im.domain.IMHelper;
import com.velvotia.saas._ui.p_center.account.P_Center_ModifyPassword;
import com.velvotia.saas._ui.p_center.address.ReceiveAddress;
import com.velvotia.saas._ui.p_center.addv.AddVActivity;
import com.velvotia.saas._ui.p_center.addv.activity.AuthingUnPassedActivity;
import com.velvotia.saas._ui.p_center.settings.More_FeedBack;
import com.velvotia.saas._ui.p_center.settings.More_UpgradeApp;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.jbean.AddVBean;
import com.velvotia.saas.jbean.p_center.AppVersionRelease;
import com.velvotia.saas.jbean.p_center.AppVersionReturnBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.ui.view.CustomTipsDialog;
import com.velvotia.saas.utils.AppInfoUtil;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.DataCleanManager;
import com.velvotia.saas.utils.EaseChatUtil;
import com.velvotia.saas.utils.ExitUtils;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SharedPrenfenceUtil;
import com.velvotia.saas.utils.TT;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心-设置页面
 */
public class SettingActivity extends AppCompatActivity {

    /**
     * The nine fields below are filled by SettingActivity$$ViewInjector during ButterKnife.inject
     * and set back to null by ButterKnife.reset in onDestroy, so they are usable only between
     * those two calls.
     */
    @InjectView(R.id.ll_more_settings_cache)
    LinearLayout ll_more_settings_cache;// 清除缓存

    @InjectView(R.id.tv_cache)
    TextView tv_cache; // 缓存大小显示

    @InjectView(R.id.ll_change_password)
    LinearLayout ll_ChangePassword; // 修改登录密码

    /**
     * Logout row; clicking it opens the logout confirmation dialog.
     */
    @InjectView(R.id.ll_information_out)
    LinearLayout ll_out;

    @InjectView(R.id.ll_information_order_address)
    LinearLayout ll_OrderAddress; // 收货地址管理

    @InjectView(R.id.ll_addv)
    LinearLayout ll_addv; // 自由认证中心

    @InjectView(R.id.ll_more_linear_feedback)
    LinearLayout ll_MoreLinearFeedback; // 意见反馈

    @InjectView(R.id.ll_update)
    LinearLayout ll_update; // 版本更新

    /**
     * Shows "V" plus the installed version name, set once in onCreate.
     */
    @InjectView(R.id.tv_version)
    TextView tv_version;

    private int status; // 认证状态 0-没认证 1-未审核 2-审核成功 3-审核失败

    /**
     * Verification details from getAddvInfo. This stays null until mAddvHandler receives a reply,
     * and after a network error, because the error listener does nothing.
     */
    private AddVBean resultBean;
    /**
     * Set by mHandler from the update reply, and copied into MMBApplication when it is newer than
     * the installed version.
     */
    private AppVersionRelease appVersion; // 最新版本信息
    /**
     * Created once in onCreate and reused by every update check. Because it is not cancelable, the
     * back key cannot close it.
     */
    private SweetAlertDialog updateDialog;
    /**
     * A new builder replaces this one each time the logout or clear-cache dialog opens.
     */
    private CustomTipsDialog.Builder builder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shezhi);

        // Must run right after setContentView and before any use of tv_version or tv_cache,
        // because it fills those fields from the layout.
        ButterKnife.inject(this);

        intToolbar();

        // The request is asynchronous, so resultBean is filled some time after onCreate has
        // returned.
        getAddvInfo();

        // Read from the launching intent, with 0 when the key is absent. 0 matches no branch of
        // the verification click, so that row then does nothing.
        status = getIntent().getExtras().getInt("status", 0);
        updateDialog = new SweetAlertDialog(SettingActivity.this, SweetAlertDialog.WARNING_TYPE);
        updateDialog.setCancelable(false);

        // 获取当前app的版本
        String appVersionChar = AppInfoUtil.getAppVersionName(getApplicationContext());
        // For example, version name "2.0.9" is shown as "V2.0.9".
        tv_version.setText("V" + appVersionChar);

        try {
            // On an exception the stack trace is printed and tv_cache keeps whatever text the
            // layout gave it.
            tv_cache.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the toolbar's back arrow to finish this activity.
     */
    private void intToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingActivity.this.finish();
            }
        });
    }

    /**
     * Both reply codes store the response the same way: 108 when the result is "1" and 109 for any
     * other result. So resultBean always holds the latest reply, whatever its result.
     */
    Handler mAddvHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 108:
                    resultBean = (AddVBean) msg.obj;
                    break;
                case 109:
                    resultBean = (AddVBean) msg.obj;
                    break;
            }
        }
    };

    /**
     * Sends an empty parameter map to the verification info URL. The reply is handed to
     * mAddvHandler with what 108 or 109, depending on whether getResult() is "1".
     */
    private void getAddvInfo() {
        String url = InterfaceURL.addvinfo;
        Map<String, String> params = new HashMap<String, String>();
        JsonBeanRequest<AddVBean> userRequest = new JsonBeanRequest<AddVBean>(url, params,
                AddVBean.class, new Response.Listener<AddVBean>() {
            @Override
            public void onResponse(AddVBean response) {
                // Putting the constant first makes this false, rather than throwing, when
                // getResult() is null.
                if ("1".equals(response.getResult())) {
                    //成功
                    Message msg = new Message();
                    msg.what = 108;
                    msg.obj = response;
                    mAddvHandler.sendMessage(msg);
                } else {
                    //失败
                    Message msg = new Message();
                    msg.what = 109;
                    msg.obj = response;
                    mAddvHandler.sendMessage(msg);
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
            }

        });
        addToRequestQueue(userRequest);
    }

    /**
     * Queues the request in the application-wide queue, tagged with this class's full name.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        MMBApplication.getInstance().addToRequestQueue(req, getClass().getName());
    }

    /**
     * The injector binds this method to seven rows; tv_cache and tv_version have no click handler.
     */
    @OnClick({R.id.ll_information_order_address, R.id.ll_information_out, R.id.ll_more_settings_cache,
            R.id.ll_change_password, R.id.ll_more_linear_feedback, R.id.ll_addv, R.id.ll_update})
    public void onClick(View view) {
        // 判断用户是否已经登陆
        if (SystemInfo.getInstance(SettingActivity.this).getMemberid().equals("")) {
            startActivity(new Intent(SettingActivity.this, Login.class));
        } else {
            Intent intent;
            switch (view.getId()) {
                case R.id.ll_information_out:
                    // 退出登陆
                    builder = new CustomTipsDialog.Builder(SettingActivity.this);
                    builder.setMessage(getResources().getString(R.string.logout_msg));
                    builder.setTitle(getResources().getString(R.string.logout_title));
                    builder.setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The member id is cleared first, so any later click on this screen
                            // sees the user as logged out.
                            SystemInfo.getInstance(SettingActivity.this).setMemberid("");

                            // 清空用户信息
                            AppUtil.clearUserInfo();

                            dialog.dismiss();
                            // 账户切换后，重新注册一个IM账号
                            EMChatManager.getInstance().logout();
                            registerStartIM();

                            Intent intent = new Intent();
                            intent.setAction("fragment_login");
                            intent.setFlags(10 * 12); // 注销退出 120
                            LogcatUtil.i("===========9991");
                            // Screens listening for the "fragment_login" action learn of the
                            // logout through this broadcast before Login opens.
                            BroadCastManager.getInstance().sendBroadCast(getApplicationContext(), intent);

                            startActivity(new Intent(SettingActivity.this, Login.class));
                            finish();
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.call_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    break;
                case R.id.ll_information_order_address:// 收货地址
                    Intent intentAddress = new Intent(this, ReceiveAddress.class);
                    // Request code 10 is also used for password change. onActivityResult finishes
                    // this screen when either one returns result code 10.
                    startActivityForResult(intentAddress, 10);
                    break;
                case R.id.ll_addv: // 自由认证
                    try {
                        // Status 1 is pending review, 2 approved and 3 rejected; 0 or any other
                        // value falls through, and nothing opens.
                        if (status == 1) { // 待审核
                            intent = new Intent();
                            intent.setClass(this, AuthingUnPassedActivity.class);
                            // With request code 20, onActivityResult finishes this screen whenever
                            // this activity returns, whatever its result.
                            startActivityForResult(intent, 20);
                        } else if (status == 2) { // 审核通过
                            intent = new Intent();
                            // If getAddvInfo has not answered yet, resultBean is null and this
                            // call throws. The catch below then ends the click without opening
                            // anything.
                            intent.putExtra("username", resultBean.getLoginName());
                            intent.putExtra("name", resultBean.getPresenter());
                            intent.putExtra("url1", resultBean.getfCardFilePath());
                            intent.putExtra("url2", resultBean.getbCardFilePath());
                            intent.putExtra("url3", resultBean.getcLicFilePath());
                            intent.setClass(this, ShowAddVActivity.class);
                            startActivity(intent);
                        } else if (status == 3) { // 被驳回，重新认证
                            intent = new Intent();
                            intent.setClass(this, AddVActivity.class);
                            startActivityForResult(intent, 20);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.ll_change_password: //修改登录密码
                    intent = new Intent();
                    intent.setClass(this, P_Center_ModifyPassword.class);
                    startActivityForResult(intent, 10);
                    break;
                case R.id.ll_more_linear_feedback: // 意见反馈
                    intent = new Intent();
                    intent.setClass(this, More_FeedBack.class);
                    startActivity(intent);
                    break;
                case R.id.ll_more_settings_cache: // 清除缓存
                    // Records an analytics event before asking the user to confirm.
                    StatService.onEvent(this, "10045", "10045");
                    builder = new CustomTipsDialog.Builder(SettingActivity.this);
                    builder.setMessage(getResources().getString(R.string.clear_store_msg));
                    builder.setTitle(getResources().getString(R.string.clear_store_title));
                    builder.setPositiveButton(getResources().getString(R.string.clear_positive), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The cache is cleared twice: once on this background thread and once
                            // right here on the UI thread. The size read next therefore reflects
                            // the clear done here.
                            new ThreadController().start();
                            DataCleanManager.clearAllCache(getApplicationContext());
                            try {
                                tv_cache.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            dialog.dismiss();
                            Toast.makeText(SettingActivity.this, getResources().getString(R.string.clear_success), Toast.LENGTH_LONG).show();

                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.call_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.create().show();
                    break;
                case R.id.ll_update: // 版本更新

                    Map<String, String> paramsMap = new HashMap<String, String>();
                    // Asks the update URL for the latest release, with deviceType "0" and appName
                    // "saas". The reply goes to mHandler as what 1; a network error is ignored, so
                    // no message appears.
                    paramsMap.put("deviceType", "0");
                    paramsMap.put("appName", "saas");
                    JsonBeanRequest<AppVersionReturnBean> userRequest = new JsonBeanRequest<AppVersionReturnBean>(
                            InterfaceURL.appVersion, paramsMap, AppVersionReturnBean.class, new Response.Listener<AppVersionReturnBean>() {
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
                    break;
            }
        }
    }

    /**
     * Handles the update reply. It does nothing when the body or its appVersion is null. It shows
     * the update dialog when the server version is newer, and otherwise a short "no update" toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    AppVersionReturnBean r = (AppVersionReturnBean) msg.obj;
                    if (r != null && r.getAppVersion() != null) {
                        appVersion = r.getAppVersion();

                        // 新版本版本号
                        String newAppVersion = "";
                        // Builds dot-free copies of both version strings for the log line below;
                        // for example, "2.1.0" becomes "210".
                        char[] newAppVersionChar = appVersion.getAppVersionNum().toCharArray();
                        for (char c : newAppVersionChar) {
                            if (String.valueOf(c).equals("."))
                                continue;

                            newAppVersion += String.valueOf(c);
                        }

                        // 当前版本
                        String oldAppVersion = "";
                        char[] appVersionChar = AppInfoUtil.getAppVersionName(getApplicationContext()).toCharArray();
                        for (char c : appVersionChar) {
                            if (String.valueOf(c).equals("."))
                                continue;

                            oldAppVersion += String.valueOf(c);
                        }

                        LogcatUtil.i("SysmainActivity ---- newAppVersion = "
                                + newAppVersion + "  oldAppVersion = " + oldAppVersion);

                        // The dot-separated components are compared one by one as numbers.
                        // For example, server "2.1.0" against local "2.0.9" differs first at 1 > 0,
                        // so the update dialog shows. Both strings must hold only digits
                        // and dots, because Long.parseLong throws on anything else.
                        if (isNewerVersion(appVersion.getAppVersionNum(),
                                AppInfoUtil.getAppVersionName(getApplicationContext()))) {
                            Logger.e("有新版本");
                            // Keeps the newer release in the application object, where it stays
                            // after this screen closes.
                            MMBApplication.getInstance().appVersion = appVersion;

                            // An updateRequire of "1" means a forced update: confirm opens
                            // More_UpgradeApp without closing the non-cancelable dialog, and
                            // cancel exits the app through ExitUtils. Any other value gives an
                            // optional update whose cancel just closes the dialog.
                            if (appVersion.getUpdateRequire().equals("1")) { // 强制升级
                                updateDialog.setTitleText("版本更新")
                                        .setContentText("检测到新版本需要更新")
                                        .setConfirmText("查看")
                                        .setCancelText("退出")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                startActivity(new Intent(SettingActivity.this, More_UpgradeApp.class));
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
                            } else { // 普通升级
                                updateDialog.setTitleText("版本更新")
                                        .setContentText("检测到新版本需要更新")
                                        .setConfirmText("查看更新")
                                        .setCancelText("下次再说")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                startActivity(new Intent(SettingActivity.this, More_UpgradeApp.class));
                                                sDialog.dismiss();
                                            }
                                        })
                                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        } else {
                            TT.showShort(SettingActivity.this, "暂无更新！");
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Compares the dot-separated parts as numbers from left to right, counting a missing or empty
     * part as 0, and returns at the first difference; equal versions give false. For example,
     * "1.10" against "1.9" returns true because 10 > 9, and "1.2" against "1.2.0" returns false
     * because the missing third part counts as 0.
     */
    private static boolean isNewerVersion(String newVersion, String oldVersion) {
        String[] n = newVersion.split("\\.");
        String[] o = oldVersion.split("\\.");
        for (int i = 0; i < Math.max(n.length, o.length); i++) {
            long a = i < n.length && n[i].length() > 0 ? Long.parseLong(n[i]) : 0;
            long b = i < o.length && o[i].length() > 0 ? Long.parseLong(o[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 20 comes from the verification screens, and this screen finishes on any
        // result from them. Code 10 comes from the address or password screens, which finish this
        // one only on result code 10.
        if (requestCode == 20) {
            finish();
        }

        // 收货地址
        if (requestCode == 10 && resultCode == 10) {
            finish();
        }
    }

    /**
     * Clears the cache off the UI thread, then sleeps five seconds before ending. An
     * InterruptedException from the sleep is only printed.
     */
    class ThreadController extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                DataCleanManager.clearAllCache(getApplicationContext());//清除缓存
                sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册IM账号
     */
    private void registerStartIM() {
        // The account is the fixed prefix plus the IMEI with dashes removed. For example, "12-34"
        // gives "velvotia_android_1234", so the same device always yields the same account.
        final String imAccount = "velvotia_android_" + MMBApplication.getInstance().imei.replace("-", "");//手机imei号这个id
        // On success the new account is logged in. On error code -1015, which is logged as "user
        // already exists", it is logged in too. Other errors are only logged. Both callbacks
        // switch to the UI thread through runOnUiThread before acting.
        EaseChatUtil.register(imAccount, new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 注册成功登陆
                        loginIMServer(imAccount, "IM_PASSWORD_PLACEHOLDER");
                    }
                });
            }

            @Override
            public void onError(final int code, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == -1001) {
                            LogcatUtil.i("网络不可用");
                        } else if (code == -1015) {
                            LogcatUtil.i("用户已存在");
                            loginIMServer(imAccount, "IM_PASSWORD_PLACEHOLDER");
                        } else if (code == -1021) {
                            LogcatUtil.i("无开放注册权限");
                        } else if (code == -1025) {
                            LogcatUtil.i("用户名非法");
                        } else {
                            LogcatUtil.i("注册失败：" + message);
                        }
                    }
                });
            }

            @Override
            public void onProgress(int arg0, String arg1) {

            }
        });
    }

    /**
     * 登陆IM账号
     */
    private void loginIMServer(final String uname, final String pwd) {
        // On success, stores the name and password in IMHelper and then loads all conversations,
        // printing any exception. Unlike onError, the success path does not post to the UI thread.
        // A failure is only logged.
        EMChatManager.getInstance().login(uname, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                Logger.e("IM登录成功 name = " + uname);

                // 设置当前的用户名和密码
                IMHelper.getInstance().setCurrentUserName(uname);
                IMHelper.getInstance().setCurrentPassword(pwd);

                // 加载信息
                try {
                    EMChatManager.getInstance().loadAllConversations();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            /**
             * 回调函数 登录失败
             *
             */
            @Override
            public void onError(final int arg0, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogcatUtil.e("IM登录失败 code = " + arg0 + ", message = " + message);
                    }
                });
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the "receive_push" preference to true whenever this screen is destroyed.
        SharedPrenfenceUtil.getInstance().putBooleanValue("receive_push", true);
        // Nulls the injected view fields through the injector's reset, after which they must not
        // be used.
        ButterKnife.reset(this);
    }
}
