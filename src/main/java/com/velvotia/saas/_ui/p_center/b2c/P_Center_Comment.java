/*
 * Collects a written comment and up to five photos for each item of a bought order, plus four star
 * ratings shared by the whole order, and posts one multipart comment request per item. onCreate
 * reads the order from the intent, and initUI gives each item an empty photo-path list that it
 * shares with the list adapter. The adapter's messages 78 and 79 start photo picking and zooming,
 * and onActivityResult edits the path list of the item stored in currentPostion. On submit, the
 * text and ratings are checked, a worker thread compresses every photo into uploadFilesList, and
 * compressBitMapHandler then fires addJudgement for each item. mHandler counts the server replies
 * and closes the screen once every item has succeeded. Meanwhile getImages scans the media store
 * in the background to pick the folder where camera photos are saved.
 */
package com.velvotia.saas._ui.p_center.b2c;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.MeasureListView;
import com.velvotia.saas._ui.home.b2b.B2B_Enquiry_Photo_Dialog;
import com.velvotia.saas._ui.p_center.b2c.adapter.P_Center_CommentAdapter;
import com.velvotia.saas.asynchttp.AsyncHttpPost_File;
import com.velvotia.saas.asynchttp.BaseRequest;
import com.velvotia.saas.asynchttp.DefaultThreadPool;
import com.velvotia.saas.asynchttp.RequestResultCallback;
import com.velvotia.saas.base.Constants;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.jbean.order.BuyOrderListJsonBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.utils.FileUtils;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.PicUtil;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.ViewUtil;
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
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

public class P_Center_Comment extends RootbaseFragmentActivity implements View.OnClickListener {

    /**
     * Holds one list of local image paths per order item, indexed by item position. initUI hands
     * it to the adapter, and onActivityResult adds, replaces or removes entries in the list at
     * currentPostion.
     */
    private List<ArrayList<String>> imgPathList = new ArrayList<ArrayList<String>>();
    private BuyOrderListJsonBean orderBean;
    private P_Center_CommentAdapter adapter;
    @InjectView(R.id.p_center_comment_listview)
    MeasureListView pCenterCommentListview;
    @InjectView(R.id.p_center_comment_goods_rating1)
    RatingBar pCenterCommentGoodsRating1;
    @InjectView(R.id.p_center_comment_goods_rating2)
    RatingBar pCenterCommentGoodsRating2;
    @InjectView(R.id.p_center_comment_goods_rating3)
    RatingBar pCenterCommentGoodsRating3;
    @InjectView(R.id.p_center_comment_goods_rating4)
    RatingBar pCenterCommentGoodsRating4;
    @InjectView(R.id.p_center_comment_goods_rating1_score)
    TextView pCenterCommentGoodsRating1Score;
    @InjectView(R.id.p_center_comment_goods_rating2_score)
    TextView pCenterCommentGoodsRating2Score;
    @InjectView(R.id.p_center_comment_goods_rating3_score)
    TextView pCenterCommentGoodsRating3Score;
    @InjectView(R.id.p_center_comment_goods_rating4_score)
    TextView pCenterCommentGoodsRating4Score;
    @InjectView(R.id.p_center_comment_goods_isAnonymity)
    CheckBox pCenterCommentGoodsIsAnonymity;
    Intent pIntent;
    String mComment;
    private B2B_Enquiry_Photo_Dialog dialog;
    /**
     * Camera output file. It is created just before the camera is launched and read back when the
     * PHOTOHRAPH request returns RESULT_OK.
     */
    private File tempFile;
    /**
     * onActivityResult returns at once when a child activity reports this result code, whatever
     * the request was.
     */
    public static final int NONE = 10;
    public static final int PHOTOHRAPH = 11;// 拍照
    public static final int PHOTOZOOM = 12; // 缩放
    public static final int PHOTORESOULT = 13;// 结果
    public static final String IMAGE_UNSPECIFIED = "image/*";

