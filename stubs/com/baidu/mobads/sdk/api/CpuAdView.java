// Stand-in for the Baidu Mobads SDK: the content view stays empty and its request reports an error on the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.Map;

public class CpuAdView extends FrameLayout {
    private final CpuAdViewInternalStatusListener listener;

    /**
     * The appsid, channel and param are ignored here, unlike the Baidu SDK, which uses them to
     * request content.
     */
    public CpuAdView(Context context, String appsid, int channel, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.listener = listener;
    }

    public void requestData() {
        new Handler(Looper.getMainLooper()).post(() -> listener.loadDataError("no content service"));
    }

    public interface CpuAdViewInternalStatusListener {
        void onContentClick();

        void onLpContentStatus(Map<String, Object> status);

        void onContentImpression(String impressionContentNums);

        void onAdImpression(String impressionAdNums);

        void onAdClick();

        void loadDataError(String cause);

        void onExitLp();
    }
}
