/*
 * Binds each product in mList to a list row. A row shows the title, with an optional model suffix
 * in a second color, and a price that switches to the activity price with the regular price struck
 * through. It also shows label views toggled by string flags and a thumbnail that Picasso loads
 * and shrinks to the image view's width. Tapping a row opens one of two detail activities, chosen
 * by the activity flag, with ids in a SerializableMap. Tapping the cart area forwards the row's
 * ids to the ProductCallBack that the hosting context must implement. Rows are recycled through
 * ViewHolder, so each bind sets every view's text and visibility again.
 */
package com.velvotia.saas._ui.product2.adapter;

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

public class Pull2Adapter extends BaseAdapter {

    private static final String tempStart = "<span style=\"color:red;\">";
    private static final String tempStart2 = "<span style='color:red;'>";
    private static final String tempEnd = "</span>";

    private List<ResultBean.PrtListBean> mList;
    private Context context;
    private ProductCallBack callBack;
    /**
     * Always two decimals and no grouping: 5 formats as "5.00", 1234.5 as "1234.50" and 0.5 as
     * "0.50".
     */
    private DecimalFormat format = new DecimalFormat("##0.00");
    private String newString;
    private SpannableStringBuilder builder;
    /**
     * Holds only the row bound by the latest getView call. The click listeners read mList at click
     * time instead.
     */
    private ResultBean.PrtListBean prtListBean;

    public Pull2Adapter(Context context, List<ResultBean.PrtListBean> list) {
        this.context = context;
        this.mList = list;
        // The context must implement ProductCallBack, otherwise construction fails with
        // ClassCastException.
        callBack = (ProductCallBack) context;
    }

    public List<ResultBean.PrtListBean> getList() {
        return mList;
    }

    /**
     * Only the reference is replaced and notifyDataSetChanged is not called, so the caller has to
     * refresh the list view.
     */
    public void setList(List<ResultBean.PrtListBean> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        return (mList == null ? 0 : mList.size());
    }

