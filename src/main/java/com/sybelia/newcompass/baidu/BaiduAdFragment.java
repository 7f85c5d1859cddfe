/*
 * Shows one Baidu content channel in a CpuAdView. newInstance stores the tab position in the
 * arguments, and onCreate reads it back. onCreateView builds the request parameters and the view,
 * starts loading and returns the view. Each request carries a per-install user id kept in
 * SharedPreUtils and the city resolved by BaiduAdActivity. The status listener only writes to the
 * log.
 */
package com.sybelia.newcompass.baidu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;

import java.util.Map;
import java.util.UUID;

public final class BaiduAdFragment extends Fragment {

    public static final String TAG = "TestFragment";

    private static final String KEY_CONTENT = TAG + ":Content";
    //填入应用 ID（APPSID），该ID需要在百度移动联盟平台注册
    private static String DEFAULT_APPSID = "YOUR_BAIDU_APPSID";

    private CpuAdView mCpuView;
    private CpuLpFontSize mDefaultCpuLpFontSize = CpuLpFontSize.REGULAR;
    private boolean isDarkMode = false;

    /**
     * Sent as the "locknews" extra on each request built by showSelectedCpuWebPage.
     */
    private String mLocknews = "0";
    private int mPosition = 0;

    /**
     * Channel ids, indexed by tab position. The ten entries match the ten tab titles in
     * BaiduAdActivity; a position outside 0..9 throws ArrayIndexOutOfBoundsException when the view
     * is built.
     */
    private int[] CpuChannel = {1001, 1002, 1003, 1005, 1006, 1007, 1008, 1021, 1080, 1090};

    /**
     * The position goes into the arguments bundle rather than a field, so the framework restores
     * it when it recreates the fragment.
     */
    public static BaiduAdFragment newInstance(int position) {
        BaiduAdFragment fragment = new BaiduAdFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs a public no-argument constructor to re-instantiate the fragment; its
     * state comes from the arguments.
     */
    public BaiduAdFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment was created through newInstance. A
        // bare constructor call makes this line throw NullPointerException.
        mPosition = getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return showSelectedCpuWebPage();
    }

    /**
     * Builds and starts a new CpuAdView on each call. onCreateView calls it each time the view is
     * recreated, so each recreation issues a fresh request.
     */
    private CpuAdView showSelectedCpuWebPage() {
        SharedPreUtils sharedPreUtils = SharedPreUtils.getInstance();
        String outerId = sharedPreUtils.getString("outerId");
        // Runs on first use only. A random UUID loses its four dashes (32 hex characters) and the
        // first 16 are kept, so "123e4567-e89b-12d3-..." becomes "123e4567e89b12d3". Storing the
        // id lets later fragments and launches reuse it.
        if (TextUtils.isEmpty(outerId)) {
            outerId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            sharedPreUtils.putString("outerId", outerId);
        }
        // BaiduAdActivity.city is read at this moment, so the request uses whatever the activity
        // resolved before this view was built.
        CPUWebAdRequestParam cpuwebAdParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(mDefaultCpuLpFontSize)
                .setLpDarkMode(isDarkMode)
                .setCityIfLocalChannel(BaiduAdActivity.city)
                .setCustomUserId(outerId)
                .addExtra("locknews", mLocknews)
                .build();
        mCpuView = new CpuAdView(getActivity(), DEFAULT_APPSID, CpuChannel[mPosition],
                cpuwebAdParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void onContentClick() {
                Log.d(TAG, "onContentClick: ");
            }

            @Override
            public void onLpContentStatus(Map<String, Object> status) {
                // A null map is ignored. Each key is appended only when it is present with the
                // expected type (String or Integer). The first item has no leading comma, so when
                // type is missing the log text starts with ",".
                if (status != null) {
                    Object type = status.get("type");
                    Object contentId = status.get("contentId");
                    Object act = status.get("act");
                    Object vduration = status.get("vduration");
                    Object vprogress = status.get("vprogress");
                    Object webContentH = status.get("webContentH");
                    Object webScroolY = status.get("webScroolY");

                    StringBuilder builder = new StringBuilder();
                    if (type instanceof String) {
                        builder.append("type = ").append(type);
                    }
                    if (contentId instanceof String) {
                        builder.append(",contentId = ").append(contentId);
                    }
                    if (act instanceof String) {
                        builder.append(",act =  ").append(act);
                    }
                    if (vduration instanceof Integer) {
                        builder.append(",vduration =  ").append(vduration);
                    }
                    if (vprogress instanceof Integer) {
                        builder.append(",vprogress = ").append(vprogress);
                    }
                    if (webContentH instanceof Integer) {
                        builder.append(", webContentH = ").append(webContentH);
                    }
                    if (webScroolY instanceof Integer) {
                        builder.append(",webScroolY = ").append(webScroolY);
                    }
                    Log.d(TAG, "onLpCustomEventCallBack: " + builder.toString());
                }
            }

            @Override
            public void onContentImpression(String impressionContentNums) {
                Log.d(TAG, "onContentImpression: impressionContentNums = " + impressionContentNums);
            }

            @Override
            public void onAdImpression(String impressionAdNums) {
                Log.d(TAG, "onAdImpression: impressionAdNums " + impressionAdNums);
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick: ");
            }

            @Override
            public void loadDataError(String cause) {
                Log.d(TAG, "loadDataError: " + cause);
            }

            @Override
            public void onExitLp() {
                Log.d(TAG, "onExitLp: 退出sdk详情页");
            }
        });
        // Loading starts before the view is returned. Content, impressions and load errors then
        // arrive through the listener above.
        mCpuView.requestData();
        return mCpuView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Adds nothing to the saved state; the position survives through the arguments bundle.
        super.onSaveInstanceState(outState);
    }
}
