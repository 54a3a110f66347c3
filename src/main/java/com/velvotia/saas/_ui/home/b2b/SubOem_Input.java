/*
 * Collects a phone number, an enquiry text of at most 1000 characters and three image slots, then
 * posts them as one multipart request. dataList backs the grid, and "camera_default" marks an
 * empty slot. The source dialog, the camera, a picture chooser and an image preview each report
 * back through mHandler or onActivityResult and rewrite those slots. On submit, subOem validates
 * the input and compressBitmapBeforeUpload writes shrunken _temp copies on a worker thread.
 * compressBitMapHandler then starts upload, and the server's reply returns to mHandler as a
 * message code. A background scan at startup picks the image folder that the camera writes into.
 */
package com.velvotia.saas._ui.home.b2b;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.adapter.GridImageAdapter;
import com.velvotia.saas.asynchttp.AsyncHttpPost_File;
import com.velvotia.saas.asynchttp.BaseRequest;
import com.velvotia.saas.asynchttp.DefaultThreadPool;
import com.velvotia.saas.asynchttp.RequestResultCallback;
import com.velvotia.saas.base.Constants;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.utils.FileUtils;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.PicUtil;
import com.velvotia.saas.utils.SharedPrenfenceUtil;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.ValidationUtil;
import com.velvotia.saas.utils.imageBrowse.ImageZoom;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

/**
 * 提交询价单
 *
 */
public class SubOem_Input extends RootBaseFragment implements View.OnClickListener{


	/**
	 * Camera output target. Message takePhoto sets it before the capture intent, and the PHOTOHRAPH and
	 * PHOTORESOULT results read its path back.
	 */
	private File tempFile;

	public static final String IMAGE_UNSPECIFIED = "image/*";
	/**
	 * onActivityResult ignores any result whose resultCode equals NONE.
	 */
	public static final int NONE = 10;
	/**
	 * These request codes must stay distinct from 0, used for the chooser, and 1, used for the
	 * preview, which onActivityResult also handles.
	 */
	public static final int PHOTOHRAPH = 11;// 拍照
	public static final int PHOTOZOOM = 12; // 缩放
	public static final int PHOTORESOULT = 13;// 结果
	@InjectView(R.id.b2b_enquiry_input_edittext)
	EditText b2b_enquiry_input_edittext;
	@InjectView(R.id.b2b_enquiry_phone)
	EditText b2b_enquiry_phone;
	@InjectView(R.id.b2b_enquiry_imageGrid)
	GridView b2b_enquiry_imageGrid;
	@InjectView(R.id.b2b_enquiry_input_textsize)
	TextView b2b_enquiry_input_textsize;
	//图片选择对话框
	private B2B_Enquiry_Photo_Dialog dialog;
	/**
	 * Stays empty until mPicHandler runs after the gallery scan. While it is empty, choosing the
	 * camera only shows a toast.
	 */
	private String takePhotoRootUrl = "";

	/**
	 * Passed to the chooser as the selectedImage extra and replaced by the list that comes back.
	 * It is recreated in onActivityCreated and in onHiddenChanged.
	 */
	private List<String> mSelectedImage = new LinkedList<String>();
	/**
	 * GridView的数据源
	 */
	private ArrayList<String> dataList =new ArrayList<String>();

	/**
	 * Created in setAdapter from initUI. Every slot change calls notifyDataSetChanged on it, so it
	 * must exist before onHiddenChanged or onActivityResult run.
	 */
	private GridImageAdapter gridImageAdapter;

	/**
	 * Holds the compressed _temp copies built by compressBitmapBeforeUpload. upload attaches them,
	 * and case 76 of mHandler deletes them after a success.
	 */
	private List<File> uploadFiles;
	private FragmentHelper fh;
	/**
	 * Only this constructor sets fh. The no-argument constructor below leaves it null, and case 76
	 * wraps its use in a try.
	 */
	@SuppressLint("ValidFragment")
	public SubOem_Input(FragmentHelper fh) {
		super();
		this.fh = fh;
	}

