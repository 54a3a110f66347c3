/*
 * Resets a forgotten password by phone number. A tap on the code button validates the number and
 * requests an SMS code; the reply comes back as a message to mHandler, which stores the returned
 * code and starts a 60-second countdown, or shows an error or a call dialog. The countdown runs on
 * a Timer thread and posts ticks back to the same handler, so every view change happens on the
 * main thread. The next button checks the phone, code and password rules in a fixed order and then
 * posts the reset. A watcher on the confirm field restyles the next button as the two passwords
 * match or differ.
 */
package com.velvotia.saas._ui.p_center.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.p_center.VerificationCodeResultBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.ui.view.CustomTipsDialog;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.DeviceUtil;
import com.velvotia.saas.utils.SpannableStringUtil;
import com.velvotia.saas.utils.StringUtil;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.ValidationUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The class is its own TextWatcher and is attached only to the confirm field; only
 * afterTextChanged does any work.
 */
public class FindPasswordResult extends RootbaseFragmentActivity implements TextWatcher {
    @InjectView(R.id.ll_back_psd)LinearLayout ll_back_psd;
    @InjectView(R.id.et_verificationPhone_psd)EditText et_verificationPhone_psd;
    @InjectView(R.id.et_verificationCode_psd)EditText et_verificationCode_psd;
    @InjectView(R.id.btn_get_verification_code_psd)Button btn_get_verification_code_psd;
    @InjectView(R.id.et_new_psd)EditText et_new_psd;
    @InjectView(R.id.et_confirm_psd)EditText et_confirm_psd;
    @InjectView(R.id.tv_content_psd)TextView tv_content_psd;
    @InjectView(R.id.btn_next_psd)Button btn_next_psd;

