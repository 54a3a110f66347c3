/*
 * Shows one store's header and its first three products, and sends the user on to the product
 * list, the detail screen chosen by each product's isActPro flag, customer chat, a phone call, or
 * the home and cart tabs. onCreate binds the views and calls getData, which reads the caller's
 * paramsMap and asks GetStoreDetailPresenter for the store. getStoreMsgSuccess fills the header,
 * records the follow state and shop info, and then requests three products. getStoreProductSuccess
 * lays those out through setImg, splitString and picProduct. The params map, productList and
 * shopInfoBean are shared between these callbacks and the click handlers, so each navigation works
 * only after the matching callback has run. Following a store runs through skipPage, addAttention
 * and the Handler, which updates isAttention.
 */
package com.velvotia.saas.ui.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.bravavan.mmb_mtj_android_v1.StartServiceMMB;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2c.ProductDetails;
import com.velvotia.saas._ui.home.fight.FightDetailsActivity;
import com.velvotia.saas._ui.im.IMActivity;
import com.velvotia.saas._ui.im.domain.OrderMessageEntity;
import com.velvotia.saas._ui.p_center.Login;
import com.velvotia.saas._ui.product.ProductListContent;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.StoreDetailBean;
import com.velvotia.saas.jbean.StoreProductBean;
import com.velvotia.saas.network.Cookies;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.ui.store.presenter.GetStoreDetailPresenter;
import com.velvotia.saas.ui.store.view.PopupMore_store;
import com.velvotia.saas.ui.store.view.StoreCallBack;
import com.velvotia.saas.ui.store.view.StoreDetailView;
import com.velvotia.saas.ui.view.CustomTipsDialog;
import com.velvotia.saas.ui.view.XRTextView;
import com.velvotia.saas.utils.AppInfoUtil;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.DeviceUtil;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.StringUtil;
import com.velvotia.saas.utils.TT;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as both the view and the callback for GetStoreDetailPresenter, which getData creates with
 * this activity for both arguments. It is also handed to PopupMore_store as its host when the menu
 * opens.
 */
public class ActivityStoreDetail extends RootbaseFragmentActivity implements StoreDetailView, StoreCallBack {
    @InjectView(R.id.back_return_store)
    LinearLayout back_return_store;

    @InjectView(R.id.rl_attention_store)
    LinearLayout rl_attention_store;
    @InjectView(R.id.iv_category_store)
    ImageView iv_category_store;
    @InjectView(R.id.iv_popup_store)
    ImageView iv_popup_store;

    @InjectView(R.id.tv_more_product_store)
    TextView tv_more_product_store;//更多宝贝

    /**
     * bundle and myMap are rebuilt on each navigation and hold only the extras of the last screen
     * started. Their key paramsMap matches the one getData reads from its own intent.
     */
    private Bundle bundle;
    private SerializableMap myMap;
    @InjectView(R.id.store_name_txt)
    TextView mNameTxt;

    @InjectView(R.id.store_classfy_txt)
    TextView mClassfyTxt;

    @InjectView(R.id.store_product_txt)
    TextView mProductTxt;

    @InjectView(R.id.store_introduce_txt)
    TextView mIntroduceTxt;

    @InjectView(R.id.ll_store_activity)
    LinearLayout ll_store_activity;
    @InjectView(R.id.store_item_layout1)
    LinearLayout mProductLayout1;
    @InjectView(R.id.tv_title1_product2_store)
    XRTextView tv_title1_product2_store;//商品标题
    @InjectView(R.id.tv_norms1_product2_store)
    TextView tv_norms1_product2_store;//规格
    @InjectView(R.id.tv_price1_product2_store)
    TextView tv_price1_product2_store;//价格
    @InjectView(R.id.tv_oldprice1_product2_store)
    TextView tv_oldprice1_product2_store;//老价格
    @InjectView(R.id.tv_brand1_product2_store)
    TextView tv_brand1_product2_store;
    @InjectView(R.id.product_character_sale_txt1)
    TextView product_character_sale_txt1;//标签
    @InjectView(R.id.product_character_ping_txt1)
    TextView product_character_ping_txt1;//标签
    @InjectView(R.id.product_character_self_support_txt1)
    TextView product_character_self_support_txt1;//标签
    @InjectView(R.id.product_character_free_txt1)
    TextView product_character_free_txt1;//标签

    @InjectView(R.id.store_item_layout2)
    LinearLayout mProductLayout2;
    @InjectView(R.id.tv_title2_product2_store)
    XRTextView tv_title2_product2_store;//商品标题
    @InjectView(R.id.tv_norms2_product2_store)
    TextView tv_norms2_product2_store;//规格
    @InjectView(R.id.tv_price2_product2_store)
    TextView tv_price2_product2_store;//价格
    @InjectView(R.id.tv_oldprice2_product2_store)
    TextView tv_oldprice2_product2_store;//老价格
    @InjectView(R.id.tv_brand2_product2_store)
    TextView tv_brand2_product2_store;
    @InjectView(R.id.product_character_sale_txt2)
    TextView product_character_sale_txt2;//标签
    @InjectView(R.id.product_character_ping_txt2)
    TextView product_character_ping_txt2;//标签
    @InjectView(R.id.product_character_self_support_txt2)
    TextView product_character_self_support_txt2;//标签
    @InjectView(R.id.product_character_free_txt2)
    TextView product_character_free_txt2;//标签