	public SubOem_Input() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_suboem_input,
		        container, false);
		// Fills the four @InjectView fields from the inflated view. initUI in onActivityCreated
		// relies on them.
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Must run after onCreateView has injected the views, because it sets listeners and text
		// on them.
		initUI();

		mSelectedImage = new LinkedList<String>();
		// Starts the background folder scan that later sets takePhotoRootUrl.
		getImages();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Runs on both hide and show. It clears the text and resets the grid to three empty slots
		// with an empty selection, but leaves the phone field unchanged.
		b2b_enquiry_input_edittext.setText(null);
		dataList.clear();
		dataList.add("camera_default");
		dataList.add("camera_default");
		dataList.add("camera_default");
		mSelectedImage = new LinkedList<String>();
		gridImageAdapter.notifyDataSetChanged();
		super.onHiddenChanged(hidden);
	}

	private void initUI() {
		dataList.add("camera_default");
		dataList.add("camera_default");
		dataList.add("camera_default");
		setAdapter();
		// The submit button is looked up in the activity's view hierarchy, not in this fragment's
		// view.
		getActivity().findViewById(R.id.b2b_enquiry_submit).setOnClickListener(
		        this);

		// Phone prefill order: a logged-in account's non-empty phone first, otherwise the number
		// saved by the last successful submit in case 76, otherwise an empty string.
		if ((SystemInfo.getInstance(getActivity()).isLogin())) {
			if (!SystemInfo.getInstance(getActivity()).getPhone()
			        .equals("")) {
				b2b_enquiry_phone.setText(SystemInfo.getInstance(
				        getActivity()).getPhone());
			} else {
				b2b_enquiry_phone.setText(SharedPrenfenceUtil.getInstance()
				        .getStringValue(
				                "shared_prenfence_enquiry_tel", ""));
			}
		} else {
			b2b_enquiry_phone.setText(SharedPrenfenceUtil.getInstance()
			        .getStringValue("shared_prenfence_enquiry_tel", ""));
		}


		b2b_enquiry_input_edittext.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
			        int before, int count) {
				// The counter shows the raw length and turns red above 1000, the same limit that
				// subOem enforces. For example, 1001 characters shows 1001 in red, and submit is
				// refused.
				b2b_enquiry_input_textsize.setText(s.length() + "");
				if (s.length() > 1000)
					b2b_enquiry_input_textsize.setTextColor(getActivity()
					        .getResources()
					        .getColor(R.color.red));
				else
					b2b_enquiry_input_textsize.setTextColor(getActivity()
					        .getResources()
					        .getColor(R.color.black));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
			        int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	private void setAdapter() {
		gridImageAdapter = new GridImageAdapter(getActivity(),
		        dataList, R.layout.b2b_inquiry_imageview);
		b2b_enquiry_imageGrid.setAdapter(gridImageAdapter);
		b2b_enquiry_imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
			        int position, long id) {
				// Tapping a placeholder opens the source dialog, which is given mHandler. Cases takePhoto
				// and fromPhoto there dismiss it. Tapping a filled slot opens a preview instead.
				if (dataList.get(position).equals("camera_default")) {
					dialog = new B2B_Enquiry_Photo_Dialog(
					        getActivity(),
					        R.style.customDialog_Translucent, mHandler);
					dialog.getWindow()
					.setGravity(Gravity.BOTTOM);
					dialog.show();

					// Stretches the bottom-anchored dialog to the full display width after it is
					// shown.
					WindowManager windowManager = getActivity()
					        .getWindowManager();
					Display display = windowManager
					        .getDefaultDisplay();
					WindowManager.LayoutParams lp = dialog.getWindow()
					        .getAttributes();
					lp.width = display.getWidth();
					dialog.getWindow().setAttributes(lp);

				} else {
					// A filled slot opens ImageZoom with its path and slot index. Request code 1
					// lets onActivityResult remove that slot when the preview returns RESULT_OK.
					Intent intent = new Intent(getActivity(),
					        ImageZoom.class);
					Bundle bundle = new Bundle();
					bundle.putString("path", dataList.get(position));
					bundle.putInt("index", position);
					intent.putExtras(bundle);
					startActivityForResult(intent, 1);
				}
			}
		});
	}


	/**
	 * 'IMG' is a quoted literal, so names have the form IMG_yyyyMMdd_HHmmss.jpg. Two photos taken
	 * in the same second get the same name.
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
		"'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.b2b_enquiry_submit:
			subOem();
			break;

		default:
			break;
		}
	}

	/**提交询价单**/
	private void subOem() {

		// A number passes if either the mobile check or the landline check accepts it.
		String num = b2b_enquiry_phone.getText().toString();
		if (!ValidationUtil.isMobileNum(num)) {
			if (!ValidationUtil.isTelNum(num)) {
				TT.showShort(getActivity(), "请输入正确的号码");
				return;
			}
		}

		// The length limit is checked before emptiness, so an overlong text is refused even when
		// images are present.
		if (b2b_enquiry_input_edittext.getText().toString().length() > 1000) {
			TT.showShort(getActivity(), "询价需求不能超过1000字哦~");
			return;
		}

		// Empty text is refused only while the first slot is still the placeholder. Every path
		// into dataList fills slots from the front, so this means no image is chosen.
		if (b2b_enquiry_input_edittext.getText().toString().length() == 0) {
			if (dataList.get(0)
			        .toString() == "camera_default") {
				TT.showShort(getActivity(), "请填写询价需求或者上传图片");
				return;
			}
		}
		// Validation has passed, and compression and upload continue asynchronously.
		compressBitmapBeforeUpload();
	}

	/**
	 * 提交
	 */
	private void upload() {
		// Sends the fields phone, source with the fixed value "6", and content. Only content is
		// given an explicit UTF-8 charset.
		MultipartEntity entity = new MultipartEntity();
		try {
			entity.addPart("phone", new StringBody(b2b_enquiry_phone.getText().toString()));
			entity.addPart("source", new StringBody("6"));
			entity.addPart("content", new StringBody(b2b_enquiry_input_edittext.getText().toString(), Charset.forName("UTF-8")));
			// Files are named pic1, pic2 and so on in uploadFiles order, so the numbering has no
			// gaps even when an image was left out.
			if (uploadFiles != null && uploadFiles.size() > 0) {
				int picIndex = 1;
				for (int i = 0; i < uploadFiles.size(); i++) {
					entity.addPart("pic" + picIndex, new FileBody(uploadFiles.get(i)));
					picIndex++;
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		// The callbacks only post messages to mHandler. Result "1" maps to 76, "99" maps to 254,
		// and any other result maps to 77 with the server's msg. A parse or network failure maps
		// to 255 with the exception message.
		AsyncHttpPost_File asyn = new AsyncHttpPost_File(
				InterfaceURL.subOem,  entity,
		        new RequestResultCallback() {

			@Override
			public void onSuccess(String str) {
				try {
					JSONObject jsonObj = new JSONObject(str);
					String result = jsonObj.getString("result");
					if("1".equals(result)){
						mHandler.sendEmptyMessage(76);
					}else if("99".equals(result)){
						msg = new Message();
						msg.what = 254;
						mHandler.sendMessage(msg);
					}else{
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
		DefaultThreadPool.getInstance().execute(asyn);
		BaseRequest.getBaseRequests().add(asyn);
	}

	/**
	 * 压缩图片
	 */
	private void compressBitmapBeforeUpload() {
		// Reports only through compressBitMapHandler, so showing the dialog and calling upload
		// happen on that handler's thread, not on this worker.
		new Thread() {
			@Override
			public void run() {
				// A new list is made on each submit, so files from an earlier attempt are not sent
				// again.
				uploadFiles = new ArrayList<File>();
				compressBitMapHandler.sendEmptyMessage(1);
				for (int i = 0; i < dataList.size(); i++) {
					if (!dataList.get(i).equals("camera_default")) {
						System.gc();
						String url = dataList.get(i);
						Bitmap bitmap = null;
						try {
							System.out.println("正在压缩 " + i);

							// Each image is downscaled through PicUtil with 480 and 800, then
							// compressed at quality 100.
							bitmap = PicUtil.getSmallBitmap(dataList.get(i), 480, 800);
							byte[] b = FileUtils.compressBitmap(bitmap, 100);
							// Inserts _temp before the last dot, so /a/b.jpg becomes
							// /a/b_temp.jpg. A path with no dot throws here, and the catch below
							// skips that image.
							String tempUrl = url.substring(0, url.lastIndexOf("."))
							+ "_temp"
							+ url.substring(url.lastIndexOf("."), url.length());
							File tempFile = FileUtils.getFileFromBytes(b, tempUrl);
							uploadFiles.add(tempFile);

						}catch (Exception e) {
							// A failing image is left out of uploadFiles. The upload still starts
							// once, on message 4 after the loop.
							e.printStackTrace();
						}

						// Recycling right after the write frees the decoded pixels before the next
						// image is decoded.
						if (bitmap != null && !bitmap.isRecycled()) {
							bitmap.recycle();
						}
						System.gc();
					}
				}
				compressBitMapHandler.sendEmptyMessage(4);
			}
		}.start();
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Every message first dismisses the loading dialog, including the takePhoto and
			// fromPhoto choices that come from the dialog.
			dismissLoadDialog();
			switch (msg.what) {
			case Constants.B2B_Enquiry.takePhoto:
				if (takePhotoRootUrl.equals("")) {
					TT.showShort(getActivity(), "无法获取照片存放路径");
				} else {
					dialog.dismiss();

					// Only names the file. The camera app writes to it through EXTRA_OUTPUT, and
					// the PHOTOHRAPH result puts its path into a slot.
					tempFile = new File(takePhotoRootUrl, getPhotoFileName());
					Intent cameraintent = new Intent(
					        MediaStore.ACTION_IMAGE_CAPTURE);
					cameraintent.putExtra(MediaStore.EXTRA_OUTPUT,
					        Uri.fromFile(tempFile));
					startActivityForResult(cameraintent, PHOTOHRAPH);
				}

				break;
			case Constants.B2B_Enquiry.fromPhoto:
				dialog.dismiss();
				Intent intent = new Intent(getActivity(),
				        B2B_Enquiry_Input_Pic_Choose.class);// 上傳圖片
				// The current selection goes to the chooser as a Serializable, and request code 0
				// brings the new one back.
				intent.putExtra("selectedImage",
				        (Serializable)
				        mSelectedImage);
				startActivityForResult(intent, 0);
				break;
			case 76:

				// After a success the _temp copies are deleted, and the phone is saved for the
				// next prefill in initUI.
				for (int i = 0; i < uploadFiles.size(); i++) {
					File file = uploadFiles.get(i);
					file.delete();
				}

				SharedPrenfenceUtil.getInstance()
				.putStringValue(
						"shared_prenfence_enquiry_tel",
						b2b_enquiry_phone.getText()
						.toString());
				// Any exception from the toast or from pop is swallowed, so a detached fragment or
				// a null fh does not crash the handler.
				try {
					TT.showShort(getActivity(), "定制成功");
					fh.pop(getFragmentManager());
				} catch (Exception e) {
				}

				break;
			case 254:
				TT.showShort(getActivity(), "提交失败");
				break;
			case 77:
			case 255:
				// 77 carries the server's msg and 255 the exception message. A null obj falls back
				// to the generic failure text.
				TT.showShort(getActivity(), msg.obj != null ? msg.obj.toString() : "提交失败");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Brings the compression thread back to this handler's thread. Message 1 shows the loading
	 * dialog, and 4 or 5 start upload.
	 */
	Handler compressBitMapHandler = new Handler() {

		public void handleMessage(android.os.Message mgs) {
			switch (mgs.what) {
			case 1:
				showLoadDialog();
				break;
			case 4:
				upload();
				break;
			case 5:
				upload();
				break;
			default:

				break;
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatches on requestCode. PHOTOHRAPH and PHOTORESOULT fill the first empty slot with
		// tempFile, PHOTOZOOM starts a crop, 0 rebuilds every slot from the chooser and 1 removes
		// a previewed image.
		if (resultCode != NONE) {
			if (requestCode == PHOTOHRAPH) {
				if (Activity.RESULT_OK == resultCode) {
					// Only the first placeholder is filled. If all three slots are full, neither
					// dataList nor mSelectedImage changes.
					for (int i = 0; i < dataList.size(); i++) {
						if (dataList.get(i)
						        .equals("camera_default")) {
							dataList.set(i, tempFile.getPath());
							mSelectedImage.add(tempFile.getPath());
							break;
						}
					}
					gridImageAdapter.notifyDataSetChanged();
				}

			}

			if (requestCode == PHOTOZOOM) {
				startPhotoZoom(data.getData());
			}

			// Needs a non-null data with extras, yet the path it stores still comes from tempFile,
			// not from data.
			if (requestCode == PHOTORESOULT && data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					for (int i = 0; i < dataList.size(); i++) {
						if (dataList.get(i)
						        .equals("camera_default")) {
							dataList.set(i, tempFile.getPath());
							break;
						}
					}
					gridImageAdapter.notifyDataSetChanged();
				}
			}

			if (requestCode == 0) {
				if (resultCode == Activity.RESULT_OK) {
					// Slots are rebuilt from scratch. For example, two returned paths give [p1,
					// p2, camera_default].
					mSelectedImage = (ArrayList<String>) data.getExtras()
					        .getSerializable(
					                "selectedImage");
					dataList.clear();
					dataList.add("camera_default");
					dataList.add("camera_default");
					dataList.add("camera_default");
					for (int i = 0; i < mSelectedImage.size(); i++) {
						dataList.set(i, mSelectedImage.get(i));
					}
					gridImageAdapter.notifyDataSetChanged();
				}
			}
			if (requestCode == 1) {
				if (resultCode == Activity.RESULT_OK) {
					// Removing at index shifts later images left, and the appended placeholder
					// keeps three slots. For example, removing 0 from [p1, p2, camera_default]
					// gives [p2, camera_default, camera_default].
					int index = data.getExtras().getInt("index");
					if (dataList != null) {
						dataList.remove(index);
						mSelectedImage.remove(index);
						dataList.add("camera_default");
						gridImageAdapter.notifyDataSetChanged();
					}
				}
			}
		}

	}

	 /**
     * 进取相册裁剪图片
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // Asks a crop activity for a square crop at 250 by 250 with return-data off, and its
        // result arrives as PHOTORESOULT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, PHOTORESOULT);
    }


	/*
	 * 圖庫選擇圖片
	 */
	protected String getRealFilePath() {
		// Returns the DATA path of the most recently modified external image, because the sort is
		// descending by DATE_MODIFIED. With no rows it returns an empty string.
		String data = "";
		ContentResolver contentResolver = getActivity()
		        .getContentResolver();
		Cursor cursor = contentResolver
		        .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
		                null, null, null,
		                MediaStore.Images.Media.DATE_MODIFIED + " desc");
		if (cursor.moveToNext()) {
			data = cursor
			        .getString(cursor
			                .getColumnIndex(MediaStore.Images.Media.DATA));
		}
		return data;
	}

	/**
	 * Keeps only the entries that do not contain "default", so placeholders are dropped and only
	 * real image paths remain.
	 */
	private ArrayList<String> getIntentArrayList(ArrayList<String> dataList) {
		ArrayList<String> tDataList = new ArrayList<String>();
		for (String s : dataList) {
			if (!s.contains("default")) {
				tDataList.add(s);
			}
		}

		return tDataList;
	}


	/**
	 * 存储图片的所有路径
	 */
	private HashSet<String> mDirPaths = new HashSet<String>();
	/**
	 * 存储文件夹中的图片数量
	 */
	private int mPicsSize;
	/**
	 * 最多的照片的存放路径
	 */
	private File mImgDir;
	/**
	 * 获取拍照路径的进度条
	 */
	private ProgressDialog mProgressDialog;

	/**
	 * Runs when the scan posts 272. It uses the folder with the most images, or DCIM/Camera on
	 * external storage when no folder was found, and adds a trailing slash either way.
	 */
	private Handler mPicHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message mgs) {
			dismissLoadDialog();
			takePhotoRootUrl = (mImgDir == null ? android.os.Environment
			        .getExternalStorageDirectory() + "/DCIM/Camera/"
			        : mImgDir.getAbsolutePath() + "/");
		};
	};

	/**
	 * Without mounted external storage this returns at once. No dialog is shown then,
	 * takePhotoRootUrl stays empty and the camera choice only shows a toast.
	 */
	private void getImages() {
		if (!android.os.Environment.getExternalStorageState().equals(
		        android.os.Environment.MEDIA_MOUNTED)) {
			return;
		}
		// 显示进度条
		showLoadDialog();

		new Thread(new Runnable() {
			@Override
			public void run() {
				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver mContentResolver = getActivity()
				        .getContentResolver();
				// 只查询jpg和png的图片
				Cursor mCursor = mContentResolver.query(mImageUri, null,
				        MediaStore.Images.Media.MIME_TYPE
				        + "=? or "
				        + MediaStore.Images.Media.MIME_TYPE
				        + "=?", new String[] { "image/jpeg", "image/png" },
				        MediaStore.Images.Media.DATE_MODIFIED);
				LogcatUtil.i(mCursor.getCount()+"");
				while (mCursor.moveToNext()) {
					// 获取图片的路径
					String path = mCursor.getString(mCursor
					.getColumnIndex(MediaStore.Images.Media.DATA));

					// 获取该图片的父路径名
					File parentFile = new File(path).getParentFile();
					// A path with no parent directory cannot name a folder, so it is skipped.
					if (parentFile == null) {
						continue;
					}
					String dirPath = parentFile.getAbsolutePath();


					// 利用一个HashSet防止多次扫描同一个文件夹
					if (mDirPaths.contains(dirPath)) {
						// Each folder is counted once, however many of its images the cursor
						// returns.
						continue;
					} else {
						mDirPaths.add(dirPath);
					}

					// 获取该目录下的所有图片
					int picSize = 0;
					try {
						// Counts the names ending in .jpg, .png or .jpeg. If list returns null,
						// the length access throws and the empty catch leaves the count at 0.
						picSize = parentFile.list(new FilenameFilter() {
							@Override
							public boolean accept(File dir, String filename) {
								if (filename.endsWith(".jpg")
										|| filename.endsWith(".png")
										|| filename.endsWith(".jpeg"))
									return true;
								return false;
							}
						}).length;
					} catch (Exception e) {
					}


					// The strict comparison keeps the first folder on ties. For example, counts 5,
					// 8 and 8 select the second folder.
					if (picSize > mPicsSize) {
						mPicsSize = picSize;
						mImgDir = parentFile;
					}
				}
				mCursor.close();

				// 扫描完成，辅助的HashSet也就可以释放内存了
				mDirPaths = null;
				// 通知Handler扫描图片完成
				mPicHandler.sendEmptyMessage(272);
			}
		}).start();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();

		// Nulls the injected view fields through the generated injector's reset.
		ButterKnife.reset(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Both analytics services use one string resource as the page name, and onPause ends the
		// same page.
		MobclickAgent.onPageStart(getResources().getString(R.string.class_commit_inquery_sheet));
		StatService.onPageStart(getActivity(), getResources().getString(R.string.class_commit_inquery_sheet));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.class_commit_inquery_sheet));
		StatService.onPageEnd(getActivity(), getResources().getString(R.string.class_commit_inquery_sheet));
	}
}
