/*
 * Shows a small transparent menu popup with three entries, each pairing an icon from drawableIds
 * with the text from msgIds at the same index. A tapped row's position goes to the hosting
 * Activity through ProductCallBack.skipPage, and the popup then closes.
 */
package com.velvotia.saas.ui.product.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velvotia.saas.R;
import com.velvotia.saas.ui.product.adapter.PopupMoreAdapter;
import com.velvotia.saas.ui.product.view.ProductCallBack;

/***
 * 商品详情---更多的popupWindow
 */
public class PopupMore extends PopupWindow {
    private Activity context;
    private View conentView;
    private ListView mMoreList;
    private ProductCallBack callBack;
    /***popup点击更多中三个item的图标*/
    private int[] drawableIds = new int[]{R.drawable.product_more_home,
            R.drawable.product_more_find, R.drawable.product_cart_store};
    /***popup点击更多中三个item的文本展示*/

    private int[] msgIds = new int[]{R.string.home_page,
            R.string.find_cable_title, R.string.purchase_order};

    public PopupMore(Activity context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popup_product_more, null);
        mMoreList = (ListView) conentView.findViewById(R.id.product_more_list);
        mMoreList.setAdapter(new PopupMoreAdapter(context, drawableIds, msgIds));

        // Sizes the popup from the display: on a 1080×1920 screen the width is 1080/3 − 20 = 340
        // px and the height is 1920/4 − 50 = 430 px.
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置PopupWindow的View
        this.setContentView(conentView);
        // 设置PopupWindow弹出窗体的宽
        w = w / 3 - 20;
        this.setWidth(w);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(h / 4 - 50);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        mMoreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Requires the Activity passed to the constructor to implement ProductCallBack, or
                // this cast fails. Positions 0 to 2 follow the array order.
                callBack = (ProductCallBack) context;
                callBack.skipPage(position);
                PopupMore.this.dismiss();
            }
        });
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // Shifts the popup left of the anchor by a quarter of the screen width minus 60 px,
            // e.g. −210 px on a 1080 px wide display. A second call while showing dismisses it.
            this.showAsDropDown(parent, -context.getWindowManager().getDefaultDisplay().getWidth() / 4 + 60, 0);
        } else {
            this.dismiss();
        }
    }
}
