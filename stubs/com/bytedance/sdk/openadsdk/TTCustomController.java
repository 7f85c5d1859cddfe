// Stand-in for the Pangle (bytedance) ads SDK: privacy controller.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean isCanUseAndroidId() {
        return false;
    }
}
