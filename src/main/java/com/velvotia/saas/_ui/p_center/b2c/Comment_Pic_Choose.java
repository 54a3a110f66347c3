/*
 * Lets the user pick photos for a comment from the device's external JPEG and PNG images and
 * returns the choice to the caller. onCreate reads the paths already chosen ("selectedImage") and
 * the comment text ("comment") from the launching intent. getImages then queries MediaStore on a
 * background thread to fill mImgs and posts to mHandler, which closes the progress dialog and
 * builds the grid in data2View on the main thread. The confirm button hands the selection and
 * comment back through setResult, while back finishes without setting a result. onResume and
 * onPause report page start and end to two analytics SDKs.
 */
package com.velvotia.saas._ui.p_center.b2c;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.b2c.adapter.Comment_Pic_Choose_Adapter;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.utils.LogcatUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 评论选择图片
 */
public class Comment_Pic_Choose  extends RootbaseFragmentActivity implements View.OnClickListener{
	
	private List<String> mImgs;
	private GridView mGirdView;
	private Comment_Pic_Choose_Adapter mAdapter;
	private ProgressDialog mProgressDialog;
	/**
	 * Paths chosen before this screen opened. They are handed to the adapter, and returned as they
	 * are if no adapter was built.
	 */
	private List<String> selectedImage = new ArrayList<String>();
	Intent intent;
	String commentStr;
	/**
	 * Created during construction on the main thread, so handleMessage runs there. It ignores
	 * msg.what and treats any message as the end of the scan.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			mProgressDialog.dismiss();
			data2View();
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b2b_enquiry_input_pic_choose);
		
		setHeaderName("选择照片", this, true);

		mImgs = new ArrayList<String>();
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		selectedImage.clear();
		selectedImage.addAll((Collection<? extends String>) getIntent().getSerializableExtra("selectedImage"));
		intent=getIntent();
		commentStr=intent.getStringExtra("comment");
		initView();
		getImages();
		
	}

	private void initView()
	{
		mGirdView = (GridView) findViewById(R.id.id_gridView);
		findViewById(R.id.confirmBtn).setOnClickListener(this);
		
	}

	
	private void getImages()
	{
		// Without mounted external storage this returns after a toast and before any dialog
		// exists. No adapter is then created, and confirm returns the received selection.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
		{
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}

		mProgressDialog = ProgressDialog.show(this, null, "正在加载...");

		new Thread(new Runnable()
		{
			
			@Override
			public void run()
			{

				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

				ContentResolver mContentResolver = Comment_Pic_Choose.this
						.getContentResolver();

				// Only JPEG and PNG rows match, ordered by modification time with the oldest
				// first, so the newest image is last in mImgs.
				Cursor mCursor = mContentResolver.query(mImageUri, null,
						MediaStore.Images.Media.MIME_TYPE + "=? or "
								+ MediaStore.Images.Media.MIME_TYPE + "=?",
						new String[] { "image/jpeg", "image/png" },
						MediaStore.Images.Media.DATE_MODIFIED + " ASC");
				LogcatUtil.i("" + mCursor.getCount());
				while (mCursor.moveToNext())
				{
					// 获取图片的路径
					String path = mCursor.getString(mCursor
							.getColumnIndex(MediaStore.Images.Media.DATA));

					// mImgs is filled on the worker thread; data2View reads it only after the
					// handler message arrives.
					mImgs.add(path);

				}

				mCursor.close();

				// 通知Handler扫描图片完成
				mHandler.sendEmptyMessage(0x110);

			}
		}).start();

	}
	
	private void data2View()
	{

		mAdapter = new Comment_Pic_Choose_Adapter(getApplicationContext(),
				mImgs, R.layout.b2b_enquiry_input_pic_choose_grid_item,
				selectedImage);
		mGirdView.setAdapter(mAdapter);
		// Scrolls to the final cell, which holds the most recently modified image because the
		// query sorts in ascending order.
		mGirdView.setSelection(mGirdView.getCount()-1);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;
		
		// Returns the adapter's selection, or the received list when no grid was loaded, under
		// "selectedImage". The comment text received as
		// "comment" is echoed back under "commentStr".
		case R.id.confirmBtn:
			Intent currentIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("selectedImage",
					(Serializable) (mAdapter != null ? mAdapter.getSelectedImage() : selectedImage));
			bundle.putString("commentStr", commentStr);
			currentIntent.putExtras(bundle);
			setResult(RESULT_OK, currentIntent);
			finish();
			break;

		
		
		}
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Each page-start call is paired with a page-end call in onPause that uses the same name
		// or resource string.
		MobclickAgent.onPageStart("评论图片"); // 统计页面
		MobclickAgent.onResume(this);
		StatService.onPageStart(this, this.getResources().getString(R.string.class_pic_eva)); 
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("评论图片"); 
		MobclickAgent.onPause(this);
		StatService.onPageEnd(this, this.getResources().getString(R.string.class_pic_eva)); 
	}
	
	
	
}