    @Override
    public Object getItem(int position) {
        // Rows read mList by position directly rather than going through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params and leaves attaching to the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pull2_listview_product2, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        prtListBean = mList.get(position);

        String model_temp;
        // The title is rendered as HTML. A null title clears the text, so a recycled row does not
        // keep the previous product's title.
        if (prtListBean.getPrtTitle() != null) {
            String title = prtListBean.getPrtTitle().toString();
            vh.tv_title.setText(Html.fromHtml(title));
        } else {
            vh.tv_title.setText("");
        }

        // Appends a non-empty model to the title with two color spans. For example, the title "Pen
        // " and the model " X1" give "PenX1", with the title color on [0,3) and the model color on
        // [3,5). With a null or empty model, the HTML-rendered title stays as it is.
        if ((model_temp = prtListBean.getModel()) != null) {
            if (!model_temp.isEmpty()) {
                // toString drops any styling from the HTML rendering, so a row with a model shows
                // plain text in the two colors only.
                String txtTemp = vh.tv_title.getText().toString().trim();
                String titleTemp = txtTemp + model_temp.trim();
                int txtLength = txtTemp.length();
                builder = new SpannableStringBuilder(titleTemp);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#696969")),
                        0,
                        txtLength,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#fa8a52")),
                        txtLength,
                        titleTemp.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The XRTextView receives the trimmed title alone, without the model.
                vh.tv_title.setTitle_text(txtTemp);
                vh.tv_title.setText(builder);
            }
        }

        // The norms view is hidden on every row.
        vh.tv_norms.setVisibility(View.GONE);
        vh.tv_price.setText(context.getResources().getString(R.string.symbol_rmb) + format.format(prtListBean.getPrtPrice()));
        // A null or empty number clears the text, so no stale number survives recycling.
        if (prtListBean.getPoNumber() != null) {
            if (!prtListBean.getPoNumber().isEmpty()) {
                vh.mProductNumTxt.setText(context.getResources().getString(R.string.product_number) + prtListBean.getPoNumber().toString());
            } else {
                vh.mProductNumTxt.setText("");
            }
        } else {
            vh.mProductNumTxt.setText("");
        }

        // The sale label shows only when the commission mode is exactly "0". Any other value, null
        // included, hides it.
        if (prtListBean.getCommissionMode() != null) {
            if (prtListBean.getCommissionMode().equals("0")) {
                vh.mProductSaleTxt.setVisibility(View.VISIBLE);
            } else {
                vh.mProductSaleTxt.setVisibility(View.GONE);
            }
        } else {
            vh.mProductSaleTxt.setVisibility(View.GONE);
        }

        // The next two labels follow the same rule, keyed on the exact string "1".
        if (prtListBean.getFreightType() != null) {
            if (prtListBean.getFreightType().equals("1")) {
                vh.mProductFreeTxt.setVisibility(View.VISIBLE);
            } else {
                vh.mProductFreeTxt.setVisibility(View.GONE);
            }
        } else {
            vh.mProductFreeTxt.setVisibility(View.GONE);
        }

        if (prtListBean.getIsZy() != null) {
            if (prtListBean.getIsZy().equals("1")) {
                vh.mSelfSupportTxt.setVisibility(View.VISIBLE);
            } else {
                vh.mSelfSupportTxt.setVisibility(View.GONE);
            }
        } else {
            vh.mSelfSupportTxt.setVisibility(View.GONE);
        }

        // For activity products the main price becomes the activity price. With activity price
        // 39.9 and regular price 59, the old-price view shows 59.00 struck through and the main
        // price shows 39.90.
        if (prtListBean.getIsActPro() != null) {
            if (prtListBean.getIsActPro().equals("1")) {
                vh.mProductPingTxt.setVisibility(View.VISIBLE);
                // The comparison below unboxes this Double, so an activity product must carry a
                // non-null activity price or it throws NullPointerException.
                Double tempPrice = prtListBean.getActProPrice();
                if (tempPrice > 0) {
                    vh.mOldPriceTxt.setText(context.getResources().getString(R.string.symbol_rmb) + format.format(prtListBean.getPrtPrice()));
                    // setFlags replaces all paint flags, so the current ones are kept, and nothing
                    // here clears them. Rows that don't need the old price hide the view instead.
                    vh.mOldPriceTxt.getPaint().setFlags(vh.mOldPriceTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    vh.mOldPriceTxt.setVisibility(View.VISIBLE);
                } else {
                    // A price of 0 or less hides the old price, but the main price still shows the
                    // activity value, for example 0.00.
                    vh.mOldPriceTxt.setVisibility(View.GONE);
                }
                vh.tv_price.setText(context.getResources().getString(R.string.symbol_rmb) + format.format(tempPrice));
            } else {
                vh.mProductPingTxt.setVisibility(View.GONE);
                vh.mOldPriceTxt.setVisibility(View.GONE);
                vh.tv_price.setText(context.getResources().getString(R.string.symbol_rmb) + format.format(prtListBean.getPrtPrice()));
            }
        } else {
            // Without the flag the row falls back to the regular price and hides both activity
            // views.
            vh.mProductPingTxt.setVisibility(View.GONE);
            vh.mOldPriceTxt.setVisibility(View.GONE);
            vh.tv_price.setVisibility(View.VISIBLE);
            vh.tv_price.setText(context.getResources().getString(R.string.symbol_rmb) + format.format(prtListBean.getPrtPrice()));
        }
        // Read while binding. Before the view has been laid out getWidth returns 0, and the
        // transform below then leaves the bitmap unscaled.
        final int targetWidth = vh.mItemImg.getWidth();
        Transformation transformation = new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                // Only shrinks: a 600x400 source with targetWidth 300 gives an aspect ratio of
                // 0.667 and a 300x200 bitmap. A source narrower than the target is returned as it
                // is.
                if (source.getWidth() != 0 && source.getWidth() >= targetWidth) {
                    double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                    int targetHeight = (int) (targetWidth * aspectRatio);

                    // Guards against a zero size, which happens when targetWidth is 0 or the
                    // computed height rounds down to 0.
                    if (targetHeight != 0 && targetWidth != 0) {
                        // Filter false scales without bilinear filtering.
                        Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                        if (result != source) {
                            // Same bitmap is returned if sizes are the same
                            source.recycle();
                        }
                        return result;
                    }
                }
                return source;
            }

            @Override
            public String key() {
                return "transformation" + " desiredWidth";
            }
        };
        // The URL is the global image prefix followed by the product's first path. The same
        // default drawable serves as both placeholder and error image.
        Picasso.with(context).load(ApplicationGlobal.imgUrl + prtListBean.getFpath1()).transform(transformation).placeholder
                (R.drawable.common_async_image_default).error(R.drawable.common_async_image_default).into(vh.mItemImg);

