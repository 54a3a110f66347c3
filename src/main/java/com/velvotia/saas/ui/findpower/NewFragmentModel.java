/*
 * Lets the user pick or type a model value for a cable search and hands it to the host activity.
 * onViewCreated casts the host to CableCallBack and starts getProductList. Its Volley callbacks
 * post message 17 or 16 to mHandler, which turns the returned classify data into mModelList and,
 * on the first load, into tags through setData. Typing filters mModelList with
 * AppUtil.searchKeyWords and redraws the tags. A tag tap, the search button and the keyboard
 * search action all store a value in MMBApplication and call callback.refresh(1). onClick also
 * handles the reload button on the network-error layout and the chat and call buttons.
 */
package com.velvotia.saas.ui.findpower;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.im.IMActivity;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.ui.cable.CableCallBack;
import com.velvotia.saas.ui.cable.bean.ModelDetailsBean;
import com.velvotia.saas.ui.cable.bean.Modelbean;
import com.velvotia.saas.ui.cable.fragment.BaseFragment;
import com.velvotia.saas.ui.view.CustomTipsDialog;
import com.velvotia.saas.utils.AppInfoUtil;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.DeviceUtil;
import com.velvotia.saas.utils.TT;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索型号的功能 fragment
 */
public class NewFragmentModel extends BaseFragment {

    @InjectView(R.id.model_layout)
    TagFlowLayout mLayout;      //自动换行的布局

    @InjectView(R.id.model_inputText)
    EditText mInputEdt;         //输入框

    @InjectView(R.id.model_not_found_layout)
    LinearLayout mNotFoundLayout;       //找不到对应信息时的提示layout

    @InjectView(R.id.model_not_found_assistant)
    TextView mToAssistantTxt;           //跳转到找助手页面的提示文字

    /**
     * tv_consultation and consultation open the same chat screen through identical branches in
     * onClick; tv_phone and phone share the same call dialog.
     */
    @InjectView(R.id.tv_consultation)
    TextView tv_consultation;

    @InjectView(R.id.model_doSearch)
    TextView model_doSearch;

    @InjectView(R.id.tv_phone)
    TextView tv_phone;  //电话

    @InjectView(R.id.consultation)
    Button consultation;

    @InjectView(R.id.phone)
    Button  phone;


    /**
     * The host activity, cast in onViewCreated; a host that does not implement CableCallBack fails
     * there with a ClassCastException.
     */
    private CableCallBack callback;
    /**
     * The host activity, set in onViewCreated; it is null before then, which setUserVisibleHint
     * checks.
     */
    private Context mThis;

    /**
     * Each map holds the "id" and "value" of one returned item. The field is null until the first
     * successful load, and the text watcher skips filtering while it is null or empty.
     */
    private ArrayList<Map<String,String>> mModelList; //保存型号列表数据
    private LayoutInflater inflater;
    /**
     * Only setData creates this adapter, and only for a non-empty list; mHandler checks whether it
     * is null to decide whether to draw the first result.
     */
    private TagAdapter mAdapter;

    @InjectView(R.id.common_net_exception_layout)
    LinearLayout  common_net_exception_layout;
    @InjectView(R.id.common_net_exception_reLoad)
    Button common_net_exception_reLoad;

    @InjectView(R.id.fl_all)
    FrameLayout fl_all;

