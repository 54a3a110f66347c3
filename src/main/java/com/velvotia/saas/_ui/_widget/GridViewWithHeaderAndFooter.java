/*
 * Wraps the adapter given to setAdapter in HeaderAdapter, which puts each added header in a row of
 * its own. The header sits in the row's first cell and invisible fillers of the same height take
 * the other cells, and the inner adapter's items follow. Each header's box measures itself to the
 * grid's full content width, so it reaches across the row. The column count matters to every
 * position, so onMeasure compares it with the count last used and re-notifies the wrapper when it
 * changes. Headers may be added before or after setAdapter.
 */
package com.velvotia.saas._ui._widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with full-width header rows. Each header takes a whole row, i.e. numColumns positions
 * (the header, then invisible fillers), so with 2 columns the adapter's first item is position 2.
 */
public class GridViewWithHeaderAndFooter extends GridView {
    private final List<FrameLayout> mHeaders = new ArrayList<FrameLayout>();
    private HeaderAdapter mWrapper;
    private int mRequestedColumns; // no initializer: GridView's constructor sets it through setNumColumns
    /**
     * Column count the wrapper last reported its positions with; onMeasure compares it with
     * columns() to detect a change.
     */
    private int mUsedColumns;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View v) {
        FrameLayout box = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // The width is the grid's measured width minus its horizontal padding; before the
                // grid has been measured this is not positive, so the given spec is used instead.
                int w = GridViewWithHeaderAndFooter.this.getMeasuredWidth() - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                        - GridViewWithHeaderAndFooter.this.getPaddingRight();
                super.onMeasure(w > 0 ? MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY) : widthMeasureSpec, heightMeasureSpec);
            }
        };
        box.addView(v);
        mHeaders.add(box);
        if (mWrapper != null) {
            // With an adapter already set, this makes the count grow by columns() positions so the
            // new header row appears.
            mWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        mRequestedColumns = numColumns;
    }

    private int columns() {
        // An explicit count such as 2 is used as is; auto-fit (negative) or unset falls back to
        // the grid's own count, at least 1, so the divisions in getView never divide by zero.
        return mRequestedColumns > 0 ? mRequestedColumns : Math.max(1, getNumColumns());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With auto-fit the real count is known only after measuring, and a change shifts every
        // position. For example, one header at 3 columns takes 3 positions but takes 4 at 4
        // columns, so the data is re-notified.
        if (mWrapper != null && mUsedColumns != columns()) {
            mUsedColumns = columns();
            mWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mWrapper = adapter == null ? null : new HeaderAdapter(adapter);
        // Recording the count now keeps the first onMeasure from sending a needless notification.
        mUsedColumns = columns();
        super.setAdapter(mWrapper);
    }

    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter inner;

        HeaderAdapter(ListAdapter inner) {
            this.inner = inner;
            // Changes in the inner adapter are passed on so the grid refreshes through the wrapper
            // as well.
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int headerCells() {
            // Positions taken by headers and their fillers; with 2 headers and 3 columns that is
            // 6, so inner item 0 sits at position 6.
            return mHeaders.size() * columns();
        }

        @Override
        public int getCount() {
            return headerCells() + inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            int p = position - headerCells();
            // Header and filler positions have no item, so they give null here and id -1 below.
            return p >= 0 ? inner.getItem(p) : null;
        }

        @Override
        public long getItemId(int position) {
            int p = position - headerCells();
            return p >= 0 ? inner.getItemId(p) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mHeaders.isEmpty() && inner.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            int p = position - headerCells();
            // Header and filler cells never take clicks; only inner positions defer to the inner
            // adapter.
            return p >= 0 && inner.isEnabled(p);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int p = position - headerCells();
            // IGNORE keeps header boxes and fillers out of the recycler, so a header box is never
            // handed to the inner adapter as a convertView.
            return p >= 0 ? inner.getItemViewType(p) : AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int p = position - headerCells();
            if (p >= 0) {
                return inner.getView(p, convertView, parent);
            }
            // The row picks the header, and the column picks header or filler. With 3 columns,
            // position 4 gives header 1, and 4 % 3 = 1 gives a filler.
            final FrameLayout header = mHeaders.get(position / columns());
            if (position % columns() == 0) {
                return header;
            }
            // A new filler is made on each call; it takes the header's measured height so the
            // whole row is as tall as the header, and it stays invisible.
            View filler = new View(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
                }
            };
            filler.setVisibility(INVISIBLE);
            return filler;
        }
    }
}
