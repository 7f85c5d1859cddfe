/*
 * Draws a selector drawable over the centre row of a vertical TosGallery, so the item in the
 * middle stands out as the chosen one.
 */
package com.welvador.chinacalendar.display.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.welvador.hlwnl2.R;

/**
 * 纵向的滚轮选择器，中间一项为选中项
 */
public class WheelView extends TosGallery {

    private Drawable mSelectorDrawable;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVertical(true);
        // Clears the flag that would let the view group skip its own drawing pass.
        setWillNotDraw(false);
        mSelectorDrawable = context.getResources().getDrawable(R.drawable.wheel_val, null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the selector is painted on top of them.
        super.dispatchDraw(canvas);
        View selected = getSelectedView();
        if (selected != null && mSelectorDrawable != null) {
            int h = selected.getHeight();
            // Centres a band the height of the selected item: a 300 px wheel with a 60 px item
            // gives top 120 and a band from 120 to 180.
            int top = (getHeight() - h) / 2;
            mSelectorDrawable.setBounds(0, top, getWidth(), top + h);
            mSelectorDrawable.draw(canvas);
        }
    }
}
