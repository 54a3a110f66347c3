/*
 * Shows a single purchase request's details, fetched from the server by the oemId passed in the
 * launching intent. Each onResume reads that id from the serialized paramsMap extra and calls
 * getData, which posts a Volley request whose callbacks only forward the outcome as a Message to
 * mHandler. On success the handler closes the loading dialog, stores the returned bean and fills
 * the views through initUIData. On a request error it swaps the detail layout for the network
 * error layout, whose reload button calls getData again.
 */
package com.velvotia.saas._ui.buy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.buy.bean.BUY_OrderDetailListResultBean;
import com.velvotia.saas._ui.buy.bean.oemBuyDetailListJsonBean;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SerializableMap;

import java.util.HashMap;
import java.util.Map;

public class P_Center_BUY_OrderDetailActivity extends RootbaseFragmentActivity implements View.OnClickListener {
    @InjectView(R.id.p_buy_detail_layout_main)//主布局
            LinearLayout p_buy_detail_layout_main;
    @InjectView(R.id.tv_linkman_buyDetail)//联系人
            TextView tv_linkman_buyDetail;
    @InjectView(R.id.tv_createDate_buyDetail)//发布时间
            TextView tv_createDate_buyDetail;
    @InjectView(R.id.tv_phone_buyDetail)//联系方式
            TextView tv_phone_buyDetail;
    @InjectView(R.id.tv_email_buyDetail)//email
            TextView tv_email_buyDetail;
    @InjectView(R.id.tv_buy_detai_productSpec)//规格
            TextView tv_buy_detai_productSpec;
    @InjectView(R.id.tv_buy_detai_productName)//产品名称
            TextView tv_buy_detai_productName;
    @InjectView(R.id.tv_buy_detai_productSize)//产品尺寸
            TextView tv_buy_detai_productSize;
    @InjectView(R.id.tv_buy_detai_oemNo)//订单序号
            TextView tv_buy_detai_oemNo;
    @InjectView(R.id.tv_buy_detai_memberId)//会员id
            TextView tv_buy_detai_memberId;
    @InjectView(R.id.tv_buy_detai_isFromMkmanger)//产品数量
            TextView tv_buy_detai_isFromMkmanger;
    @InjectView(R.id.tv_buy_detai_source)//产品备注来源
            TextView tv_buy_detai_source;
    @InjectView(R.id.iv_buy_detail)//出入状态
            TextView iv_buy_detail;
    @InjectView(R.id.ll_orderbuy_detail)
    LinearLayout ll_orderbuy_detail;

    /**
     * Looked up by hand in onCreate rather than injected, and shown in place of the main layout
     * when a request fails.
     */
    LinearLayout common_net_exception_layout;
    Button common_net_exception_reLoad;

