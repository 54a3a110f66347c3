/*
 * Lets the user pick a payment-voucher image from the camera or the gallery, shows a preview, then
 * shrinks it and uploads it with the order number as a multipart post. The chooser dialog reports
 * its choice to mHandler, and onActivityResult then sets kind to mark the source and fills either
 * file (camera) or filePath (gallery). The upload button turns that into files, a background
 * thread compresses it and reports to compressBitMapHandler, and doPayOffline sends it. The
 * server's reply comes back to mHandler as message codes, and a success shows a dialog that leads
 * to an order list and closes this screen.
 */
package com.velvotia.saas._ui.cart;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.B2B_Enquiry_Photo_Dialog;
import com.velvotia.saas._ui.p_center.b2c.P_Center_B2C_OrderList;
import com.velvotia.saas._ui.p_center.fight.FightOrderH5Activity;
import com.velvotia.saas._ui.product2.util.DensityUtils;
import com.velvotia.saas.asynchttp.AsyncHttpPost_File;
import com.velvotia.saas.asynchttp.BaseRequest;
import com.velvotia.saas.asynchttp.DefaultThreadPool;
import com.velvotia.saas.asynchttp.RequestResultCallback;
import com.velvotia.saas.base.Constants;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.utils.FileUtils;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.PicUtil;
import com.velvotia.saas.utils.PictureUtil;
import com.velvotia.saas.utils.TT;

import java.io.File;
import java.io.IOException;
import java.io.FilenameFilter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

