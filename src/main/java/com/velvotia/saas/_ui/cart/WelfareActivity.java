/*
 * Fetches the welfare items that can be used for an order total, lists them, and returns the
 * chosen entries to the caller. onCreate reads the "welfare" amount and the "data" list from the
 * intent and requests the items through Volley. The response listener passes success to mHandler
 * as 137, which builds the adapter, and any other result as 144, which shows an error toast. A
 * Volley error finishes the screen. The back button returns the selection under "data" with result
 * code 5.
 */
package com.velvotia.saas._ui.cart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.cart.adapter.WelafareAdapter;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.jbean.cart.WelfareBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 优惠券界面
 */
public class WelfareActivity extends RootbaseFragmentActivity implements View.OnClickListener {
    @InjectView(R.id.lv_welfare)
    ListView lv_welfare;// 优惠券列表

    private String welfaretotal;
    private ArrayList<String> isChecks = new ArrayList<>();
    private WelafareAdapter welafareAdapter;

    /**
     * Every message dismisses the loading dialog first. For 144 the server text in msg.obj is
     * ignored and a fixed text is shown.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoadDialog();
            switch (msg.what) {
                case 137:
                    WelfareBean welfaredata = (WelfareBean) msg.obj;
                    welafareAdapter = new WelafareAdapter(WelfareActivity.this, mHandler, welfaredata, Double.valueOf(welfaretotal).intValue(), isChecks);
                    lv_welfare.setAdapter(welafareAdapter);
                    break;
                case 144:
                    TT.showShort(WelfareActivity.this, "服务端异常");
                    break;

            }
        }
    };

    /**
     * The method is empty and does not call super, so nothing is saved for this activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare);
        setHeaderName("使用我的福利", this,true);
        ButterKnife.inject(this);
        welfaretotal = getIntent().getExtras().getString("welfare");
        isChecks = getIntent().getStringArrayListExtra("data");
        // The amount string is parsed as a double and truncated toward zero, so "199.9" is sent as
        // totalPrice "199". A missing extras bundle or a non-numeric value throws here.
        getWelfare(String.valueOf(Double.valueOf(welfaretotal).intValue()));
    }

    /**
     * 获取福币
     */
    private void getWelfare(String totalPrice) {
        showLoadDialog();
        String url = InterfaceURL.getwelfare;
        Map<String, String> params = new HashMap<>();
        params.put("totalPrice", totalPrice);
        params.put("useWay", "1");
        JsonBeanRequest<WelfareBean> welfare = new JsonBeanRequest<WelfareBean>(url, params, WelfareBean.class, new Response.Listener<WelfareBean>() {
            @Override
            public void onResponse(WelfareBean response) {
                // Only a result of "1" counts as success; any other value, null included, takes
                // the 144 path.
                if ("1".equals(response.getResult())) {
                    Message msg = new Message();
                    msg.what = 137;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 144;
                    msg.obj = response.getMsg();
                    mHandler.sendMessage(msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a Volley error the screen closes instead of staying with an empty list.
                TT.showShort(WelfareActivity.this, "数据异常，如需购买请联系客服人员");
                dismissLoadDialog();
                WelfareActivity.this.finish();
            }
        });
        addToRequestQueue(welfare);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back: // 返回
                // If the list never loaded, the adapter is null, and the selections received from
                // the intent are returned unchanged.
                ArrayList<String> data = welafareAdapter != null ? welafareAdapter.getData() : isChecks;
                Intent intent = new Intent();
                intent.putStringArrayListExtra("data", data);
                setResult(5, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
