/*
 * Draws the 27 index entries in equal-height cells and maps a touch to a cell by the finger's
 * share of the view height. mChoose holds the highlighted cell between draws. Each touch event
 * updates it, can show the letter in the dialog, and redraws, while the listener fires only when
 * the finger enters a different cell.
 */
package com.velvotia.saas._ui.category.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Letter index bar A-Z, then "#". Touching or sliding over it reports the letter and its index in
 * that order, and shows the letter in the TextView given by setTextView while the finger is down.
 */
public class SideBar extends View {
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter, int index);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no cell is highlighted.
     */
    private int mChoose = -1;
    private TextView mDialog;
    private OnTouchingLetterChangedListener mListener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView dialog) {
        mDialog = dialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 540-pixel view gives 20-pixel cells and text of at most 16 pixels.
        float cell = (float) getHeight() / LETTERS.length;
        mPaint.setTextSize(Math.min(cell * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#2f86f6") : Color.GRAY);
            // ascent is negative, so this offset centers each letter vertically in its cell.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // y = 110 on a 540-pixel view gives 5.5, truncated to 5, the letter F. The cast truncates
        // toward zero, so a point just above the top still gives 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Resetting lets the next touch on the same letter report it again.
            mChoose = -1;
            if (mDialog != null) {
                mDialog.setVisibility(INVISIBLE);
            }
        } else if (index != mChoose && index >= 0 && index < LETTERS.length) {
            mChoose = index;
            if (mListener != null) {
                mListener.onTouchingLetterChanged(LETTERS[index], index);
            }
            if (mDialog != null) {
                mDialog.setText(LETTERS[index]);
                mDialog.setVisibility(VISIBLE);
            }
        }
        invalidate();
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
