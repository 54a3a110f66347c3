/*
 * Shows the points-redemption product list together with the user's point balance. onCreate
 * inflates the layout, injects the views, and then initUI requests the list. The network callback
 * posts message 3841 with the result, or 3842 on a failed result, to mHandler, which builds the
 * adapter or hides the list. Tapping a product opens ProductDetailPoints with that product's prtId
 * unless its stock is zero or less. A tap arrives either through the list view or as a code-10
 * message carrying a row index; the adapter can post such messages because it receives mHandler.
 * pointPrtEntitys is shared by the handler and the click listener and is set from each successful
 * response.
 */
package com.velvotia.saas._ui.p_center.jifen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.Pull2Refresh_LoadMoreListView;
import com.velvotia.saas._ui.home.points.ProductDetailPoints;
import com.velvotia.saas._ui.p_center.jifen.adapter.PointsProductListAdapter;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.jbean.jifen.PointProductDetailResultBean;
import com.velvotia.saas.jbean.jifen.PointProductListResultBean;
import com.velvotia.saas.jbean.jifen.PointPrtEntityExtBean;
import com.velvotia.saas.jbean.jifen.PointsManagement;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.TT;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointsPrtListActivity extends RootbaseFragmentActivity implements
		View.OnClickListener {
	/**
	 * Rebuilt on every successful list response, with the balance current at that moment.
	 */
	private PointsProductListAdapter productListAdapter;
	@InjectView(R.id.points_prt_listview)
	Pull2Refresh_LoadMoreListView productliste_listView;
	@InjectView(R.id.points_prt_text)
	TextView points_prt_text;

	private PointsManagement pointsManagement;
	private List<PointPrtEntityExtBean> pointPrtEntitys;
	/**
	 * Every message first dismisses the loading dialog shown by obtainPointProductList, including
	 * the code-10 row messages.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissLoadDialog();
			int position;
			switch(msg.what){
			case 3841:
                // Replaces the shared list, then a fresh adapter is built over it and given the
                // balance as a BigDecimal.
                pointPrtEntitys=((PointProductListResultBean)msg.obj).getPointPrtEntitys();
                productliste_listView.setVisibility(View.VISIBLE);
                productListAdapter = new PointsProductListAdapter(PointsPrtListActivity.this,pointPrtEntitys,R.layout.points_prtlist_item,mHandler);
                productListAdapter.setPoints(new BigDecimal(SystemInfo.getInstance(PointsPrtListActivity.this).getPoints()));
                productliste_listView.setAdapter(productListAdapter);
				break;
			case 3842:
				// On a failed result the list is hidden; the server message placed in msg.obj is
				// not displayed.
				productliste_listView.setVisibility(View.GONE);
				break;
			case 10:
				// msg.obj's string must be a decimal index straight into pointPrtEntitys, with no
				// offset, unlike the list click listener; for example "2" opens the third product,
				// and a non-numeric value throws NumberFormatException.
				position=Integer.parseInt(msg.obj.toString());
				// Stock of zero or below shows a short toast saying the item is fully redeemed
				// instead of opening the detail screen.
				if(pointPrtEntitys.get(position).getSku().getPrtAmount()<=0){
					TT.showShort(PointsPrtListActivity.this,"商品已兑换完毕，谢谢参与。");
				}else {
					Intent intent=new Intent(PointsPrtListActivity.this, ProductDetailPoints.class);
					// Same bundle shape that Points2H5Activity reads: a SerializableMap stored
					// under "paramsMap", here holding only prtId.
					Map<String,String> params=new HashMap<String, String>();
					params.put("prtId", pointPrtEntitys.get(position).getSku().getPointPrtId());
					SerializableMap myMap= new SerializableMap();
					myMap.setMap(params);
					Bundle bundle = new Bundle();
					bundle.putSerializable("paramsMap", myMap);
					intent.putExtras(bundle);
					startActivity(intent);
			    }
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ButterKnife.inject must come after setContentView so the injector can find both ids, and
		// initUI relies on those injected fields.
		setContentView(R.layout.activity_points_prt_list);
		ButterKnife.inject(this);
		setHeaderName("积分兑好礼", this,true);
		initUI();
	}
	
	private void initUI() {
		// The balance is read from SystemInfo once here and is not updated anywhere else in this
		// class.
		points_prt_text.setText("我的积分：" + SystemInfo.getInstance(this).getPoints()+"积分");
		productliste_listView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The list position is shifted down by one, so position 1 maps to entity
						// 0; for example, position 3 reads pointPrtEntitys.get(2).
						if(pointPrtEntitys.get(position-1).getSku().getPrtAmount()<=0){
							TT.showShort(PointsPrtListActivity.this,"商品已兑换完毕，谢谢参与。");
						}else {
							Intent intent=new Intent(PointsPrtListActivity.this, ProductDetailPoints.class);
							Map<String,String> params=new HashMap<String, String>();
							params.put("prtId", pointPrtEntitys.get(position-1).getSku().getPointPrtId());
							SerializableMap myMap= new SerializableMap();
							myMap.setMap(params);
							Bundle bundle = new Bundle();
							bundle.putSerializable("paramsMap", myMap);
							intent.putExtras(bundle);
							startActivity(intent);
					    }
					}
				});
		obtainPointProductList();
	}
	
	/**
	 * Only header_back is handled, and it closes the activity; every other id is ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	private void pointProductDetail(String prtId) {
		showLoadDialog();
		Map<String, String> params = new HashMap<String, String>();
		String url = InterfaceURL.pointProductDetail;
		params.put("prtId", prtId);
		JsonBeanRequest<PointProductDetailResultBean> userRequest = new JsonBeanRequest<PointProductDetailResultBean>(
				url, params,
				PointProductDetailResultBean.class,
				new Response.Listener<PointProductDetailResultBean>() {
					@Override
					public void onResponse(
							PointProductDetailResultBean response) {
						Message msg = new Message();
						if ("1".equals(response.getResult())) {

						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError e) {
						dismissLoadDialog();
					}
				});
		addToRequestQueue(userRequest);
	}
	
	
	/**
	 * Sends a request with no parameters; the dialog shown here is dismissed either by mHandler or
	 * by the error listener.
	 */
	private void obtainPointProductList() {
		showLoadDialog();
		Map<String, String> params = new HashMap<String, String>();
		String url = InterfaceURL.obtainPointProductList;
		JsonBeanRequest<PointProductListResultBean> userRequest = new JsonBeanRequest<PointProductListResultBean>(
				url, params,
				PointProductListResultBean.class,
				new Response.Listener<PointProductListResultBean>() {
					@Override
					public void onResponse(
							PointProductListResultBean response) {
						Message msg = new Message();
						// Only a result of "1" counts as success; any other value, including null,
						// becomes message 3842 carrying the server's message.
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
						// Network errors bypass mHandler, so the dialog and the list visibility
						// are handled here directly.
						dismissLoadDialog();
						productliste_listView.setVisibility(View.GONE);
					}
				});
		addToRequestQueue(userRequest);
	}

	/**
	 * The same page name is used for onPageStart here and onPageEnd in onPause, so the analytics
	 * services can pair each visit.
	 */
	protected void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onPageStart("积分兑换列表");
		MobclickAgent.onResume(this);
		// 百度统计
		StatService.onPageStart(this,
				getResources().getString(R.string.class_point_exchange_list));
	}

	protected void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPageEnd("积分兑换列表");
		MobclickAgent.onPause(this);
		// 百度统计
		StatService.onPageEnd(this,
				getResources().getString(R.string.class_point_exchange_list));
	}
}
