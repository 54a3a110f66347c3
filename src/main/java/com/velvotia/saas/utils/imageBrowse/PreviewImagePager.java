/*
 * Shows a set of image URLs from the intent extras as swipeable full-screen pages, with a
 * "position/count" counter in the header. Each page gets its bitmap from the shared
 * ImageLoader2PhotoView memory cache, or else from a file in a PhotoImageBrowse folder on external
 * storage named after the URL's last path segment. If that file is missing, a background thread
 * downloads it. When the download finishes, the thread caches the bitmap and, on the UI thread,
 * puts it into the page tagged with that URL. Analytics page start and end calls are paired in
 * onResume and onPause.
 */
package com.velvotia.saas.utils.imageBrowse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.ImageLoader2PhotoView;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.ScreenTool;
import com.velvotia.saas.utils.ScreenTool.Screen;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class PreviewImagePager extends Activity  implements OnPageChangeListener,OnClickListener
{
	private ViewPager mViewPager;
	/**
	 * Page count reported by the adapter, taken from the "count" extra. instantiateItem indexes
	 * mImageUrlList by page position, so the array needs at least this many entries.
	 */
	private int mCount;
	private TextView txtcountTextView;
	private int index;
	private String path;
	private URL url;
	private boolean needDel = true;
	private RelativeLayout mRelativeLayout;

	private ImageLoader2PhotoView imageLoader;
	
	private String[] mImageUrlList;
	
	private static String TAG = "PreviewImagePager";
	
	private int screenWidth;
	private int screenHeight;
	private Screen screen;
	/**
	 * Holds the PhotoViewFrame of the page built most recently; each instantiateItem call
	 * overwrites it.
	 */
	private PhotoViewFrame view;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_previewimage_pager);
		initView();
		
	}
		
	/**
	 * Reads every extra before building the pager, because the adapter needs mCount and
	 * mImageUrlList and the scaling needs the screen size. A malformed "path" is only logged,
	 * leaving url null.
	 */
	private void initView()
	{
		Bundle bundle = getIntent().getExtras();
		path = bundle.getString("path");
		try
		{
			url = new URL(path);
		} catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		index = bundle.getInt("index");
		mCount = bundle.getInt("count");
		mImageUrlList = bundle.getStringArray("urlarray");
		needDel = bundle.getBoolean("needDel", true);
		
		LogcatUtil.i("path = " + path + " index = " + index + " needDel = " + needDel + " count=" + mCount + " urlarray=" + mImageUrlList);
		
		screen = ScreenTool.getScreenPix(PreviewImagePager.this);
		
		screenWidth = screen.widthPixels;
		screenHeight = screen.heightPixels;
		
		mViewPager = (ViewPager) findViewById(R.id.pager);
		ImagePagerAdapter adapter = new ImagePagerAdapter();
		mViewPager.setAdapter(adapter);
		// Opens on the requested page; the counter below is set by hand because selecting the
		// first page reports no change.
		mViewPager.setCurrentItem(index);
		mViewPager.setOnPageChangeListener(this);
		mViewPager.setEnabled(true);
		
		txtcountTextView = (TextView) findViewById(R.id.txtcount);
		txtcountTextView.setText((index + 1) + "/" + mCount);
		// setOnPageChangeListener keeps a single listener, so this one replaces the activity set
		// just above; both write the same 1-based counter text.
		mViewPager.setOnPageChangeListener(new OnPageChangeListener()
		{

			@Override
			public void onPageSelected(int position)
			{
				txtcountTextView.setText(String.valueOf(position+1) + "/" + String.valueOf(mCount));
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){}
			
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
		
		// 按下页面上的返回按钮结束此Activity
		LinearLayout headerback = (LinearLayout) findViewById(R.id.header_back);
		headerback.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				PreviewImagePager.this.finish();
			}
		});
		//load imageload>bitmap cache
		ImageLoader2PhotoView.getInstance();
		// Shared cache that getBitmapByUrl reads first and that loadImage and downloadImage both
		// fill.
		imageLoader = ImageLoader2PhotoView.getInstance();
		
	}
	
	boolean isClickOnce = true;
	
	/**
	 * isClickOnce true means the header is showing; each call flips visibility and the flag
	 * together.
	 */
	private void TransHeader(){
		mRelativeLayout = (RelativeLayout) findViewById(R.id.header_view);
		if(isClickOnce){
			mRelativeLayout.setVisibility(View.GONE);
			isClickOnce = false;
		}else{
			mRelativeLayout.setVisibility(View.VISIBLE);
			isClickOnce = true;
		}
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{	
	}
	
	@Override
	public void onPageSelected(int position)
	{
		txtcountTextView.setText((position + 1) + "/" + mCount);
		
	}
	
	@Override
	public void onPageScrollStateChanged(int state)
	{
	}
	
	@Override
	public void onClick(View v)
	{
	}
	
	class ImagePagerAdapter extends PagerAdapter
	{
		private LayoutInflater inflater = LayoutInflater.from(PreviewImagePager.this);
		
		@Override
		public int getCount()
		{
			return mCount;
		}
		
		@Override
		public View instantiateItem(ViewGroup container, int position)
		{
			// Inflated without a parent; the pager attaches it below and uses the returned view as
			// the page key.
			View mView = inflater.inflate(R.layout.preview_imageshow_item, null);
			
			view = (PhotoViewFrame) mView.findViewById(R.id.image_photo);
			view.enable();
			// The page is tagged with its URL, so a download that ends later can show its image here.
			view.setTag(mImageUrlList[position]);
            // The height is reduced by 200 pixels before fitting, so the image fits in the screen
            // height minus that margin.
            view.setImageBitmap(zoomBitmap(getBitmapByUrl(mImageUrlList[position]),screenWidth, screenHeight-200));
            view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
			container.addView(mView);
			return mView;
			
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			
			container.removeView((View) object);
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			// The key from instantiateItem is the page view itself, so identity comparison is
			// enough.
			return view == object;
		}
		
	}
	
	/**
	 * Memory cache first, keyed by the full URL; on a miss, loadImage reads the disk copy and may
	 * return the default drawable.
	 */
	private Bitmap getBitmapByUrl(String imageUrl){
		
		Bitmap imageBitmap = null ;
		
		imageBitmap = imageLoader.getBitmapFromMemoryCache(imageUrl);
		
		
		if(imageBitmap == null){
			//local
			imageBitmap = loadImage(imageUrl);
		}

		return imageBitmap;
	}
	
	
	/**
	 * 缩放图片
	 * 
	 * @param bit
	 *            原图
	 * @param w
	 *            目标宽度
	 * @param h
	 *            目标高度
	 * @return 缩放后的图片
	 */
	public Bitmap zoomBitmap(Bitmap bit, int w, int h)
	{
		// bit must be non-null, since its size is read directly.
		int width = bit.getWidth();
		int height = bit.getHeight();
		// 设置想要的大小
		int newWidth = w;
		int newHeight = h;
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		// The tighter of the two factors is used, so the image fits both target sides. Both axes
		// use the same factor, so the aspect ratio is kept. For a 1080x1720 target and a 540x960
		// image, height wins: 1720/960 ≈ 1.79, giving about 967x1720.
		float scale = Math.min(scaleWidth, scaleHeight);
		matrix.postScale(scale, scale);
		// 得到新的图片
		return Bitmap.createBitmap(bit, 0, 0, width, height, matrix, true);
	}
	
	private Bitmap loadImage(final String imageUrl)
	{
		File imageFile = new File(getImagePath(imageUrl));
		// The download runs on its own thread while decoding carries on at once against the same
		// path. The first showing of a new URL therefore usually gets the default image, until
		// downloadImage shows the downloaded bitmap in the page tagged with that URL.
		if (!imageFile.exists())
		{
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					downloadImage(imageUrl);
				}
			}).start();
		}
		Bitmap bitmap = null;
		if (imageUrl != null)
		{
			// Decoding is sampled against the screen width. Only a real decode is cached; the
			// default drawable is not, so a later call tries the disk again.
			bitmap = ImageLoader2PhotoView.decodeSampledBitmapFromResource(imageFile.getPath(), screenWidth);
			if (bitmap != null)
			{
				imageLoader.addBitmapToMemoryCache(imageUrl, bitmap);
			}else{
				
				bitmap = convertResToBm(R.drawable.common_async_image_default);
			}
		}
		return bitmap;
	}
	
	/**
	 * Runs on a worker thread started by loadImage.
	 */
	private void downloadImage(final String imageUrl)
	{
		HttpURLConnection con = null;
		File imageFile = null;
		File partFile = null;
		BufferedOutputStream output = null;
		BufferedInputStream input = null;
		try
		{
			// Storage state is only logged; the download proceeds either way.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			{
				LogcatUtil.i("monted sdcard");
				
			}else
			{
				LogcatUtil.i("has no sdcard");
			}
			
			URL url = new URL(imageUrl);
			con = (HttpURLConnection) url.openConnection();
			// Five-second connect and fifteen-second read timeouts; a timeout ends up in the catch
			// below and is only printed.
			con.setConnectTimeout(5 * 1000);
			con.setReadTimeout(15 * 1000);
			con.setDoInput(true);
			input = new BufferedInputStream(con.getInputStream());
			imageFile = new File(getImagePath(imageUrl));
			// Each thread writes its own part file, which becomes the image only once the whole body was read.
			partFile = new File(imageFile.getPath() + "." + Thread.currentThread().getId() + ".part");
			output = new BufferedOutputStream(new FileOutputStream(partFile));
			// Copies in 1 KB chunks until read returns -1 at end of stream.
			byte[] b = new byte[1024];
			int length;
			while ((length = input.read(b)) != -1)
			{
				output.write(b, 0, length);
				output.flush();
			}
			output.close();
			// The image path is only filled by this rename, so loadImage never sees a half-written
			// file under the real name.
			partFile.renameTo(imageFile);
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			try
			{
				if (input != null)
				{
					input.close();
				}
				if (output != null)
				{
					output.close();
				}
				if (con != null)
				{
					con.disconnect();
				}
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			// A failed download leaves no part file behind; after the rename there is none to delete.
			if (partFile != null)
			{
				partFile.delete();
			}
		}
		
		if (imageFile != null)
		{
			// Decoding and caching stay on the worker thread; only the view update is posted to
			// the UI thread, since views may be touched only there.
			final Bitmap bitmap = ImageLoader2PhotoView.decodeSampledBitmapFromResource(imageFile.getPath(), screenWidth);
			if (bitmap != null)
			{
				imageLoader.addBitmapToMemoryCache(imageUrl, bitmap);
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						// Matches the URL tag set in instantiateItem. If that page has been
						// destroyed, the lookup gives null and the bitmap stays only in the cache
						// for the next visit.
						PhotoViewFrame page = (PhotoViewFrame) mViewPager.findViewWithTag(imageUrl);
						if (page != null)
						{
							page.setImageBitmap(zoomBitmap(bitmap, screenWidth, screenHeight-200));
						}
					}
				});
			}
		}
	}
	
	/**
	 * 获取图片的地址
	 * 
	 * @param imageUrl
	 *            图片的URL地址
	 * @return 用于存储该图片的路径
	 */
	private static String getImagePath(String imageUrl)
	{
		// The file name is the text after the last slash; "a/b/c.jpg" becomes "c.jpg". A URL with
		// no slash uses the whole string, since lastIndexOf gives -1. Two URLs ending in the same
		// name share one file.
		int lastSlashIndex = imageUrl.lastIndexOf("/");
		String imageName = imageUrl.substring(lastSlashIndex + 1);
		String imageDir = Environment.getExternalStorageDirectory().getPath() + "/PhotoImageBrowse/";
		File file = new File(imageDir);
		if (!file.exists())
		{
			// Creates the folder on first use, so both the part file and the final file can be
			// written.
			file.mkdirs();
		}
		String imagePath = imageDir + imageName;
		LogcatUtil.i("debug-->path"+imagePath);
		return imagePath;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Paired with the page-end calls in onPause, under the same page name and string resource.
		MobclickAgent.onPageStart("上传图片--预览");
		MobclickAgent.onResume(this);
		StatService.onPageStart(this,getResources().getString(R.string.class_post_pic_preview));
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("上传图片--预览");
		MobclickAgent.onPause(this);
		StatService.onPageEnd(this,getResources().getString(R.string.class_post_pic_preview));
	}
	
	/**
	 * 转换一个drawable的id为一个bitmap对象
	 * 
	 * @param id
	 *            资源ID
	 * @return
	 */
	private Bitmap convertResToBm(int id)
	{
		Options option = new Options();
		// A sample size of 2 halves each side of the default drawable, giving a quarter of its
		// pixels.
		option.inSampleSize = 2;
		option.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(getResources(), id, option);
	}
}
