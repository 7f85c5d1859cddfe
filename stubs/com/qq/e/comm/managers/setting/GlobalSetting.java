// Stand-in for the GDT (Tencent ads) SDK: the channel setting is kept, nothing else.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static int channel;

    public static void setChannel(int c) {
        channel = c;
    }

    public static int getChannel() {
        return channel;
    }
}
