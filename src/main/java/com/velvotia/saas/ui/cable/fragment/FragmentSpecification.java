/*
 * Shows the specification options for the currently chosen category and model as tappable tags,
 * loaded from a server each time the page becomes visible. setUserVisibleHint takes the shared
 * condition list from MMBApplication and starts getSpecification, whose JSON reply becomes
 * id/value maps that setData shows either as tags or as a not-found panel. Tapping a tag stores
 * its value, replaces the specification entry in the shared condition list and asks the host
 * activity, which must implement CableCallBack, to refresh. onStop cancels the request by tag and
 * onStart resends it while it is still marked pending. The other clickable views open a chat
 * screen or a dialog, or broadcast a hand-over to the assistant and close the host.
 */
package com.velvotia.saas.ui.cable.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.im.IMActivity;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.network.Cookies;
import com.velvotia.saas.ui.cable.CableCallBack;
import com.velvotia.saas.ui.cable.adapter.CableConditionAdapter;
import com.velvotia.saas.ui.dialog.CustomDialog;
import com.velvotia.saas.utils.AppInfoUtil;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.LogcatUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSpecification extends BaseFragment {

    @InjectView(R.id.model_layout)
    TagFlowLayout mLayout;
    @InjectView(R.id.model_inputText)
    EditText mInputEdt;
    @InjectView(R.id.model_not_found_layout)
    LinearLayout mNotFoundLayout;
    @InjectView(R.id.model_not_found_assistant)
    TextView mToAssistantTxt;
    @InjectView(R.id.tv_consultation)
    TextView tv_consultation;
    @InjectView(R.id.tv_phone)
    TextView tv_phone;
    @InjectView(R.id.consultation)
    Button consultation;
    @InjectView(R.id.phone)
    Button phone;

    private TagAdapter mAdapter;
    private LayoutInflater inflater;
    private CableConditionAdapter mConditionAdapter;
    /**
     * Replaced by the application's shared list whenever the page becomes visible, so
     * setConditionList edits that shared list.
     */
    private List<String> conditionList = new ArrayList<String>();
    /**
     * Null until onViewCreated runs; later code treats a non-null value as a sign that the views
     * are ready.
     */
    private Context mThis;
    private CableCallBack callback;
    private ArrayList<Map<String, String>> specificationList;
    private RequestQueue requestQueue;
    /**
     * True from the moment a request is queued until its response or error arrives. A request
     * cancelled in onStop leaves it true.
     */
    private boolean specificationPending;

    @Override
    public void onViewCreated(View view,Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);
        mThis = getActivity();
        inflater = LayoutInflater.from(mThis);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            // The visibility hint can arrive before onViewCreated. The null check then skips
            // loading rather than touching views and a context that are not yet set.
            if (mThis != null){
                conditionList = MMBApplication.getConditionList();
                getSpecification();
                mInputEdt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    @Override
                    public void afterTextChanged(Editable editable) {
                        LogcatUtil.i("FragmentSpecification  ----- mInputEdt   afterTextChanged   editable.toString() = " + editable.toString());
                    }
                });
                // Starts page timing under the title plus specification label; onPause ends it
                // under the same combined name.
                StatService.onPageStart(mThis,mThis.getResources().getString(R.string.find_cable_title)+mThis.getResources().getString(R.string.find_cable_specification));
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_model, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement CableCallBack, so the
        // host must implement it.
        callback = (CableCallBack) getActivity();
    }

    /**
     * An empty list shows the not-found panel and hides the tags. For a list of three maps, the
     * adapter builds three tags, each showing that map's "value".
     */
    private void setData(final ArrayList<Map<String, String>> list){
        if (list.size() == 0){
            mNotFoundLayout.setVisibility(View.VISIBLE);
            mLayout.setVisibility(View.GONE);
        }else {
            mNotFoundLayout.setVisibility(View.GONE);
            mLayout.setVisibility(View.VISIBLE);
            // The adapter and the click listener both capture the same list, so a tag's position
            // indexes the map it was built from.
            mAdapter = new TagAdapter(list){
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    TextView tv= (TextView) inflater.inflate(R.layout.cable_flowlayout_item, mLayout,false);
                    tv.setText(list.get(position).get("value").toString());
                    return tv;
                }
            };
            mLayout.setAdapter(mAdapter);
            mLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    String temp = list.get(position).get("value").toString();
                    // The chosen value is stored in the application before the condition list
                    // changes, so the host sees both when it refreshes.
                    MMBApplication.setSpecificationValue(temp);
                    setConditionList(temp);
                    StatService.onEvent(getActivity(), "10067", "10067");
                    return false;
                }
            });
        }
    }

    // Replaces any existing specification condition with the selected value and notifies the host
    private void setConditionList(String value){
        int size = conditionList.size();
        String type = getResources().getString(R.string.find_cable_specification);
        LogcatUtil.i("FragmentSpecification   setConditionList type = "+type);
        // For a list of "BrandX" and the specification label followed by "old", tapping "new"
        // removes the second entry and appends the label followed by "new". The break stops after
        // the first match, which also avoids reading past a shifted index.
        if (size != 0){
            for (int i=0;i<size;i++){
                if (conditionList.get(i).contains(type)){
                    conditionList.remove(i);
                    break;
                }
            }
            conditionList.add(type+value);
        }else {
            conditionList.add(type+value);
        }
        // The list is stored back before callback.refresh so the host reads the updated
        // conditions.
        MMBApplication.setConditionList(conditionList);
        callback.refresh(2);
        LogcatUtil.i("FragmentSpecification   setConditionList send----------- ");
    }

    private void getSpecification(){
        // The queue is created once and reused, so onStop can cancel this fragment's requests from
        // it.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(mThis);
        String url = "http://api.cable-shop.example:8111/shop/v4/cable/obtainCableClassifyData.html";
        // The model value is URI-encoded because it comes from user selection and may hold spaces
        // or symbols. The category id is appended unencoded, and spec is sent empty.
        String parameter = "?catgoryId="+MMBApplication.getClassfyId()+"&type=spec&model="+Uri.encode(MMBApplication.getModelValue())+"&spec=";
        LogcatUtil.i("FragmentSpecification ----- getSpecification  url = " + url+parameter);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url+parameter, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        LogcatUtil.i("FragmentSpecification ----- getSpecification  response = " + response);
                        // Clearing the flag first means a later onStart does not resend a request
                        // that has already been answered.
                        specificationPending = false;
                        // Each response builds a fresh list rather than adding to the previous
                        // one.
                        specificationList = new ArrayList<Map<String, String>>();
                        try {
                            // Only a result of "1" updates the views; any other value leaves the
                            // current display as it is.
                            if (response.getString("result").equals("1")) {
                                JSONArray jsonList = response.getJSONArray("classifyData");
                                int size = jsonList.length();
                                for (int i=0;i<size;i++){
                                    JSONObject jsonObj = jsonList.getJSONObject(i);
                                    String model_id = jsonObj.getString("id");
                                    String model_name = jsonObj.getString("value");
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("id", model_id);
                                    map.put("value", model_name);
                                    specificationList.add(map);
                                }
                                setData(specificationList);
                            }
                        } catch (JSONException e) {
                            LogcatUtil.e("FragmentSpecification ----- getSpecification  parse error " + e.getMessage());
                            setData(new ArrayList<Map<String, String>>());
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        // On a network error only the flag is cleared, so the views keep whatever
                        // they showed before.
                        specificationPending = false;
                        LogcatUtil.e("sorry,Error" + arg0.getMessage());
                    }
                })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<String, String>();
                header.put("User-Agent", Cookies.User_Agent);
                header.put("token", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getToken());
                header.put("memberId", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid());
                header.put("imei", MMBApplication.getInstance().imei);
                header.put("channelId", MMBApplication.getInstance().getBaidu_channelId());
                header.put("phone", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getPhone());
                if (Cookies.JSESSIONID != null) {

                    header.put("Cookie", Cookies.JSESSIONID);
                }
                return header;
            }
        };
        // Tagging with the fragment lets cancelAll(this) remove only this fragment's requests.
        jsonObjectRequest.setTag(this);
        requestQueue.add(jsonObjectRequest);
        // Marked pending after queuing; the response or error listener clears it.
        specificationPending = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resends only when the earlier request was never answered, for example because onStop
        // cancelled it, and only if the context exists.
        if (specificationPending && mThis != null) {
            getSpecification();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(requestQueue!=null){
            // Volley does not deliver responses for cancelled requests, so the pending flag stays
            // set for onStart to retry.
            requestQueue.cancelAll(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(mThis, mThis.getResources().getString(R.string.find_cable_title)+mThis.getResources().getString(R.string.find_cable_specification));
    }

    @OnClick({R.id.tv_consultation,R.id.tv_phone,R.id.consultation,R.id.phone,R.id.model_not_found_assistant})
    public void onClick(View v) {
        // The consultation and tv_consultation ids run the same chat-screen code, and the phone
        // and tv_phone ids open the same CustomDialog activity.
        switch (v.getId()) {
            case R.id.tv_consultation:
                // Any exception while building the intent or starting the chat screen is printed
                // and swallowed, so the click does nothing visible.
                try{
                    Intent intent = new Intent(getActivity(), IMActivity.class);
                    intent.putExtra("imGroup",1);
                    intent.putExtra("imGroupName","示例商城客服");
                    intent.putExtra("userId", AppInfoUtil.getEasemobIMCode1());
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.tv_phone:
                Intent phoneIntent = new Intent(getActivity(), CustomDialog.class);
                startActivity(phoneIntent);
                break;
            case R.id.consultation:
                try{
                    Intent intent = new Intent(getActivity(), IMActivity.class);
                    intent.putExtra("imGroup",1);
                    intent.putExtra("imGroupName","示例商城客服");
                    intent.putExtra("userId", AppInfoUtil.getEasemobIMCode1());
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.phone:
                Intent intent1 = new Intent(getActivity(), CustomDialog.class);
                startActivity(intent1);
                break;
            case R.id.model_not_found_assistant:
                Intent intent2 = new Intent("com.velvotia.bravavan.cable_to_assistant");
                // The keyboard is closed before the broadcast goes out and the host is asked to
                // close through the callback.
                AppUtil.closeSoftInput(mThis);
                mThis.sendBroadcast(intent2);
                callback.close();
                break;
        }
    }
}
