/*
 * Screen for a failed review that fetches and shows the reason and offers calling support,
 * resubmitting or leaving. onCreate binds the views and at once sends a Volley status request. The
 * callback turns the response into a Message for mHandler: 173 when result is "1", 174 otherwise.
 * mHandler then updates tv_info. Clicks from all four bound controls reach onViewClicked, which
 * either opens the call dialog or finishes and navigates elsewhere.
 */
package com.velvotia.saas._ui.p_center.addv.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.addv.bean.VipBean;
import com.velvotia.saas._ui.p_center.company.CompanyAuthActivity;
import com.velvotia.saas._ui.sysmain.Sysmain_FragmentTabAdapter;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.ui.view.CustomTipsDialog;
import com.velvotia.saas.utils.DeviceUtil;
import com.velvotia.saas.utils.TT;

import java.util.HashMap;
import java.util.Map;

/**
 * AddV审核未通过的界面
 */
public class AuthingUnPassedActivity extends RootbaseFragmentActivity {

    @InjectView(R.id.back_authUnpassed_return)
    LinearLayout backAuthUnpassedReturn;
    @InjectView(R.id.tv_call400_addv)
    TextView tvCall400;
    @InjectView(R.id.btn_update_addv)
    Button btnUpdateAddv;
    @InjectView(R.id.btn_return_home_addv)
    Button btnReturnHomeAddv;
    @InjectView(R.id.tv_info)
    TextView tv_info;

    private CustomTipsDialog.Builder builder;
    /**
     * The no-argument constructor ties the handler to the looper of the thread running field
     * initialisation, which for an activity is the main thread, so handleMessage may touch views.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            //关闭ProgressDialog
            dismissLoadDialog();
            switch (msg.what) {
                case 173: // 获取审核状态成功
                    VipBean vipBean = (VipBean) msg.obj;
                    // For 173, msg.obj is the VipBean from the response, and its getMsg text
                    // follows the reason label.
                    tv_info.setText("未通过原因：" + vipBean.getMsg());

                    break;
                case 174: // 获取审核状态失败
                    // For 174 the reason line is hidden entirely rather than left showing the
                    // layout's text.
                    tv_info.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authing_un_passed);
        ButterKnife.inject(this);
        getDataVipStatus();
    }

    private void getDataVipStatus() {
        //请求数据
        Map<String, String> params = new HashMap<>();
        JsonBeanRequest<VipBean> userRequest = new JsonBeanRequest<VipBean>(
                InterfaceURL.getVipStatus,
                params, VipBean.class,
                new Response.Listener<VipBean>() {
                    @Override
                    public void onResponse(VipBean response) {
                        // Putting the constant first means a null result goes to the 174 branch
                        // instead of throwing.
                        if ("1".equals(response.getResult())) {
                            Message msg = new Message();
                            msg.what = 173;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 174;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //关闭ProgressDialog
                dismissLoadDialog();
            }
        }
        );

        //发送请求
        addToRequestQueue(userRequest);
    }

    @OnClick({R.id.back_authUnpassed_return, R.id.tv_call400_addv, R.id.btn_update_addv, R.id.btn_return_home_addv})
    public void onViewClicked(View view) {
        // An Intent is built for every click, but only the resubmit branch uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_call400_addv:
                builder = new CustomTipsDialog.Builder(this);
                builder.setImg(R.drawable.call);
                builder.setMessage(getResources().getString(R.string.call_title1));
                builder.setTitle(getResources().getString(R.string.call_title));

                builder.setPositiveButton(getResources().getString(R.string.call),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // 如果是携带运营商的手机客户端支持拨号功能
                                if (DeviceUtil.hasSimCard(AuthingUnPassedActivity.this)) {
                                    // Same direct-call flow as AuthingActivity: ACTION_CALL needs
                                    // the CALL_PHONE permission and is tried only when a SIM card
                                    // is detected.
                                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
                                } else {
                                    TT.showShort(AuthingUnPassedActivity.this, "SIM卡异常，请插入SIM卡");
                                }

                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton(getResources().getString(R.string.call_cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });

                builder.create().show();
                break;
            case R.id.btn_update_addv:
                // Opens CompanyAuthActivity to resubmit and finishes this screen so that going
                // back from there does not return here.
                intent.setClass(this, CompanyAuthActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.back_authUnpassed_return:
                // Both leave paths call finish first and then showThridPage: the back arrow passes
                // 3 and the home button passes 0.
                finish();
                Sysmain_FragmentTabAdapter.showThridPage(3);
                break;
            case R.id.btn_return_home_addv:
                finish();
                Sysmain_FragmentTabAdapter.showThridPage(0);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
