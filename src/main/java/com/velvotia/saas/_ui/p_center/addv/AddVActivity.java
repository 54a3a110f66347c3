/*
 * Runs a screen where the user fills three photo slots (card front, card back, an extra photo),
 * recognizes the front card through the Hanvon cloud client and submits the recognized fields with
 * compressed copies of the photos. Each slot's path sits at index 0 to 2 of the shared static list
 * Bimp.drr, and its bitmap sits in the map under keys "1" to "3". A filled slot is marked in
 * picFlag1. Submitting runs in a fixed order: a background recognition thread, then
 * DiscernHandler, then a background compression thread, then compressBitMapHandler, then upload(),
 * and finally mHandler, which reacts to the server's code. The shared fields mapJson and
 * uploadFiles carry data between these steps, so each step needs the one before it to have
 * finished.
 */
package com.velvotia.saas._ui.p_center.addv;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hanvon.HWCloudManager;
import com.hanvon.utils.ConnectionDetector;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.addv.activity.AddV_VPActivity;
import com.velvotia.saas._ui.p_center.addv.activity.AuthingActivity;
import com.velvotia.saas._ui.product2.util.DensityUtils;
import com.velvotia.saas._ui.zhushou.utils.Bimp;
import com.velvotia.saas.asynchttp.AsyncHttpPost_File;
import com.velvotia.saas.asynchttp.BaseRequest;
import com.velvotia.saas.asynchttp.DefaultThreadPool;
import com.velvotia.saas.asynchttp.RequestResultCallback;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.utils.FileUtils;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.PicUtil;
import com.velvotia.saas.utils.PictureUtil;
import com.velvotia.saas.utils.TT;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

/**
 * 加V界面
 */
public class AddVActivity extends RootbaseFragmentActivity {
	/**
	 * Path of the most recently picked or shot photo, whatever slot it went to. Submitting refuses
	 * to start while it is still null.
	 */
	String picPath = null; // 图片存储地址
	String result = null;// 识别获取到的名片信息
	/**
	 * Every pick appends the same map object, so each entry points at one map and entry 0 always
	 * shows the latest bitmap for each slot.
	 */
	private List<Map<String, Object>> catelist = new ArrayList<>();
	// 将识别出来的名片信息存进TreeMap
	private Map<String, Object> map = new TreeMap<>();
	/**
	 * After recognition this holds the parsed JSON response, keyed by the service's field names
	 * such as name, mobile, comp, addr, title and numOther.
	 */
	private Map<String, Object> mapJson = new HashMap<>();

