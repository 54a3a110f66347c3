/*
 * Combines three matrices: mBase fits the drawable into the view, mSupp holds the user's zoom and
 * pan, and mDraw applies mBase then mSupp. Touches go to a scale detector, and to a gesture
 * detector when no pinch is running. Each change ends in apply, which clamps the picture to the
 * view, sets mDraw on the view and notifies the matrix listener. A change in view size re-fits
 * through update, and cleanup detaches both listeners.
 */
package com.velvotia.saas.utils.imageBrowse;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: pinch to zoom (1x-3x), drag when zoomed, double tap toggles 2x. The
 * picture is fitted to the view, centred, and kept from leaving the view's edges.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    public interface OnMatrixChangedListener {
        void onMatrixChanged(RectF rect);
    }

    /** x and y are fractions (0..1) of the displayed picture's width and height. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private static final float MAX_SCALE = 3f;
    private final ImageView mView;
    private final Matrix mBase = new Matrix(), mSupp = new Matrix(), mDraw = new Matrix();
    /**
     * Scratch array reused by getScale so reading the zoom allocates nothing.
     */
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScale;
    private final GestureDetector mGesture;
    private OnMatrixChangedListener mMatrixListener;
    private OnPhotoTapListener mTapListener;

    public PhotoViewAttacher(ImageView view) {
        mView = view;
        view.setOnTouchListener(this);
        view.addOnLayoutChangeListener(this);
        view.setScaleType(ImageView.ScaleType.MATRIX);
        mScale = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float s = getScale(), f = d.getScaleFactor();
                // Keeps the zoom within 1 to 3 after postScale. At zoom 2.5, a factor of 1.5 is
                // cut to 1.2, giving 3.0; at zoom 1, a factor of 0.8 is raised to 1.
                f = Math.max(1f / s, Math.min(f, MAX_SCALE / s));
                mSupp.postScale(f, f, d.getFocusX(), d.getFocusY());
                apply();
                return true;
            }
        });
        mGesture = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Scroll distances are old minus new positions, so the picture moves by their
                // negatives.
                mSupp.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The tolerance absorbs float drift. Any zoom above 1x resets to the fitted view;
                // otherwise the zoom doubles around the tap point.
                if (getScale() > 1.01f) {
                    mSupp.reset();
                } else {
                    mSupp.postScale(2f, 2f, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF r = getDisplayRect();
                if (mTapListener != null && r != null && r.contains(e.getX(), e.getY())) {
                    // Coordinates are relative to the drawn picture: with a rect from 0 to 1000
                    // wide, a tap at x 250 gives 0.25.
                    mTapListener.onPhotoTap(mView, (e.getX() - r.left) / r.width(), (e.getY() - r.top) / r.height());
                    return true;
                }
                // Taps outside the picture, or with no listener, fall back to the view's own
                // click.
                return mView.performClick();
            }
        });
        // If the view is not laid out yet, w and h are 0, so mBase stays identity until
        // onLayoutChange calls update.
        update();
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        mMatrixListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mTapListener = listener;
    }

    /** Detaches from the view; its touches and layout changes are no longer followed. */
    public void cleanup() {
        mView.setOnTouchListener(null);
        mView.removeOnLayoutChangeListener(this);
        mMatrixListener = null;
        mTapListener = null;
    }

    private float getScale() {
        mSupp.getValues(mValues);
        // mSupp only ever receives uniform scales and translations, so its x scale is the zoom.
        return mValues[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable d = mView.getDrawable();
        if (d == null) {
            return null;
        }
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDraw.set(mBase);
        // postConcat applies mSupp after the fit, in view pixels, so pan and zoom work in screen
        // coordinates. This also refreshes mDraw for apply.
        mDraw.postConcat(mSupp);
        mDraw.mapRect(r);
        return r;
    }

    /** Fits the current drawable to the view again and resets the zoom. */
    void update() {
        Drawable d = mView.getDrawable();
        int w = mView.getWidth() - mView.getPaddingLeft() - mView.getPaddingRight();
        int h = mView.getHeight() - mView.getPaddingTop() - mView.getPaddingBottom();
        mBase.reset();
        // Any zoom or pan is dropped whenever the picture is fitted again.
        mSupp.reset();
        // Zero view sizes, or drawables without an intrinsic size, leave mBase at identity.
        if (d != null && w > 0 && h > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            mBase.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    /** Keeps the picture inside the view (centred along an axis where it is smaller), then shows it. */
    private void apply() {
        RectF r = getDisplayRect();
        if (r != null) {
            int w = mView.getWidth() - mView.getPaddingLeft() - mView.getPaddingRight();
            int h = mView.getHeight() - mView.getPaddingTop() - mView.getPaddingBottom();
            // Narrower than the view: centre it. Wider: pin the edge that came inside. With w
            // 1000, a 600-wide rect at left 100 gets dx 100; a 2000-wide rect with its right edge
            // at 900 gets dx 100.
            float dx = r.width() <= w ? (w - r.width()) / 2 - r.left : r.left > 0 ? -r.left : r.right < w ? w - r.right : 0;
            float dy = r.height() <= h ? (h - r.height()) / 2 - r.top : r.top > 0 ? -r.top : r.bottom < h ? h - r.bottom : 0;
            mSupp.postTranslate(dx, dy);
            // Recomputed so mDraw and the listener both reflect the clamped position.
            r = getDisplayRect();
        }
        mView.setImageMatrix(mDraw);
        if (mMatrixListener != null && r != null) {
            mMatrixListener.onMatrixChanged(r);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The scale detector sees every event; the gesture detector is skipped mid-pinch so moving
        // fingers do not also pan or double-tap.
        mScale.onTouchEvent(event);
        if (!mScale.isInProgress()) {
            mGesture.onTouchEvent(event);
        }
        if (v.getParent() != null) {
            // a zoomed picture keeps the drag; at 1x a pager around it may take the swipe
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f || event.getPointerCount() > 1);
        }
        // Every touch is consumed, so the view's click handling runs only through performClick on
        // a confirmed single tap.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change in size re-fits; a view that merely moves keeps its zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }
}
