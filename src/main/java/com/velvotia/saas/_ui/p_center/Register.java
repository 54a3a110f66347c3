/*
 * Runs a phone-number registration screen: the user enters a phone number, a password, an SMS code
 * and an optional referee, requests a code and then submits. Volley listeners turn each server
 * reply into a Message code on mHandler, which makes every UI change. Code 3 stores the code the
 * server returned and starts a 60-second countdown that posts 5 on each tick and 6 when it runs
 * out. Without a platFormId extra, a successful registration (48) triggers an automatic login
 * whose reply arrives as 1 or 2. With a platFormId extra, the registration reply arrives as 52 or
 * 53, and on success the response goes back to the caller with result code 5.
 */
package com.velvotia.saas._ui.p_center;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.jbean.p_center.LoginReturnBean;
import com.velvotia.saas.jbean.p_center.VerificationCodeResultBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.ClearEditText;
import com.velvotia.saas.utils.DESUtil;
import com.velvotia.saas.utils.StringUtil;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.ValidationUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class Register extends RootbaseFragmentActivity implements View.OnClickListener {
    /**
     * These eight fields are filled by ButterKnife.inject in onCreate and nulled by
     * ButterKnife.reset in onDestroy, so they are only usable between those two calls.
     */
    @InjectView(R.id.register_phone)
    ClearEditText register_phone;
    @InjectView(R.id.register_password)
    EditText register_password;
    @InjectView(R.id.register_authCode)
    EditText register_authCode;
    @InjectView(R.id.register_getAuthCode)
    TextView register_getAuthCode;
    @InjectView(R.id.register_btn)
    Button register_btn;
    @InjectView(R.id.register_referee)
    ClearEditText register_referee;
    @InjectView(R.id.login_psw_show_layout)
    LinearLayout ll_show_psw;
    @InjectView(R.id.login_psw_show_img)
    ImageView mShowPswImg;
    /**
     * 定时器主体
     */
    private TimerTask mTimerTask = null;

    private Timer mTimer;

    /**
     * 倒计时秒数
     */
    private int time = 60;

    /**
     * 剩余秒数
     */
    private int currentTime = time;
    /**
     * authCode is the code the server returned in case 3 and is compared with the typed code on
     * submit; presenterTel starts empty but is replaced by the intent extra and then by every edit
     * of the referee field.
     */
    private String authCode, presenter = "", workNum = "", presenterTel = "";
    /**
     * True while the password is shown as plain text.
     */
    private boolean showFlag = false;

    /**
     * valMobile stays null until a code is sent, which blocks submit; it then holds the phone
     * number the code was sent to. A non-null platFormId selects the third-party binding branch in
     * doRegister.
     */
    private String valMobile, platFormId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_register);
        setHeaderName("快速注册",this,true);
        // Null when the caller passes no "platFormId" extra, which selects ordinary registration.
        platFormId = getIntent().getStringExtra("platFormId");
        // Must run before any field below is touched; every listener is attached after this line.
        ButterKnife.inject(this);
        intToolbar();
        // Any of these extras may be null; doRegister sends "" in place of null.
        presenter = getIntent().getStringExtra("userName");
        workNum = getIntent().getStringExtra("number");
        presenterTel = getIntent().getStringExtra("phone");
        // The referee watcher is attached further down, so this setText does not overwrite
        // presenterTel with the presenter name.
        register_referee.setText(presenter);
        register_getAuthCode.setOnClickListener(this);
        register_btn.setOnClickListener(this);
        // All three clicks go to the onClick switch, which tells them apart by view id.
        ll_show_psw.setOnClickListener(this);

        register_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int totalLength = editable.length();
                // The show/hide toggle appears only while the password has text.
                if (totalLength > 0) {
                    ll_show_psw.setVisibility(View.VISIBLE);
                } else {
                    ll_show_psw.setVisibility(View.GONE);
                }
                register_password.setSelection(totalLength);
                // The same enable rule is repeated in the phone and code watchers, because a
                // change to any one of the three fields can flip it. Example: phone of 11 digits,
                // code "123456" and password "abc123" (6 characters) turn the button on and blue;
                // a 19-character password turns it off and grey.
                if(register_password.length()<=18&&register_password.length()>=6
                        &&register_phone.length()==11&&register_authCode.length()==6){
                    register_btn.setClickable(true);
                    register_btn.setEnabled(true);
                    register_btn.setBackgroundColor(Color.parseColor("#3d9cfc"));
                }else{
                    register_btn.setClickable(false);
                    register_btn.setEnabled(false);
                    register_btn.setBackgroundColor(Color.parseColor("#e5e9ed"));
                }
            }
        });

        register_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here; onClick checks the number format with
                // ValidationUtil before any request is sent.
                if(s.length() == 11){
                    register_getAuthCode.setVisibility(View.VISIBLE);
                }else{
                    register_getAuthCode.setVisibility(View.GONE);
                }
                if(register_password.length()<=18&&register_password.length()>=6
                        &&register_phone.length()==11&&register_authCode.length()==6){
                    register_btn.setClickable(true);
                    register_btn.setEnabled(true);
                    register_btn.setBackgroundColor(Color.parseColor("#3d9cfc"));
                }else{
                    register_btn.setClickable(false);
                    register_btn.setEnabled(false);
                    register_btn.setBackgroundColor(Color.parseColor("#e5e9ed"));
                }
            }
        });

        register_authCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // The full check just below overwrites this, so the final state depends on all
                // three fields, not only on the code.
                register_btn.setEnabled(s.length() == 6);
                if(register_password.length()<=18&&register_password.length()>=6
                        &&register_phone.length()==11&&register_authCode.length()==6){
                    register_btn.setClickable(true);
                    register_btn.setEnabled(true);
                    register_btn.setBackgroundColor(Color.parseColor("#3d9cfc"));
                }else{
                    register_btn.setClickable(false);
                    register_btn.setEnabled(false);
                    register_btn.setBackgroundColor(Color.parseColor("#e5e9ed"));
                }
            }
        });


        register_referee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Edits go into presenterTel, not presenter, so the presenter name taken from the
                // intent is still what doRegister sends as "presenter".
                presenterTel = register_referee.getText().toString();
            }
        });
    }


    /**
     * The toolbar back arrow only finishes the activity; the countdown is stopped by stopTimer in
     * onDestroy.
     */
    private void intToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Does not call super, so neither the activity nor its views save instance state here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onClick(View v) {
        // All three fields are read on every click, even for the password toggle.
        String mobile = register_phone.getText().toString();
        String password = register_password.getText().toString();
        String code = register_authCode.getText().toString();

        switch (v.getId()) {
            // Unlike the toolbar arrow, this back path stops the countdown and hides the keyboard
            // before finishing.
            case R.id.header_back:
                stopTimer();
                AppUtil.closeSoftInput(this);
                finish();
                break;
            case R.id.login_psw_show_layout:
                if (!showFlag) {
                    mShowPswImg.setImageResource(R.drawable.psw_show);
                    // Switches between visible-password and masked-password input on the same
                    // field; showFlag records which mode is current.
                    register_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    showFlag = true;
                } else {
                    mShowPswImg.setImageResource(R.drawable.psw_hide);
                    register_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    showFlag = false;
                }
                break;
            case R.id.register_getAuthCode:
                // The number format is checked before network availability, so a bad number gets
                // its own message even when offline.
                if (ValidationUtil.isMobileNum(mobile)) {
                    boolean available = AppUtil.isNetworkAvailable(getApplicationContext());
                    if (available) {
                        getAuthCode(mobile);
                    } else {
                        TT.showShort(Register.this, "获取验证码失败，请检查网络");
                    }
                } else {
                    TT.showShort(Register.this, "请输入正确的手机号码");
                }
                break;
            case R.id.register_btn:
                // Checks run in a fixed order and the first failure shows a toast and breaks:
                // number format, number equal to the one the code was sent to, not all digits, not
                // all letters, length 6–18, password pattern, code equal to authCode.
                if(!TextUtils.isEmpty(valMobile)){
                    if (!ValidationUtil.isMobileNum(mobile)) {
                        TT.showShort(Register.this, "请输入正确的手机号码");
                        break;
                    } else {
                        // Example: a code is sent to one number and the field is then edited to
                        // another; submit reports a wrong code even if the typed code is right.
                        if (!valMobile.equals(mobile)) {
                            TT.showShort(this, "验证码不正确");
                            break;
                        }
                    }
                    if (StringUtil.isNumeric(password)) {
                        TT.showShort(this, "密码不能是纯数字");
                        break;
                    }
                    if (StringUtil.isChar(password)) {
                        TT.showShort(this, "密码不能是纯字母");
                        break;
                    }
                    if (StringUtil.getStringLength(password) > 18 || StringUtil.getStringLength(password) < 6) {
                        TT.showShort(this, "密码长度在6-18之间");
                        break;
                    }
                    if (!ValidationUtil.validatPassword(password)) {
                        TT.showShort(this, "密码必须以字母或者数字开头，长度在6-18之间，只能包含字母、数字和下划线。");
                        break;
                    }
                    // The typed code is checked on the device against the code the server returned
                    // in case 3; the code itself is not sent to the register request.
                    if (!code.equals(authCode)) {
                        TT.showShort(Register.this, "验证码不正确");
                        break;
                    }
                    StatService.onEvent(this, "10005", "10005");
                    try {
                        // Exceptions, such as one from DESUtil.encrypt, are only printed here; no
                        // toast is shown.
                        doRegister(mobile, password, presenter, workNum);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    TT.showShort(this,"请获取验证码！");
                }
                break;
        }
    }


    /**
     * 获取验证码
     *
     * @param mobile
     */
    private void getAuthCode(String mobile) {
        StatService.onEvent(this, "10006", "10006");
        // Stays disabled until the countdown ends (case 6) or the request fails (case 4 or the
        // error listener).
        register_getAuthCode.setEnabled(false);
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", mobile);
        JsonBeanRequest<VerificationCodeResultBean> userRequest = new JsonBeanRequest<VerificationCodeResultBean>(
                InterfaceURL.sendVerificationCode, params, VerificationCodeResultBean.class,
                new Response.Listener<VerificationCodeResultBean>() {
                    @Override
                    public void onResponse(VerificationCodeResultBean response) {
                        Logger.e(InterfaceURL.sendVerificationCode);
                        // A result of "1" posts 3 with the whole bean; any other result posts 4
                        // with the server message, or a default network text when that message is
                        // null.
                        if ("1".equals(response.getResult())) { // 1成功 2失败
                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 4;
                            if (response.getMsg() != null) {
                                msg.obj = response.getMsg();
                            } else {
                                msg.obj = "网络异常，请检查网络后再试";
                            }
                            mHandler.sendMessage(msg);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                // Volley errors re-enable the link at once, so the user can ask again without
                // waiting for a countdown.
                register_getAuthCode.setEnabled(true);
                TT.showShort(Register.this, "网络异常，请检查网络后再试");
            }
        });
        addToRequestQueue(userRequest);
    }

    /**
     * 注册
     *
     * @param mobile
     * @param password
     * @throws Exception
     */
    private void doRegister(String mobile, String password, String presenter, String workNum) throws Exception {
        // The dialog is closed by the error listener, or by handleMessage, which dismisses it for
        // every message it receives.
        showLoadDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", mobile);
        // The password is encrypted with DESUtil before it is sent; phoneType is always "3" for
        // this request.
        params.put("password", DESUtil.encrypt(password));
        params.put("phoneType", "3");
        // Null extras become "", so every parameter value in the map is a string.
        params.put("platformId", platFormId == null ? "" : platFormId);
        params.put("presenter", presenter == null ? "" : presenter);
        params.put("workNum", workNum == null ? "" : workNum);
        params.put("presenterTel", presenterTel == null ? "" : presenterTel);
        Logger.e("mobile = " + mobile + " platformId = " + platFormId);
        JsonBeanRequest<LoginReturnBean> userRequest = new JsonBeanRequest<LoginReturnBean>(
                InterfaceURL.phoneRegister, params, LoginReturnBean.class,
                new Response.Listener<LoginReturnBean>() {
                    @Override
                    public void onResponse(LoginReturnBean response) {
                        // The same reply is routed to 52/53 for third-party binding or to 48/49
                        // for ordinary registration, depending only on whether platFormId was set.
                        if (platFormId != null) {  //绑定第三方账号注册登录
                            if ("1".equals(response.getResult())) {  //1成功 2失败
                                Message msg = new Message();
                                msg.what = 52;
                                msg.obj = response;
                                mHandler.sendMessage(msg);
                            } else {
                                Message msg = new Message();
                                msg.what = 53;
                                if (response.getMsg() != null) {
                                    msg.obj = response.getMsg();
                                } else {
                                    msg.obj = "网络异常，请检查网络后再试";
                                }
                                mHandler.sendMessage(msg);
                            }
                        } else { //普通注册
                            if ("1".equals(response.getResult())) {  //1成功 2失败
                                Log.i("dota", "-----registerSuccess--");
                                Message msg = new Message();
                                msg.what = 48;
                                msg.obj = response;
                                mHandler.sendMessage(msg);
                            } else {
                                Message msg = new Message();
                                msg.what = 49;
                                if (response.getMsg() != null) {
                                    msg.obj = response.getMsg();
                                } else {
                                    msg.obj = "网络异常，请检查网络后再试";
                                }
                                mHandler.sendMessage(msg);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                TT.showShort(Register.this, "服务异常,如需购买请联系客服人员");
                System.out.println("fail");
            }
        });
        addToRequestQueue(userRequest);
    }

    /**
     * Built while the activity is constructed, so it runs messages on the main thread; this is how
     * the Timer thread and the Volley listeners reach the views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs for every message, countdown ticks included, so the load dialog cannot stay up
            // once any reply arrives.
            dismissLoadDialog();
            switch (msg.what) {
                case 1: //登录成功
                    // Reached only after the automatic login succeeds: it returns result code 1
                    // with the entered phone and password, opens RegisterSuccessActivity and
                    // finishes.
                    Intent intent1 = new Intent();
                    intent1.putExtra("username", register_phone.getText().toString());
                    intent1.putExtra("password", register_password.getText().toString());
                    setResult(1, intent1);
                    //注册成功弹框
                    startActivity(new Intent(Register.this, RegisterSuccessActivity.class));
                    Log.i("dota", "-----loginSuccess--");
                    finish();
                    break;
                case 2:  //登录失败
                    // For code 2, obj is the LoginReturnBean itself; codes 4, 49 and 53 carry a
                    // String instead.
                    LoginReturnBean loginFail = (LoginReturnBean) msg.obj;
                    TT.showShort(Register.this, loginFail.getMsg() != null ? loginFail.getMsg() : "网络异常，请检查网络后再试");
                    break;
                case 3:   //获取验证码成功
                    // valMobile is taken from the field as it is when the reply arrives, not from
                    // the number that was requested.
                    startTimer();
                    VerificationCodeResultBean result = (VerificationCodeResultBean) msg.obj;
                    authCode = result.getCode();
                    valMobile = register_phone.getText().toString();
                    register_authCode.setHint("请输入验证码");
                    break;
                case 4:  //获取验证码失败
                    register_getAuthCode.setEnabled(true);
                    TT.showShort(Register.this, msg.obj.toString());
                    break;
                case 5:   //倒计时大于0
                    // Reads currentTime directly; the number put in msg.obj is not used.
                    register_getAuthCode.setText("请等待" + currentTime + "秒");
                    break;
                case 6:  //时间到
                    stopTimer();
                    // Restores the underlined link text once the countdown reaches zero.
                    register_getAuthCode.setText(Html.fromHtml("<u><font color='blue'>获取验证码</font_color></u>"));
                    register_getAuthCode.setEnabled(true);
                    break;
                case 48:  //注册成功
                    try {
                        Log.i("dota", "----login=11");
                        // Logs in with the values still in the fields; the timer is stopped after
                        // the login request is queued, whatever its outcome.
                        doLogin(register_phone.getText().toString(), register_password.getText().toString());
                        Log.i("dota", "----login=22");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    stopTimer();
                    Log.i("dota", "--switch  ---case  ----registerSuccess2=");
                    break;
                case 49:  //注册失败
                    dismissLoadDialog();
                    TT.showShort(Register.this, msg.obj.toString());
                    break;
                case 52:  // 绑定第三方 注册成功
                    stopTimer();
                    // Passes the whole response back to the caller under "ssoMember" with result
                    // code 5 instead of logging in here.
                    LoginReturnBean ssoMember = (LoginReturnBean) msg.obj;
                    Intent intent_bind = new Intent();
                    intent_bind.putExtra("ssoMember", ssoMember);
                    setResult(5, intent_bind);
                    finish();
                    break;
                case 53:  // 绑定第三方 注册失败
                    TT.showShort(Register.this, msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 登录账号
     *
     * @param username
     * @param password
     * @throws Exception
     */
    private void doLogin(String username, String password) throws Exception {
        // Registration has already passed its checks, so this guard normally lets the request
        // through.
        if (username.equals("") || password.equals("")) {
            TT.showShort(this, "账号或密码不能为空");
            return;
        } else {
            StatService.onEvent(this, "10001", "10001");
            final Map<String, String> params = new HashMap<String, String>();
            params.put("username", username);
            params.put("password", DESUtil.encrypt(password));
            params.put("userid", "");
            params.put("channelid", "");
            params.put("devicetype", "");

            final String url = InterfaceURL.login;
            JsonBeanRequest<LoginReturnBean> userRequest = new JsonBeanRequest<LoginReturnBean>(url, params, LoginReturnBean.class,
                    new Response.Listener<LoginReturnBean>() {
                        @Override
                        public void onResponse(LoginReturnBean response) {
                            final Message msg = new Message();
                            Logger.e(msg.toString());
                            if ("1".equals(response.getResult())) {

                                // The member's id, login name, phone and user name go into
                                // SystemInfo before message 1 is posted, so the next screen can
                                // read them.
                                SystemInfo.getInstance(Register.this).setMemberid(
                                        response.getMember().getMemberId()
                                                .toString());
                                SystemInfo.getInstance(Register.this).setAccount(
                                        response.getMember().getLoginName());
                                SystemInfo.getInstance(Register.this).setPhone(
                                        response.getMember().getPhone());
                                SystemInfo.getInstance(Register.this).setUserName(
                                        response.getMember().getUserName());
                                msg.what = 1;
                                msg.obj = response;

                                mHandler.sendMessage(msg);
                                // setAction replaces the action given to the constructor, so the
                                // broadcast goes out with the action "fragment_login".
                                Intent intent = new Intent("com.velvotia.bravavan.thirdParty");
                                intent.setAction("fragment_login");
                                intent.setFlags(122);
                                BroadCastManager.getInstance().sendBroadCast(getApplicationContext(), intent);
                            } else {
                                msg.what = 2;
                                msg.obj = response;
                                mHandler.sendMessage(msg);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Logger.e(volleyError.toString());
                    TT.showShort(Register.this, "网络异常，请检查网络后再试");
                }
            });

            addToRequestQueue(userRequest);
        }
    }


    /**
     * 倒计时
     */
    private void startTimer() {

        // The Timer is created once and reused until stopTimer cancels it and nulls it.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        register_getAuthCode.setEnabled(false);
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread every 1000 ms after a 1000 ms delay. Starting from
                    // 60, ticks 1–59 post 5 with 59 down to 1, and tick 60 reaches 0 and posts 6;
                    // case 6 then calls stopTimer, which resets the count to 60.
                    currentTime--;// 自减
                    if (0 >= currentTime) {
                        mHandler.sendEmptyMessage(6);
                    } else {
                        Message msg = new Message();
                        msg.what = 5;
                        msg.obj = currentTime;
                        mHandler.sendMessage(msg);
                    }
                }
            };

        }
        if (mTimer != null && mTimerTask != null) {
            mTimer.schedule(mTimerTask, 1000, 1000);
        }
    }

    /**
     * 停止定时器
     */
    private void stopTimer() {
        // Cancels and nulls both objects so the next startTimer builds new ones; it can be called
        // again when nothing is running.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        currentTime = time;//复位
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fields are nulled first, then the timer is stopped, then pending messages are
        // dropped so no queued tick or reply runs against the nulled views.
        ButterKnife.reset(this);
        stopTimer();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //MobclickAgent
        MobclickAgent.onPageStart(this.getResources().getString(R.string.class_register));
        MobclickAgent.onResume(this);
        //BaiduMobstat
        StatService.onPageStart(this, this.getResources().getString(R.string.class_register));
    }

    @Override
    protected void onPause() {
        super.onPause();
        //MobclickAgent
        MobclickAgent.onPageEnd(this.getResources().getString(R.string.class_register));
        MobclickAgent.onPause(this);
        //BaiduMobstat
        StatService.onPageEnd(this, this.getResources().getString(R.string.class_register));
    }
}