        vh.layout_main_product2_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on the activity flag read at click time. With "1" the row goes to
                // FightDetailsActivity; with any other non-null value it goes to ProductDetails.
                if (mList.get(position).getIsActPro() != null) {
                    if (mList.get(position).getIsActPro().equals("1")) {
                        // The activity screen gets the product id under "prt" and the activity id
                        // under "salesActId", wrapped in a SerializableMap stored as "paramsMap".
                        Intent intent2 = new Intent(context, FightDetailsActivity.class);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("prt", mList.get(position).getId());
                        params.put("salesActId", mList.get(position).getSalesActId());
                        SerializableMap myMap = new SerializableMap();
                        myMap.setMap(params);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("paramsMap", myMap);
                        intent2.putExtras(bundle);
                        context.startActivity(intent2);
                    } else {
                        // The regular detail screen gets "skuId" and "prtId" in the same
                        // "paramsMap" wrapper.
                        Intent intent = new Intent(context, ProductDetails.class);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("skuId", mList.get(position).getSkuId());
                        params.put("prtId", mList.get(position).getId());
                        SerializableMap myMap = new SerializableMap();
                        myMap.setMap(params);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("paramsMap", myMap);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                } else {
                    // A null flag opens no screen and shows only a short toast.
                    TT.showShort(context, "服务器异常，请重试");

                }
            }
        });

        vh.mShoppingCartImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes sales volume, product id, activity id, sku id and shop id in this order
                // to the callback, which is the hosting context.
                callBack.addToCart(mList.get(position).getSalesVol(),
                        mList.get(position).getId(), mList.get(position).getSalesActId(),
                        mList.get(position).getSkuId(), mList.get(position).getShopId());

            }
        });
        return convertView;
    }

    // 全半角转换
    public String ToSBC(String input) {
        // Converts half-width characters to full-width. Space becomes U+3000, and each character
        // from '!' to '~' is shifted by 65248, so 'A' (65) becomes U+FF21 (65313). Other
        // characters are kept, and a null input throws NullPointerException.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] < '\177' && c[i] > ' ') {
                c[i] = (char) (c[i] + 65248);

            }
        }
        return new String(c);
    }


    class ViewHolder {
        private XRTextView tv_title;
        private TextView tv_norms;
        private TextView tv_price;
        private TextView mOldPriceTxt;
        private TextView mProductSaleTxt;
        private TextView mProductPingTxt;
        private TextView mSelfSupportTxt;
        private TextView mProductFreeTxt;
        private TextView mProductNumTxt;
        private LinearLayout layout_main_product2_list;
        private ImageView mItemImg;
        private LinearLayout mShoppingCartImg;

        /**
         * Runs once per inflated row; later binds reuse these references through the view's tag.
         */
        public ViewHolder(View itemView) {
            tv_title = (XRTextView) itemView.findViewById(R.id.tv_title_product2_list);
            tv_norms = (TextView) itemView.findViewById(R.id.tv_norms_product2_list);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price_product2_list);
            layout_main_product2_list = (LinearLayout) itemView.findViewById(R.id.layout_main_product2_list);
            mItemImg = (ImageView) itemView.findViewById(R.id.product_item_img);
            mOldPriceTxt = (TextView) itemView.findViewById(R.id.tv_old_price);
            mProductSaleTxt = (TextView) itemView.findViewById(R.id.product_character_sale_txt);
            mProductPingTxt = (TextView) itemView.findViewById(R.id.product_character_ping_txt);
            mSelfSupportTxt = (TextView) itemView.findViewById(R.id.product_character_self_support_txt);
            mProductFreeTxt = (TextView) itemView.findViewById(R.id.product_character_free_txt);
            mProductNumTxt = (TextView) itemView.findViewById(R.id.tv_pro_number);
            mShoppingCartImg = (LinearLayout) itemView.findViewById(R.id.product_item_cart_img);
        }
    }
}
