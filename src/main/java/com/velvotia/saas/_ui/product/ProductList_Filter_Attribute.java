/*
 * Lets the user pick one or more values of a single search facet in the product list filter. The
 * facet bean arrives through the constructor and is stored in the arguments, so a re-created
 * fragment can read it back in onCreate. onActivityCreated drops empty values and shows the rest
 * in a list, where each tap toggles the bean's isSelected map. Confirm joins the selected values
 * into selectedFacetName, broadcasts an update with what=2 and pops this page through the filter
 * helper; back only pops.
 */
package com.velvotia.saas._ui.product;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.product.adapter.ProductListFilterAttributeDetailsAdapter;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.jbean.product.SolrFacetBean;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：属性筛选
 */

public class ProductList_Filter_Attribute extends RootBaseFragment {

    @InjectView(R.id.productliste_filter_attributeList)
    ListView productliste_filter_attributeList;
    @InjectView(R.id.productliste_filter_attribute_label)
    TextView productliste_filter_attribute_label;
    @InjectView(R.id.productliste_filter_attribute_confirm)
    TextView productliste_filter_attribute_confirm;

    private ProductListFilterAttributeDetailsAdapter attributeDetailsAdapter;
    /**
     * Selections and the joined name are written into this object itself, because the confirm
     * broadcast carries only what=2.
     */
    private SolrFacetBean attributeBean;
    ProductList_Filter_FragmentHelper fh;

    /**
     * The system re-creates the fragment through this constructor. onCreate then takes
     * attributeBean back from the arguments and builds fh for the activity.
     */
    public ProductList_Filter_Attribute() {
    }

    @SuppressLint("ValidFragment")
    public ProductList_Filter_Attribute(ProductList_Filter_FragmentHelper fh, SolrFacetBean attributeBean) {
        super();
        this.fh = fh;
        this.attributeBean = attributeBean;
        Bundle args = new Bundle();
        args.putSerializable("attributeBean", attributeBean);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (attributeBean == null) {// 系统重建
            attributeBean = (SolrFacetBean) getArguments().getSerializable("attributeBean");
            fh = new ProductList_Filter_FragmentHelper(getActivity());
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.productlist_filter_attribute,
                container, false);
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
    }

    private void initUI() {

        productliste_filter_attribute_label.setText(attributeBean.getFacetCName());

        // Example: facet values {"red", "", "blue"} become {"red", "blue"}, and the bean's array
        // is replaced. From here on, list positions and isSelected keys index the filtered array.
        List<String> tempAttrList = new ArrayList<String>();//过滤为空的属性值

        for (int i = 0; i < attributeBean.getFacetValue().length; i++) {
            if (!attributeBean.getFacetValue()[i].equals("")) {
                tempAttrList.add(attributeBean.getFacetValue()[i]);
            }
        }

        String[] attrs = new String[tempAttrList.size()];
        for (int i = 0; i < tempAttrList.size(); i++) {//更新属性值
            attrs[i] = tempAttrList.get(i);
        }

        attributeBean.setFacetValue(attrs);

        attributeDetailsAdapter = new ProductListFilterAttributeDetailsAdapter(new WeakReference<Context>(getActivity()));
        attributeDetailsAdapter.setData(attributeBean);
        productliste_filter_attributeList.setAdapter(attributeDetailsAdapter);
        productliste_filter_attributeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Logger.e("" + attributeBean.getIsSelected().get(position));
                // Flips the flag for the tapped position in the bean's map and redraws the list;
                // nothing is sent until confirm is pressed.
                if (attributeBean.getIsSelected().get(position)) {

                    attributeBean.getIsSelected().put(position, false);
                } else {

                    attributeBean.getIsSelected().put(position, true);
                }

                attributeDetailsAdapter.notifyDataSetChanged();

            }
        });
    }

    @OnClick({R.id.productliste_filter_attributeBack, R.id.productliste_filter_attribute_confirm})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.productliste_filter_attributeBack:
                fh.pop(getFragmentManager());
                break;
            case R.id.productliste_filter_attribute_confirm:
                // The name is cleared first, so a second confirm rebuilds it from the current
                // flags instead of appending to the previous result.
                attributeBean.setSelectedFacetName("");//初始化被选中的值

                for (int i = 0; i < attributeBean.getFacetValue().length; i++) {

                    if (attributeBean.getIsSelected().get(i)) {

                        // Example: with {"red", "blue", "green"} and positions 0 and 2 selected,
                        // the first match sets "red" and the next one appends, giving
                        // "red||green". With nothing selected the name stays empty.
                        if (attributeBean.getSelectedFacetName().equals("")) {
                            attributeBean.setSelectedFacetName(attributeBean.getFacetValue()[i]);
                        } else {
                            attributeBean.setSelectedFacetName(attributeBean.getSelectedFacetName() + "||" + attributeBean.getFacetValue()[i]);
                        }
                    }
                }

                // Uses the same action as the category page. what=2 marks an attribute change, and
                // unlike what=1 no bean or CN3 extra is attached.
                Intent intent = new Intent();
                intent.setAction("ProductList_Filter_Normal.updateAttribute");
                intent.putExtra("what", "2");
                getActivity().sendBroadcast(intent);

                fh.pop(getFragmentManager());
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here is paired with page end in onPause for both analytics services, so each
        // time the page is shown it is timed from resume to pause.
        MobclickAgent.onPageStart("商品列表过滤-选择属性"); // 统计页面
        StatService.onPageStart(getActivity(), getResources().getString(R.string.class_product_list_choise_properties));
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("商品列表过滤-选择属性"); // 统计页面结束
        StatService.onPageEnd(getActivity(), getResources().getString(R.string.class_product_list_choise_properties));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views through the injector's reset, so the view fields stay null until
        // the next onCreateView.
        ButterKnife.reset(this);
    }
}
