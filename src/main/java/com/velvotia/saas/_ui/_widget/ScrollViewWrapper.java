/*
 * Two-page container: its first child is a main ScrollView and its second a "more" ScrollView.
 * Touches are watched and then always passed on to the children. Dragging up after the main page
 * reaches its bottom slides the second page in from below; dragging down while the second page is
 * at its top hides it again. Flags carry the gesture across events: MOVE records whether a swipe
 * qualifies, UP acts on it by posting to mHandler, and the animation listeners complete the
 * switch.
 */
package com.velvotia.saas._ui._widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class ScrollViewWrapper extends RelativeLayout { 

	/**
	 * True while the second page is showing; it decides which swipe direction is watched.
	 */
	private boolean isWebPager = false; 
	private boolean canAdd= false;
	private boolean canDisappear = false;
	private boolean canLoadAppear = true;
	private boolean canLoadDisappear = false;
	private boolean isInitAnim = false;
	private boolean upHandleAppear = false;
	private boolean upHandleDisappear = false;
	private float oldY;
	
	private int mainHeight;
	private int mainChildHeight;
	private int mScreenHeight;
	
	private ScrollView mainContent;
	private ScrollView moreContent;
	
	private static final int ADD_MORE_CONTENT = 1111;
	private static final int HIDE_MORE_CONTENT = 2222;
	
	private TranslateAnimation animAppear;
	private TranslateAnimation animDisappear;
	
	public ScrollViewWrapper(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollViewWrapper(Context context) {
		this(context, null); 
	}

	public ScrollViewWrapper(Context context, AttributeSet attrs) {
		this(context, attrs, 0); 
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children and heights are read on the first touch, once layout has sized them, and are
		// not read again. The first two children must be ScrollViews, and the main one must have a
		// child.
		if(!isInitAnim) {
			mainContent = (ScrollView) getChildAt(0);
			moreContent = (ScrollView) getChildAt(1);
			mainHeight = mainContent.getHeight();
			mainChildHeight = mainContent.getChildAt(0).getMeasuredHeight();
			initAnimation();
			isInitAnim = true;
		}
		
		switch(ev.getAction()){
			case MotionEvent.ACTION_DOWN:
				oldY = ev.getY();
				break;
			case  MotionEvent.ACTION_UP:
				if(upHandleAppear) {
					moreContent.setVisibility(View.INVISIBLE);
					mHandler.sendEmptyMessage(ADD_MORE_CONTENT); 
					isWebPager = true;
					canAdd = false;
					upHandleAppear = false;
				}
				else if(upHandleDisappear) { 
						moreContent.setVisibility(View.GONE);
					mHandler.sendEmptyMessage(HIDE_MORE_CONTENT);
					isWebPager = false;
					upHandleDisappear = false;
				}
				break;
			case  MotionEvent.ACTION_MOVE:
				float newY = ev.getY();
				float deltaY = newY - oldY;
				
				// canAdd is tested before the update below, so the bottom must have been reached
				// on an earlier MOVE event.
				if(deltaY < 0 && canAdd && !isWebPager){
					upHandleAppear = true;
				}
				else if(deltaY > 0 && canDisappear && isWebPager){ 
					upHandleDisappear = true;
				}
				else{
					upHandleAppear = false;
					upHandleDisappear = false;
				}
				// The bottom counts as reached when scroll offset plus visible height covers the
				// content; e.g. height 800 with content 2000 at scrollY 1200 gives 2000 >= 2000.
				if(mainContent.getScrollY() + mainHeight >= mainChildHeight && !isWebPager ){
					canAdd = true;
					
				}
				
				else if(moreContent.getScrollY() <= 0 && isWebPager) {
					canDisappear = true;
				}else {
					canAdd = false;
					canDisappear = false;
				}
				
				break;
		}
		
		// Passing every event on keeps scrolling and clicks working inside both pages.
		return super.dispatchTouchEvent(ev);
	}
	
	/** 这个handler 负责启动显示/隐藏更多内容的动画 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message message) {
			switch(message.what){
				case ADD_MORE_CONTENT:
					if(canLoadAppear){
						moreContent.startAnimation(animAppear);
					} 
					break;
				case HIDE_MORE_CONTENT:
					if(canLoadDisappear){
						moreContent.startAnimation(animDisappear);
					} 
                    break;
                    
			}
			super.handleMessage(message);
		}
	};
	
	/** 初始化动画 */
	private void initAnimation(){
		
		// Slides up from one container height below into place over 500 ms; the container is
		// disabled while it moves.
		animAppear = new TranslateAnimation(0, 0, getHeight(), 0);
		animAppear.setDuration(500);
		animAppear.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				setEnabled(false);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				moreContent.setVisibility(View.VISIBLE);
				setEnabled(true);
				
				// The hide animation may run only after this slide has ended.
				isWebPager = true;
				canLoadDisappear = true;
			}
		});
		
		animDisappear = new TranslateAnimation(0, 0, 0, getHeight());
		animDisappear.setDuration(500);
		animDisappear.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				setEnabled(false);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				setEnabled(true);
				
				canLoadAppear = true;
			}
		});
	}
}
