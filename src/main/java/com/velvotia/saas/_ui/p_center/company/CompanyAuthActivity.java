/*
 * Collects a company's details for certification and submits them as one multipart request. Views
 * come from the injector, and every tap arrives in onViewClicked. The address text is filled by a
 * "popup_company" broadcast, and picture paths for three slots are kept in the shared list
 * Bimp.drr. On submit, the company name is checked on the server, and success on mHandler starts
 * background compression of the stored pictures. compressBitMapHandler receives the temp files and
 * calls upload, and the server's answer returns to mHandler to finish or report. A status request
 * made at creation decides how strict the submit checks are.
 */
package com.velvotia.saas._ui.p_center.company;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.addv.activity.AddV_VPActivity;
import com.velvotia.saas._ui.p_center.addv.activity.AuthingActivity;
import com.velvotia.saas._ui.p_center.addv.bean.VipBean;
import com.velvotia.saas._ui.product2.util.DensityUtils;
import com.velvotia.saas._ui.zhushou.utils.Bimp;
import com.velvotia.saas.asynchttp.AsyncHttpPost_File;
import com.velvotia.saas.asynchttp.BaseRequest;
import com.velvotia.saas.asynchttp.DefaultThreadPool;
import com.velvotia.saas.asynchttp.RequestResultCallback;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.ui.view.CustomTipsDialog;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.DeviceUtil;
import com.velvotia.saas.utils.FileUtils;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.PicUtil;
import com.velvotia.saas.utils.PictureUtil;
import com.velvotia.saas.utils.TT;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

/**
 * 企业认证
 */
public class CompanyAuthActivity extends RootbaseFragmentActivity {

