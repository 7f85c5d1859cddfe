/*
 * Previews one background choice and, on confirm, saves it. For choice 1 it then opens an image
 * picker; otherwise the host activity returns RESULT_OK and finishes. The caller must call
 * setCurPosition before show(), because onCreate uses that value to pick the preview from
 * MyDatas.bg_id and to decide whether to hide the compass preview. setImg refreshes the preview
 * later. The compass image comes from the page and position stored in SPUtils, not from the field.
 */
package com.sybelia.newcompass.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.sybelia.newcompass.BgActivity;
import com.sybelia.newcompass.MyDatas;
import com.sybelia.newcompass.R;
import com.sybelia.newcompass.SPUtils;
import com.sybelia.newcompass.SevenUtils;

public class BgDialog extends Dialog implements View.OnClickListener {
    public TextView mTvTitle;
    public ImageButton mBtnClose;
    Handler mHandler = new Handler();
    private ImageView mImg;
    private Button mBtnOk;
    private ImageView mImgLuopan;

    OnMyListener mOnMyListener;

    public void setOnMyListener(OnMyListener mOnMyListener) {
        this.mOnMyListener = mOnMyListener;
    }

    /**
     * Index into MyDatas.bg_id. A value of 1 opens the image picker on ok, and values below 2 hide
     * the compass preview.
     */
    int curPosition;

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        // 一定要在setContentView之前调用。
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.dimAmount = 0.5f;
        win.setAttributes(lp);
        win.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_bg);
        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The division runs before the multiplication, so the width is truncated to tenths first:
        // 1080 gives 108 * 9 = 972, and 1085 also gives 972.
        params.width = display.getWidth() / 10 * 9;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);//点击区域之外的地方可以食dialog消失
        mImg = (ImageView) findViewById(R.id.img);
        mBtnClose = (ImageButton) findViewById(R.id.btnClose);
        mBtnOk = (Button) findViewById(R.id.ok);
        mImgLuopan = (ImageView) findViewById(R.id.imgLuopan);
        mBtnClose.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        setCancelable(true);
        int curPage = SPUtils.getCurPage(context);
        // This local shadows the curPosition field. The stored value indexes myBgs below, while
        // this.curPosition, set by the caller, selects the preview and its visibility.
        int curPosition = SPUtils.getCurPosition(context);
        mImg.setBackgroundResource(MyDatas.bg_id[this.curPosition]);
        SevenUtils.showPic(context, (ViewGroup) findViewById(R.id.adView));
        mImgLuopan.setBackgroundResource(MyDatas.myBgs[curPage][curPosition]);
        if (this.curPosition < 2) mImgLuopan.setVisibility(View.GONE);
    }

    public void setImg() {
        // mImg exists only after onCreate, so a call made before the dialog is shown does nothing.
        if (mImg != null)
            mImg.setBackgroundResource(MyDatas.bg_id[curPosition]);
    }

    /**
     * Kept as an Activity because onCreate needs its WindowManager, and onClick calls setResult
     * and finish on it.
     */
    private Activity context;

    public BgDialog(Activity context) {
        super(context, R.style.dialog_custom);
        this.context = context;
    }

    public interface OnMyListener {
        public void onCancel();

        public void onOk();
    }

    @Override
    public void onClick(View view) {
        // On ok the choice is saved first and the listener runs next. Then either the picker
        // starts from the host activity with BgActivity.REQUEST_CODE, or the host returns
        // RESULT_OK with result "1" and finishes. Every click, close included, ends with dismiss.
        if (view.getId() == R.id.btnClose) {
            if (mOnMyListener != null)
                mOnMyListener.onCancel();
        } else if (view.getId() == R.id.ok) {
            SPUtils.setBg(context, curPosition);
            if (mOnMyListener != null)
                mOnMyListener.onOk();
            if (curPosition == 1) {
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setSingle(true)  //设置是否单选
                        .canPreview(true) //是否可以预览图片，默认为true
                        .start(context, BgActivity.REQUEST_CODE); // 打开图片选择器
            } else {
                Intent intent = new Intent();
                intent.putExtra("result", "1");
                context.setResult(Activity.RESULT_OK, intent);
                context.finish();
            }
        }
        dismiss();
    }
}
