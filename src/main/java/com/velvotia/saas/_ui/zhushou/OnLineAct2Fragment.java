/*
 * First tab of OnLine2Activity. ButterKnife injects btn in onCreateView and clears it in
 * onDestroyView. The click logs an analytics event, broadcasts the assistant_to_home action, and
 * then asks the host to close through AssistantCallBack. onResume and onPause bracket Baidu page
 * timing.
 */
package com.velvotia.saas._ui.zhushou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;

public class OnLineAct2Fragment extends Fragment {
    private AssistantCallBack callBack;

    @InjectView(R.id.btn_online2Act_zhushou)
    Button btn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_on_line_act2, container, false);
        ButterKnife.inject(this, view);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);


    }
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        // Any host activity must implement AssistantCallBack, or this cast throws
        // ClassCastException when the fragment attaches.
        callBack=(AssistantCallBack) getActivity();
    }

    @OnClick(R.id.btn_online2Act_zhushou)
    public void onClick()
    {
        //百度统计添加在线客服3事件
        StatService.onEvent(getActivity(),"10079", "10079" );
        // 返回首页
        Intent in=new Intent("com.velvotia.bravavan.assistant_to_home");
        // Sent before close() so the broadcast goes out while the activity is still attached.
        getActivity().sendBroadcast(in);
        callBack.close();
    }

    /**
     * 为 在线客服3modify="success_online3"添加点击事件统计
     */

    @Override
    public void onResume() {
        super.onResume();
        // Must match the name built in onPause so Baidu can pair the page start and end.
        StatService.onPageStart(getActivity(), getResources().getString(R.string.class_classfy)+getResources().getString(R.string.success_online3_zhushou));
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), getResources().getString(R.string.class_classfy)+getResources().getString(R.string.success_online3_zhushou));
    }
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Drops the injected button so it does not outlive its destroyed view.
        ButterKnife.reset(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