    private FragmentHelper ctf;
    private oemBuyDetailListJsonBean odBean;
    /**
     * Status labels: index 1 is used for status 1, and index 2 for any other status.
     */
    private String[] statusArr = {"", "待审核", "审核通过"};
    private String oemId;
    /**
     * Replaced on every onResume by the map carried in the intent.
     */
    private Map<String, String> paramsMap = new HashMap<>();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_p__center__buy__order_detail);
        // Must follow setContentView, since injection looks the views up in the layout just set.
        ButterKnife.inject(this);
        ctf = new FragmentHelper(this);

        setHeaderName("求购单详情", this, true);

        common_net_exception_layout = (LinearLayout) findViewById(R.id.common_net_exception_layout);
        common_net_exception_reLoad = (Button) findViewById(R.id.common_net_exception_reLoad);
        common_net_exception_reLoad.setOnClickListener(this);


    }

    /**
     * Needs odBean to be set, so it is only called after a success message; each null text field
     * shows "--" instead of a labelled value. If the file path is null the container is hidden,
     * otherwise it is shown. Finally the main layout replaces the error layout, which matters
     * after a retry.
     */
    private void initUIData() {

        tv_linkman_buyDetail.setText(odBean.getLinkman() == null ? "--" : "联系人：" + odBean.getLinkman());
        tv_createDate_buyDetail.setText(odBean.getCreateDate() == null ? "--" : odBean.getCreateDate());
        tv_phone_buyDetail.setText(odBean.getPhone() == null ? "--" : "联系方式：" + odBean.getPhone());
        tv_email_buyDetail.setText(odBean.getEmail() == null ? "--" : "邮箱:" + odBean.getEmail());
        // For example, status 1 shows the first label, while 0 or 2 both show the second.
        int status = odBean.getStatus();
        if (status == 1) {
            iv_buy_detail.setText(statusArr[1]);
        } else {
            iv_buy_detail.setText(statusArr[2]);
        }
        tv_buy_detai_productName.setText(odBean.getProductName() == null ? "--" : odBean.getProductName());
        tv_buy_detai_productSize.setText(odBean.getProductSpec() == null ? "--" : odBean.getProductSpec());
        tv_buy_detai_isFromMkmanger.setText(odBean.getProductNum() == null ? "--" : odBean.getProductNum());
        tv_buy_detai_source.setText(odBean.getContent() == null ? "--" : odBean.getContent());
        if (odBean.getFilePath() == null) {
            ll_orderbuy_detail.setVisibility(View.GONE);
        } else {
            ll_orderbuy_detail.setVisibility(View.VISIBLE);
        }


        p_buy_detail_layout_main.setVisibility(View.VISIBLE);
        common_net_exception_layout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.common_net_exception_reLoad:
                getData();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Assumes the intent carries extras holding a SerializableMap under paramsMap. oemId is
        // re-read each time, so returning to the screen fetches the detail again.
        SerializableMap serializableMap = (SerializableMap) getIntent().getExtras().get("paramsMap");
        paramsMap = serializableMap.getMap();
        oemId = paramsMap.get("oemId");
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    private void getData() {
        Map<String, String> params = new HashMap<>();
        // String concatenation turns a missing oemId into the text "null" rather than omitting the
        // parameter.
        params.put("oemId", "" + oemId);
        String url = InterfaceURL.oemDetail;

        JsonBeanRequest<BUY_OrderDetailListResultBean> userRequest = new JsonBeanRequest<BUY_OrderDetailListResultBean>(url, params, BUY_OrderDetailListResultBean.class,
                new Response.Listener<BUY_OrderDetailListResultBean>() {
                    @Override
                    public void onResponse(BUY_OrderDetailListResultBean json) {
                        LogcatUtil.i(json.toString());
                        // Only result "1" counts as success (what 173). Anything else goes out as
                        // 174, which the handler does not switch on, so that message just closes
                        // the loading dialog.
                        if ("1".equals(json.getResult())) {
                            Message msg = new Message();
                            msg.what = 173;
                            msg.obj = json;
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 174;
                            msg.obj = json;
                            mHandler.sendMessage(msg);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Request failures arrive here and become what 255, the error layout case.
                Message msg = new Message();
                msg.what = 255;
                msg.obj = error;
                mHandler.sendMessage(msg);
            }
        });

        addToRequestQueue(userRequest);
    }


    /**
     * Handles the codes sent by getData on the thread that created it. The loading dialog is
     * dismissed before the switch, so every message closes it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadDialog();
            switch (msg.what) {
                case 173://请求成功
                    // The result bean wraps the detail, and getOem supplies the odBean that
                    // initUIData reads.
                    odBean = ((BUY_OrderDetailListResultBean) msg.obj).getOem();
                    initUIData();
                    break;
                case 255://网络错误
                    dismissLoadDialog();
                    // Hides the details and shows the reload layout, which initUIData reverses on
                    // the next success.
                    p_buy_detail_layout_main.setVisibility(View.GONE);
                    common_net_exception_layout.setVisibility(View.VISIBLE);

                    break;
            }
        }
    };

    /**
     * **********************系统生命周期***************************
     */

    @Override
    public void onDestroy() {
        // Adds nothing to the base class teardown.
        super.onDestroy();
    }

}
