// Stand-in for the GDT (Tencent ads) SDK: the error handed to listeners.
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** The one answer of this stand-in: no ad to fill. */
    public static AdError noAd() {
        return new AdError(5004, "no ad");
    }
}
