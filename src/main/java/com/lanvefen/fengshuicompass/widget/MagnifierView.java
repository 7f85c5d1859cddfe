/*
 * Loupe view that adds itself, hidden, to a root group at a fixed square size. It is driven by
 * calls in order: onBeginMoving, then onMoving repeatedly, then onEndMoving. Each move records the
 * finger point, redraws the whole root into an offscreen bitmap, places the loupe above the finger
 * and invalidates it. onDraw then paints that bitmap enlarged by FACTOR around the finger point
 * inside a circular clip. The capturing flag keeps the loupe from drawing itself into its own
 * snapshot.
 */
package com.lanvefen.fengshuicompass.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

/**
 * A round loupe over the root view: while the finger is down it shows the area under the finger
 * enlarged, just above the finger.
 */
public class MagnifierView extends View {

    private static final float FACTOR = 2f;

    private int size;
    private int fingerX, fingerY;
    private boolean capturing = false;
    private Bitmap snapshot;
    private Path clip = new Path();
    private Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MagnifierView(Context context, ViewGroup root) {
        super(context);
        // The side length is 120 dp converted to pixels, for example 360 px at density 3.
        size = (int) (120 * context.getResources().getDisplayMetrics().density);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(size / 40f);
        border.setColor(Color.DKGRAY);
        clip.addCircle(size / 2f, size / 2f, size / 2f, Path.Direction.CW);
        setVisibility(GONE);
        root.addView(this, new ViewGroup.LayoutParams(size, size));
    }

    public void onBeginMoving(View root, int x, int y) {
        setVisibility(VISIBLE);
        onMoving(root, x, y);
    }

    public void onMoving(View root, int x, int y) {
        fingerX = x;
        fingerY = y;
        capture(root);
        //放在手指上方 避免被手指挡住
        setX(x - size / 2f);
        // The loupe's top sits 1.25 sizes above the finger and is clamped at 0, so it never goes
        // above the top edge.
        setY(Math.max(0, y - size * 1.25f));
        invalidate();
    }

    public void onEndMoving() {
        setVisibility(GONE);
        snapshot = null;
    }

    private void capture(View root) {
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        // The bitmap is reused and is reallocated only when the root's size changes.
        if (snapshot == null || snapshot.getWidth() != root.getWidth() || snapshot.getHeight() != root.getHeight()) {
            snapshot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        }
        snapshot.eraseColor(Color.TRANSPARENT);
        capturing = true;
        root.draw(new Canvas(snapshot));
        capturing = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (capturing || snapshot == null) {
            return;
        }
        canvas.save();
        canvas.clipPath(clip);
        canvas.drawColor(Color.WHITE);
        canvas.translate(size / 2f, size / 2f);
        canvas.scale(FACTOR, FACTOR);
        // Order matters: the finger point is moved to the origin, doubled, then shifted to the
        // centre, so the finger point lands at the loupe's centre.
        canvas.translate(-fingerX, -fingerY);
        canvas.drawBitmap(snapshot, 0, 0, null);
        canvas.restore();
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - border.getStrokeWidth() / 2, border);
    }
}
