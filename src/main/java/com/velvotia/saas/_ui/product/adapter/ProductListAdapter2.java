/*
 * Binds product search results to ListView rows with a hand-written view holder, Picasso image
 * loading, computed prices and several string-flag badges. getCount and getView read the list
 * given to the constructor or setData directly, and addData appends to that same list; neither
 * notifies the view. getView reuses the holder tagged on a recycled row, then fills the title,
 * image, product number, spec text, shop, attention count, prices and badges from the item at that
 * position. Each badge and price view gets an explicit visible or gone state in every branch, so
 * recycled rows drop earlier items' state.
 */
package com.velvotia.saas._ui.product.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotia.saas.R;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.product.PrtEntitySearchExtBean;
import com.velvotia.saas.ui.view.XRTextView;
import com.velvotia.saas.utils.StringUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.text.DecimalFormat;
import java.util.List;

public class ProductListAdapter2 extends BaseAdapter {
    private static final String TAG = "PointsProductListAdapter";
    /**
     * Gives two decimals and at least one integer digit, with no grouping: 0.5 becomes "0.50" and
     * 1234.5 becomes "1234.50".
     */
    private DecimalFormat format = new DecimalFormat("##0.00");
     private Context context;
    private List<PrtEntitySearchExtBean> prtList;
    private static final String tempStart = "<span style='color:red;'>";
    private static final String tempEnd = "</span>";
    private String newString;
    /**
     * Holds the item being bound; each getView call overwrites it.
     */
    private PrtEntitySearchExtBean bean;
    private LayoutInflater inflater;

    public ProductListAdapter2(Context context, List<PrtEntitySearchExtBean> prtList) {
        super();
        this.context = context;
        this.prtList = prtList;
    }

    public void setData(List<PrtEntitySearchExtBean> prtList) {
        this.prtList = prtList;
    }

    public void addData(List<PrtEntitySearchExtBean> prtList){
        this.prtList.addAll(prtList);
    }

