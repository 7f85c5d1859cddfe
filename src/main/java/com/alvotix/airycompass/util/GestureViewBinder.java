/*
 * Routes touch events on a container to two detectors that both act on one target view. Every
 * event of an accepted gesture goes to the ScaleGestureDetector, whose callback multiplies the
 * shared scale field and writes it to the target. An event also reaches the GestureDetector that
 * drives ScrollGestureListener only while isMaMode is set, one pointer is down and no pinch is in
 * progress. Unless isFullGroup is set, a gesture whose first touch lands outside the target is
 * refused. setFullGroup keeps this binder and the listener in step.
 */
package com.alvotix.airycompass.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds gestures on a group to its target view: pinching zooms the target, and in manual mode a
 * one-finger drag turns it through ScrollGestureListener.
 */
public class GestureViewBinder {

    /**
     * Bounds on the running zoom. For example, a pinch factor of 1.5 applied to a scale of 2.5
     * gives 3.75, which is clamped to 3.
     */
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 3f;

    private View targetView;
    private ScrollGestureListener scrollGestureListener;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    private boolean isFullGroup = false;
    private boolean isMaMode = false;
    /**
     * Running zoom that each pinch step multiplies; it starts at 1 and stays between MIN_SCALE and
     * MAX_SCALE.
     */
    private float scale = 1f;

    public static GestureViewBinder bind(Context context, ViewGroup viewGroup, View targetView) {
        return new GestureViewBinder(context, viewGroup, targetView);
    }

    private GestureViewBinder(Context context, ViewGroup viewGroup, View view) {
        targetView = view;
        scrollGestureListener = new ScrollGestureListener(view);
        gestureDetector = new GestureDetector(context, scrollGestureListener);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                targetView.setScaleX(scale);
                targetView.setScaleY(scale);
                return true;
            }
        });
        viewGroup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //不是整个区域时 只响应落在目标上的手势
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !isFullGroup && !onTarget(event)) {
                    // Returning false on the down event means the group does not receive the rest
                    // of that gesture.
                    return false;
                }
                scaleGestureDetector.onTouchEvent(event);
                if (isMaMode && event.getPointerCount() == 1 && !scaleGestureDetector.isInProgress()) {
                    gestureDetector.onTouchEvent(event);
                }
                return true;
            }
        });
    }

    /**
     * Uses the target's layout bounds, which setScaleX and setScaleY do not change, so a zoomed
     * target still has its unscaled rectangle as its hit area.
     */
    private boolean onTarget(MotionEvent event) {
        return event.getX() >= targetView.getLeft() && event.getX() < targetView.getRight()
                && event.getY() >= targetView.getTop() && event.getY() < targetView.getBottom();
    }

    public void setFullGroup(boolean isFullGroup) {
        this.isFullGroup = isFullGroup;
        scrollGestureListener.setFullGroup(isFullGroup);
    }

    public void setMaMode(boolean isMaMode) {
        this.isMaMode = isMaMode;
    }
}
