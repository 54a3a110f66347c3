/*
 * Second step of password recovery: it reads the SsoMember passed under "UserInfo", shows the
 * phone number masked, asks the server to send an SMS code, and then blocks further requests with
 * a 60 second countdown. It opens FindPassword_LastStep only when the typed code equals the code
 * returned in the send response. Volley callbacks and the Timer thread never touch views
 * themselves. Instead they post Message codes to mHandler, which handles them on the main thread:
 * 3 sent, 4 failed, 7 hotline prompt, 115 network error, 5 tick, 6 countdown over. mTimer,
 * mTimerTask and currentTime are shared by startTimer, stopTimer and the timer thread.
 */
package com.velvotia.saas._ui.p_center.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.jbean.p_center.SsoMember;
import com.velvotia.saas.jbean.p_center.VerificationCodeResultBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.TT;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

//找回密码-发送短信验证码
public class FindPassword_SecondStep extends RootbaseFragmentActivity implements View.OnClickListener {
    @InjectView(R.id.findPassword_getAuthCode)
    TextView findPassword_getAuthCode;  //获取短信验证码
    @InjectView(R.id.more_hotline_layout_tel)
    LinearLayout more_hotline_layout_tel;
    @InjectView(R.id.show_phone_layout)
    LinearLayout show_phone_layout;
    @InjectView(R.id.no_phone_layout)
    LinearLayout no_phone_layout;
    @InjectView(R.id.valMobile)
    TextView getMobile;                 //显示手机号
    @InjectView(R.id.findPassword_secondStep)
    Button secondStep;                  //第二步
    @InjectView(R.id.findpassword_authCode)
    EditText findpassword_authCode;     //短信验证码
    private String mobile;              //手机号
    private String memberId;            //会员ID
    private String authCode;            //短信验证码
    private Timer mTimer;               //计时器
    private TimerTask mTimerTask = null;//倒计时任务
    /**
     * currentTime starts equal to time and is decremented before each post, so the first tick
     * shows 59. stopTimer puts it back to time.
     */
    private int time = 60, currentTime = time;   //倒计时时间60s
    private SsoMember ssoMember;                 //会员信息
    /**
     * Dialed from the hotline row dialog. The server-triggered dialog for result "2" builds its
     * own tel: URI instead of using this field.
     */
    private String callNum = "400-000-0000"; //400电话

