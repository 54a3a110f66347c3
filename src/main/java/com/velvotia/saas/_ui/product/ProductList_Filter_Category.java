/*
 * Shows product categories in an expandable list for the product list filter and reports the one
 * the user picks. A child tap marks that single item in the adapter and requests searchProduct
 * with the child's text as CN3. The response is broadcast on
 * ProductList_Filter_Normal.updateAttribute with what=1, the result bean and CN3. The helper and
 * the category bean come only from the two-argument constructor and are not put into the
 * arguments, so after a system re-creation both are null.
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
import android.widget.ExpandableListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.product.adapter.ProductList_Filter_CategoryAdapter;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.jbean.product.ProductListFilterCatBean;
import com.velvotia.saas.jbean.product.SearchProductResultBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能：商品目录
 */

public class ProductList_Filter_Category extends RootBaseFragment {

    @InjectView(R.id.productliste_filter_categoryList)
    ExpandableListView productliste_filter_categoryList;

    private ProductList_Filter_CategoryAdapter categoryAdapter;
    private ProductListFilterCatBean catgoryListBean;

    /**
     * This may be null when the no-arg constructor was used, and click checks for that.
     */
    ProductList_Filter_FragmentHelper fh;

    public ProductList_Filter_Category() {
    }

    @SuppressLint("ValidFragment")
    public ProductList_Filter_Category(ProductList_Filter_FragmentHelper fh, ProductListFilterCatBean catgoryListBean) {
        super();
        this.fh = fh;
        this.catgoryListBean = catgoryListBean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.productlist_filter_category,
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

        categoryAdapter = new ProductList_Filter_CategoryAdapter(new WeakReference<Context>(getActivity()), null);
        categoryAdapter.setData(catgoryListBean);
        productliste_filter_categoryList.setAdapter(categoryAdapter);
        // A null group indicator removes the default expand arrow from each group row.
        productliste_filter_categoryList.setGroupIndicator(null);
        productliste_filter_categoryList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // With no bean, as after a re-creation, the tap does nothing; returning false
                // leaves the click unconsumed in either case.
                if (catgoryListBean == null) {
                    return false;
                }
                //单选
                categoryAdapter.setItemChecked(groupPosition, childPosition);
                // The child's toString() becomes the CN3 value sent to the server.
                getAttributeByCategory(catgoryListBean.getCatgoryList().get(groupPosition).getCatgorysBeans().get(childPosition).toString());
                return false;
            }
        });
    }

    /**
     * Each tap sends one search request with only CN3 set. Nothing cancels an earlier request, so
     * after quick taps several broadcasts can arrive, in the order the responses come back.
     */
    private void getAttributeByCategory(final String CN3) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("CN3", CN3);

        Logger.e("getAttributeByCategory CN3 = " + CN3);

        JsonBeanRequest<SearchProductResultBean> userRequest = new JsonBeanRequest<SearchProductResultBean>(InterfaceURL.searchProduct, paramsMap,
                SearchProductResultBean.class, new Response.Listener<SearchProductResultBean>() {
            @Override
            public void onResponse(SearchProductResultBean response) {

                Intent intent = new Intent();
                intent.setAction("ProductList_Filter_Normal.updateAttribute");
                // The bean goes into the intent as an extra, so SearchProductResultBean has to be
                // Serializable or Parcelable for this putExtra call to compile.
                intent.putExtra("obj", response);//将bean文件进行传递
                intent.putExtra("what", "1");
                // what=1 tells the receiver this is a category change, and CN3 travels with it so
                // the chosen category arrives alongside the result.
                intent.putExtra("CN3", CN3);//将选中目录传递 类型为CN3

                getActivity().sendBroadcast(intent);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the loading dialog is dismissed; no broadcast is sent, and the
                // category stays marked in the adapter.
                dismissLoadDialog();
            }
        });

        addToRequestQueue(userRequest);


    }

    @OnClick(R.id.productliste_filter_categoryBack)
    public void click(View view) {

        switch (view.getId()) {
            case R.id.productliste_filter_categoryBack:
                // fh is null after a system re-creation, and in that case the page pops the
                // fragment back stack directly.
                if (fh != null) {
                    fh.pop(getFragmentManager());
                } else {
                    getFragmentManager().popBackStack();
                }
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing starts here under the classify page name and ends in onPause.
        MobclickAgent.onPageStart("商品列表过滤-选择分类"); // 统计页面
        StatService.onPageStart(getActivity(), getResources().getString(R.string.class_product_list_choise_classfy));
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("商品列表过滤-选择分类"); // 统计页面结束
        StatService.onPageEnd(getActivity(), getResources().getString(R.string.class_product_list_choise_classfy));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the list field through the injector's reset once the view is destroyed.
        ButterKnife.reset(this);
    }
}
