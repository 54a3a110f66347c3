/*
 * Personal-information screen that shows two strings passed in by the caller and offers logout and
 * a link to the address list. onCreate puts the "user1" and "user2" extras into the username and
 * phone rows. Confirming logout clears the stored member id and user info, logs out of the chat
 * SDK and re-registers a device-based chat account through registerStartIM. It then broadcasts
 * "fragment_login", opens Login and finishes. registerStartIM and loginIMServer chain through
 * callbacks: a successful registration, or the one error code treated like it, leads to a login
 * with the same account.
 */
package com.velvotia.saas._ui.p_center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.im.domain.IMHelper;
import com.velvotia.saas._ui.p_center.Login;
import com.velvotia.saas._ui.p_center.address.ReceiveAddress;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.EaseChatUtil;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SharedPrenfenceUtil;

/**
 * 功能描述:  我的页面,个人信息
 */
public class InformationActivity extends RootbaseFragmentActivity {

    @InjectView(R.id.header_back)
    LinearLayout headerBack;
    @InjectView(R.id.ll_information_out)
    LinearLayout ll_out;
    @InjectView(R.id.tv_information_username)
    TextView tv_Username;
    @InjectView(R.id.ll_information_username)
    LinearLayout ll_Username;
    @InjectView(R.id.tv_information_phone)
    TextView tv_Phone;
    @InjectView(R.id.ll_information_phone)
    LinearLayout ll_Phone;
    @InjectView(R.id.tv_information_email)
    TextView tv_Email;
    @InjectView(R.id.ll_information_email)
    LinearLayout ll_Email;
    @InjectView(R.id.ll_information_order_address)
    LinearLayout ll_OrderAddress;

    /**
     * Raw extras from the starting intent; either is null if the caller did not supply it, and
     * setText then shows empty text.
     */
    private String userName1;
    private String userName2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        userName1 = intent.getStringExtra("user1");
        userName2 = intent.getStringExtra("user2");
        tv_Username.setText(userName1);
        tv_Phone.setText(userName2);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick({R.id.header_back, R.id.ll_information_out, R.id.ll_information_username, R.id.ll_information_phone, R.id.ll_information_email, R.id.ll_information_order_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.ll_information_out:
                // Nothing is cleared until the dialog's confirm button is pressed.
                new SweetAlertDialog(InformationActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("退出登录")
                        .setContentText("是否确定退出登录？")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Local login state is cleared before the chat logout and
                                // re-registration, so the later steps run as a logged-out user.
                                SystemInfo.getInstance(InformationActivity.this).setMemberid("");
                                AppUtil.clearUserInfo();
                                ll_out.setVisibility(View.GONE);
                                sDialog.dismiss();
                                EMChatManager.getInstance().logout();
                                // registerStartIM returns immediately; registration and login
                                // complete later in its callbacks, independent of the finish
                                // below.
                                registerStartIM();
                                Intent intent = new Intent();
                                intent.setAction("fragment_login");
                                intent.setFlags(120);
                                LogcatUtil.i("===========9991");
                                // This broadcast goes through BroadCastManager with the
                                // application context rather than this activity.
                                BroadCastManager.getInstance().sendBroadCast(getApplicationContext(), intent);
                                startActivity(new Intent(InformationActivity.this, Login.class));
                                finish();
                            }
                        }).show();
                break;
            // The username, phone and email rows only show a toast; the address row is the only
            // one that opens another screen.
            case R.id.ll_information_username:
                Toast.makeText(this, "暂无点击", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_information_phone:
                Toast.makeText(this, "暂无点击", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_information_email:
                Toast.makeText(this, "暂无点击", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_information_order_address:
                // ReceiveAddress is started without extras, and this screen stays open underneath
                // it.
                startActivity(new Intent(this, ReceiveAddress.class));
                break;
        }
    }

    /**
     * 注册IM
     */
    private void registerStartIM() {
        // The IM account is a fixed prefix plus the imei with hyphens removed, so one device
        // always maps to the same account. For example, imei "ab-12" gives "velvotia_android_ab12".
        final String imAccount = "velvotia_android_" + MMBApplication.getInstance().imei.replace("-", "");
        // Both callbacks wrap their work in runOnUiThread, so the follow-up login is started from
        // the UI thread.
        EaseChatUtil.register(imAccount, new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loginIMServer(imAccount, "<im_password>");
                    }
                });
            }

            @Override
            public void onError(final int code, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Of the listed codes, only -1015 still leads to loginIMServer; every
                        // other code, including unlisted ones, only logs.
                        if (code == -1001) {
                            LogcatUtil.e("网络不可用");
                        } else if (code == -1015) {
                            LogcatUtil.e("用户已存在");
                            loginIMServer(imAccount, "<im_password>");
                        } else if (code == -1021) {
                            LogcatUtil.e("无开放注册权限");
                        } else if (code == -1025) {
                            LogcatUtil.e("用户名非法");
                        } else {
                            LogcatUtil.e("注册失败：" + message);
                        }
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * On success, the name and password are stored in IMHelper and the conversations are then
     * loaded. A failure while loading is caught and printed so that it does not escape the
     * callback.
     */
    private void loginIMServer(final String uname, final String pwd) {
        EMChatManager.getInstance().login(uname, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                //保存用户信息
                LogcatUtil.i("IM登录成功 name = " + uname);
                IMHelper.getInstance().setCurrentUserName(uname);
                IMHelper.getInstance().setCurrentPassword(pwd);
                try {
                    //加载所有会话
                    EMChatManager.getInstance().loadAllConversations();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onProgress(int pro, String status) {

            }

            @Override
            public void onError(final int code, final String message) {
                // Only the error path switches to the UI thread; onSuccess makes its IMHelper
                // calls on whatever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogcatUtil.e("IM登录失败 code = " + code + ", message = " + message);
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The "receive_push" flag is set to true each time this screen is destroyed, whether or
        // not the user logged out.
        SharedPrenfenceUtil.getInstance().putBooleanValue("receive_push", true);
        ButterKnife.reset(this);
    }
}
