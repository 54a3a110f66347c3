/*
 * Drives the screen for changing the bound phone. It shows the stored number with its middle
 * digits masked and asks the server to send a verification code to that stored number. Once the
 * typed code matches the one the server returned, it opens P_Center_BindPhone_new. Volley
 * callbacks and the java.util.Timer thread change no views themselves; they post integer codes to
 * mHandler, which applies every UI change on the main thread. mTimer, mTimerTask and currentTime
 * are shared by startTimer, stopTimer and the handler, and onDestroy stops the countdown and drops
 * pending messages before the views are reset.
 */
package com.velvotia.saas._ui.p_center.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.jbean.p_center.VerificationCodeResultBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.ValidationUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: (修改绑定手机界面)
 */
public class P_Center_BindPhone_modify extends RootbaseFragmentActivity implements View.OnClickListener {

    @InjectView(R.id.bindphone_own)
    TextView bindphone_own;

    @InjectView(R.id.bindphone_getAuthCode_modify)
    TextView bindphone_getAuthCode_modify;   //验证码

    @InjectView(R.id.bindphone_authcode_modify)
    EditText bindphone_authcode_modify;

    @InjectView(R.id.Modify_bindphone)
    Button Modify_bindphone;

    /**
     * Created lazily in startTimer, then cancelled and nulled in stopTimer. A cancelled Timer
     * cannot schedule again, so each countdown builds a new one.
     */
    private Timer mTimer;

    /**
     * Non-null only from startTimer until the next stopTimer.
     */
    private TimerTask mTimerTask = null;

    /**
     * Countdown length in seconds. It is shown in the waiting text and restores currentTime when
     * the countdown stops.
     */
    private int time = 60;

    /**
     * Seconds left. It is decremented on the timer thread and reaches the views only through
     * handler messages.
     */
    private int currentTime = time;