    /**
     * Holds the code from the send-code reply (message 3). It stays null until a reply arrives, so
     * a next tap before then fails the comparison, because equals(null) is false.
     */
    private String authCode;
    private Timer mTimer;
    private TimerTask mTimerTask = null;
    /**
     * time is the countdown length in seconds. currentTime counts down from it in the timer task,
     * and stopTimer puts it back to time.
     */
    private int time = 60;
    private int currentTime = time;
    private String callNum ="400-000-0000";
    /**
     * Created in a field initializer, so it is bound to the main thread. Network and timer
     * callbacks reach the views only through this handler, and every message closes the loading
     * dialog first.
     */
    Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            dismissLoadDialog();
            switch (msg.what) {
                // The code was sent. This restarts the countdown, which disables the button, and
                // keeps the server's code for the later comparison.
                case 3:
                    startTimer();
                    et_verificationCode_psd.setHint("请输入短信验证码");
                    VerificationCodeResultBean verificationCodeResultBean  = (VerificationCodeResultBean) msg.obj;
                    authCode = verificationCodeResultBean.getCode();
                    break;
                // The server refused the request. The button is re-enabled and the server message
                // carried in obj is shown.
                case 4:
                    btn_get_verification_code_psd.setEnabled(true);
                    TT.showShort(FindPasswordResult.this,msg.obj.toString());
                    break;
                // One countdown tick. The label reads the field currentTime rather than msg.obj,
                // so it always shows the newest value.
                case 5:
                    btn_get_verification_code_psd.setText("请等待"+currentTime+"秒");
                    break;
                // The countdown reached zero. stopTimer resets currentTime to 60 before the label
                // is restored and the button is re-enabled.
                case 6:
                    stopTimer();
                    btn_get_verification_code_psd.setText(Html.fromHtml("<u><font color='blue'>获取验证码</font_color></u>"));
                    btn_get_verification_code_psd.setEnabled(true);
                    break;
                // Reached when the send-code reply has result "2". ACTION_CALL dials at once
                // instead of opening the dialer, and the call is placed only when DeviceUtil
                // reports a SIM card.
                case 7://拨打电话提示
                    btn_get_verification_code_psd.setEnabled(true);
                    CustomTipsDialog.Builder builder = new CustomTipsDialog.Builder(FindPasswordResult.this);
                    builder.setImg(R.drawable.call);
                    builder.setMessage(getResources().getString(R.string.call_title1));
                    builder.setTitle(getResources().getString(R.string.call_title));
                    builder.setPositiveButton(getResources().getString(R.string.call),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (DeviceUtil.hasSimCard(FindPasswordResult.this)) {
                                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+"4000000001")));
                                    } else {
                                        TT.showShort(FindPasswordResult.this, "SIM卡异常，请插入SIM卡");
                                    }
                                    dialog.dismiss();
                                }
                            });
                    builder.setNegativeButton(
                            getResources().getString(R.string.call_cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                    break;
            }
        }

    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks the views up in it.
        setContentView(R.layout.activity_find_password_result);
        ButterKnife.inject(this);

        // Takes the text the layout already holds and hands it with the view to
        // SpannableStringUtil.setTelUrl2, so this must run after injection.
        String tvContent = tv_content_psd.getText().toString();
        SpannableStringUtil.setTelUrl2(FindPasswordResult.this, tv_content_psd, tvContent);
        // Only the confirm field is watched. afterTextChanged compares both fields each time the
        // confirm text changes.
        et_confirm_psd.addTextChangedListener(this);
    }

    @OnClick({R.id.ll_back_psd, R.id.btn_get_verification_code_psd, R.id.btn_next_psd})
    public void onViewClicked(View view) {
        String codeResult = et_verificationCode_psd.getText().toString();
        String phoneResult = et_verificationPhone_psd.getText().toString();
        String newPsd = et_new_psd.getText().toString();
        String confirmPsd =  et_confirm_psd.getText().toString();
        switch (view.getId()) {
            case R.id.ll_back_psd:
                AppUtil.closeSoftInput(FindPasswordResult.this);
                finish();
                break;
            case R.id.btn_get_verification_code_psd:
                // The number is checked before the network, so an invalid number gets its own
                // message even when offline.
                if (ValidationUtil.isMobileNum(et_verificationPhone_psd.getText().toString())){
                    boolean available = AppUtil.isNetworkAvailable(getApplicationContext());
                    if (available) {
                        getAuthCode(et_verificationPhone_psd.getText().toString());
                    } else {
                        TT.showShort(FindPasswordResult.this, "获取验证码失败，请检查网络");
                    }
                }else {
                    TT.showShort(FindPasswordResult.this,"请输入正确的手机号");
                }


                break;
            // Each check runs only if the one before it passed, and the first failure shows its
            // own toast. The order is: phone present, phone valid, code present, code equal to
            // authCode, password present, not all digits, not all letters, length from 6 to 18 as
            // StringUtil.getStringLength counts it, and finally equal to the confirm text.
            case R.id.btn_next_psd:
                if (!TextUtils.isEmpty(phoneResult)){
                    if (ValidationUtil.isMobileNum(phoneResult)){
                        if (!TextUtils.isEmpty(codeResult) && codeResult.length() != 0) {
                            if (codeResult.equals(authCode)){
                                if (!TextUtils.isEmpty(newPsd) && newPsd.length() != 0) {
                                 if (StringUtil.isNumeric(newPsd)) {
                                        TT.showShort(FindPasswordResult.this, "密码不能是纯数字");
                                    } else {
                                        if (StringUtil.isChar(newPsd)) {
                                            TT.showShort(FindPasswordResult.this, "密码不能是纯字母");
                                        } else {
                                            if (StringUtil.getStringLength(newPsd) <= 18 && StringUtil.getStringLength(newPsd)>=6) {
                                                if (newPsd.equals(confirmPsd)) {
                                                    resetPassword(phoneResult, newPsd);
                                                } else {
                                                    TT.showShort(FindPasswordResult.this, "两次输入密码不一致");
                                                }
                                            } else {
                                                TT.showShort(FindPasswordResult.this, "密码长度在6-18之间");
                                            }
                                        }
                                    }
                                }else {
                                    TT.showShort(this,"请输入新密码");
                                }
                            }else {
                                TT.showShort(FindPasswordResult.this,"验证码不正确");
                            }
                        }else {
                            TT.showShort(FindPasswordResult.this,"请输入验证码");
                        }
                    }else {
                        TT.showShort(FindPasswordResult.this,"请输入正确的手机号码");
                    }
                }else {
                    TT.showShort(FindPasswordResult.this,"请输入手机号码");
                }

                break;
        }
    }

    /**
     * 以手机号重置密码，成功后关闭
     */
    private void resetPassword(String phone, String newPsd) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("newpassword", newPsd);
        // Volley delivers the reply on the main thread, so this listener works on the UI directly
        // instead of going through mHandler.
        addToRequestQueue(new JsonBeanRequest<BaseBean>(InterfaceURL.resetPassword, params, BaseBean.class,
                new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                // Only result "1" counts as success and closes the screen. Any other result shows
                // the server message and leaves the form filled in for another try.
                if ("1".equals(response.getResult())) {
                    finish();
                    TT.showShort(FindPasswordResult.this, "操作成功");
                } else {
                    TT.showShort(FindPasswordResult.this, response.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                TT.showShort(FindPasswordResult.this,"网络异常，请检查网络后再试");
            }
        }));
    }

    /**
     * 获取验证码
     * @param mobile
     *
     * */
    private void getAuthCode(String mobile) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone",mobile);
        String url = InterfaceURL.findPassword_sendvCode;
        JsonBeanRequest<VerificationCodeResultBean> userRequest = new JsonBeanRequest<VerificationCodeResultBean>(url, params,
                VerificationCodeResultBean.class, new Response.Listener<VerificationCodeResultBean>() {
            @Override
            public void onResponse(VerificationCodeResultBean response) {
                // Maps the result to a handler message: "1" becomes 3 with the whole bean, "2"
                // becomes 7 for the call dialog, and anything else becomes 4 with the server
                // message.
                if ("1".equals(response.getResult())) {
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                } else if ("2".equals(response.getResult())){
                    Message msg = new Message();
                    msg.what = 7;
                    msg.obj = response.getMsg();
                    mHandler.sendMessage(msg);
                }else {
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = response.getMsg();
                    mHandler.sendMessage(msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error path closes the loading dialog itself, because it sends no handler
                // message.
                dismissLoadDialog();
                TT.showShort(FindPasswordResult.this,"网络异常，请检查网络后再试");
                System.out.println("fail");
            }
        });
        addToRequestQueue(userRequest);
    }
    /**
     * 停止倒计时
     */
    private void stopTimer() {
        // Cancels the Timer and its task and drops both, so startTimer always builds new ones; a
        // cancelled java.util.Timer cannot be scheduled again.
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

    /**
     * 开始倒计时
     */
    private void startTimer() {
        // Clearing any running countdown first means a second code reply restarts the count rather
        // than running two tasks at once.
        stopTimer();
        if (mTimer == null) {
            mTimer = new Timer();
        }
        btn_get_verification_code_psd.setEnabled(false);

        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {

                @Override
                public void run() {
                    // This runs on the Timer thread. The first run, 1 s in, takes 60 to 59 and
                    // posts 5, which shows a 59-second wait. The sixtieth run, at 60 s, reaches 0
                    // and posts 6.
                    currentTime--;
                    if (currentTime <= 0) {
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
            // A delay and a period of 1000 ms give one tick per second.
            mTimer.schedule(mTimerTask, 1000, 1000);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the timer and removes every pending handler message before super.onDestroy, so no
        // tick or queued reply touches the views after teardown.
        stopTimer();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The focused style is used only when the new password is non-empty and equals the confirm
        // text; an empty new password always gets the unfocused style.
        if (!TextUtils.isEmpty(et_new_psd.getText().toString())){
            if (et_new_psd.getText().toString().equals(et_confirm_psd.getText().toString())){
                btn_next_psd.setBackgroundColor(Color.parseColor("#4ba5fd"));
                btn_next_psd.setBackgroundResource(R.drawable.btn_focus_true);
            }else {
                btn_next_psd.setBackgroundColor(Color.parseColor("#b5b5b5"));
                btn_next_psd.setBackgroundResource(R.drawable.btn_focus_false);
            }
        }else {
            btn_next_psd.setBackgroundColor(Color.parseColor("#b5b5b5"));
            btn_next_psd.setBackgroundResource(R.drawable.btn_focus_false);
        }
    }
}
