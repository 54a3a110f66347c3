/*
 * Shows one OEM enquiry and lets the user open its attached images. Each onResume calls getData,
 * whose Volley callbacks post coded Messages to mHandler; code 173 stores the result in bean and
 * runs initUI, which fills the views and sends a second request for the linked inquiry, whose
 * success (154) may reveal the check button. Tapping the image label downloads a zip on a worker
 * thread, then mDownLoadHandler unzips it into the cache directory and fills the grid. bean,
 * zipFiles and finishFile are shared across these steps, and onDestroy deletes the zip and every
 * extracted file.
 */
package com.velvotia.saas._ui.p_center.b2b;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.SubOemContent;
import com.velvotia.saas._ui.p_center.b2b.adapter.OemDetailImageAdapter;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.b2border.CmallOem;
import com.velvotia.saas.jbean.b2border.InquiryDetailJsonBean;
import com.velvotia.saas.jbean.b2border.InquiryDetailResultBean;
import com.velvotia.saas.jbean.b2border.OemDetailsResultBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.DateUtil;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.StringUtil;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.XZip;
import com.velvotia.saas.utils.imageBrowse.ImageZoom;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * OEM详情
 */
public class P_Center_B2B_Oem_Detail extends RootbaseFragmentActivity implements View.OnClickListener  {
	
	//图片
	@InjectView(R.id.p_quick_enquiry_detail_listitem_imageGrid)
	GridView imageGrid;
	
	@InjectView(R.id.p_oem_detail_layout_main)
	LinearLayout p_oem_detail_layout_main;
	
	
	/**
	 * 网络异常
	 */
	@InjectView(R.id.common_net_exception_layout)
	LinearLayout common_net_exception_layout;
	@InjectView(R.id.common_net_exception_reLoad)
	Button common_net_exception_reLoad;
	
	
	/**
	 * Read from the "oemid" intent extra in onCreate and sent as the oemId request parameter.
	 */
	private String oemid;
	/**
	 * Stays null until the first 173 message arrives; initUI and the click handlers dereference
	 * it, so they only work after a successful load.
	 */
	private CmallOem bean;
	/**
	 * 查看图片标签
	 */
	private TextView tv_showImage;
	/**
	 * Files extracted from the downloaded zip. They are set on the main thread by mDownLoadHandler
	 * and deleted in onDestroy.
	 */
	private List<File> zipFiles;
	/**
	 * The downloaded zip itself, assigned on the download thread before message 1 is posted.
	 */
	private File finishFile;
	
	
	@InjectView(R.id.p_oem_detail_btn_again)
	Button btn_again;
	@InjectView(R.id.p_oem_detail_btn_check)
	Button btn_check;
	
	@InjectView(R.id.p_oem_detail_subdate)
	TextView p_oem_detail_subdate;
	@InjectView(R.id.p_oem_detail_phone)
	TextView p_oem_detail_phone;
	@InjectView(R.id.p_oem_detail_content)
	TextView p_oem_detail_content;
	@InjectView(R.id.p_oem_detail_reply)
	TextView p_oem_detail_reply;
	
