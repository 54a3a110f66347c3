/*
 * Shows a full-screen product filter panel that lists attribute groups in a ListView. The
 * constructor passes the attribute list, the current selections and the hosting context, cast to
 * ProductCallBack, to FilterListAdapter, which renders the rows and is handed that callback. The
 * caller refreshes the panel with updateTotal, which rewrites the result count, and
 * updateDataList, which swaps in a new adapter. Tapping the confirm text or the transparent left
 * area, or pressing Back, closes the panel.
 */
package com.velvotia.saas.ui.product.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.product2.bean.FilterAttributeBean;
import com.velvotia.saas._ui.product2.bean.ResultBean;
import com.velvotia.saas.ui.product.adapter.FilterListAdapter;
import com.velvotia.saas.ui.product.bean.FilterListBean;
import com.velvotia.saas.ui.product.view.ProductCallBack;

import java.util.ArrayList;
import java.util.List;

public class PopupProductFilter extends PopupWindow implements View.OnClickListener, View.OnKeyListener {
    private Context context;
    private View contentView;
    private ListView mFilterListView;
    private FilterListAdapter mFilterAdapter;
    /**
     * Attribute groups shown in the list. The constructor and updateDataList replace this
     * reference with the caller's list rather than building a new one.
     */
    private List<ResultBean.AttributesListBean> filterDataList = new ArrayList<ResultBean.AttributesListBean>();
    /**
     * 筛选选中的数据
     */
    private List<FilterListBean> filterCheckedList = new ArrayList<FilterListBean>();
    /***每一个条目中的每一个筛选数据*/
    private List<FilterListBean.FilterGridBean> filterGridCheckedList = new ArrayList<FilterListBean.FilterGridBean>();
    private TextView mTotalTxt, mSureTxt;
    private ResultBean.AttributesListBean saleName;
    private List<FilterAttributeBean> filterList;

    private View mLeftLayout;
    private ProductCallBack callBack;


    /**
     * 自定义popupWindow筛选的dialog
     *
     * @param context         上下文环境
     * @param filterList      数据来源
     * @param filterValue     筛选相关的，包括排序和商品分类
     * @param priceMax        最大值
     * @param priceMin        最小值
     * @param filterTotalSize 总条数
     */
    public PopupProductFilter(Context context,
                              List<ResultBean.AttributesListBean> filterList,
                              List<FilterListBean> filterValue, int priceMin,
                              int priceMax, int filterTotalSize) {
        this.context = context;
        this.filterDataList = filterList;
        this.filterCheckedList = filterValue;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_product_filter, null);
        mFilterListView = (ListView) contentView.findViewById(R.id.filter_list);

        mTotalTxt = (TextView) contentView.findViewById(R.id.filter_total);
        mSureTxt = (TextView) contentView.findViewById(R.id.filter_sure);
        mLeftLayout = contentView.findViewById(R.id.filter_left_layout);
        mSureTxt.setOnClickListener(this);
        // Routes key events on the content view to onKey, which is how Back closes the panel.
        contentView.setOnKeyListener(this);
        /**左侧透明布局的点击事件*/
        mLeftLayout.setOnClickListener(this);

        /**显示筛选结果的总数*/
        setTotalTxt(filterTotalSize);

        this.setContentView(contentView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.update();
        // 赋予adapter数据
        callBack = (ProductCallBack) context;
        mFilterAdapter = new FilterListAdapter(context, filterDataList, filterCheckedList, callBack);
        mFilterListView.setAdapter(mFilterAdapter);
    }

    /**
     * Writes the total between the two resource strings in red. It then recolors black everything
     * up to and including the first 有, and everything from the first 件 to the end, so only the
     * characters between them stay red. If 有 is missing, its index is -1 and the first span covers
     * nothing.
     */
    private void setTotalTxt(int filterTotalSize) {
        mTotalTxt.setTextColor(Color.RED);
        mTotalTxt.setText(context.getResources().getString(R.string.filter_total) + filterTotalSize + context.getResources().getString(R.string.filter_total_behind));
        String temp = String.valueOf(mTotalTxt.getText());
        SpannableStringBuilder builder = new SpannableStringBuilder(temp);
        int start_index = temp.indexOf("有");
        int start_index1 = temp.indexOf("件");
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
        builder.setSpan(blackSpan, 0, start_index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan blackSpan1 = new ForegroundColorSpan(Color.parseColor("#000000"));
        builder.setSpan(blackSpan1, start_index1, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTotalTxt.setText(builder);
    }

    /**
     * 筛选界面的点击事件
     *
     * @param view 点击控件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filter_sure:
                this.dismiss();
                break;
            case R.id.filter_left_layout:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Dismisses on a Back key-down. The method returns true for every key and action, so the
        // content view consumes all key events it receives.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                this.dismiss();
            }
        }
        return true;
    }

    /**
     * @param parent      控件
     * @param filterValue 数据
     */
    public void showFilterPopup(View parent, List<ResultBean.AttributesListBean> filterValue) {
        // Toggles against the anchor view: shows below it when hidden, and dismisses when already
        // visible.
        if (!this.isShowing()) {
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }

    /***
     * @param filterValue 选中数据
     * @return 未选中
     */
    private List<FilterListBean> resetCheckedList(
            List<FilterListBean> filterValue) {
        // Clears the checked flag of every grid entry in every group, changing the caller's
        // objects in place, and returns the same list it was given. An empty list comes back
        // unchanged.
        int filterListSize;
        int filterValueSize;
        filterListSize = filterValue.size();
        for (int i = 0; i < filterListSize; i++) {
            filterGridCheckedList = new ArrayList<FilterListBean.FilterGridBean>();
            filterGridCheckedList = filterValue.get(i).getFacetValue();
            filterValueSize = filterGridCheckedList.size();
            for (int j = 0; j < filterValueSize; j++) {
                filterGridCheckedList.get(j).setChecked(false);
            }
            filterValue.get(i).setFacetValue(filterGridCheckedList);
        }
        return filterValue;
    }

    @Override
    public void update() {
        super.update();
    }

    /***
     * 刷新总数
     * @param total 总数
     */
    public void updateTotal(int total) {
        // Changes only the count text. The list and adapter stay as they are.
        setTotalTxt(total);
    }

    /***
     * 刷新adapter数据
     * @param filterList 总数据
     * @param checkedList 被选中的数据
     */

    public void updateDataList(List<ResultBean.AttributesListBean> filterList, List<FilterListBean> checkedList) {
        // Builds and sets a new adapter over the new lists instead of notifying the old one.
        // checkedList goes straight to the adapter.
        filterDataList = filterList;
        mFilterAdapter = null;
        mFilterAdapter = new FilterListAdapter(context, filterDataList, checkedList, callBack);
        mFilterListView.setAdapter(mFilterAdapter);
    }
}
