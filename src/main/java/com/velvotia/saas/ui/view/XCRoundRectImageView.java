/*
 * Clips the drawing to a rounded rectangle the size of the view before ImageView's own onDraw, so
 * only the image content gets rounded corners, not the background drawn before onDraw.
 */
package com.velvotia.saas.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** ImageView with rounded corners (8dp). */
public class XCRoundRectImageView extends ImageView {
    /**
     * Both are reused and rebuilt on every draw, so a new size takes effect without extra
     * callbacks.
     */
    private final Path mClip = new Path();
    private final RectF mRect = new RectF();

    public XCRoundRectImageView(Context context) {
        super(context);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius in pixels is 8dp times density, e.g. 24px at density 3.
        float r = 8 * getResources().getDisplayMetrics().density;
        mRect.set(0, 0, getWidth(), getHeight());
        mClip.reset();
        mClip.addRoundRect(mRect, r, r, Path.Direction.CW);
        // save and restore keep the clip to this view's drawing; later drawing on the same canvas
        // is not clipped.
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