    /**
     * One handler for the seven ids wired by the injector, chosen by view id.
     */
    @OnClick({R.id.common_net_exception_reLoad,R.id.tv_consultation,R.id.tv_phone,R.id.consultation,R.id.phone,R.id.model_not_found_assistant,R.id.model_doSearch})
    public  void onClick(View view){

        switch (view.getId()){

            case R.id.common_net_exception_reLoad: //网络异常的时候的点击重新加载
                // Sends the request again; the error layout is hidden only when a successful
                // response reaches mHandler as message 17.
                getProductList();
                break;

            case R.id.tv_consultation:
                // The try wraps both building and starting the intent, so an exception from
                // AppInfoUtil or startActivity is printed instead of ending the app.
                try {
                    Intent intent = new Intent(getActivity(), IMActivity.class);
                    intent.putExtra("imGroup", 1);
                    intent.putExtra("imGroupName","示例商城客服");
                    intent.putExtra("userId",  AppInfoUtil.getEasemobIMCode1());
                    startActivity(intent);
                }  catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_phone:
                // Shows a confirmation dialog first; a call is placed only from its positive
                // button.
                CustomTipsDialog.Builder builder = new CustomTipsDialog.Builder(getActivity());
                builder.setImg(R.drawable.call);
                builder.setMessage(getResources().getString(R.string.call_title1));
                builder.setTitle(getResources().getString(R.string.call_title));
                builder.setPositiveButton(getResources().getString(R.string.call),
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_CALL dials straight away and needs the CALL_PHONE
                                // permission. Without a SIM card only a toast is shown, and the
                                // dialog is dismissed in both cases.
                                if (DeviceUtil.hasSimCard(getActivity())) {
                                    Intent phoneintent = new Intent(
                                            "android.intent.action.CALL",
                                            Uri.parse("tel:" + "4000000000")); // 直接播出
                                    startActivity(phoneintent);
                                } else {
                                    TT.showShort(getActivity(), "SIM卡异常，请插入SIM卡");
                                }
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton(
                        getResources().getString(R.string.call_cancel),
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
                break;

            // Same chat launch as the tv_consultation branch, with the same three extras.
            case R.id.consultation:
                try {
                    Intent intent = new Intent(getActivity(), IMActivity.class);
                    intent.putExtra("imGroup", 1);
                    intent.putExtra("imGroupName","示例商城客服");
                    intent.putExtra("userId",  AppInfoUtil.getEasemobIMCode1());
                    startActivity(intent);
                }  catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Same call dialog as the tv_phone branch.
            case R.id.phone:
                CustomTipsDialog.Builder builder1 = new CustomTipsDialog.Builder(getActivity());
                builder1.setImg(R.drawable.call);
                builder1.setMessage(getResources().getString(R.string.call_title1));
                builder1.setTitle(getResources().getString(R.string.call_title));
                builder1.setPositiveButton(getResources().getString(R.string.call),
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (DeviceUtil.hasSimCard(getActivity())) {
                                    Intent phoneintent = new Intent(
                                            "android.intent.action.CALL",
                                            Uri.parse("tel:" + "4000000000")); // 直接播出
                                    startActivity(phoneintent);
                                } else {
                                    TT.showShort(getActivity(), "SIM卡异常，请插入SIM卡");
                                }
                                dialog.dismiss();
                            }
                        });
                builder1.setNegativeButton(
                        getResources().getString(R.string.call_cancel),
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder1.create().show();
                break;

            case R.id.model_not_found_assistant:
                // Hides the soft keyboard, sends the broadcast, then asks the host to close this
                // page through callback.close().
                Intent assistantIntent = new Intent("com.velvotia.bravavan.cable_to_assistant");   //发送通知到主页切换到找助手页面
                AppUtil.closeSoftInput(mThis);
                mThis.sendBroadcast(assistantIntent);
                callback.close(); //关闭页面
                break;

            case R.id.model_doSearch:
                // Only a completely empty field is rejected: " ab" passes and is saved as " AB".
                if (mInputEdt.length()==0){
                    TT.showShort(getActivity(), "内容不能为空！");
                    return;
                }
                // The value is upper-cased before it is stored, so "abc" is saved as "ABC"; a tag
                // tap stores its tag value unchanged.
                MMBApplication.setModelValue(mInputEdt.getText().toString().toUpperCase()); //确定搜索的时候也保存值
                callback.refresh(1); //选择型号完成时，通知宿主 Activity 重新加载，需要传入一个参数
                break;
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These three fields must be set before getProductList runs, because the later response
        // path through mHandler, setData and the tag listener uses inflater and callback.
        mThis = getActivity();
        inflater = LayoutInflater.from(mThis);
        callback = (CableCallBack) getActivity();
        // The request runs asynchronously; its result arrives later through the response listeners
        // and mHandler.
        getProductList();  //获取型号列表
        //add text listener
        mInputEdt.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // Runs on every edit, including clearing the field. Before the first successful load,
            // or when that load returned no items, edits leave the display unchanged.
            public void afterTextChanged(Editable s) {
                if (mModelList != null && mModelList.size() != 0) {
                    setData(AppUtil.searchKeyWords(s.toString(), mModelList));
                }
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        // mThis is null until onViewCreated, so a visibility change that comes before the view
        // exists records no page start.
        if (isVisibleToUser&&mThis!=null) {
            StatService.onPageStart(mThis, mThis.getResources().getString(R.string.find_cable_title) + mThis.getResources().getString(R.string.find_cable_model));
            AppUtil.closeSoftInput(mThis); //关闭软键盘
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_model, container, false);
    }

    /**
     * 设置需要显示的值
     */
    private void setData(final List<ModelDetailsBean> list) {
        // An empty result shows the not-found layout and hides the tags; the previous adapter is
        // kept but is no longer visible.
        if(list.size() == 0){
            mNotFoundLayout.setVisibility(View.VISIBLE);
            mLayout.setVisibility(View.GONE);

        }else {
            mNotFoundLayout.setVisibility(View.GONE);
            mLayout.setVisibility(View.VISIBLE);
            // A new adapter is built on each call and replaces the old one; getView inflates one
            // TextView per item of this call's list.
            mAdapter = new TagAdapter<ModelDetailsBean>(list) {
                @Override
                public View getView(FlowLayout parent, int position, ModelDetailsBean o) {
                    TextView tv = (TextView) inflater.inflate(R.layout.cable_flowlayout_item,
                            mLayout, false);
                    tv.setText(list.get(position).getValue());
                    return tv;
                }
            };
            mLayout.setAdapter(mAdapter);
            mLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // position indexes the same list this call displayed, so the tapped tag maps
                    // to the value it shows.
                    String model_temp = list.get(position).getValue();
                    MMBApplication.setModelValue(model_temp);
                    callback.refresh(1); //选择型号完成时，通知宿主 Activity 重新加载，需要传入一个参数
                    StatService.onEvent(mThis,"10066","10066");
                    return false;
                }
            });
        }
    }

