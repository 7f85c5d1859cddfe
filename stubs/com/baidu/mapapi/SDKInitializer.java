// Stand-in for the Baidu map SDK: init does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }

    /**
     * The type is ignored.
     */
    public static void setCoordType(CoordType type) {
    }
}
