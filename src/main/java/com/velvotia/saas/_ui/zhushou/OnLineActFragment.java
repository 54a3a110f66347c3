/*
 * Collects a phone number for the online assistant and submits it as one multipart post, together
 * with the message text from the launching intent and the images listed in Bimp.drr. Tapping the
 * button validates the number, starts a background thread that shrinks each image into a temporary
 * file, and opens OnLine2Activity at once. That thread reports progress to compressBitMapHandler,
 * which starts upload when every image has been handled. The request outcome comes back through
 * mHandler, which either shows a toast or, on success, deletes the temporary files and stores the
 * number for later prefill. Text watching keeps the button and field backgrounds in step with the
 * input.
 */
package com.velvotia.saas._ui.zhushou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.zhushou.utils.Bimp;
import com.velvotia.saas.asynchttp.AsyncHttpPost_File;
import com.velvotia.saas.asynchttp.BaseRequest;
import com.velvotia.saas.asynchttp.DefaultThreadPool;
import com.velvotia.saas.asynchttp.RequestResultCallback;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.utils.FileUtils;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.PicUtil;
import com.velvotia.saas.utils.SharedPrenfenceUtil;
import com.velvotia.saas.utils.TT;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

/**
 * 在线助手第一个页面
 *
 */
public class OnLineActFragment extends RootBaseFragment implements TextWatcher{
    @InjectView(R.id.et_online2_zhushou)
    EditText et;//手机输入框
    @InjectView(R.id.btn_online2_zhushou)
    Button btn;//下一步按钮
    /**
     * Message text from the launching intent's "et" extra, sent as the content part.
     */
    private String txt;
    /**
     * Shared bitmap slot, reused by the decode loop in onCreateView and by each compression step,
     * which recycles and clears it.
     */
    private Bitmap bm;
    /**
     * Temporary compressed files built by the compression thread, read by upload and deleted after
     * a successful submit; null until the first valid tap.
     */
    private List<File> uploadFiles;
    private Activity mActivity;

    /**
     * Built with the no-argument constructor, so messages are handled on the thread that created
     * the fragment; the request callbacks only post codes here and never touch views themselves.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 77 and 255 carry the server's message or an exception message in obj and show it
                // as a short toast; 254 follows a server result of "99".
                case 77:
                case 255:
                    TT.showShort(getActivity(), String.valueOf(msg.obj));
                    break;
                case 254:
                    TT.showShort(getActivity(), "提交失败");
                    break;
                // Success: every temporary compressed file is removed, then the typed number is
                // saved under the key initUi reads for prefill.
                case 76:
                   for(int i=0;i<uploadFiles.size();i++){
                       File temp = uploadFiles.get(i);
                       temp.delete();
                   }
                    //将输入的手机号放在本地，作为手机号填充
                    SharedPrenfenceUtil.getInstance().putStringValue("shared_prenfence_enquiry_tel",et.getText().toString());
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_on_line_act, container, false);
        mActivity = getActivity();
        ButterKnife.inject(this, view);
        Intent intent = getActivity().getIntent();
        txt = intent.getStringExtra("et");
        LogcatUtil.i(intent.getStringExtra("et"));

        // Runs once per entry in Bimp.drr, decoding the "bp" byte-array extra into bm on each
        // pass.
        for (int i = 0; i < Bimp.drr.size(); i++) {
            byte[] bis = intent.getByteArrayExtra("bp");
            bm = BitmapFactory.decodeByteArray(bis, 0, bis.length);
            LogcatUtil.i(bm.toString());
        }

        // initUi runs before the watcher is attached, so its setText fires no TextWatcher
        // callback; that is why initUi sets the backgrounds itself.
        initUi();//初始化ui

        et.addTextChangedListener(this);
        return view;
    }

    /**
     * 初始化ui,若用户已登录且有手机号，则将该手机号作为默认手机号(即默认填充手机号)
     */
    private void initUi(){
        // A logged-in user with a non-empty phone gets that number together with the active button
        // and filled field styles.
        if (SystemInfo.getInstance(getActivity()).isLogin() && !SystemInfo.getInstance(getActivity()).getPhone().equals("")) {
                et.setText(SystemInfo.getInstance(getActivity()).getPhone());
                btn.setBackgroundColor(Color.parseColor("#3D9CFC"));
                btn.setBackgroundResource(R.drawable.btn_focus_true);
                et.setBackgroundResource(R.drawable.et2_online_zhushou);
        } else {
            // In this branch the stored number, if any, prefills the field.
            et.setText(SharedPrenfenceUtil.getInstance().getStringValue("shared_prenfence_enquiry_tel",""));
        }
    }

