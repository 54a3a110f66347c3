/*
 * Loads one B2B order from the server by the order number it is started with, lets the user attach
 * an invoice and an invoice delivery address, and posts the confirmation. onCreate binds the views
 * and starts getOrderDetail. The Volley callbacks post numbered messages to mHandler, which fills
 * the screen through initUI or shows the network-error block. The invoice and address pickers both
 * return through onActivityResult into initInvoice or initInvoiceAddress, which keep usefp,
 * mInvoice and invoiceAddress in step with what is shown. confirmOrder reads those fields together
 * with the loaded order bean, so it relies on the detail having loaded first.
 */
package com.velvotia.saas._ui.p_center.b2b;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.address.ReceiveAddress;
import com.velvotia.saas._ui.p_center.b2b.adapter.P_Center_B2B_OrderDetail_ListAdapter;
import com.velvotia.saas._ui.p_center.invoice.B2B_Invoice;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.b2border.B2BOrderDetailResultBean;
import com.velvotia.saas.jbean.b2border.CmallInvoice;
import com.velvotia.saas.jbean.b2border.OrderDetailJsonBean;
import com.velvotia.saas.jbean.order.SsoMemberAddress;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.DateUtil;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.StringUtil;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.ViewUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * B2B 确定订单界面
 * 
 */
public class P_Center_B2B_Order_Confirm extends RootbaseFragmentActivity implements View.OnClickListener{

