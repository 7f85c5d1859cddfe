/*
 * Makes RadioButtons act as one exclusive group even when they sit inside nested layouts below
 * this LinearLayout. After inflation it walks the whole tree once, records the initially checked
 * id and attaches one shared listener to every RadioButton. When a button turns on, check unchecks
 * every other button in the tree, stores the new id and then notifies the group listener.
 */
package com.sybelia.newcompass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组：也管理嵌套在子布局里的RadioButton
 */
public class MyRadioGroup extends LinearLayout {
    /**
     * Id of the checked button, or View.NO_ID when none; check compares against it to skip repeat
     * notifications.
     */
    private int mCheckedId = View.NO_ID;
    /**
     * True while setChecked walks the tree, so the callbacks that walk triggers do not re-enter
     * check.
     */
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Uncheck events are ignored, so only the button that turns on drives the group.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            check(buttonView.getId());
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once, after XML inflation has added the children, so the nested RadioButtons exist
        // to be bound.
        bind(this);
    }

    private void bind(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                if (button.isChecked()) {
                    mCheckedId = button.getId();
                }
                button.setOnCheckedChangeListener(mChildListener);
            } else if (child instanceof ViewGroup) {
                bind((ViewGroup) child);
            }
        }
    }

    private void check(int id) {
        if (id == mCheckedId) {
            return;
        }
        // Without this flag, turning on the target button would call check again before mCheckedId
        // is updated.
        mProtectFromCheckedChange = true;
        setChecked(this, id);
        mProtectFromCheckedChange = false;
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void setChecked(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setChecked(child.getId() == id);
            } else if (child instanceof ViewGroup) {
                setChecked((ViewGroup) child, id);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }
}
