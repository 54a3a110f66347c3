package com.velvotia.saas.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Radio group whose RadioButtons may sit inside nested layouts; checking one unchecks the others.
 * Every tap on a button reports its id, also a tap on the button already checked (the filter tabs
 * toggle on a second tap).
 */
public class CustomRadioGroup extends LinearLayout {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(CustomRadioGroup group, int checkedId);
    }

    private int mCheckedId = View.NO_ID;
    private OnCheckedChangeListener mListener;
    private final OnClickListener mClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            check(v.getId());
            if (mListener != null) {
                mListener.onCheckedChanged(CustomRadioGroup.this, v.getId());
            }
        }
    };

    private final CompoundButton.OnCheckedChangeListener mChecked = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (isChecked) {
                check(button.getId());
            }
        }
    };

    public CustomRadioGroup(Context context) {
        super(context);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        visit(this, true);
    }

    /** Checks the button with this id and unchecks the others; an unknown id unchecks all. */
    public void check(int id) {
        if (id == mCheckedId) {
            return;
        }
        mCheckedId = id;
        visit(this, false);
    }

    private void visit(ViewGroup group, boolean wire) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                if (wire) {
                    child.setOnClickListener(mClick);
                    ((RadioButton) child).setOnCheckedChangeListener(mChecked);
                    if (((RadioButton) child).isChecked()) {
                        mCheckedId = child.getId();
                    }
                } else {
                    ((RadioButton) child).setChecked(child.getId() == mCheckedId);
                }
            } else if (child instanceof ViewGroup) {
                visit((ViewGroup) child, wire);
            }
        }
    }
}
