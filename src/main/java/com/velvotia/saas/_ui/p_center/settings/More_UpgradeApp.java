/*
 * Shows the available version and its description, downloads the package on request and hands it
 * to the system installer. onCreate fills the texts from MMBApplication's appVersion, binds the
 * views with ButterKnife and deletes any .apk left in the cache folder. The upgrade button starts
 * a worker thread that streams the file into that folder and reports to mHandler by code: 4 swaps
 * the button for the progress area, 2 carries a percentage, 3 carries an error text and 1 marks
 * success. finishFile, set by the worker, is the file that message 1 and the install button open.
 */
package com.velvotia.saas._ui.p_center.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SDCard_Util;
import com.velvotia.saas.utils.TT;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 升级
 */
public class More_UpgradeApp extends RootbaseFragmentActivity implements
		View.OnClickListener {
	@InjectView(R.id.upgrade_description)
	TextView upgrade_description;
	@InjectView(R.id.upgrade_version)
	TextView upgrade_version;
	@InjectView(R.id.upgrade_btn)
	Button upgrade_btn;
	@InjectView(R.id.upgrade_install)
	Button upgrade_install;
	/**
	 * Shown by message 4 when the download starts and hidden by message 1 on success.
	 */
	@InjectView(R.id.upgrade_progress_framelayout)
	FrameLayout mProgressFrameLayout;
	@InjectView(R.id.upgrade_progressbar)
	ProgressBar mProgressBar;
	@InjectView(R.id.upgrade_progress_text)
	TextView mProgressTextView;

	private FragmentHelper fh;

	// 下载成功后的文件
	private File finishFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_upgradeapp);
		setHeaderName("版本更新", this, true);
		// Must follow setContentView so the ids resolve, and must come before the views are used
		// below.
		ButterKnife.inject(this);

		upgrade_description.setText(Html.fromHtml(MMBApplication
				.getInstance().appVersion.getAppDescribe()));
		upgrade_version.setText(MMBApplication.getInstance().appVersion
				.getAppVersionNum());

		upgrade_btn.setOnClickListener(this);
		upgrade_install.setOnClickListener(this);

		fh = new FragmentHelper(this);
		// 删除已下载的APK
		removeApk();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			fh.pop(getSupportFragmentManager());
			finish();
			break;
		case R.id.upgrade_btn:
			upgrade();
			break;
		case R.id.upgrade_install:
			// Message 1 is what makes this button visible, and it is sent only after finishFile is
			// assigned.
			openFile(finishFile);
			break;
		default:
			break;
		}
	}

	private void upgrade() {
		new Thread() {
			public void run() {
				String urls = ApplicationGlobal._appUrl
						+ MMBApplication.getInstance().appVersion.getAppPath();
				// For a path "a/b/app.apk", tempFileType is ".apk", tempFileName is "app" and
				// tempUrl is "a/b/"; downLoadFile joins them again after encoding the name.
				String tempFileType = urls.substring(urls.lastIndexOf("."),
						urls.length());
				String tempFileName = urls.substring(urls.lastIndexOf("/") + 1,
						urls.lastIndexOf("."));
				String tempUrl = urls.substring(0, urls.lastIndexOf("/") + 1);

				// Both chineseToHexString and the error branch of downLoadFile create a Toast on
				// this thread, and a Toast needs a Looper.
				Looper.prepare();

				finishFile = downLoadFile(tempUrl, tempFileName, tempFileType);

				// A null result from an IO failure or too little space sends no message 1.
				if (finishFile != null) {
					Message msg = new Message();
					msg.what = 1;
					mHandler.sendMessage(msg);
				}
			};
		}.start();
	}

	/**
	 * Returns "" when external storage is not mounted, so callers build paths from the filesystem
	 * root, "/" plus CACHDIR.
	 */
	private String getSDPath() {

		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory(); // 获取SD根目录
		}
		if (sdDir != null) {
			return sdDir.toString();
		}
		return "";
	}

	protected File downLoadFile(String httpUrl, String fileNames,
			String fileType) {
		String fileName = chineseToHexString(fileNames) + fileType;

		File tmpFile = new File(getSDPath() + "/" + ApplicationGlobal.CACHDIR);
		if (!tmpFile.exists()) {
			tmpFile.mkdir();
		}

		final File file = new File(getSDPath() + "/" + ApplicationGlobal.CACHDIR
				+ "/" + fileName);

		try {
			LogcatUtil.e(httpUrl + fileName);

			URL url = new URL(httpUrl + fileName);
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				// getInputStream already opens the connection, so the later connect has no effect.
				conn = (HttpURLConnection) url
						.openConnection();
				is = conn.getInputStream();

				fos = new FileOutputStream(file);
				byte[] buf = new byte[256];
				conn.connect();

				int fileSize = conn.getContentLength(); // 根据响应获取文件大小

				// Checked before any bytes are written; on a shortage the error text goes out as
				// message 3 and null is returned.
				if (fileSize > SDCard_Util
						.getAvailableExternalMemorySize()) {
					Message msg = new Message();
					msg.what = 3;
					msg.obj = "SD卡空间不足";
					mHandler.sendMessage(msg);

					conn.disconnect();
					fos.close();
					is.close();
					return null;
				}

				mHandler.sendEmptyMessage(4);

				int downLoadSize = 0;// 已下载的字节数
				int lastProgress = 0;
				int numRead = 0;
				double count = 0;
				// 响应的状态码
				if (conn.getResponseCode() < 400) {
					// count stays 0, so the loop ends only when read returns 0 or -1.
					while (count <= 100 && is != null) {
						numRead = is.read(buf);
						if (numRead <= 0) {
							break;
						} else {
							fos.write(buf, 0, numRead);
							downLoadSize += numRead;
							// The 100L makes the product a long, because at 25,000,000 bytes an
							// int product would go out of range. Example: 1,000,000 of 2,000,000
							// bytes gives 50.
							int progress = (int) (downLoadSize * 100L / fileSize);
							// 更新进度
							if (progress > lastProgress) {
								Message msg = new Message();
								msg.what = 2;
								msg.obj = progress;
								mHandler.sendMessage(msg);
								lastProgress = progress;
							}
						}
					}
				} else {
					Toast.makeText(this, "连接超时", Toast.LENGTH_SHORT).show();
				}

				conn.disconnect();
				fos.close();
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException ignored) {
					}
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException ignored) {
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		// Also reached after a malformed URL, so the path is returned whether or not anything was
		// downloaded.
		return file;
	}

	private void openFile(File file) {
		LogcatUtil.i(file.getName());
		// 打开文件
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);

		// 设置intent的data和Type属性。
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		// 跳转
		startActivity(intent);
	}

	 /**
	  * Created with no Looper argument while the activity is constructed, so it runs on the main
	  * thread, and the worker's messages reach the views only through it.
	  */
	 Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				upgrade_install.setVisibility(View.VISIBLE);
				upgrade_btn.setVisibility(View.GONE);
				mProgressFrameLayout.setVisibility(View.GONE);
				openFile(finishFile);
				break;
			case 2:
				// msg.obj is the Integer progress set by downLoadFile, parsed back from its text.
				int _progress = Integer.parseInt(msg.obj.toString());
				mProgressBar.setProgress(_progress);
				mProgressTextView.setText(_progress + "%");
				break;
			case 3:
				TT.showShort(More_UpgradeApp.this, msg.obj.toString());
				break;
			case 4:
				upgrade_btn.setEnabled(false);
				upgrade_btn.setVisibility(View.GONE);
				mProgressFrameLayout.setVisibility(View.VISIBLE);
				break;
			}
		};
	};

	/**
	 * Shows text in a long toast, then percent-encodes every byte of it in the default charset as
	 * lowercase hex without zero padding. For example, "ab" becomes "61 62 ", then "61%62%", which
	 * is trimmed to "61%62" and prefixed to give "%61%62". A byte below 16 gives one digit, as %9.
	 * Adding 0x100 before the modulo maps negative bytes to 128–255, and null or empty text gives
	 * "".
	 */
	public String chineseToHexString(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
		String str = "";
		if (text != null && text.length() > 0) {
			byte[] bytes = text.getBytes();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < bytes.length; i++) {
				sb.append(Integer.toHexString((bytes[i] + 0x100) % 0x100) + " ");
			}
			String hexString = sb.toString();
			hexString = hexString.replace(" ", "%");
			str = hexString.substring(0, hexString.lastIndexOf("%"));
			str = "%" + str;
		}

		return str;
	}

	/**
	 * Deletes only .apk files directly inside the cache folder; subfolders are not searched, and a
	 * failed listing that gives null deletes nothing.
	 */
	private void removeApk() {
		File file = new File(getSDPath() + "/" + ApplicationGlobal.CACHDIR);
		if (file.isDirectory()) {
			File[] fileList = file.listFiles(new FileFilter() {

				@Override
				public boolean accept(File pathname) {
					if (pathname.getName().endsWith(".apk")) {
						return true;
					}
					return false;
				}
			});

			if (fileList != null) {
				for (File f : fileList) {
					f.delete();
				}
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("检查更新");// 统计页面
		MobclickAgent.onResume(this); // 统计时长
		StatService.onPageStart(this, getResources().getString(R.string.class_update));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("检查更新");
		MobclickAgent.onPause(this);
		StatService.onPageEnd(this, getResources().getString(R.string.class_update));
	}
}