	/**
	 * Taken from the launch intent; sent as the orderid parameter of the first detail request and
	 * of every reload.
	 */
	private String orderid;
	/**
	 * Null until message 234 arrives; initUI, the invoice branch of initInvoice and confirmOrder
	 * all read it.
	 */
	private OrderDetailJsonBean bean;
	@InjectView(R.id.p_order_confirm_num)
	TextView p_order_confirm_num;
	@InjectView(R.id.p_order_confirm_time)
	TextView p_order_confirm_time;
	@InjectView(R.id.p_order_confirm_invoice)
	TextView p_order_confirm_invoice;
	@InjectView(R.id.p_order_confirm_invoiceReceiveName)
	TextView p_order_confirm_invoiceReceiveName;
	@InjectView(R.id.p_order_confirm_invoiceReceivePhone)
	TextView p_order_confirm_invoiceReceivePhone;
	@InjectView(R.id.p_order_confirm_invoiceReceiveAddress)
	TextView p_order_confirm_invoiceReceiveAddress;
	@InjectView(R.id.p_order_confirm_receiveName)
	TextView p_order_confirm_receiveName;
	@InjectView(R.id.p_order_confirm_receivePhone)
	TextView p_order_confirm_receivePhone;
	@InjectView(R.id.p_order_confirm_receiveAddr)
	TextView p_order_confirm_receiveAddr;
	@InjectView(R.id.p_order_confirm_listview)
	ListView p_order_confirm_listview;
	/**
	 * Rebuilt on every successful load, so a reload replaces the list contents rather than adding
	 * to them.
	 */
	private P_Center_B2B_OrderDetail_ListAdapter adapter;
	@InjectView(R.id.p_order_confirm_total)
	TextView p_order_confirm_total;
	/**
	 * Used only by the header-back case of onClick.
	 */
	private FragmentHelper ctf;
	@InjectView(R.id.p_order_confirm_btn)
	Button p_order_confirm_btn;
	@InjectView(R.id.p_order_confirm_layout_invoice)
	LinearLayout p_order_confirm_layout_invoice;
	@InjectView(R.id.p_order_confirm_layout_invoiceaddress)
	LinearLayout p_order_confirm_layout_invoiceaddress;
	@InjectView(R.id.p_order_confirm_layout_hasAddress)
	LinearLayout p_order_confirm_layout_hasAddress;
	@InjectView(R.id.p_order_confirm_layout_noAddress)
	LinearLayout p_order_confirm_layout_noAddress;
	@InjectView(R.id.p_order_confirm_layout_main)
	LinearLayout p_order_confirm_layout_main;
	@InjectView(R.id.p_order_confirm_scrollview)
	ScrollView p_order_confirm_scrollview;
	@InjectView(R.id.common_net_exception_layout)
	LinearLayout common_net_exception_layout;
	@InjectView(R.id.common_net_exception_reLoad)
	Button common_net_exception_reLoad;
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
	}
	/**
	 * setContentView must run before ButterKnife.inject so the ids exist, and inject must run
	 * before the listeners are attached because the view fields are null until then.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras() is null when the intent carries no extras, so callers must always supply
		// orderNum.
		orderid=getIntent().getExtras().getString("orderNum");
		setContentView(R.layout.p_center_b2b_order_confirm);
		setHeaderName("确认订单", this, true);
		ButterKnife.inject(this);
		ctf = new FragmentHelper(this);
		common_net_exception_reLoad.setOnClickListener(this);
		p_order_confirm_layout_invoice.setOnClickListener(this);
		p_order_confirm_btn.setOnClickListener(this);
		p_order_confirm_layout_invoiceaddress.setOnClickListener(this);
		// The first load starts here; later loads come only from the reload button.
		getOrderDetail();
	}
	
	/**
	 * onResume starts and onPause ends the same page name in both analytics services, so each pair
	 * of names has to stay identical.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("B2B确认订单"); // 统计页面
		MobclickAgent.onResume(this);

		StatService.onPageStart(this,getResources().getString(R.string.class_b2b_confirm_order));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("B2B确认订单");
		MobclickAgent.onPause(this);
		StatService.onPageEnd(this,getResources().getString(R.string.class_b2b_confirm_order));
	}
	
	
	private int usefp = 2;//是否开具发票：1 开，2 不开
	/**
	 * Set together with usefp by initInvoice: non-null exactly when usefp is 1.
	 */
	private CmallInvoice mInvoice;//发票信息
	private SsoMemberAddress invoiceAddress;//发票收货地址
	
	/**
	 * Called only from message 234, so bean is already set. Resetting to no invoice first means a
	 * reload drops any invoice picked earlier.
	 */
	private void initUI() {		
		initInvoice(null);
		// Any null part, for example a null district, is shown as empty text.
		p_order_confirm_receiveAddr.setText(StringUtil.tcGray("收货地址：",(bean.getProvince()==null?"":bean.getProvince())+(bean.getCity()==null?"":bean.getCity())+(bean.getDistrict()==null?"":bean.getDistrict())+(bean.getAddress()==null?"":bean.getAddress())));
		if (bean.getReciver()!=null) {
			p_order_confirm_receiveName.setText(StringUtil.tcGray("收货人：",bean.getReciver()));
		}else{
			p_order_confirm_receiveName.setText(StringUtil.tcGray("收货人：","未填写"));
		}
		// Phone falls back to tel and then to empty text; with phone null and tel set, tel is
		// shown.
		if (bean.getPhone()!=null) {
			p_order_confirm_receivePhone.setText(bean.getPhone());
		}else if(bean.getTel()!=null){
			p_order_confirm_receivePhone.setText(bean.getTel());
		}else{
			p_order_confirm_receivePhone.setText("");
		}
		p_order_confirm_num.setText(StringUtil.tcGray("订单号：",bean.getOrdernum()));		
		p_order_confirm_time.setText(DateUtil.formatDatetime(bean.getCreateDate()));
		adapter=new P_Center_B2B_OrderDetail_ListAdapter(getApplicationContext(), bean.getItems_logistics(), R.layout.p_center_b2b_order_detail_listitem);
		p_order_confirm_listview.setAdapter(adapter);
		// Sizes the list from its rows, so it has to follow setAdapter.
		ViewUtil.setListViewHeightBasedOnChildren(p_order_confirm_listview);
		p_order_confirm_total.setText(StringUtil.tcRed("订单总额：","¥"+bean.getOrdertotal()));
		// Returns to the top, then swaps the error block for the main layout, which also clears an
		// error left by an earlier failed load.
		p_order_confirm_scrollview.smoothScrollTo(0, 0);
		
		p_order_confirm_layout_main.setVisibility(View.VISIBLE);	
		common_net_exception_layout.setVisibility(View.GONE);
	}
	
	 /**
	  *	初始化用户发票信息
	  */
	private void initInvoice(CmallInvoice invoice){
		  // usefp and mInvoice are always set together from the argument: null gives 2 with no
		  // invoice, non-null gives 1 with that invoice.
		  if (invoice!=null) {
				usefp=1;
				mInvoice=invoice;
			} else {
				usefp=2;
				mInvoice= null;
			}
		  // Since usefp can only be 1 or 2 at this point, exactly one branch runs.
		  if(usefp == 2){//不需要开发票
			  p_order_confirm_invoice.setText(StringUtil.tcGray("不需要发票",""));  
			  p_order_confirm_layout_invoiceaddress.setVisibility(View.GONE);//不需要发票，地址栏也要隐藏
			}else if(usefp==1){
				 String[] invoiceTypeArr = { "", "普通发票：", "增值税发票：" };
	             // The type must be a numeric string from 0 to 2 indexing the label table: "1"
	             // picks the ordinary-invoice label, "2" the VAT label, "0" an empty label;
	             // anything else throws.
	             String type = invoiceTypeArr[Integer.parseInt(invoice.getType())];
	             TextView textView=(TextView) findViewById(R.id.p_order_confirm_invoice);
	             textView.setText(StringUtil.tcGray(type, invoice.getName()));
	             // The invoice address is rebuilt from the order's shipping address, each null
	             // part replaced by an empty string and fullAddress set empty, so the
	             // concatenation in initInvoiceAddress prints no null. This branch reads bean, so
	             // it needs the detail loaded.
	             SsoMemberAddress localAddress=new SsoMemberAddress();
	             localAddress.setProvince(bean.getProvince()==null?"":bean.getProvince());
	             localAddress.setCity(bean.getCity()==null?"":bean.getCity());
	             localAddress.setArea(bean.getDistrict()==null?"":bean.getDistrict());
	             localAddress.setAddressName(bean.getAddress()==null?"":bean.getAddress());
	             localAddress.setFullAddress("");
	             localAddress.setReceiver(bean.getReciver()==null?"":bean.getReciver());
	             localAddress.setTel(bean.getTel()==null?"":bean.getTel());
	             localAddress.setMobile(bean.getPhone()==null?"":bean.getPhone());
	             p_order_confirm_layout_invoiceaddress.setVisibility(View.VISIBLE);
				 initInvoiceAddress(localAddress);
			}
	 }
		
		/**
		  * 初始化用户发票收货地址
		  * 如果没有，提示添加收货地址，隐藏详细地址区域
		  */
		private void initInvoiceAddress(SsoMemberAddress mAddress){
			// A null address switches to the "no address" layout and clears the invoiceAddress
			// field.
			if(mAddress != null){
				invoiceAddress=mAddress;
				p_order_confirm_invoiceReceiveAddress.setText(StringUtil.tcGray("发票收货地址：",mAddress.getProvince()+mAddress.getCity()+mAddress.getArea()+mAddress.getAddressName()+mAddress.getFullAddress()));	
				// A null receiver shows the [未填写] placeholder instead.
				p_order_confirm_invoiceReceiveName.setText(StringUtil.tcGray("发票收货人：",mAddress.getReceiver() == null ? "[未填写]" : mAddress.getReceiver()));
				// A non-empty mobile is shown in preference to tel; mobile "" shows tel instead.
				if(!mAddress.getMobile().equals("")){
					p_order_confirm_invoiceReceivePhone.setText(mAddress.getMobile());
				}else{
					p_order_confirm_invoiceReceivePhone.setText(mAddress.getTel());
				}
				// The has-address and no-address rows are always switched as a pair, so exactly
				// one is visible.
				p_order_confirm_layout_hasAddress.setVisibility(View.VISIBLE);
				p_order_confirm_layout_noAddress.setVisibility(View.GONE);
			}else{//没有地址
				invoiceAddress = null;
				p_order_confirm_layout_hasAddress.setVisibility(View.GONE);
				p_order_confirm_layout_noAddress.setVisibility(View.VISIBLE);
			}
		}
		
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after the superclass teardown and nulls every injected view field through the
		// generated injector.
		ButterKnife.reset(this);
	}
	
	/**
	 * Message codes: 234 = detail loaded, 235 = detail rejected by server, 236 = order confirmed,
	 * 237 = confirm rejected, 255 = network error. Codes 235 and 237 tell the user that the request
	 * failed.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			// Every message closes the loading dialog first, whichever request sent it.
			dismissLoadDialog();
			B2BOrderDetailResultBean resultBean;
			switch (msg.what) {
			case 234:
				// Only code 234 reads msg.obj; for 255 the error text travels in obj but is not
				// used.
				resultBean=(B2BOrderDetailResultBean) msg.obj;
				bean=resultBean.getOrderDetail();
				initUI();
				break;
			case 236:
				TT.showShort(P_Center_B2B_Order_Confirm.this, "订单已确认");
				finish();
				break;
			case 235:
				TT.showShort(P_Center_B2B_Order_Confirm.this, "获取订单详情失败");
				// 235 shows the reload block like 255 does, while 237 leaves the screen as it is
				// so the user can try confirming again.
				common_net_exception_layout.setVisibility(View.VISIBLE);
				break;
			case 237:
				TT.showShort(P_Center_B2B_Order_Confirm.this, "订单确认失败");
				break;
			case 255:
				common_net_exception_layout.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	};
	
	
	 /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        // The dialog shown here is dismissed by mHandler on every outcome.
        showLoadDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderid", orderid);
        String url=InterfaceURL.orderDetail;
        JsonBeanRequest<B2BOrderDetailResultBean> userRequest = new JsonBeanRequest<B2BOrderDetailResultBean>(url, params, B2BOrderDetailResultBean.class,
                new Response.Listener<B2BOrderDetailResultBean>() {
                    @Override
                    public void onResponse(B2BOrderDetailResultBean response) {
                        // Only a result of exactly "1" counts as success; a null result or any
                        // other value leads to 235.
                        if ("1".equals(response.getResult())) {// success
                            Message msg = new Message();
                            msg.what = 234;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 235;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Transport failures map to 255, which shows the reload block without a
                        // toast.
                        Message msg = new Message();
                        msg.what = 255;
                        msg.obj = error.getMessage();
                        mHandler.sendMessage(msg);
                    }
                });
        // The request runs asynchronously; this method returns before any message is sent.
        addToRequestQueue(userRequest);
    }
    
    
    /**
     * 确认订单
     */
    private void confirmOrder() {
        showLoadDialog();
        Map<String, String> params = new HashMap<String, String>();
        // Each order field is sent with an empty string in place of null, and receivefulladdress
        // is always empty.
        params.put("orderNum", bean.getOrdernum() != null ? bean.getOrdernum() : "");//订单号
        // Sent as text, "1" or "2".
        params.put("usefp", "" + usefp);//是否开具发票
        params.put("receiveprovince",bean.getProvince() != null ? bean.getProvince() : "");//收货地址省份
        params.put("receivecity", bean.getCity() != null ? bean.getCity() : "");//收货地址城市
        params.put("receivedistrict",bean.getDistrict() != null ? bean.getDistrict() : "");//收货地址区域
        params.put("receiveaddress", bean.getAddress() != null ? bean.getAddress() : "");//收货地址详细地址
        params.put("receivefulladdress", "");//收货地址全称
        params.put("receiver",bean.getReciver() != null ? bean.getReciver() : "");//收货人
        params.put("phone", bean.getPhone() != null ? bean.getPhone() : "");//收货人手机号
        params.put("tel",bean.getTel() != null ? bean.getTel() : "");//收货人电话
        // usefp == 1 guarantees mInvoice is non-null. With no invoice address, the invoice
        // address fields are sent empty.
        if (usefp == 1) {//如果发票需要开
            // This local shadows the field; with no invoice address an empty SsoMemberAddress is
            // used.
            SsoMemberAddress invoiceAddress = this.invoiceAddress != null ? this.invoiceAddress : new SsoMemberAddress();
            params.put("invoiceid", mInvoice.getInvoiceId().toString() != null ? mInvoice.getInvoiceId().toString() : "");//发票ID
            params.put("invoiceprovince",invoiceAddress.getProvince() != null ? invoiceAddress.getProvince() : "");//发票收货地址省份
            params.put("invoicecity",invoiceAddress.getCity() != null ? invoiceAddress.getCity() : "");//发票收货地址城市
            params.put("invoicedistrict",invoiceAddress.getArea() != null ? invoiceAddress.getArea() : "");//发票收货地址区域
            params.put("invoiceaddress",invoiceAddress.getAddressName() != null ? invoiceAddress.getAddressName() : "");//发票收货地址详细地址
            params.put("invoicefulladdress", invoiceAddress.getFullAddress() != null ? invoiceAddress.getFullAddress() : "");//发票收货地址全称
            // Prefers a non-empty mobile, then tel, then empty: mobile "" with tel "x" sends "x".
            params.put("invoicetel",invoiceAddress.getMobile() != null && !invoiceAddress.getMobile().equals("") ? invoiceAddress.getMobile() : (invoiceAddress.getTel() != null ? invoiceAddress.getTel() : ""));//发票收货人手机号
            params.put("invoicereceiver", invoiceAddress.getReceiver() != null ? invoiceAddress.getReceiver() : "");//发票收货人
        }
        String url=InterfaceURL.confirmOrder;
        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(url, params, BaseBean.class,
                new Response.Listener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        // As with the detail request, only "1" counts as success (236); anything
                        // else leads to 237.
                        if ("1".equals(response.getResult())) {// success
                            Message msg = new Message();
                            msg.what = 236;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 237;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Message msg = new Message();
                        msg.what = 255;
                        msg.obj = error.getMessage();
                        mHandler.sendMessage(msg);
                    }
                });

        // Like the detail request, this returns at once; the outcome arrives later through
        // mHandler.
        addToRequestQueue(userRequest);
    }
	

	@Override
	public void onClick(View v) {
		// Both pickers share request code 2; onActivityResult tells their replies apart by result
		// code, 3 for an address and 4 for an invoice.
		switch (v.getId()) {
		case R.id.header_back:
			  ctf.pop(getSupportFragmentManager());
			break;
		case R.id.common_net_exception_reLoad:
			getOrderDetail();
			break;
		//发票信息
		case R.id.p_order_confirm_layout_invoice:
			 Intent intent = new Intent(P_Center_B2B_Order_Confirm.this, B2B_Invoice.class);
             // Passes the current invoice, which is null when none is chosen.
             intent.putExtra("invoice", mInvoice);
             startActivityForResult(intent, 2);
			break;
		//发票地址信息
		case R.id.p_order_confirm_layout_invoiceaddress:
             Intent intent2 = new Intent(P_Center_B2B_Order_Confirm.this, ReceiveAddress.class);
             // Passes the current invoice address, which may be null.
             intent2.putExtra("address", invoiceAddress);
             startActivityForResult(intent2, 2);
			break;
			
		// The button only opens a dialog; confirmOrder runs from its confirm action after the
		// dialog is dismissed, and cancel just dismisses it.
		case R.id.p_order_confirm_btn:
			// 显示sweetAlertDialog
	        new SweetAlertDialog(P_Center_B2B_Order_Confirm.this, SweetAlertDialog.NORMAL_TYPE)
	                .setTitleText("确认订单")
	                .setContentText("是否确认订单?")
	                .setConfirmText("确认").setCancelText("取消")
	                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
	                    @Override
	                    public void onClick(SweetAlertDialog sDialog) {
	                        sDialog.dismiss();
	                        confirmOrder();
	                    }
	                }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismiss();
                }
            })
	                .show();   
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Result 3 replaces the invoice address; a null intent clears it and shows the no-address
		// row.
		if (requestCode == 2 && resultCode ==3) {
			if (intent!=null) {
				SsoMemberAddress mAddressBean= (SsoMemberAddress)intent.getSerializableExtra("address");//得到新的地址信息
                initInvoiceAddress(mAddressBean);//刷新地址栏
			}else {
				initInvoiceAddress(null);
			}
			
		}
		// Result 4 replaces the invoice; a null intent or a missing invoice extra falls back to no
		// invoice. Choosing an invoice rebuilds the invoice address from the order, discarding any
		// address picked before.
		if (requestCode == 2 && resultCode ==4) {
			if (intent!=null) {
				if (intent.hasExtra("invoice")) {
					// This local shadows the field; initInvoice stores it into mInvoice.
					CmallInvoice mInvoice=(CmallInvoice)intent.getSerializableExtra("invoice");//得到新的发票信息
	             	initInvoice(mInvoice);//刷新发票栏
				}else{
					initInvoice(null);
				}
			}else {
				initInvoice(null);
			}
		}
	}
	
	
	
}
