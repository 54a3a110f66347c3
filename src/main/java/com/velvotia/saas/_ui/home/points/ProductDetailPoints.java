/*
 * Shows one product that is bought with points and drives redeeming it or adding it to the cart.
 * onCreate reads a parameter map from the intent, strips a "p_" prefix from prtId and starts the
 * detail request. Each Volley callback only posts a Message code to mHandler, mCartCountHandler or
 * vipHandler, and the handlers do the UI work; code 129 stores the result in gdb and builds the
 * page in initUI. Buying goes through the SKU picker activity, whose result fills
 * inventoryResultBean and mAmount before directBuy or addCart runs. Many click paths read gdb, so
 * they depend on the detail data having arrived first.
 */
package com.velvotia.saas._ui.home.points;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.baidu.mobstat.StatService;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.cart.Cart;
import com.velvotia.saas._ui.home.b2c.Brand_Main;
import com.velvotia.saas._ui.home.b2c.ProductDetailsJudgements;
import com.velvotia.saas._ui.home.b2c.ProductDetailsQA;
import com.velvotia.saas._ui.home.b2c.PrtFragmentAttr_Sku;
import com.velvotia.saas._ui.home.b2c.PrtFragmentButton_VIP;
import com.velvotia.saas._ui.home.b2c.adapter.PrtEngineerAdapter;
import com.velvotia.saas._ui.home.b2c.adapter.PrtParameterGridAdapter;
import com.velvotia.saas._ui.home.b2c.adapter.PrtRelsGridAdapter;
import com.velvotia.saas._ui.im.IMActivity;
import com.velvotia.saas._ui.im.domain.IMHelper;
import com.velvotia.saas._ui.im.domain.OrderMessageEntity;
import com.velvotia.saas._ui.p_center.Login;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.cart.CartCountResultBean;
import com.velvotia.saas.jbean.jifen.PointProductDetailResultBean;
import com.velvotia.saas.jbean.jifen.PointProductDetailsGetInventoryResultBean;
import com.velvotia.saas.jbean.product.productdetails.VProductPlateWithBLOBs;
import com.velvotia.saas.jbean.product.productdetails.VPrtAttrVal;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.ui.store.ActivityStoreDetail;
import com.velvotia.saas.utils.AppInfoUtil;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.StringUtil;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.ViewUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分商品详情.
 */
