// Stand-in for the Baidu Mobads SDK (old banner API): keywords are kept, nothing reads them.
package com.baidu.mobads;

public class AdSettings {
    private static String[] key;

    public static void setKey(String[] k) {
        key = k;
    }
}
