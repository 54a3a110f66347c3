/*
 * Binds product search results to grid cells through CommonAdapter, filling in an image, the title
 * and a "¥"-prefixed price for each item. It also creates a FooterView on demand: when footer mode
 * is on and the last position is bound, the footer is built once at full display width and its
 * status is set to 1. Callers switch this mode with setFooterViewEnable and later change the
 * footer's state through setFooterViewStatus. getFooterView returns null until that last-position
 * bind has happened with the flag on.
 */
package com.velvotia.saas._ui.home.b2c.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.widget.AbsListView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas._ui.home.b2c.FooterView;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.product.PrtEntitySearchExtBean;

import java.util.ArrayList;
import java.util.List;

public class BrandGridViewAdapter extends CommonAdapter<PrtEntitySearchExtBean> {
    /**
     * Set in the constructor to the list reference passed in, so the size check in convert sees
     * items the caller adds to that same list.
     */
    private List<PrtEntitySearchExtBean> goodsList=new ArrayList();
    private FooterView footerView;
    /**
     * Off by default; only when true does binding the last position build or update the footer.
     */
    private boolean footerViewEnable=false;
    private Context mContext;
    private LayoutInflater mInflater;
    public BrandGridViewAdapter(Context context, List<PrtEntitySearchExtBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.mContext=context;
        goodsList=mDatas;
    }

    public boolean isFooterViewEnable() {
        return footerViewEnable;
    }
    public FooterView getFooterView() {
        return footerView;
    }

    public void setFooterViewEnable(boolean footerViewEnable) {
        this.footerViewEnable = footerViewEnable;
    }
    /**
     * Does nothing until convert has created the footer.
     */
    public void setFooterViewStatus(int status) {
        if (footerView != null) {
            footerView.setStatus(status);
        }
    }

    /**
     * Returns the full display width in pixels, so the footer's layout params span the screen.
     */
    private int getDisplayWidth(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        return width;
    }
    @Override
    public void convert(ViewHolder helper, PrtEntitySearchExtBean item) {
        // The last position is size()-1: with 20 goods, binding position 19 runs this block, and
        // every such bind sets the status back to 1.
        if (footerViewEnable && helper.getPosition() == goodsList.size() - 1) {
            if (footerView == null) {
                footerView = new FooterView(mContext);
                // The cast requires the adapter's Context to be an Activity, otherwise it throws
                // ClassCastException.
                AbsListView.LayoutParams pl = new AbsListView.LayoutParams(getDisplayWidth((Activity) mContext), AbsListView.LayoutParams.WRAP_CONTENT);
                footerView.setLayoutParams(pl);
            }
            setFooterViewStatus(1);
        }
        // A null item leaves the cell's views unchanged.
        if (item != null) {
            // The same default drawable is applied under both flag values before the URL is
            // requested.
            helper.setNetworkImageResource(R.id.brand_product_item_image,R.drawable.common_async_image_default,true);
            helper.setNetworkImageResource(R.id.brand_product_item_image,R.drawable.common_async_image_default,false);
            // The URL is plain concatenation of ApplicationGlobal.imgUrl and fpath1, with no
            // separator added.
            helper.setNetworkImageByUrl(R.id.brand_product_item_image, ApplicationGlobal.imgUrl+item.getFpath1());
            helper.setText(R.id.brand_product_item_name,item.getPrtTitle());
            helper.setText(R.id.brand_product_item_price,"¥"+item.getPrtPrice());

        }
    }
}
