/*
 * Full-screen dialog with two slots. The image slot shows either a guide image or a weather image,
 * and the text slot shows either a tip or weather text. Each setter shows its own view and hides
 * its partner. Setters first check their view for null, so they only take effect after show() has
 * run onCreate; earlier calls are dropped. A tap on the root view dismisses the dialog.
 */
package com.sybelia.newcompass.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelia.newcompass.R;

public class GuideDialog extends Dialog {
    Handler mHandler = new Handler();
    private ImageView mImg;
    private ImageView weather_img;
    private TextView weather_text;

    private TextView tvTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        // 一定要在setContentView之前调用。
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.dimAmount = 0.5f;
        win.setAttributes(lp);
        win.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_guide);
        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Both width and height take the display size. The other dialogs here set only a width.
        params.width = display.getWidth();
        params.height = display.getHeight();
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);//点击区域之外的地方可以食dialog消失
        mImg = (ImageView) findViewById(R.id.img);
        tvTips = (TextView) findViewById(R.id.tvTips);
        weather_text = (TextView) findViewById(R.id.weather_text);
        weather_img = (ImageView) findViewById(R.id.weather_img);
        setCancelable(true);

        findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * GONE removes the weather image from the layout. setWeartherImg hides the guide image with
     * INVISIBLE instead, which keeps its space.
     */
    public void setImg(int id) {
        if (mImg != null) {
            mImg.setBackgroundResource(id);
            mImg.setVisibility(View.VISIBLE);
            weather_img.setVisibility(View.GONE);
        }
    }

    public void setTvTips(String s) {
        if (tvTips != null) {
            tvTips.setText(s);
            tvTips.setVisibility(View.VISIBLE);
            weather_text.setVisibility(View.GONE);
        }
    }

    /**
     * The null check covers only weather_img. mImg is found in the same onCreate, so both exist
     * once it has run.
     */
    public void setWeartherImg(int id) {
        if (weather_img != null) {
            weather_img.setBackgroundResource(id);
            mImg.setVisibility(View.INVISIBLE);
            weather_img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The reverse of setTvTips, except that the tip is hidden with INVISIBLE, so its space stays
     * reserved.
     */
    public void setWeartherTvTips(String s) {
        if (weather_text != null) {
            weather_text.setText(s);
            tvTips.setVisibility(View.INVISIBLE);
            weather_text.setVisibility(View.VISIBLE);
        }
    }


    private Activity context;

    public GuideDialog(Activity context) {
        super(context, R.style.dialog_custom);
        this.context = context;
    }

}
