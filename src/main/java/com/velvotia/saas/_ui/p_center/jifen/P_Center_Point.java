/*
 * Shows the signed-in member's point balance and links to the point history and gift list screens.
 * onCreate inflates the layout, injects the views and starts a request, and its Volley listener
 * turns the reply into a Message for mHandler. The handler fills the four text views, stores the
 * point record in pointsBean and caches the balance in SystemInfo. Clicks on the history entry,
 * the spend row and the gift button open the other activities. onResume and onPause pair the page
 * start and end calls of both analytics agents.
 */
package com.velvotia.saas._ui.p_center.jifen;

import android.content.Intent;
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
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.jbean.jifen.PointInfoResultBean;
import com.velvotia.saas.jbean.jifen.PointsManagement;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.TT;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人积分中心页面
 */
public class P_Center_Point extends RootbaseFragmentActivity implements View.OnClickListener {
    @InjectView(R.id.point_history)
    TextView point_history;

    @InjectView(R.id.point_details)
    LinearLayout point_details;//积分明细
    @InjectView(R.id.point_usable)
    TextView point_usable;
    @InjectView(R.id.point_freeze)
    TextView point_freeze;
    @InjectView(R.id.point_spend)
    TextView point_spend;
    @InjectView(R.id.point_main_text)
    TextView point;
    @InjectView(R.id.for_gift)
    Button for_gift;//兑换礼品
    @InjectView(R.id.point_spend_layout)
    LinearLayout point_spend_layout;//过去积分消费

    /**
     * Holds the point record from the latest successful reply; it stays null when a reply carries
     * no record.
     */
    private PointsManagement pointsBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_center_point);
        ButterKnife.inject(this);

        setHeaderName("我的积分", this, true);

        // Views are injected before this request starts, because its reply writes into them
        // through mHandler.
        obtainUserPonintInfo();
        initUI();
    }


    private void initUI() {
        point_history.setOnClickListener(this);
        for_gift.setOnClickListener(this);
        point_spend.setOnClickListener(this);
        point_spend_layout.setOnClickListener(this);


    }

    /**
     * A no-argument Handler uses the looper of the thread that creates it, which for this activity
     * field is the main thread, so the view updates run there. Message 3841 carries a
     * PointInfoResultBean and 3842 carries the server's message text.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadDialog();
            switch (msg.what) {
                case 3841:
                    PointInfoResultBean pointsManagement = (PointInfoResultBean) msg.obj;
                    if (pointsManagement.getPoint() != null) {
                        pointsBean = pointsManagement.getPoint();
                        // The large total and the usable amount both come from getPoint(), so in
                        // this code they show the same number.
                        point.setText(pointsManagement.getPoint().getPoint().toString().trim());
                        point_usable.setText(pointsManagement.getPoint().getPoint().toString().trim());
                        point_spend.setText(pointsManagement.getPoint().getPointSpend().toString().trim());
                        point_freeze.setText(pointsManagement.getPoint().getPointFreeze().toString().trim());
                        // Stores the balance as a string in SystemInfo; a reply without a point
                        // record stores "0", so the cached value is reset instead of keeping an
                        // older balance.
                        SystemInfo.getInstance(P_Center_Point.this).setPoints(pointsBean.getPoint().toString());
                    } else {
                        SystemInfo.getInstance(P_Center_Point.this).setPoints("0");
                    }
                    dismissLoadDialog();
                    break;
                case 3842:
                    dismissLoadDialog();
                    TT.showShort(P_Center_Point.this, msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // This activity is passed as the listener to setHeaderName, and the header_back id is
        // handled here.
        switch (v.getId()) {

            case R.id.header_back:
                finish();
                break;
            case R.id.point_history://积分明细
            {
                startActivity(new Intent(P_Center_Point.this, P_Center_Point_HistoryActivity.class));
            }
            break;
            // The spend row opens the same history activity as the point_history entry.
            case R.id.point_spend_layout://历史的积分
            {
                startActivity(new Intent(P_Center_Point.this, P_Center_Point_HistoryActivity.class));
            }
            break;
            case R.id.for_gift://兑换礼品
            {
                Intent intent = new Intent(P_Center_Point.this,PointsPrtListActivity.class);
                startActivity(intent);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 获取用户积分信息
     */
    private void obtainUserPonintInfo() {
        // The dialog opened here is closed by mHandler when a reply arrives, or by the error
        // listener when the request fails.
        showLoadDialog();
        StatService.onEvent(this, "10023", "10023");
        // No parameters are added, so the request carries an empty map.
        Map<String, String> params = new HashMap<String, String>();

        String url = InterfaceURL.obtainUserPonintInfo;
        JsonBeanRequest<PointInfoResultBean> userRequest = new JsonBeanRequest<PointInfoResultBean>(url, params,
                PointInfoResultBean.class, new Response.Listener<PointInfoResultBean>() {
            @Override
            public void onResponse(PointInfoResultBean response) {
                Message msg = new Message();
                // Only a result of "1" counts as success; any other result passes the server's
                // message text on to be shown as a short toast.
                if ("1".equals(response.getResult())) {
                    msg.what = 3841;
                    msg.obj = response;
                } else {
                    msg.what = 3842;
                    msg.obj = response.getMsg();
                }
                mHandler.sendMessage(msg);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError e) {
                // A network failure only closes the dialog, which leaves the text views at their
                // layout defaults and SystemInfo unchanged.
                dismissLoadDialog();
            }
        });
        addToRequestQueue(userRequest);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // These start calls must stay paired with the end calls in onPause, using the same page
        // name and the same string resource.
        MobclickAgent.onPageStart("积分详情"); // 统计页面
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, getResources().getString(R.string.class_point_detial));
    }


    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("积分详情");
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, getResources().getString(R.string.class_point_detial));
    }
}
