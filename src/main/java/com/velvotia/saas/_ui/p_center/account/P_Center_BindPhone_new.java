/*
 * Drives the screen for binding a new phone number. The user types a number, requests a
 * verification code for it, enters that code and submits. On success the number is stored locally
 * and the screen closes. Network callbacks and the countdown thread post integer codes to
 * mHandler, which makes every UI change on the main thread: 3 and 4 for the code request, 5 and 6
 * for the countdown, 7 and 8 for the bind request. authcode links the code request to both the
 * submit check and the bind request.
 */
package com.velvotia.saas._ui.p_center.account;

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
import com.velvotia.saas.jbean.BaseBean;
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
 * @Description: (设置绑定手机界面)
 */
public class P_Center_BindPhone_new extends RootbaseFragmentActivity implements View.OnClickListener {

    @InjectView(R.id.bindphone_newphone)
    EditText bindphone_newphone;

    @InjectView(R.id.bindphone_getAuthCode)
    TextView bindphone_getAuthCode;   //验证码

    @InjectView(R.id.bindphone_authcode)
    EditText bindphone_authcode;

    @InjectView(R.id.submit_bindphone)
    Button submit_bindphone;

    /**
     * Built lazily by startTimer, then cancelled and nulled by stopTimer, because a cancelled
     * Timer cannot schedule again.
     */
    private Timer mTimer;

    private TimerTask mTimerTask = null;

    /**
     * Countdown total in seconds. It appears in the waiting text, and stopTimer restores
     * currentTime to it.
     */
    private int time = 60;
    private int currentTime = time;
    /**
     * Code from the last successful send. It stays null before one, so every submit fails the code
     * check until a code arrives.
     */
    private String authcode;

