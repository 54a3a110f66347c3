/*
 * Lists search suggestion strings. Tapping one records a page start through StartServiceMMB with
 * the URL-decoded keyword, then opens ActivityProduct with a SerializableMap extra named
 * "paramsMap". replaceList and setList swap the backing list by reference. The caller must still
 * notify the adapter so the list redraws.
 */
package com.velvotia.saas._ui.search.adapter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravavan.mmb_mtj_android_v1.StartServiceMMB;
import com.velvotia.saas.R;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.ui.product.activity.ActivityProduct;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SerializableMap;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAssociateAdapter extends BaseAdapter {

	private List<String> searchResultList = new ArrayList<String>();
	private Context context;

	public SearchAssociateAdapter(Context context,List<String> searchResultList) {
		this.context= context;
		this.searchResultList = searchResultList;
	}

	/**
	 * Replaces the backing list and returns it. The caller must still call notifyDataSetChanged.
	 */
	public List<String> replaceList(List<String> list){
		this.searchResultList = list;
		return list;
	}
	
	public void setList(List<String> list) {
		this.searchResultList = list;
	}

	@Override
	public int getCount() {
		// Treats a null list as empty.
		return searchResultList == null ? 0 : searchResultList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		ViewHolder holder;
		final String txt;
		// 在给View绑定显示的数据时，我们一般通过convertView参数构造出一个ViewHolder对象，然后把需要显示的数据
		// 通过这个ViewHolder对象存储在View中。
		// 我们可以看到，如果convertView不为空，则相当于我们可以直接使用之的；
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_adapter_search, null);
			holder.textView = (TextView) convertView.findViewById(R.id.item_carnum);
			convertView.setTag(holder);
		}
		else {
			// 通过tag找到缓存的布局
			holder = (ViewHolder) convertView.getTag();
		}
		// Removes every single quote before the text is shown or sent; for example "men's" becomes
		// "mens".
		txt = searchResultList.get(position).replace("'","");
		holder.textView.setText(txt);
		holder.textView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String, String> paramsMap = new HashMap<String, String>();
				// The value carries its own "keywords=" prefix, so "mens" is stored as
				// "keywords=mens".
				paramsMap.put("keywords", "keywords="+txt);
				LogcatUtil.i("=========getView==========="+txt);
				try {
					// Decoding turns %xx escapes and '+' into characters; for example "a+b"
					// becomes "a b". A malformed escape throws IllegalArgumentException, which is
					// caught, so only the tracking call is skipped and the product screen still
					// opens.
					String keyword = URLDecoder.decode(txt, "UTF-8");
					StartServiceMMB.onPageStartMMB(ApplicationGlobal._appUrl, context, (Application) context.getApplicationContext(), "3", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid(), keyword, "1", "", "");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
				// Bundle can carry the map only as a Serializable, so it is wrapped in
				// SerializableMap under the key "paramsMap".
				SerializableMap myMap = new SerializableMap();
				myMap.setMap(paramsMap);
				Intent intent = new Intent();
				intent.setClass(context, ActivityProduct.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("paramsMap", myMap);
				intent.putExtras(bundle);
				context.startActivity(intent);	
			}
		});
		
		return convertView;
	}
	
	class ViewHolder
	{
		private TextView textView;
	}
}