    /**
     * Code taken from a successful send response. It is null until then, so code.equals(authcode)
     * is false before any code arrives.
     */
    private String authcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_center_bindphone_modify);
        setHeaderName("修改绑定手机", this, true);
        ButterKnife.inject(this);
        // Masking example: 13812345678 becomes 138, then four asterisks, then 5678. The length
        // check keeps substring(7) in range; a null or shorter number leaves both the label and
        // the link text unset.
        String bindphone = SystemInfo.getInstance(this).getPhone();
        if (bindphone != null && bindphone.length() >= 7) {
            String bindphoneStr = bindphone.substring(0, 3) + "****" + bindphone.substring(7, bindphone.length());
            bindphone_own.setText(bindphoneStr);
            bindphone_getAuthCode_modify.setText(Html.fromHtml("<u><font color='red'>获取验证码</font_color></u>"));
        }
        bindphone_getAuthCode_modify.setOnClickListener(this);
        bindphone_authcode_modify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirm button is enabled only at exactly six characters; any other length,
                // including empty, disables it.
                Modify_bindphone.setEnabled(s.length() == 6);
            }
        });
        Modify_bindphone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The number comes from stored user info rather than from any input field. Both values are
        // read on every click, even for the back button.
        String mobile = SystemInfo.getInstance(this).getPhone();
        String code = bindphone_authcode_modify.getText().toString();
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;

            case R.id.bindphone_getAuthCode_modify:
                // The link is disabled until the handler turns it back on, either after a failure
                // or when the countdown ends.
                getAuthCode_Modify(mobile);
                break;
            case R.id.Modify_bindphone:
                // The checks run in order: first the stored number's format, then the typed code
                // against authcode. Only when both pass does the new-phone screen open, and this
                // screen is not finished.
                if (!ValidationUtil.isMobileNum(mobile)) {
                    TT.showShort(this, "请输入正确的手机号码");
                } else if (!code.equals(authcode)) {
                    TT.showShort(this, "验证码不正确");
                } else {
                    intent.setClass(this, P_Center_BindPhone_new.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Disables the link before sending, so it takes no further taps while the request is pending.
     * A result of "1" becomes message 3 carrying the whole bean; any other result becomes 4
     * carrying the server message; a network error becomes 115.
     */
    private void getAuthCode_Modify(String mobile) {
        bindphone_getAuthCode_modify.setEnabled(false);
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        String url = InterfaceURL.sendVerificationCode;
        JsonBeanRequest<VerificationCodeResultBean> userRequest = new JsonBeanRequest<VerificationCodeResultBean>(
                url, params, VerificationCodeResultBean.class, new Response.Listener<VerificationCodeResultBean>() {

            @Override

            public void onResponse(VerificationCodeResultBean response) {
                if ("1".equals(response.getResult())) {
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = response.getMsg();
                    mHandler.sendMessage(msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mHandler.sendEmptyMessage(115);
                System.out.println("fail");
            }

        });
        // The request runs asynchronously, and this method returns at once.
        addToRequestQueue(userRequest);
    }

    /**
     * The first tick comes after one second, then one every second. Starting from 60, ticks post 5
     * with 59 down to 1, and the 60th tick posts 6.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        bindphone_getAuthCode_modify.setEnabled(false);
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                public void run() {
                    currentTime--;
                    if (currentTime <= 0) {
                        mHandler.sendEmptyMessage(6);
                    } else {
                        // 发送Handler信息更新UI
                        Message msg = new Message();
                        msg.what = 5;
                        msg.obj = currentTime;
                        mHandler.sendMessage(msg);
                    }
                }
            };
        }
        if (mTimer != null && mTimerTask != null)
            mTimer.schedule(mTimerTask, 1000, 1000);
    }

    /**
     * 停止倒计时
     */
    private void stopTimer() {
        // Cancelling and nulling both objects lets the next startTimer build fresh ones.
        // currentTime then goes back to the full 60.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        // 恢复原始状态
        currentTime = time;
    }

    /**
     * Created while the activity is constructed, so messages are handled on the main thread. Each
     * message first dismisses the loading dialog, whatever its code.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            dismissLoadDialog();
            switch (msg.what) {
                case 3:  //获取验证码成功
                    // The countdown starts before the code is stored, and each successful send
                    // replaces the previous authcode.
                    startTimer();
                    VerificationCodeResultBean resultBean = (VerificationCodeResultBean) msg.obj;
                    authcode = resultBean.getCode();
                    bindphone_authcode_modify.setHint("请输入验证码");
                    break;
                case 4:  //失败
                    bindphone_getAuthCode_modify.setEnabled(true);
                    TT.showShort(P_Center_BindPhone_modify.this, msg.obj.toString());
                    break;
                case 5:
                    // 设置倒计时显示
                    bindphone_getAuthCode_modify.setText("请等待" + time + "秒(" + msg.obj + ")...");
                    break;
                case 6:
                    // 重置
                    stopTimer();
                    bindphone_getAuthCode_modify.setText(Html
                            .fromHtml("<u><font color='red'>获取验证码</font_color></u>"));
                    bindphone_getAuthCode_modify.setEnabled(true);
                    break;
                case 52:
                    // Stops the countdown without restoring the link text or enabling it.
                    stopTimer();
                    break;
                case 115:  //网络错误
                    bindphone_getAuthCode_modify.setEnabled(true);
                    TT.showShort(P_Center_BindPhone_modify.this, "获取验证码失败，请检查网络");
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Stopping the timer ends the ticks, and clearing the queue keeps any already posted message
     * from running against views that ButterKnife.reset nulls.
     */
    @Override
    public void onDestroy() {
        stopTimer();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        ButterKnife.reset(this);
    }


    protected void onResume() {
        super.onResume();
        // Each page start uses the same string resource as the matching page end in onPause, so
        // the two calls pair up.
        MobclickAgent.onPageStart(getResources().getString(R.string.class_modify_bind_mobile));
        MobclickAgent.onResume(this); //统计时长
        StatService.onPageStart(this, getResources().getString(R.string.class_modify_bind_mobile));
    }


    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.class_modify_bind_mobile));
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, getResources().getString(R.string.class_modify_bind_mobile));
    }

}
