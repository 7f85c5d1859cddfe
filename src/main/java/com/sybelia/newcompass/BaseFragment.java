/*
 * Fragment base that only stores one optional back callback behind a setter and a getter; it never
 * calls onBack itself, so owners must call it.
 */
package com.sybelia.newcompass;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
    private OnBackStatckListener mOnBackStatckListener;

    public OnBackStatckListener getOnBackStatckListener() {
        return mOnBackStatckListener;
    }

    public void setOnBackStatckListener(OnBackStatckListener onBackStatckListener) {
        this.mOnBackStatckListener = onBackStatckListener;
    }

    public interface OnBackStatckListener {
        void onBack();
    }
}
