/*
 * Shows one product's image and title above a two-column grid of similar products. onCreate reads
 * the product id from the launching intent and sends a request. The Volley listeners pass the
 * parsed bean or the failure to mHandler as message 129 or 128. On success the handler fills the
 * header views and builds the grid. The toolbar's back button finishes the screen, and skipPage
 * maps positions 0 to 2 to home, find and cart.
 */
package com.velvotia.saas._ui.home.b2c;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2c.adapter.OffShelfAdapter;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.OffShelfBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.ui.findpower.FindCableFragment;
import com.velvotia.saas.ui.product.activity.PopupMore;
import com.velvotia.saas.ui.product.bean.FilterListBean;
import com.velvotia.saas.ui.product.view.ProductCallBack;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrtLookLikeActivity extends RootbaseFragmentActivity implements View.OnClickListener,ProductCallBack {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_off_shelf);
        ButterKnife.inject(this);
        mBackLayout.setOnClickListener(this);
        mMoreImg.setOnClickListener(this);
        // The launching intent must carry extras containing a prtId string.
        String prtId = getIntent().getExtras().getString("prtId");
        getProductDetail(prtId);
    }

    @InjectView(R.id.im)
    ImageView im;
    @InjectView(R.id.tv_content)
    TextView tv_content;
    @InjectView(R.id.tv_price)
    TextView tv_price;
    @InjectView(R.id.recycleview)
    RecyclerView recycleview;
    private OffShelfBean offShelfBean;
    /**
     * 顶部布局
     */
    @InjectView(R.id.toolbar_back_layout)
    LinearLayout mBackLayout;
    //更多按钮的布局
    @InjectView(R.id.toolbar_more_layout)
    LinearLayout mMoreLayout;
    //更多按钮
    @InjectView(R.id.toolbar_more_img)
    ImageView mMoreImg;
    private PopupMore popupMore;
    /**
     * This handler is created on the main thread when the activity is built, so it handles the
     * listener messages there. Every message first dismisses the loading dialog.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            dismissLoadDialog();
            switch (msg.what) {
                // Success: msg.obj holds the bean. Its product entity supplies the image path,
                // which is appended to the app base URL, and the title. The price line always
                // shows a fixed text.
                case 129:
                    offShelfBean = (OffShelfBean) msg.obj;
                    String url = ApplicationGlobal._appUrl + offShelfBean.getPrtEntity().getFpath1();
                    Picasso.with(PrtLookLikeActivity.this).load(url).error(R.drawable.common_async_image_default).into(im);
                    tv_content.setText(offShelfBean.getPrtEntity().getPrtTitle());
                    tv_price.setText("暂无报价");
                    initView();
                    break;
                // Request failed; the only effect is that the dialog closes.
                case 128:
                    dismissLoadDialog();
                    break;
            }
        }
    };

    /**
     * Needs offShelfBean to be set, so it runs only from the success branch. It lays out the
     * similar SKU list in two vertical staggered columns.
     */
    private void initView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycleview.setItemAnimator(new DefaultItemAnimator());
        recycleview.setLayoutManager(layoutManager);
        OffShelfAdapter adapter = new OffShelfAdapter(offShelfBean.getSimilarPrtSkuList());
        adapter.openLoadAnimation(2);
        adapter.isFirstOnly(false);
        recycleview.setAdapter(adapter);
    }

    /**
     * 产品详情
     */
    private void getProductDetail(String prtId) {
        // Logs an analytics event, then posts the id to the off-shelf endpoint, and the response
        // is parsed into an OffShelfBean.
        StatService.onEvent(this, "10039", "10039");
        String url = InterfaceURL.offShelf;
        Map<String, String> params = new HashMap<String, String>();
        params.put("prtId", prtId);
        JsonBeanRequest<OffShelfBean> userRequest = new JsonBeanRequest<OffShelfBean>(url, params, OffShelfBean.class, new Response.Listener<OffShelfBean>() {
            @Override
            public void onResponse(OffShelfBean response) {
                String result=response.getResult();
                // Only a result of "1" counts as success and posts message 129; any other result
                // posts no message at all.
                if ("1".equals(result)) {
                    Message msg = new Message();
                    msg.what = 129;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, whether from the network or from parsing, posts message 128 so
                // the handler closes the dialog.
                Message msg = new Message();
                msg.what = 128;
                mHandler.sendMessage(msg);
            }
        });
        addToRequestQueue(userRequest);
    }

    @Override
    public void onClick(View v) {
        // Back finishes the screen. The more icon builds a new popup on every tap, anchored to the
        // more layout.
        switch (v.getId()) {
            case R.id.toolbar_back_layout://返回键
                finish();
                break;
            case R.id.toolbar_more_img:
                popupMore = new PopupMore(this);
                popupMore.showPopupWindow(mMoreLayout);
                break;
        }
    }

    @Override
    public void refreshList(List<FilterListBean> list) {

    }

    @Override
    public void refreshList(List<FilterListBean> list, int priceMin, int priceMax) {

    }

    @Override
    public void refreshHorizontalUi() {

    }

    @Override
    public void skipPage(int position) {
        // Position 0 goes home, 1 opens the find screen and 2 goes to the cart; any other value
        // does nothing.
        switch (position) {
            case 0:
                skipToHome();
                break;
            case 1:
                skipToFind();
                break;
            case 2:
                skipToCart();
                break;
        }
    }

    @Override
    public void addToCart(int salesVol, String prtId, String salesActId, String skuId, String shopId) {

    }

    /**
     * Sends two broadcasts, action_close_activity and then sysmain_bottom_bar_to_purchase, for
     * receivers elsewhere, and then finishes this activity.
     */
    private void skipToCart() {
        Intent intent = new Intent("action_close_activity");
        sendBroadcast(intent);
        intent = new Intent("sysmain_bottom_bar_to_purchase");
        sendBroadcast(intent);
        finish();
    }

    private void skipToFind() {
        // Unlike home and cart, this keeps the current screen open and starts FindCableFragment as
        // an activity.
        startActivity(new Intent(this, FindCableFragment.class));
    }

    private void skipToHome() {
        // Same two-broadcast sequence as skipToCart, with sysmain_bottom_bar_to_home as the second
        // action.
        Intent intent = new Intent("action_close_activity");
        sendBroadcast(intent);
        intent = new Intent("sysmain_bottom_bar_to_home");
        sendBroadcast(intent);
        finish();
    }
}
