/*
 * Pictures picked through the source dialog come back in onActivityResult and are added as paths
 * to pics and as thumbnails before the last child of picsLayout. Publishing copies pics into the
 * shared Bimp.drr, starts OnLineActivity and then empties both. cameraFile is carried across
 * recreation because the camera result brings no data of its own and is read from that file.
 */
package com.velvotia.saas._ui.zhushou;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.B2B_Enquiry_Photo_Dialog;
import com.velvotia.saas._ui.zhushou.utils.Bimp;
import com.velvotia.saas.base.Constants;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.ui.view.CustomTipsDialog;
import com.velvotia.saas.utils.DeviceUtil;
import com.velvotia.saas.utils.FileUtils;
import com.velvotia.saas.utils.PicUtil;
import com.velvotia.saas.utils.TT;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 助手（主页第2项，也由 ZhuShouActivity 承载）：填写求购需求、拍照或从相册添加图片后在线发布（手机号在 OnLineActivity 填写），或电话咨询。
 * 需求文字以 "et"、最后一张图片以 "bp" 交给 OnLineActivity，图片路径放在 Bimp.drr 中供上传
 */
public class ZhushouContent extends RootBaseFragment implements View.OnClickListener {
	private static final int CAMERA = 11, ALBUM = 12;
	private EditText text;
	private LinearLayout picsLayout;
	/**
	 * Paths in the order added; the i-th path matches the i-th thumbnail in picsLayout.
	 */
	private final List<String> pics = new ArrayList<String>();
	private File cameraFile;
	private B2B_Enquiry_Photo_Dialog dialog;

	/** 图片来源对话框：74 拍照，75 相册 */
	private final Handler photoHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Any message closes the dialog; every value other than takePhoto opens the album.
			dialog.dismiss();
			if (msg.what == Constants.B2B_Enquiry.takePhoto) {
				// A fresh name per shot from the current milliseconds, so earlier photos are not
				// overwritten; mkdirs makes sure the folder exists before the camera writes there.
				cameraFile = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/", "IMG_" + System.currentTimeMillis() + ".jpg");
				cameraFile.getParentFile().mkdirs();
				// EXTRA_OUTPUT makes the camera write the full picture to cameraFile, so the
				// result is read from that path rather than from the returned intent.
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), CAMERA);
			} else {
				startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), ALBUM);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the pending photo path when the fragment is rebuilt while the camera is open.
		if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
			cameraFile = new File(savedInstanceState.getString("cameraFile"));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (cameraFile != null) {
			outState.putString("cameraFile", cameraFile.getPath());
		}
	}

	/**
	 * A non-content scheme such as file gives its path directly; a content URI is looked up in the
	 * DATA column, giving null when the query returns no cursor or no row, and the cursor is
	 * closed either way.
	 */
	private String albumPath(Uri uri) {
		if (!"content".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = getActivity().getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
		} finally {
			cursor.close();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_zhushou_content, container, false);
		View back = view.findViewById(R.id.zhushou_content_back);
		// INVISIBLE rather than GONE keeps the button's space in the layout.
		back.setVisibility(getActivity() instanceof ZhuShouActivity ? View.VISIBLE : View.INVISIBLE);
		back.setOnClickListener(this);
		view.findViewById(R.id.zhushou_content_online).setOnClickListener(this);
		view.findViewById(R.id.zhushou_content_call).setOnClickListener(this);
		view.findViewById(R.id.zhushou_content_add_pic).setOnClickListener(this);
		text = (EditText) view.findViewById(R.id.zhushou_content_text);
		picsLayout = (LinearLayout) view.findViewById(R.id.zhushou_content_pics);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhushou_content_back:
			getActivity().finish();
			break;
		case R.id.zhushou_content_add_pic:
			dialog = new B2B_Enquiry_Photo_Dialog(getActivity(), R.style.customDialog_Translucent, photoHandler);
			dialog.show();
			break;
		case R.id.zhushou_content_online:
			if (text.getText().toString().trim().length() == 0) {
				TT.showShort(getActivity(), "请填写您的求购需求");
				break;
			}
			Intent intent = new Intent(getActivity(), OnLineActivity.class).putExtra("et", text.getText().toString().trim());
			// Bimp.drr is static and shared, so it is cleared first to hold exactly this request's
			// pictures.
			Bimp.drr.clear();
			Bimp.drr.addAll(pics);
			if (!pics.isEmpty()) {
				// Only the last added picture is passed on, as a small compressed bitmap.
				intent.putExtra("bp", FileUtils.compressBitmap(PicUtil.getSmallBitmap(pics.get(pics.size() - 1), 60, 60), 32F));
			}
			startActivity(intent);
			// 图片已随本次需求交出，下一条需求从空的图片列表开始
			pics.clear();
			// Removes every child but the last, the one thumbnails are inserted before; e.g. 3
			// thumbnails plus that child gives 4 children, and 3 are removed.
			picsLayout.removeViews(0, picsLayout.getChildCount() - 1);
			// 由采购单列表打开时，返回后刷新列表
			getActivity().setResult(25);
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

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or shot adds nothing; cameraFile stays set until the next photo
		// replaces it.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// Camera results read the prepared file; album results need a non-null intent with a URI,
		// otherwise the path is null and the read-failure toast shows.
		String path = requestCode == CAMERA ? cameraFile.getPath() : data == null || data.getData() == null ? null : albumPath(data.getData());
		Bitmap bm = path == null ? null : PicUtil.getSmallBitmap(path, 60, 60);
		if (bm == null) {
			TT.showShort(getActivity(), "无法读取图片");
			return;
		}
		// The path is stored only once a thumbnail could be decoded, so pics and the thumbnails
		// stay in step.
		pics.add(path);
		ImageView iv = new ImageView(getActivity());
		iv.setImageBitmap(bm);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Inserted before the last child; the width is the row height minus 12 px, e.g. 132 gives
		// 120, or 120 px before the row has been laid out.
		picsLayout.addView(iv, picsLayout.getChildCount() - 1, new LinearLayout.LayoutParams(picsLayout.getHeight() > 0 ? picsLayout.getHeight() - 12 : 120, LinearLayout.LayoutParams.MATCH_PARENT));
	}
}