    @InjectView(R.id.ll_contain_company)
    LinearLayout ll_contain_company;
    @InjectView(R.id.back_company_return)
    LinearLayout back_company_return;
    @InjectView(R.id.et_company_name)
    EditText etCompanyName;
    @InjectView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @InjectView(R.id.et_company_linkman)
    EditText etCompanyLinkman;
    @InjectView(R.id.et_company_cLicNum)
    EditText etCompanyClicNum;
    @InjectView(R.id.iv1_company_auth)
    ImageView iv1CompanyAuth;
    @InjectView(R.id.iv2_company_auth)
    ImageView iv2CompanyAuth;
    @InjectView(R.id.iv3_company_auth)
    ImageView iv3CompanyAuth;
    @InjectView(R.id.btn_commit_companyAuth)
    Button btnCommitCompanyAuth;
    @InjectView(R.id.tv_company_kefu_txt)
    TextView tvCompanyKefuTxt;
    @InjectView(R.id.tv_kefu)
    TextView tvKefu;

    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    String picPath = null;
    String result = null;
    private List<Map<String, Object>> catelist = new ArrayList<Map<String, Object>>();
    private Map<String, Object> map = new TreeMap<String, Object>();
    private Map<String, Object> mapJson = new HashMap<String, Object>();
    /**
     * One marker per slot. False makes a tap show the picker popup; true opens the preview screen
     * instead. It is set when a picture arrives and cleared when the preview returns result code 1
     * to 3.
     */
    private boolean[] picFlag1 = {false, false, false};//标记图片
    /**
     * The slot (1 to 3) of the last tap on an empty picture. onActivityResult uses it to pick the
     * image view and the Bimp.drr index (flag minus one) that receive the new picture.
     */
    private int flag = 0;
    private PopupCompanyAddress popupCompanyAddress;
    private Bitmap bmp1;
    private LocalReceiver mReceiver;
    /**
     * Filled by LocalReceiver and sent as the province, city and area parts of the upload. They
     * stay empty strings until a broadcast arrives.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    private String address;
    /**
     * Stays "0" until the status answer (message 173) replaces it. While it is "0", submit checks
     * every field and the first picture; any other value checks only the company name.
     */
    private String isBinded = "0";
    private Bitmap photo;
    private Bitmap bm = null;
    /**
     * Entries of Bimp.drr equal to this value are skipped during compression.
     */
    private String COMPANY_ADD = "company_add";
    /**
     * Built on a background thread and handed over before upload() reads it. Its temporary files
     * are deleted after a submit answer (messages 76 and 77).
     */
    private List<File> uploadFiles;
    /**
     * Target of the last camera capture. photo() sets it, and it is read back when request code 3
     * returns.
     */
    private File file;
    public Message msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_auth);
        ButterKnife.inject(this);
        // The receiver is registered on the application context through BroadCastManager, and
        // onDestroy unregisters it the same way.
        IntentFilter filter = new IntentFilter();
        filter.addAction("popup_company");
        mReceiver = new LocalReceiver();
        BroadCastManager.getInstance().registerReceiver(getApplicationContext(), mReceiver, filter);
        // Sent at creation so isBinded is usually set before the user can submit. Until the answer
        // arrives, the stricter submit checks apply.
        getDataVipStatus();
    }

    /**
     * 获取用户是否VIP用户
     */
    private void getDataVipStatus() {
        Map<String, String> params = new HashMap<String, String>();
        JsonBeanRequest<VipBean> userRequest = new JsonBeanRequest<VipBean>(InterfaceURL.getVipStatus, params,
                VipBean.class, new Response.Listener<VipBean>() {
            @Override
            public void onResponse(VipBean response) {
                // A result of "1" sends message 173 with the bean. Anything else sends 174, which
                // mHandler has no case for, so isBinded keeps its current value.
                if ("1".equals(response.getResult())) {
                    // 成功
                    Message msg = new Message();
                    msg.what = 173;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                } else {// 获取数据失败
                    Message msg = new Message();
                    msg.what = 174;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures become message 255, which is only logged.
                if (error != null) {
                    Message msg = new Message();
                    msg.what = 255;
                    if (error.getMessage() != null) {
                        msg.obj = error.getMessage();
                    }
                    mHandler.sendMessage(msg);
                }
            }
        });
        addToRequestQueue(userRequest);
    }

    @OnClick({R.id.back_company_return, R.id.et_company_name, R.id.tv_company_address, R.id.et_company_linkman,
            R.id.et_company_cLicNum, R.id.iv1_company_auth, R.id.iv2_company_auth, R.id.iv3_company_auth,
            R.id.btn_commit_companyAuth, R.id.tv_kefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_company_return:
                // Hides the soft keyboard before finishing so it does not stay open. peekDecorView
                // returns null when the window has no decor yet, and then there is nothing to
                // hide.
                View v = getWindow().peekDecorView();
                if (v != null) {
                    InputMethodManager inputmanger = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                finish();
                break;
            case R.id.tv_company_address:
                // The address popup is created once and reused. The window is dimmed to 0.3 while
                // the popup shows, and its dismiss listener restores full alpha. The address field
                // itself is only filled by LocalReceiver.
                if (popupCompanyAddress == null) {
                    popupCompanyAddress = new PopupCompanyAddress(CompanyAuthActivity.this);
                }
                popupCompanyAddress.showAtLocation(ll_contain_company, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                setBackgroundAlpha(0.3f);
                popupCompanyAddress.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(1f);
                    }
                });
                break;
            case R.id.iv1_company_auth:
                // 选择图片上传
                if (picFlag1[0] == false) {
                    flag = 1;
                    new PopupWindows(getApplicationContext(), iv1CompanyAuth);
                } else {
                    Intent intent = new Intent(this, AddV_VPActivity.class);
                    intent.putExtra("image_uri", (Serializable) Bimp.drr);
                    startActivityForResult(intent, 5);
                }

                break;
            case R.id.iv2_company_auth:
                // 选择图片上传
                if (picFlag1[1] == false) {
                    flag = 2;
                    new PopupWindows(getApplicationContext(), iv2CompanyAuth);
                } else {
                    Intent intent = new Intent(this, AddV_VPActivity.class);
                    intent.putExtra("image_uri", (Serializable) Bimp.drr);
                    startActivityForResult(intent, 5);
                }
                break;
            case R.id.iv3_company_auth:
                // 选择图片上传
                if (picFlag1[2] == false) {
                    flag = 3;
                    new PopupWindows(getApplicationContext(), iv3CompanyAuth);
                } else {
                    Intent intent = new Intent(this, AddV_VPActivity.class);
                    intent.putExtra("image_uri", (Serializable) Bimp.drr);
                    startActivityForResult(intent, 5);
                }
                break;
            case R.id.btn_commit_companyAuth:
                // 提交认证信息
                // 是否为vip用户
                if (isBinded.equals("0")) {
                    if (etCompanyLinkman.getText().length() == 0) {
                        Toast.makeText(this, "请填写常用联系人姓名", Toast.LENGTH_SHORT).show();
                    } else if (etCompanyName.getText().length() == 0) {
                        Toast.makeText(this, "请填写您的公司名称", Toast.LENGTH_SHORT).show();
                    } else if (etCompanyClicNum.getText().length() == 0) {
                        Toast.makeText(this, "请填写公司营业执照", Toast.LENGTH_SHORT).show();
                    } else if (tvCompanyAddress.getText().length() == 0) {
                        Toast.makeText(this, "请填写公司所在地", Toast.LENGTH_SHORT).show();
                    } else if (Bimp.drr.isEmpty() || Bimp.drr.get(0) == null) {
                        Toast.makeText(this, "请上传营业执照", Toast.LENGTH_SHORT).show();
                    } else {
                        getCompanyVipStatus();
                    }
                } else {
                    if (etCompanyName.getText().length() == 0) {
                        Toast.makeText(this, "请填写您的公司名称", Toast.LENGTH_SHORT).show();
                    } else {
                        getCompanyVipStatus();
                    }
                }
                break;

            case R.id.tv_kefu:
                CustomTipsDialog.Builder builder = new CustomTipsDialog.Builder(CompanyAuthActivity.this);
                builder.setImg(R.drawable.call);
                builder.setMessage(getResources().getString(R.string.call_title1));
                builder.setTitle(getResources().getString(R.string.call_title));
                builder.setPositiveButton(getResources().getString(R.string.call),
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The call intent is started only when DeviceUtil reports a SIM
                                // card; otherwise a toast is shown. Either way the dialog closes.
                                if (DeviceUtil.hasSimCard(CompanyAuthActivity.this)) {
                                    startActivity(new Intent(
                                            Intent.ACTION_CALL, Uri
                                            .parse("tel:4000000000")));
                                } else {
                                    TT.showShort(CompanyAuthActivity.this, "SIM卡异常，请插入SIM卡");
                                }
                                dialog.dismiss();
                            }
                        });

                builder.setNegativeButton(getResources().getString(R.string.call_cancel),
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
                break;
            default:
                break;
        }
    }

    /**
     * Changes the alpha of this activity's own window. Exactly 1 also clears FLAG_DIM_BEHIND and
     * any other value sets it, so callers pass 1f to undo a dim.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * 提交公司名称
     */
    private void getCompanyVipStatus() {
        Map<String, String> params = new HashMap<String, String>();
        // Sends only the company name. The other fields and the pictures are read later in
        // upload(), so edits made while this request is in flight still go out.
        params.put("companyName", etCompanyName.getText().toString());
        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(InterfaceURL.CompanyNameAuth, params,
                BaseBean.class, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                // Result "1" sends message 234, which starts compression and upload. Other results
                // send 235 with the server text, or an empty string when it is null, and mHandler
                // shows it as a toast.
                if ("1".equals(response.getResult())) {
                    // 成功
                    Message msg = new Message();
                    msg.what = 234;
                    if (response.getMsg() != null) {
                        msg.obj = response.getMsg();
                    } else {
                        msg.obj = "";
                    }
                    mHandler.sendMessage(msg);
                } else {// 获取数据失败
                    Message msg = new Message();
                    msg.what = 235;
                    if (response.getMsg() != null) {
                        msg.obj = response.getMsg();
                    } else {
                        msg.obj = "";
                    }
                    mHandler.sendMessage(msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = new Message();
                msg.what = 255;
                if (error.getMessage() != null) {
                    msg.obj = error.getMessage();
                }
                mHandler.sendMessage(msg);
            }
        });
        addToRequestQueue(userRequest);
    }

    /**
     * Created on the main thread, so results posted from network and compression threads are
     * handled on the UI thread. Codes: 173/174 VIP status, 234/235 name check, 76/77 upload
     * result, 255 other request errors (logged only), 1 clear.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 234:
                    // 异步压缩文件
                    CompanyThread companyThread = new CompanyThread();
                    new Thread(companyThread).start();
                    break;
                case 235:
                    TT.showShort(getApplicationContext(), msg.obj.toString());
                    break;
                case 255:
                    LogcatUtil.i("===========requestException=");
                    break;
                case 173:
                    // Only the binding flag is kept from the bean.
                    VipBean vipBean = (VipBean) msg.obj;
                    isBinded = vipBean.getIsBinded();
                    break;
                case 1:
                    initClearData();
                    break;
                case 76:
                    // Deletes the temporary compressed copies made for this submit. The picture
                    // paths in Bimp.drr are left untouched.
                    for (int i = 0; i < uploadFiles.size(); i++) {
                        uploadFiles.get(i).delete();
                    }
                    LogcatUtil.i(" SubOEM_Success ==========");
                    // Result code 205 goes to the caller. AuthingActivity then opens and this
                    // screen closes, so onDestroy clears the shared picture list.
                    setResult(205);
                    Toast.makeText(CompanyAuthActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(CompanyAuthActivity.this, AuthingActivity.class));
                    finish();
                    break;
                case 77:
                    for (int i = 0; i < uploadFiles.size(); i++) {
                        uploadFiles.get(i).delete();
                    }
                    // The activity stays open with its fields and pictures, so the user can submit
                    // again. The next submit recreates the temp files from Bimp.drr.
                    TT.showShort(CompanyAuthActivity.this, msg.obj.toString());
                    LogcatUtil.i("===========SubOEM_Faulire=");
                    break;
                default:
                    break;
            }
        }
    };

    private void photo() {
        // 保存本次截图临时文件名字
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        String str = sdf.format(date);
        String state = Environment.getExternalStorageState();
        // External storage must be mounted; otherwise only a toast is shown and no camera opens.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            String filepath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            try {
                file = new File(filepath + "/" + "DCIM/Camera/", "IMG_" + str + ".jpg");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri u = Uri.fromFile(file);
                intent.putExtra("orientation", 0);
                // With EXTRA_OUTPUT the camera writes the picture into file, which is why request
                // code 3 reads that file.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);// 将拍摄的照片保存在指定的file
                intent.putExtra("return-data", true);
                // An exception while building or starting the intent, such as having no activity
                // to handle it, ends in a toast.
                startActivityForResult(intent, 3);
            } catch (Exception e) {
                Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "sdcard不可用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Bottom popup for an empty picture slot that shows itself from its constructor, so creating
     * one is enough. Camera calls photo(), gallery starts an image picker with request code 0, and
     * cancel only closes it. Both choices rely on flag having been set before the popup was
     * created.
     */
    class PopupWindows extends PopupWindow {

        @SuppressWarnings("deprecation")
        PopupWindows(final Context mContext, View parent) {

            View view = View
                    .inflate(mContext, R.layout.item_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view
                    .findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.push_bottom_in_2));

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable is set so that, together with setOutsideTouchable, a touch
            // outside can dismiss the popup.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            Button bt1 = (Button) view
                    .findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button) view
                    .findViewById(R.id.item_popupwindows_Photo);
            Button bt3 = (Button) view
                    .findViewById(R.id.item_popupwindows_cancel);
            bt1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    photo();
                    dismiss();
                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    intent.setFlags(flag);
                    startActivityForResult(intent, 0);
                    dismiss();
                }
            });
            bt3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });

        }
    }

    /**
     * 存储图片
     */
    private void setPicList(int index, String picPath) {
        // Pads the shared list with nulls until index is reachable, then replaces or appends, so
        // slot numbers stay aligned with list positions. Example: with Bimp.drr empty and index 2,
        // two nulls are added, the size equals 2, and the path is appended, giving [null, null,
        // path]. With size 3 and index 0, entry 0 is replaced.
        while (Bimp.drr.size() < index) {
            Bimp.drr.add(null);
        }
        int i = Bimp.drr.size();
        if (i > index) {
            Bimp.drr.set(index, picPath);
        } else {
            Bimp.drr.add(index, picPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogcatUtil.i(" requestCode = " + requestCode + "   data = " + data);
        // Gallery results need the intent. The camera result (3) is read from the file, with or
        // without data.
        if (requestCode == 0) {
            if (data != null) {
                Uri uri = data.getData();
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = null;
                // Asks the media provider for the picked image's file path. If the query returns
                // no cursor, the URI's own path is used.
                cursor = getContentResolver().query(uri, proj, null, null, null);
                if (cursor != null) {
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    picPath = cursor.getString(column_index);
                    cursor.close();
                } else {
                    picPath = data.getData().getPath();
                }
                LogcatUtil.i(picPath);
                // 先获取原大小
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(picPath, options);
                PictureUtil.getSmallBitmap(picPath, DensityUtils.dipTopx(
                        getApplicationContext(), 80), DensityUtils.dipTopx(
                        getApplicationContext(), 50));
                options.inJustDecodeBounds = false;
                photo = BitmapFactory.decodeFile(picPath, options);

                // flag picks the slot: its image view, the map key "1" to "3", the Bimp.drr index
                // flag minus one, and its picFlag1 entry. With flag 0 nothing is stored.
                if (flag == 1) {
                    iv1CompanyAuth.setImageBitmap(photo);
                    map.put("1", photo);
                    setPicList(0, picPath);
                    picFlag1[0] = true;
                } else if (flag == 2) {
                    iv2CompanyAuth.setImageBitmap(photo);
                    map.put("2", photo);
                    setPicList(1, picPath);
                    picFlag1[1] = true;
                } else if (flag == 3) {
                    iv3CompanyAuth.setImageBitmap(photo);
                    map.put("3", photo);
                    setPicList(2, picPath);
                    picFlag1[2] = true;
                }
                LogcatUtil.d(" Bimp.drr.size() = " + Bimp.drr.size());
                catelist.add(map);
            }
        } else if (requestCode == 3) {
            try {
                Uri uri = Uri.fromFile(file);
                picPath = uri.getPath();
                LogcatUtil.i(picPath);
                // Opening and closing a stream checks that the captured file exists. If it is
                // absent, the IOException skips the slot update.
                getApplicationContext()
                        .getContentResolver().openInputStream(uri).close();
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // The preview is scaled with PictureUtil to 80 by 50 dp, converted to pixels for
                // this screen.
                if (bmp1 == null && picPath != null) {
                    bmp1 = PictureUtil.getSmallBitmap(picPath, DensityUtils
                            .dipTopx(getApplicationContext(), 80), DensityUtils
                            .dipTopx(getApplicationContext(), 50));
                } else {
                    assert bmp1 != null;
                    bmp1.isRecycled();
                    bmp1 = PictureUtil.getSmallBitmap(picPath, DensityUtils
                            .dipTopx(getApplicationContext(), 80), DensityUtils
                            .dipTopx(getApplicationContext(), 50));
                }
                if (flag == 1) {
                    iv1CompanyAuth.setImageBitmap(bmp1);
                    map.put("1", bmp1);
                    setPicList(0, picPath);
                    picFlag1[0] = true;

                } else if (flag == 2) {
                    iv2CompanyAuth.setImageBitmap(bmp1);
                    map.put("2", bmp1);
                    setPicList(1, picPath);
                    picFlag1[1] = true;
                } else if (flag == 3) {
                    // 压缩图片
                    bmp1 = PictureUtil.getSmallBitmap(picPath, DensityUtils
                            .dipTopx(getApplicationContext(), 80), DensityUtils
                            .dipTopx(getApplicationContext(), 50));
                    iv3CompanyAuth.setImageBitmap(bmp1);
                    map.put("3", bmp1);
                    setPicList(2, picPath);
                    picFlag1[2] = true;
                }
                catelist.add(map);
            } catch (IOException e) {
                e.printStackTrace();
            }
            System.gc();
        } else if (requestCode == 10) {
            finish();
        } else if (requestCode == 5) {
            // The preview screen reports which slot to empty through resultCode 1 to 3. That slot
            // gets the add image back, its Bimp.drr entry becomes null, and picFlag1 is cleared so
            // the next tap opens the picker again. Other result codes change nothing.
            if (resultCode == 1) {
                iv1CompanyAuth.setImageResource(R.drawable.company_add);
                Bimp.drr.set(resultCode - 1, null);
                picFlag1[0] = false;
            } else if (resultCode == 2) {
                iv2CompanyAuth.setImageResource(R.drawable.company_add);
                Bimp.drr.set(resultCode - 1, null);
                picFlag1[1] = false;
            } else if (resultCode == 3) {
                iv3CompanyAuth.setImageResource(R.drawable.company_add);
                Bimp.drr.set(resultCode - 1, null);
                picFlag1[2] = false;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 广播
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Takes the text address for display and the three parts for upload. Any missing extra
            // is read as null.
            address = intent.getStringExtra("address");
            province = intent.getStringExtra("province");
            city = intent.getStringExtra("city");
            district = intent.getStringExtra("district");
            tvCompanyAddress.setText(address);
        }
    }

    /**
     * 异步压缩文件
     */
    public class CompanyThread implements Runnable {
        @Override
        public void run() {
            // Only hands over to compressBitmapBeforeUpload, which starts its own thread.
            if (Bimp.drr != null) {
                compressBitmapBeforeUpload();
            }
        }
    }


    /**
     * 提交图片前执行图片压缩
     */
    private void compressBitmapBeforeUpload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Collects one compressed temp file per processed picture, in Bimp.drr order. This
                // list becomes uploadFiles.
                final List<File> files = new ArrayList<File>();
                Bitmap bm = null;
                // Message 1 shows the loading dialog on the main thread before the work begins.
                compressBitMapHandler.sendEmptyMessage(1);
                for (int i = 0; i < Bimp.drr.size(); i++) {
                    if (!COMPANY_ADD.equals(Bimp.drr.get(i))) {
                        System.gc();
                        String url = Bimp.drr.get(i);
                        // If anything in this block throws, the picture is skipped and gets no
                        // entry in files. The upload can then carry fewer pictures than are
                        // stored.
                        try {
                            System.out.println("正在压缩 " + i);
                            // Each picture is first decoded scaled toward 320 by 480. The measured
                            // size then picks the last argument of compressBitmap2: up to 150
                            // gives 100, up to 500 gives 90, up to 1024 gives 70, and above that
                            // 40.
                            bm = PicUtil.getSmallBitmap(Bimp.drr.get(i), 320, 480);
                            byte[] b = new byte[1024 * 1024 * 1];
                            long bmSize = FileUtils.getSizeOfBitmap(bm);
                            if (bmSize > 0 && bmSize <= 150) {
                                LogcatUtil.i(" 0 -----150");
                                b = FileUtils.compressBitmap2(bm, 100, 100);
                            } else if (bmSize > 150 && bmSize <= 500) {
                                LogcatUtil.i(" 150 -----500");
                                b = FileUtils.compressBitmap2(bm, 100, 90);
                            } else if (bmSize > 500 && bmSize <= 1024) {
                                LogcatUtil.i(" 500 -----1024");
                                b = FileUtils.compressBitmap2(bm, 100, 70);
                            } else if (bmSize > 1024) {
                                LogcatUtil.i(" 1024-- ----->>>>>");
                                b = FileUtils.compressBitmap2(bm, 100, 40);
                            }
                            LogcatUtil.i("bmSize ================ " + bmSize);
                            // The temp path inserts _temp before the last dot, so a/IMG_1.jpg
                            // becomes a/IMG_1_temp.jpg and the original path stays as it is.
                            String tempUrl = url.substring(0, url.lastIndexOf(".")) + "_temp" + url.substring(url.lastIndexOf("."), url.length());
                            File tempFile = FileUtils.getFileFromBytes2(b, tempUrl);
                            LogcatUtil.i("tempUrl =    " + tempUrl);
                            LogcatUtil.i("tempFile =   " + tempFile);
                            files.add(tempFile);
                        } catch (Exception e) {
                        }
                        // Each bitmap is recycled once its bytes are written, so one decoded
                        // picture is held at a time.
                        if (bm != null && !bm.isRecycled()) {
                            bm.recycle();
                            bm = null;
                        }
                        System.gc();
                    }
                }
                // The finished list travels as the message object. The handler assigns it to
                // uploadFiles on the main thread before upload() reads it.
                compressBitMapHandler.sendMessage(compressBitMapHandler.obtainMessage(4, files));
            }
        }).start();
    }

    /**
     * Created on the main thread, so its cases run there. Code 1 shows the loading dialog, codes 2
     * and 3 only log, and 4 stores the files and uploads.
     */
    Handler compressBitMapHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogcatUtil.i("-----开始压缩图片-----");
                    showLoadDialog();
                    break;
                case 2:
                    LogcatUtil.i("正在对第" + msg.arg1 + "张图片进行处理...");
                    break;
                case 3:
                    LogcatUtil.i("第" + msg.arg1 + "张图片压缩完成");
                    break;
                case 4:
                    LogcatUtil.i("-----压缩图片完成-----");
                    uploadFiles = (List<File>) msg.obj;
                    upload();
                    // The dialog closes as soon as the request is queued; the server's answer
                    // arrives later on mHandler.
                    dismissLoadDialog();
                    break;
                case 5:
                    LogcatUtil.i("内存溢出");
                    upload();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 提交图片资料
     */
    private void upload() {
        // Builds the multipart body from the fields at submit time. Contact and licence number go
        // in only when filled in, followed by the fixed source value, the company name, the phone
        // from SystemInfo, and the three address parts.
        MultipartEntity entity = new MultipartEntity();
        try {
            if (etCompanyLinkman.length() != 0) {
                entity.addPart("linkMan", new StringBody(etCompanyLinkman.getText()
                        .toString(), Charset.forName("UTF-8")));
            }
            if (etCompanyClicNum.length() != 0) {
                entity.addPart("cLicNum", new StringBody(etCompanyClicNum.getText()
                        .toString(), Charset.forName("UTF-8")));
            }
            entity.addPart("source", new StringBody("6"));
            entity.addPart(
                    "companyName",
                    new StringBody(etCompanyName.getText().toString(), Charset
                            .forName("UTF-8")));

            entity.addPart("tel", new StringBody(SystemInfo.getInstance(
                    getApplicationContext()).getPhone()));
            entity.addPart("companyProvince",
                    new StringBody(province, Charset.forName("UTF-8")));
            entity.addPart("companyCity",
                    new StringBody(city, Charset.forName("UTF-8")));
            entity.addPart("companyArea",
                    new StringBody(district, Charset.forName("UTF-8")));

            // Files are numbered from pic1 in list order, not by slot. If only two files were
            // produced, they are pic1 and pic2 whichever slots they came from.
            if (uploadFiles != null && uploadFiles.size() > 0) {
                int picIndex = 1;
                for (int i = 0; i < uploadFiles.size(); i++) {
                    entity.addPart("pic" + (picIndex),
                            new FileBody(uploadFiles.get(i),
                                    "image/jpeg"));
                    picIndex++;
                }
            }

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // The post runs on DefaultThreadPool and is also added to BaseRequest's list. Its
        // callbacks report through mHandler messages 76 and 77, whose cases run on the main
        // thread.
        AsyncHttpPost_File asyn = new AsyncHttpPost_File(
                InterfaceURL.Apply_CompanyVipAuth, entity,
                new RequestResultCallback() {

                    @Override
                    public void onSuccess(String str) {
                        try {
                            JSONObject jsonObj = new JSONObject(str);
                            // Any JSONException, including a missing "code" or "msg", ends in the
                            // catch block and message 77, which shows a toast.
                            String result = jsonObj.getString("code");
                            // Code "1" means accepted and sends 76. Any other code sends 77 with
                            // the server's msg text for the toast.
                            if ("1".equals(result)) {
                                msg = new Message();
                                msg.what = 76;
                                msg.obj = "提交成功";
                                mHandler.sendMessage(msg);
                            } else {
                                msg = new Message();
                                msg.what = 77;
                                if (jsonObj.getString("msg") != null) {
                                    msg.obj = jsonObj.getString("msg");
                                } else {
                                    msg.obj = "提交失败";
                                }

                                mHandler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            msg = new Message();
                            msg.what = 77;
                            if (e.getMessage() != null) {
                                msg.obj = e.getMessage();
                            } else {
                                msg.obj = "提交失败";
                            }
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Transport failures also end in 77, carrying the exception text or a
                        // default message.
                        e.printStackTrace();
                        msg = new Message();
                        msg.what = 77;
                        if (e.getMessage() != null) {
                            msg.obj = e.getMessage();
                        } else {
                            msg.obj = "提交失败";
                        }
                        mHandler.sendMessage(msg);

                    }
                });

        DefaultThreadPool.getInstance().execute(asyn);
        BaseRequest.getBaseRequests().add(asyn);
    }

    /**
     * 清空数据
     */
    private void initClearData() {
        // Message 1 on mHandler leads here; it only logs and clears nothing.
        LogcatUtil.i(" clear data");

    }


    @Override
    public void onDestroy() {
        // 清空数据
        super.onDestroy();
        // Bimp's lists and counter are shared, so clearing them here means the next visit starts
        // with empty slots.
        Bimp.drr.clear();
        Bimp.bmp.clear();
        Bimp.max = 0;
        BroadCastManager.getInstance().unregisterReceiver(getApplicationContext(), mReceiver);
    }
}
