/*
 * Runs a feedback form where the user enters a phone number and a message, checks them on the
 * device, and posts them to the feedback endpoint. submit validates in order (phone format, then
 * non-empty content, then length) and stops at the first failure with a short toast; only a form
 * that passes every check reaches feedBack. feedBack shows a loading dialog and queues a request,
 * and its response is forwarded to mHandler. mHandler dismisses the dialog and then either closes
 * the screen or shows the server's message. A network error only dismisses the dialog.
 */
package com.velvotia.saas._ui.p_center.settings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.ValidationUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见与建议
 */
public class More_FeedBack extends RootbaseFragmentActivity implements View.OnClickListener {

    @InjectView(R.id.feedback_tel)
    EditText feedback_tel;
    @InjectView(R.id.feedback_content)
    EditText feedback_content;
    @InjectView(R.id.feedback_submit)
    Button feedback_submit;
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_feedback);
        setHeaderName("意见与建议",this,true);
        ButterKnife.inject(More_FeedBack.this);//注入视图
        feedback_submit.setOnClickListener(this);
    }

    /**
     * 发送
     */
    private void submit(){
        String tel = feedback_tel.getText().toString();
        String content = feedback_content.getText().toString();

        // Only the first failing check is reported: a phone that fails isMobileNum shows the phone
        // error even when the content is also empty.
        if(!ValidationUtil.isMobileNum(tel)) TT.showShort(this, "请输入正确的手机号码");
        else if(content.equals("")) TT.showShort(this, "请填写您的意见与建议");
        else if(content.length()>1000) TT.showShort(this, "意见内容不得超过1000字符/500汉字");
        else feedBack(tel, content);
    }


    /**
     * 意见反馈
     */
    private void feedBack(String  tel,String content){

        // The dialog is dismissed later by mHandler when a response arrives, or by the error
        // listener.
        showLoadDialog();
        StatService.onEvent(this, "10016", "10016");					// 发送给数据统计

        String url = InterfaceURL.feedBack;
        Map<String ,String> params = new HashMap<String, String>();
        params.put("phone",tel);
        params.put("content", content);
        // source is sent as the fixed value "0" with every request.
        params.put("source","0");

        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(url,params,BaseBean.class,
                new Response.Listener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {

                        // Success is a result of "1". Calling equals on the literal means any
                        // other value, including null, takes the failure path.
                        if ("1".equals(response.getResult())) {
                            mHandler.sendEmptyMessage(1);
                        } else {
                            Message msg = new Message();
                            msg.what = 2;
                            // The server message travels in obj, and case 2 of mHandler shows it.
                            msg.obj = response.getMsg();
                            mHandler.sendMessage(msg);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
            }
        });

        // The request goes onto the base activity's queue, and this method returns before any
        // listener runs.
        addToRequestQueue(userRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.header_back:
                finish();
                break;
            case R.id.feedback_submit:
                submit();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected views are cleared after the base class teardown.
        ButterKnife.reset(More_FeedBack.this);
    }

    // 处理提交结果
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message first dismisses the loading dialog, so both outcomes close it.
            dismissLoadDialog();
            switch (msg.what) {
                // Code 1 is success: it shows a confirmation and closes the form. Code 2 shows the
                // server message and keeps the form open for another try.
                case 1:
                    TT.showShort(More_FeedBack.this, "您的意见已提交");
                    finish();
                    break;
                case 2:
                    TT.showShort(More_FeedBack.this, msg.obj.toString());
                    break;
                default:
                    break;
            }
        }

    };
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("意见反馈");
        MobclickAgent.onResume(this); // 友盟统计
        StatService.onPageStart(this, getResources().getString(R.string.class_feedback));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("意见反馈");
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, getResources().getString(R.string.class_feedback));
    }
}
