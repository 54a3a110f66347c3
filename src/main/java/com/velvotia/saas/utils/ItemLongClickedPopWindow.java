/*
 * Builds a white vertical PopupWindow whose rows are TextViews created in code. Each row gets a
 * fixed resource id, so callers fetch it with getView and attach their own click handling. Only
 * type 5 gets rows; any other type leaves the popup empty.
 */
package com.velvotia.saas.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvotia.saas.R;

/**
 * Menu popped up on a long press in a web page. Type 5 (an image, the one callers use) offers
 * "查看图片" (R.id.item_longclicked_viewImage) and "保存图片" (R.id.item_longclicked_saveImage).
 */
public class ItemLongClickedPopWindow extends PopupWindow {
    private static final int IMAGE_VIEW_POPUPWINDOW = 5;
    private final LinearLayout mContent;

    public ItemLongClickedPopWindow(Context context, int type, int width, int height) {
        super(width, height);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setBackgroundColor(Color.WHITE);
        if (type == IMAGE_VIEW_POPUPWINDOW) {
            item(context, R.id.item_longclicked_viewImage, "查看图片");
            item(context, R.id.item_longclicked_saveImage, "保存图片");
        }
        setContentView(mContent);
        // Being focusable and outside-touchable with a background drawable set lets a tap outside
        // the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void item(Context context, int id, String text) {
        TextView t = new TextView(context);
        t.setId(id);
        t.setText(text);
        t.setTextColor(Color.DKGRAY);
        t.setTextSize(16);
        t.setGravity(Gravity.CENTER);
        // Height 0 with weight 1 splits the popup height equally, so each of the two image rows
        // takes half.
        mContent.addView(t, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * Returns null for an id that was not added, which is every id for types other than 5.
     */
    public View getView(int id) {
        return mContent.findViewById(id);
    }
}
