/*
 * Shows every image path from the external media store, newest first, in a grid. A background
 * thread fills mImgs and then messages mHandler, which closes the loading dialog and builds the
 * grid on the main thread. selectedImage is a copy of the incoming extra. It is passed to
 * MyAdapter as the same object and is returned by the confirm button.
 */
package com.velvotia.saas._ui.home.b2b;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.adapter.MyAdapter;
import com.velvotia.saas.base.RootbaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 询价图片选择：从相册中最多选 3 张，带 selectedImage 返回（RESULT_OK）
 */
public class B2B_Enquiry_Input_Pic_Choose extends RootbaseFragmentActivity implements View.OnClickListener {
	private final List<String> mImgs = new ArrayList<String>();
	private ArrayList<String> selectedImage;
	/**
	 * Created together with the activity, so its messages run on the main thread.
	 */
	private final Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			dismissLoadDialog();
			GridView grid = (GridView) findViewById(R.id.id_gridView);
			grid.setAdapter(new MyAdapter(B2B_Enquiry_Input_Pic_Choose.this, mImgs, R.layout.b2b_enquiry_input_pic_choose_grid_item, selectedImage));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b2b_enquiry_input_pic_choose);
		setHeaderName("选择照片", this, true);
		List<String> in = (List<String>) getIntent().getSerializableExtra("selectedImage");
		selectedImage = in == null ? new ArrayList<String>() : new ArrayList<String>(in);
		findViewById(R.id.confirmBtn).setOnClickListener(this);
		showLoadDialog();
		new Thread() {
			public void run() {
				Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA},
						null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
				if (c != null) {
					while (c.moveToNext()) mImgs.add(c.getString(0));
					c.close();
				}
				mHandler.sendEmptyMessage(0x110);
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.confirmBtn) {
			setResult(RESULT_OK, new Intent().putExtra("selectedImage", selectedImage));
		}
		// Any other click, such as header back, closes without setResult, so the caller gets a
		// canceled result.
		finish();
	}
}