public class PayOffline extends RootbaseFragmentActivity implements
		View.OnClickListener {
	
	@InjectView(R.id.pay_image)    	ImageView 			pay_image;
	@InjectView(R.id.pay_upload) 	Button 	 			pay_upload;

	/**
	 * Kept so mHandler can dismiss the chooser when a takePhoto or fromPhoto choice arrives; it is
	 * set only when pay_image is tapped.
	 */
	private B2B_Enquiry_Photo_Dialog dialog;
	private Bitmap photo;
	/**
	 * onActivityResult skips any result whose resultCode equals NONE, and the other three codes
	 * are matched against requestCode for camera, gallery pick and crop.
	 */
	public static final int NONE = 10;
	public static final int PHOTOHRAPH = 11;// 相机拍照得到的图片
	public static final int PHOTOZOOM = 12; // 缩放原图
	public static final int PHOTORESOULT = 13;// 结果
	public static final String IMAGE_UNSPECIFIED = "image/*";
	private File tempFile;
	/**
	 * Set by mPicHandler once the gallery scan in getImages finishes.
	 */
	private String takePhotoRootUrl = "";
	/**
	 * Refreshed from the intent in onResume and sent as the orderNum part of the upload.
	 */
	private String orderNum	 = "";
	/**
	 * file is where the camera writes its photo; files is what gets uploaded, first the chosen
	 * original and then the _temp copy if compression succeeds.
	 */
	private File file,files;
	/**
	 * Media-store path of the cropped gallery image, used when kind is xiangce.
	 */
	private String filePath	 = "";
	private String filePaths;
    /**
     * Empty until an image result arrives; "paizhao" marks the camera and "xiangce" the gallery,
     * and upload is refused while it is empty.
     */
    private String kind;
    private String isact;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_pay_offline);
		setHeaderName("提交线下支付凭证", this, true);
		ButterKnife.inject(this);
		pay_image .setOnClickListener(this);
		pay_upload.setOnClickListener(this);
		// Only the value "act" changes where the success dialog's confirm button leads.
		isact = getIntent().getStringExtra("isact");
		// Starts the gallery scan at once, which keeps the loading dialog up until mPicHandler
		// hears back.
		getImages();
	}

	
	/**
	 * Both buttons send the clearing_finish_broad broadcast and finish this screen; confirm first
	 * opens FightOrderH5Activity when isact is "act", otherwise the order list with loadType "0".
	 */
	private void paySuccess() {
		SweetAlertDialog dialog = new SweetAlertDialog(this,SweetAlertDialog.SUCCESS_TYPE);
		dialog.setConfirmText("　查看订单　");
		dialog.setCancelText("　　取消　　");
		dialog.setTitleText("凭证上传成功");
		dialog.setContentText("是否需要现在查看订单？");
		dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				sweetAlertDialog.dismiss();
                Intent intent = new Intent();
				if(!TextUtils.isEmpty(isact) && isact.equals("act")){
					intent.setClass(PayOffline.this, FightOrderH5Activity.class);
				}else{
					intent.setClass(PayOffline.this, P_Center_B2C_OrderList.class);
					intent.putExtra("loadType", "0");
				}
		        startActivity(intent);
		        sendBroadcast(new Intent("clearing_finish_broad"));
		        finish();
			}
		});
		dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				sweetAlertDialog.dismiss();
		        sendBroadcast(new Intent("clearing_finish_broad"));
		        finish();
			}
		});
		
		// Runs whenever the dialog is dismissed, so closing it without either button still sends
		// the broadcast and finishes.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
                sendBroadcast(new Intent("clearing_finish_broad"));
                finish();
			}
		});
		dialog.show();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Gallery and crop results are accepted whenever data is present, while the camera result
		// must also be RESULT_OK.
		if (resultCode != NONE) {
			// The camera writes to `file`, passed as EXTRA_OUTPUT in the takePhoto
			// branch, so the result intent's data is not used here.
			if (requestCode == PHOTOHRAPH && RESULT_OK == resultCode) {
                kind ="paizhao";
				try {
					Uri uri = Uri.fromFile(file);
					// Opening and closing a stream on the file throws if the camera did not write
					// it, and the catch then skips the preview.
					getApplicationContext().getContentResolver().openInputStream(uri).close();
					DisplayMetrics dm = new DisplayMetrics();
				    this.getWindowManager().getDefaultDisplay().getMetrics(dm);
				    // The preview is decoded for an 80dp square, converted to pixels for this
				    // screen's density.
				    Bitmap bmp1 = PictureUtil.getSmallBitmap(uri.getPath(), DensityUtils.dipTopx(getApplicationContext(), 80),DensityUtils.dipTopx(getApplicationContext(), 80));
					pay_image.setImageBitmap(bmp1);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// A gallery pick is not used as is: it goes to the crop screen, whose result comes
			// back as PHOTORESOULT.
			if (requestCode == PHOTOZOOM && data != null) startPhotoZoom(data.getData());
			if (requestCode == PHOTORESOULT && data != null) { 
                kind ="xiangce";
			         Uri uri = data.getData();
			         
			         // The crop result's URI is resolved to a file path through the media store's
			         // DATA column; when the query returns no cursor, the URI's own path is used
			         // instead.
			         String[] proj = { MediaStore.Images.Media.DATA };  
			         
			          // 查询所选图片在媒体库中的文件路径
			          Cursor cursor = getContentResolver().query(uri, proj, null, null, null);   
			          if(cursor != null)  {
				          int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				        //将光标移至开头 ，这个很重要，不小心很容易引起越界 
				          cursor.moveToFirst();   
				        //最后根据索引值获取图片路径   
				           filePath = cursor.getString(column_index); 
				           cursor.close();
			          } else {
			        	   filePath = data.getData().getPath();
			          }
			          LogcatUtil.i(filePath);
						//根据 路径 进行获取图片   进行图片的显示
			          BitmapFactory.Options opts = new BitmapFactory.Options();              
			          // With inJustDecodeBounds on, decodeFile only fills opts with the image's
			          // size and returns no bitmap.
			          opts.inJustDecodeBounds = true;  
			          BitmapFactory.decodeFile(filePath, opts);
			       
			   	   PictureUtil.getSmallBitmap(filePath, DensityUtils.dipTopx(getApplicationContext(), 80),DensityUtils.dipTopx(getApplicationContext(), 80));
			   	   // The second decode reuses opts with bounds-only off and no sample size set, so
			   	   // the whole image becomes photo and the preview.
			   	   opts.inJustDecodeBounds = false;  
			   	   photo = BitmapFactory.decodeFile(filePath, opts);
			   	 pay_image.setImageBitmap(photo);
			}
		}
	}

	/**
	 * 裁剪图片方法实现
	 * 
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		// Asks a crop activity for a 1:1 crop of 250x250 pixels; with return-data false, the
		// PHOTORESOULT branch reads the result as a URI from the intent's data.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		intent.putExtra("return-data", false);
		startActivityForResult(intent, PHOTORESOULT);
	}

	/**
	 * Gives names such as IMG_yyyyMMdd_HHmmss.jpg from the current time; the quotes keep IMG as
	 * literal text.
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.header_back:
			finish();
			break;
		case R.id.pay_image:
			 // mHandler receives this dialog's choices: takePhoto for the camera and fromPhoto for the
			 // gallery. Both branches dismiss the dialog.
			 dialog = new B2B_Enquiry_Photo_Dialog(this,R.style.customDialog_Translucent, mHandler);
			 // The chooser sits at the bottom and is widened to the full display width after it is
			 // shown.
			 dialog.getWindow().setGravity(Gravity.BOTTOM);
			 dialog.show();
			 WindowManager windowManager = getWindowManager();
			 Display display = windowManager.getDefaultDisplay();
			 WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			 lp.width = display.getWidth();
			 dialog.getWindow().setAttributes(lp);
			break;
		case R.id.pay_upload:
			// kind is set only after a camera or gallery result arrives, so it decides which
			// source file is uploaded.
			if(!TextUtils.isEmpty(kind)){
				 if(kind.equals("xiangce")){
					 // A gallery pick uploads the file at the cropped image's path, and a camera
					 // shot uploads the file the camera wrote.
					 files = new File(filePath);
				 }else{
					 files 	= file;
				 }
				 compressBitmapBeforeUpload();
			}else{
				TT.showShort(this, "请选择凭证");
			}
			
			break;
		}
	  }
	/**
	 * Runs on the main thread for the compression thread: 1 shows the loading dialog, 4 uploads,
	 * and 5 logs a memory note and still uploads whatever files holds.
	 */
	Handler compressBitMapHandler =new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				showLoadDialog();
				break;
			case 4:
				doPayOffline();
				break;
			case 5:
				LogcatUtil.e("内存溢出");
				doPayOffline();
				break;

			default:
				break;
			}
		};
	};
	/**
	 * Runs on a background thread. It scales the image to fit 480x800 and writes the result next
	 * to the original. Message 4 is sent after the try when it succeeds, and only message 5 when it fails. If the try fails before
	 * reassigning `files`, the original file is the one uploaded.
	 */
	private void compressBitmapBeforeUpload(){
		new Thread(){
			public void run() {
				 // Sending 1 lets the handler show the loading dialog from the main thread, since
				 // this code runs on a worker.
				 compressBitMapHandler.sendEmptyMessage(1);
				 System.gc();
				 String url = files.getPath();//图片文件的路径
				 byte[]bytes;
				 Bitmap bitmap=null;
				 boolean failed=false;
				
				 try { 
					  
					  bitmap =  PicUtil.getSmallBitmap(url, 480, 800);
					  bytes = FileUtils.compressBitmap(bitmap,100);
					  // Inserts _temp before the last dot, e.g. /a/b/photo.jpg becomes
					  // /a/b/photo_temp.jpg; a path with no dot makes substring throw, and the
					  // catch turns that into message 5.
					  String tempUrl = url.substring(0, url.lastIndexOf("."))+ "_temp"+url.substring(url.lastIndexOf("."), url.length());
					  files = FileUtils.getFileFromBytes(bytes, tempUrl);
			   } catch (Exception e) {
				      failed=true;
				      compressBitMapHandler.sendEmptyMessage(5);
				}
				// Recycled on both paths once the bytes are written, since the upload only needs
				// the file.
				if(bitmap!=null&&!bitmap.isRecycled()){
					bitmap.recycle();//Bitmap 用完时记得要主动调用recycle()以释放内存
				}
				System.gc();
				if(!failed) compressBitMapHandler.sendEmptyMessage(4);
			};
		}.start();
	}
	/**
	 * Builds a multipart body with orderNum and the file in files as pic1, runs the post on
	 * DefaultThreadPool and also adds it to BaseRequest's list; every outcome reaches mHandler as
	 * a message.
	 */
	private void doPayOffline() {
		MultipartEntity entity = new MultipartEntity();
		try {
			entity.addPart("orderNum", new StringBody(orderNum));
			entity.addPart("pic1", new FileBody(files));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		AsyncHttpPost_File asyn = new AsyncHttpPost_File(InterfaceURL.offlinePay, entity,new RequestResultCallback() {
			
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObj = new JSONObject(response);
                    // Code "1" becomes 0x4C (success), "99" becomes 0xFE, and any other code
                    // passes the server's msg text on as 0x4D; a parse failure goes out as 0xFF.
                    String result=jsonObj.getString("code");
                    if("1".equals(result)){
						mHandler.sendEmptyMessage(0x4C);
                    }
                    else if("99".equals(result)){
                    	Message msg = new Message();
						msg.what=0xFE;
						mHandler.sendMessage(msg);
                    }
                    else{
                    	Message msg = new Message();
						msg.what=0x4D;
						msg.obj=jsonObj.getString("msg");
						mHandler.sendMessage(msg);
                    }
				}catch (Exception e) {
					e.printStackTrace();
					Message msg = new Message();
					msg.what = 0xFF;
					msg.obj = e.getMessage();
					mHandler.sendMessage(msg);

				}
			}
			
			@Override
			public void onFail(Exception e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(0xFF);
			}
		});

		DefaultThreadPool.getInstance().execute(asyn);
		BaseRequest.getBaseRequests().add(asyn);
	}

	
	/**
	 * Every message first dismisses the loading dialog, then handles either a chooser choice or an
	 * upload outcome.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			dismissLoadDialog();
			switch (msg.what) {
			// 从手机相册中选取
			case Constants.B2B_Enquiry.fromPhoto:
				if (file != null) {
					file = new File("");
				}
				dialog.dismiss();
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_PICK);
				intent.setType("image/*");
				startActivityForResult(intent, PHOTOZOOM);
				break;
			case 0x4C:
				if (file != null) {
					file = new File("");
				}
				paySuccess();
				break;
			// 拍照
			case Constants.B2B_Enquiry.takePhoto:
				if (filePath != null) {
					filePath = "";
				}
				dialog.dismiss();
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
				Date date = new Date();
				String timeStr = dateFormat.format(date);
				String state = Environment.getExternalStorageState();
				// Without mounted external storage there is nowhere to write the photo, so only a
				// toast is shown.
				if (Environment.MEDIA_MOUNTED.equals(state)) {
					String pathStr = Environment.getExternalStorageDirectory().getAbsolutePath();
					try {
						// The photo goes to DCIM/Camera on external storage, named IMG_ plus a
						// yyyyMMddHHmmss timestamp, and is kept in file so onActivityResult can
						// read it back.
						file = new File(pathStr + "/DCIM/Camera/", "IMG_"+ timeStr + ".jpg"); // 图片名字 时间命名
						Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 跳转到相机Activity
						Uri uri = Uri.fromFile(file);
						intentFromCapture.putExtra("orientation", 0);
						intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
						intentFromCapture.putExtra("return-data", true);
						startActivityForResult(intentFromCapture, PHOTOHRAPH);
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(PayOffline.this, "无法打开相机", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(PayOffline.this, "sdcard不可用", Toast.LENGTH_SHORT).show();
				}
				break;
			case 0x4D:
				// Shows the server's msg text as given.
				TT.showShort(PayOffline.this, String.valueOf(msg.obj));
				break;
			// Code 99 and any request or parse failure show the same failure toast.
			case 0xFE:
			case 0xFF:
				TT.showShort(PayOffline.this, "凭证上传失败");
				break;
			default:
				break;
			}
		}
	};
	
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Nulls pay_image and pay_upload through the injector's reset.
    	ButterKnife.reset(this);
    }
    
    /**
     * State for the gallery scan: the largest image count seen so far, the directory holding it,
     * and the directories already counted.
     */
    private int mPicsSize;
 	private File mImgDir;
 	private HashSet<String> mDirPaths = new HashSet<String>();
    /**
     * Scans the media store for JPEG and PNG images on a worker thread and picks the directory
     * with the most .jpg, .png or .jpeg files; if storage isn't mounted it returns before showing
     * the loading dialog, and mPicHandler is never told.
     */
    private void getImages() {
 		if (!Environment.getExternalStorageState().equals(
 				Environment.MEDIA_MOUNTED)) {
 			return;
 		}
 		showLoadDialog();

 		new Thread(new Runnable() {
 			@Override
 			public void run() {

 				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
 				ContentResolver mContentResolver = PayOffline.this.getContentResolver();

 				Cursor mCursor = mContentResolver.query(mImageUri, null,
 						MediaStore.Images.Media.MIME_TYPE + "=? or "
 								+ MediaStore.Images.Media.MIME_TYPE + "=?",
 						new String[] { "image/jpeg", "image/png" },
 						MediaStore.Images.Media.DATE_MODIFIED);
 				LogcatUtil.i(mCursor.getCount() + "");
 				while (mCursor.moveToNext()) {
 					String path = mCursor.getString(mCursor
 							.getColumnIndex(MediaStore.Images.Media.DATA));

 					File parentFile = new File(path).getParentFile();
 					if (parentFile == null) {
 						continue;
 					}

 					String dirPath = parentFile.getAbsolutePath();
 					// Each directory is counted once, however many of its images the cursor
 					// returns.
 					if (mDirPaths.contains(dirPath)) {
 						continue;
 					} else {
 						mDirPaths.add(dirPath);
 					}
 					// 拿到图片文件夹中含有的图片数量
 					int picSize = 0;
 					try {
 						// An unreadable directory makes list return null, and the empty catch then
 						// leaves picSize at 0.
 						picSize = parentFile.list(new FilenameFilter() {
 							@Override
 							public boolean accept(File dir, String filename) {
 								return filename.endsWith(".jpg")
 										|| filename.endsWith(".png")
 										|| filename.endsWith(".jpeg");
 							}
 						}).length;

 					} catch (Exception e) {
 					}
 					// Strictly greater, so on a tie the directory met first in DATE_MODIFIED order
 					// is kept; for counts 3, 7, 7 the first 7 wins.
 					if (picSize > mPicsSize) {
 						mPicsSize = picSize;
 						mImgDir = parentFile;
 					}
 				}

 				mCursor.close();

 				// 通知Handler扫描图片完成
 				mDirPaths = null;

 				// Tells the main thread the scan is done so it can close the loading dialog and
 				// set the root path.
 				mPicHandler.sendEmptyMessage(272);

 			}
 		}).start();

 	}
    private Handler mPicHandler = new Handler() {
 		public void handleMessage(android.os.Message msg) {
 			//扫描图片完成之后
 			dismissLoadDialog();
 			// Uses the directory with the most images plus a trailing slash, or DCIM/Camera on
 			// external storage when the scan found none.
 			takePhotoRootUrl=mImgDir == null ? Environment
 					.getExternalStorageDirectory() + "/DCIM/Camera/"
 					: mImgDir.getAbsolutePath() + "/";

 		};
 	};
	// ///////////////////////////////////////////生命周期

	@Override
	protected void onResume() {
		super.onResume();
		// Read here, so orderNum is set before any upload can start.
		orderNum=getIntent().getStringExtra("orderNum");
		LogcatUtil.i("---  payoffline   onresume  -orderNum"+orderNum);
		// Paired with onPageEnd in onPause under the same page name.
		StatService.onPageStart(this, getResources().getString(R.string.class_pay_offline)); // 页面开始
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, getResources().getString(R.string.class_pay_offline)); // 页面结束
		
	}
}
