/*
 * Hosts the assistant's two tabs, OnLineActFragment and CallFragment, switched by a radio group
 * whose child order matches their list positions. The return icon closes the page. A receiver
 * registered in onCreate and unregistered in onDestroy also closes it when the
 * "com.velvotia.bravavan.assistant_to_home" action arrives. Page start and end are reported to
 * StatService in onResume and onPause.
 */
package com.velvotia.saas._ui.zhushou;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线助手页面
 *
 */
public class OnLineActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private RadioGroup radioGroup;
    private ImageView ivReturn;//返回
    private RadioButton radioButton;
    private List<Fragment> mFragment;//fragment集合
    private FragmentTransaction ft;
    /**
     * Indices into mFragment; previousIndex is the fragment shown now, which the next switch
     * hides.
     */
    private int currentIndex = 0;//当前的fragment索引
    private int previousIndex = 0;//上一个fragment的索引
    private CloseReceiver mReceiver;
    private List<Bitmap> bp ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_line);
        radioGroup = (RadioGroup) findViewById(R.id.rg_act1_zhushou);
        ivReturn = (ImageView) findViewById(R.id.ivReturn_onlineAct_zhushou);
        ButterKnife.inject(this);
        bp = new ArrayList<Bitmap>();
        mFragment = new ArrayList<Fragment>();
        mFragment.add(new OnLineActFragment());
        mFragment.add(new CallFragment());
        // Both indices start at 0, so the first fragment is added and shown with nothing hidden.
        showFragmentByPosition(currentIndex, previousIndex);
        // setSelected only marks the first button's view state; it does not check the button in
        // the group.
        radioGroup.getChildAt(currentIndex).setSelected(true);
        initListener();

        //关闭助手页面的广播
        IntentFilter closeFilter = new IntentFilter("com.velvotia.bravavan.assistant_to_home");
        mReceiver = new CloseReceiver();
        registerReceiver(mReceiver,closeFilter);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * 控制fragment的显示
     *
     * @param currentIndex  当前的fragment索引
     * @param previousIndex 前一个fragment的索引
     */
    private void showFragmentByPosition(int currentIndex, int previousIndex) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fShow = mFragment.get(currentIndex);
        Fragment fHide = mFragment.get(previousIndex);
        // A fragment is added the first time it is shown and afterwards only shown or hidden, so
        // its views survive tab switches.
        if (!fShow.isAdded()) {
            fragmentTransaction.add(R.id.act1_zhushou, fShow);
        }
        if (currentIndex == previousIndex) {
            fragmentTransaction.show(fShow).commit();
        } else {
            fragmentTransaction.show(fShow).hide(fHide).commit();
        }
    }

    private void initListener() {
        radioGroup.setOnCheckedChangeListener(this);
        ivReturn.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        radioButton = (RadioButton) group.findViewById(checkedId);
        // The index comes from the button's position in the group; checking the second child gives
        // 1, which shows CallFragment and hides index 0.
        currentIndex = group.indexOfChild(radioButton);
        showFragmentByPosition(currentIndex, previousIndex);
        // Updated after the switch so that the next change hides the fragment shown now.
        previousIndex = currentIndex;
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getApplicationContext(), getResources().getString(R.string.rb1_zhushou)+getResources().getString(R.string.phonenum_online2_zhushou));
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getApplicationContext(), getResources().getString(R.string.rb1_zhushou)+getResources().getString(R.string.phonenum_online2_zhushou));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        // Pairs with registerReceiver in onCreate, so the receiver is live only between these two
        // calls.
        unregisterReceiver(mReceiver);
    }

    /**
     * 此方法用于在助手页面接收主页面发来的关闭播报，使助手页面处于关闭状态
     */
    class CloseReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes the page when the "com.velvotia.bravavan.assistant_to_home" broadcast arrives.
            finish();
        }
    }
}