    /**
     * Item position whose photos are being edited. Messages 78 and 79 set it, and onActivityResult
     * reads it, so it must stay unchanged while a child activity is open.
     */
    private int currentPostion = 0;
    /**
     * Main-thread handler shared by the adapter, the photo dialog and the upload callbacks. Codes
     * 42, 43, 254 and 255 report upload results, 78 and 79 come from list rows, and the two
     * Constants values come from the photo dialog.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    finish();
                    break;
                // The server returned a result other than 1 or 99, so its own msg text is shown.
                case 43:
                    dismissLoadDialog();
                    TT.showShort(P_Center_Comment.this, msg.obj.toString());
                    break;
                case 254:
                    dismissLoadDialog();
                    TT.showShort(P_Center_Comment.this, "评价失败");
                    break;
                // One item's comment was accepted. With three items, the third success makes the
                // count 3, which matches the item count, so the screen finishes. A failed item is
                // never counted, so the screen then stays open.
                case 42:
                    judgementSuccessCount++;
                    if (judgementSuccessCount >= orderBean.getItems().size()) {
                        TT.showShort(P_Center_Comment.this, "评价成功");
                        finish();
                    }
                    break;
                case Constants.B2B_Enquiry.takePhoto:
                    dialog.dismiss();
                    // takePhotoRootUrl stays "" until mPicHandler runs after the media scan, and
                    // it never changes when external storage was not mounted.
                    if (!takePhotoRootUrl.equals("")) {
                        tempFile = new File(takePhotoRootUrl,
                                getPhotoFileName());

                        Intent cameraintent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(tempFile));
                        startActivityForResult(cameraintent,
                                P_Center_Comment.PHOTOHRAPH);
                    } else {
                        TT.showShort(P_Center_Comment.this, "无法获取照片存放路径");
                    }
                    break;
                case Constants.B2B_Enquiry.fromPhoto:
                    dialog.dismiss();
                    // The picker gets the item's current text and its current selection, because
                    // the result for request 0 replaces that item's whole path list.
                    Intent intent = new Intent(P_Center_Comment.this, Comment_Pic_Choose.class);
                    intent.putExtra("comment", adapter.getContentByPos(currentPostion));
                    intent.putExtra("selectedImage", (Serializable) imgPathList.get(currentPostion));
                    startActivityForResult(intent, 0);
                    break;
                case 78:
                    // The row sends its position as a string object. That position becomes the
                    // current item before the five-photo limit is checked.
                    int index = Integer.parseInt(msg.obj.toString());
                    currentPostion = index;

                    if (imgPathList.get(index).size() >= 5) {
                        TT.showLong(
                                P_Center_Comment.this,
                                "上传照片最多不得超过5张");
                        return;
                    }

                    // The dialog is built with mHandler, so the user's choice comes back as the
                    // takePhoto or fromPhoto message.
                    dialog = new B2B_Enquiry_Photo_Dialog(P_Center_Comment.this, R.style.customDialog_Translucent, mHandler);
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    dialog.show();
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    // The width is set after show, so the bottom-anchored dialog spans the full
                    // screen width.
                    lp.width = ViewUtil.getScreenWidth(P_Center_Comment.this);
                    dialog.getWindow().setAttributes(lp);
                    break;
                case 79:
                    // arg1 carries the item position, arg2 the photo's index within it, and obj
                    // its path. The zoom screen returns that index under request code 1, and the
                    // photo at that index is then removed.
                    Intent intent_zoom = new Intent(P_Center_Comment.this, ImageZoom.class);
                    currentPostion = msg.arg1;
                    int childPosition = msg.arg2;
                    Bundle bundle = new Bundle();
                    bundle.putString("path", msg.obj.toString());
                    bundle.putInt("index", childPosition);
                    intent_zoom.putExtras(bundle);
                    startActivityForResult(intent_zoom, 1);

                    break;
                // Network failures and response parse errors end up here with the exception
                // message.
                case 255:
                    dismissLoadDialog();
                    TT.showShort(P_Center_Comment.this, msg.obj.toString());
                    break;
            }
        }

    };

    /**
     * Counts the items accepted by the server. Message 4 resets it to zero before the requests are
     * sent.
     */
    private int judgementSuccessCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_center_comment);
        ButterKnife.inject(this);
        // The order must arrive in the launching intent's extras under "orderBean". Every later
        // step reads its item list.
        orderBean = (BuyOrderListJsonBean) getIntent().getExtras().get(
                "orderBean");

        setHeaderName("发布评价", this, true);
        initUI();
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        //给imgPathList赋值
        for (int i = 0; i < orderBean.getItems().size(); i++) {
            // Creating one list per item keeps positions aligned across the adapter, imgPathList
            // and uploadFilesList.
            imgPathList.add(new ArrayList<String>());
        }
        adapter = new P_Center_CommentAdapter(this,
                orderBean.getItems(), R.layout.p_center_comment_item,
                mHandler, imgPathList);
        adapter.setData(orderBean);
        pCenterCommentListview.setAdapter(adapter);
        findViewById(R.id.p_center_comment_subBtn).setOnClickListener(this);
        pCenterCommentGoodsRating1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                // Shows the float rating as text, so 3.5 stars becomes "3.5".
                pCenterCommentGoodsRating1Score.setText(rating + "");
            }
        });

        pCenterCommentGoodsRating2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                pCenterCommentGoodsRating2Score.setText(rating + "");
            }
        });

        pCenterCommentGoodsRating3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                pCenterCommentGoodsRating3Score.setText(rating + "");
            }
        });

        pCenterCommentGoodsRating4.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                pCenterCommentGoodsRating4Score.setText(rating + "");
            }
        });

        //获取所有图片和图片路径
        getImages();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.p_center_comment_subBtn:

                // The adapter keys each comment text by the item position as a decimal string,
                // such as "0" or "1".
                Map<String, String> map = adapter.getContent();
                for (int i = 0; i < orderBean.getItems().size(); i++) {
                    LogcatUtil.i("content - " + i + " = " + map.get("" + i));

                    // A missing or empty comment for any item stops the submission before any
                    // photo is compressed.
                    if (map.get("" + i) == null || map.get("" + i).equals("")) {
                        TT.showShort(P_Center_Comment.this, "请填写评价内容");
                        return;
                    }
                }

                for (int j = 0; j < imgPathList.size(); j++) {
                    for (int k = 0; k < imgPathList.get(j).size(); k++) {
                        LogcatUtil.i(imgPathList.get(j).get(k));
                    }
                }
                // All four ratings are required. A rating of 0 on any bar blocks the submission.
                if (pCenterCommentGoodsRating1.getRating() == 0
                        || pCenterCommentGoodsRating2.getRating() == 0
                        || pCenterCommentGoodsRating3.getRating() == 0
                        || pCenterCommentGoodsRating4.getRating() == 0) {
                    TT.showShort(P_Center_Comment.this, "请对所有评价项进行评分!");
                    return;

                }
                // Upload is not started here; it starts once compression reports message 4.
                compressBitmapBeforeUpload();
                break;
        }
    }

    /**
     * Compressed photo files, with one list per item in the same order as imgPathList. The worker
     * thread replaces the whole list once it has finished.
     */
    private List<List<File>> uploadFilesList = new ArrayList<List<File>>();

    /**
     * Receives the compression thread's progress: 1 shows the loading dialog, 5 logs a failed
     * photo, and 4 sends one request per item.
     */
    Handler compressBitMapHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    LogcatUtil.i("-----开始压缩图片-----");
                    showLoadDialog();
                    break;
                case 5:
                    LogcatUtil.i("内存溢出");
                    break;
                case 4:
                    LogcatUtil.i("-----压缩图片完成-----");
                    // The counter is reset before any request is sent, so replies from an earlier
                    // attempt cannot count toward this one.
                    judgementSuccessCount = 0;
                    for (int i = 0; i < orderBean.getItems().size(); i++) {
                        addJudgement(i);
                    }
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * 添加评价
     *
     * @param position
     */
    private void addJudgement(int position) {
        // The UTF-8 charset covers the part headers. The comment text and the SKU name also pass
        // UTF-8 explicitly, because they may hold non-ASCII text.
        MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, Charset.forName("UTF-8"));
        try {
            entity.addPart("ordernum", new StringBody(orderBean.getOrderNum()));
            entity.addPart("productid", new StringBody(orderBean.getItems().get(position).getProductId()));
            // The four ratings come from the screen-level bars, so every item's request carries
            // the same scores.
            entity.addPart("description", new StringBody(pCenterCommentGoodsRating1.getRating() + ""));
            entity.addPart("service", new StringBody(pCenterCommentGoodsRating2.getRating() + ""));
            entity.addPart("delivery", new StringBody(pCenterCommentGoodsRating3.getRating() + ""));
            entity.addPart("quality", new StringBody(pCenterCommentGoodsRating4.getRating() + ""));
            entity.addPart("content", new StringBody(adapter.getContent().get("" + position), Charset.forName("UTF-8")));
            entity.addPart("prtSkuId", new StringBody(orderBean.getItems().get(position).getPrtSkuId()));
            entity.addPart("prtSkuName", new StringBody(orderBean.getItems().get(position).getProductItemSku(), Charset.forName("UTF-8")));
            entity.addPart("shopid", new StringBody(orderBean.getShopId().toString()));
            entity.addPart("loginname", new StringBody(SystemInfo.getInstance(this).getAccount()));
            entity.addPart("isanonymous", new StringBody(pCenterCommentGoodsIsAnonymity.isChecked() ? "1" : "0"));
            // Attached photos are numbered from pic1. For example, an item with two files sends
            // pic1 and pic2.
            if (uploadFilesList != null && uploadFilesList.size() > 0) {
                for (int i = 0; i < uploadFilesList.get(position).size(); i++) {
                    entity.addPart("pic" + (i + 1),
                            new FileBody(uploadFilesList.get(position).get(i)));
                }
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        // The request runs on the shared thread pool and is registered in the BaseRequest list.
        // Its callbacks send messages to mHandler, which was created on the main thread, so UI
        // work happens there.
        AsyncHttpPost_File asyn = new AsyncHttpPost_File(InterfaceURL.addJudgement,
                entity, new RequestResultCallback() {
            Message msg;

            @Override
            public void onSuccess(String str) {
                try {
                    JSONObject jsonObj = new JSONObject(str);
                    String result = jsonObj.getString("result");
                    // A result of "1" counts as success, "99" shows a generic failure, and any
                    // other value shows the server's msg field.
                    if (result.equals("1")) {
                        msg = new Message();
                        msg.what = 42;
                        mHandler.sendMessage(msg);
                    } else if (result.equals("99")) {
                        msg = new Message();
                        msg.what = 254;
                        mHandler.sendMessage(msg);
                    } else {
                        msg = new Message();
                        msg.what = 43;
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

    @Override
    protected void onPause() {
        super.onPause();
        // Page analytics end here and are started again in onResume, so each visit is timed in
        // pairs.
        MobclickAgent.onPageEnd("B2C订单评价");
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, getResources().getString(R.string.class_b2c_order_eva));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("B2C订单评价");
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, getResources().getString(R.string.class_b2c_order_eva));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 生成拍照图片的文件名
     */

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quotes make IMG literal, so the name is IMG_ followed by the date and time down to
        // the second, plus ".jpg".
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 压缩上传的图片
     */
    private void compressBitmapBeforeUpload() {
        // Compression runs off the main thread, and its progress goes back to the main thread
        // through compressBitMapHandler.
        new Thread() {
            public void run() {
                compressBitMapHandler.sendEmptyMessage(1);
                List<List<File>> filesList = new ArrayList<List<File>>();
                for (int i = 0; i < imgPathList.size(); i++) {
                    List<File> uploadFiles = new ArrayList<File>();
                    for (int j = 0; j < imgPathList.get(i).size(); j++) {
                        if (imgPathList.get(i).get(j) != null) {
                            System.gc();
                            String url = imgPathList.get(i).get(j);
                            Bitmap bitmap = null;
                            try {
                                System.out.println("正在压缩 " + i + " " + j);
                                // Decodes the picture with 480 and 800 passed as the target size
                                // before compressing it to bytes, to keep memory and upload size
                                // down.
                                bitmap = PicUtil.getSmallBitmap(imgPathList.get(i).get(j),
                                        480, 800);
                                byte[] b = FileUtils.compressBitmap(bitmap, 100f);
                                // Writes next to the source with _temp before the extension, so
                                // "/x/pic.jpg" becomes "/x/pic_temp.jpg". A path without a dot
                                // throws here and counts as a failed photo.
                                String tempUrl = url.substring(0, url.lastIndexOf(".")) + "_temp"
                                        + url.substring(url.lastIndexOf("."), url.length());
                                File tempFile = FileUtils.getFileFromBytes(b, tempUrl);
                                uploadFiles.add(tempFile);

                            } catch (Exception e) {
                                // A failed photo is left out of its item's list, and the upload
                                // continues with the remaining files.
                                compressBitMapHandler.sendEmptyMessage(5);
                            }
                            // Recycling frees each bitmap's pixel memory before the next photo is
                            // decoded.
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            System.gc();
                        }
                    }
                    // A list is added even when it is empty, so each index still matches its item
                    // position.
                    filesList.add(uploadFiles);
                }
                // The field is assigned only after every item is done, so addJudgement never sees
                // a half-built list.
                uploadFilesList = filesList;

                compressBitMapHandler.sendEmptyMessage(4);
            }
        }.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == NONE) {
            return;
        }
        if (requestCode == PHOTOHRAPH) {
            if (Activity.RESULT_OK == resultCode) {
                // tempFile was set just before the camera intent, so this records the photo just
                // taken for the current item.
                imgPathList.get(currentPostion).add(tempFile.getPath());
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == PHOTOZOOM) {
            // Starts the crop screen. Its PHOTORESOULT result is ignored below.
            startPhotoZoom(data.getData());
        } else if (requestCode == PHOTORESOULT) {
            // 裁剪结果不做处理
        } else if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                // The picker returns the full selection, so the item's list is cleared and
                // refilled rather than added to.
                List<String> mSelectedImage = (List<String>) bundle.getSerializable("selectedImage");
                mComment = (String) bundle.getSerializable("commentStr");
                System.out.println("=============bundle=============" + mSelectedImage + mComment);
                imgPathList.get(currentPostion).clear();
                for (int i = 0; i < mSelectedImage.size(); i++) {
                    imgPathList.get(currentPostion).add(mSelectedImage.get((i)));
                }
                adapter.getContent();
                adapter.notifyDataSetInvalidated();
            }

        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Removes the photo at the index the zoom screen returned, from the item that
                // message 79 made current.
                int index = data.getExtras().getInt("index");

                if (imgPathList != null) {
                    imgPathList.get(currentPostion).remove(index);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void startPhotoZoom(Uri uri) {
        // Asks the system crop activity for a square 250 by 250 crop. No image data comes back,
        // because return-data is false.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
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
     * Folder holding the most images found by the scan. mPicsSize is that folder's image count.
     */
    private File mImgDir;
    private int mPicsSize;
    /**
     * Folders already counted during the scan, so each folder is listed only once. It is dropped
     * after the scan.
     */
    private HashSet<String> mDirPaths = new HashSet<String>();
    /**
     * Folder where camera photos are saved. An empty string means it is not known yet.
     */
    private String takePhotoRootUrl = "";

    /**
     * Runs only when external storage is mounted, with the loading dialog shown. A background
     * thread queries JPEG and PNG entries and keeps the folder with the most image files.
     */
    private void getImages() {
        // 显示进度条
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return;
        } else {
            showLoadDialog();
        }

        // 子线程扫面sd卡中所有图片信息
        new Thread(new Runnable() {

            @Override
            public void run() {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = P_Center_Comment.this
                        .getContentResolver();
                // 获取jpeg与png的图片
                Cursor mCursor = mContentResolver.query(mImageUri, null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"},
                        MediaStore.Images.Media.DATE_MODIFIED);
                try {
                LogcatUtil.i(mCursor.getCount() + "");
                // The query is sorted by modification date. Rows without a path or a parent folder
                // are skipped.
                while (mCursor.moveToNext()) {
                    // 获取图片的路径
                    String path = mCursor.getString(mCursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));
                    if (path == null) {
                        continue;
                    }

                    // 获取该图片的文件夹
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null) {
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();
                    if (mDirPaths.contains(dirPath)) {
                        continue;
                    } else {
                        mDirPaths.add(dirPath);
                    }

                    int picSize = 0;
                    try {
                        // Counts the files ending in .jpg, .png or .jpeg. If listing the folder
                        // fails, the exception is swallowed and the count stays 0.
                        picSize = parentFile
                                .list(new FilenameFilter() {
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
                    // The strict comparison keeps the first folder among ties. For example,
                    // folders with 12 and 30 images leave the 30-image folder as mImgDir.
                    if (picSize > mPicsSize) {
                        mPicsSize = picSize;
                        mImgDir = parentFile;

                    }
                }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The cursor is closed even when reading a row throws.
                    if (mCursor != null) {
                        mCursor.close();
                    }
                }

                // 扫描完成，辅助的HashSet也就可以释放内存了
                mDirPaths = null;
                // 通知Handler扫描图片完成
                mPicHandler.sendEmptyMessage(0x110);

            }
        }).start();

    }

    /**
     * Runs on the main thread after the scan. With no folder found, it falls back to DCIM/Camera
     * under external storage. Both choices end in a slash, ready for new File(dir, name).
     */
    private Handler mPicHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 隐藏进度条
            dismissLoadDialog();
            // 设置拍照图片的存放路径
            takePhotoRootUrl = mImgDir == null ? Environment.getExternalStorageDirectory() + "/DCIM/Camera/" : mImgDir
                    .getAbsolutePath() + "/";

        }
    };
}