    @InjectView(R.id.store_item_layout3)
    LinearLayout mProductLayout3;
    @InjectView(R.id.tv_title3_product2_store)
    XRTextView tv_title3_product2_store;
    @InjectView(R.id.tv_norms3_product2_store)
    TextView tv_norms3_product2_store;
    @InjectView(R.id.tv_price3_product2_store)
    TextView tv_price3_product2_store;
    @InjectView(R.id.tv_oldprice3_product2_store)
    TextView tv_oldprice3_product2_store;
    @InjectView(R.id.tv_brand3_product2_store)
    TextView tv_brand3_product2_store;
    @InjectView(R.id.product_character_sale_txt3)
    TextView product_character_sale_txt3;//标签
    @InjectView(R.id.product_character_ping_txt3)
    TextView product_character_ping_txt3;//标签
    @InjectView(R.id.product_character_self_support_txt3)
    TextView product_character_self_support_txt3;//标签
    @InjectView(R.id.product_character_free_txt3)
    TextView product_character_free_txt3;//标签

    @InjectView(R.id.store_item_img1)
    ImageView iv_product1;
    @InjectView(R.id.store_item_img2)
    ImageView iv_product2;
    @InjectView(R.id.store_item_img3)
    ImageView iv_product3;

    @InjectView(R.id.store_product_classfy_layout)
    LinearLayout mClassfyLayout;
    @InjectView(R.id.store_call_layout)
    LinearLayout mCallLayout;
    @InjectView(R.id.store_im_layout)
    LinearLayout mIMLayout;

    @InjectView(R.id.search_inputText_store)
    EditText mSearchEdt;//商品搜索界面

    @InjectView(R.id.tv_number1_product2_store)
    TextView mProductNum1Tv;
    @InjectView(R.id.tv_number2_product2_store)
    TextView mProductNum2Tv;
    @InjectView(R.id.tv_number3_product2_store)
    TextView mProductNum3Tv;

    /**
     * Stays -1 until getStoreMsgSuccess copies the server value, and becomes 1 after a successful
     * follow. skipPage sends the follow request only for 0, shows the store-info failure toast for
     * -1, and shows the already-followed toast for any other value.
     */
    private int isAttention = -1;

    /**
     * Menu popup; a new one is built on each menu tap with the current isAttention. Any popup
     * still showing is dismissed first, or when the user leaves through back.
     */
    private PopupMore_store popupMore_store;
    private GetStoreDetailPresenter getStoreDetailPresenter;
    /**
     * Parameters shared across methods. getData sets this to the caller's map, getStoreMsgSuccess
     * replaces it with shopId, rows, source and pageNum, and skipToProductList replaces it again.
     * skipToProductListOrFightList adds product keys to whichever map is current.
     */
    private Map<String, String> params;
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Null until getStoreMsgSuccess stores the server's shop info; the chat and product-list
     * actions check it before use.
     */
    private StoreDetailBean.ShopInfoBean shopInfoBean;
    /**
     * Both are read from the intent in getData. shopId keys every store, product and follow
     * request, and a non-empty shopName wins over the server's enterprise name in the header.
     */
    private String shopId, shopName;

    /**
     * The pattern ##0.00 prints at least one integer digit and exactly two decimals, so 5.0
     * becomes 5.00 and 0.5 becomes 0.50; picProduct formats every price with it.
     */
    private DecimalFormat format = new DecimalFormat("##0.00");

