// Stand-in for the BaseRecyclerViewAdapterHelper library's BaseQuickAdapter: binds list items into a RecyclerView via convert(), with footers, load-more and an item load animation.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private static final int FOOTER = 0x10000;
    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private final List<View> footers = new ArrayList<>();
    private RequestLoadMoreListener loadMoreListener;
    private boolean loading, loadEnded, firstOnly = true;
    private int animationType, lastAnimated = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    @Override
    public int getItemCount() {
        return mData.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < mData.size() ? 0 : FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == FOOTER) {
            FrameLayout box = new FrameLayout(mContext);
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(box);
        }
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Each footer gets its own row here, unlike the library, which stacks all footers in one
        // footer layout.
        if (position >= mData.size()) {
            ViewGroup box = (ViewGroup) holder.itemView;
            View footer = footers.get(position - mData.size());
            if (footer.getParent() != box) {
                box.removeAllViews();
                if (footer.getParent() != null) ((ViewGroup) footer.getParent()).removeView(footer);
                box.addView(footer);
            }
            return;
        }
        convert(holder, mData.get(position));
        if (animationType != 0 && (!firstOnly || position > lastAnimated)) {
            View v = holder.itemView;
            // Type 1 fades in, and every other nonzero type scales up from half size, so the
            // library's slide-in types scale here instead of sliding.
            if (animationType == 1) {
                v.setAlpha(0f);
                v.animate().alpha(1f).setDuration(300).start();
            } else {
                v.setScaleX(0.5f);
                v.setScaleY(0.5f);
                v.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
            }
            lastAnimated = Math.max(lastAnimated, position);
        }
        if (position == mData.size() - 1 && loadMoreListener != null && !loading && !loadEnded) {
            loading = true;
            loadMoreListener.onLoadMoreRequested();
        }
    }

    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loading = false;
        loadEnded = false;
        lastAnimated = -1;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        mData.addAll(data);
        loading = false;
        notifyDataSetChanged();
    }

    /** No more pages: load-more stops until new data is set. */
    public void loadComplete() {
        loading = false;
        loadEnded = true;
    }

    /** The page failed: load-more stops until data arrives, so a failing server is not asked again and again. */
    public void showLoadMoreFailedView() {
        loading = false;
        loadEnded = true;
    }

    public void addFooterView(View footer) {
        footers.add(footer);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        footers.clear();
        notifyDataSetChanged();
    }
}
