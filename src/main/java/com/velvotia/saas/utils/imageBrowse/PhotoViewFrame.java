package com.velvotia.saas.utils.imageBrowse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** ImageView of the picture pager; enable() makes it zoomable and each new picture is fitted again. */
public class PhotoViewFrame extends ImageView {
    private PhotoViewAttacher mAttacher;

    public PhotoViewFrame(Context context) {
        super(context);
    }

    public PhotoViewFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enable() {
        if (mAttacher == null) {
            mAttacher = new PhotoViewAttacher(this);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }
}
