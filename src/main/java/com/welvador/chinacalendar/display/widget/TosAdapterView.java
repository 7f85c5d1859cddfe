/*
 * Base for adapter-backed view groups that track one selected position. Subclasses supply the
 * adapter and the view for the selection and set mSelectedPosition, which starts at
 * INVALID_POSITION. fireOnSelected then reports the selected position with the adapter's item id,
 * or reports that nothing is selected.
 */
package com.welvador.chinacalendar.display.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * 带适配器和选中项的ViewGroup，TosGallery的基类
 */
public abstract class TosAdapterView<T extends Adapter> extends ViewGroup {

    public static final int INVALID_POSITION = -1;

    public interface OnItemSelectedListener {
        void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(TosAdapterView<?> parent);
    }

    private OnItemSelectedListener mOnItemSelectedListener;
    protected int mSelectedPosition = INVALID_POSITION;

    public TosAdapterView(Context context) {
        super(context);
    }

    public TosAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public abstract View getSelectedView();

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public final OnItemSelectedListener getOnItemSelectedListener() {
        return mOnItemSelectedListener;
    }

    public int getSelectedItemPosition() {
        return mSelectedPosition;
    }

    /**
     * With no adapter the count is 0, so callers can test for emptiness without a null check.
     */
    public int getCount() {
        T adapter = getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    protected void fireOnSelected() {
        if (mOnItemSelectedListener == null) {
            return;
        }
        View view = getSelectedView();
        // A negative position or a missing selected view both count as nothing selected.
        if (mSelectedPosition >= 0 && view != null) {
            mOnItemSelectedListener.onItemSelected(this, view, mSelectedPosition,
                    getAdapter().getItemId(mSelectedPosition));
        } else {
            mOnItemSelectedListener.onNothingSelected(this);
        }
    }
}
