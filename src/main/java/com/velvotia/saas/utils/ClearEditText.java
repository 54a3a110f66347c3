/*
 * Shows its right compound drawable only while it has focus and text, checking again on every text
 * and focus change. An ACTION_UP that lands in that drawable's area clears the text.
 */
package com.velvotia.saas.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon at its right end while it has focus and text; tapping the icon
 * empties it. The icon is the drawableRight from the layout, or the system delete icon.
 */
public class ClearEditText extends EditText {
    /**
     * Taken once in the constructor, before updateIcon can remove it from the compound drawables.
     */
    private Drawable mClear;

    public ClearEditText(Context context) {
        // Null attrs means no drawableRight, so the system icon is used.
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClear = getCompoundDrawables()[2];
        if (mClear == null) {
            mClear = ContextCompat.getDrawable(context, android.R.drawable.ic_delete);
        }
        // setCompoundDrawables uses the bounds as they are, so without this the icon would have
        // zero size.
        mClear.setBounds(0, 0, mClear.getIntrinsicWidth(), mClear.getIntrinsicHeight());
        updateIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateIcon();
    }

    private void updateIcon() {
        if (mClear == null) {
            return; // still inside TextView's constructor
        }
        Drawable[] d = getCompoundDrawables();
        // The left, top and bottom drawables are kept as they are.
        setCompoundDrawables(d[0], d[1], hasFocus() && length() > 0 ? mClear : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from the icon's left edge, found through the total right padding that
        // includes the icon, to the inner edge of the plain right padding. Returning true consumes
        // the tap, so TextView does not handle it.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight() && event.getX() <= getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
