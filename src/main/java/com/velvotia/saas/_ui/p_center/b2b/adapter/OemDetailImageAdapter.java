/*
 * Shows each File in the list as a bitmap decoded by PictureUtil into the image view. The
 * constructor reads the display metrics through the context cast to Activity, so the context must
 * be an Activity. setFileList swaps the data that later binds read. dipToPx converts with the same
 * metrics.
 */
package com.velvotia.saas._ui.p_center.b2b.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.utils.PictureUtil;

import java.io.File;
import java.util.List;

public class OemDetailImageAdapter extends CommonAdapter<File> {
    private Context mContext;
    private List<File> zipFiles;
    private DisplayMetrics dm;

    /**
     * 构造函数
     *
     * @param context
     * @param mDatas
     * @param itemLayoutId
     */
    public OemDetailImageAdapter(Context context, List<File> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.mContext = context;
        // The metrics are filled once at construction and reused by dipToPx.
        dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    public void setFileList(List<File> mDatas) {
        // Sets zipFiles and mDatas to the same list object.
        this.zipFiles = this.mDatas = mDatas;
    }

    @Override
    public void convert(ViewHolder helper, File item) {
        Bitmap bitmap = null;
        bitmap = PictureUtil.getBitmapFromFile(item, 480, 800); // 第二个参数和第三个参数分别为你期望的图片宽带高度
        helper.setImageBitmap(R.id.image_view, bitmap);
    }

    /* dip=>px */
    public int dipToPx(int dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 10 dip at density
        // 1.5 gives 15.5, which becomes 15.
        return (int) (dip * dm.density + 0.5f);
    }


}
