/*
 * Shows one picture full screen with pinch zoom, and can offer a delete button that hands the
 * picture's list index back to the caller. onCreate reads path, index and needDel from the intent
 * extras. A worker thread then either downloads the picture, when the path parses as a URL, or
 * signals the handler to read a local file. The handler sets the bitmap on the ImageView and then
 * attaches PhotoViewAttacher, which onDestroy releases. Page views are reported to two analytics
 * services in onResume and onPause.
 */
package com.velvotia.saas.utils.imageBrowse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.utils.PicUtil;
import com.velvotia.saas.utils.ScreenTool;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 图片浏览
 * 
 */
public class ImageZoom extends RootbaseFragmentActivity implements
		android.view.View.OnClickListener {
	private ImageView mImageView;
	private int pictureImageViewWidth = 0;
	private int pictureImageViewHeight = 0;
	private PhotoViewAttacher mAttacher; // 图片放大缩小控件
	/**
	 * Holds a copy of the fit-and-center matrix that initialMatrix last applied.
	 */
	private Matrix initialMatrix = new Matrix();
	private Bitmap bitmap;
	private int bitmapWidth;
	private int bitmapHeight;
	private String path;
	private URL url;
	private int index;
	private boolean needDel = true;

	private int screenWidth;
	private int screenHeight;
	private ScreenTool.Screen screen;
	private Thread mThread;
	private LinearLayout mLinearLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_imagezoom);
		setHeaderName("照片浏览", this, true);

		Bundle bundle = getIntent().getExtras();
		path = bundle.getString("path");
		// A path that is not a valid URL leaves url null, and LoadBitmapFunc then treats it as a
		// local file path.
		try {
			url = new URL(path);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		index = bundle.getInt("index"); // 列表index
		needDel = bundle.getBoolean("needDel", true);

		Logger.e("path = " + path + " index = " + index + " needDel = "
				+ needDel);

		screen = ScreenTool.getScreenPix(this);
		screenWidth = screen.widthPixels;
		screenHeight = screen.heightPixels;

		mImageView = (ImageView) findViewById(R.id.iv_photo);
		mLinearLayout = (LinearLayout) findViewById(R.id.common_imagezoom_del);
		mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

		if (needDel) {
			mLinearLayout.setVisibility(View.VISIBLE);
		} else {
			mLinearLayout.setVisibility(View.GONE);
		}

		mLinearLayout.setOnClickListener(this);

		LoadBitmapFunc();
	}

	/**
	 * 加载图片（网络地址或本地路径）
	 */
	private void LoadBitmapFunc() {
		mThread = new Thread(new Runnable() {

			@Override
			public void run() {
				// instanceof is false for null, so the download runs only when the path parsed as
				// a URL. Both outcomes go through mHandler, so the views are touched on the
				// activity's thread and not on this worker.
				if (url instanceof URL) {
					LoadNetBitmap(url);
				} else {
					mHandler.sendEmptyMessage(2);
				}
			}
		});

		mThread.start();
	}

	/**
	 * 加载网络图片
	 * 
	 * @param urlpath
	 */
	private void LoadNetBitmap(URL urlpath) {
		// This runs on the worker thread, and the result reaches the handler as msg.obj with what
		// = 1.
		bitmap = PicUtil.getusericon(urlpath);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = bitmap;
		mHandler.sendMessage(msg);
	}

	/**
	 * 按比例缩放图片
	 * 
	 * @param bitmap
	 *            原图
	 * @param w
	 *            目标宽度
	 * @param h
	 *            目标高度
	 * @return 新的bitmap
	 */
	public Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		float scaleWidht = ((float) w / width);
		float scaleHeight = ((float) h / height);
		// The scale is the tighter fit of the two target sides. For w=1080 and h=1520, an
		// 800x760 image gets 1.35 and becomes 1080 wide.
		float scale = Math.min(scaleWidht, scaleHeight);

		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);
	}

	/**
	 * load bitmap
	 */
	private void LoadBitmap(String path) {
		try {

			// The decode is bounded by the screen size. A missing file is only logged and leaves
			// bitmap null, so the check below stops before any sizing.
			bitmap = BitmapTool.getBitmap(path, screenWidth, screenHeight);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (bitmap == null) {
			return;
		}
		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();
		mImageView.setImageBitmap(bitmap);
		adjustBitmap();
	}

	/**
	 * 调整图片大小
	 */
	private void adjustBitmap() {
		getImageViewSize();
		initialMatrix();
	}

	/**
	 * 获取图片控件的宽高
	 */
	public void getImageViewSize() {
		// Before layout both sizes read 0, so the screen size is used instead, with 180 pixels
		// taken off the height.
		pictureImageViewHeight = mImageView.getHeight();
		pictureImageViewWidth = mImageView.getWidth();

		if (pictureImageViewHeight == 0 || pictureImageViewWidth == 0) {
			pictureImageViewWidth = screenWidth;
			pictureImageViewHeight = screenHeight - 180;
		}

	}

	/**
	 * 调整图片矩阵
	 */
	private void initialMatrix() {
		// The view's own matrix is reset and rebuilt in place, then set back on the view.
		Matrix tempMatrix = mImageView.getImageMatrix();
		tempMatrix.reset();
		float temp = 0;
		float moveWidth = 0;
		float moveHeight = 0;
		int imageWidth = bitmapWidth;
		int imageHeight = bitmapHeight;
		// Landscape case. For an 800x600 image in a 1080x1600 view, nothing is scaled, moveWidth
		// is (1080-800)/2 = 140 and moveHeight is (1600-600)/2 = 500.
		if (imageWidth > imageHeight) {
			if (pictureImageViewWidth > imageWidth) {
				temp = 1;// 不进行缩放
				moveWidth = (pictureImageViewWidth - imageWidth) / 2;// 左右居中
			} else {
				temp = (float) pictureImageViewWidth / imageWidth; // 按比例缩放至图片宽和屏幕宽一致
				tempMatrix.postScale(temp, temp);// 加上缩放矩阵
			}

			float height = imageHeight * temp;
			moveHeight = (pictureImageViewHeight - height) / 2;// 上下居中
			tempMatrix.postTranslate(moveWidth, moveHeight);// 设置重力位置
		} else {
			// Portrait image that is shorter than the view: it is centered vertically and scaled
			// down only when it is wider than the view.
			if (pictureImageViewHeight > imageHeight) {
				if (pictureImageViewWidth > imageWidth) {
					temp = 1;
					moveWidth = (pictureImageViewWidth - imageWidth) / 2;// 左右居中
				} else {
					temp = (float) pictureImageViewWidth / imageWidth;
					tempMatrix.postScale(temp, temp);
				}

				moveHeight = ((float) pictureImageViewHeight - imageHeight) / 2;// 上下居中
			} else {
				// The image is first fitted to the view height. For 1000x2000 in 1080x1600 the
				// scale is 0.8, giving an 800 pixel width and moveWidth 140.
				temp = (float) pictureImageViewHeight / imageHeight;
				moveWidth = (pictureImageViewWidth - imageWidth * temp) / 2;
				// If fitting the height makes the image too wide, it is fitted to the width
				// instead. For 1500x1600 in 1080x1400, 0.875 gives a width of 1312.5, so the scale
				// becomes 0.72 and moveHeight (1400-1152)/2 = 124.
				if (imageWidth * temp - pictureImageViewWidth > 0) {
					temp = (float) pictureImageViewWidth / imageWidth;
					moveWidth = 0;
					moveHeight = (pictureImageViewHeight - imageHeight * temp) / 2;
				}

				tempMatrix.postScale(temp, temp);
			}
			tempMatrix.postTranslate(moveWidth, moveHeight);
		}
		mImageView.setImageMatrix(tempMatrix);
		initialMatrix.set(tempMatrix);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// mAttacher stays null if the activity is destroyed before the handler has run.
		if (mAttacher != null) {
			mAttacher.cleanup();
		}
	}

	/**
	 * Created with no looper, so it runs on the thread that built the activity. what = 1 carries a
	 * downloaded bitmap, and what = 2 asks for the local path to be decoded here.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			Bitmap mBitmap = (Bitmap) msg.obj;
			switch (msg.what) {
			case 1:
				bitmapWidth = mBitmap.getWidth();
				bitmapHeight = mBitmap.getHeight();
				// bitmapWidth and bitmapHeight keep the original size, while the view gets a copy
				// scaled to the screen width and to the height less 200 pixels.
				mImageView.setImageBitmap(zoomBitmap(mBitmap,
						screenWidth, screenHeight - 200));
				mAttacher = new PhotoViewAttacher(mImageView);
				mAttacher.setOnMatrixChangeListener(new MatrixChangeListener());
				mAttacher.setOnPhotoTapListener(new PhotoTapListener());
				break;
			case 2: // load local pic
				LoadBitmap(path);
				// LoadBitmap may have returned early without an image, and the attacher is still
				// created.
				mAttacher = new PhotoViewAttacher(mImageView);
				mAttacher.setOnMatrixChangeListener(new MatrixChangeListener());
				mAttacher.setOnPhotoTapListener(new PhotoTapListener());
				break;
			}
		}
	};

	private class MatrixChangeListener implements
			PhotoViewAttacher.OnMatrixChangedListener {
		@Override
		public void onMatrixChanged(RectF rect) {

		}
	}

	private class PhotoTapListener implements
			PhotoViewAttacher.OnPhotoTapListener {
		@Override
		public void onPhotoTap(View view, float x, float y) {
			float xPercentage = x * 100f;
			float yPercentage = y * 100f;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;
		case R.id.common_imagezoom_del:
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// Delete hands back the list index the viewer was opened with, under RESULT_OK, and
			// closes the viewer.
			bundle.putInt("index", index);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}

	}

	/********************************* UMeng *******************************/

	@Override
	protected void onResume() {
		super.onResume();
		// Each start here is paired with the matching end in onPause, under the same page name for
		// both services.
		MobclickAgent.onPageStart("上传图片查看");
		MobclickAgent.onResume(this);
		// 百度
		StatService.onPageStart(this, getResources().getString(
				R.string.class_post_pic_watch));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("上传图片查看");
		MobclickAgent.onPause(this);
		// 百度
		StatService.onPageEnd(this, getResources().getString(
				R.string.class_post_pic_watch));
	}
}