	private Bitmap photo;
	private File file;
	private Bitmap bmp1;
	private int flag; // 标记是点击哪里的按钮
	private static final int FILE_CHOOSER_RESULT_CODE = 10000;
	@InjectView(R.id.back_addv_return)
	LinearLayout backAddvReturn;
	@InjectView(R.id.iv_card_one_addv)
	ImageView ivCardOneAddv;
	@InjectView(R.id.iv_card_two_addv)
	ImageView ivCardTwoAddv;
	@InjectView(R.id.iv_card_three_addv)
	ImageView ivCardThreeAddv;
	@InjectView(R.id.btn_commit_addv)
	Button btnCommitAddv;
	private ProgressDialog pd;
	/**
	 * Temporary compressed files, built on the compression thread and read later on the main
	 * thread by upload() and by the success case of mHandler.
	 */
	private List<File> uploadFiles;
	public Message msg;
	/**
	 * Filled-state of slots 1 to 3; true once a photo is set and false again after the preview
	 * screen removes it.
	 */
	private boolean[] picFlag1 = { false, false, false };
	private HWCloudManager hwCloudManagerBcard; // 获取名片识别对象
	private DiscernHandler discernHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_v);
		ButterKnife.inject(this);
		// 名片识别类初始化
		hwCloudManagerBcard = new HWCloudManager(this,"YOUR_HANVON_APP_KEY");
		discernHandler = new DiscernHandler();
		
		// Seeds Bimp.drr with three null entries so that set(0..2) in onActivityResult has slots
		// to replace; add would otherwise be needed and the indexes would shift.
		for (int i = 0; i < 3; i++) {
			Bimp.drr.add(picPath);
		}

	}

	/**
	 * 拍照获得图片
	 */
	private void photo() {
		// The timestamp makes the file name unique per second, for example IMG_ followed by 14
		// digits and .jpg under DCIM/Camera.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		Date nowTime = new Date();
		String time = df.format(nowTime);

		String status = Environment.getExternalStorageState();
		// Writing to the external directory needs mounted storage; otherwise only a toast is shown
		// and no camera is launched.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			String path1 = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			{
				try {
					// 提取路径部分目录
					file = new File(path1 + "/DCIM/Camera/", "IMG_" + time
							+ ".jpg");

					// EXTRA_OUTPUT makes the camera write to the file field, which
					// onActivityResult reads back under request code 3.
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					Uri uri = Uri.fromFile(file);
					intent.putExtra("orientation", 0);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					intent.putExtra("return-data", true);
					startActivityForResult(intent, 3);
				} catch (Exception localException) {
					Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();

				}
			}
		} else {
			Toast.makeText(this, "sdcard不可用", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Each card image opens the source chooser when empty, or the preview screen (request 5) when
	 * filled; the commit button checks all three slots before recognition.
	 */
	@OnClick({ R.id.back_addv_return, R.id.iv_card_one_addv,
			R.id.iv_card_two_addv, R.id.iv_card_three_addv,
			R.id.btn_commit_addv })
	public void onClick(View v) {
		Map<String, String> param = new HashMap<>();
		Intent intent;
		switch (v.getId()) {
		case R.id.back_addv_return:
			finish();
			break;
		case R.id.iv_card_one_addv:
			// flag records which slot the chooser is for, and onActivityResult uses it to decide
			// where the returned photo goes.
			if (picFlag1[0] == false) {
				flag = 1;
				new PopupWindows(getApplicationContext(), ivCardOneAddv);
			} else {
				// The preview screen gets the whole path list and reports a slot to remove through
				// its result code 1 to 3.
				intent = new Intent(this, AddV_VPActivity.class);
				intent.putExtra("image_uri", (Serializable) Bimp.drr);
				LogcatUtil.i("uri.toString ====================111=== ");
				startActivityForResult(intent, 5);
			}
			break;
		case R.id.iv_card_two_addv:
			if (picFlag1[1] == false) {
				flag = 2;
				new PopupWindows(getApplicationContext(), ivCardTwoAddv);
			} else {
				intent = new Intent(this, AddV_VPActivity.class);
				intent.putExtra("image_uri", (Serializable) Bimp.drr);
				LogcatUtil.i("uri.toString ====================222=== ");
				startActivityForResult(intent, 5);
			}
			break;
		case R.id.iv_card_three_addv:
			if (picFlag1[2] == false) {
				flag = 3;
				new PopupWindows(getApplicationContext(), ivCardThreeAddv);
			} else {
				intent = new Intent(this, AddV_VPActivity.class);
				intent.putExtra("image_uri", (Serializable) Bimp.drr);
				LogcatUtil.i("uri.toString ====================333=== ");
				startActivityForResult(intent, 5);
			}
			break;
		case R.id.btn_commit_addv:
			// Slots are checked in order, so only the first missing one is reported.
			if (picFlag1[0] == false ) {
				Toast.makeText(getApplicationContext(), "请添加名片正面照", Toast.LENGTH_LONG).show();
			} else if (picFlag1[1] == false) {
				Toast.makeText(getApplicationContext(), "请添加名片反面照", Toast.LENGTH_LONG).show();
			} else if (picFlag1[2] == false) {
				Toast.makeText(getApplicationContext(), "请添加附加照", Toast.LENGTH_LONG).show();
			} else {
				ConnectionDetector cd = new ConnectionDetector(getApplication());
				// 如果当前网络连接成功
				if (cd.isConnectingTOInternet()) {
					// picPath only shows that some photo was chosen; recognition itself reads the
					// slot 1 bitmap from catelist.
					if(picPath != null){
						//显示进度条
						pd = ProgressDialog.show(this, "", "正在识别请稍后......");
						DiscernThread discernT = new DiscernThread();
						new Thread(discernT).start();
					}else{
						Toast.makeText(getApplication(), "请选择图片后重试", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(getApplication(), "网络连接失败，请检查网络后重试！", Toast.LENGTH_LONG)
							.show();
				}
			}
			break;
		}
	}

	/**
	 * 压缩bitmap通过
	 */
	private Bitmap bm = null;
	/**
	 * Runs on the main thread and receives progress codes 1 to 5 from the compression thread; code
	 * 4 arrives last and starts the upload.
	 */
	Handler compressBitMapHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				LogcatUtil.i("-----开始压缩图片-----");
				showLoadDialog();
				break;
			case 2:
				LogcatUtil.i("正在对第" + msg.arg1 + "张图片进行处理...");
				break;
			case 3:
				LogcatUtil.i("第" + msg.arg1 + "张图片压缩完成");
				break;
			case 4:
				LogcatUtil.i("-----压缩图片完成-----");
				upload();
				dismissLoadDialog();
				break;
			case 5:
				LogcatUtil.i("内存溢出");
				break;
			default:
				break;
			}
		}

	};

	/**
	 * 对压缩好的bitmap进行上传
	 */
	private void compressBitmapBeforeUpload() {
		// Copies the paths so that later changes to Bimp.drr on the main thread do not change the
		// list while the worker walks it.
		final List<String> paths = new ArrayList<>(Bimp.drr);
		new Thread(new Runnable() {
			@Override
			public void run() {
				uploadFiles = new ArrayList<>();
				compressBitMapHandler.sendEmptyMessage(1);
				for (int i = 0; i < paths.size(); i++) {
					if (paths.get(i).equals("card_up")
							&& paths.get(i).equals("carddown")
							&& paths.get(i).equals("cardbusiness")) {
						continue;
					}
					System.gc();// 强制垃圾回收 ，gc 是提醒系统回收垃圾，但是建议这个东西不是执行。
					String url = paths.get(i);
					try {
						System.out.println("正在压缩 " + i);
						// Decodes each photo scaled to at most 480 by 800 before it is compressed.
						bm = PicUtil.getSmallBitmap(paths.get(i), 480, 800);

						// Reads indexes 0 to 2, so it needs the three seeded entries; with fewer
						// entries it throws, and the catch reports code 5.
						LogcatUtil.i("Bimp.drr.add(0) = "
								+ paths.get(0)
								+ "--------------Bimp.drr.add(1) = "
								+ paths.get(1) + "----------Bimp.drr.add(2) = "
								+ paths.get(2));
						byte[] b = new byte[1024 * 1024];
						// The size picks the JPEG quality: up to 150 gives 100, up to 500 gives
						// 90, up to 1024 gives 70, and above that 40. For example, 600 falls in
						// the third range and gives quality 70.
						long bmSize = FileUtils.getSizeOfBitmap(bm);
						if (bmSize > 0 && bmSize <= 150) {
							LogcatUtil.i(" 0 -----150");
							b = FileUtils.compressBitmap2(bm, 100f, 100);
						} else if (bmSize > 150 && bmSize <= 500) {
							LogcatUtil.i(" 150 -----500");
							b = FileUtils.compressBitmap2(bm, 100f, 90);
						} else if (bmSize > 500 && bmSize <= 1024) {
							LogcatUtil.i(" 500 -----1024");
							b = FileUtils.compressBitmap2(bm, 100f, 70);
						} else if (bmSize > 1024) {
							LogcatUtil.i(" 1024-- ----->>>>>");
							b = FileUtils.compressBitmap2(bm, 100f, 40);
						}
						LogcatUtil.i("bmSize ================ " + bmSize);
						// Inserts _temp before the last dot, so /sdcard/a.jpg becomes
						// /sdcard/a_temp.jpg; a path with no dot makes lastIndexOf return -1 and
						// substring throw, which lands in the catch.
						String tempUrl = url.substring(0, url.lastIndexOf(".")) + "_temp" + url.substring(url.lastIndexOf("."), url.length());
						File tempFile = FileUtils.getFileFromBytes2(b,tempUrl);
						LogcatUtil.i("tempUrl =    " + tempUrl);
						LogcatUtil.i("tempFile =   " + tempFile);
						uploadFiles.add(tempFile);
					} catch (Exception e) {
						// Message 5 only logs the failure. The loop keeps going, and message 4
						// uploads the files listed so far once the loop ends.
						compressBitMapHandler.sendEmptyMessage(5);
					}
					// Frees each decoded bitmap before the next one is decoded, so only one
					// full-size image is held at a time.
					if (bm != null && !bm.isRecycled()) {
						bm.recycle();
						bm = null;
					}
					System.gc();
				}
				// Sent after the loop whether or not any file failed, so upload() runs with
				// whatever files were produced.
				compressBitMapHandler.sendEmptyMessage(4);
			}
		}).start();

	}// ---------- end compressBitmapBeforeUpload() ------------

	private void initClearData() {
		LogcatUtil.i(" clear data");
	}

	/**
	 * 图片处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogcatUtil.i(" requestCode = " + requestCode + "   data = " + data);
		// Request 0 is the gallery pick started from the popup.
		if (requestCode == 0) {
			if (data != null) {
				Uri uri = data.getData();
				String[] proj = { MediaStore.Images.Media.DATA };
				// 好像是android多媒体数据库的封装接口，具体的看Android文档
				Cursor cursor = getContentResolver().query(uri, proj, null,
						null, null);
				// 按我个人理解 这个是获得用户选择的图片的索引值
				if (cursor != null) {
					// Resolves the content URI to a file path through the media store's DATA
					// column; without a cursor, the raw URI path is used.
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					// 将光标移至开头 ，这个很重要，不小心很容易引起越界
					cursor.moveToFirst();
					// 最后根据索引值获取图片路径
					picPath = cursor.getString(column_index);
					cursor.close();
				} else {
					picPath = data.getData().getPath();

				}
				LogcatUtil.i(picPath);
				// The first decode only fills in the dimensions; once inJustDecodeBounds is false,
				// the second decode loads the full-size bitmap shown in the slot.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(picPath, options);
				PictureUtil.getSmallBitmap(
						picPath,
						DensityUtils.dipTopx(getApplicationContext(), 150),
						DensityUtils.dipTopx(getApplicationContext(), 80));
				options.inJustDecodeBounds = false;
				photo = BitmapFactory.decodeFile(picPath, options);

				/**
				 * 根据标记显示图片
				 */
				if (flag == 1) {
					ivCardOneAddv.setImageBitmap(photo);
					// The bitmap under key "1" is the one recognition sends, so the front card
					// decides the result.
					map.put("1", photo);
					Bimp.drr.set(0, picPath);
					picFlag1[0] = true;
				} else if (flag == 2) {
					ivCardTwoAddv.setImageBitmap(photo);
					map.put("2", photo);
					Bimp.drr.set(1, picPath);
					picFlag1[1] = true;
				} else if (flag == 3) {
					ivCardThreeAddv.setImageBitmap(photo);
					map.put("3", photo);
					Bimp.drr.set(2, picPath);
					picFlag1[2] = true;
				}
				// Adds the same map again, leaving catelist with repeated references to one map.
				catelist.add(map);

			}
		} else if (requestCode == 3) {
			// This branch runs with or without data. The camera photo is read back from the file
			// chosen in photo(), not from the intent.
			try {
				Uri uri = Uri.fromFile(file);
				picPath = uri.getPath();
				LogcatUtil.i(picPath);
				// Opening the stream throws FileNotFoundException when the camera wrote no file,
				// for example after a cancel, so the catch skips updating any slot.
				getApplicationContext()
						.getContentResolver().openInputStream(uri).close();
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				// 第一次加载
				if (bmp1 == null && picPath != null) {
					// Scales the camera photo to 150 by 80 dp converted to pixels; this smaller
					// bitmap is what recognition gets when slot 1 came from the camera.
					bmp1 = PictureUtil.getSmallBitmap(
							picPath,
							DensityUtils.dipTopx(getApplicationContext(), 150),
							DensityUtils.dipTopx(getApplicationContext(), 80));
				} else {
					assert bmp1 != null;
					bmp1.isRecycled();

					// 第n次重新加载
					bmp1 = PictureUtil.getSmallBitmap(
							picPath,
							DensityUtils.dipTopx(getApplicationContext(), 150),
							DensityUtils.dipTopx(getApplicationContext(), 80));
				}
				// Same slot mapping as the gallery branch: flag 1 to 3 fills index 0 to 2 and the
				// matching flag.
				if (flag == 1) {

					ivCardOneAddv.setImageBitmap(bmp1);
					map.put("1", bmp1);
					Bimp.drr.set(0, picPath);
					picFlag1[0] = true;
				} else if (flag == 2) {
					ivCardTwoAddv.setImageBitmap(bmp1);
					map.put("2", bmp1);
					Bimp.drr.set(1, picPath);
					picFlag1[1] = true;

				} else if (flag == 3) {
					bmp1 = PictureUtil.getSmallBitmap(
							picPath,
							DensityUtils.dipTopx(getApplicationContext(), 150),
							DensityUtils.dipTopx(getApplicationContext(), 80));
					ivCardThreeAddv.setImageBitmap(bmp1);
					map.put("3", bmp1);
					Bimp.drr.set(2, picPath);
					picFlag1[2] = true;
				}
				catelist.add(map);

			} catch (IOException e) {
				e.printStackTrace();
			}
			System.gc();
		} else if (requestCode == 10) {
			// Reached with or without data. Any return from AuthingActivity (request 10) closes
			// this screen.
			finish();
		} else if (requestCode == 5) {
			// The result code names the slot the preview removed, and resultCode minus 1 is its
			// list index; for example, 2 clears index 1 and restores the carddown placeholder.
			if (resultCode == 1) {
				ivCardOneAddv.setImageResource(R.drawable.card_up);
				Bimp.drr.set(resultCode - 1, null);
				picFlag1[0] = false;
			} else if (resultCode == 2) {
				ivCardTwoAddv.setImageResource(R.drawable.carddown);
				Bimp.drr.set(resultCode - 1, null);
				picFlag1[1] = false;
			} else if (resultCode == 3) {
				ivCardThreeAddv.setImageResource(R.drawable.cardbusiness);
				Bimp.drr.set(resultCode - 1, null);
				picFlag1[2] = false;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Bottom sheet offering camera, gallery or cancel. It is shown as soon as it is built, and its
	 * buttons call back into the activity.
	 */
	public class PopupWindows extends PopupWindow {

		public PopupWindows(Context mContext, View parent) {
			View view = View
					.inflate(mContext, R.layout.item_popupwindows, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.push_bottom_in_2));

			setWidth(LayoutParams.FILL_PARENT);
			setHeight(LayoutParams.FILL_PARENT);
			// A non-null background, together with focusable and outside-touchable, lets a tap
			// outside the content close the window.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);

			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			Button bt1 = (Button) view
					.findViewById(R.id.item_popupwindows_camera);
			Button bt2 = (Button) view
					.findViewById(R.id.item_popupwindows_Photo);
			Button bt3 = (Button) view
					.findViewById(R.id.item_popupwindows_cancel);
			bt1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					photo();
					dismiss();
				}
			});

			// The gallery result comes back to onActivityResult under request code 0, with the
			// target slot still held in flag.
			bt2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_PICK);
					intent.setType("image/*");
					intent.setFlags(flag);
					startActivityForResult(intent, 0);
					dismiss();
				}
			});
			bt3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Bimp's lists are static, so they are cleared here; reopening the screen would otherwise
		// append three more seeds after the old paths.
		Bimp.drr.clear();
		Bimp.bmp.clear();
		Bimp.max = 0;
	}

	/**
	 * 网络请求上传
	 */
	private void upload() {

		MultipartEntity entity = new MultipartEntity();
		try {
			// Card fields are added only when recognition produced a name. The request below is
			// sent only in that case.
			if (mapJson.get("name") != null) {
				// Each field has JSON list brackets and quotes stripped, so ["Zhang San"] becomes
				// Zhang San.
				entity.addPart("source", new StringBody("6"));
				entity.addPart("name", new StringBody(mapJson.get("name")
						.toString().replace("[", "").replace("]", "").replace("\"", ""), Charset.forName("UTF-8")));
				entity.addPart("mobile", new StringBody(mapJson.get("mobile")
						.toString().replace("[", "").replace("]", "").replace("\"", ""), Charset.forName("UTF-8")));
				entity.addPart("company", new StringBody(mapJson.get("comp")
						.toString().replace("[", "").replace("]", "").replace("\"", ""), Charset.forName("UTF-8")));
				entity.addPart("address", new StringBody(mapJson.get("addr")
						.toString().replace("[", "").replace("]", "").replace("\"", ""), Charset.forName("UTF-8")));
				entity.addPart("position", new StringBody(mapJson.get("title")
						.toString().replace("[", "").replace("]", "").replace("\"", ""), Charset.forName("UTF-8")));
				entity.addPart("qqWeixin",
						new StringBody(mapJson.get("numOther").toString()
								.replace("[", "").replace("]", "")
								.replace("\"", ""), Charset.forName("UTF-8")));

				// 上传文件
				if (uploadFiles != null && uploadFiles.size() > 0) {
					// Files are sent as pic1, pic2, pic3 in list order; if one failed to compress,
					// the names after it shift down.
					int picIndex = 1;
					for (int i = 0; i < uploadFiles.size(); i++) {
							entity.addPart("pic" + picIndex, new FileBody(uploadFiles.get(i)));
							picIndex++;
					}
				
				}
				
			} else {
				Toast.makeText(this, "请上传正确名片信息", Toast.LENGTH_SHORT).show();
				return;
			}

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		// The callback runs off the main thread, so it reports only through mHandler messages: 76
		// for success, 254 for code 99, 77 with the server message for other codes, and 255 for
		// exceptions.
		AsyncHttpPost_File asyn = new AsyncHttpPost_File(
				InterfaceURL.Apply_VipAuth, entity,
				new RequestResultCallback() {

					@Override
					public void onSuccess(String str) {
						try {
							JSONObject jsonObj = new JSONObject(str);
							String result = jsonObj.getString("code");
							if (result.equals("1")) {
								msg = new Message();
								msg.what = 76;
								mHandler.sendMessage(msg);
							} else if (result.equals("99")) {
								msg = new Message();
								msg.what = 254;
								mHandler.sendMessage(msg);
							} else {
								msg = new Message();
								msg.what = 77;
								msg.obj = jsonObj.getString("msg");
								mHandler.sendMessage(msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
							msg = new Message();
							msg.what = 255;
							msg.obj = e.getMessage();
							mHandler.sendMessage(msg);
						}
					}

					@Override
					public void onFail(Exception e) {
						e.printStackTrace();
						msg = new Message();
						msg.what = 255;
						msg.obj = e.getMessage();
						mHandler.sendMessage(msg);
					}
				});

		// The request is run on the shared thread pool and also registered in the global request
		// list.
		DefaultThreadPool.getInstance().execute(asyn);
		BaseRequest.getBaseRequests().add(asyn);
	}

	/**
	 * Main-thread handler for upload outcomes and for the clear-data message 1.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 请求失败
			case 77:
				LogcatUtil.i("===========SubOEM_Faulire=");
				Toast.makeText(getApplicationContext(), String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
				break;

			// 请求异常
			case 255:
				LogcatUtil.i("===========requestException=");
				Toast.makeText(getApplicationContext(), "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
				break;
			// 请求成功
			case 76:
				// After a successful submission the temporary _temp copies are deleted; the
				// original photos stay.
				for (int i = 0; i < uploadFiles.size(); i++) {
					uploadFiles.get(i).delete();
				}
				LogcatUtil.i(" SubOEM_Success ==========");
				Toast.makeText(getApplicationContext(), "提交成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setClass(AddVActivity.this, AuthingActivity.class);
				// AuthingActivity is started for a result so that its return, request 10, closes
				// this screen.
				AddVActivity.this.startActivityForResult(intent, 10);
				break;
			case 254:
				LogcatUtil.i("===========ExitAllActivity=");
				break;
			
			case 1:
				initClearData();
				break;
			}
		}
	};

	/**
	 * 识别Handler
	 */
	public class DiscernHandler extends Handler {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The progress dialog shown at commit is closed first, whatever the result.
			pd.dismiss();
			String responce = msg.getData().getString("responce");
			LogcatUtil.i("responce = " + responce);
			//检查识别结果
			
			if(responce == "" || responce == null || responce.indexOf("code") == -1 ||  responce.indexOf("result") == -1){
				Toast.makeText(AddVActivity.this, "识别失败，请删除正面照后重试", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// net.sf.json's JSONObject implements Map, which lets it replace mapJson directly and
			// gives upload() its field lookups.
			net.sf.json.JSONObject jsonObject = net.sf.json.JSONObject.fromObject(responce); // 转换为json对象
			mapJson = jsonObject;
			// Only logs each value with brackets and quotes stripped; mapJson keeps the raw
			// values.
			for (Map.Entry<String, Object> entry : mapJson.entrySet()) {
				String values;
				values = "" + entry.getValue().toString().replace("[", "").replace("]", "").replace("\"", "");
				LogcatUtil.i(" values = " + values);
			}

			// 识别成功之后再压缩发送
			if (Bimp.drr != null) {
				// Compression and upload continue on a background thread after this returns. The
				// success toast and AuthingActivity follow the server's answer in mHandler.
				compressBitmapBeforeUpload();

			} else {
				finish();
				Toast.makeText(AddVActivity.this, "请重新选择照片", Toast.LENGTH_SHORT).show();
			}

		}

	}

	/**
	 * 识别线程
	 */
	public class DiscernThread implements Runnable {
		@Override
		public void run() {
			// Runs the blocking recognition call on a worker thread. An exception, for example
			// when no slot 1 bitmap exists in catelist, is shown on the main thread, and the
			// dialog is closed there.
			try{
			//获取识别信息
			
				result = hwCloudManagerBcard.cardLanguage("chns", (Bitmap) catelist.get(0).get("1"));
				// The raw response goes back to the main thread in a bundle under the key
				// responce, the key DiscernHandler reads.
				Bundle mBundle = new Bundle();
				mBundle.putString("responce", result);
				LogcatUtil.i(" DiscernThread     result = " + result);
				Message msg = new Message();
				msg.setData(mBundle);
				LogcatUtil.i(" DiscernThread     msg = " + msg);
				discernHandler.sendMessage(msg);
			} catch(Exception e){
				//识别异常处理，Toast 需在主线程显示
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), "识别异常，请重试", Toast.LENGTH_SHORT).show();
						pd.dismiss();
					}
				});
			}

		}
	}

}
