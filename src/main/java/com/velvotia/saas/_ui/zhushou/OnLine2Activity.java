/*
 * Two-tab host: a RadioGroup picks which of two fragments, OnLineAct2Fragment at index 0 or
 * CallFragment at index 1, is visible in the act2_zhushou container. Fragments are added on first
 * show under the tag "online2_tab_<index>" and are hidden rather than removed when the other tab
 * is chosen. currentIndex and previousIndex carry the visible and previously visible tab between
 * onCheckedChanged calls. It implements AssistantCallBack so the first tab can finish it.
 */
package com.velvotia.saas._ui.zhushou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.third.ShareActivity;
import com.velvotia.saas.base.RootbaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class OnLine2Activity extends RootbaseFragmentActivity implements RadioGroup.OnCheckedChangeListener,AssistantCallBack {

    private RadioGroup radioGroup;
    private RadioButton radioButton;
    private FragmentTransaction ft;
    /**
     * Both start at 0, so the first showFragmentByPosition call takes the show-only branch.
     */
    private int currentIndex = 0;
    private int previousIndex = 0;
    private ImageView ivReturn;
    private ImageView ivshare;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_line2);
        radioGroup = (RadioGroup) findViewById(R.id.rg_act2_zhushou);
        ivReturn = (ImageView) findViewById(R.id.ivReturn_online2Act_zhushou);
        ivshare = (ImageView) findViewById(R.id.iv_share_online2Act);

        mFragment = new ArrayList<Fragment>();
        // Reuses a fragment the manager restored under the same tag, so recreation does not add a
        // second copy next to the restored one.
        mFragment.add(restoredOr(0, new OnLineAct2Fragment()));
        mFragment.add(restoredOr(1, new CallFragment()));
        // mFragment must be filled first, because this call indexes into it.
        showFragmentByPosition(currentIndex,previousIndex);
        // setSelected changes only the selected state, not the checked state, so it does not fire
        // onCheckedChanged.
        radioGroup.getChildAt(currentIndex).setSelected(true);
        initListener();
    }

    private List<Fragment> mFragment;

    private Fragment restoredOr(int index, Fragment created) {
        Fragment restored = getSupportFragmentManager().findFragmentByTag("online2_tab_" + index);
        return restored != null ? restored : created;
    }
    /**
     * Each call builds and commits its own transaction.
     */
    private void showFragmentByPosition(int currentIndex, int previousIndex) {
        ft = getSupportFragmentManager().beginTransaction();
        Fragment fShow = mFragment.get(currentIndex);
        Fragment fHide = mFragment.get(previousIndex);
        // A fragment is added once, with a tag tied to its index, which restoredOr later searches
        // for.
        if (!fShow.isAdded())
            ft.add(R.id.act2_zhushou, fShow, "online2_tab_" + currentIndex);
        // With equal indices, also hiding fHide would hide the fragment just shown.
        if (currentIndex == previousIndex)
            ft.show(fShow).commit();
        else {
            ft.show(fShow).hide(fHide).commit();
        }
    }
    private void initListener() {
        //radioGroup监听器
        radioGroup.setOnCheckedChangeListener(this);
        //返回关闭按钮
        ivReturn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OnLine2Activity.this.finish();
            }
        });
        //分享按钮
        ivshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OnLine2Activity.this, ShareActivity.class));

            }
        });

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        //用来记住上一个状态和下一个状态，从而赋值集合
        radioButton = (RadioButton) group.findViewById(checkedId);
        // The index comes from child order, so the buttons must be direct children of the group in
        // the same order as mFragment; checking the second gives 1, showing CallFragment and
        // hiding index 0.
        currentIndex = group.indexOfChild(radioButton);
        showFragmentByPosition(currentIndex, previousIndex);
        // Updated only after the switch, so the next change hides the tab that was visible.
        previousIndex = currentIndex;
    }

    /**
     * 为 在线客服2mod="success_online3"添加点击事件统计
     */

    @Override
    public void onResume() {
        super.onResume();
        // onPause builds the same page name, so the Baidu start and end events pair up.
        StatService.onPageStart(getApplicationContext(), getResources().getString(R.string.rb1_zhushou)+getResources().getString(R.string.success_online3_zhushou));
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getApplicationContext(), getResources().getString(R.string.rb1_zhushou)+getResources().getString(R.string.success_online3_zhushou));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    public void close() {
        // Called by OnLineAct2Fragment after it sends its broadcast.
        finish();
    }
}
