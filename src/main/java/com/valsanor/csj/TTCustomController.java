package com.valsanor.csj;

/**
 * 穿山甲隐私控制：默认不允许读取设备信息
 */
public class TTCustomController extends com.bytedance.sdk.openadsdk.TTCustomController {
}
