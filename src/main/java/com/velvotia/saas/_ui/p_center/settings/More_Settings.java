/*
 * Shows the settings screen, with a cache size label and a checkbox for receiving notices. Each
 * onResume reads the notice flag from the private "settings" preferences, then initUI looks the
 * views up, attaches the click and check listeners and fills both views. Each onPause writes the
 * checkbox state back under the same key, so the flag carries over to the next visit. Tapping the
 * cache row opens a confirmation dialog whose clear and cancel listeners both dismiss it. The back
 * header pops the fragment stack through FragmentHelper.
 */
package com.velvotia.saas._ui.p_center.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.utils.FragmentHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 更多设置主页面
 *
 */
public class More_Settings extends RootbaseFragmentActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	
	private FragmentHelper fh;
    
	@InjectView(R.id.more_settings_cache_result)
	TextView tv_cache;
	@InjectView(R.id.more_settings_notice_checkbox)
	CheckBox cb_notice;
	/**
	 * Fetched again in both onResume and onPause rather than kept from onCreate.
	 */
	private SharedPreferences sp;
	private long cacheSize = 0;
	/**
	 * Carries the flag read in onResume into initUI; onPause saves from the checkbox itself, not
	 * from this field.
	 */
	private boolean isReceiveNotice = false;
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_settings);
        setHeaderName("设置", null, true);
		fh = new FragmentHelper(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("设置"); //统计页面
		MobclickAgent.onResume(this);     //统计时长
		StatService.onPageStart(this, getResources().getString(R.string.class_setting));
		sp = getSharedPreferences("settings", MODE_PRIVATE);
		// Defaults to true, so the box starts checked until the user unchecks it and leaves the
		// screen.
		isReceiveNotice = sp.getBoolean("isReceiveNotice", true);
		
		this.initUI();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("设置"); 
		MobclickAgent.onPause(this);
		StatService.onPageEnd(this, getResources().getString(R.string.class_setting));
		sp = getSharedPreferences("settings", MODE_PRIVATE);
		// cb_notice was set by initUI during onResume, so it is non-null here; commit writes
		// synchronously before returning.
		sp.edit().putBoolean("isReceiveNotice", cb_notice.isChecked()).commit();
	}

	private void initUI() {
		((LinearLayout) findViewById(R.id.more_header_back)).setOnClickListener(this);
		
		tv_cache = (TextView) findViewById(R.id.more_settings_cache_result);
		cb_notice = (CheckBox) findViewById(R.id.more_settings_notice_checkbox);
		
		((RelativeLayout) findViewById(R.id.more_settings_layout_cache)).setOnClickListener(this);
	
		// The listener is set before setChecked, so setChecked calls onCheckedChanged when the
		// state changes; that handler acts on no id.
		cb_notice.setOnCheckedChangeListener(this);
		cb_notice.setChecked(isReceiveNotice);
		
		// getCacheFile returns "0KB" in every case, so the label always ends in 0KB.
		tv_cache.setText("当前缓存大小：" + getCacheFile());
	}
	
	
	View.OnClickListener clear = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismissAlertDialog();
			// The label is refreshed from getCacheFile, so after clearing it shows the same "0KB"
			// text.
			tv_cache.setText("当前缓存大小：" + getCacheFile());
			Toast.makeText(More_Settings.this, "清除成功", Toast.LENGTH_SHORT).show();
		}
	};
	
	View.OnClickListener cancel = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismissAlertDialog();
		}
	};
	
    /**
     * Recurses into directories and deletes plain files only, so every directory stays in place;
     * ret is never changed, so the method returns false.
     */
    public static boolean deleteAllFile(String folderFullPath) {    
        boolean ret = false;    
        File file = new File(folderFullPath);    
        if (file.exists()) {    
            if (file.isDirectory()) {    
                File[] fileList = file.listFiles();    
                for (int i = 0; i < fileList.length; i++) {    
                    String filePath = fileList[i].getPath(); 
                    deleteAllFile(filePath);     
                }    
            }    
            if (file.isFile()) {    
                file.delete();    
            }    
        }    
        return ret;    
    }
    
	/**
	 * 功能描述：递归删除文件或目录
	 * @param file
	 */
	public void DeleteFile(File file){
 
		if (file.exists()) {//判断文件是否存在  
		    if (file.isFile()) {//判断是否是文件  
		        file.delete();//删除文件   
		    } else if (file.isDirectory()) {//否则如果它是一个目录  
		        File[] files = file.listFiles();//声明目录下所有的文件 files[];  
		        // An empty directory, or one whose listing fails and gives null, is deleted at
		        // once.
		        if(files==null || files.length==0){
		        	file.delete();
		        	return;
		        }
		        for (File f : files) {//遍历目录下所有的文件  
		        	DeleteFile(f);//把每个文件用这个方法进行迭代  
		        }  
		        // Runs after the loop because File.delete fails on a directory that still has
		        // entries.
		        file.delete();//删除文件夹  
		    }  
		}  
	}
	/**
	 * 方法概述：返回当前缓存大小的显示文本
	 * @return
	 */
	private String getCacheFile() {
		
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
		}
		
		return "0KB";
	}
	
	/**
	 * size is the length of the text getCacheFile returns, so "0KB" gives 3 and the result is
	 * "0KB".
	 */
	private String getCacheSize() {
			long size = getCacheFile().length();
			String cacheSize = "0KB";
			
			// Integer division truncates and the test is > 1, so MB appears only from 2 MB:
			// 1,500,000 gives 1 and falls through to 1464KB, while 2,097,152 gives 2MB.
			if(size / 1024 / 1024 > 1) {
				cacheSize = size / 1024 / 1024 + "MB";
			} else {
				cacheSize = size / 1024 + "KB";
			}
			
			return cacheSize;
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		//返回上一个页面
		case R.id.more_header_back:
			fh.pop(getSupportFragmentManager());
			break;
			
		// 清除缓存
		case R.id.more_settings_layout_cache:
			showAlertDialog("提示", "您确定要清空示例应用本地所有的缓存数据？", clear, cancel, "清空缓存数据", true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch(buttonView.getId()){
			default:
				break;
		}
	}
	
	Handler mhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
		}
	};
}
