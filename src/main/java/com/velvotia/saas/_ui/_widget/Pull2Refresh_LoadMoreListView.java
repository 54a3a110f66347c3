/*
 * Pull-to-refresh works through the top padding of a header built in code: it starts negative
 * enough to collapse the header. Drags made while the first row is visible reveal the header and
 * move the state from DONE through PULL to RELEASE. Releasing in RELEASE enters REFRESHING and
 * calls the refresh listener; the header stays open until onRefreshComplete is called. Load-more
 * starts when the list comes to rest with its last row visible, or when the loading footer is
 * tapped, and no other load starts until onLoadMoreComplete. The caller shows and hides the two
 * footers.
 */
package com.velvotia.saas._ui._widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with pull-down refresh and load-more on reaching the end. The refresh header is row 0,
 * so adapter rows start at position 1. Footer: "正在加载" (showFooter/hideFooter); footer 1: "没有更多了"
 * (showFooter1/hideFooter1).
 */
public class Pull2Refresh_LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * DONE keeps the header hidden, PULL has it partly shown below the threshold, RELEASE is
     * pulled past its full height, and REFRESHING holds it open.
     */
    private static final int DONE = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;
    private final LinearLayout mHeader;
    private final TextView mHeaderText;
    private final ProgressBar mHeaderProgress;
    private final View mFooter;
    private final View mFooter1;
    /**
     * Measured once in the constructor; it serves both as the hiding offset and as the distance
     * that must be pulled for RELEASE.
     */
    private final int mHeaderHeight;
    private int mState = DONE;
    /**
     * -1 means no drag start has been recorded; a start is recorded only while the first row is
     * visible.
     */
    private float mStartY = -1;
    private boolean mCanLoadMore = true;
    private boolean mAutoLoadMore = true;
    private boolean mLoading;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadListener;

    public Pull2Refresh_LoadMoreListView(Context context) {
        this(context, null);
    }

    public Pull2Refresh_LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(12);
        mHeader = row(context);
        mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeaderProgress.setVisibility(GONE);
        mHeaderText = text(context, "下拉刷新");
        mHeader.addView(mHeaderProgress);
        mHeader.addView(mHeaderText);
        mHeader.setPadding(0, pad, 0, pad);
        // The header is measured before being attached so its natural height, including the 12dp
        // padding above and below, is known.
        mHeader.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeaderHeight = mHeader.getMeasuredHeight();
        // The top padding becomes 12dp - H, which collapses the header to zero height: with 40px
        // content at density 1, H = 64 and the header is 40 - 52 + 12 = 0.
        setHeaderPadding(-mHeaderHeight);
        // As a non-selectable header it is position 0, which shifts adapter rows to start at 1.
        addHeaderView(mHeader, null, false);

        // A single footer row stacks both footer views, so each can be shown or hidden on its own.
        LinearLayout footerRow = row(context);
        LinearLayout loading = row(context);
        loading.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        loading.addView(text(context, "正在加载..."));
        mFooter = loading;
        mFooter.setPadding(0, pad, 0, pad);
        mFooter.setVisibility(GONE);
        // Tapping the loading footer is the way to load when auto loading is off.
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        mFooter1 = text(context, "没有更多了");
        mFooter1.setPadding(0, pad, 0, pad);
        mFooter1.setVisibility(GONE);
        footerRow.setOrientation(LinearLayout.VERTICAL);
        footerRow.addView(mFooter);
        footerRow.addView(mFooter1);
        addFooterView(footerRow, null, false);
        // The list listens to its own scroll state so it can tell when it comes to rest at the
        // end.
        super.setOnScrollListener(this);
    }

    private LinearLayout row(Context context) {
        LinearLayout l = new LinearLayout(context);
        l.setGravity(Gravity.CENTER);
        l.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return l;
    }

    private TextView text(Context context, String s) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextColor(Color.GRAY);
        t.setGravity(Gravity.CENTER);
        t.setPadding(dp(8), 0, 0, 0);
        return t;
    }

    private int dp(int v) {
        // Rounds to the nearest pixel; 12dp at density 2.75 is 33 + 0.5 = 33.5, truncated to 33.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void setHeaderPadding(int top) {
        // The 12dp is always added, so top 0 shows the whole header and -H collapses it.
        mHeader.setPadding(0, top + dp(12), 0, dp(12));
    }

    public void setOnRefreshListener(OnRefreshListener l) {
        mRefreshListener = l;
    }

    public void setOnLoadListener(OnLoadMoreListener l) {
        mLoadListener = l;
    }

    /**
     * While false, loadMore does nothing, whether started by scroll or by tap.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    /** With auto load off, loading starts only when the footer is tapped. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    public void showFooter() {
        mFooter.setVisibility(VISIBLE);
    }

    public void hideFooter() {
        mFooter.setVisibility(GONE);
    }

    public void showFooter1() {
        mFooter1.setVisibility(VISIBLE);
    }

    public void hideFooter1() {
        mFooter1.setVisibility(GONE);
    }

    public void onRefreshComplete() {
        // Hides the header again; until it is called, touches go straight to the ListView, because
        // onTouchEvent skips pull handling while REFRESHING.
        setState(DONE);
    }

    public void onLoadMoreComplete() {
        // Until this is called, mLoading blocks any further load.
        mLoading = false;
    }

    private void loadMore() {
        // A load is blocked while one is running, during a refresh, when loading is disabled, or
        // when no listener is set.
        if (mCanLoadMore && !mLoading && mState != REFRESHING && mLoadListener != null) {
            mLoading = true;
            mLoadListener.onLoadMore();
        }
    }

    private void setState(int state) {
        mState = state;
        mHeaderProgress.setVisibility(state == REFRESHING ? VISIBLE : GONE);
        mHeaderText.setText(state == RELEASE ? "松开刷新" : state == REFRESHING ? "正在刷新..." : "下拉刷新");
        // PULL and RELEASE leave the padding as the drag set it; only DONE and REFRESHING change
        // it here.
        if (state == DONE) {
            setHeaderPadding(-mHeaderHeight);
        } else if (state == REFRESHING) {
            setHeaderPadding(0);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and the footer row, so the last position is the footer row;
        // a load starts once it is visible and scrolling has stopped.
        if (scrollState == SCROLL_STATE_IDLE && mAutoLoadMore && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // loading is started from onScrollStateChanged once the list comes to rest
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a listener this is a plain list, and while refreshing, drags don't move the
        // header.
        if (mRefreshListener == null || mState == REFRESHING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that started lower down takes its start point when it scrolls back up to
                // the first row.
                if (mStartY < 0 && getFirstVisiblePosition() == 0) {
                    mStartY = ev.getY();
                }
                // Movement is halved, so the header follows at half the finger's distance. With H
                // = 64, a 200px move gives pulled = 100, a padding of 36 and RELEASE because 100
                // >= 64.
                float pulled = mStartY < 0 ? 0 : (ev.getY() - mStartY) / 2;
                if (pulled > 0 && getFirstVisiblePosition() == 0) {
                    setHeaderPadding((int) pulled - mHeaderHeight);
                    setState(pulled >= mHeaderHeight ? RELEASE : PULL);
                    // Holding the selection at row 0 keeps the list pinned at the top while the
                    // header grows, and returning true stops the ListView from scrolling.
                    setSelection(0);
                    return true;
                } else if (mState != DONE) {
                    // Moving back to or above the start point hides the header again.
                    setState(DONE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared so the next gesture records a new start.
                mStartY = -1;
                if (mState == RELEASE) {
                    // REFRESHING sets the padding to 0 to hold the header fully open, and the
                    // listener is called once for this release.
                    setState(REFRESHING);
                    mRefreshListener.onRefresh();
                    return true;
                } else if (mState == PULL) {
                    // Released short of the threshold, the header collapses.
                    setState(DONE);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
