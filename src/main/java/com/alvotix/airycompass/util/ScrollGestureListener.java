/*
 * Rotates a view as a finger drags around its centre. Each scroll event converts the touch point
 * to an angle about the view centre and adds the change since the previous event to the view's
 * rotation. onDown clears preAngle, so a new drag starts from its first sample instead of jumping.
 * The centre is read in a posted runnable, because the view has no size until it is laid out.
 */
package com.alvotix.airycompass.util;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

    private float centerX;
    private float centerY;
    private double preAngle;
    private View targetView;
    private boolean isFullGroup = false;

    ScrollGestureListener(View view) {
        this.targetView = view;
        //防止在构造完找到抓不到正确的长宽 放在post 等待渲染完毕
        view.post(new Runnable() {
            @Override
            public void run() {
                centerX = targetView.getWidth() / 2.0F;
                centerY = targetView.getHeight() / 2.0F;
            }
        });
    }


    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        double curAngle = getAngle(e2.getX(), e2.getY());
        // A preAngle of 0 marks the first sample after onDown, which is only recorded. Later
        // samples add their difference, so going from 30 to 45 adds 15 degrees to the rotation.
        if (preAngle != 0) {
            targetView.setRotation((float) (targetView.getRotation() + (curAngle - preAngle)));
        }
        preAngle = curAngle;
        return true;
    }

    /**
     * 计算触摸点相对于组件中心会创建一个夹角
     * @param xt x坐标
     * @param yt y坐标
     * @return 夹角（角度单位）
     */
    private double getAngle(float xt, float yt){
        //计算角度
        float dx = xt - centerX;
        float dy = yt - centerY;
        float z = (float) Math.sqrt(dx * dx + dy * dy);
        // acos yields 0 to pi. The sign is flipped for points above the centre because screen y
        // grows downward. The result is then turned into whole degrees, and negatives are shifted
        // into 0 to 360; for example, dx 0 and dy -50 give -90, which becomes 270.
        double rad = Math.acos(dx / z) * (yt < centerY ? -1 : 1);
        double angle = Math.round(rad / Math.PI * 180);
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        preAngle = 0f;
        return true;
    }

    public boolean isFullGroup() {
        return isFullGroup;
    }

    /**
     * Package-private, so only classes in this package can change the flag.
     */
    void setFullGroup(boolean isFullGroup){
        this.isFullGroup = isFullGroup;
    }

}