    /**
     * 上传图片和文字到后台
     */
    private void upload() {
        // Parts are phone, source "6", content, then pic1, pic2 and so on, one per temporary file
        // in list order; three files give pic1 to pic3.
        MultipartEntity entity = new MultipartEntity();
        try {
            entity.addPart("phone", new StringBody(et.getText().toString()));//手机号
            entity.addPart("source", new StringBody("6"));//来源
            // Only content gets an explicit UTF-8 charset; phone and source use StringBody's
            // default.
            entity.addPart("content", new StringBody(txt, Charset.forName("UTF-8")));//留言

            //多图传输
            if(uploadFiles!=null && uploadFiles.size()>0){
                int picIndex = 1;
                for(int i=0;i<uploadFiles.size();i++){
                    entity.addPart("pic"+picIndex,new FileBody(uploadFiles.get(i)));
                    picIndex ++;
                }
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        AsyncHttpPost_File asyn = new AsyncHttpPost_File(
                InterfaceURL.subOem, entity,
                new RequestResultCallback() {
                    @Override
                    public void onSuccess(String content) {
                        try {
                            // 数据解析
                            JSONObject jsonObj = new JSONObject(content);
                            String result = jsonObj.getString("result");//返回结果
                            //成功后删除上传的压缩图片
                            if (result.equals("1")) {//成功
                                mHandler.sendEmptyMessage(76);
                            } else if (result.equals("99")) {
                                msg = new Message();
                                msg.what = 254;
                                mHandler.sendMessage(msg);
                            } else {
                                msg = new Message();
                                msg.what = 77;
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

    /**
     * Turns the compression thread's codes into UI steps: 1 shows the loading dialog, 4 uploads
     * and hides it, 5 logs a failed image, and 2 and 3 only log.
     */
    Handler compressBitMapHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    LogcatUtil.i("-----开始压缩图片-----");
                    showLoadDialog();
                    break;
                case 2:
                    LogcatUtil.i("正在对第"+msg.arg1+"张图片进行处理...");
                    break;
                case 3:
                    LogcatUtil.i("第"+msg.arg1+"张图片压缩完成");
                    break;
                case 4:
                    LogcatUtil.i("-----压缩图片完成-----");
                    // upload starts only after the thread has finished filling uploadFiles, so the
                    // list is complete when it is read.
                    upload();
                    dismissLoadDialog();
                    break;
                case 5:
                    LogcatUtil.i("内存溢出");
                    break;
                default:break;
            }
        }
    };

    /**
     *  每次上传图片前将图片全部压缩，然后上传
     */
    private void compressBitmapBeforeUpload(){
        // Each tap replaces uploadFiles with a fresh list before any image is processed.
        new Thread(){
            @Override
            public void run() {
                uploadFiles = new ArrayList<File>();
                compressBitMapHandler.sendEmptyMessage(1);

                for(int i=0;i<Bimp.drr.size();i++){
                    // Entries equal to "camera_default" are skipped; every other entry is treated
                    // as an image path.
                    if(!Bimp.drr.get(i).equals("camera_default")){
                        System.gc();
                        String url = Bimp.drr.get(i);
                        try {
                            System.out.println("正在压缩 "+ i);
                            // The image is decoded at a bounded size of 480 by 800, then
                            // compressed with 100.0F before being written out.
                            bm= PicUtil.getSmallBitmap(Bimp.drr.get(i),480,800);
                            byte[] compressedBytes = FileUtils.compressBitmap(bm, 100.0F);
                            // Inserts "_temp" before the last dot, so "/sdcard/DCIM/a.jpg" becomes
                            // "/sdcard/DCIM/a_temp.jpg". A path with no dot makes lastIndexOf
                            // return -1 and substring throw, so the catch sends 5 and no file is
                            // added.
                            String tempUrl = url.substring(0,url.lastIndexOf("."))+
                                    "_temp"+url.substring(url.lastIndexOf("."),url.length());
                            File tempFile = FileUtils.getFileFromBytes(compressedBytes, tempUrl);

                            uploadFiles.add(tempFile);

                        }catch (Exception e){
                            compressBitMapHandler.sendEmptyMessage(5);
                        }
                        // Recycling each bitmap before the next is decoded keeps only one decoded
                        // image in memory at a time.
                        if(bm!=null) {
                            if (!bm.isRecycled()) {
                                bm.recycle();
                                bm=null;
                            }

                        }
                        System.gc();
                    }

                        LogcatUtil.i(Bimp.drr.get(i)+"======================");

                }
                // Sent even when some images failed, so the upload goes ahead with whatever files
                // were added.
                compressBitMapHandler.sendEmptyMessage(4);
            }
        }.start();
    }

    /**
     * Validation runs before anything is compressed. On success OnLine2Activity opens right away,
     * while compression and upload go on in the background.
     */
    @OnClick({R.id.btn_online2_zhushou})
    public void onClick(View view) {
        String phoneNums = et.getText().toString();//手机号

        switch (view.getId()) {
            case R.id.btn_online2_zhushou:
               StatService.onEvent(getActivity(), "10078", "10078");
                // Only an 11-character number that passes judgePhoneNums is accepted, e.g.
                // "13812345678". "1381234567" (10 digits) and "12812345678" (second digit 2) get
                // the error toast.
                if (!judgePhoneNums(phoneNums) || phoneNums.length() > 11) {
                    Toast.makeText(getActivity(), "手机号码输入有误", Toast.LENGTH_SHORT).show();
                } else {

                    compressBitmapBeforeUpload();
                    Intent intent = new Intent(getActivity(), OnLine2Activity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 判断输入的手机号码是否存在错误
     *
     * @param phoneNums
     * @return
     */
    private boolean judgePhoneNums(String phoneNums) {
        // Both checks must pass: exact length 11 and the mobile pattern.
        if (isMatchLength(phoneNums, 11) && isMobileNo(phoneNums)) {
            return true;
        }
        return false;
    }


    /**
     * 判断一个字符串的位数
     *
     * @param str
     * @param length
     * @return
     */
    private boolean isMatchLength(String str, int length) {
        // str must not be null; an empty string returns false, and otherwise only an exact length
        // match returns true.
        if (str.isEmpty()) {
            return false;
        } else {
            return str.length() == length ? true : false;
        }
    }

    /**
     * 验证手机格式
     */
    private boolean isMobileNo(String mobileNums) {
        // "[1]"代表第1位为数字1，"[358]"代表第二位可以为3、5、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        String telRegex = "[1][358]\\d{9}";

        if (TextUtils.isEmpty(mobileNums)) {
            return false;
        } else {
            // matches requires the whole string to fit, so "13812345678 " with a trailing space
            // fails.
            return mobileNums.matches(telRegex);
        }
    }
    public void onPause() {
        super.onPause();
        // The page name joins two string resources; OnLineActivity reports the same name in its
        // onResume and onPause.
        StatService.onPageEnd(getActivity(), getResources().getString(R.string.rb1_zhushou)+getActivity().getResources().getString(R.string.phonenum_online2_zhushou));
    }

    public void onDestroyView() {
        super.onDestroyView();
        // The injector's reset sets et and btn to null once the view is gone.
        ButterKnife.reset(this);
    }

    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Reads the text as it was before the edit: if it was blank after trimming, the button and
        // field drop to their inactive styles.
        if (et.getText().toString().trim().equals("")) {
            btn.setBackgroundResource(R.drawable.btn_focus_false);
            et.setBackgroundResource(R.drawable.et_online_zhushou);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text gives the field its filled style, while the button stays inactive
        // until afterTextChanged validates the number.
        if (et.getText().toString().length()!=0) {
            btn.setBackgroundResource(R.drawable.btn_focus_false);
            et.setBackgroundResource(R.drawable.et2_online_zhushou);
        }
    }
    @Override
    public void afterTextChanged(Editable s) {
        // A valid 11-digit number activates the button and hides the soft keyboard, using the
        // token of the window's decor view.
        if (judgePhoneNums(et.getText().toString())&&et.getText().toString().length()==11) {
            btn.setBackgroundResource(R.drawable.btn_focus_true);
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(getActivity().getWindow().peekDecorView().getWindowToken(), 0);
        } else if (!judgePhoneNums(et.getText().toString()) || et.getText().toString().trim().equals("")||et.getText().toString().length()==0) {
            btn.setBackgroundResource(R.drawable.btn_focus_false);
        }
        // The field style depends only on whether the trimmed text is empty, so "   " gets the
        // empty style.
        if ( !et.getText().toString().trim().equals("")&&et.getText().toString().length()!=0) {
            et.setBackgroundResource(R.drawable.et2_online_zhushou);
        } else {
            et.setBackgroundResource(R.drawable.et_online_zhushou);
        }
    }
}
