/*
 * Shows a member's user name, a second name and three images whose paths arrive as intent extras
 * and are prefixed with ApplicationGlobal.imgUrl. Picasso loads each image into its ImageView
 * through a transformation that shrinks bitmaps wider than the screen. The three full URLs are
 * kept in datas in the order positive, opposite, license. Tapping an image opens
 * SpaceImageDetailActivity with that list, the tapped index and the image's on-screen bounds.
 * onCreate also configures the shared Universal Image Loader singleton with memory and disk
 * caches.
 */
package com.velvotia.saas._ui.p_center;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.utils.image.SpaceImageDetailActivity;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCacheAware;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShowAddVActivity extends RootbaseFragmentActivity {


	@InjectView(R.id.tv_username)
	TextView tv_username;
	@InjectView(R.id.tv_name)
	TextView tv_name;
	@InjectView(R.id.im_positive)
	ImageView im_positive;
	@InjectView(R.id.im_opposite)
	ImageView im_opposite;
	@InjectView(R.id.im_license)
	ImageView im_license;
	public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().toString();
	/**
	 * This folder under external storage is used as the disk cache directory in initImageLoader.
	 */
	public static final String IMAGES_FOLDER = SDCARD_PATH + File.separator + "demo" + File.separator + "images" + File.separator;
	/**
	 * Index 0, 1 and 2 hold the URLs of im_positive, im_opposite and im_license, matching the
	 * position extra sent by onClick.
	 */
	private List<String> datas;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addvinfo);
		// Injection has to come before init, because init writes to tv_username and the image
		// views, which are null until then.
		ButterKnife.inject(this);
		intToolbar();
		init();
		initImageLoader(this);

	}

	/**
	 * getExtras() must not be null, since each lookup dereferences it. A missing key yields "", so
	 * the URL becomes imgUrl alone; for example url1 = "a.jpg" gives imgUrl + "a.jpg".
	 */
	private void init() {
		Intent intent = getIntent();
		String username = intent.getExtras().getString("username", "");
		String name = intent.getExtras().getString("name", "");
		String url1 = ApplicationGlobal.imgUrl + intent.getExtras().getString("url1", "");
		String url2 = ApplicationGlobal.imgUrl + intent.getExtras().getString("url2", "");
		String url3 = ApplicationGlobal.imgUrl + intent.getExtras().getString("url3", "");
		Uri uri = Uri.parse(url1);
		// fit() sizes the request to the view, the transformation then caps the width, and
		// R.drawable.erorr is shown if the load fails.
		Picasso.with(this).load(uri).fit().transform(transformation).error(R.drawable.erorr).into(im_positive);

		Uri uri1 = Uri.parse(url2);
		Picasso.with(this).load(uri1).fit().transform(transformation).error(R.drawable.erorr).into(im_opposite);
		Uri uri3 = Uri.parse(url3);
		Picasso.with(this).load(uri3).fit().transform(transformation).error(R.drawable.erorr).into(im_license);
		// Both labels are a fixed prefix followed by the extra, which is empty when the extra is
		// absent.
		tv_username.setText("用户名：" + username);
		tv_name.setText("推荐人：" + name);

		// The list is built as an ArrayList, so the cast in onClick holds, and it is filled in the
		// same order as the position values 0 to 2.
		datas = new ArrayList<String>();
		datas.add(url1);
		datas.add(url2);
		datas.add(url3);

	}

	/**
	 * The toolbar's navigation icon closes the activity.
	 */
	private void intToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.back);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * The three branches differ only in the index and in which view supplies the bounds.
	 * getLocationOnScreen fills the array with x then y. overridePendingTransition(0, 0)
	 * suppresses the default window animation for the new activity.
	 */
	@OnClick({R.id.im_positive, R.id.im_opposite, R.id.im_license}) public void onClick(View view) {
		Intent intent;
		int[] screenLocation;
		switch (view.getId()) {
		case R.id.im_positive:
			intent = new Intent(ShowAddVActivity.this, SpaceImageDetailActivity.class);
			intent.putExtra("images", (ArrayList<String>) datas);
			intent.putExtra("position", 0);
			screenLocation = new int[2];
			im_positive.getLocationOnScreen(screenLocation);
			intent.putExtra("locationX", screenLocation[0]);
			intent.putExtra("locationY", screenLocation[1]);
			intent.putExtra("width", im_positive.getWidth());
			intent.putExtra("height", im_positive.getHeight());
			startActivity(intent);
			overridePendingTransition(0, 0);
			break;
		case R.id.im_opposite:
			intent = new Intent(ShowAddVActivity.this, SpaceImageDetailActivity.class);
			intent.putExtra("images", (ArrayList<String>) datas);
			intent.putExtra("position", 1);
			screenLocation = new int[2];
			im_opposite.getLocationOnScreen(screenLocation);
			intent.putExtra("locationX", screenLocation[0]);
			intent.putExtra("locationY", screenLocation[1]);
			intent.putExtra("width", im_opposite.getWidth());
			intent.putExtra("height", im_opposite.getHeight());
			startActivity(intent);
			overridePendingTransition(0, 0);
			break;
		case R.id.im_license:
			intent = new Intent(ShowAddVActivity.this, SpaceImageDetailActivity.class);
			intent.putExtra("images", (ArrayList<String>) datas);
			intent.putExtra("position", 2);
			screenLocation = new int[2];
			im_license.getLocationOnScreen(screenLocation);
			intent.putExtra("locationX", screenLocation[0]);
			intent.putExtra("locationY", screenLocation[1]);
			intent.putExtra("width", im_license.getWidth());
			intent.putExtra("height", im_license.getHeight());
			startActivity(intent);
			overridePendingTransition(0, 0);
			break;
		}
	}

	/**
	 * Scales down images wider than the screen to the screen width while keeping the aspect ratio.
	 * With a 1080 px screen, a 2160×1440 source gives ratio 0.667 and a 1080×720 result, while an
	 * 800 px wide source is returned unchanged.
	 */
	Transformation transformation = new Transformation() {
		@Override
		public Bitmap transform(Bitmap source) {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int targetWidth = dm.widthPixels;
			// A zero width would make the aspect ratio divide by zero.
			if (source.getWidth() == 0) {
				return source;
			}

			//如果图片小于设置的宽度，则返回原图
			if (source.getWidth() < targetWidth) {
				return source;
			} else {
				//如果图片大小大于等于设置的宽度，则按照设置的宽度比例来缩放
				double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
				int targetHeight = (int) (targetWidth * aspectRatio);
				// A very wide, thin source can round to zero height, for example 2000×1 at 1080 px
				// gives 0.54, which truncates to 0; the source is then kept because a zero-size
				// bitmap cannot be created.
				if (targetHeight != 0 && targetWidth != 0) {
					Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
					// Picasso expects the source to be recycled whenever a new bitmap is returned,
					// and must not have it recycled when the same one comes back.
					if (result != source) {
						// Same bitmap is returned if sizes are the same
						source.recycle();
					}
					return result;
				} else {
					return source;
				}
			}
		}

		// Picasso folds this key into its cache key; it is a fixed string and does not include the
		// screen width used.
		@Override
		public String key() {
			return "transformation" + " desiredWidth";
		}
	};

	/**
	 * Static and overwritten each time initImageLoader runs; it becomes the loader's default
	 * display options.
	 */
	public static DisplayImageOptions mNormalImageOptions;

	private void initImageLoader(Context context) {
		// A fifth of the maximum heap, for example about 25.6 MB when the heap limit is 128 MB.
		final int MEMORY_CACHE_SIZE = (int) (Runtime.getRuntime().maxMemory() / 5);
		MemoryCacheAware<String, Bitmap> memoryCache = null;
		// API level 9 and above uses LruMemoryCache; older levels use LRULimitedMemoryCache with
		// the same size.
		if (Build.VERSION.SDK_INT >= 9)
			memoryCache = new LruMemoryCache(MEMORY_CACHE_SIZE);
		else
			memoryCache = new LRULimitedMemoryCache(MEMORY_CACHE_SIZE);

		// RGB_565 decodes at two bytes per pixel and drops alpha; resetViewBeforeLoading clears
		// the target view before each load.
		mNormalImageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
		                                                       .cacheInMemory(true)    // 设置下载的图片是否缓存在内存中
		                                                       .cacheOnDisc(true)      // 设置下载的图片是否缓存在SD卡中
		                                                       .resetViewBeforeLoading(true)
		                                                       .build();

		// Caches only one size per image in memory, serves the newest queued request first (LIFO),
		// and runs three loader threads at a priority two below normal.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(mNormalImageOptions)
		                                                                               .denyCacheImageMultipleSizesInMemory()
		                                                                               .discCache(new UnlimitedDiscCache(new File(IMAGES_FOLDER))) // 自定义缓存路径
		                                                                               .memoryCache(memoryCache).tasksProcessingOrder(QueueProcessingType.LIFO).threadPriority(Thread.NORM_PRIORITY - 2).threadPoolSize(3).build();

		// This configures the process-wide ImageLoader instance, not only this activity.
		ImageLoader.getInstance().init(config);
	}

}
