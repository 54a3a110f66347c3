/*
 * Tab with a single image; tapping it logs an analytics event and opens a CustomTipsDialog asking
 * whether to call. Confirming starts a direct call to a fixed number when DeviceUtil reports a SIM
 * card, and otherwise passes a SIM error text to TT.showShort. Both buttons dismiss the dialog.
 * onResume and onPause bracket Baidu page timing under one page name.
 */
package com.velvotia.saas._ui.zhushou;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.search.SearchFragmentHelper;
import com.velvotia.saas.ui.view.CustomTipsDialog;
import com.velvotia.saas.utils.DeviceUtil;
import com.velvotia.saas.utils.TT;

public class CallFragment extends Fragment  {

	SearchFragmentHelper fh;
	/**
	 * Android re-creates fragments through the public no-argument constructor, so a helper passed
	 * to the other constructor is not set after recreation.
	 */
	public CallFragment( ) {

	}

	public CallFragment(SearchFragmentHelper fh) {
		this.fh = fh;
	}
	private ImageView iv;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view=inflater.inflate(R.layout.fragment_call,container, false);
		iv=(ImageView) view.findViewById(R.id.iv1_call_zhushou);
		iv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				//百度统计添加拨号事件
				StatService.onEvent(getActivity(),"10077", "10077" );
				CustomTipsDialog.Builder builder = new CustomTipsDialog.Builder(getActivity());
				builder.setImg(R.drawable.call);
				// 设置Dialog提示信息
		        builder.setMessage(getResources().getString(R.string.call_title1));

		        //设置Dialog Title
		        builder.setTitle(getResources().getString(R.string.call_title));
		        // 设置Positive按钮内容和监听
		        builder.setPositiveButton(getResources().getString(R.string.call),
		                new android.content.DialogInterface.OnClickListener()
		                {

		                    public void onClick(DialogInterface dialog, int which)
		                    {
		                    	if(DeviceUtil.hasSimCard(getActivity()))
		    					{
		    						// ACTION_CALL places the call right away without the dialer's
		    						// confirmation step, and needs the call-phone permission.
		    						Intent intent=new Intent(Intent.ACTION_CALL,Uri.parse("tel:4000000000"));   
		    						startActivity(intent);
		    					}else
		    					{
		    						TT.showShort(getActivity(), "SIM卡异常，请插入SIM卡");
		    					}
		                        // Runs after either branch, so the dialog closes whether the call
		                        // started or the SIM message was shown.
		                        dialog.dismiss();
		                    }
		                });
		        
		        // 设置Negative按钮内容和监听
		        builder.setNegativeButton(getResources().getString(R.string.call_cancel),
		                new android.content.DialogInterface.OnClickListener()
		                {

		                    @Override
		                    public void onClick(DialogInterface dialog, int which)
		                    {
		                    	dialog.dismiss();
		                    }
		                });
		        builder.create().show();
			}
		});
		return view;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// The page name must match exactly the one built in onPause, or Baidu cannot pair the
		// start and end events.
		StatService.onPageStart(getActivity(), getActivity().getResources().getString(R.string.rb2_zhushou)+getActivity().getResources().getString(R.string.rb2_zhushou));
	}

	@Override
	public void onPause()
	{
		super.onPause();
		StatService.onPageEnd(getActivity(), getActivity().getResources().getString(R.string.rb2_zhushou)+getActivity().getResources().getString(R.string.rb2_zhushou));
		
	}
}
