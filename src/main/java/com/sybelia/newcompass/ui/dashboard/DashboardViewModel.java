/*
 * Holds the dashboard's display text as LiveData, seeded with a fixed string when the model is
 * created.
 */
package com.sybelia.newcompass.ui.dashboard;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class DashboardViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public DashboardViewModel() {
        mText = new MutableLiveData<>();
        // setValue must run on the main thread, so this model has to be constructed there.
        mText.setValue("This is dashboard fragment");
    }

    /**返回MutableLiveData的数据
     * */
    public LiveData<String> getText() {
        return mText;
    }
}
