/*
 * Shows one product attribute's values as a grid of checkboxes in a screen-sized drop-down popup,
 * and reports the chosen values to a PrtAttrCallBackListener together with the position given to
 * the constructor. The constructor builds the window, inflates the layout and wires the ok and
 * reset buttons, and showPricePopup opens or closes it. The inner PopupAdapter reads the values
 * from the bean field and keeps the selection in the checkedList passed in (or a new list if that
 * was null). It adds or removes a value on each checkbox click. Ok sends that same list object to
 * the listener, while reset sends a new empty list.
 */
package com.velvotia.saas._ui.product2.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.product2.PrtAttrCallBackListener;
import com.velvotia.saas._ui.product2.bean.ResultBean;
import com.velvotia.saas._ui.product2.util.DensityUtils;
import com.velvotia.saas.utils.LogcatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 产品列表 价格选择弹框
 */
public class PricePopup extends PopupWindow {
    private Context context;
    private View contentView;
    private PopupAdapter adapter;
    private GridView grid;
    private TextView reset, ok;

    private String secondChooseWords;
    private List<String> checkedList;
    private ResultBean.PageAttributesListBean bean;
    /**
     * Holds the single map built in the constructor; the map has one entry, keyed by the facet's
     * display name, with the facet's value list.
     */
    private List<Map<String, List<String>>> mapList = new ArrayList<Map<String, List<String>>>();
    private Map<String, List<String>> map = new HashMap<String, List<String>>();
    private List<Boolean> mBoolean = new ArrayList<Boolean>();
    private PrtAttrCallBackListener listener;

    /**
     * Set by the constructor's entry loop; with one entry in map these end up as the facet name
     * and its value list.
     */
    private String key2;
    private List<String> value2;

    /**
     * A second call while the popup is showing dismisses it instead of reopening it.
     */
    public void showPricePopup(View view, List<ResultBean.PageAttributesListBean> data1) {
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(view);
            // Rebinding on every open makes each checkbox match checkedList's current contents
            // again.
            adapter.notifyDataSetChanged();
        } else {
            this.dismiss();
        }
    }

    /**
     * postion is captured by both button listeners and passed back unchanged, so the caller can
     * tell which attribute the result belongs to.
     */
    public PricePopup(Context context, ResultBean.PageAttributesListBean dataPopup1, List<String> checkedList, int postion, PrtAttrCallBackListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        this.checkedList = checkedList;
        this.bean = dataPopup1;
        //分组
        map.put(dataPopup1.getFacetCName(), dataPopup1.getFacetValue());
        mapList.add(map);
        //全部选中
        for (int j = 0; j < dataPopup1.getFacetValue().size(); j++) {
            mBoolean.add(true);
        }

        LogcatUtil.i("mapList.get(i).get(map.get(dataPopup.get(i).getFacetCName()))==" + mapList);
        Set<Map.Entry<String, List<String>>> entrySet = map.entrySet();
        Iterator<Map.Entry<String, List<String>>> entryIt = entrySet.iterator();
        while (entryIt.hasNext()) {
            Map.Entry<String, List<String>> me = entryIt.next();
            key2 = me.getKey();
            value2 = me.getValue();
            System.out.println("key: " + key2 + "-->value: " + value2);
        }

        // bean must already be assigned above, because the adapter's getCount and getView read it
        // as soon as the grid binds.
        adapter = new PopupAdapter(context, checkedList);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup, null);    // 设置popup的布局和ID
        grid = (GridView) contentView.findViewById(R.id.grid);
        reset = (TextView) contentView.findViewById(R.id.reset);
        ok = (TextView) contentView.findViewById(R.id.ok);
        grid.setAdapter(adapter);
        // The first returned value becomes the popup width and the second its height.
        int[] size = DensityUtils.getScreenSize(context);
        int w = size[0];
        int h = size[1];
        this.setContentView(contentView);
        // 设置popup布局视图
        this.setWidth(w);
        // 设置弹出窗口的宽
        this.setHeight(h);
        // 设置弹出窗口的高
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Focusable lets the popup take key and touch input; with outside touches disabled,
        // tapping outside the window does not close it.
        this.setFocusable(true);
        // 设置弹出窗口布局获取焦点
        this.setOutsideTouchable(false);
        // 设置弹出窗体布局点击区域之外不消失
        this.update();

        // Dismisses first, then hands the listener the adapter's own list object, which the
        // checkbox clicks have been editing in place.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击某个选项后跳转的处理
                dismiss();
                List<String> selectionStr = adapter.getCheckedList();
                listener.onAttrCheckedChanged(postion, selectionStr);
            }
        });

        // The listener gets a fresh empty list, but the adapter's checkedList keeps its entries,
        // so reopening this popup still shows the earlier checks.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> selectionStr = new ArrayList<String>();
                listener.onAttrCheckedChanged(postion, selectionStr);
                dismiss();
            }
        });
    }

    /**
     * Grid adapter whose rows are the bean's facet values and whose selection state is the
     * membership of each value in checkedList.
     */
    public class PopupAdapter extends BaseAdapter {
        private List<String> checkedList;

        private Context context;

        public PopupAdapter(Context context, List<String> checkedList) {
            super();
            this.context = context;
            this.checkedList = checkedList;
            // Falls back to a new list, which the caller then can only reach through
            // getCheckedList or the ok callback.
            if (this.checkedList == null) {
                this.checkedList = new ArrayList<String>();
            }
        }

        @Override
        public int getCount() {
            LogcatUtil.i("getcount====dataPopup.size()====" + bean.getFacetValue().size());
            // One row per facet value, or zero when the value list is null.
            return bean.getFacetValue() == null ? 0 : bean.getFacetValue().size();
        }

        @Override
        public Object getItem(int i) {
            // Rows are read straight from bean.getFacetValue() in getView, so getItem and
            // getItemId are not relied on here.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // 获取每个item布局里的组件
            LogcatUtil.i("222");
            ViewHolder holder;
            // Inflates a row only when the grid has none to recycle, caching the checkbox in a
            // ViewHolder tag for reuse.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_popup_adapter, null);
                holder.checkbox_grid_popup = (CheckBox) view.findViewById(R.id.checkbox_grid_popup);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            if (bean.getFacetValue().size() > 0) {
                final String value = bean.getFacetValue().get(i);
                holder.checkbox_grid_popup.setText(bean.getFacetValue().get(i));
                // The checked state is set on every bind because a recycled row still shows the
                // previous value's checkbox state.
                holder.checkbox_grid_popup.setChecked(checkedList.contains(bean.getFacetValue().get(i)));
                final ViewHolder itemHolder = holder;
                // The listener is replaced on every bind and captures this position's value, and
                // it toggles by list membership rather than by the box's state. For example, with
                // checkedList ["A"], clicking A removes it and unchecks, and clicking B gives
                // ["A","B"]. A value is added only when absent, so these clicks never store a
                // duplicate.
                holder.checkbox_grid_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (checkedList.contains(value)) {
                            itemHolder.checkbox_grid_popup.setChecked(false);
                            checkedList.remove(value);
                        } else {
                            itemHolder.checkbox_grid_popup.setChecked(true);
                            checkedList.add(value);
                        }
                    }
                });
            }
            return view;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        /**
         * Returns the live list, not a copy.
         */
        public List<String> getCheckedList() {
            return checkedList;
        }

        public class ViewHolder {
            public CheckBox checkbox_grid_popup;
        }

    }

}
