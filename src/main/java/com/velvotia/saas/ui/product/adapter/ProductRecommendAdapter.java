/*
 * Binds a list of recommended-product beans to reusable list rows and sends row taps to a product
 * detail screen and cart-icon taps to the host. Each getView call inflates or reuses a row, fills
 * its title (with the model appended in a second colour), price, badges and image, then attaches
 * click listeners for that position. The host Context must implement ProductCallBack, because the
 * constructor casts it and the cart icon reports to it. The list is read directly from mList and
 * can be swapped through setList; the fuzzyPrtListBean and builder fields are overwritten on every
 * bind, so they hold only the row bound last.
 */
package com.velvotia.saas.ui.product.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2c.ProductDetails;
import com.velvotia.saas._ui.home.fight.FightDetailsActivity;
import com.velvotia.saas._ui.product2.bean.ResultBean;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.ui.product.view.ProductCallBack;
import com.velvotia.saas.ui.view.XRTextView;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.TT;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：商品推荐适配器
 *
 */
public class ProductRecommendAdapter extends BaseAdapter {
    private Context context;
    private List<ResultBean.FuzzyPrtListBean> mList;
    /**
     * Holds only the row bound most recently; the click listeners do not use it and read mList
     * again at click time.
     */
    private ResultBean.FuzzyPrtListBean fuzzyPrtListBean;
    /**
     * No grouping separator, at least one integer digit and exactly two decimals, so 1234.5
     * becomes "1234.50" and 0.5 becomes "0.50".
     */
    private DecimalFormat format = new DecimalFormat("##0.00");
    private ProductCallBack callBack;    //加入购物车回调，由宿主Context实现
    private SpannableStringBuilder builder;

    public ProductRecommendAdapter(Context context, List<ResultBean.FuzzyPrtListBean> list) {
        this.context = context;
        this.mList = list;
        // The cast throws ClassCastException at construction if the host Context does not
        // implement ProductCallBack.
        this.callBack = (ProductCallBack) context;
    }

    public List<ResultBean.FuzzyPrtListBean> getList() {
        return mList;
    }

