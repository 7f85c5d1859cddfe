// Stand-in for lafonapps alipaycommon: payment result callback.
package com.lafonapps.alipaycommon.base;

public interface PayCallBack {
    void paySuccess();

    void payFailure(String payInfo);
}