    /**
     * Because super is not called, nothing is written to the bundle, and a recreated screen starts
     * without saved view state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存界面状态
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_center_bindphone_new);
        setHeaderName("新增绑定手机", this, true);
        ButterKnife.inject(this);
        bindphone_getAuthCode.setOnClickListener(this);
        submit_bindphone.setOnClickListener(this);
        bindphone_getAuthCode.setText(Html.fromHtml("<u><font color='red''>获取验证码</font_color></u>"));
        bindphone_newphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code link is visible only at exactly 11 characters. Any other length hides
                // it, including typing a twelfth digit or deleting one.
                if (s.length() == 11) {
                    bindphone_getAuthCode.setVisibility(View.VISIBLE);
                } else {
                    bindphone_getAuthCode.setVisibility(View.GONE);
                }
            }
        });
        bindphone_authcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only when exactly six characters are entered.
                submit_bindphone.setEnabled(s.length() == 6);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both fields are read fresh on every click, including the back button.
        String mobile = bindphone_newphone.getText().toString();
        String code = bindphone_authcode.getText().toString();
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;

            case R.id.bindphone_getAuthCode:
                // The format check runs before any request; an invalid number only produces a
                // message.
                if (ValidationUtil.isMobileNum(mobile)) {
                    getAuthCode(mobile);
                } else {
                    TT.showShort(this, "请输入正确的手机号码");
                }
                break;
            case R.id.submit_bindphone:
                // Submit needs a valid number and then a typed code equal to authcode. Only when
                // both hold is the bind request sent.
                if (!ValidationUtil.isMobileNum(mobile)) {
                    TT.showShort(this, "请输入正确的手机号码");
                } else if (!code.equals(authcode)) {
                    TT.showShort(this, "验证码不正确");
                } else {
                    submit(mobile);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading dialog, which the handler dismisses on any message. The request sends
     * authcode, which equals the typed code once the check in onClick has passed.
     */
    private void submit(String mobile) {
        showLoadDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("code", authcode);
        String url = InterfaceURL.bindPhone;
        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
                url, params, BaseBean.class, new Response.Listener<BaseBean>() {

            @Override
            public void onResponse(BaseBean response) {
                // A result of "1" becomes 7 and anything else becomes 8; both carry the server
                // message to be shown.
                mHandler.obtainMessage("1".equals(response.getResult()) ? 7 : 8, response.getMsg()).sendToTarget();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The handler dismisses the dialog again when it receives message 8.
                dismissLoadDialog();
                mHandler.obtainMessage(8, "绑定失败，请检查网络").sendToTarget();
            }

        });
        addToRequestQueue(userRequest);
    }

    private void getAuthCode(String mobile) {
        // The link stays disabled until message 4 or the end of the countdown enables it again.
        bindphone_getAuthCode.setEnabled(false);
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        String url = InterfaceURL.sendVerificationCode;
        JsonBeanRequest<VerificationCodeResultBean> userRequest = new JsonBeanRequest<VerificationCodeResultBean>(
                url, params, VerificationCodeResultBean.class, new Response.Listener<VerificationCodeResultBean>() {

            @Override

            public void onResponse(VerificationCodeResultBean response) {
                // 3 carries the answer (its code), 4 the server's message
                boolean sent = "1".equals(response.getResult());
                mHandler.obtainMessage(sent ? 3 : 4, sent ? response : response.getMsg()).sendToTarget();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                // A network failure reuses code 4 with a fixed text, so the link is re-enabled
                // just as for a server refusal.
                mHandler.obtainMessage(4, "获取验证码失败，请检查网络").sendToTarget();
            }

        });
        addToRequestQueue(userRequest);
    }

    /**
     * The first tick comes after one second, then one per second. Starting from 60, ticks post 59
     * down to 1 as code 5, and the 60th tick posts code 6 with 0.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        bindphone_getAuthCode.setEnabled(false);
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                public void run() {
                    // 5 shows the seconds left, 6 resets the button
                    currentTime--;
                    mHandler.obtainMessage(currentTime <= 0 ? 6 : 5, currentTime).sendToTarget();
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
        // Both objects are nulled so the next startTimer builds fresh ones, and currentTime is set
        // back to 60.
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
     * Created as the activity is constructed, so messages run on the main thread. Every message
     * dismisses the loading dialog before its case runs.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            dismissLoadDialog();
            switch (msg.what) {
                case 3:  //获取验证码成功
                    // The countdown starts first, and the returned code then replaces any earlier
                    // authcode.
                    startTimer();
                    VerificationCodeResultBean resultBean = (VerificationCodeResultBean) msg.obj;
                    authcode = resultBean.getCode();
                    bindphone_authcode.setHint("请输入验证码");
                    break;
                case 4:  //失败
                    bindphone_getAuthCode.setEnabled(true);
                    TT.showShort(P_Center_BindPhone_new.this, msg.obj.toString());
                    break;
                case 7:  //绑定成功
                    stopTimer();
                    // Stores the number currently in the field as the bound phone and shows the
                    // server message before closing the screen.
                    SystemInfo.getInstance(P_Center_BindPhone_new.this).setPhone(bindphone_newphone.getText().toString());
                    TT.showShort(P_Center_BindPhone_new.this, msg.obj.toString());
                    finish();
                    break;
                case 8:  //绑定失败
                    TT.showShort(P_Center_BindPhone_new.this, msg.obj.toString());
                    break;
                case 5:
                    // 设置倒计时显示
                    bindphone_getAuthCode.setText("请等待" + time + "秒(" + msg.obj + ")...");
                    break;
                case 6:
                    // 重置
                    stopTimer();
                    // Runs after stopTimer, so no later tick overwrites the restored link text.
                    bindphone_getAuthCode.setText(Html
                            .fromHtml("<u><font color='red'>获取验证码</font_color></u>"));
                    bindphone_getAuthCode.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        // Stops the countdown before ButterKnife.reset, so no further ticks are posted.
        stopTimer();
        super.onDestroy();
        ButterKnife.reset(this);
    }


    protected void onResume() {
        super.onResume();
        // Both SDKs get a page start here and the matching page end in onPause under the same
        // names.
        MobclickAgent.onPageStart("绑定手机");
        MobclickAgent.onResume(this); //统计时长
        StatService.onPageStart(this, getResources().getString(R.string.class_bind_mobile));
    }


    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("绑定手机");
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, getResources().getString(R.string.class_bind_mobile));

    }

}