    @Override
    public int getCount() {
        return prtList == null?0:prtList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Inflates productlist_product_item only when no recycled view is offered, storing a new
     * ViewHolder in its tag. A recycled view's holder is read back from the tag.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.productlist_product_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        bean = prtList.get(position);
        if(bean.getPrtTitle() != null){
            String title = bean.getPrtTitle().toString();
           // Html.fromHtml followed by String.valueOf turns the title into plain text without
           // markup. That text and the model (empty when null) go to StringUtil.toyellow, and its
           // result becomes the name.
           holder.tv_productName.setText(StringUtil.toyellow(bean.getModel()==null?"":bean.getModel(),String.valueOf(Html.fromHtml(title))));

        }else{
            holder.tv_productName.setText("");
        }

        // The width is read at bind time. An image view not yet laid out reports 0; the
        // transformation then computes a target height of 0 and returns the image unscaled.
        final int targetWidth = holder.iv_product.getWidth();
        Transformation transformation = new Transformation() {

            @Override
            public Bitmap transform(Bitmap source) {
                // Images narrower than the view are never enlarged: with a target of 200, a
                // 150-wide source is returned as loaded.
                if (source.getWidth() == 0 || (source.getWidth() < targetWidth))
                    return source;

                //如果图片大于缩略图大小，按照比例压缩
                double aspectRatio = (double) source.getHeight()/ (double) source.getWidth();
                // The aspect ratio is kept: an 800x600 source with a target width of 200 gives a
                // ratio of 0.75, a height of 150 and a 200x150 result.
                int targetHeight = (int) (targetWidth * aspectRatio);
                if (targetHeight != 0 && targetWidth != 0) {
                    Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                    // createScaledBitmap may hand back the source itself when the size is
                    // unchanged, so only a distinct source is recycled; recycling the returned
                    // bitmap would break display.
                    if (result != source) {
                        source.recycle();
                    }
                    return result;
                } else {
                    return source;
                }
            }

            @Override
            public String key() {
                // Picasso builds this key into its cache key, so scaled copies for different row
                // widths are cached apart.
                return "transformation" + " desiredWidth" + targetWidth;
            }
        };
        Picasso.with(context)
                .load(ApplicationGlobal.imgUrl + bean.getFpath1())
                .transform(transformation)
                .placeholder(R.drawable.common_async_image_default)
                .error(R.drawable.common_async_image_default)
                .into(holder.iv_product);
        // Cleared first so a recycled row shows no stale number; a non-empty poNumber is shown
        // after the product_number label.
        holder.mProductNumTxt.setText("");
        if(bean.getPoNumber() != null){
            String temp = bean.getPoNumber();
            if(!temp.isEmpty()){
                holder.mProductNumTxt.setText(context.getResources().getString(R.string.product_number) + temp);
            }
        }
        String temp = bean.getPrtInfo();
        if(temp != null){
            // Contains the product_default_style text means the spec line is hidden. A null
            // prtInfo leaves the spec view's text and visibility as they were.
            if(temp.contains(context.getResources().getString(R.string.product_default_style))){
                holder.tv_norms.setVisibility(View.GONE);
            }else{
                holder.tv_norms.setVisibility(View.VISIBLE);
                if(temp.contains("[") && temp.contains("]")){
                    int index_start = temp.indexOf("[");
                    int index_end = temp.indexOf("]");
                    // Removes the first "[" and drops everything from the first "]" on:
                    // "Color[Red]Large" becomes "Color" + "Red" = "ColorRed". Results over 45
                    // characters are cut to 45 plus "...".
                    String temp_value = temp.substring(0, index_start) + temp.substring(index_start + 1, index_end);
                    if(temp_value.length() > 45){
                        holder.tv_norms.setText(temp_value.substring(0,45)+"...");
                    }else{
                        holder.tv_norms.setText(temp_value);
                    }
                }else{
                    holder.tv_norms.setText(temp);
                }
            }
        }
        holder.tv_shopName.setText(bean.getbNAME() == null ? "--" : bean.getbNAME().toString());
        holder.tv_productSaleNum.setText(bean.getPrtAttention() == null ? "0" : bean.getPrtAttention().toString());
        // The sale badge shows only for commission mode "0"; null or any other value hides it.
        if(bean.getCommissionMode() != null){
            if(bean.getCommissionMode().equals("0")){
                holder.product_list_sale_txt.setVisibility(View.VISIBLE);
            }else{
                holder.product_list_sale_txt.setVisibility(View.GONE);
            }
        }else{
            holder.product_list_sale_txt.setVisibility(View.GONE);
        }
        // Activity products (isActPro "1") show the ping badge, and their price field shows the
        // activity price, taken as 0 when null.
        if(bean.getIsActPro() != null){
            if(bean.getIsActPro().equals("1")){
                holder.product_list_ping_txt.setVisibility(View.VISIBLE);
                Double tempPrice = bean.getActProPrice() == null ? 0d:bean.getActProPrice().doubleValue();
                // A positive activity price also shows the regular price struck through. For
                // example, activity 9.9 and regular 12 render "¥9.90" beside a struck "¥12.00". An
                // activity price of 0 hides the old price.
                if(tempPrice > 0d){
                    if(bean.getPrtPrice() != null){
                        holder.tv_productoldPrice.setText("\u00A5"+format.format(bean.getPrtPrice()));
                    }else{
                        holder.tv_productoldPrice.setText("\u00A5"+"0.00");
                    }
                    //中画线
                    holder.tv_productoldPrice.getPaint().setFlags(holder.tv_productoldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
                    holder.tv_productoldPrice.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_productoldPrice.setVisibility(View.GONE);
                }
                holder.tv_productPrice.setText("\u00A5"+format.format(tempPrice));
            }else{
                holder.product_list_ping_txt.setVisibility(View.GONE);
                holder.tv_productoldPrice.setVisibility(View.GONE);
                if(bean.getPrtPrice() != null){
                    holder.tv_productPrice.setText("\u00A5"+format.format(bean.getPrtPrice()));
                }else{
                    holder.tv_productPrice.setText("\u00A5"+"0.00");
                }
            }
        }else{
            // Without an activity flag the regular price is shown, or "¥0.00" when it is missing.
            // The old-price and ping views are hidden so a recycled activity row leaves nothing
            // behind.
            holder.tv_productPrice.setText("\u00A5"+(bean.getPrtPrice() != null ? format.format(bean.getPrtPrice()) : "0.00"));
            holder.tv_productoldPrice.setVisibility(View.GONE);
            holder.tv_productPrice.setVisibility(View.VISIBLE);
            holder.product_list_ping_txt.setVisibility(View.GONE);
        }
        // The self-support and free badges follow the same rule: each is visible only for the
        // string "1" and hidden for null or any other value.
        if(bean.getIsZy() != null){
            if(bean.getIsZy().equals("1")){
                holder.product_list_self_support_txt.setVisibility(View.VISIBLE);
            }else{
                holder.product_list_self_support_txt.setVisibility(View.GONE);
            }
        }else{
            holder.product_list_self_support_txt.setVisibility(View.GONE);
        }
        if(bean.getFreightType() != null){
            if(bean.getFreightType().equals("1")){
                holder.product_list_free_txt.setVisibility(View.VISIBLE);
            }else{
                holder.product_list_free_txt.setVisibility(View.GONE);
            }
        }else{
            holder.product_list_free_txt.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds a row's child views, found once when the row is inflated, so rebinding a recycled row
     * needs no findViewById calls.
     */
    class ViewHolder {
        private XRTextView tv_productName;
        private TextView tv_productPrice;
        private TextView tv_productoldPrice;
        private TextView tv_norms;
        private TextView tv_productSaleNum;
        private TextView tv_shopName;
        private ImageView iv_product;
        private TextView product_list_sale_txt;
        private TextView product_list_ping_txt;
        private TextView product_list_self_support_txt;
        private TextView product_list_free_txt;
        //产品编号
        private TextView mProductNumTxt;

        public ViewHolder(View itemView) {
            tv_productName = (XRTextView) itemView.findViewById(R.id.productlist_productName);
            tv_productPrice = (TextView) itemView.findViewById(R.id.productlist_productPrice);
            tv_productoldPrice = (TextView) itemView.findViewById(R.id.productlist_productoldPrice);
            tv_norms = (TextView) itemView.findViewById(R.id.tv_norms_productlist_ccompany);
            tv_productSaleNum = (TextView) itemView.findViewById(R.id.productlist_productSaleNum);
            tv_shopName = (TextView) itemView.findViewById(R.id.productlist_shopName);
            iv_product = (ImageView) itemView.findViewById(R.id.productlist_item_img);
            product_list_sale_txt = (TextView) itemView.findViewById(R.id.product_list_sale_txt);
            product_list_ping_txt = (TextView) itemView.findViewById(R.id.product_list_ping_txt);
            product_list_self_support_txt = (TextView) itemView.findViewById(R.id.product_list_self_support_txt);
            product_list_free_txt = (TextView) itemView.findViewById(R.id.product_list_free_txt);
            mProductNumTxt = (TextView) itemView.findViewById(R.id.tv_number_productlist);
        }
    }
}
