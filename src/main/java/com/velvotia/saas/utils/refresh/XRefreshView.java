/*
 * Lays a pull-down-to-refresh and pull-up-to-load-more gesture over one content child.
 * dispatchTouchEvent watches each drag, and once the scrolling view can go no further in the
 * drag's direction it takes over the gesture. It then sends the children a cancel and slides
 * content, header and footer together through move() by half the finger travel. Releasing past one
 * bar height starts a refresh or a load, which calls the listener. The caller ends it with
 * stopRefresh, stopLoadMore or setLoadComplete, after which the bars slide back once mPinnedTime
 * has passed. With a RecyclerView and auto load on, reaching its end starts a silent load with no
 * gesture.
 */
package com.velvotia.saas.utils.refresh;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Wraps one scrolling child (WebView, RecyclerView...): pulling down at its top refreshes, pulling
 * up at its bottom loads more. The header and footer are built here and slide in with the content.
 */
public class XRefreshView extends FrameLayout {
    /** Callbacks; onLoadMore only needs overriding where loading more is enabled. */
    public abstract static class SimpleXRefreshListener {
        /**
         * startRefresh, the only caller here, always passes true.
         */
        public abstract void onRefresh(boolean isPullDown);

        /**
         * isSilence is true for a load started by the RecyclerView reaching its end with the
         * footer kept hidden, and false for one started by a pull.
         */
        public void onLoadMore(boolean isSilence) {
        }
    }

