/*
 * The constructor fills the keys and headers arrays, both sized to mDatas, by walking the entries
 * of rr.getCategoryInfo(). Each key gets a header row, and a non-empty group also gets a content
 * row with the same key. When binding, a header row shows its key, and a content row is filled
 * with every view that a CategoryGvAdapter makes for that group. changecolor resets the colour of
 * every entry in every group.
 */
package com.velvotia.saas._ui.category.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.category.bean.PowerLineResultBean;
import com.velvotia.saas._ui.category.bean.VFrontCatgoryAttrVal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Subcategory list of the category screen: for each group of the result a header row with the
 * group key, then (for a non-empty group) a row showing all of that group's entries through
 * CategoryGvAdapter.
 */
public class CustomRecycler2Adapter extends RecyclerView.Adapter<CustomRecycler2Adapter.Holder> {
	private final Context mContext;
	private final List<VFrontCatgoryAttrVal> mDatas;
	private final PowerLineResultBean rr;
	private final String catgoryName;
	private final String[] keys;
	private final boolean[] headers;

	public CustomRecycler2Adapter(Context context, List<VFrontCatgoryAttrVal> mDatas, PowerLineResultBean rr, String catgoryName) {
		this.mContext = context;
		this.mDatas = mDatas;
		this.rr = rr;
		this.catgoryName = catgoryName;
		// Only mDatas.size() rows fit, and the walk stops once they are filled. With entries {A:
		// [x, y], B: []} and size 3, keys are [A, A, B] and headers are [true, false, true].
		keys = new String[mDatas.size()];
		headers = new boolean[mDatas.size()];
		int pos = 0;
		for (Map.Entry<String, ArrayList<VFrontCatgoryAttrVal>> e : rr.getCategoryInfo().entrySet()) {
			if (pos >= keys.length) {
				break;
			}
			keys[pos] = e.getKey();
			headers[pos++] = true;
			// The bounds check drops a content row that would no longer fit.
			if (!e.getValue().isEmpty() && pos < keys.length) {
				keys[pos++] = e.getKey();
			}
		}
	}

	/** Turns every entry black again, before the tapped one is marked. */
	public void changecolor() {
		for (List<VFrontCatgoryAttrVal> group : rr.getCategoryInfo().values()) {
			for (VFrontCatgoryAttrVal v : group) {
				// Entries are changed in place, so the new colour shows in groups bound after this
				// call.
				v.setColor("黑色");
			}
		}
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_customrecycler2adapter, parent, false));
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		boolean header = headers[position];
		holder.title.setVisibility(header ? View.VISIBLE : View.GONE);
		holder.box.setVisibility(header ? View.GONE : View.VISIBLE);
		// Holders are recycled, so views from an earlier group are cleared before the new ones are
		// added.
		holder.box.removeAllViews();
		if (header) {
			holder.title.setText(keys[position]);
			return;
		}
		// Each view the group adapter makes goes straight into the box, so all of the group's
		// entries show at once with no recycling; this adapter is passed to the group adapter.
		CategoryGvAdapter gv = new CategoryGvAdapter(mContext, rr.getCategoryInfo().get(keys[position]), this, catgoryName);
		for (int i = 0; i < gv.getCount(); i++) {
			holder.box.addView(gv.getView(i, null, holder.box));
		}
	}

	static class Holder extends RecyclerView.ViewHolder {
		final TextView title;
		final LinearLayout box;

		Holder(View v) {
			super(v);
			title = (TextView) v.findViewById(R.id.item_customrecycler2_title);
			box = (LinearLayout) v.findViewById(R.id.item_customrecycler2_box);
		}
	}
}
