/*
 * Runs a filter screen: a row of buttons for model, specification, brand and region, a six-page
 * pager whose pages pick values, and a horizontal list of active condition chips. The chosen
 * filter values live in static MMBApplication state, which this screen reads at start and changes
 * on button taps, chip taps, CableCallBack.refresh and a local broadcast. Each button's open or
 * closed state is a boolean flag. setBoolean resets all the flags so that only one page is open at
 * a time, and setBtnBg greys the other buttons. Every change to a value ends by returning the
 * pager to page 0 and sending the refresh_product_list broadcast.
 */
package com.velvotia.saas.ui.findpower;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.HorizontalListView;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.ui.cable.CableCallBack;
import com.velvotia.saas.ui.cable.adapter.CableConditionAdapter;
import com.velvotia.saas.ui.cable.fragment.FragmentControlCenter;
import com.velvotia.saas.ui.view.CustomRadioGroup;
import com.velvotia.saas.ui.view.CustomViewPager;
import com.velvotia.saas.utils.AnimationUtil;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SharedPrenfenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Behaves as an activity (setContentView, finish). CableCallBack lets other code report a chosen
 * value through refresh or end the screen through close.
 */
public class FindCableFragment extends RootbaseFragmentActivity implements
		CustomRadioGroup.OnCheckedChangeListener, CableCallBack{

	/**
	 * These fields are filled only after ButterKnife.inject in onCreate and set back to null by
	 * ButterKnife.reset in onDestroy. Code touching them outside that window would see null.
	 */
	@InjectView(R.id.cable_radiogroup)
	CustomRadioGroup mRadioGroup;
	@InjectView(R.id.cable_viewpager)
	CustomViewPager mViewPager;
	@InjectView(R.id.cable_condition_layout)
	LinearLayout mConditionLayout;
	@InjectView(R.id.cable_condition_view)
	HorizontalListView mConditionView;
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
	@InjectView(R.id.cable_more)
	RadioButton cable_more;
	
	@InjectView(R.id.ll_model)
	LinearLayout ll_model;
	@InjectView(R.id.ll_specification)
	LinearLayout ll_specification;
	@InjectView(R.id.ll_brand)
	LinearLayout ll_brand;
	@InjectView(R.id.ll_more)
	LinearLayout ll_more;

	@InjectView(R.id.im_back)
	ImageView im_back;
	
	private CableConditionAdapter mConditionAdapter;
	/**
	 * Holds the chip labels shown in mConditionView. refreshCondition also publishes this list to
	 * MMBApplication.
	 */
	private List<String> conditionList = new ArrayList<String>();
	/**
	 * Mirrors MMBApplication's brand list, and refreshCondition and refreshBrandCheckedList write
	 * it back there.
	 */
	private List<String> brandCheckedList = new ArrayList<String>();
	
	/**
	 * A flag that is true means the next tap on that button opens its page, and false means the
	 * page is open and the next tap closes it. These starting values equal setBoolean(false, true,
	 * true, true, true).
	 */
	private boolean isClassfyClick = false;
	private boolean isModelClick = true;
	private boolean isSpecClick = true;
	private boolean isBrandClick = true;
	private boolean isMoreClick = true;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy, both through BroadCastManager with the
	 * application context.
	 */
	private FindCableFragment.LocalReceiver mReceiver1;
	private SharedPrenfenceUtil sp ;
	
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_cable);
		// Must come after setContentView, because the injector's required lookups search the
		// inflated layout. Every view access below depends on it.
		ButterKnife.inject(this);
		
		IntentFilter filter1 = new IntentFilter();
		// LocalReceiver acts on this action only when the extra "code" is 1.
		filter1.addAction("fragment_login_point2");
		mReceiver1 = new FindCableFragment.LocalReceiver();
		BroadCastManager.getInstance().registerReceiver(getApplicationContext(),
				mReceiver1, filter1);
		
		sp = SharedPrenfenceUtil.getInstance();
		if(null!=mRadioGroup){
			mRadioGroup.setOnCheckedChangeListener(this);
		}
		initViewPager();
		
		// Only the classification id is cleared on each creation. The model, specification, region
		// and brand values kept in MMBApplication survive and are shown on the buttons below.
		MMBApplication.setClassfyId("");
		if(!TextUtils.isEmpty(MMBApplication.getModelValue())){
			mModelBtn.setText(MMBApplication.getModelValue());
		}
		if(!TextUtils.isEmpty(MMBApplication.getSpecificationValue())){
			mSpecBtn.setText(MMBApplication.getSpecificationValue());
		}
		// The region label is province followed by city. For example, province "P" with an empty
		// city shows "P", and two empty values leave the default label.
		if (!TextUtils.isEmpty(MMBApplication.getCity())
				|| !TextUtils.isEmpty(MMBApplication.getProvince())) {
			cable_more.setText(MMBApplication.getProvince()+MMBApplication.getCity());
		}
		// The size check guards get(0), and an empty first brand leaves the default label. Only
		// the first brand is ever shown on the button.
		if(MMBApplication.getBrandList().size() != 0){
			if(!TextUtils.isEmpty(MMBApplication.getBrandList().get(0))){
				mBrandBtn.setText(MMBApplication.getBrandList().get(0));
			}
		}
		
		
		// This must run after the brand label is read above. It stores brandCheckedList, loaded
		// from MMBApplication, back into MMBApplication.
		brandCheckedList = MMBApplication.getBrandList();
		refreshCondition();
		
		
		// Tapping a condition chip removes that filter. A chip is matched by label substring, a
		// label equal to a checked brand is a brand, and any other label is treated as a region.
		mConditionView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {
				LogcatUtil.i("FindCableActivity ---- i = " + i + "  " + conditionList.get(i));
				String temp = conditionList.get(i);
				// The branches test with contains and in a fixed order (classification, model,
				// specification, brand, region), so a chip whose text includes the model resource
				// string clears the model value even if it holds more text.
				if(temp.contains(getResources().getString(R.string.find_cable_classfy))){
					MMBApplication.setClassfyId("");
				}else if(temp.contains(getResources().getString(R.string.find_cable_model))){
					MMBApplication.setModelValue("");
					mModelBtn.setText(getResources().getString(R.string.find_cable_model));
				}else if(temp.contains(getResources().getString(R.string.find_cable_specification))){ 
					MMBApplication.setSpecificationValue("");
					mSpecBtn.setText("规格");
				}else if(MMBApplication.getBrandList().contains(temp)){
					// Brand entries are pruned below by refreshBrandCheckedList.
				}else{
					MMBApplication.setProvince("");
					MMBApplication.setCity("");
				}
				// The flags return to their initial state, so the next tap on a button opens its
				// page.
				setBoolean(false, true, true, true, true);
				setBtnBg(6);
				// refreshBrandCheckedList drops the brand before the chip itself is removed.
				// refreshCondition then republishes a list that no longer holds the chip.
				refreshBrandCheckedList(temp);
				conditionList.remove(i);
				refreshCondition();
				mViewPager.setCurrentItem(0);
				sendBroadcast(new Intent("com.velvotia.bravavan.refresh_product_list"));
			}
		});
	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		// Only a page that sits exactly at position 0 is drawn, with alpha 1. At any other
		// position during a swipe, for example -0.3 or 0.5, the page has alpha 0, so a page
		// appears only once it has settled.
		mViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public void transformPage(View view, float position) {
				int pageWidth = view.getWidth();
				if (position < 0) {
					view.setAlpha(0);
				} else if (position > 0) {
					view.setAlpha(0);
				} else {
					view.setTranslationX(pageWidth);
					// At position 0 this overrides the previous call and leaves the translation at
					// 0.
					view.setTranslationX(-pageWidth * position);
					float factor = Math.max(0f, 1.0f - Math.abs(position));
					view.setAlpha(factor);
				}
			}
		});
		// The adapter has six pages: 0 is the resting page, and 2, 3, 4 and 5 belong to the model,
		// specification, brand and region buttons. An offscreen limit of 6 keeps every other page
		// (five at most) attached, so setCurrentItem jumps do not rebuild them.
		mViewPager.setAdapter(new FindCableAdapter(getSupportFragmentManager()));
		mViewPager.setOffscreenPageLimit(6);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// The page index is passed to the radio group as its checked id.
				mRadioGroup.check(position);
			}
		});
		mViewPager.setCurrentItem(0);
	}
	
	/**
	 * Each filter button works in three ways. If its label is the default and its flag is true,
	 * the tap opens its page. If the label is the default and the flag is false, the tap closes
	 * the page. If the label holds a chosen value, the tap clears that value and refreshes the
	 * list.
	 */
	@OnClick({R.id.im_back, R.id.cable_model,R.id.cable_specification,R.id.cable_brand,R.id.cable_more})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.im_back://返回
			// The keyboard is hidden only when a decor view exists, and the window token comes
			// from the clicked view.
			View view = getWindow().peekDecorView();
			if (view != null) {
				InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			this.finish();
			break;
		case R.id.cable_model:
			// For example, after a model has been picked the label shows that model, so the tap
			// takes the else branch and resets the label to the resource default.
			if(mModelBtn.getText().toString().equals("型号")){
				if(isModelClick){
					// All flags are reset before this one is set to false, so whichever page was
					// open before counts as closed and the next tap on its button reopens it.
					setBoolean(false,true,true,true,true);
					isModelClick = false;
					mViewPager.setCurrentItem(2);
					mModelBtn.setTextColor(getResources().getColor(R.color.call_btn_blue));
					mModelImg.setBackgroundResource(R.mipmap.down_arrow_blue);
					// The arrow turns 180 degrees over 1000 ms, and the clearAnimation calls in
					// the close branch stop it.
					AnimationUtil.play180RotateAnimation(mModelImg,1000);
					setBtnBg(2);
				}else{
					isModelClick = true;
					mViewPager.setCurrentItem(0);
					mModelBtn.setTextColor(getResources().getColor(R.color.textgray));
					mModelImg.setBackgroundResource(R.mipmap.down_arrow);
					mClassfyImg.clearAnimation();
					mModelImg.clearAnimation();
					mSpecificationImg.clearAnimation();
					mBrandImg.clearAnimation();
					mMoreImg.clearAnimation();
				}
			}else{
				// setBtnBg(6) greys every button, since no page stays open after a value is
				// cleared.
				setBtnBg(6);
				mViewPager.setCurrentItem(0);
				isModelClick = true;
				mModelBtn.setText(getResources().getString(R.string.find_cable_model));
				MMBApplication.setModelValue("");
				sendBroadcast(new Intent("com.velvotia.bravavan.refresh_product_list"));
			}
			break;
		case R.id.cable_specification:
			if(mSpecBtn.getText().toString().equals("规格")){
				if(isSpecClick){
					setBoolean(false,true,true,true,true);
					isSpecClick = false;
					// The specification button maps to page 3, the brand button to page 4 and the
					// region button to page 5.
					mViewPager.setCurrentItem(3);
					mSpecBtn.setTextColor(getResources().getColor(R.color.call_btn_blue));
					mSpecificationImg.setBackgroundResource(R.mipmap.down_arrow_blue);
					AnimationUtil.play180RotateAnimation(mSpecificationImg,1000);
					setBtnBg(3);
				}else{
					isSpecClick = true;
					mViewPager.setCurrentItem(0);
					mSpecBtn.setTextColor(getResources().getColor(R.color.textgray));
					mSpecificationImg.setBackgroundResource(R.mipmap.down_arrow);
					mClassfyImg.clearAnimation();
					mModelImg.clearAnimation();
					mSpecificationImg.clearAnimation();
					mBrandImg.clearAnimation();
					mMoreImg.clearAnimation();
				}
			}else{
				isSpecClick = true;
				setBtnBg(6);
				mViewPager.setCurrentItem(0);
				mSpecBtn.setText("规格");
				MMBApplication.setSpecificationValue("");
				sendBroadcast(new Intent("com.velvotia.bravavan.refresh_product_list"));
			}
			break;
		case R.id.cable_brand:
			if(mBrandBtn.getText().toString().equals("品牌")){
				if(isBrandClick){
					setBoolean(false,true,true,true,true);
					isBrandClick = false;
					mViewPager.setCurrentItem(4);
					mBrandBtn.setTextColor(getResources().getColor(R.color.call_btn_blue));
					mBrandImg.setBackgroundResource(R.mipmap.down_arrow_blue);
					AnimationUtil.play180RotateAnimation(mBrandImg,1000);
					setBtnBg(4);
				}else{
					isBrandClick = true;
					mViewPager.setCurrentItem(0);
					mBrandBtn.setTextColor(getResources().getColor(R.color.textgray));
					mBrandImg.setBackgroundResource(R.mipmap.down_arrow);
					mClassfyImg.clearAnimation();
					mModelImg.clearAnimation();
					mSpecificationImg.clearAnimation();
					mBrandImg.clearAnimation();
					mMoreImg.clearAnimation();
				}
			}else{
				isBrandClick = true;
				setBtnBg(6);
				mViewPager.setCurrentItem(0);
				mBrandBtn.setText("品牌");
				// The brand list is replaced with a new empty list, so a later onCreate leaves the
				// brand label at its default.
				MMBApplication.setBrandList(new ArrayList<String>());
				sendBroadcast(new Intent("com.velvotia.bravavan.refresh_product_list"));
			}
			break;
		case R.id.cable_more:
			if(cable_more.getText().toString().equals("地区")){
				if(isMoreClick){
					setBoolean(false,true,true,true,true);
					isMoreClick = false;
					mViewPager.setCurrentItem(5);
					cable_more.setTextColor(getResources().getColor(R.color.call_btn_blue));
					mMoreImg.setBackgroundResource(R.mipmap.down_arrow_blue);
					AnimationUtil.play180RotateAnimation(mMoreImg,1000);
					setBtnBg(5);
				}else{
					isMoreClick = true;
					mViewPager.setCurrentItem(0);
					cable_more.setTextColor(getResources().getColor(R.color.textgray));
					mMoreImg.setBackgroundResource(R.mipmap.down_arrow);
					mClassfyImg.clearAnimation();
					mModelImg.clearAnimation();
					mSpecificationImg.clearAnimation();
					mBrandImg.clearAnimation();
					mMoreImg.clearAnimation();
				}
			}else{
				isMoreClick = true;
				setBtnBg(6);
				mViewPager.setCurrentItem(0);
				cable_more.setText("地区");
				MMBApplication.setProvince("");
				MMBApplication.setCity("");
				sendBroadcast(new Intent("com.velvotia.bravavan.refresh_product_list"));
			}
			break;
		default:
			break;
		}
		
	}
	@Override
	public void onCheckedChanged(CustomRadioGroup group, int checkedId) {
		LogcatUtil.i("onCheckedChanged");
		group.check(checkedId);
	}
	
	/**
	 * Sets all five flags in one call. The button handlers pass (false, true, true, true, true),
	 * which marks every page as closed.
	 */
	private void setBoolean(boolean flagClassfy,boolean flagModel,boolean flagSpec,boolean flagBrand,boolean flagMore){
		isClassfyClick = flagClassfy;
		isModelClick = flagModel;
		isSpecClick = flagSpec;
		isBrandClick = flagBrand;
		isMoreClick = flagMore;
	}
	
	/**
	 * A flag from 2 to 5 names the button being highlighted, and every other button is greyed with
	 * its arrow reset and stopped. Flag 6 greys all of them, flag 1 greys all but classification,
	 * and any other value changes nothing.
	 */
	private void setBtnBg(int flag){
		switch (flag) {
		case 1:
			mModelBtn.setTextColor(getResources().getColor(R.color.textgray));
			mModelImg.setBackgroundResource(R.mipmap.down_arrow);
			mModelImg.clearAnimation();
			mSpecBtn.setTextColor(getResources().getColor(R.color.textgray));
			mSpecificationImg.setBackgroundResource(R.mipmap.down_arrow);
			mSpecificationImg.clearAnimation();
			mBrandBtn.setTextColor(getResources().getColor(R.color.textgray));
			mBrandImg.setBackgroundResource(R.mipmap.down_arrow);
			mBrandImg.clearAnimation();
			mMoreImg.setBackgroundResource(R.mipmap.down_arrow);
			mMoreImg.clearAnimation();
			cable_more.setTextColor(getResources().getColor(R.color.textgray));
			
			break;
		case 2:
			mClassfyBtn.setTextColor(getResources().getColor(R.color.textgray));
			mClassfyImg.setBackgroundResource(R.mipmap.down_arrow);
			mClassfyImg.clearAnimation();
			mSpecBtn.setTextColor(getResources().getColor(R.color.textgray));
			mSpecificationImg.setBackgroundResource(R.mipmap.down_arrow);
			mSpecificationImg.clearAnimation();
			mBrandBtn.setTextColor(getResources().getColor(R.color.textgray));
			mBrandImg.setBackgroundResource(R.mipmap.down_arrow);
			mBrandImg.clearAnimation();
			mMoreImg.setBackgroundResource(R.mipmap.down_arrow);
			mMoreImg.clearAnimation();
			cable_more.setTextColor(getResources().getColor(R.color.textgray));
			
			break;
		case 3:
			mClassfyBtn.setTextColor(getResources().getColor(R.color.textgray));
			mClassfyImg.setBackgroundResource(R.mipmap.down_arrow);
			mClassfyImg.clearAnimation();
			mModelBtn.setTextColor(getResources().getColor(R.color.textgray));
			mModelImg.setBackgroundResource(R.mipmap.down_arrow);
			mModelImg.clearAnimation();
			mBrandBtn.setTextColor(getResources().getColor(R.color.textgray));
			mBrandImg.setBackgroundResource(R.mipmap.down_arrow);
			mBrandImg.clearAnimation();
			mMoreImg.setBackgroundResource(R.mipmap.down_arrow);
			mMoreImg.clearAnimation();
			cable_more.setTextColor(getResources().getColor(R.color.textgray));
			
			break;
		case 4:
			mClassfyBtn.setTextColor(getResources().getColor(R.color.textgray));
			mClassfyImg.setBackgroundResource(R.mipmap.down_arrow);
			mClassfyImg.clearAnimation();
			mModelBtn.setTextColor(getResources().getColor(R.color.textgray));
			mModelImg.setBackgroundResource(R.mipmap.down_arrow);
			mModelImg.clearAnimation();
			mSpecBtn.setTextColor(getResources().getColor(R.color.textgray));
			mSpecificationImg.setBackgroundResource(R.mipmap.down_arrow);
			mSpecificationImg.clearAnimation();
			mMoreImg.setBackgroundResource(R.mipmap.down_arrow);
			mMoreImg.clearAnimation();
			cable_more.setTextColor(getResources().getColor(R.color.textgray));
			
			break;
		// Case 5 leaves the region button's text and arrow as the caller set them, because that
		// button is the one being highlighted.
		case 5:
			mClassfyBtn.setTextColor(getResources().getColor(R.color.textgray));
			mClassfyImg.setBackgroundResource(R.mipmap.down_arrow);
			mClassfyImg.clearAnimation();
			mModelBtn.setTextColor(getResources().getColor(R.color.textgray));
			mModelImg.setBackgroundResource(R.mipmap.down_arrow);
			mModelImg.clearAnimation();
			mBrandBtn.setTextColor(getResources().getColor(R.color.textgray));
			mBrandImg.setBackgroundResource(R.mipmap.down_arrow);
			mBrandImg.clearAnimation();
			mSpecBtn.setTextColor(getResources().getColor(R.color.textgray));
			mSpecificationImg.setBackgroundResource(R.mipmap.down_arrow);
			mSpecificationImg.clearAnimation();
			break;
		case 6:
			mClassfyBtn.setTextColor(getResources().getColor(R.color.textgray));
			mClassfyImg.setBackgroundResource(R.mipmap.down_arrow);
			mClassfyImg.clearAnimation();
			mModelBtn.setTextColor(getResources().getColor(R.color.textgray));
			mModelImg.setBackgroundResource(R.mipmap.down_arrow);
			mModelImg.clearAnimation();
			mBrandBtn.setTextColor(getResources().getColor(R.color.textgray));
			mBrandImg.setBackgroundResource(R.mipmap.down_arrow);
			mBrandImg.clearAnimation();
			mSpecBtn.setTextColor(getResources().getColor(R.color.textgray));
			mSpecificationImg.setBackgroundResource(R.mipmap.down_arrow);
			mSpecificationImg.clearAnimation();
			cable_more.setTextColor(getResources().getColor(R.color.textgray));
			mMoreImg.setBackgroundResource(R.mipmap.down_arrow);
			mMoreImg.clearAnimation();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Code 1 shows the model, 2 the specification, 3 the first brand and 4 the region. Code 3
	 * expects a non-empty brand list, since get(0) throws on an empty one. Every code then greys
	 * all buttons, returns to page 0 and broadcasts a refresh, and the click flags are left as
	 * they are.
	 */
	@Override
	public void refresh(int i) {
		if(i == 4){
			// The default label is used when province plus city is empty. For example, "" + ""
			// shows the default and "P" + "C" shows "PC".
			cable_more.setText(TextUtils.isEmpty(MMBApplication.getProvince()+MMBApplication.getCity()) ? "地区" : MMBApplication.getProvince()+MMBApplication.getCity());
		}else if(i == 1){
			mModelBtn.setText(MMBApplication.getModelValue());
		}else if(i == 2){
			mSpecBtn.setText(MMBApplication.getSpecificationValue());
		}else if(i == 3){
			mBrandBtn.setText(MMBApplication.getBrandList().get(0));
		}
		setBtnBg(6);
		mViewPager.setCurrentItem(0);
		sendBroadcast(new Intent("com.velvotia.bravavan.refresh_product_list"));
	}
	
	private class FindCableAdapter extends FragmentPagerAdapter {
		/**
		 * FragmentPagerAdapter keeps the fragments it creates in this manager, so getItem runs
		 * only the first time a page is needed.
		 */
		public FindCableAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			LogcatUtil.i("getItem position = " + position);
			// Page p is served by FragmentControlCenter fragment p + 1 with argument "type" = p.
			// For example, page 2 (model) gets fragment 3 with type 2.
			Fragment f = FragmentControlCenter.getInstance(
					getApplicationContext()).getFragment(position + 1);
			Bundle b = new Bundle();
			b.putInt("type", position);
			f.setArguments(b);
			return f;
		}

		@Override
		public int getCount() {
			return 6;
		}
	}
	
	/*
	 * 广播接收器
	 */
	class LocalReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Expects the intent to carry extras, since getExtras is read outside the try.
			if (intent.getExtras().getInt("code", 0) == 1) {
				MMBApplication.setModelValue(intent.getExtras().getString("value"));
				isModelClick = true;
				isSpecClick = true;
				// A null "value" or an empty brand list throws here and skips the remaining label
				// updates. The pager reset and refresh broadcast below still run.
				try {
					if (!intent.getExtras().getString("value").equals("")) {
						mModelBtn.setText(intent.getExtras().getString("value"));
					} 
					if(!TextUtils.isEmpty(MMBApplication.getSpecificationValue())){
						mSpecBtn.setText(MMBApplication.getSpecificationValue());
					}
					if (!TextUtils.isEmpty(MMBApplication.getCity())
							|| !TextUtils.isEmpty(MMBApplication.getProvince())) {
						cable_more.setText(MMBApplication.getProvince()+MMBApplication.getCity());
					}
					if(!TextUtils.isEmpty(MMBApplication.getBrandList().get(0))){
						mBrandBtn.setText(MMBApplication.getBrandList().get(0));
					} 
				} catch (Exception e) {
					e.printStackTrace();
				}
				mViewPager.setCurrentItem(0);
				sendBroadcast(new Intent("com.velvotia.bravavan.refresh_product_list"));
			}
		}
	}
	
	/**
	 * Publishes both lists to MMBApplication before redrawing. The chip row is hidden when there
	 * are no conditions, and otherwise a new adapter is built over conditionList on every call.
	 */
	private void refreshCondition() {
		LogcatUtil.i("FindCableActivity ----- refreshCondition ------  brandCheckedList  = "+brandCheckedList);
		MMBApplication.setConditionList(conditionList);
		MMBApplication.setBrandList(brandCheckedList);
		int nums = conditionList.size();
		if(nums == 0){
			mConditionLayout.setVisibility(View.GONE);
		}else{
			mConditionAdapter = new CableConditionAdapter(getApplicationContext(),conditionList);
			mConditionView.setAdapter(mConditionAdapter);
			mConditionLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Removes every entry equal to temp, duplicates included. For example, ["A", "B", "A"] with
	 * temp "A" becomes ["B"], and the result is stored back into MMBApplication.
	 */
	private void refreshBrandCheckedList(String temp){
		brandCheckedList = new ArrayList<String>();
		// This replaces the new list from the line above, so the loop edits the list returned by
		// getBrandList.
		brandCheckedList = MMBApplication.getBrandList();
		int nums = brandCheckedList.size();
		// walk backwards so removals don't shift the indices still to visit
		for (int i = nums - 1; i >= 0; i--) {
			if(brandCheckedList.get(i).equals(temp)){
				brandCheckedList.remove(i);
			}
		}
		MMBApplication.setBrandList(brandCheckedList);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
    public void onPause() {
        super.onPause(); 	
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	    // The injector's reset nulls every bound view. The unregister call pairs with the
	    // registration made in onCreate.
	    ButterKnife.reset(this);
	    BroadCastManager.getInstance().unregisterReceiver(getApplicationContext(),
				mReceiver1);
	    
    }

	@Override
	public void close() {
		finish();
	}

}