    private final LinearLayout mHeader, mFooter;
    private final TextView mHeaderText, mFooterText;
    private final ProgressBar mHeaderProgress, mFooterProgress;
    /**
     * One bar's height in pixels, 50dp times the density, so 100px at density 2; it is also the
     * pull distance that triggers a refresh or a load.
     */
    private final int mBarHeight;
    /**
     * mContent is the child that gets translated; mTarget is the view asked whether it can still
     * scroll, either mContent itself or a scrolling view nested in it.
     */
    private View mContent, mTarget;
    private SimpleXRefreshListener mListener;
    private RecyclerView.OnScrollListener mRecyclerListener;
    /**
     * Zero until set, in which case the bars are hidden on the next pass of the looper.
     */
    private long mPinnedTime;
    private boolean mMoveForHorizontal, mPullLoadEnable, mAutoLoadMore, mReleaseToLoadMore = true;
    private boolean mLoadComplete, mRecyclerPullUp = true, mPullUpWhenCompleted;
    /**
     * mPulling is true while this view owns the current drag; mHorizontal, once set, keeps the
     * rest of that gesture away from pulling.
     */
    private boolean mRefreshing, mLoading, mPulling, mHorizontal;
    /**
     * Current translation: positive shows the header from above, negative shows the footer from
     * below, and 0 hides both.
     */
    private float mLastX, mLastY, mOffset;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarHeight = (int) (50 * getResources().getDisplayMetrics().density);
        mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mFooterProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeaderText = new TextView(context);
        mFooterText = new TextView(context);
        mHeader = bar(mHeaderProgress, mHeaderText, Gravity.TOP);
        mFooter = bar(mFooterProgress, mFooterText, Gravity.BOTTOM);
        // Parks the header one bar above and the footer one bar below the view so both start out
        // of sight; mContent is still null here.
        move(0);
    }

    /**
     * The bars are added in the constructor, before any inflated children, which is why
     * onFinishInflate has to skip them and bring them to the front.
     */
    private LinearLayout bar(ProgressBar progress, TextView text, int gravity) {
        LinearLayout l = new LinearLayout(getContext());
        l.setGravity(Gravity.CENTER);
        progress.setVisibility(GONE);
        text.setTextColor(Color.GRAY);
        text.setPadding(mBarHeight / 5, 0, 0, 0);
        l.addView(progress);
        l.addView(text);
        addView(l, new LayoutParams(LayoutParams.MATCH_PARENT, mBarHeight, gravity));
        return l;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If there are several non-bar children, the last one wins as the content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                mContent = child;
            }
        }
        // Without a scrolling view inside, the content itself answers canScrollVertically.
        mTarget = scroller(mContent);
        if (mTarget == null) {
            mTarget = mContent;
        }
        // Only a RecyclerView gets a listener. It forwards every event to the caller's listener,
        // read at each event so it may be set before or after inflation, and it also drives auto
        // load.
        if (mTarget instanceof RecyclerView) {
            ((RecyclerView) mTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView rv, int newState) {
                    if (mRecyclerListener != null) {
                        mRecyclerListener.onScrollStateChanged(rv, newState);
                    }
                }

                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (mRecyclerListener != null) {
                        mRecyclerListener.onScrolled(rv, dx, dy);
                    }
                    // dy > 0 means the list moved toward its end, and canScrollVertically(1) false
                    // means it reached it; startLoadMore(true) leaves the footer hidden.
                    if (mAutoLoadMore && dy > 0 && canPullUp() && !mLoadComplete && !rv.canScrollVertically(1)) {
                        startLoadMore(true);
                    }
                }
            });
        }
        // Draws the bars above the content, which was added after them.
        mHeader.bringToFront();
        mFooter.bringToFront();
    }

    /** The view that scrolls: the content itself or the first scrolling view inside it. */
    private static View scroller(View v) {
        // Depth-first, in child order: the first matching view found is used.
        if (v instanceof RecyclerView || v instanceof WebView || v instanceof AbsListView || v instanceof ScrollView) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = scroller(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        mListener = listener;
    }

    public void setOnRecyclerViewScrollListener(RecyclerView.OnScrollListener listener) {
        mRecyclerListener = listener;
    }

    /** How long the header stays after a refresh ends, in ms. */
    public void setPinnedTime(int pinnedTime) {
        mPinnedTime = pinnedTime;
    }

    /** Lets mostly horizontal drags go to the content instead of starting a pull. */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        mMoveForHorizontal = moveForHorizontal;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
    }

    /** Loads more without a pull once a RecyclerView content scrolls to its end. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    /** true: load on release past the footer; false: as soon as the footer is pulled in. */
    public void enableReleaseToLoadMore(boolean enable) {
        mReleaseToLoadMore = enable;
    }

    public void enableRecyclerViewPullUp(boolean enable) {
        mRecyclerPullUp = enable;
    }

    public void enablePullUpWhenLoadCompleted(boolean enable) {
        mPullUpWhenCompleted = enable;
    }

    /** true: nothing more to load; the footer says so and no load is started. */
    public void setLoadComplete(boolean complete) {
        // Completing while a load is running ends that load and hides the footer at once, without
        // waiting for mPinnedTime.
        mLoadComplete = complete;
        if (complete && mLoading) {
            mLoading = false;
            move(0);
        }
        updateFooter();
    }

    public void stopRefresh() {
        // Without this guard, a repeated call would queue another delayed hide.
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        mHeaderProgress.setVisibility(GONE);
        mHeaderText.setText("刷新完成");
        // The state is checked again when the delay ends, so a refresh or drag started meanwhile
        // is not snapped shut.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing && !mPulling) {
                    move(0);
                }
            }
        }, mPinnedTime);
    }

    public void stopLoadMore(boolean success) {
        // No guard here: every call sets the footer text and queues a delayed hide.
        mLoading = false;
        mFooterProgress.setVisibility(GONE);
        mFooterText.setText(success ? "加载完成" : "加载失败");
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mLoading && !mPulling) {
                    move(0);
                }
            }
        }, mPinnedTime);
    }

    private boolean canPullUp() {
        // Pull-up needs loading enabled, a listener, more to load (or pull-up allowed after
        // completion), and, for a RecyclerView, recycler pull-up left on.
        return mPullLoadEnable && mListener != null && (!mLoadComplete || mPullUpWhenCompleted)
                && (!(mTarget instanceof RecyclerView) || mRecyclerPullUp);
    }

    /**
     * All three views move by the same offset, so the bars stay on the content's edges. With a
     * 100px bar and an offset of 60, the header sits at -40, so 60px of it shows.
     */
    private void move(float offset) {
        mOffset = offset;
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        mHeader.setTranslationY(offset - mBarHeight);
        mFooter.setTranslationY(offset + mBarHeight);
        // While a refresh or load runs, the labels set by startRefresh and updateFooter are left
        // alone.
        if (offset > 0 && !mRefreshing) {
            mHeaderProgress.setVisibility(GONE);
            mHeaderText.setText(offset >= mBarHeight ? "松开刷新" : "下拉刷新");
        } else if (offset < 0 && !mLoading) {
            updateFooter();
        }
    }

    private void updateFooter() {
        mFooterProgress.setVisibility(mLoading ? VISIBLE : GONE);
        // Priority: loading, then nothing more to load, then the pull prompt, which stays while
        // loading is immediate or the footer is not fully shown, then the release prompt.
        mFooterText.setText(mLoading ? "正在加载..." : mLoadComplete ? "没有更多了"
                : !mReleaseToLoadMore || -mOffset < mBarHeight ? "上拉加载更多" : "松开加载更多");
    }

    /**
     * mRefreshing is set before move so that move does not overwrite the header text; the content
     * is held one bar down while refreshing.
     */
    private void startRefresh() {
        mRefreshing = true;
        move(mBarHeight);
        mHeaderProgress.setVisibility(VISIBLE);
        mHeaderText.setText("正在刷新...");
        mListener.onRefresh(true);
    }

    private void startLoadMore(boolean silence) {
        // Only one refresh or load at a time; an auto-load during a refresh is dropped.
        if (mLoading || mRefreshing) {
            return;
        }
        mLoading = true;
        if (!silence) {
            move(-mBarHeight);
        }
        updateFooter();
        mListener.onLoadMore(silence);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without content or a listener, touches pass straight through.
        if (mContent == null || mListener == null) {
            return super.dispatchTouchEvent(ev);
        }
        float x = ev.getRawX(), y = ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPulling = false;
                mHorizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mLastX, dy = y - mLastY;
                // Only judged before a pull starts, so a drag that began vertical stays a pull
                // even if it later turns sideways.
                if (!mPulling && mMoveForHorizontal && (mHorizontal || Math.abs(dx) > Math.abs(dy))) {
                    mHorizontal = true;
                    break;
                }
                // During a refresh or load, moves go to the content and no new pull starts.
                if (mRefreshing || mLoading) {
                    break;
                }
                // Down: the header is already partly shown, or the finger moves down while the
                // target sits at its top. Up: the mirror case at the bottom, gated by canPullUp.
                boolean down = mOffset > 0 || (mOffset == 0 && dy > 0 && !mTarget.canScrollVertically(-1));
                boolean up = mOffset < 0 || (mOffset == 0 && dy < 0 && !mTarget.canScrollVertically(1) && canPullUp());
                if (down || up) {
                    if (!mPulling) {
                        mPulling = true;
                        // Sent once per pull so the children drop any press or scroll they
                        // started, since this view consumes the moves from here on.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    // Half the finger travel: a 200px drag moves the offset 100px. The clamp stops
                    // a reversing pull at 0 instead of letting it cross over to the other bar.
                    float next = mOffset + dy / 2;
                    move(down ? Math.max(0, next) : Math.min(0, next));
                    // Immediate-load mode starts the load as soon as the footer is fully shown;
                    // mLoading then blocks further pulling.
                    if (up && !mReleaseToLoadMore && !mLoadComplete && -mOffset >= mBarHeight) {
                        startLoadMore(false);
                    }
                    // The last position must be stored here because this branch returns before the
                    // common update below.
                    mLastX = x;
                    mLastY = y;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    // With a 100px bar, releasing at 120 starts a refresh and snaps the header to
                    // 100; at -120 it starts a load if release-to-load is on.
                    if (mOffset >= mBarHeight) {
                        startRefresh();
                    } else if (-mOffset >= mBarHeight && mReleaseToLoadMore && !mLoadComplete) {
                        startLoadMore(false);
                    } else if (!mRefreshing && !mLoading) {
                        move(0);
                    }
                    return true;
                }
                break;
        }
        mLastX = x;
        mLastY = y;
        return super.dispatchTouchEvent(ev);
    }
}
