/*
 * Inflates a row, tags the row with itself, and fills a SparseArray of its child views on first
 * lookup by id. get reuses the holder found in a recycled row's tag and updates its position.
 * Every setter goes through getView, so each id is searched in the layout at most once per row
 * unless it was not found. Many setters are aliases that forward to one shared setter.
 */
package com.velvotia.saas._ui.home.b2b.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.velvotia.saas.app.MMBApplication;

/**
 * Row holder for CommonAdapter: caches the row's child views by id and offers setters for them.
 */
public class ViewHolder {
	/**
	 * Child views by id, filled lazily by getView.
	 */
	private final SparseArray<View> mViews = new SparseArray<View>();
	private final View mConvertView;
	private int mPosition;

	private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
		mPosition = position;
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// The tag is how get recognizes rows made here.
		mConvertView.setTag(this);
	}

	/** Reuses the holder kept in convertView's tag, or inflates a new row. */
	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
		// A recycled row whose tag is not a ViewHolder is not reused; a fresh row is inflated
		// instead.
		if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
			return new ViewHolder(context, parent, layoutId, position);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// The position is updated because on reuse the same holder moves to a new item.
		holder.mPosition = position;
		return holder;
	}

	public View getConvertView() {
		return mConvertView;
	}

	public int getPosition() {
		return mPosition;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		// An id that is not found leaves null in the cache, so the next call searches again.
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		// Unchecked: the caller's target type must match the real view class, otherwise a
		// ClassCastException is thrown at the call site.
		return (T) view;
	}

	public void setText(int viewId, CharSequence text) {
		((TextView) getView(viewId)).setText(text);
	}

	public void setCharText(int viewId, CharSequence text) {
		setText(viewId, text);
	}

	public void setEditText(int viewId, String text) {
		EditText et = getView(viewId);
		et.setText(text);
	}

	public void setTextColor(int viewId, int color) {
		((TextView) getView(viewId)).setTextColor(color);
	}

	public void setFakeBoldText(int viewId, boolean bold) {
		TextView tv = getView(viewId);
		tv.getPaint().setFakeBoldText(bold);
		// The paint is changed directly, so invalidate is needed for the change to show.
		tv.invalidate();
	}

	/** Strikes the text through, e.g. for an original price. */
	public void setTextPaintDelete(int viewId) {
		TextView tv = getView(viewId);
		// Flags are only added to the current ones, so a reused row keeps the strike-through.
		tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
	}

	public void setChecked(int viewId, boolean checked) {
		((CompoundButton) getView(viewId)).setChecked(checked);
	}

	public void setRBChecked(int viewId, boolean checked) {
		setChecked(viewId, checked);
	}

	public void setEnable(int viewId, boolean enabled) {
		getView(viewId).setEnabled(enabled);
	}

	public void setVisibility(int viewId, int visibility) {
		getView(viewId).setVisibility(visibility);
	}

	public void setImageViewVisibility(int viewId, int visibility) {
		setVisibility(viewId, visibility);
	}

	public void setLLVisibility(int viewId, int visibility) {
		setVisibility(viewId, visibility);
	}

	public void setGridViewVisibility(int viewId, int visibility) {
		setVisibility(viewId, visibility);
	}

	public void setRLBackgroundResource(int viewId, int resId) {
		getView(viewId).setBackgroundResource(resId);
	}

	public void setTextBackgroundResource(int viewId, int resId) {
		getView(viewId).setBackgroundResource(resId);
	}

	public void setTextViewBackgroundResource(int viewId, int resId) {
		getView(viewId).setBackgroundResource(resId);
	}

	public void setViewOnClick(int viewId, View.OnClickListener listener) {
		getView(viewId).setOnClickListener(listener);
	}

	public void setImageResource(int viewId, int resId) {
		((ImageView) getView(viewId)).setImageResource(resId);
	}

	public void setImageBitmap(int viewId, Bitmap bitmap) {
		((ImageView) getView(viewId)).setImageBitmap(bitmap);
	}

	/** Loads a local picture file into the ImageView off the main thread. */
	public void setImageFromSDCard(int viewId, String path) {
		// Always asks for 3 threads and LIFO, but the shared loader keeps whatever the first
		// getInstance call chose.
		ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(path, (ImageView) getView(viewId));
	}

	/** isDefault true sets the placeholder shown while loading, false the one shown on failure. */
	public void setNetworkImageResource(int viewId, int resId, boolean isDefault) {
		NetworkImageView iv = getView(viewId);
		if (isDefault) {
			iv.setDefaultImageResId(resId);
		} else {
			iv.setErrorImageResId(resId);
		}
	}

	public void setNetworkImageByUrl(int viewId, String url) {
		NetworkImageView iv = getView(viewId);
		// Uses the image loader that the application object provides.
		iv.setImageUrl(url, MMBApplication.getInstance().getImageLoader());
	}

	public void setAdapterById(int viewId, ListAdapter adapter) {
		((AbsListView) getView(viewId)).setAdapter(adapter);
	}

	public void setGridAdapterById(int viewId, ListAdapter adapter) {
		setAdapterById(viewId, adapter);
	}

	public void setScrollGridAdapterById(int viewId, ListAdapter adapter) {
		setAdapterById(viewId, adapter);
	}

	public void setGridViewOnClickLinstener(int viewId, AdapterView.OnItemClickListener listener) {
		((AdapterView<?>) getView(viewId)).setOnItemClickListener(listener);
	}
}
