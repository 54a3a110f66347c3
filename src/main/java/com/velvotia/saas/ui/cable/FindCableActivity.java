/*
 * Runs the cable search screen: a six-page pager whose page 0 is the neutral page and whose pages
 * 1 to 5 belong to the classify, model, specification, brand and more tabs of a radio group, plus
 * a horizontal bar of chips for the filter conditions chosen so far. Tapping a tab toggles it: the
 * first tap opens its page and highlights it, a second tap returns to page 0, and setBoolean with
 * setBtnBg keeps a single tab highlighted. The chosen conditions and brands are held in
 * MMBApplication. refresh, reached through CableCallBack, reads them into conditionList for
 * display, and refreshCondition writes the list back after a chip is removed. Tapping a chip
 * clears the matching stored filter value, drops the chip, returns to page 0 and broadcasts a
 * request to reload the product list.
 */
package com.velvotia.saas.ui.cable;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.HorizontalListView;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.ui.cable.adapter.CableConditionAdapter;
import com.velvotia.saas.ui.cable.fragment.FragmentControlCenter;
import com.velvotia.saas.ui.view.CustomRadioGroup;
import com.velvotia.saas.ui.view.CustomViewPager;
import com.velvotia.saas.utils.AnimationUtil;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SharedPrenfenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Cable选择
 */
