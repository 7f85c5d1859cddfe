/*
 * Previews the saved background, compass and needle images, chosen in onCreate from MyDatas
 * through indices read from SPUtils, and can turn them into a wallpaper. onCreate fills bgInt,
 * curPage, curPosition, zhengs and zhengsSize, and setWall later reuses these same fields, so it
 * must only run after onCreate. setWall composes the picture on a worker thread, then posts back
 * through mHandler to store it with MediaStore and start a picker. A text link opens WebActivity
 * and logs an analytics event, and the close button cancels the dialog.
 */
package com.sybelia.newcompass.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelia.newcompass.MyDatas;
import com.sybelia.newcompass.R;
import com.sybelia.newcompass.SPUtils;
import com.sybelia.newcompass.SevenUtils;
import com.sybelia.newcompass.web.WebActivity;
import com.umeng.analytics.MobclickAgent;
import com.xiaokun.dialogtiplib.dialog_tip.TipLoadDialog;

public class LuopanBizhiDialog extends Dialog implements
        android.view.View.OnClickListener {

    private Activity context;
    public ImageButton mBtnClose;
    OnMyListener mOnMyListener;
    /**
     * Created with the looper of the thread that builds the dialog, so work posted from setWall's
     * worker thread runs on that thread.
     */
    Handler mHandler = new Handler();
    public TipLoadDialog tipLoadDialog;
    Button mBtnBizhi;
    ImageView luopan;
    /**
     * Index into MyDatas.bg_id; 0 means onCreate keeps the layout's own background and setWall
     * uses a nearly transparent fill.
     */
    int bgInt = 0;
    int curPage = 0;
    int curPosition = 0;
    /**
     * Index into zhengs, looked up per compass in MyDatas.myZhengsSizes, so the needle image
     * follows the compass choice.
     */
    int zhengsSize;
    ImageView arrow_img;
    RelativeLayout parentview;
    /**
     * Needle images for the saved needle style, one row of MyDatas.myZhengs.
     */
    int zhengs[];
    TextView mTvLuopanZuoyong;


    public LuopanBizhiDialog(Activity context) {
        super(context, R.style.dialog_custom);
        this.context = context;
    }

    public void setOnMyListener(OnMyListener onMyListener) {
        this.mOnMyListener = onMyListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);

        setContentView(R.layout.dialog_lupanbizhi);

        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Nine tenths of the display width, computed as width / 10 * 9, so the remainder is
        // dropped before multiplying.
        params.width = display.getWidth() / 10 * 9;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
        SevenUtils.showPic(context, (ViewGroup) findViewById(R.id.adView));

        tipLoadDialog = new TipLoadDialog(context);
        mBtnClose = (ImageButton) findViewById(R.id.btnClose);
        parentview = (RelativeLayout) findViewById(R.id.parentview);
        arrow_img = (ImageView) findViewById(R.id.arrow_img);
        mBtnBizhi = (Button) findViewById(R.id.btnBizhi);
        luopan = (ImageView) findViewById(R.id.luopan);
        mTvLuopanZuoyong = (TextView) findViewById(R.id.luopanZuoyong);

        bgInt = SPUtils.getBg(context);
        // With 0, no background resource is set here, so the one from the layout stays.
        if (bgInt != 0) {
            parentview.setBackgroundResource(MyDatas.bg_id[bgInt]);
        }
        curPage = SPUtils.getCurPage(context);
        curPosition = SPUtils.getCurPosition(context);

        // curPage and curPosition together pick one entry of the two-level myBgs table, and both
        // must be in range for that row.
        luopan.setImageResource(MyDatas.myBgs[curPage][curPosition]);

        int zhengStyle = SPUtils.getZheng(context);
        // SPUtils.getZheng selects the needle style row and zhengsSize then selects the image in
        // it; for example, style 1 with size 2 shows myZhengs[1][2].
        zhengs = MyDatas.myZhengs[zhengStyle];
        zhengsSize = MyDatas.myZhengsSizes[curPage][curPosition];
        arrow_img.setImageResource(zhengs[zhengsSize]);

        mBtnBizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWall();
            }
        });
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls cancel() directly instead of going through onClick, so mOnMyListener is
                // not told.
                LuopanBizhiDialog.this.cancel();
            }
        });
        mTvLuopanZuoyong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra(WebActivity.ACTION_TYPE, WebActivity.LOUPAN_ZUOYONG);
                context.startActivity(intent);
                MobclickAgent.onEvent(context, "luopang_zuoyong");
            }
        });

    }




    // Draws background, compass and needle into one screen-sized bitmap and hands it to a wallpaper picker
    public void setWall() {
        // The loading tip is shown on the UI thread now. It is dismissed inside the posted
        // runnable once the picker has been started or the image store has refused the picture.
        tipLoadDialog.setShadowTheme().setMsgAndType("打开壁纸设置中...", TipLoadDialog.ICON_TYPE_LOADING).show();
        new Thread(new Runnable() {


            @Override
            public void run() {
                // Full screen size in pixels, which becomes the size of the wallpaper picture.
                int w = LuopanBizhiDialog.getMetrics(context).widthPixels;
                int h = LuopanBizhiDialog.getMetrics(context).heightPixels;

                Bitmap bgBitmap = BitmapFactory.decodeResource(context.getResources(), MyDatas.bg_id[bgInt]);
                Bitmap styleBitmap = BitmapFactory.decodeResource(context.getResources(), MyDatas.myBgs[curPage][curPosition]);
                Bitmap zhengBitmap = BitmapFactory.decodeResource(context.getResources(), zhengs[zhengsSize]);

                // ARGB_4444 uses two bytes per pixel, so a 1080 x 1920 picture takes about 4 MB
                // instead of about 8 MB with ARGB_8888.
                final Bitmap bitmap = Bitmap.createBitmap(w, h,
                        Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(bitmap);
                // If the background cannot be decoded, or bgInt is 0, the canvas only gets a fill
                // with alpha 1, which is almost fully transparent.
                if (bgBitmap == null) {
                    canvas.drawARGB(1, 0, 0, 0);
                } else {
                    if (bgInt == 0) {
                        canvas.drawARGB(1, 0, 0, 0);
                    } else {
                        // scaleBitmap stretches the background to exactly w by h, ignoring its
                        // aspect ratio, and recycles bgBitmap itself. The scaled copy is recycled
                        // once drawn, since the canvas has already written its pixels into bitmap.
                        Bitmap scaledBitmap = scaleBitmap(bgBitmap, w, h);
                        canvas.drawBitmap(scaledBitmap, new Matrix(), null);
                        scaledBitmap.recycle();
                    }
                }
                // Only a compass wider than the screen is shrunk, and then to a w by w square. For
                // example, 1200 x 1200 on a 1080 px wide screen becomes 1080 x 1080, while a
                // narrower compass keeps its size.
                if (styleBitmap.getWidth() > w) {
                    styleBitmap = scaleBitmap(styleBitmap, w, w);
                }
                // Centring offsets: a 1080 x 1080 compass on a 1080 x 1920 screen lands at (0,
                // 420). The needle below is centred the same way at its own size, so both share
                // one centre.
                canvas.drawBitmap(styleBitmap, (w - styleBitmap.getWidth()) / 2, (h - styleBitmap.getHeight()) / 2, null);
                styleBitmap.recycle();
				 canvas.drawBitmap(zhengBitmap, (w-zhengBitmap.getWidth())/2,
				 (h-zhengBitmap.getHeight())/2, null); 
				  zhengBitmap.recycle();

                // MediaStore insertion and startActivity happen on the handler's thread, after the
                // whole picture has been drawn on the worker thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                        wallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        wallpaperIntent.putExtra("mimeType", "image/*");
                        // insertImage stores the composite in the shared image store and returns
                        // its URI as a string, or null when the store refuses it. ACTION_ATTACH_DATA
                        // then lets the user choose an app to use it, such as a wallpaper setter.
                        String url = MediaStore.Images.Media
                                .insertImage(context.getContentResolver(), bitmap,
                                        null, null);
                        if (url != null) {
                            wallpaperIntent.setData(Uri.parse(url));
                            context.startActivity(wallpaperIntent);
                        }
                        tipLoadDialog.dismiss();

                    }
                });

            }
        }).start();


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnClose) {
            if (mOnMyListener != null) {
                mOnMyListener.onCancel();
            }
        } else if (v.getId() == R.id.ok) {
            // The ok branch stores curPosition as the background index with SPUtils.setBg and
            // tells the listener. It then returns RESULT_OK with a "result" extra and finishes the
            // host activity.
            SPUtils.setBg(context, curPosition);
            if (mOnMyListener != null) {
                mOnMyListener.onOk();
            }
            Intent intent = new Intent();
            intent.putExtra("result", "1");
            context.setResult(Activity.RESULT_OK, intent);
            context.finish();
        }

        this.dismiss();

    }

    /**
     * Stretches bm to exactly width by height with separate x and y factors; for example, 540 x
     * 960 to 1080 x 1920 uses 2.0 and 2.0. It recycles bm, so callers must not use the source
     * afterwards, and null input gives null.
     */
    private Bitmap scaleBitmap(Bitmap bm, int width, int height) {
        if (null == bm) {
            return null;
        }

        int srcHeight = bm.getHeight();
        int srcWidth = bm.getWidth();
        Matrix matrix = new Matrix();
        float xscale = ((float) width) / srcWidth;
        float yscale = ((float) height) / srcHeight;
        matrix.postScale(xscale, yscale);
        Bitmap temp = Bitmap
                .createBitmap(bm, 0, 0, srcWidth, srcHeight, matrix, false);
        if (!bm.isRecycled()) {
            bm.recycle();
        }
        return temp;
    }

    /**
     * Fills a new DisplayMetrics from the default display of the window service; widthPixels and
     * heightPixels are in pixels.
     */
    public static DisplayMetrics getMetrics(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }

    public interface OnMyListener {
        void onOk();

        void onCancel();
    }

}
