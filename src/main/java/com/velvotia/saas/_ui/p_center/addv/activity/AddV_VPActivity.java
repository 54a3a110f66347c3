/*
 * Shows picked images full-screen in a ViewPager and lets the user delete the one on screen by
 * returning its slot number as the result code. onCreate reads the path list from the intent and
 * decodes each non-empty path into a downsampled bitmap. Each bitmap is wrapped in an ImageView
 * page, and the pages are handed to MyPagerAdapter. arr records which slots held a path, and count
 * tracks the 1-based slot of the visible page; the page-change listener updates count and the
 * delete button reads it. initReceive must run before the page loop, and ButterKnife.inject before
 * initListener, because the listeners go onto the injected views.
 */
package com.velvotia.saas._ui.p_center.addv.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.addv.adapter.MyPagerAdapter;
import com.velvotia.saas._ui.product2.util.DensityUtils;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.PicUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片预览界面，可删除当前显示的图片
 */
public class AddV_VPActivity extends RootbaseFragmentActivity {
    @InjectView(R.id.back_addv_vp_return)
    LinearLayout backAddvVpReturn;
    @InjectView(R.id.viewpager_addv_vp)
    ViewPager viewPager;
    @InjectView(R.id.rl_delete_btn_addv_vp)
    RelativeLayout rlDelete;

    private Map<String, Object> paramsMap = new HashMap<>();
    /**
     * Adapter pages, created by the first initImgShow call, holding one ImageView per decoded
     * bitmap in path order.
     */
    private List<View> listViews = null;
    private MyPagerAdapter adapter;
    /**
     * Decoded bitmaps, added only for non-empty paths, so bitmap index k belongs to the k-th
     * filled slot.
     */
    private List<Bitmap> bmp = new ArrayList<Bitmap>();
    private List<String> drr = new ArrayList<String>();
    private List<String> del = new ArrayList<String>();
    private int max;
    /**
     * 1-based slot number of the image on screen; it starts at the first filled slot and becomes
     * the delete result code.
     */
    private int count;
    /**
     * One entry per path slot: i + 1 when path i is non-empty, otherwise 0.
     */
    private int[] arr = {0, 0, 0};
    private List<String> mPathList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_v__vp);
        ButterKnife.inject(this);
        initReceive();
        /* 将一张张图片bitmap 装进listViews*/
        for (int i = 0; i < bmp.size(); i++) {
            initImgShow(bmp.get(i));
        }

        adapter = new MyPagerAdapter(listViews);

        viewPager.setAdapter(adapter);
        initListener();

    }

    /**
     * 初始化显示图片
     */
    private void initImgShow(Bitmap bm) {
        if (listViews == null) {
            listViews = new ArrayList<View>();
        }
        ImageView img = new ImageView(this);// 构造ImageView对象
        // The opaque black background fills the area around a bitmap whose aspect ratio differs
        // from the page's.
        img.setBackgroundColor(0xff000000);
        img.setImageBitmap(bm);
        img.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listViews.add(img);

    }


    /**
     * 获取跳转界面的数据
     */
    private void initReceive() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra is read as a serializable List<String> of file paths under the key
            // "image_uri"; empty entries keep their index so that positions match slots.
            mPathList = (List<String>) intent.getSerializableExtra("image_uri");
            LogcatUtil.i("mPathList = " + mPathList + " mPathList.size() = " + mPathList.size());

            for (int i = 0; i < mPathList.size(); i++) {
                if (!TextUtils.isEmpty(mPathList.get(i))) {
                    // Marks only non-empty paths, so page k later corresponds to the k-th filled
                    // slot rather than to slot k + 1.
                    arr[i] = i + 1;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass decodes bounds only: decodeFile returns null but fills
                    // outWidth and outHeight, which calculateInSampleSize compares with the pixel
                    // sizes of 80 by 50 dp.
                    options.inJustDecodeBounds = true;
                    Bitmap bitmap = BitmapFactory.decodeFile(mPathList.get(i), options);
                    int scale = PicUtil.calculateInSampleSize(options,
                            DensityUtils.dipTopx(getApplicationContext(), 80.0F),
                            DensityUtils.dipTopx(getApplicationContext(), 50.0F));
                    // The second pass decodes for real with that factor; an inSampleSize of 4, for
                    // instance, yields a quarter of the width and height.
                    options.inSampleSize = scale;
                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeFile(mPathList.get(i), options);
                    bmp.add(bitmap);
                    LogcatUtil.i("bmp = " + bmp);
                }
            }
        }
        // Scanning from the last slot down leaves count at the lowest filled slot, which is shown
        // first. Example: arr = {0, 2, 3} sets count to 3 and then 2, ending at 2.
        for (int i = arr.length - 1; i >= 0; i--) {
            if (arr[i] != 0) {
                count = arr[i];
            }
        }
    }

    private void initListener() {

        backAddvVpReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the slot and returns its number as the result code. Example: for paths
                // {a, "", c} the second page has count 3, so the caller receives 3.
                arr[count - 1] = 0;
                setResult(count);
                LogcatUtil.i("" + count);
                finish();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 maps to the first filled slot, page 1 to the second filled slot, and any
                // later page to slot 3.
                if (position == 0) {
                    // Uses the same downward scan as initReceive, so count ends at the first
                    // filled slot.
                    for (int j = 3 - 1; j >= 0; j--) {
                        if (arr[j] != 0) {
                            count = arr[j];
                        }
                    }

                } else if (position == 1) {
                    int seen = 0;
                    for (int j = 0; j < 3; j++) {
                        // seen++ == 1 matches the second non-zero slot. With arr = {1, 0, 3}, slot
                        // 0 moves seen to 1, slot 2 then matches, and count becomes 3.
                        if (arr[j] != 0 && seen++ == 1) {
                            count = arr[j];
                        }
                    }
                } else {
                    count = 3;
                }
                LogcatUtil.i("----------count = " + count);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });
    }

    /**
     * 保存bitmap图片在SD卡中
     */
    public void saveMyBitmap(String bitName, Bitmap mBitmap) throws IOException {
        // mkdirs creates a directory named bitName under /sdcard/Note, creating Note too if
        // needed; the PNG below is written beside it as bitName.png.
        File f = new File("/sdcard/Note/" + bitName);
        if (!f.exists()) {
            f.mkdirs();
        }
        File f1 = new File("/sdcard/Note/" + bitName + ".png");
        // createNewFile returns false if the file already exists, and FileOutputStream then
        // overwrites its contents.
        f1.createNewFile();
        try {
            FileOutputStream fOut = new FileOutputStream(f1);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut); // 把位图的压缩信息写入到一个指定的输出流中
            fOut.flush();
            fOut.close();
        } catch (FileNotFoundException e) {
            LogcatUtil.i(e.toString());
        }

    }
}