public class ProductDetailPoints extends RootbaseFragmentActivity implements
        View.OnClickListener {
    /**
     * Created in initUI and used to place the SKU fragment into goods_detail_sku_layout with the
     * support fragment manager.
     */
    private FragmentHelper ctf;

    /**
     * Stays null until initUI runs, which is why clearSku and onActivityResult check it before
     * setting its text.
     */
    private PrtFragmentAttr_Sku fragment_sku;
    private PrtFragmentButton_VIP fragment_vip;
    private List<Fragment> fragments;

    @InjectView(R.id.header_name)
    TextView header_name;

    @InjectView(R.id.home_b2c_cartCount)
    LinearLayout home_b2c_Count;
    @InjectView(R.id.home_b2c_cartCount_txt)
    TextView home_b2c_cartCount_txt;
    /**
     * The last cart count received; its value decides whether the badge shows a number, "99+" or
     * nothing.
     */
    private int enquiryCount;

    @InjectView(R.id.goods_details_viewpager)
    ViewPager viewPager;
    @InjectView(R.id.goods_details_pointgroup)
    ViewGroup group;
    @InjectView(R.id.goods_details_tv_imagename)
    TextView tv_productName;
    @InjectView(R.id.goods_details_tv_subtitle)
    TextView tv_productSubTitle;
    @InjectView(R.id.goods_details_tv_price)
    TextView tv_price;
    @InjectView(R.id.goods_details_tv_activityPrice)
    TextView goods_details_tv_activityPrice;
    @InjectView(R.id.goods_details_tv_old_price)
    TextView tv_old_price;
    @InjectView(R.id.product_details_brand)
    TextView tv_shopName;
    @InjectView(R.id.product_details_brand_count)
    TextView product_details_brand_count;
    @InjectView(R.id.product_details_brand_entry)
    TextView product_details_brand_entry;
    @InjectView(R.id.product_details_brand_category)
    TextView product_details_brand_category;

    @InjectView(R.id.goods_detail_contact)
    LinearLayout btn_contact;

    @InjectView(R.id.product_detail_pay_attention)
    RelativeLayout product_detail_pay_attention;

    @InjectView(R.id.common_net_exception_layout)
    LinearLayout common_net_exception_layout;
    @InjectView(R.id.common_net_exception_reLoad)
    Button common_net_exception_reLoad;

    @InjectView(R.id.common_no_product_layout)
    LinearLayout common_no_product_layout;
    @InjectView(R.id.common_no_product_finish)
    Button common_no_product_finish;
    @InjectView(R.id.common_no_product_msg)
    TextView common_no_product_msg;

    @InjectView(R.id.product_details_brand_score_text)
    TextView product_details_brand_score_text;
    @InjectView(R.id.product_details_brand_score)
    RatingBar product_details_brand_score;
    @InjectView(R.id.goods_details_carriage_content)
    TextView tv_carriage_content;
    @InjectView(R.id.product_details_drag_tips)
    TextView product_details_drag_tips;
    @InjectView(R.id.product_details_rels_layout)
    LinearLayout product_details_rels_layout;
    @InjectView(R.id.product_details_rels_gridview)
    GridView product_details_rels_gridview;
    private PrtRelsGridAdapter relAdapter;

    @InjectView(R.id.home_b2c_goods_details_title)
    RelativeLayout home_b2c_goods_details_title;
    @InjectView(R.id.product_details_title_split)
    View product_details_title_split;
    @InjectView(R.id.goods_details_main)
    RelativeLayout goods_details_main;
    @InjectView(R.id.product_details_phone_content)
    WebView product_details_phone_content;
    @InjectView(R.id.product_details_plate)
    WebView product_details_plate;

    @InjectView(R.id.product_details_engineer_listview)
    ListView product_details_engineer_listview;

    @InjectView(R.id.goods_detail_args_gridview)
    GridView goods_detail_args_gridview;

    @InjectView(R.id.product_details_comments_layout)
    RelativeLayout product_details_comments_layout;
    @InjectView(R.id.product_details_qa_layout)
    RelativeLayout product_details_qa_layout;

    @InjectView(R.id.goods_details_top_layout_image)
    LinearLayout goods_details_top_layout_image;

    @InjectView(R.id.b2c_goods_detail_btn_buy)
    Button b2c_goods_detail_btn_buy;

    /**
     * The product id after any "p_" is removed; it is also written back into paramsMap for the
     * detail request.
     */
    private String prtId = null;
    /**
     * The product detail result, assigned only by mHandler code 129. It is null until then, and
     * the data-driven click paths dereference it.
     */
    private PointProductDetailResultBean gdb;
    /**
     * The SKU chosen in the picker. Null means nothing is chosen, which makes the buy paths open
     * the picker instead of buying; clearSku resets it to null.
     */
    private PointProductDetailsGetInventoryResultBean inventoryResultBean;

    private static final int REL_COUNT = 3;
    /**
     * These are request codes for startActivityForResult; onActivityResult compares them to decide
     * whether to add to cart, buy, just store a selection or reopen IM.
     */
    public static final int BUY_NOW = 201;
    public static final int ADD_CART = 202;
    public static final int SELECT_SKU = 203;
    public static final int WAIT_IM = 204;
    /**
     * One prebuilt NetworkImageView per picture; the pager adapter adds and removes these exact
     * instances.
     */
    private List<NetworkImageView> iv_list;
    List<String> picPathList;
    /**
     * Serves prebuilt views. instantiateItem adds iv_list's view to the container and returns that
     * same view as the page key, so isViewFromObject can compare by identity. getCount reads
     * iv_list, which initUI fills just before attaching this adapter, so the adapter must not be
     * attached earlier.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return iv_list.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(iv_list.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(iv_list.get(position));
            return iv_list.get(position);
        }
    };
    /**
     * Dot indicators parallel to picPathList: index i marks page i, and only the current page's
     * dot uses the "now" drawable.
     */
    private ImageView[] imageViews = null;

    private Map<String, String> paramsMap;

    /**
     * -1 until the SKU picker returns a count (also -1 if the picker omits it). addCart and
     * directBuy send it as the "num" string.
     */
    private int mAmount = -1; // 购买（加入购物车）的数量

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * setContentView has to come before ButterKnife.inject, because inject looks up every field's
     * id in the content view and throws if one is missing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_b2c_goods_detail_points_main);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        ButterKnife.inject(this);

        // Requires a "paramsMap" extra holding a SerializableMap. The same map instance becomes
        // the detail request's parameters, so the channelId and phone entries added next travel
        // with that request.
        SerializableMap serializableMap = (SerializableMap) getIntent()
                .getExtras().get("paramsMap");
        paramsMap = serializableMap.getMap();
        // 百度推送 channelId
        paramsMap.put("channelId", MMBApplication.getInstance().getBaidu_channelId());
        // 电话号码
        paramsMap.put("phone", SystemInfo.getInstance(this).getPhone());

        // prtId must be present, or startsWith is called on null. Example: "p_1024" becomes
        // "1024", while "1024" passes through unchanged; the cleaned value then overwrites the map
        // entry.
        String prtId_temp = paramsMap.get("prtId");
        if (prtId_temp.startsWith("p_")) {
            prtId = prtId_temp.replace("p_", "");
        } else {
            prtId = prtId_temp;
        }
        paramsMap.put("prtId", prtId);

        setHeaderName("商品详情", ProductDetailPoints.this, true);

        // The cart icon has no injected field, so it is looked up by id; its click opens the Cart
        // screen.
        findViewById(R.id.home_b2c_cart).setOnClickListener(this);
        product_details_comments_layout.setOnClickListener(this);
        product_details_qa_layout.setOnClickListener(this);
        b2c_goods_detail_btn_buy.setOnClickListener(this);
        product_detail_pay_attention.setOnClickListener(this);

        common_net_exception_reLoad.setOnClickListener(this);
        common_no_product_finish.setOnClickListener(this);

        btn_contact.setOnClickListener(this);

        // Runs last so all listeners are in place. The response comes back through mHandler code
        // 129, which calls initUI.
        getProductDetail();
    }

    /**
     * Refreshes the cart badge each time the screen returns to the foreground, then starts page
     * tracking in both analytics libraries under the same page names that onPause ends.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCartCount();
        MobclickAgent.onPageStart(getResources().getString(
                R.string.class_product_detial));
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, "积分商品详情");
    }

    /**
     * Dismisses any loading dialog still open from a pending request before ending page tracking.
     */
    @Override
    protected void onPause() {
        super.onPause();
        dismissLoadDialog();
        MobclickAgent.onPageEnd(getResources().getString(
                R.string.class_product_detial));
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "积分商品详情");
    }

    /**
     * Runs only from mHandler code 129, after gdb is set. It can run again when vipHandler code
     * 252 reloads the details, so any view it appends to must be cleared first, as group is.
     */
    @SuppressLint("NewApi")
    private void initUI() {
        // 商品属性接口
        ctf = new FragmentHelper(ProductDetailPoints.this);
        // The fragment receives vipHandler, so the codes it posts arrive in vipHandler's switch
        // alongside those from activityWarn.
        fragment_sku = new PrtFragmentAttr_Sku(
                ctf, vipHandler);
        ctf.replace(R.id.goods_detail_sku_layout, fragment_sku,
                getSupportFragmentManager());

        tv_carriage_content.setText(StringUtil.toGray("运费：", "卖家承担运费"));

        if (gdb.getSkuMap() == null || gdb.getSkuMap().size() == 0) {
            TT.showShort(this, "抱歉，该商品没有可用的销售属性");
            finish();
        }
        tv_shopName.setText(gdb.getPrtAmount().getBrandNameCn());
        // Example: a shop product count of 12 is shown inside the sentence as "本店共有12件商品".
        product_details_brand_count.setText("本店共有" + gdb.getShopPrtCount()
                + "件商品");
        product_details_brand_entry.setOnClickListener(this);
        product_details_brand_category.setOnClickListener(this);

        // 评价
        ((TextView) findViewById(R.id.product_details_comments_count))
                .setText("商品评价("
                        + (gdb.getJudgementCount() == null ? "0" : gdb
                        .getJudgementCount()) + ")");
        // 购买咨询
        ((TextView) findViewById(R.id.product_details_qa_count))
                .setText("购买咨询("
                        + (gdb.getPrtQaCount() == null ? "0" : gdb
                        .getPrtQaCount()) + ")");

        // 品牌评分
        product_details_brand_score.setRating(Float
                .parseFloat(gdb.getIntegscore()));
        // The score must be a numeric string, because Float.parseFloat just above throws on null
        // or non-numeric input. Example: "4.5" sets 4.5 stars and shows "4.5分".
        product_details_brand_score_text.setText(gdb.getIntegscore() + "分");

        // 非销售属性
        tv_old_price.setText("市场价：¥" + gdb.getProduct().getPrtPrice().toString());
        // setFlags replaces the paint's existing flags, so the current ones are kept.
        tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        // Shows the product's point price until a SKU is chosen, when onActivityResult replaces it
        // with that SKU's sale points.
        tv_price.setText(gdb.getPrtAmount().getPrtPoint().toString() + "积分");

        tv_productName.setText(gdb.getProductName());
        tv_productSubTitle.setText(gdb.getPrtAmount().getPrtSubtitle());
        // The subtitle line is removed from the layout when the subtitle is null or empty.
        if (gdb.getPrtAmount().getPrtSubtitle() == null
                || gdb.getPrtAmount().getPrtSubtitle().equals("")) {
            tv_productSubTitle.setVisibility(View.GONE);
        }
        // 焦点
        iv_list = new ArrayList<NetworkImageView>();
        // Holds the photo paths actually shown, separate from the raw photo list.
        picPathList = new ArrayList<String>();
        // The photo list is read in groups of three, and the middle entry of each group is kept.
        // Example: six entries give indices 1 and 4, so two pictures.
        List<String> picList = gdb.getPhotos();
        for (int i = 0; i < picList.size(); i += 3) {
            picPathList.add(picList.get(i + 1));
        }

        // y点显示
        imageViews = new ImageView[picPathList.size()];
        // With one picture or none, the dot strip is hidden because there is nothing to page
        // between.
        if (picPathList.size() <= 1) {
            group.setVisibility(View.GONE);
        }
        // Clearing first keeps dots from piling up when initUI runs again after a reload.
        group.removeAllViews();

        // Each picture gets a full-screen-width, half-screen-height image view and one dot.
        for (int i = 0; i < picPathList.size(); i++) {
            NetworkImageView imageView = new NetworkImageView(this);

            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            params.width = ViewUtil.getScreenWidth(ProductDetailPoints.this);
            params.height = ViewUtil.getScreenHeight(ProductDetailPoints.this) / 2;
            imageView.setLayoutParams(params);
            imageView.setDefaultImageResId(R.drawable.common_async_image_default);
            imageView.setErrorImageResId(R.drawable.common_async_image_default);
            // Picture paths are relative and get the global image base prefixed; the default
            // drawable shows while loading and on error.
            imageView.setImageUrl(ApplicationGlobal.imgUrl + picPathList.get(i),
                    MMBApplication.getInstance().getImageLoader());
            iv_list.add(imageView);

            imageViews[i] = new ImageView(this);
            // Marks the first dot as current, matching the pager's starting page.
            if (i == 0) {// 默认选中第一张图片
                imageViews[i].setBackgroundResource(R.drawable.sysmain_page_now);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.sysmain_page);
            }

            group.addView(imageViews[i]);
        }

        // The adapter is set only now, after iv_list is complete, because getCount reads that
        // list.
        viewPager.setAdapter(pagerAdapter);
        // On each page change, every dot is reset and then the selected one is marked. This works
        // for any picture count, including zero dots.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < imageViews.length; i++) {
                    imageViews[i].setBackgroundResource(R.drawable.sysmain_page);
                    if (i == position) {
                        imageViews[i]
                                .setBackgroundResource(R.drawable.sysmain_page_now);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

        });

        // A successful load hides both error overlays in case an earlier failure showed one.
        common_net_exception_layout.setVisibility(View.GONE);
        common_no_product_layout.setVisibility(View.GONE);

        // With no engineer comments the whole section is hidden; otherwise the list gets an
        // adapter over them.
        if (gdb.getPrtEngineerComments().size() == 0) {
            findViewById(R.id.product_details_engineer_layout).setVisibility(
                    View.GONE);
        } else {
            product_details_engineer_listview
                    .setAdapter(new PrtEngineerAdapter(getApplicationContext(),
                            gdb.getPrtEngineerComments(),
                            R.layout.engineer_listitem));
            ViewUtil.setListViewHeightBasedOnChildren(product_details_engineer_listview);
        }

        // A LinkedHashMap iterates in insertion order, so the grid lists attributes in the order
        // the server gave them, each as "name:value", for example "Color:Red".
        List<String> attrs = new ArrayList<String>();
        LinkedHashMap<String, VPrtAttrVal> map = gdb.getPrtAttrValMap();
        Iterator<String> it = map.keySet().iterator();
        while (it.hasNext()) {
            VPrtAttrVal vv = map.get(it.next());
            attrs.add(vv.getAttrName() + ":" + vv.getAttrValValue());
        }

        // The grid gets an adapter only when there is at least one attribute.
        if (attrs.size() > 0) {
            goods_detail_args_gridview
                    .setAdapter(new PrtParameterGridAdapter(this, attrs,
                            R.layout.parameter_gridview_item));
        }

        float f = ViewUtil.getScreenHeight(ProductDetailPoints.this);

        // 固定标题透明度
        home_b2c_goods_details_title.getBackground().setAlpha(0);

        // 关联产品
        if (gdb.getPrtRels().size() > 0) {
            product_details_rels_layout.setVisibility(View.VISIBLE);
        } else {
            product_details_rels_layout.setVisibility(View.GONE);
        }
        // The adapter is attached even when the related list is empty, because only the
        // container's visibility depends on the count. setColumnWidth takes pixels, so columns are
        // 150 px, with no stretching.
        relAdapter = new PrtRelsGridAdapter(getApplicationContext(),
                gdb.getPrtRels(), R.layout.product_grid_item);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        product_details_rels_gridview.setLayoutParams(params);
        product_details_rels_gridview.setColumnWidth(150);
        product_details_rels_gridview.setStretchMode(GridView.NO_STRETCH);
        product_details_rels_gridview.setAdapter(relAdapter);

        // 商品详情的web展示
        List<VProductPlateWithBLOBs> list = gdb.getPlateList();
        // Concatenates every plate's HTML in list order; an empty list leaves "" and the WebView
        // renders nothing.
        String plate = "";
        for (int i = 0; i < list.size(); i++) {
            // 需要加载的分页商品的详情描述
            plate = plate.concat(list.get(i).getPlateContent());
        }
        // The HTML is loaded with a null base URL, so root-relative "/upload/" image sources could
        // not be resolved. They are rewritten to absolute addresses on the shop host first.
        String phone_url = gdb
                .getProduct()
                .getPhoneContent()
                .replace(
                        "src=\"/upload/",
                        "src=\"http://trade.shop.example/upload/");
        product_details_phone_content.setWebChromeClient(new WebChromeClient());
        product_details_phone_content.loadDataWithBaseURL(null, phone_url,
                "text/html", "UTF-8", null);

        // Every src=" occurrence in the plate HTML gets the host prepended. For example,
        // src="/a.jpg" becomes the host followed by /a.jpg.
        String plate_url = plate.replace("src=\"",
                "src=\"http://trade.shop.example");
        product_details_plate.setWebChromeClient(new WebChromeClient());
        product_details_plate.loadDataWithBaseURL(null, plate_url, "text/html",
                "UTF-8", null);
    }

    /**
     * Opens the SKU picker with the whole detail result. type is the request code, which decides
     * what onActivityResult does with the returned selection.
     */
    public void selectColor(int type) {
        Intent intent = new Intent(ProductDetailPoints.this,
                ProductDetailsPointsSku.class);
        intent.putExtra("gdb", gdb);
        startActivityForResult(intent, type);
    }

    /**
     * A result of "1" posts code 129 with the bean; any other result posts 128 with the server
     * message. A network error also posts 128, with Volley's message, which may be null; mHandler
     * then shows a toast instead of the text.
     */
    private void getProductDetail() {
        showLoadDialog();
        String url = InterfaceURL.pointProductDetail;

        JsonBeanRequest<PointProductDetailResultBean> userRequest = new JsonBeanRequest<PointProductDetailResultBean>(
                url, paramsMap, PointProductDetailResultBean.class,
                new Response.Listener<PointProductDetailResultBean>() {
                    @Override
                    public void onResponse(PointProductDetailResultBean response) {
                        if ("1".equals(response.getResult())) {
                            Message msg = new Message();
                            msg.what = 129;
                            msg.obj = response;
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 128;
                            msg.obj = response.getMsg();
                            mHandler.sendMessage(msg);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = new Message();
                msg.what = 128;
                msg.obj = error.getMessage();
                mHandler.sendMessage(msg);
            }
        });
        addToRequestQueue(userRequest);
    }

    /**
     * Needs gdb, inventoryResultBean and mAmount to be set, which onActivityResult does just
     * before calling it. Success posts 130 and a server refusal posts 131; a network error only
     * closes the dialog.
     */
    private void addCart() {
        showLoadDialog();
        String url = InterfaceURL.addToCart;

        StatService.onEvent(this, "10040", "10040");

        Map<String, String> params = new HashMap<String, String>();
        params.put("shopId", gdb.getShopBrand().getShopId().toString());
        params.put("productId", gdb.getProduct().getId());
        params.put("prtSkuId", inventoryResultBean.getSkuItem().getId());
        params.put("num", mAmount + "");

        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
                url, params, BaseBean.class, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if ("1".equals(response.getResult())) {
                    Message msg = new Message();
                    msg.what = 130;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 131;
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
        addToRequestQueue(userRequest);
    }

    /**
     * Needs gdb with non-null activity info. Results go to vipHandler: 252 reloads the product
     * details and 253 shows the server message.
     */
    private void activityWarn() {
        showLoadDialog();
        String url = InterfaceURL.activityWarn;

        Map<String, String> params = new HashMap<String, String>();
        params.put("prtId", gdb.getProduct().getId());
        params.put("phone", SystemInfo.getInstance(this).getPhone());
        params.put("actId", gdb.getActInfo().getId());
        params.put("prtTitle", gdb.getProduct().getPrtTitle());
        params.put("phoneType", "1");
        params.put("channelId", MMBApplication.getInstance().getBaidu_channelId());

        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
                url, params, BaseBean.class, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if ("1".equals(response.getResult())) {
                    Message msg = new Message();
                    msg.what = 252;
                    msg.obj = response;
                    vipHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 253;
                    msg.obj = response.getMsg();
                    vipHandler.sendMessage(msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
            }
        });
        addToRequestQueue(userRequest);
    }

    /**
     * Sends only the product id. Success posts 132 and failure posts 133, both to mHandler; a
     * network error only dismisses the dialog.
     */
    private void addAttention() {
        String url = InterfaceURL.addAttention;

        Map<String, String> params = new HashMap<String, String>();
        params.put("prtId", gdb.getProduct().getId());

        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
                url, params, BaseBean.class, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if ("1".equals(response.getResult())) {
                    Message msg = new Message();
                    msg.what = 132;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 133;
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
        addToRequestQueue(userRequest);
    }

    /**
     * 直接购买
     */
    private void directBuy() {
        // The member's points string is parsed as a BigDecimal, which throws on a non-numeric
        // value, and compared with the SKU's sale points. Example: 500 against 300 proceeds, 300
        // against 300 proceeds, and 200 shows the not-enough-points toast.
        BigDecimal myPoints = new BigDecimal(SystemInfo.getInstance(this)
                .getPoints());
        if (myPoints.compareTo(inventoryResultBean.getSkuItem().getPrtSalePoint()) >= 0) {
            Intent intent = new Intent(this, ClearingPoints.class);
            // The checkout screen gets the prtAmount id and the SKU's item id, while addCart sends
            // the product id and the SKU's id field.
            intent.putExtra("prtId", gdb.getPrtAmount().getId());
            intent.putExtra("shopId", gdb.getShopBrand().getShopId().toString());
            intent.putExtra("prtSkuId", inventoryResultBean.getSkuItem()
                    .getItemid());
            intent.putExtra("productName", gdb.getProductName());
            intent.putExtra("num", mAmount + "");
            startActivity(intent);
            // The selection is cleared right after checkout starts, so the next buy tap opens the
            // picker again.
            clearSku();
        } else {
            TT.showShort(this, "积分不足，无法兑换");
        }
    }

    /**
     * 清除选择或清空选择效果
     */
    private void clearSku() {
        // Undoes a selection in three places: the fragment's summary text, everything in the
        // "product_details" preferences file (written with commit, which is synchronous) and the
        // in-memory SKU.
        if (fragment_sku != null) {
            fragment_sku.setContent(null);
        }

        SharedPreferences sp = getSharedPreferences("product_details", 0);
        sp.edit().clear().commit();

        inventoryResultBean = null;
    }

    /**
     * 获取购物车商品数
     */
    private void getCartCount() {
        // Sends an empty parameter map. Success posts 108 with the bean and failure posts 109 with
        // the message to mCartCountHandler; network errors are ignored.
        String url = InterfaceURL.cartCount;

        Map<String, String> params = new HashMap<String, String>();

        JsonBeanRequest<CartCountResultBean> userRequest = new JsonBeanRequest<CartCountResultBean>(
                url, params, CartCountResultBean.class,
                new Response.Listener<CartCountResultBean>() {
                    @Override
                    public void onResponse(CartCountResultBean response) {
                        if ("1".equals(response.getResult())) {
                            Message msg = new Message();
                            msg.what = 108;
                            msg.obj = response;
                            mCartCountHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 109;
                            msg.obj = response.getMsg();
                            mCartCountHandler.sendMessage(msg);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        addToRequestQueue(userRequest);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Each target must have had this activity set as its
        // listener in onCreate or initUI.
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.product_details_comments_layout:
                // Opens reviews only when the count is present and not "0"; the point product id
                // is passed, not prtId.
                if (gdb.getJudgementCount() != null
                        && !gdb.getJudgementCount().equals("0")) {
                    Intent intent_comments = new Intent(ProductDetailPoints.this,
                            ProductDetailsJudgements.class);
                    intent_comments.putExtra("prtId", gdb.getPrtAmount().getPointPrtId());
                    startActivity(intent_comments);
                }
                break;
            case R.id.product_details_qa_layout:
                if (gdb.getPrtQaCount() != null
                        && !gdb.getPrtQaCount().equals("0")) {
                    Intent intent_qas = new Intent(ProductDetailPoints.this,
                            ProductDetailsQA.class);
                    intent_qas.putExtra("prtId", gdb.getPrtAmount().getPointPrtId());
                    startActivity(intent_qas);
                }
                break;
            case R.id.common_no_product_finish:
                finish();
                break;
            case R.id.product_detail_pay_attention:
                addAttention();
                break;
            // Opens the brand listing with a one-entry map holding shopId, wrapped the same way
            // this screen receives its own parameters, plus cat set to 1.
            case R.id.product_details_brand_category:
                Intent intent_cat = new Intent(ProductDetailPoints.this,
                        Brand_Main.class);
                Map<String, String> params_c = new HashMap<String, String>();
                params_c.put("shopId", gdb.getShopBrand().getShopId()
                        .toString());
                SerializableMap myMap_c = new SerializableMap();
                myMap_c.setMap(params_c);
                Bundle bundle_c = new Bundle();
                bundle_c.putSerializable("paramsMap", myMap_c);
                intent_cat.putExtras(bundle_c);
                intent_cat.putExtra("cat", 1);
                startActivity(intent_cat);
                break;
            // Opens the store page with the same shopId map shape, but without the cat extra.
            case R.id.product_details_brand_entry:
                Intent intent1 = new Intent(ProductDetailPoints.this,
                        ActivityStoreDetail.class);
                Map<String, String> params = new HashMap<String, String>();
                params.put("shopId", gdb.getShopBrand().getShopId().toString());
                SerializableMap myMap = new SerializableMap();
                myMap.setMap(params);
                Bundle bundle = new Bundle();
                bundle.putSerializable("paramsMap", myMap);
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
            case R.id.home_b2c_cart:
                startActivity(new Intent(this, Cart.class));
                break;

            case R.id.goods_detail_contact: // 技能组
                jinengzu();
                break;

            case R.id.b2c_goods_detail_btn_buy:
                // An empty member id means nobody is logged in. Login is started with BUY_NOW, so
                // a result code of 2 brings the flow back through onActivityResult to the same
                // SKU-or-buy decision.
                if (SystemInfo.getInstance(this).getMemberid().equals("")) {
                    (new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE))
                            .setTitleText("友情提示")
                            .setContentText("请登录后再进行结算，是否现在登录？")
                            .setConfirmText("登录").setCancelText("取消")
                            .setConfirmClickListener(
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(
                                                SweetAlertDialog sDialog) {
                                            sDialog.dismiss();
                                            startActivityForResult(new Intent(
                                                            ProductDetailPoints.this,
                                                            Login.class),
                                                    BUY_NOW);
                                        }
                                    }).show();
                } else {
                    // With no SKU chosen, the picker opens with BUY_NOW and onActivityResult then
                    // calls directBuy; otherwise the purchase goes ahead at once.
                    if (inventoryResultBean == null) {
                        selectColor(BUY_NOW);
                    } else {
                        directBuy(); // 直接购买
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 进入技能组
     */
    private void jinengzu() {
        // Builds an IM product card from title, point price, image URL and product URL. The
        // channel id then picks the chat group: the two listed ids get group 2 and the second IM
        // code, and any other id, including null, gets group 1 and the first code.
        Intent intent = new Intent(ProductDetailPoints.this, IMActivity.class);
        intent.putExtra("prtInfo", new OrderMessageEntity(gdb.getProduct()
                .getPrtTitle(), "积分："
                + gdb.getPrtAmount().getPrtPoint().toString(),
                ApplicationGlobal.imgUrl + gdb.getProduct().getFpath1(),
                "http://beta.shop.example:8091/" + gdb.getProductUrl()));
        String prtChannelId = gdb.getChannelId();
        if ("2015030300000003".equals(prtChannelId)) {
            intent.putExtra("imGroup", 2);
            intent.putExtra("imGroupName", "在线客服");
            intent.putExtra("userId", AppInfoUtil.getEasemobIMCode2());
        } else if ("2015030300000005".equals(prtChannelId)) {
            intent.putExtra("imGroup", 2);
            intent.putExtra("imGroupName", "在线客服");
            intent.putExtra("userId", AppInfoUtil.getEasemobIMCode2());
        } else {
            intent.putExtra("imGroup", 1);
            intent.putExtra("imGroupName", "在线客服");
            intent.putExtra("userId", AppInfoUtil.getEasemobIMCode1());
        }
        startActivity(intent);
    }

    /**
     * Three independent checks. A result code of SKU_RESULT_CODE stores the selection for any
     * request code; the other two react to result code 2 from login or IM.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == ProductDetailsPointsSku.SKU_RESULT_CODE) {
            // The picker must return a serializable "sku" extra, because it is dereferenced at
            // once to update the price.
            inventoryResultBean = (PointProductDetailsGetInventoryResultBean) intent.getSerializableExtra("sku");
            mAmount = intent.getIntExtra("prtCount", -1);

            tv_price.setText(inventoryResultBean.getSkuItem().getPrtSalePoint()
                    .toString()+"积分");
            if (fragment_sku != null) {
                // Summarizes the selection in the fragment as the attribute value, the count and
                // 件, for example "Red 2件".
                fragment_sku.setContent(inventoryResultBean.getSkuItem()
                        .getAttrVal() + " " + mAmount + "件");
            }
            // ADD_CART and BUY_NOW continue the action that opened the picker; SELECT_SKU only
            // stores the selection.
            if (requestCode == ADD_CART) { // 加入购物车
                addCart();
            } else if (requestCode == BUY_NOW) { // 立即购买
                directBuy();
            }
        }

        // After login, the same rule as the buy button applies: pick a SKU first if none is
        // chosen, otherwise buy.
        if (resultCode == 2 && requestCode == BUY_NOW) { // 登录后返回
            if (inventoryResultBean == null) {
                selectColor(BUY_NOW);
            } else {
                directBuy(); // 直接购买
            }
        }
        if (resultCode == 2 && requestCode == WAIT_IM) {
            jinengzu();
        }
    }

    /**
     * Receives codes from the SKU fragment and from activityWarn. Every message first dismisses
     * the loading dialog, and unknown codes do nothing else.
     */
    Handler vipHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadDialog();
            switch (msg.what) {
                // Repeats the buy button's logic: ask to log in when the member id is empty,
                // otherwise open the picker or buy directly.
                case 235:
                    // 先判断账户
                    System.out.println("SystemInfo--->"
                            + SystemInfo.getInstance(ProductDetailPoints.this)
                            .getMemberid());
                    if (SystemInfo.getInstance(ProductDetailPoints.this)
                            .getMemberid().equals("")) {
                        (new SweetAlertDialog(ProductDetailPoints.this,
                                SweetAlertDialog.WARNING_TYPE))
                                .setTitleText("友情提示")
                                .setContentText("请登录后再进行结算，是否现在登录？")
                                .setConfirmText("登录").setCancelText("取消")
                                .setConfirmClickListener(
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(
                                                    SweetAlertDialog sDialog) {
                                                sDialog.dismiss();
                                                startActivityForResult(
                                                        new Intent(
                                                                ProductDetailPoints.this,
                                                                Login.class),
                                                        BUY_NOW);
                                            }
                                        }).show();
                    } else {
                        if (inventoryResultBean == null) {
                            selectColor(BUY_NOW);
                        } else {
                            directBuy();
                        }
                    }
                    break;

                case 250:
                    activityWarn();
                    break;

                case 252: // 重新请求商品详情
                    getProductDetail();
                    break;

                case 253: // 申请失败
                    TT.showShort(ProductDetailPoints.this, msg.obj.toString());
                    break;

                case 241: // 重新加入购物车
                    // Same pattern as buying: without a SKU the picker opens with ADD_CART, so
                    // onActivityResult calls addCart once a SKU is returned.
                    if (inventoryResultBean == null) {
                        selectColor(ADD_CART);
                    } else {
                        addCart();
                    }
                    break;
                case 255: // 重新选择sku
                    selectColor(SELECT_SKU);
                    break;
                case 242: // 重新显示
                    fragment_vip.setButtonStatus(PrtFragmentButton_VIP.STATUS_RUSH);
                    break;

                // INVISIBLE hides the SKU area but keeps its space in the layout.
                case 243: // 隐藏sku布局
                    findViewById(R.id.goods_detail_sku_layout).setVisibility(
                            View.INVISIBLE);
                    break;
            }
        }
    };

    /**
     * Handles detail, cart and attention results on the main thread, dismissing the loading dialog
     * before each case.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoadDialog();
            switch (msg.what) {
                // Hides the main content and shows the no-product overlay. It shows the message
                // when there is one, and falls back to a toast when the error carried no message.
                case 128: // 请求失败
                    findViewById(R.id.goods_details_main).setVisibility(
                            View.GONE);
                    common_no_product_layout.setVisibility(View.VISIBLE);
                    if (msg.obj != null) {
                        common_no_product_msg.setText(msg.obj.toString());
                    } else {
                        TT.showShort(
                                ProductDetailPoints.this,
                                "请求失败，请稍候再试");
                    }
                    break;
                case 255: // 网络异常
                    findViewById(R.id.goods_details_main).setVisibility(
                            View.GONE);
                    common_net_exception_layout.setVisibility(View.VISIBLE);
                    break;
                // The only place gdb is assigned, immediately followed by building the page from
                // it.
                case 129:
                    gdb = (PointProductDetailResultBean) msg.obj;

                    initUI();
                    break;
                // After a successful add, the selection is cleared so the next add reopens the
                // picker, and the badge is refreshed.
                case 130: // 加入购物车成功
                    clearSku();
                    getCartCount(); // 获取购物车数量

                    TT.showShort(ProductDetailPoints.this, "商品已加入购物车");
                    break;
                case 131:
                    TT.showShort(ProductDetailPoints.this, "请求失败！");
                    break;
                case 132:
                    TT.showShort(ProductDetailPoints.this, "已加关注");
                    break;
                case 133:
                    TT.showShort(ProductDetailPoints.this, msg.obj.toString());
                    break;
                case 135:
                    TT.showLong(ProductDetailPoints.this, msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * 获取购物车数量
     */
    Handler mCartCountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 108: // 获取购物车数量成功
                    CartCountResultBean resultBean = (CartCountResultBean) msg.obj;
                    enquiryCount = resultBean.getCartCount();
                    if (enquiryCount <= 0) {
                        home_b2c_Count.setVisibility(View.INVISIBLE);
                    } else {
                        home_b2c_Count.setVisibility(View.VISIBLE);
                        if (enquiryCount > 99) {
                            home_b2c_cartCount_txt.setText("99+");
                        } else {
                            home_b2c_cartCount_txt.setText(enquiryCount + "");
                        }
                    }
                    break;
                case 109: // 获取购物车失败
                    // msg.obj carries the server's message for a failed count request and is shown
                    // as a short toast.
                    TT.showShort(ProductDetailPoints.this, msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * After the superclass teardown, ButterKnife.reset nulls every injected field through the view
     * injector's reset.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    /**
     * 登录环信系统。
     */
    private void loginIMServer(final String uname, final String pwd) {
        // On success, the credentials are stored in IMHelper and the conversations are loaded. If
        // loading throws, the method returns without opening the chat; otherwise IMActivity opens
        // with group 1.
        EMChatManager.getInstance().login(uname, pwd, new EMCallBack() {

            @Override
            public void onSuccess() {
                Logger.e("IM登录成功 name = " + uname);
                IMHelper.getInstance().setCurrentUserName(uname);
                IMHelper.getInstance().setCurrentPassword(pwd);

                try {
                    EMChatManager.getInstance().loadAllConversations();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                Intent intent = new Intent(ProductDetailPoints.this, IMActivity.class);
                intent.putExtra("imGroup", 1);
                startActivity(intent);
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(final int code, final String message) {
                // The error callback only logs the code and message, and it does so through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.e("IM登录失败 code = " + code + ", message = " + message);
                    }
                });
            }
        });
    }
}