    /**
     * 关注店铺操作handler
     */
    Handler handler = new Handler() {
        // Runs on the main thread, where the activity and this field are built, so the Volley
        // results in addAttention reach the UI through it. Every message first closes the loading
        // dialog. 132 means the result was "1"; 133 covers any other result and shows its message,
        // or opens Login for a logged-out user. On 132, a logged-out user is also sent to Login and
        // isAttention stays unchanged.
        public void handleMessage(Message msg) {
            dismissLoadDialog();
            switch (msg.what) {
                case 132:
                    if (SystemInfo.getInstance(getApplicationContext()).isLogin()) {
                        TT.showShort(ActivityStoreDetail.this, "关注成功");
                        isAttention = 1;
                    } else {
                        startActivity(new Intent(ActivityStoreDetail.this, Login.class));
                    }
                    break;
                case 133:
                    if (SystemInfo.getInstance(getApplicationContext()).isLogin()) {
                        if (msg.obj != null) {
                            TT.showShort(ActivityStoreDetail.this, msg.obj.toString());
                        }
                    } else {
                        startActivity(new Intent(ActivityStoreDetail.this, Login.class));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_details);

        // Must follow setContentView, since the injector searches the inflated layout. It must
        // also precede getData, whose callbacks write into the injected views.
        ButterKnife.inject(this);
        // CloseReceiver finishes this screen when the close action arrives through
        // BroadCastManager. It is registered on the application context and removed in onDestroy,
        // so the two calls must stay paired.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_close_activity");
        mCloseReceiver = new CloseReceiver();
        BroadCastManager.getInstance().registerReceiver(getApplicationContext(), mCloseReceiver, filter);
        getData();
    }

    public void onDestroy() {
        super.onDestroy();
        BroadCastManager.getInstance().unregisterReceiver(getApplicationContext(), mCloseReceiver);
    }

    private void getData() {
        params = new HashMap<String, String>();
        // Requires the starting intent to carry a SerializableMap under paramsMap; the cast and
        // the getExtras call assume both are present.
        SerializableMap serializableMap = (SerializableMap) getIntent().getExtras().get("paramsMap");
        // The map built on the line above is dropped. params becomes whatever map getMap returns,
        // and the same map is passed to getStoreMsg.
        params = serializableMap.getMap();
        shopId = params.get("shopId");
        shopName = params.get("shopName");
        // Puts back the value just read, so this line does not change the map's content.
        params.put("shopId", shopId);
        getStoreDetailPresenter = new GetStoreDetailPresenter(this, this);
        // Starts the chain: a successful store reply reaches getStoreMsgSuccess, which then
        // requests the products.
        getStoreDetailPresenter.getStoreMsg(params);
    }

    /**
     * Set by getStoreProductSuccess and read by skipToProductListOrFightList with the row index,
     * so row clicks rely on the list having arrived.
     */
    private List<StoreProductBean.PrtListBean> productList;

    @Override
    public void getStoreProductSuccess(StoreProductBean bean) {
        // The list is stored before posting, so the click handlers see the same list the rows were
        // drawn from.
        productList = bean.getPrtList();
        // Posted with runOnUiThread so the view updates run on the main thread, whatever thread
        // delivers this callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Rows are filled by count. With 1 or 2 products the unused rows are hidden with
                // INVISIBLE, which keeps their space in the layout; 3 fills all rows, and any
                // larger count shows only the first three.
                if (productList != null && productList.size() > 0) {
                    ll_store_activity.setVisibility(View.VISIBLE);
                    if (productList.size() == 1) {
                        mProductLayout1.setVisibility(View.VISIBLE);
                        mProductLayout2.setVisibility(View.INVISIBLE);
                        mProductLayout3.setVisibility(View.INVISIBLE);

                        // The model, or an empty string when it is null, is passed with the title
                        // to StringUtil.toyellow, and the result becomes the row title.
                        tv_title1_product2_store.setText(StringUtil.toyellow(productList.get(0).getModel() == null ? "" : productList.get(0).getModel(), productList.get(0).getPrtTitle()));
                        setImg(productList.get(0).getFpath1(), iv_product1);
                        splitString(productList.get(0).getPrtInfo(), tv_norms1_product2_store);//规格

                        // picProduct receives this product's flags and prices plus the row 1
                        // views; the same call with the row 2 or row 3 views fills the other rows.
                        picProduct(productList.get(0).getCommissionMode(), productList.get(0).getIsActPro(), productList.get(0).getIsZy(), productList.get(0).getFreightType(),
                                productList.get(0).getActProPrice(), productList.get(0).getPrtPrice(), productList.get(0).getPoNumber(),
                                product_character_sale_txt1, product_character_ping_txt1, product_character_self_support_txt1, product_character_free_txt1, tv_price1_product2_store, tv_oldprice1_product2_store, mProductNum1Tv);
                    } else if (productList.size() == 2) {
                        mProductLayout1.setVisibility(View.VISIBLE);
                        mProductLayout2.setVisibility(View.VISIBLE);
                        mProductLayout3.setVisibility(View.INVISIBLE);

                        tv_title1_product2_store.setText(StringUtil.toyellow(productList.get(0).getModel() == null ? "" : productList.get(0).getModel(), productList.get(0).getPrtTitle()));
                        setImg(productList.get(0).getFpath1(), iv_product1);
                        splitString(productList.get(0).getPrtInfo(), tv_norms1_product2_store);//规格

                        picProduct(productList.get(0).getCommissionMode(), productList.get(0).getIsActPro(), productList.get(0).getIsZy(), productList.get(0).getFreightType(),
                                productList.get(0).getActProPrice(), productList.get(0).getPrtPrice(), productList.get(0).getPoNumber(),
                                product_character_sale_txt1, product_character_ping_txt1, product_character_self_support_txt1, product_character_free_txt1, tv_price1_product2_store, tv_oldprice1_product2_store, mProductNum1Tv);

                        tv_title2_product2_store.setText(StringUtil.toyellow(productList.get(1).getModel() == null ? "" : productList.get(1).getModel(), productList.get(1).getPrtTitle()));
                        setImg(productList.get(1).getFpath1(), iv_product2);
                        splitString(productList.get(1).getPrtInfo(), tv_norms2_product2_store);//规格
                        picProduct(productList.get(1).getCommissionMode(), productList.get(1).getIsActPro(), productList.get(1).getIsZy(), productList.get(1).getFreightType(),
                                productList.get(1).getActProPrice(), productList.get(1).getPrtPrice(), productList.get(1).getPoNumber(),
                                product_character_sale_txt2, product_character_ping_txt2, product_character_self_support_txt2, product_character_free_txt2, tv_price2_product2_store, tv_oldprice2_product2_store, mProductNum2Tv);
                    } else if (productList.size() == 3) {
                        mProductLayout1.setVisibility(View.VISIBLE);
                        mProductLayout2.setVisibility(View.VISIBLE);
                        mProductLayout3.setVisibility(View.VISIBLE);

                        tv_title1_product2_store.setText(StringUtil.toyellow(productList.get(0).getModel() == null ? "" : productList.get(0).getModel(), productList.get(0).getPrtTitle()));

                        LogcatUtil.i("smile", " ActivityStoreDetail    productList.get(0).getPrtInfo() = " + productList.get(0).getPrtInfo());
                        splitString(productList.get(0).getPrtInfo(), tv_norms1_product2_store);//规格
                        picProduct(productList.get(0).getCommissionMode(), productList.get(0).getIsActPro(), productList.get(0).getIsZy(), productList.get(0).getFreightType(),
                                productList.get(0).getActProPrice(), productList.get(0).getPrtPrice(), productList.get(0).getPoNumber(),
                                product_character_sale_txt1, product_character_ping_txt1, product_character_self_support_txt1, product_character_free_txt1, tv_price1_product2_store, tv_oldprice1_product2_store, mProductNum1Tv);
                        setImg(productList.get(0).getFpath1(), iv_product1);

                        tv_title2_product2_store.setText(StringUtil.toyellow(productList.get(1).getModel() == null ? "" : productList.get(1).getModel(), productList.get(1).getPrtTitle()));
                        splitString(productList.get(1).getPrtInfo(), tv_norms2_product2_store);//规格
                        picProduct(productList.get(1).getCommissionMode(), productList.get(1).getIsActPro(), productList.get(1).getIsZy(), productList.get(1).getFreightType(),
                                productList.get(1).getActProPrice(), productList.get(1).getPrtPrice(), productList.get(1).getPoNumber(),
                                product_character_sale_txt2, product_character_ping_txt2, product_character_self_support_txt2, product_character_free_txt2, tv_price2_product2_store, tv_oldprice2_product2_store, mProductNum2Tv);
                        setImg(productList.get(1).getFpath1(), iv_product2);

                        tv_title3_product2_store.setText(StringUtil.toyellow(productList.get(2).getModel() == null ? "" : productList.get(2).getModel(), productList.get(2).getPrtTitle()));
                        splitString(productList.get(2).getPrtInfo(), tv_norms3_product2_store);//规格
                        picProduct(productList.get(2).getCommissionMode(), productList.get(2).getIsActPro(), productList.get(2).getIsZy(), productList.get(2).getFreightType(),
                                productList.get(2).getActProPrice(), productList.get(2).getPrtPrice(), productList.get(2).getPoNumber(),
                                product_character_sale_txt3, product_character_ping_txt3, product_character_self_support_txt3, product_character_free_txt3, tv_price3_product2_store, tv_oldprice3_product2_store, mProductNum3Tv);
                        setImg(productList.get(2).getFpath1(), iv_product3);

                    } else {
                        // More than three products: the same three rows are filled, and the rest
                        // of the list is not shown, though it stays in productList.
                        mProductLayout1.setVisibility(View.VISIBLE);
                        mProductLayout2.setVisibility(View.VISIBLE);
                        mProductLayout3.setVisibility(View.VISIBLE);

                        tv_title1_product2_store.setText(StringUtil.toyellow(productList.get(0).getModel() == null ? "" : productList.get(0).getModel(), productList.get(0).getPrtTitle()));
                        setImg(productList.get(0).getFpath1(), iv_product1);
                        splitString(productList.get(0).getPrtInfo(), tv_norms1_product2_store);//规格
                        picProduct(productList.get(0).getCommissionMode(), productList.get(0).getIsActPro(), productList.get(0).getIsZy(), productList.get(0).getFreightType(),
                                productList.get(0).getActProPrice(), productList.get(0).getPrtPrice(), productList.get(0).getPoNumber(),
                                product_character_sale_txt1, product_character_ping_txt1, product_character_self_support_txt1, product_character_free_txt1, tv_price1_product2_store, tv_oldprice1_product2_store, mProductNum1Tv);

                        tv_title2_product2_store.setText(StringUtil.toyellow(productList.get(1).getModel() == null ? "" : productList.get(1).getModel(), productList.get(1).getPrtTitle()));
                        setImg(productList.get(1).getFpath1(), iv_product2);
                        splitString(productList.get(1).getPrtInfo(), tv_norms2_product2_store);//规格
                        picProduct(productList.get(1).getCommissionMode(), productList.get(1).getIsActPro(), productList.get(1).getIsZy(), productList.get(1).getFreightType(),
                                productList.get(1).getActProPrice(), productList.get(1).getPrtPrice(), productList.get(1).getPoNumber(),
                                product_character_sale_txt2, product_character_ping_txt2, product_character_self_support_txt2, product_character_free_txt2, tv_price2_product2_store, tv_oldprice2_product2_store, mProductNum2Tv);

                        tv_title3_product2_store.setText(StringUtil.toyellow(productList.get(2).getModel() == null ? "" : productList.get(2).getModel(), productList.get(2).getPrtTitle()));
                        setImg(productList.get(2).getFpath1(), iv_product3);
                        splitString(productList.get(2).getPrtInfo(), tv_norms3_product2_store);//规格
                        picProduct(productList.get(2).getCommissionMode(), productList.get(2).getIsActPro(), productList.get(2).getIsZy(), productList.get(2).getFreightType(),
                                productList.get(2).getActProPrice(), productList.get(2).getPrtPrice(), productList.get(2).getPoNumber(),
                                product_character_sale_txt3, product_character_ping_txt3, product_character_self_support_txt3, product_character_free_txt3, tv_price3_product2_store, tv_oldprice3_product2_store, mProductNum3Tv);
                    }
                } else {
                    // A null or empty list hides the product block, and the rows keep whatever
                    // content they had.
                    ll_store_activity.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Loads picPath, appended to ApplicationGlobal.imgUrl, into imageView with Picasso. Bitmaps
     * wider than the view are scaled down to the view's width, keeping their aspect ratio.
     */
    private void setImg(String picPath, ImageView imageView) {
        // Read once when setImg is called. Before the view has been laid out this width is 0, and
        // the transformation then returns the bitmap unscaled.
        final int targetWidth = imageView.getWidth();
        Transformation transformation = new Transformation() {

            @Override
            public Bitmap transform(Bitmap source) {
                // Bitmaps narrower than the view, or of width 0, are returned as they are, so
                // small images are never enlarged.
                if (source.getWidth() == 0 || source.getWidth() < targetWidth) {
                    //如果图片小于设置的宽度，则返回原图
                    return source;
                } else {
                    //如果图片大于设置的宽度，则按照设置的宽度比例来缩放
                    double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                    // For example, an 800 by 600 bitmap in a view 400 wide gives aspectRatio 0.75
                    // and targetHeight 300, so the result is 400 by 300. The int cast drops any
                    // fraction.
                    int targetHeight = (int) (targetWidth * aspectRatio);
                    if (targetHeight != 0 && targetWidth != 0) {
                        Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                        // createScaledBitmap may return the source itself when the size is
                        // unchanged, so the source is recycled only when a new bitmap was made.
                        // Picasso expects a transformation that returns a new bitmap to recycle
                        // its input.
                        if (result != source) {
                            // Same bitmap is returned if sizes are the same
                            //当原图和目标图大小不同时，则回收原图
                            source.recycle();
                        }
                        source = result;
                    } else {
                        return source;
                    }

                    return source;
                }
            }

            @Override
            public String key() {
                // Picasso caches transformed results by this key, so putting the width in it keeps
                // images scaled for different widths apart, for example desiredWidth400 and
                // desiredWidth0.
                return "transformation" + " desiredWidth" + targetWidth;
            }
        };
        // The same default drawable serves as the placeholder while loading and as the error
        // image.
        Picasso.with(this).load(ApplicationGlobal.imgUrl + picPath).transform(transformation).placeholder(R.drawable.common_async_image_default).error(R.drawable.common_async_image_default).into(imageView);
    }

    /**
     * Shows a product spec string in view. A null spec, or one containing the default-style
     * resource string, hides the view. Otherwise double quotes become spaces, the first bracket
     * pair is unwrapped, and text longer than 45 characters is cut to 45 plus an ellipsis.
     */
    private void splitString(String s, TextView view) {
        if (s != null) {
            String temp = s.replace("\"", " ");
            if (temp.contains(getResources().getString(R.string.product_default_style))) {
                view.setVisibility(View.GONE);
            } else if (temp.contains("[")) {
                int index_start = temp.indexOf("[");
                int index_end = temp.indexOf("]");
                // Keeps the text before the first [ and the text between it and the first ],
                // dropping both brackets and everything after ]. For a["b"] the quotes become
                // spaces, giving a[ b ], and the result is a, space, b, space.
                String temp_value3 = temp.substring(0, index_start) + temp.substring(index_start + 1, index_end);

                view.setVisibility(View.VISIBLE);
                // Both branches cut at 45 characters: a 50-character spec shows its first 45
                // characters followed by three dots.
                if (temp_value3.length() > 45) {
                    view.setText(temp_value3.substring(0, 45) + "...");
                } else {
                    view.setText(temp_value3);
                }
            } else {
                view.setVisibility(View.VISIBLE);
                if (temp.length() > 45) {
                    view.setText(temp.substring(0, 45) + "...");
                } else {
                    view.setText(temp);
                }
            }
        } else {
            view.setVisibility(View.GONE);
        }

    }

    /**
     * Sets one product row's tags, prices and number from the product's string flags. Each tag
     * view is shown only when its flag equals the expected string, and hidden for any other value
     * or for null.
     */
    public void picProduct(String commissionMode, String isActPro, String isZy, String freightType, Double actProPrice, Double prtPrice,
                           String proNum, TextView tv_mode, TextView tv_actPro, TextView tv_zy, TextView tv_freightType, TextView tv_price,
                           TextView tv_oldPrice, TextView tv_proNum) {
        if (commissionMode != null) {
            // Only commissionMode 0 shows the tv_mode tag.
            if (commissionMode.equals("0")) {
                tv_mode.setVisibility(View.VISIBLE);
            } else {
                tv_mode.setVisibility(View.GONE);
            }
        } else {
            tv_mode.setVisibility(View.GONE);
        }

        if (isActPro != null) {
            // isActPro 1 means the price shown is actProPrice, and when that price is above 0 the
            // regular prtPrice also appears, struck through, in the old price view. With
            // actProPrice 9.9 and prtPrice 19.9 the row reads 9.90 with 19.90 crossed out, both
            // after the currency symbol.
            if (isActPro.equals("1")) {
                tv_actPro.setVisibility(View.VISIBLE);
                Double tempPrice = actProPrice;
                if (tempPrice > 0) {
                    //促销价格大于0时，显示划线原价
                    tv_oldPrice.setText(getResources().getString(R.string.symbol_rmb) + format.format(prtPrice));
                    // The strike flag is ORed into the paint's existing flags, so other paint
                    // flags survive; nothing in this class clears it again.
                    tv_oldPrice.getPaint().setFlags(tv_oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_oldPrice.setVisibility(View.VISIBLE);
                } else {
                    tv_oldPrice.setVisibility(View.GONE);
                }
                // With actProPrice 0 or less, the row shows that value, such as 0.00, and no old
                // price.
                tv_price.setText(getResources().getString(R.string.symbol_rmb) + format.format(tempPrice));
            } else {
                tv_actPro.setVisibility(View.GONE);
                tv_oldPrice.setVisibility(View.GONE);
                tv_price.setText(getResources().getString(R.string.symbol_rmb) + format.format(prtPrice));
            }
        } else {
            // Only this null branch sets the price view to VISIBLE; the other branches keep its
            // current visibility.
            tv_oldPrice.setVisibility(View.GONE);
            tv_price.setVisibility(View.VISIBLE);
            tv_actPro.setVisibility(View.GONE);
            tv_price.setText(getResources().getString(R.string.symbol_rmb) + format.format(prtPrice));
        }

        if (isZy != null) {
            if (isZy.equals("1")) {
                tv_zy.setVisibility(View.VISIBLE);
            } else {
                tv_zy.setVisibility(View.GONE);
            }
        } else {
            tv_zy.setVisibility(View.GONE);
        }
        if (freightType != null) {
            if (freightType.equals("1")) {
                tv_freightType.setVisibility(View.VISIBLE);
            } else {
                tv_freightType.setVisibility(View.GONE);
            }
        } else {
            tv_freightType.setVisibility(View.GONE);
        }
        // A null or empty number leaves the number view's text untouched.
        if (proNum != null && !proNum.isEmpty()) {
            tv_proNum.setText(getResources().getString(R.string.product_number) + proNum);
        }
    }

    @Override
    public void getStoreProductFail() {
        // Posted to the main thread like the success path, since the Toast must be shown from a
        // thread with a Looper.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ActivityStoreDetail.this, getResources().getString(R.string.store_product_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void getStoreMsgSuccess(StoreDetailBean bean) {
        // Stores the follow state and shop info, fills the header and only then requests the first
        // three products, so shopInfoBean is set before any product row can be drawn or tapped.
        isAttention = bean.getShopAttention();

        LogcatUtil.i("smile", "ActivityStoreDetail ---- isAttention = " + isAttention);
        shopInfoBean = bean.getShopInfo();
        // A non-empty shopName from the intent takes priority. The enterprise name is used only
        // when shopName is empty and shop info exists.
        if (!TextUtils.isEmpty(shopName)) {
            mNameTxt.setText(shopName);
        } else {
            if (shopInfoBean != null) {
                mNameTxt.setText(shopInfoBean.getEnterpriseName());
            }
        }
        if (shopInfoBean != null) {
            mClassfyTxt.setText(shopInfoBean.getEnterpriseType() == null ? "" : shopInfoBean.getEnterpriseType().toString());
            mProductTxt.setText(shopInfoBean.getEnterpriseProduct() == null ? "" : shopInfoBean.getEnterpriseProduct().toString());
            // A null introduction shows a single space; otherwise full-width question marks are
            // removed from the text.
            mIntroduceTxt.setText(shopInfoBean.getEnterpriseIntroduction() == null ? " " : shopInfoBean.getEnterpriseIntroduction().toString().replace("？", ""));
        }
        // params is replaced here but not passed to the presenter. It stays as the base map that
        // skipToProductListOrFightList extends with product keys, unless skipToProductList has
        // replaced it since. The detail screens therefore also receive shopId, rows 3, source 1
        // and pageNum 1.
        params = new HashMap<String, String>();
        params.put("shopId", shopId);
        //获取店铺商品的前3条记录
        params.put("rows", "3");
        params.put("source", "1");
        params.put("pageNum", "1");
        // The literal arguments match the rows, source and pageNum values put into params above.
        getStoreDetailPresenter.getStoreProduct(shopId, "3", "1", "1");
    }

    @Override
    public void getFail() {
        // Shows the store-info failure text, the same text shown when shop info or the follow
        // state is still missing elsewhere.
        Toast.makeText(this, getResources().getString(R.string.store_msg_fail), Toast.LENGTH_SHORT).show();
    }

    /**
     * Left empty: a timeout changes nothing on this screen.
     */
    @Override
    public void timeOut() {

    }

    @Override
    public void showProgress() {
        showLoadDialog();
    }

    @Override
    public void hideProgress() {
        dismissLoadDialog();
        // Also closes sweetAlertDialog when one exists; the null check lets this run when no such
        // dialog was created.
        if (sweetAlertDialog != null) {
            sweetAlertDialog.dismiss();
        }
    }

    @OnClick({R.id.back_return_store, R.id.search_inputText_store, R.id.iv_popup_store, R.id.tv_more_product_store, R.id.store_item_layout1,
            R.id.store_item_layout2, R.id.store_item_layout3, R.id.store_product_classfy_layout, R.id.iv_category_store, R.id.store_call_layout,
            R.id.store_im_layout})
    public void onClick(View view) {
        // Single handler for every click target the injector wires. Each case matches
        // view.getId(), so a new clickable view needs both an id in the @OnClick list and a case
        // here.
        switch (view.getId()) {
            case R.id.back_return_store:
                // The popup is dismissed before finish so its window is not left attached to a
                // finishing activity.
                if (popupMore_store != null && popupMore_store.isShowing()) {
                    popupMore_store.dismiss();
                }
                finish();
                break;
            case R.id.search_inputText_store:
                //店铺搜索
                skipToProductList("0");
                break;
            case R.id.iv_category_store:
                skipToProductList("1");
                break;
            case R.id.iv_popup_store:
                if (popupMore_store != null && popupMore_store.isShowing()) {
                    popupMore_store.dismiss();
                }
                // A fresh popup picks up the current isAttention, so it reflects a follow done
                // since the last open; any popup still showing was closed just above so two do not
                // stack.
                popupMore_store = new PopupMore_store(this, isAttention);
                popupMore_store.showPopupWindow(iv_popup_store);
                break;
            case R.id.tv_more_product_store:
                //点击更多宝贝按钮，跳转到ProductListContent界面
                skipToProductList("0");
                break;
            case R.id.store_item_layout1:
                //点击商品，跳转到拼单详情或商品详情界面
                skipToProductListOrFightList(0);
                break;
            case R.id.store_item_layout2:
                skipToProductListOrFightList(1);
                break;
            case R.id.store_item_layout3:
                skipToProductListOrFightList(2);
                break;
            case R.id.store_product_classfy_layout:
                skipToProductList("0");
                break;
            case R.id.store_call_layout:
                // Confirmation dialog before a phone call. The positive button calls only when
                // DeviceUtil reports a SIM card and shows a toast otherwise; both buttons dismiss
                // the dialog.
                CustomTipsDialog.Builder builder = new CustomTipsDialog.Builder(this);
                builder.setImg(R.drawable.call);
                builder.setMessage(getResources().getString(R.string.call_title1));
                builder.setTitle(getResources().getString(R.string.call_title));
                builder.setPositiveButton(getResources().getString(R.string.call),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (DeviceUtil.hasSimCard(ActivityStoreDetail.this)) {
                                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
                                } else {
                                    TT.showShort(ActivityStoreDetail.this, "SIM卡异常，请插入SIM卡");
                                }
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton(getResources().getString(R.string.call_cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
                break;
            case R.id.store_im_layout:
                // shopInfoBean stays null until getStoreMsgSuccess sets it, so a tap before then
                // only shows the store-info failure toast.
                if (shopInfoBean == null) {
                    Toast.makeText(this, getResources().getString(R.string.store_msg_fail), Toast.LENGTH_SHORT).show();
                    break;
                }
                try {
                    String label = "";
                    // label stays empty when getLabel1 is empty or null, so the chat card shows
                    // the manufacturer line with nothing after it.
                    if (TextUtils.isEmpty(shopInfoBean.getLabel1())) {
                        label = "";
                    } else {
                        label = shopInfoBean.getLabel1().toString();
                    }

                    StartServiceMMB.onPageStartMMB(ApplicationGlobal._appUrl, this, getApplication(), "6",
                            SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid(), "", "2", "", "");
                    // The chat screen receives group 1 and a product card built from the
                    // enterprise name (a space when null), the label, an empty image URL and a
                    // shop page URL carrying shopId. It also receives a user id from AppInfoUtil.
                    Intent intent = new Intent(this, IMActivity.class);
                    String imgURL = "";
                    String itemURL = "http://search.shop.example/shopList/index.html?shopId=" + shopId;
                    intent.putExtra("imGroup", 1);
                    intent.putExtra("imGroupName", "商城客服");
                    intent.putExtra("prtInfo", new OrderMessageEntity("企业名称：" + (shopInfoBean.getEnterpriseName() == null ? " " : shopInfoBean.getEnterpriseName().toString()), "生产厂商：  " + label, imgURL, itemURL));
                    intent.putExtra("userId", AppInfoUtil.getEasemobIMCode1());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Opens the detail screen for row i of productList and finishes this activity; i is 0, 1 or 2,
     * from the row clicked. isActPro 1 goes to FightDetailsActivity with prt and salesActId, and
     * any other non-null value goes to ProductDetails with prtId and skuId. A null isActPro does
     * nothing.
     */
    private void skipToProductListOrFightList(int i) {
        if (productList.get(i).getIsActPro() != null) {
            Intent intent;
            if (productList.get(i).getIsActPro().equals("1")) {
                intent = new Intent(this, FightDetailsActivity.class);
                // The keys go into the shared params map, not a new one, so the extras also carry
                // whatever that map already held, such as shopId, rows, source and pageNum from
                // getStoreMsgSuccess.
                params.put("prt", productList.get(i).getId());
                params.put("salesActId", productList.get(i).getSalesActId());
            } else {
                intent = new Intent(this, ProductDetails.class);
                params.put("prtId", productList.get(i).getId());
                params.put("skuId", productList.get(i).getSkuId());
            }
            myMap = new SerializableMap();
            myMap.setMap(params);
            bundle = new Bundle();
            bundle.putSerializable("paramsMap", myMap);
            intent.putExtras(bundle);
            startActivity(intent);
            // This screen finishes after starting the detail screen, so back from there does not
            // return here.
            finish();
        }
    }

    /**
     * Opens ProductListContent for this shop with shopId, enterpriseName and isShowClassfy, which
     * is 1 from the category icon and 0 from every other caller; this screen stays open.
     */
    private void skipToProductList(String isShowClassfy) {
        boolean available = AppUtil.isNetworkAvailable(getApplicationContext());
        // Before getStoreMsgSuccess has stored shop info the tap does nothing and shows no
        // message. After that, a missing network shows the time-out text instead.
        if (shopInfoBean != null) {
            if (available == true) {
                Intent intent = new Intent(this, ProductListContent.class);
                // Replaces the shared params field, so a later product-row tap adds its keys to
                // this map instead of the one from getStoreMsgSuccess.
                params = new HashMap<String, String>();
                params.put("shopId", shopInfoBean.getShopId() + "");
                params.put("enterpriseName", shopInfoBean.getEnterpriseName());
                params.put("isShowClassfy", isShowClassfy);
                myMap = new SerializableMap();
                myMap.setMap(params);
                bundle = new Bundle();
                bundle.putSerializable("paramsMap", myMap);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_time_out), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Sends the follow request for shopId with the user's token, member id, device imei and user
     * agent as parameters, queued through the base class's addToRequestQueue. The result reaches
     * the UI through handler messages 132 and 133.
     */
    private void addAttention() {
        /*关注店铺*/
        StatService.onEvent(this, "10041", "10041");
        String url = InterfaceURL.addShopAttention;
        // A local map that shadows the params field, so the follow request leaves the shared
        // navigation map untouched.
        Map<String, String> params = new HashMap<String, String>();
        params.put("shopId", shopId);
        params.put("User-Agent", Cookies.User_Agent);
        params.put("token", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getToken());
        params.put("memberId", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid());
        params.put("imei", MMBApplication.getInstance().imei);
        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(url,
                params,
                BaseBean.class,
                new Response.Listener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        // Only a result of exactly 1 counts as success. Message 132 carries the
                        // whole response and message 133 only its message text, which the handler
                        // shows as a toast.
                        if ("1".equals(response.getResult())) {
                            // 执行成功
                            Message msg = new Message();
                            msg.what = 132;
                            msg.obj = response;
                            handler.sendMessage(msg);
                        } else {
                            // 执行失败
                            Message msg = new Message();
                            msg.what = 133;
                            msg.obj = response.getMsg();
                            handler.sendMessage(msg);
                        }

                    }
                },
                new Response.ErrorListener() {
                    // A network or parse error only closes the loading dialog. isAttention keeps
                    // its value and no message is shown, so the user can try again from the menu.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog();
                    }
                });
        addToRequestQueue(userRequest);
    }

    /**
     * Dispatches the three menu positions: 0 goes home, 1 to the cart and 2 follows the store; any
     * other position does nothing.
     */
    @Override
    public void skipPage(int position) {
        switch (position) {
            case 0:
                //回到首页
                skipToHome();
                break;
            case 1:
                //进入购物车页面
                skipToCart();
                break;
            case 2:
                if (isAttention == 0) {
                    addAttention();
                } else if (isAttention == -1) {
                    Toast.makeText(this, getResources().getString(R.string.store_msg_fail), Toast.LENGTH_SHORT).show();
                } else {
                    TT.showShort(this, "已关注");
                }
                break;
        }
    }

    /**
     * Broadcasts the close action and then the home-tab action with sendBroadcast. It also
     * finishes this screen directly, so closing does not depend on which receivers get those
     * broadcasts.
     */
    private void skipToHome() {
        Intent broadCastIntent = new Intent("action_close_activity");
        sendBroadcast(broadCastIntent);

        Intent homeIntent = new Intent("sysmain_bottom_bar_to_home");
        sendBroadcast(homeIntent);
        finish();
    }

    /**
     * Same order as skipToHome, with the cart action in place of the home action.
     */
    private void skipToCart() {
        Intent broadCastIntent = new Intent("action_close_activity");
        sendBroadcast(broadCastIntent);

        Intent purchaseIntent = new Intent("sysmain_bottom_bar_to_purchase");
        sendBroadcast(purchaseIntent);
        finish();
    }

    /**
     * Finishes the activity on the close action; the filter in onCreate registers only that
     * action, and the check here repeats it.
     */
    class CloseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent data) {
            if (data.getAction().equals("action_close_activity")) {
                finish();
            }
        }
    }

    /**
     * Created in onCreate before registration and read in onDestroy, so the same instance is
     * unregistered.
     */
    private CloseReceiver mCloseReceiver;
}