@SuppressWarnings("deprecation")
public class FindCableActivity extends RootbaseFragmentActivity implements
        CustomRadioGroup.OnCheckedChangeListener, CableCallBack {

    /**
     * The view fields must not be private, because the generated FindCableActivity$$ViewInjector
     * in the same package assigns them directly; they stay null until ButterKnife.inject runs in
     * onCreate.
     */
    @InjectView(R.id.cable_radiogroup)
    CustomRadioGroup mRadioGroup;
    @InjectView(R.id.cable_viewpager)
    CustomViewPager mViewPager;
    @InjectView(R.id.cable_condition_layout)
    LinearLayout mConditionLayout;
    @InjectView(R.id.cable_condition_view)
    HorizontalListView mConditionView;

    /** 分类、型号、规格、品牌、更多选择 */
    @InjectView(R.id.cable_classfy_img)
    ImageView mClassfyImg;
    @InjectView(R.id.cable_model_img)
    ImageView mModelImg;
    @InjectView(R.id.cable_specification_img)
    ImageView mSpecificationImg;
    @InjectView(R.id.cable_brand_img)
    ImageView mBrandImg;
    @InjectView(R.id.cable_more_img)
    ImageView mMoreImg;
    @InjectView(R.id.cable_classfy)
    RadioButton mClassfyBtn;
    @InjectView(R.id.cable_model)
    RadioButton mModelBtn;
    @InjectView(R.id.cable_specification)
    RadioButton mSpecBtn;
    @InjectView(R.id.cable_brand)
    RadioButton mBrandBtn;

    /** 条件选择记录集合 */
    private List<String> conditionList = new ArrayList<String>();
    /** 条件适配器 */
    private CableConditionAdapter mConditionAdapter;
    /** 缓存品牌选择数据 */
    private List<String> brandCheckedList = new ArrayList<String>();
    /** 分类、型号、规格、品牌、更多是否点击 */
    private boolean isClassfyClick = false;
    /**
     * Together with isClassfyClick, these flags record which tab is open. Every tab handler ends
     * by calling setBoolean, so at most one flag is true when a handler returns, and a tab's own
     * flag decides whether its next tap opens or closes it.
     */
    private boolean isModelClick = false;
    private boolean isSpecClick = false;
    private boolean isBrandClick = false;
    private boolean isMoreClick = false;
    private SharedPrenfenceUtil sp;

    @SuppressWarnings("static-access")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_cable);
        // Must come after setContentView, since the injector looks the views up in that layout;
        // all view fields are used only after this call.
        ButterKnife.inject(this);
        sp = SharedPrenfenceUtil.getInstance();

        if (mRadioGroup != null) {
            mRadioGroup.setOnCheckedChangeListener(this);
        }
        // The pager gets its adapter here, so tab taps and chip taps can switch pages from this
        // point on.
        initViewPager();

        /** 清空数据 */
        MMBApplication.setClassfyId("");
        // Together with the classify id above, the stored model, specification, price range,
        // province and city are emptied, so each visit starts without filters.
        MMBApplication.setModelValue("");
        MMBApplication.setSpecificationValue("");
        MMBApplication.setPriceRange("");
        MMBApplication.setProvince("");
        MMBApplication.setCity("");
        // conditionList and brandCheckedList are still empty here, so this call publishes empty
        // condition and brand lists to MMBApplication and hides the chip bar.
        refreshCondition();

        // position indexes conditionList directly, because the adapter built in refreshCondition
        // or refresh wraps that same list in display order.
        mConditionView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogcatUtil.i("FindCableActivity ---- i = " + position + "  "
                        + conditionList.get(position));
                // The chip text is matched by substring against the localised tab labels, checked
                // in the order classify, model, specification. For example, a chip containing the
                // model label clears only the model value. A chip with none of the three labels
                // falls through to clearing province and city.
                String temp = conditionList.get(position);
                // 根据过滤条件判断 ，设置点击位置清空数据
                if (temp.contains(getResources().getString(R.string.find_cable_classfy))) {
                    MMBApplication.setClassfyId("");
                } else if (temp.contains(getResources().getString(R.string.find_cable_model))) {
                    MMBApplication.setModelValue("");
                } else if (temp.contains(getResources().getString(R.string.find_cable_specification))) {
                    MMBApplication.setSpecificationValue("");
                } else {
                    // 其余条件清空地区，品牌在集合中只做删除处理
                    MMBApplication.setProvince("");
                    MMBApplication.setCity("");
                }
                // 所有选择条件设为false
                setBoolean(false, false, false, false, false);
                // 设置为默认状态
                setBtnBg(6);
                // Must run before refreshCondition, which publishes brandCheckedList. This call
                // swaps the field for the stored brand list minus any entry equal to the chip
                // text, so a brand chip leaves both lists.
                refreshBrandCheckedList(temp);

                // Example: with stored conditions [A, B, C], refresh shows [C, B, A]. Tapping
                // position 0 removes C and leaves [B, A], which refreshCondition stores back as
                // [A, B].
                conditionList.remove(position);
                refreshCondition();
                // Page 0 is the neutral page, which matches the cleared tab flags and the default
                // button look set above.
                mViewPager.setCurrentItem(0);
                // Sent only after MMBApplication holds the reduced conditions, brands and cleared
                // values, so any receiver of this action reads the updated filters.
                sendBroadcast(new Intent("com.velvotia.bravavan.refresh_product_list"));
            }
        });
    }

    @Override
    protected void onResume() {
        // Paired with the page end in onPause. Both calls use the same title string as the page
        // name, so the start and end report the same page.
        super.onResume();
        // 百度统计
        StatService.onPageStart(this, getResources().getString(R.string.find_cable_title));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 百度统计
        StatService.onPageEnd(this, getResources().getString(R.string.find_cable_title));
    }

    /**
     * Supplies the six pager pages from FragmentControlCenter. Page positions 0 to 5 map to that
     * center's indexes 1 to 6, and each fragment also receives its zero-based page position under
     * the "type" argument.
     */
    private class FindCableAdapter extends FragmentPagerAdapter {

        public FindCableAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            LogcatUtil.i("getItem position = " + position);

            // FragmentPagerAdapter calls getItem only when it holds no fragment for that position
            // yet, so these arguments are set when a page is first created.
            Fragment fragment = FragmentControlCenter.getInstance(FindCableActivity.this)
                    .getFragment(position + 1);
            Bundle args = new Bundle();
            args.putInt("type", position);
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of pages the tab handlers switch to: page 0 plus pages
            // 1 to 5.
            return 6;
        }

    }

    private void initViewPager() {
        mViewPager.setAdapter(new FindCableAdapter(getSupportFragmentManager()));
        // With a limit of 6 and only six pages, every page stays alive once created, so switching
        // tabs does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mRadioGroup.check(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onCheckedChanged(CustomRadioGroup group, int checkedId) {
        LogcatUtil.i("onCheckedChanged");
        group.check(checkedId);

        // Each branch below follows one pattern. It flips that tab's own flag and clears the rest
        // with setBoolean. It then either opens the tab's page (blue text and arrow, a 180-degree
        // rotation over 1000 ms, the other tabs reset by setBtnBg) or returns to page 0 and
        // restores the black look. Example: with classify open, a tap on model finds isModelClick
        // already cleared by setBoolean, so the flag flips to true, page 2 opens and setBtnBg(2)
        // turns classify back to black.
        if (group.getId() == R.id.cable_radiogroup) {

            // 分类
            if (checkedId == R.id.cable_classfy) {
                StatService.onEvent(this, "10059", "10059"); //百度统计
                isClassfyClick = setClickBoolean(isClassfyClick);
                setBoolean(isClassfyClick, false, false, false, false);
                if (isClassfyClick) {
                    mViewPager.setCurrentItem(1);
                    mClassfyBtn.setTextColor(getResources().getColor(R.color.call_btn_blue));
                    mClassfyImg.setBackgroundResource(R.mipmap.down_arrow_blue);
                    AnimationUtil.play180RotateAnimation(mClassfyImg, 1000L);
                    setBtnBg(1);
                } else {
                    mClassfyBtn.setTextColor(getResources().getColor(R.color.black));
                    mViewPager.setCurrentItem(0);
                    mClassfyImg.setBackgroundResource(R.mipmap.down_arrow);
                    // Closing stops the rotation on all four arrow images. The other tabs were
                    // already set back to their default look by setBtnBg when this tab opened.
                    mClassfyImg.clearAnimation();
                    mModelImg.clearAnimation();
                    mSpecificationImg.clearAnimation();
                    mBrandImg.clearAnimation();
                }

            // 型号
            } else if (checkedId == R.id.cable_model) {
                StatService.onEvent(this, "10060", "10060"); //百度统计
                isModelClick = setClickBoolean(isModelClick);
                setBoolean(false, isModelClick, false, false, false);
                if (isModelClick) {
                    mViewPager.setCurrentItem(2);
                    mModelBtn.setTextColor(getResources().getColor(R.color.call_btn_blue));
                    mModelImg.setBackgroundResource(R.mipmap.down_arrow_blue);
                    AnimationUtil.play180RotateAnimation(mModelImg, 1000L);
                    setBtnBg(2);
                } else {
                    mViewPager.setCurrentItem(0);
                    mModelBtn.setTextColor(getResources().getColor(R.color.black));
                    mModelImg.setBackgroundResource(R.mipmap.down_arrow);
                    mClassfyImg.clearAnimation();
                    mModelImg.clearAnimation();
                    mSpecificationImg.clearAnimation();
                    mBrandImg.clearAnimation();
                }

            // 规格
            } else if (checkedId == R.id.cable_specification) {
                StatService.onEvent(this, "10061", "10061"); //百度统计
                isSpecClick = setClickBoolean(isSpecClick);
                setBoolean(false, false, isSpecClick, false, false);
                if (isSpecClick) {
                    mViewPager.setCurrentItem(3);
                    mSpecBtn.setTextColor(getResources().getColor(R.color.call_btn_blue));
                    mSpecificationImg.setBackgroundResource(R.mipmap.down_arrow_blue);
                    AnimationUtil.play180RotateAnimation(mSpecificationImg, 1000L);
                    setBtnBg(3);
                } else {
                    mViewPager.setCurrentItem(0);
                    mSpecBtn.setTextColor(getResources().getColor(R.color.black));
                    mSpecificationImg.setBackgroundResource(R.mipmap.down_arrow);
                    mClassfyImg.clearAnimation();
                    mModelImg.clearAnimation();
                    mSpecificationImg.clearAnimation();
                    mBrandImg.clearAnimation();
                }

            // 品牌
            } else if (checkedId == R.id.cable_brand) {
                StatService.onEvent(this, "10062", "10062"); //百度统计
                isBrandClick = setClickBoolean(isBrandClick);
                setBoolean(false, false, false, isBrandClick, false);
                if (isBrandClick) {
                    mViewPager.setCurrentItem(4);
                    mBrandBtn.setTextColor(getResources().getColor(R.color.call_btn_blue));
                    mBrandImg.setBackgroundResource(R.mipmap.down_arrow_blue);
                    AnimationUtil.play180RotateAnimation(mBrandImg, 1000L);
                    setBtnBg(4);
                } else {
                    mViewPager.setCurrentItem(0);
                    mBrandBtn.setTextColor(getResources().getColor(R.color.black));
                    mBrandImg.setBackgroundResource(R.mipmap.down_arrow);
                    mClassfyImg.clearAnimation();
                    mModelImg.clearAnimation();
                    mSpecificationImg.clearAnimation();
                    mBrandImg.clearAnimation();
                }

            // 更多
            } else if (checkedId == R.id.cable_more) {
                StatService.onEvent(this, "10063", "10063"); //百度统计
                isMoreClick = setClickBoolean(isMoreClick);
                setBoolean(false, false, false, false, isMoreClick);
                // The more tab has no text button field and no rotation: only its icon swaps
                // between more_blue and more.
                if (isMoreClick) {
                    mViewPager.setCurrentItem(5);
                    mMoreImg.setBackgroundResource(R.mipmap.more_blue);
                    setBtnBg(5);
                } else {
                    mViewPager.setCurrentItem(0);
                    mMoreImg.setBackgroundResource(R.drawable.more);
                    mClassfyImg.clearAnimation();
                    mModelImg.clearAnimation();
                    mSpecificationImg.clearAnimation();
                    mBrandImg.clearAnimation();
                }
            }
        }
    }

    /**
     * @param b
     * @return 点击更换点击状态
     */
    private boolean setClickBoolean(boolean b) {
        // Returns the opposite of the current state, so repeated taps on one tab alternate between
        // open and closed.
        return !b;
    }

    /**
     * 设置分类、型号、规格、品牌、更多的点击状态
     *
     * @param flag_classfy
     * @param flag_model
     * @param flag_spec
     * @param flag_brand
     * @param flag_more
     */
    private void setBoolean(boolean flag_classfy, boolean flag_model, boolean flag_spec,
            boolean flag_brand, boolean flag_more) {
        // Writes all five flags at once. Every caller passes at most one true, which keeps at most
        // one tab open.
        isClassfyClick = flag_classfy;
        isModelClick = flag_model;
        isSpecClick = flag_spec;
        isBrandClick = flag_brand;
        isMoreClick = flag_more;
    }

    /**
     * @param i
     *            点击分类、型号、规格、品牌、更多状态设置
     */
    @SuppressWarnings("deprecation")
    private void setBtnBg(int i) {
        // Cases 1 to 5 each reset every tab except the one numbered i, so the tab that was just
        // highlighted keeps its blue look; case 6 resets all five; any other value changes
        // nothing.
        switch (i) {

        // 点击分类
            case 1:
                mModelBtn.setTextColor(getResources().getColor(R.color.black));
                mModelImg.setBackgroundResource(R.mipmap.down_arrow);
                mModelImg.clearAnimation();
                mSpecBtn.setTextColor(getResources().getColor(R.color.black));
                mSpecificationImg.setBackgroundResource(R.mipmap.down_arrow);
                mSpecificationImg.clearAnimation();
                mBrandBtn.setTextColor(getResources().getColor(R.color.black));
                mBrandImg.setBackgroundResource(R.mipmap.down_arrow);
                mBrandImg.clearAnimation();
                mMoreImg.setBackgroundResource(R.drawable.more);
                mMoreImg.clearAnimation();
                break;

            // 点击型号
            case 2:
                mClassfyBtn.setTextColor(getResources().getColor(R.color.black));
                mClassfyImg.setBackgroundResource(R.mipmap.down_arrow);
                mClassfyImg.clearAnimation();
                mSpecBtn.setTextColor(getResources().getColor(R.color.black));
                mSpecificationImg.setBackgroundResource(R.mipmap.down_arrow);
                mSpecificationImg.clearAnimation();
                mBrandBtn.setTextColor(getResources().getColor(R.color.black));
                mBrandImg.setBackgroundResource(R.mipmap.down_arrow);
                mBrandImg.clearAnimation();
                mMoreImg.setBackgroundResource(R.drawable.more);
                mMoreImg.clearAnimation();
                break;

            // 点击规格
            case 3:
                mClassfyBtn.setTextColor(getResources().getColor(R.color.black));
                mClassfyImg.setBackgroundResource(R.mipmap.down_arrow);
                mClassfyImg.clearAnimation();
                mModelBtn.setTextColor(getResources().getColor(R.color.black));
                mModelImg.setBackgroundResource(R.mipmap.down_arrow);
                mModelImg.clearAnimation();
                mBrandBtn.setTextColor(getResources().getColor(R.color.black));
                mBrandImg.setBackgroundResource(R.mipmap.down_arrow);
                mBrandImg.clearAnimation();
                mMoreImg.setBackgroundResource(R.drawable.more);
                mMoreImg.clearAnimation();
                break;

            // 点击品牌
            case 4:
                mClassfyBtn.setTextColor(getResources().getColor(R.color.black));
                mClassfyImg.setBackgroundResource(R.mipmap.down_arrow);
                mClassfyImg.clearAnimation();
                mModelBtn.setTextColor(getResources().getColor(R.color.black));
                mModelImg.setBackgroundResource(R.mipmap.down_arrow);
                mModelImg.clearAnimation();
                mSpecBtn.setTextColor(getResources().getColor(R.color.black));
                mSpecificationImg.setBackgroundResource(R.mipmap.down_arrow);
                mSpecificationImg.clearAnimation();
                mMoreImg.setBackgroundResource(R.drawable.more);
                mMoreImg.clearAnimation();
                break;

            // 点击更多
            case 5:
                mClassfyBtn.setTextColor(getResources().getColor(R.color.black));
                mClassfyImg.setBackgroundResource(R.mipmap.down_arrow);
                mClassfyImg.clearAnimation();
                mModelBtn.setTextColor(getResources().getColor(R.color.black));
                mModelImg.setBackgroundResource(R.mipmap.down_arrow);
                mModelImg.clearAnimation();
                mBrandBtn.setTextColor(getResources().getColor(R.color.black));
                mBrandImg.setBackgroundResource(R.mipmap.down_arrow);
                mBrandImg.clearAnimation();
                mSpecBtn.setTextColor(getResources().getColor(R.color.black));
                mSpecificationImg.setBackgroundResource(R.mipmap.down_arrow);
                mSpecificationImg.clearAnimation();
                break;

            // 默认
            case 6:
                // Used when no tab is open: after a chip is removed and from refresh.
                mClassfyBtn.setTextColor(getResources().getColor(R.color.black));
                mClassfyImg.setBackgroundResource(R.mipmap.down_arrow);
                mClassfyImg.clearAnimation();
                mModelBtn.setTextColor(getResources().getColor(R.color.black));
                mModelImg.setBackgroundResource(R.mipmap.down_arrow);
                mModelImg.clearAnimation();
                mBrandBtn.setTextColor(getResources().getColor(R.color.black));
                mBrandImg.setBackgroundResource(R.mipmap.down_arrow);
                mBrandImg.clearAnimation();
                mSpecBtn.setTextColor(getResources().getColor(R.color.black));
                mSpecificationImg.setBackgroundResource(R.mipmap.down_arrow);
                mSpecificationImg.clearAnimation();
                mMoreImg.setBackgroundResource(R.drawable.more);
                mMoreImg.clearAnimation();
                break;

        }
    }


    @SuppressWarnings("static-access")
    @Override
    public void refresh(int num) {
        // From here on, the field refers to a copy of the list returned by getConditionList.
        // Later chip removals act on that copy, and refreshCondition stores the result back.
        conditionList = new ArrayList<String>(MMBApplication.getConditionList());
        // With no stored conditions the bar is hidden and the adapter is left as it was.
        if (conditionList.size() == 0) {
            mConditionLayout.setVisibility(View.GONE);
        } else {
            // Reverses the copy, so the chips show in reverse of the stored order.
            Collections.reverse(conditionList);
            // The adapter is created only once and reused afterwards. In the reuse branch it
            // receives the new list and is then set on the view again.
            if (mConditionAdapter == null) {
                mConditionAdapter = new CableConditionAdapter(FindCableActivity.this, conditionList);
                mConditionView.setAdapter(mConditionAdapter);
                mConditionLayout.setVisibility(View.VISIBLE);
            } else {
                mConditionAdapter.setList(conditionList);
                mConditionAdapter.notifyDataSetChanged();
                mConditionView.setAdapter(mConditionAdapter);
                mConditionLayout.setVisibility(View.VISIBLE);
            }
        }
        // Closes whichever tab was open, which matches the neutral page selected below.
        setBoolean(false, false, false, false, false);
        setBtnBg(6);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * 保存条件及品牌集合，并刷新条件列表
     */
    private void refreshCondition() {
        LogcatUtil.i("FindCableActivity ----- refreshCondition " + "------  brandCheckedList  = "
                + brandCheckedList);

        // Publishes the current lists before the bar is rebuilt, so MMBApplication and the chips
        // always match. The conditions are stored back in their original order.
        List<String> storedList = new ArrayList<String>(conditionList);
        Collections.reverse(storedList);
        MMBApplication.setConditionList(storedList);
        MMBApplication.setBrandList(brandCheckedList);

        // Unlike refresh, this method builds a new adapter on every call, always over
        // conditionList itself, so chip positions keep matching conditionList indexes.
        int temp = conditionList.size();
        if (temp == 0) {
            mConditionLayout.setVisibility(View.GONE);
        } else {
            mConditionAdapter = new CableConditionAdapter(FindCableActivity.this, conditionList);
            mConditionView.setAdapter(mConditionAdapter);
            mConditionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 从已选品牌集合中删除指定条件
     *
     * @param str
     */
    private void refreshBrandCheckedList(String str) {
        // The field ends up referring to whatever list getBrandList returns. The loop runs
        // backward so that deleting index i does not shift entries still to be checked, and it
        // removes every entry equal to str, duplicates included.
        brandCheckedList = new ArrayList<String>();
        brandCheckedList = MMBApplication.getBrandList();
        int size = brandCheckedList.size();
        for (int i = size - 1; i >= 0; i--) {
            if (brandCheckedList.get(i).equals(str)) {
                brandCheckedList.remove(i);
            }
        }
        // Stores the filtered list back. In the chip handler, refreshCondition runs right after
        // this and publishes the same field again.
        MMBApplication.setBrandList(brandCheckedList);
    }
}
