// Stand-in for the Baidu Mobads SDK (old banner API): banner listener.
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
    void onAdShow(JSONObject jsonObject);

    void onAdReady(AdView adView);

    void onAdFailed(String s);

    void onAdClick(JSONObject jsonObject);

    void onAdSwitch();

    void onAdClose(JSONObject jsonObject);
}