    /**
     * 获取相关型号
     */
    private void getProductList() {
        // Posts type=model with empty model and spec values and expects a Modelbean response.
        final String url = ApplicationGlobal.appUrl + "cable/obtainCableClassifyData";
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "model"); //查型号传参
        params.put("model", "");
        params.put("spec", "");
        JsonBeanRequest<Modelbean> userRequest = new JsonBeanRequest<Modelbean>(url, params,
                Modelbean.class, new Response.Listener<Modelbean>() {
            @Override
            public void onResponse(Modelbean result) {  //此处的Result就是一个json转换出来的对象
                // Only a result of "1" counts as success. Any other value, including null, becomes
                // message 16, which shows the server's msg.
                if("1".equals(result.getResult())){
                    Message msg = new Message();
                    msg.what = 17;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }else{
                    Message msg = new Message();
                    msg.what = 16;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a request error, fl_all is hidden and the error layout is shown; its reload
                // button calls getProductList again.
                dismissLoadDialog();
                fl_all.setVisibility(View.GONE);
                common_net_exception_layout.setVisibility(View.VISIBLE);
            }

        });
        addToRequestQueue(userRequest);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registered after the view has been bound, so mInputEdt is already set here.
        mInputEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed; any other action returns false so the
                // editor's default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Unlike the search button, this path checks the network first; when offline
                    // it shows a long toast and still consumes the action.
                    boolean isConnect = AppUtil.isNetworkAvailable(getActivity());
                    if(!isConnect){
                        TT.showLong(getActivity(),"网络异常，请检查网络再试");
                    }else{
                        // Same emptiness rule as the search button: only "" is rejected.
                        if(mInputEdt.getText().toString().equals("")){
                            TT.showShort(getActivity(),"内容不能为空！");
                            return true;
                        }
                        MMBApplication.setModelValue(mInputEdt.getText().toString().toUpperCase()); //确定搜索的时候也保存值
                        callback.refresh(1);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name is built the same way as in setUserVisibleHint, so the end event matches
        // the start event.
        StatService.onPageEnd(mThis, mThis.getResources().getString(R.string.find_cable_title) + mThis.getResources().getString(R.string.find_cable_model));
    }


    /**
     * Handler 处理型号返回的数据
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 17 means success and message 16 means the server rejected the request, as
            // set in getProductList.
            switch (msg.what) {

                case 17:  //成功获取列表
                    fl_all.setVisibility(View.VISIBLE);
                    common_net_exception_layout.setVisibility(View.GONE);
                    Modelbean modelbean = (Modelbean) msg.obj;
                    // Null classify data is replaced with an empty list, so the loop runs zero
                    // times and setData shows the not-found layout.
                    if (modelbean.getClassifyData() == null) modelbean.setClassifyData(new ArrayList<ModelDetailsBean>());
                    // Rebuilt on each successful load, so a reload replaces the list the text
                    // filter searches.
                    mModelList = new ArrayList<>();
                    for (int i = 0;i < modelbean.getClassifyData().size();i++){
                        Map<String,String> map = new HashMap<String, String>();
                        map.put("id",modelbean.getClassifyData().get(i).getId());
                        map.put("value",modelbean.getClassifyData().get(i).getValue());
                        mModelList.add(map);
                    }
                    // After a non-empty first load, for example 5 items, mAdapter exists and later
                    // reloads only refresh mModelList while the shown tags stay. If the first load
                    // had 0 items, mAdapter stays null and the next successful load draws the
                    // tags.
                    if (mAdapter == null) {
                        setData(modelbean.getClassifyData());
                    }
                    break;

                case 16: //返回未成功的情况
                    Modelbean modelbean1 = (Modelbean) msg.obj;
                    // Shows the server's message, then switches to the error layout with its
                    // reload button.
                    TT.showShort(getActivity(),modelbean1.getMsg());
                    fl_all.setVisibility(View.GONE);
                    common_net_exception_layout.setVisibility(View.VISIBLE);
                    break;


            }
        }
    };
}
