/*
 * An AdapterView that creates one child for every adapter item, with no recycling beyond the
 * adapter's convertView, and lays them out left to right at their measured widths. Scrolling is
 * done with scrollTo, clamped between 0 and the content width minus the view width. Data changes
 * set mDataChanged, and the next measure or layout rebuilds the children with fillChildren.
 * Touches go through a GestureDetector: a drag scrolls directly, a fling runs the Scroller, which
 * computeScroll advances, and a tap finds the child under the finger. Once a drag begins, the
 * parent is told not to intercept, and this view takes the gesture from its children.
 */
package com.velvotia.saas._ui._widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * Lays the adapter's items out side by side and scrolls them horizontally (drag and fling). A tap
 * on an item reaches the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /**
     * Starts true so that the first measure builds the children.
     */
    private boolean mDataChanged = true;
    /**
     * Set by the first onScroll of a gesture and cleared at the next ACTION_DOWN; it decides
     * interception.
     */
    private boolean mDragging;
    /**
     * Set in onLayout; until the first layout it is 0, so maxScroll is 0 and clamp holds the
     * scroll at 0.
     */
    private int mContentWidth;
    /**
     * An index into the children, which matches the adapter position because there is one child
     * per item.
     */
    private int mSelection = INVALID_POSITION;
    private final Scroller mScroller;
    private final GestureDetector mGesture;
    /**
     * Both a change and an invalidation mark the children stale and ask for a layout, which
     * rebuilds them.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching down stops a running fling, and returning true lets the detector go on
                // to receive the rest of the gesture.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                mDragging = true;
                // dx is the previous x minus the current x, so dragging left makes it positive and
                // raises scrollX, showing content further right.
                scrollTo(clamp(getScrollX() + (int) dx), 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // The velocity is negated because a leftward fling (negative vx) must raise
                // scrollX; the bounds keep it within 0..maxScroll.
                mScroller.fling(getScrollX(), 0, (int) -vx, 0, 0, maxScroll(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Adding the scroll offset turns a view-relative x into child layout coordinates;
                // for example, a tap at 50 with scrollX 300 tests x = 350.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                // False when the tap lands in padding or past the last child.
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Detaching from the previous adapter stops its changes from rebuilding this view.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        // The old children and scroll position are dropped; new children are built at the next
        // layout because mDataChanged is set.
        removeAllViewsInLayout();
        scrollTo(0, 0);
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // Null when nothing is selected or the index is beyond the current children.
        return mSelection >= 0 && mSelection < getChildCount() ? getChildAt(mSelection) : null;
    }

    @Override
    public void setSelection(int position) {
        mSelection = position;
        View child = getSelectedView();
        if (child != null) {
            // Scrolls so the child's left edge meets the view's left, clamped; a child at 600 with
            // maxScroll 400 scrolls to 400. With no such child yet, only the index is stored.
            scrollTo(clamp(child.getLeft()), 0);
        }
    }

    /** Builds one child per item; views already there are offered back to the adapter. */
    private void fillChildren() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // The existing child at the same index is offered as convertView; if the adapter
            // returns it unchanged, it stays in place untouched.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View v = mAdapter.getView(i, old, this);
            if (v != old) {
                if (old != null) {
                    removeViewInLayout(old);
                }
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                // A replacement goes in at the same index. A view without params gets WRAP_CONTENT
                // width and MATCH_PARENT height.
                addViewInLayout(v, i, lp != null ? lp : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
            }
        }
        if (getChildCount() > count) {
            // Trims children left over from a longer data set; going from 5 items to 3 removes the
            // last 2.
            removeViewsInLayout(count, getChildCount() - count);
        }
        mDataChanged = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            // Children are rebuilt before measuring so that new items get measured too.
            fillChildren();
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int avail = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // Children may be at most the content height, or unbounded when the parent gives no limit.
        int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(avail, 0), MeasureSpec.AT_MOST);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getLayoutParams().width;
            // A fixed width is honoured exactly; otherwise the child is measured without a width
            // limit and picks its own width, whether WRAP_CONTENT or MATCH_PARENT.
            child.measure(w > 0 ? MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // Outside EXACTLY, the height is the tallest child plus padding, capped under AT_MOST;
        // children of 80 and 120 with 10+10 padding and AT_MOST 100 give 140, capped to 100.
        int height = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                : maxHeight + getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mDataChanged) {
            fillChildren();
            // If the data changed after the last measure, the children are rebuilt and measured at
            // the current bounds so that each has a size before being placed.
            measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children sit at the top padding, one after another with no gap between them.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // For example, 10 padding on each side and three 100-wide children give 320; in a 200-wide
        // view that allows a scroll of up to 120.
        mContentWidth = left + getPaddingRight();
        // Re-clamping keeps the scroll from staying past the end after the content shrinks.
        scrollTo(clamp(getScrollX()), 0);
    }

    private int maxScroll() {
        return Math.max(0, mContentWidth - getWidth());
    }

    private int clamp(int x) {
        return Math.max(0, Math.min(x, maxScroll()));
    }

    @Override
    public void computeScroll() {
        // True while a fling is still moving; each frame applies the new position and asks for
        // another frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(clamp(mScroller.getCurrX()), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Each gesture starts as a possible tap until the detector reports a scroll.
            mDragging = false;
        }
        mGesture.onTouchEvent(ev);
        if (mDragging) {
            // Once dragging, an enclosing scroll container can no longer take over the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Events still reach the children so their own clicks work, and returning true keeps the
        // rest of the gesture coming to this view.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting after a drag starts sends the children a cancel, so the gesture stays with
        // the scroll.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consuming every event means ACTION_DOWN is claimed even where no child handles it.
        return true;
    }
}
