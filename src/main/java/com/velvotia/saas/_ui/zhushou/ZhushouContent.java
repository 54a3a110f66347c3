package com.velvotia.saas._ui.zhushou;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.ui.view.CustomTipsDialog;
import com.velvotia.saas.utils.DeviceUtil;
import com.velvotia.saas.utils.TT;

/**
 * 助手（主页第2项，也由 ZhuShouActivity 承载）：发布求购需求或电话咨询
 */
public class ZhushouContent extends RootBaseFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_zhushou_content, container, false);
		View back = view.findViewById(R.id.zhushou_content_back);
		back.setVisibility(getActivity() instanceof ZhuShouActivity ? View.VISIBLE : View.INVISIBLE);
		back.setOnClickListener(this);
		view.findViewById(R.id.zhushou_content_online).setOnClickListener(this);
		view.findViewById(R.id.zhushou_content_call).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhushou_content_back:
			getActivity().finish();
			break;
		case R.id.zhushou_content_online:
			startActivity(new Intent(getActivity(), OnLineActivity.class));
			break;
		case R.id.zhushou_content_call:
			StatService.onEvent(getActivity(), "10077", "10077");
			CustomTipsDialog.Builder builder = new CustomTipsDialog.Builder(getActivity());
			builder.setImg(R.drawable.call);
			builder.setMessage(getResources().getString(R.string.call_title1));
			builder.setTitle(getResources().getString(R.string.call_title));
			builder.setPositiveButton(getResources().getString(R.string.call), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (DeviceUtil.hasSimCard(getActivity())) {
						startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
					} else {
						TT.showShort(getActivity(), "SIM卡异常，请插入SIM卡");
					}
					dialog.dismiss();
				}
			});
			builder.setNegativeButton(getResources().getString(R.string.call_cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
			break;
		default:
			break;
		}
	}
}