	//大图适配器
	private OemDetailImageAdapter gridImageAdapter;
	private FragmentHelper ctf;
	/**
	 * Indexed by the parsed status string, so status "2" shows the third label; index 0 is blank,
	 * and a value outside 0–3 throws.
	 */
	private String[] statusArr={"","待审核","已审核","已关闭"};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras() returns null when the intent carries no extras, so this screen must be
		// started with the "oemid" extra.
		oemid = getIntent().getExtras().getString("oemid");
		setContentView(R.layout.p_center_b2b_oem_detail);
		setHeaderName("快速询价单详情", this, true);
		// Injection has to follow setContentView so that the annotated ids resolve in the inflated
		// layout.
		ButterKnife.inject(this);
		ctf = new FragmentHelper(this);
		common_net_exception_reLoad.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//页面统计
		MobclickAgent.onPageStart("快速询价单详情"); 
		MobclickAgent.onResume(this);
		StatService.onPageStart(this,getResources().getString(R.string.class_quick_inquery_order_detial));
		// Runs on every resume, so returning to this screen fetches the details again and rebuilds
		// the UI.
		getData();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		//页面统计
		MobclickAgent.onPageEnd("快速询价单详情");
		MobclickAgent.onPause(this);
		StatService.onPageEnd(this,getResources().getString(R.string.class_quick_inquery_order_detial));
	}
	
	/**
	 * 初始化UI
	 */
	private void initUI(){
		// The inquiry request goes out first, and its answer arrives later through message 154,
		// after the fields below are filled.
		getInquiryInfo();
		// Hides the phone row when the phone is an empty string. A null phone would throw here.
		p_oem_detail_phone.setVisibility(bean.getPhone().equals("")?View.GONE:View.VISIBLE);
		((TextView)findViewById(R.id.p_oem_detail_num)).setText("询价单号：" + bean.getOemNo());
		((TextView)findViewById(R.id.p_oem_detail_status)).setText(StringUtil.tcRed("状态：", statusArr[Integer.parseInt(bean.getStatus())]));
		// A missing creation date shows the label with an empty value instead of a formatted time.
		if(bean.getCreateDate() == null){
			p_oem_detail_subdate.setText(StringUtil.tcGrayB("提交时间：",""));
		}else{
			p_oem_detail_subdate.setText(StringUtil.tcGrayB("提交时间：", DateUtil.formatDatetime(bean.getCreateDate())));
		}
		p_oem_detail_phone.setText(StringUtil.tcGrayB("联系电话：",bean.getPhone()));
		p_oem_detail_content.setText(StringUtil.tcGrayB("询价需求：", 
				bean.getContent() == null?"无":bean.getContent()));
		// The reply row is shown only when a treatment exists, but its text is set in both cases.
		if (bean.getTreatment() == null) {
			p_oem_detail_reply.setVisibility(View.GONE);
		}else{
			p_oem_detail_reply.setVisibility(View.VISIBLE);
		}
		p_oem_detail_reply.setText("处理情况："+bean.getTreatment());
		// zipFiles is still null at this point; the download handler later passes the extracted
		// list in through setFileList.
		gridImageAdapter = new OemDetailImageAdapter(this, zipFiles, R.layout.b2b_enquiry_imageview);
		
		// The photo row and its clickable label appear only when the enquiry has a non-empty file
		// path.
		if(bean.getFilePath()!=null && !bean.getFilePath().equals("")){
			((LinearLayout)findViewById(R.id.p_oem_detail_label_photo)).setVisibility(View.VISIBLE);
			tv_showImage = (TextView) findViewById(R.id.p_quick_enquiry_detail_listitem_showImage);
			// ORing in the underline flag keeps the paint's existing flags.
			tv_showImage.getPaint().setFlags(tv_showImage.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
			tv_showImage.setOnClickListener(this);
		}
		
		btn_again.setOnClickListener(this);
		btn_check.setOnClickListener(this);
		// Reverses what message 255 does, so a reload that succeeds replaces the error layout with
		// the content.
		p_oem_detail_layout_main.setVisibility(View.VISIBLE);
		common_net_exception_layout.setVisibility(View.GONE);
	}
	
	/**
	 * 获取数据
	 */
	private void getData() {
		// The dialog is dismissed at the top of mHandler.handleMessage, so any of the posted codes
		// closes it.
		showLoadDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("oemId", "" + oemid);
		String url = InterfaceURL.oemDetail;
		JsonBeanRequest<OemDetailsResultBean> userRequest = new JsonBeanRequest<OemDetailsResultBean>(
				url, params, OemDetailsResultBean.class, new Response.Listener<OemDetailsResultBean>() {
					@Override
					public void onResponse(OemDetailsResultBean response) {
						// Only a result of "1" counts as success; any other value, including null,
						// posts 174, which shows the response as a toast.
						if ("1".equals(response.getResult())) {
							//请求并且成功
							Message msg = new Message();
		            		msg.what = 173;
		            		msg.obj = response;
		            		mHandler.sendMessage(msg);
						}else{
							//加载失败
							Message msg = new Message();
		            		msg.what = 174;
		            		msg.obj = response;
		            		mHandler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Message msg = new Message();
	            		msg.what = 255;
	            		msg.obj = error;
	            		mHandler.sendMessage(msg);
					}
				});
		addToRequestQueue(userRequest);
	}
	
	/**
	 * 获取询价信息
	 */
	private void getInquiryInfo() {
		// With no linked inquiry, no request is sent and the check button keeps its layout
		// visibility.
		if (bean.getInquiryId() != null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("inquiryid", bean.getInquiryId().toString());
			String url = InterfaceURL.inquiryDetail;
			JsonBeanRequest<InquiryDetailResultBean> userRequest = new JsonBeanRequest<InquiryDetailResultBean>(
					url, params, InquiryDetailResultBean.class, new Response.Listener<InquiryDetailResultBean>() {
						@Override
						public void onResponse(
								InquiryDetailResultBean response) {
							if ("1".equals(response.getResult())) {
								Message msg = new Message();
			            		msg.what = 154;
			            		msg.obj = response;
			            		mHandler.sendMessage(msg);
							}else{
								//加载失败
								Message msg = new Message();
			            		msg.what = 157;
			            		msg.obj = response;
			            		mHandler.sendMessage(msg);
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Message msg = new Message();
		            		msg.what = 255;
		            		msg.obj = error;
		            		mHandler.sendMessage(msg);
						}
					});
			addToRequestQueue(userRequest);
		}
	}
	
	
	
	/**
	 * Created on the main thread, so every request outcome is handled there and may touch views.
	 * Codes 173 and 174 come from getData, 154 and 157 from getInquiryInfo, and 255 from either
	 * request's error listener.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissLoadDialog();
			switch (msg.what) {
			//OEM详情加载成功
			case 173:
				bean = ((OemDetailsResultBean)msg.obj).getOemDetails();
				initUI();
				break;
			//消息提醒
			case 174:
				TT.showShort(P_Center_B2B_Oem_Detail.this, msg.obj.toString());
				break;
			//询价详情
			case 154:
				InquiryDetailJsonBean inquiryBean = ((InquiryDetailResultBean)msg.obj).getInquiryDetail();
				// Shows the check button when the inquiry status is not "0" and isBid is not "1".
				// Nothing here hides it again.
				if(!inquiryBean.getStatus().equals("0") && !inquiryBean.getIsBid().equals("1")){
					btn_check.setVisibility(View.VISIBLE);
				}
				break;
			// Any network error from either request swaps the content for the error layout.
			case 255:
					dismissLoadDialog();
					p_oem_detail_layout_main.setVisibility(View.GONE);
					common_net_exception_layout.setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;
		// Disabling the label after the first tap keeps a second tap from starting a parallel
		// download.
		case R.id.p_quick_enquiry_detail_listitem_showImage:
			//点击查看大图
			downLoadZip(bean.getFilePath());
			//设置不可点击
			tv_showImage.setEnabled(false);
			//改变显示字体颜色为深紫色
			tv_showImage.setTextColor(Color.rgb(150, 59, 147));
			break;
		case R.id.p_oem_detail_btn_again:
			Intent intent = new Intent();
			intent.setClass(this, SubOemContent.class);
			startActivity(intent);
			break;
		case R.id.p_oem_detail_btn_check:
			intent = new Intent();
			intent.setClass(this, P_Center_B2B_Enquiry_Detail.class);
			// This button only becomes visible through message 154, which requires a non-null
			// inquiry id, so the toString here has a value to work on.
			intent.putExtra("inquiryid",bean.getInquiryId().toString());
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * super is not called, so nothing is saved; a recreated activity gets its data again from
	 * getData in onResume.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		//不保存状态
	}
	
	@Override
	public void onDestroy() {
		// Removes the downloaded zip first and then each extracted image, so no cached files
		// outlive the screen.
		if(finishFile!=null && finishFile.exists()){
			finishFile.delete();
		}
		
		if(zipFiles!=null && zipFiles.size()>0){
			for (File f : zipFiles) {
				f.delete();
			}
		}
		super.onDestroy();
	}

	//下载图片详情
	private void downLoadZip(final String zipUrl) {
		Thread downLoadZipThread = new Thread() {
			@Override
			public void run() {
				// The zip path is relative to the app base URL. For a URL ending in /files/a.zip,
				// tempUrl ends at /files/, tempFileName is "a" and tempFileType is ".zip". A URL
				// with no "." makes lastIndexOf return -1 and the substring call throw.
				String urls = ApplicationGlobal.appUrl + zipUrl;
				
				String tempFileType = urls.substring(urls.lastIndexOf("."), urls.length());
				String tempFileName = urls.substring(urls.lastIndexOf("/") + 1, urls.lastIndexOf("."));
				String tempUrl = urls.substring(0, urls.lastIndexOf("/") + 1);
				
				// Gives this worker thread a Looper, which Toast.makeText needs in downLoadFile
				// and chineseToHexString.
				Looper.prepare();
				if (!StringUtil.isEmpty(urls)) {
					finishFile = downLoadFile(tempUrl, tempFileName, tempFileType);
				}
				
				// Message 1 is posted whether or not the download succeeded, and the handler then
				// works on whatever file was returned.
				Message msg = new Message();
	    		msg.what = 1;
	    		mDownLoadHandler.sendMessage(msg);
			}
		};
		downLoadZipThread.start();
	}
	
	Handler mDownLoadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			//下载完成
			case 1:
				try {
					// Extracts into the same cache directory that downLoadFile writes to. Any
					// exception skips the grid setup, and the stack trace is printed.
					zipFiles = XZip.UnZipFolder(finishFile.getPath(), getSDPath() + File.separatorChar + ApplicationGlobal.CACHDIR);
					for (int i = 0; i < zipFiles.size(); i++) {
						// Opening each file throws for one that can't be read, which aborts before
						// the adapter gets the list.
						FileInputStream fis = new FileInputStream(zipFiles.get(i));
						fis.close();
					}
					gridImageAdapter.setFileList(zipFiles);
					imageGrid.setAdapter(gridImageAdapter);
					imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Intent intent = new Intent(P_Center_B2B_Oem_Detail.this, ImageZoom.class);
							Bundle bundle = new Bundle();
							// The viewer receives the extracted file's path and position, with
							// needDel false.
							bundle.putString("path", zipFiles.get(position).toString());
							bundle.putInt("index", position);
							bundle.putBoolean("needDel", false);
							intent.putExtras(bundle);
							startActivityForResult(intent, 1);
						}
					});
					imageGrid.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			//下载进度
			case 2:
				Integer.parseInt(msg.obj.toString());
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Returns the external storage root, or an empty string when storage is not mounted; in that
	 * case callers build paths that start at the filesystem root.
	 */
	private String getSDPath() { 
		File sdDir = null; 
		boolean sdCardExist = Environment.getExternalStorageState()    
		.equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在 
		if(sdCardExist){                               
			sdDir = Environment.getExternalStorageDirectory();//获取根目录 
		} 
		String result = "";
		if(sdDir != null){
			result = sdDir.toString();
		}
		return result; 
	}
	
	protected File downLoadFile(String httpUrl, String fileNames, String fileType) {
		// The encoded name is used both for the request URL and for the local file name.
		String fileName = chineseToHexString(fileNames) + fileType;
		
		String dir = getSDPath() + File.separatorChar + ApplicationGlobal.CACHDIR + File.separatorChar;
		File tmpFile = new File(dir);
		// mkdir creates only the last directory, so the storage root must already exist.
		if (!tmpFile.exists()) {
			tmpFile.mkdir();
		}
		final File file = new File(dir + fileName);
		try {
			URL url = new URL(httpUrl + fileName);
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				conn = (HttpURLConnection) url.openConnection();
				is = conn.getInputStream();
				fos = new FileOutputStream(file);
				byte[] buf = new byte[256];
				conn.connect();
				// Used for progress reporting. For example, with 1000 bytes in total, the first
				// 256-byte read gives progress 25, and a message 2 is posted only when the
				// percentage rises.
				int fileSize = conn.getContentLength();
				int downLoadSize = 0;
				int lastProgress = 0;
				double count = 0;
				// For status 400 or above, the file stays empty but is still returned.
				if (conn.getResponseCode() >= 400) {
					Toast.makeText(this, "连接超时", Toast.LENGTH_SHORT).show();
				} else {
					while (count <= 100 && is != null) {
						int numRead = is.read(buf);
						// A read of zero or fewer bytes means end of stream and ends the copy.
						if (numRead <= 0) {
							break;
						} else {
							fos.write(buf, 0, numRead);
							downLoadSize += numRead;
							int progress = downLoadSize * 100 / fileSize;
							if (progress > lastProgress) {
								Message msg = new Message();
								msg.what = 2;
								msg.obj = progress;
								mDownLoadHandler.sendMessage(msg);
								lastProgress = progress;
							}
						}
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
				try {
					if (fos != null) {
						fos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		// Returned even after an I/O or URL error, so the caller gets a file that may be partial
		// or missing.
		return file;
	}
	
	/**
	 * Percent-encodes text from its default-charset bytes, one hex value per byte. For example,
	 * "ab" becomes "61 62 ", then "61%62%", which is trimmed to "61%62" and prefixed to give
	 * "%61%62". Null or empty text returns an empty string.
	 */
	public String chineseToHexString(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        String hexString = "";
        if(text != null && text.length() > 0){
        	byte[] bytes = text.getBytes();
        	StringBuffer sb = new StringBuffer();
        	for(int i=0;i<bytes.length;i++){
        		// Adding 256 and taking the remainder maps signed bytes −128 to −1 onto 128 to
        		// 255, so toHexString never sees a negative value.
        		sb.append(Integer.toHexString((bytes[i]+256)%256) + " ");
        	}
        	String tempSb = sb.toString();
        	tempSb = tempSb.replace(" ", "%");
        	tempSb = tempSb.substring(0, tempSb.lastIndexOf("%"));
        	hexString = "%"+tempSb;
        }
        return hexString;
    }
}
