/*
 * Reuses the back-dialog layout for the agreement prompt, changing only its texts and its button
 * handling.
 */
package com.valsanor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valsanor.utils.SPUtils;

/**
 * 用户协议和隐私政策：同意保存同意标志，不同意只关闭
 */
public class MyXieyiDialog extends MyBackDialog {

    public MyXieyiDialog(Activity context, String typeApp, boolean withAd) {
        super(context, typeApp, withAd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Super runs first so the views exist before their texts are replaced.
        super.onCreate(savedInstanceState);
        mTvTitle.setText("用户协议和隐私政策\n\n请您在使用前阅读并同意《用户协议》和《隐私政策》。"
                + "我们会在您同意后才初始化统计、推送和广告服务，您的位置和相机只在对应的功能中使用。");
        mTvOK.setText("同意");
        mTvCancel.setText("不同意");
    }

    @Override
    public void onClick(View v) {
        // Only agreeing writes the flag; 不同意 and the close button dismiss without saving anything.
        if (v == mTvOK) {
            SPUtils.saveXieyi(context, true);
        }
        dismiss();
    }
}
