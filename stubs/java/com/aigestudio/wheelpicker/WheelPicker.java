// Stand-in for the AigeStudio WheelPicker library: a vertical wheel of items; drag or tap picks one and the listener is told.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight, touchSlop;
    private List data = new ArrayList();
    private int selected;
    private float offset, downY, lastY;
    private OnItemSelectedListener listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (paint.getTextSize() * 2);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        selected = Math.max(0, Math.min(selected, this.data.size() - 1));
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        selected = Math.max(0, Math.min(position, data.size() - 1));
        offset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float w = 0;
        for (Object o : data) w = Math.max(w, paint.measureText(String.valueOf(o)));
        setMeasuredDimension(resolveSize((int) w + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(itemHeight * ROWS + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float base = -(paint.ascent() + paint.descent()) / 2;
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, cy - itemHeight / 2f, getWidth(), cy - itemHeight / 2f, paint);
        canvas.drawLine(0, cy + itemHeight / 2f, getWidth(), cy + itemHeight / 2f, paint);
        int first = selected - (int) Math.ceil((cy + Math.abs(offset)) / itemHeight);
        int last = selected + (int) Math.ceil((cy + Math.abs(offset)) / itemHeight);
        for (int i = Math.max(0, first); i <= Math.min(data.size() - 1, last); i++) {
            float y = cy + (i - selected) * itemHeight + offset;
            paint.setColor(Math.abs(y - cy) < itemHeight / 2f ? 0xFF333333 : 0xFF999999);
            canvas.drawText(String.valueOf(data.get(i)), cx, y + base, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (data.isEmpty()) return false;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = e.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += e.getY() - lastY;
                lastY = e.getY();
                offset = Math.max(-(data.size() - 1 - selected) * itemHeight, Math.min(selected * itemHeight, offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the wheel jumps at once to the tapped or dragged-to row, with no
                // fling or settle animation, unlike the library, which scrolls there smoothly with
                // a scroller.
                int target = Math.abs(e.getY() - downY) < touchSlop
                        ? selected + Math.round((e.getY() - getHeight() / 2f) / itemHeight)
                        : selected - Math.round(offset / itemHeight);
                target = Math.max(0, Math.min(target, data.size() - 1));
                offset = 0;
                boolean changed = target != selected;
                selected = target;
                invalidate();
                if (changed && listener != null) listener.onItemSelected(this, data.get(target), target);
                return true;
        }
        return super.onTouchEvent(e);
    }
}
