/*
 * Draws one of two bubble bitmaps at a position set by the caller, choosing the highlighted one
 * while accuracy is true. Callers move it by writing ballX and ballY, and can swap either bitmap
 * through the setters.
 */
package com.sybelia.newcompass.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.sybelia.newcompass.R;

public class MyView extends View {
	/**
	 * Chooses what onDraw paints: true paints ballOn, false paints ball.
	 */
	public boolean accuracy = true;
    /**
     * Field initializers run after the View constructor, so getResources() works here; each view
     * instance decodes its own bitmaps.
     */
    public Bitmap compass = BitmapFactory.decodeResource(getResources(),
            R.drawable.img_disc);
    public Bitmap compass1 = BitmapFactory.decodeResource(getResources(),
            R.drawable.img_disc1);
    public Bitmap ball = BitmapFactory.decodeResource(getResources(),
            R.drawable.img_shuipingyi1_1);
    public Bitmap ballOn = BitmapFactory.decodeResource(getResources(),
            R.drawable.img_shuipingyi1_2);
    /**
     * Pixel offsets of the bitmap's top-left corner within this view, read on every draw.
     */
    public int ballX;
    public int ballY;

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBall(Bitmap newBitmap) {
        ball = newBitmap;
    }

    public void setBallOn(Bitmap newBitmap) {
        ballOn = newBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        WindowManager wm = (WindowManager) this.getContext().getSystemService(
                Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight() - 0;
        int left = (height - compass.getHeight()) / 2;
        if (!accuracy) {
            canvas.drawBitmap(ball, ballX, ballY, null);
        } else {
            canvas.drawBitmap(ballOn, ballX, ballY, null);
        }
    }
}