    /**
     * Only replaces the reference; the caller has to notify the adapter before the list shows the
     * new data.
     */
    public void setList(List<ResultBean.FuzzyPrtListBean> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list rather than failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position returns null here, and getItemId returns 0, so callers must read rows
        // through getList instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        //得到converView
        if (convertView == null) {
            // Inflated against the parent but not attached, so the row receives the parent's
            // layout params; the holder is stored as the tag so reused rows skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pull2_listview_product2, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        fuzzyPrtListBean = mList.get(position);

        // The title goes through Html.fromHtml, so markup in it is rendered rather than shown as
        // raw tags.
        if (fuzzyPrtListBean.getPrtTitle() != null) {
            String title = fuzzyPrtListBean.getPrtTitle().toString();
            holder.tv_title.setText(Html.fromHtml(title));

        } else {
            holder.tv_title.setText("");
        }

        // 标题后追加型号，并分别着色
        String model_temp = fuzzyPrtListBean.getModel();
        if (model_temp != null && !model_temp.isEmpty()) {
            // The rendered, trimmed title is taken back from the view and the model is appended
            // with no separator, e.g. title "Phone" and model "X1" give "PhoneX1", with characters
            // 0–5 grey and 5–7 orange.
            String txtTemp = holder.tv_title.getText().toString().trim();
            String titleTemp = txtTemp + model_temp.trim();
            int txtLength = txtTemp.length();
            builder = new SpannableStringBuilder(titleTemp);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#696969")), 0, txtLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#fa8a52")), txtLength, titleTemp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_title.setTitle_text(txtTemp);
            holder.tv_title.setText(builder);
        }

        //隐藏商品规格型号
        holder.tv_norms.setVisibility(View.GONE);
        //价格
        holder.tv_price.setText(context.getResources().getString(R.string.symbol_rmb) + format.format(fuzzyPrtListBean.getPrtPrice()));
        // A null or empty number clears the text, so a recycled row does not keep the previous
        // item's number.
        if (fuzzyPrtListBean.getPoNumber() != null) {
            if (!fuzzyPrtListBean.getPoNumber().isEmpty()) {
                holder.mProductNumTxt.setText(context.getResources().getString(R.string.product_number) + fuzzyPrtListBean.getPoNumber());
            } else {
                holder.mProductNumTxt.setText("");
            }
        } else {
            holder.mProductNumTxt.setText("");
        }
        // Flags are compared as strings; the commission badge shows only for "0", while free
        // shipping, self-support and the activity badge show only for "1". Every branch sets
        // visibility explicitly because rows are reused.
        if (fuzzyPrtListBean.getCommissionMode() != null) {
            if (fuzzyPrtListBean.getCommissionMode().equals("0")) {
                holder.mProductSaleTxt.setVisibility(View.VISIBLE);
            } else {
                holder.mProductSaleTxt.setVisibility(View.GONE);
            }
        } else {
            holder.mProductSaleTxt.setVisibility(View.GONE);
        }
        if (fuzzyPrtListBean.getFreightType() != null) {
            if (fuzzyPrtListBean.getFreightType().equals("1")) {
                holder.mProductFreeTxt.setVisibility(View.VISIBLE);
            } else {
                holder.mProductFreeTxt.setVisibility(View.GONE);
            }
        } else {
            holder.mProductFreeTxt.setVisibility(View.GONE);
        }

        if (fuzzyPrtListBean.getIsZy() != null) {
            if (fuzzyPrtListBean.getIsZy().equals("1")) {
                holder.mSelfSupportTxt.setVisibility(View.VISIBLE);
            } else {
                holder.mSelfSupportTxt.setVisibility(View.GONE);
            }
        } else {
            holder.mSelfSupportTxt.setVisibility(View.GONE);
        }
        if (fuzzyPrtListBean.getIsActPro() != null) {
            if (fuzzyPrtListBean.getIsActPro().equals("1")) {
                //活动商品显示特价和拼字样
                holder.mProductPingTxt.setVisibility(View.VISIBLE);
                Double tempPrice = fuzzyPrtListBean.getActProPrice();
                // A positive activity price shows the regular price struck through as the old
                // price. In both branches the main price shows the activity price, e.g. regular 99
                // and activity 79 give an old price of 99.00 struck through and a main price of
                // 79.00, each after the symbol_rmb prefix.
                if (tempPrice > 0) {
                    //活动有效
                    holder.mOldPriceTxt.setText(context.getResources().getString(R.string.symbol_rmb) + format.format(fuzzyPrtListBean.getPrtPrice()));
                    // setFlags replaces the paint's whole flag set, so the current flags are kept.
                    holder.mOldPriceTxt.getPaint().setFlags(holder.mOldPriceTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.mOldPriceTxt.setVisibility(View.VISIBLE);
                } else {
                    //无效
                    holder.mOldPriceTxt.setVisibility(View.GONE);
                }
                holder.tv_price.setText(context.getResources().getString(R.string.symbol_rmb) + format.format(tempPrice));
            } else {
                holder.mProductPingTxt.setVisibility(View.GONE);
                holder.mOldPriceTxt.setVisibility(View.GONE);
                holder.tv_price.setText(context.getResources().getString(R.string.symbol_rmb) + format.format(fuzzyPrtListBean.getPrtPrice()));
            }
        } else {
            holder.mProductPingTxt.setVisibility(View.GONE);
            holder.mOldPriceTxt.setVisibility(View.GONE);
            // Only this null-flag branch forces the price view visible.
            holder.tv_price.setVisibility(View.VISIBLE);
            holder.tv_price.setText(context.getResources().getString(R.string.symbol_rmb) + format.format(fuzzyPrtListBean.getPrtPrice()));
        }

        // The width is read when the row is bound; a freshly inflated row that has not been laid
        // out yet reports 0, and then the transform returns the image unscaled.
        final int targetWidth = holder.mItemImg.getWidth();
        //按控件宽度等比缩放商品图片
        Transformation transformation = new Transformation() {

            @Override
            public Bitmap transform(Bitmap source) {

                if (source.getWidth() == 0) {
                    return source;
                }

                //如果图片小于设置的大小，则不改变
                if (source.getWidth() < targetWidth) {
                    return source;
                }

                //如果图片大于设置的宽度，则等比例缩放
                double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                int targetHeight = (int) (targetWidth * aspectRatio);
                if (targetHeight != 0 && targetWidth != 0) {
                    Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                    // Picasso expects the source to be recycled when a different bitmap is
                    // returned, and never when the same one comes back.
                    if (result != source) {
                        // Same bitmap is returned if sizes are the same
                        source.recycle();
                    }
                    return result;
                } else {
                    return source;
                }
            }

            @Override
            public String key() {
                // The key includes the width, so Picasso caches results for different row widths
                // separately.
                return "transformation" + " desiredWidth" + targetWidth;
            }
        };
        // The image URL is the global image base plus the item's path; a single default drawable
        // covers both loading and failure.
        Picasso.with(context).load(ApplicationGlobal.imgUrl + (fuzzyPrtListBean.getFpath1()))
                .transform(transformation)
                .placeholder(R.drawable.common_async_image_default)
                .error(R.drawable.common_async_image_default)
                .into(holder.mItemImg);
        //商品点击监听事件
        holder.layout_main_product2_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is read at click time by the captured position, so a list replaced
                // through setList before the row is redrawn is the list that gets read. A null
                // activity flag shows a toast instead of navigating.
                if (mList.get(position).getIsActPro() != null) {
                    if (mList.get(position).getIsActPro().equals("1")) {
                        //点击跳转到拼字样商品详情
                        Intent intent = new Intent(context, FightDetailsActivity.class);
                        // Activity items open FightDetailsActivity with keys "prt" and
                        // "salesActId", wrapped in a SerializableMap under the "paramsMap" extra.
                        Map<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("prt", mList.get(position).getId());
                        paramsMap.put("salesActId", mList.get(position).getSalesActId());
                        SerializableMap myMap = new SerializableMap();
                        myMap.setMap(paramsMap);//将map数据添加到封装的myMap中
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("paramsMap", myMap);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        //点击的跳转到普通非活动商品的详情
                        Intent intent = new Intent(context, ProductDetails.class);
                        // Other items open ProductDetails with "skuId" and "prtId" under the same
                        // "paramsMap" extra key.
                        Map<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("skuId", mList.get(position).getSkuId());
                        paramsMap.put("prtId", mList.get(position).getId());
                        SerializableMap myMap = new SerializableMap();
                        myMap.setMap(paramsMap);//将map数据添加到封装的myMap中
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("paramsMap", myMap);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                } else {
                    TT.showShort(context, "服务器异常，请重试");
                }
            }
        });

        //购物车图标点击监听事件
        holder.mShoppingCartImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the sales volume, product id, activity id, SKU id and shop id, in that
                // order, to the host's addToCart.
                callBack.addToCart(mList.get(position).getSalesVol(), mList.get(position).getId(), mList.get(position).getSalesActId(), mList.get(position).getSkuId(), mList.get(position).getShopId());
            }
        });
        return convertView;
    }

    //半角转全角
    public String ToSBC(String moString) {
        // Maps the space to U+3000 (12288) and each printable ASCII character from 33 to 126 up by
        // 65248 into the fullwidth block, e.g. 'A' (65) becomes 65313 'Ａ'; every other character,
        // including control characters and DEL, is kept as is.
        char[] c = moString.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = (char) 12288;
            } else if (c[i] < 127 && c[i] > ' ') {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }   //商品条目控件
    /**
     * One instance per inflated row holds that row's looked-up views, so rebinding only sets
     * content.
     */
    class ViewHolder {
        private XRTextView tv_title;
        private TextView tv_norms;//商品规格型号
        private TextView tv_price;//商品价格
        private LinearLayout layout_main_product2_list;//主布局
        private ImageView mItemImg;
        private TextView mOldPriceTxt;
        private TextView mProductSaleTxt;//商品分佣字样
        private TextView mProductPingTxt;//商品拼
        private TextView mSelfSupportTxt;//商品自营
        private TextView mProductFreeTxt;//商品包邮
        private TextView mProductNumTxt;//商品编号
        private LinearLayout mShoppingCartImg;//商品购物车图标

        public ViewHolder(View convertView) {
            tv_title = (XRTextView) convertView.findViewById(R.id.tv_title_product2_list);
            tv_norms = (TextView) convertView.findViewById(R.id.tv_norms_product2_list);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price_product2_list);
            layout_main_product2_list = (LinearLayout) convertView.findViewById(R.id.layout_main_product2_list);
            mItemImg = (ImageView) convertView.findViewById(R.id.product_item_img);
            mOldPriceTxt = (TextView) convertView.findViewById(R.id.tv_old_price);
            mProductSaleTxt = (TextView) convertView.findViewById(R.id.product_character_sale_txt);
            mProductPingTxt = (TextView) convertView.findViewById(R.id.product_character_ping_txt);
            mSelfSupportTxt = (TextView) convertView.findViewById(R.id.product_character_self_support_txt);
            mProductFreeTxt = (TextView) convertView.findViewById(R.id.product_character_free_txt);
            mProductNumTxt = (TextView) convertView.findViewById(R.id.tv_pro_number);
            mShoppingCartImg = (LinearLayout) convertView.findViewById(R.id.product_item_cart_img);
        }
    }
}
