// Stand-in for ShareSDK: an app payload from WeChat.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