    /**
     * The body is empty and super is not called, so nothing is written to outState for this
     * activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.findpassword_secondstep);
        setHeaderName("找回密码", this, true);
        ButterKnife.inject(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("findpassword_second_step_finish_broad");
        // The receiver unregisters itself when it fires, which is why onDestroy has to tolerate a
        // second unregister.
        registerReceiver(exitReceiver, intentFilter);
        //第一步传递的会员信息，有手机号则显示手机号码，否则提示绑定手机号码
        ssoMember = (SsoMember) getIntent().getSerializableExtra("UserInfo");
        LogcatUtil.i("----ssoMember==" + ssoMember);
        // ssoMember and its member id must be non-null here, otherwise these calls throw a
        // NullPointerException and the screen never shows.
        mobile = ssoMember.getPhone();
        memberId = ssoMember.getMemberId().toString();
        if (mobile == null || mobile.equals("")) {
            no_phone_layout.setVisibility(View.VISIBLE);
            show_phone_layout.setVisibility(View.GONE);
        } else {
            findPassword_getAuthCode.setVisibility(View.VISIBLE);
            //设置手机显示中间4位****显示
            String mobileStr1 = mobile.substring(0, 3);
            String mobileStr3 = mobile.substring(7, mobile.length());
            String mobileStr2 = "****";
            String mobileStr = mobileStr1 + mobileStr2 + mobileStr3;
            getMobile.setText(mobileStr);
        }
        secondStep.setOnClickListener(this);
        findPassword_getAuthCode.setOnClickListener(this);
        more_hotline_layout_tel.setOnClickListener(this);
        //获得验证码
        findPassword_getAuthCode.setText("获取验证码");
        //验证码输入情况
        findpassword_authCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The next-step button is enabled only while exactly 6 characters are entered. Any
                // other length, including an empty field, disables it.
                secondStep.setEnabled(s.length() == 6);
            }
        });
    }

    //获取验证码
    private void getAuthCode(String mobile) {
        // Disables the next step at once. The text watcher enables it again only when the field
        // content changes to 6 characters. The response result chooses the message: "1" sends 3
        // with the whole bean, "2" sends 7 with the server text, and anything else sends 4.
        StatService.onEvent(this, "10006", "10006");
        secondStep.setEnabled(false);
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", mobile);
        String url = InterfaceURL.findPassword_sendvCode;

        JsonBeanRequest<VerificationCodeResultBean> userRequest = new JsonBeanRequest<VerificationCodeResultBean>(
                url, params, VerificationCodeResultBean.class,
                new Response.Listener<VerificationCodeResultBean>() {
                    @Override
                    public void onResponse(VerificationCodeResultBean response) {

                        if ("1".equals(response.getResult())) {// 验证码发送成功
                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        } else if ("2".equals(response.getResult())) {// 提示拨打客服电话
                            Message msg = new Message();
                            msg.what = 7;
                            msg.obj = response.getMsg();
                            mHandler.sendMessage(msg);
                        } else {// 失败提示
                            Message msg = new Message();
                            msg.what = 4;
                            msg.obj = response.getMsg();
                            mHandler.sendMessage(msg);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any transport or parse failure is reported as code 115, which re-enables the
                // get-code button.
                mHandler.sendEmptyMessage(115);
                System.out.println("fail");
            }
        });
        addToRequestQueue(userRequest);
    }

    /**
     * 开启计时任务，看时间
     */
    private void startTimer() {
        // An existing task means a countdown is already running, so a second success response does
        // not schedule a parallel countdown.
        if (mTimerTask != null) {
            return;
        }

        if (mTimer == null) {
            mTimer = new Timer();
        }
        // The get-code button stays disabled until message 6, 4, 7 or 115 enables it again.
        findPassword_getAuthCode.setEnabled(false);
        if (mTimerTask == null) {

            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread, so view updates are posted to
                    // mHandler. Case 5 reads the field currentTime rather than msg.obj.
                    currentTime--; //60 ,59,58,57,56,
                    if (currentTime <= 0) {
                        mHandler.sendEmptyMessage(6);
                    } else {
                        Message msg = new Message();
                        msg.what = 5;//表示倒计时
                        msg.obj = currentTime;
                        mHandler.sendMessage(msg);
                    }
                }
            };
        }
        //开始执行-每一秒执行一次
        if (mTimer != null && mTimerTask != null) {
            // The first run comes after 1 second and then every second after that, so 60 ticks
            // take currentTime from 60 to 0, and at 0 message 6 is sent.
            mTimer.schedule(mTimerTask, 1000, 1000);
        }
    }

    /**
     * 停止任务
     */
    private void stopTimer() {
        // Both are nulled because a cancelled Timer cannot schedule again, and startTimer only
        // builds new ones when the fields are null.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        currentTime = time;
    }


    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // The context is cast to Activity to finish this screen once it receives the close
            // broadcast.
            unregisterReceiver(this);
            ((Activity) context).finish();
        }
    };

    @Override
    public void onClick(View v) {
        // The extra named "memberId" carries the whole SsoMember object, not the memberId string.
        Intent intent = new Intent();
        intent.putExtra("memberId", ssoMember);

        System.out.println("========================================" + memberId);
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.findPassword_getAuthCode: //获取短信验证码
                getAuthCode(mobile);
                break;
            case R.id.findPassword_secondStep://验证短信验证码
                // authCode stays null until a code-3 response arrives, so before that any typed
                // code fails this check and shows the error toast. A match stops the countdown
                // before moving on.
                if (findpassword_authCode.getText().toString().equals(authCode)) {
                    stopTimer();
                    intent.setClass(this, FindPassword_LastStep.class);
                    startActivity(intent);
                } else
                    TT.showShort(this, "验证码不正确");
                break;
            case R.id.more_hotline_layout_tel:
                // On confirmation, ACTION_CALL places the call directly instead of opening the
                // dialer. This requires the CALL_PHONE permission.
                new SweetAlertDialog(FindPassword_SecondStep.this,
                        SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("友情提示")
                        .setContentText("系统将拨打400客服电话,是否确认?")
                        .setConfirmText("确认")
                        .setCancelText("取消")
                        .setConfirmClickListener(
                                new SweetAlertDialog.OnSweetClickListener() {

                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                        Intent intent = new Intent(
                                                Intent.ACTION_CALL, Uri
                                                .parse("tel:" + callNum));
                                        startActivity(intent);

                                    }
                                })
                        .setCancelClickListener(
                                new SweetAlertDialog.OnSweetClickListener() {

                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                    }
                                }).show();
                break;
            default:
                break;
        }
    }

    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Every message dismisses the loading dialog, including the once-per-second countdown
            // ticks.
            dismissLoadDialog();
            switch (msg.what) {

                case 3://验证码获取
                    startTimer();
                    findpassword_authCode.setHint("请输入短信验证码");
                    VerificationCodeResultBean codeBean = (VerificationCodeResultBean) msg.obj;
                    // The code kept here is what the next-step click compares the user's input
                    // against. A later successful request replaces it.
                    authCode = codeBean.getCode();
                    break;
                case 4://获取失败
                    findPassword_getAuthCode.setEnabled(true);
                    TT.showShort(FindPassword_SecondStep.this, msg.obj.toString());

                    break;
                case 5:// 代表倒计时
                    findPassword_getAuthCode.setText("请等待" + currentTime + "秒");
                    break;
                case 6://代表倒计时完成-执行停止任务，更改按钮状态
                    stopTimer();
                    // Restores the clickable label shown after the countdown. It differs from the
                    // plain "获取验证码" text set in onCreate.
                    findPassword_getAuthCode.setText(Html.fromHtml("<u><font color='blue'>获取验证码</font_color></u>"));
                    findPassword_getAuthCode.setEnabled(true);
                    break;
                case 115://网络错误
                    findPassword_getAuthCode.setEnabled(true);
                    TT.showShort(FindPassword_SecondStep.this, "网络异常，请稍后重试");
                    break;
                case 7://提示拨打客服电话
                    findPassword_getAuthCode.setEnabled(true);
                    // The dialog is declared final so the confirm and cancel listeners can dismiss
                    // it.
                    final SweetAlertDialog dialog = new SweetAlertDialog(FindPassword_SecondStep.this, SweetAlertDialog.WARNING_TYPE);
                    dialog.setTitleText("提示").setContentText(msg.obj.toString()).setConfirmText("拨打").setCancelText("取消").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sweetAlertDialog) {
                            Intent phone_intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + "4001110000"));
                            startActivity(phone_intent);
                            dialog.dismiss();
                        }
                    }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            dialog.dismiss();
                        }
                    }).show();
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking for both analytics SDKs uses the same string resource as the page name,
        // and onPause ends it with the same name.
        MobclickAgent.onPageStart(getResources().getString(R.string.class_find_psw_second_step));
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, getResources().getString(R.string.class_find_psw_second_step));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.class_find_psw_second_step));
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, getResources().getString(R.string.class_find_psw_second_step));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer first stops new tick messages, and removeCallbacksAndMessages then
        // drops any ticks or responses already queued, before the views are reset.
        stopTimer();
        mHandler.removeCallbacksAndMessages(null);
        try {
            unregisterReceiver(exitReceiver);
        } catch (IllegalArgumentException e) {
            //广播接收后已注销
        }
        ButterKnife.reset(this);
    }
}
