/*
 * Draws an indeterminate spinner: a full rim circle with a 90-degree bar arc on top. The bar's
 * start angle is computed from the uptime clock, so its position depends only on the time a frame
 * is drawn, not on how many frames came before. While visible, each onDraw asks for another frame,
 * which keeps the animation running without a timer.
 */
package com.welvador.chinacalendar.display.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.welvador.hlwnl2.R;

/**
 * 转圈的加载进度
 */
public class ProgressWheel extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle = new RectF();
    /**
     * The constructor always replaces this value: the spinSpeed attribute is read in turns per
     * second and multiplied by 360, so the default 0.64 gives 230.4.
     */
    private float spinSpeed = 230f; // 每秒转过的角度

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
        float density = getResources().getDisplayMetrics().density;
        float barWidth = a.getDimension(R.styleable.ProgressWheel_matProg_barWidth, 4 * density);
        barPaint.setColor(a.getColor(R.styleable.ProgressWheel_matProg_barColor, 0xAA000000));
        // The default rim colour has alpha 0, so only the bar shows unless a rim colour is set.
        rimPaint.setColor(a.getColor(R.styleable.ProgressWheel_matProg_rimColor, 0x00FFFFFF));
        rimPaint.setStrokeWidth(a.getDimension(R.styleable.ProgressWheel_matProg_rimWidth, barWidth));
        spinSpeed = a.getFloat(R.styleable.ProgressWheel_matProg_spinSpeed, 0.64f) * 360f;
        a.recycle();
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);
        rimPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centres a square on the shorter side and insets it by the bar's stroke width, so the
        // stroke, drawn centred on the path, stays inside the view. For example, 200x100 with
        // stroke 8 gives 58, 8, 142, 92.
        float inset = barPaint.getStrokeWidth();
        float size = Math.min(w, h);
        circle.set((w - size) / 2 + inset, (h - size) / 2 + inset, (w + size) / 2 - inset, (h + size) / 2 - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(circle, 0, 360, false, rimPaint);
        // For example, at 230.4 degrees per second and an uptime of 10000 ms, 2304 % 360 gives a
        // start angle of 144.
        float start = (SystemClock.uptimeMillis() * spinSpeed / 1000f) % 360f;
        canvas.drawArc(circle, start, 90, false, barPaint);
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
