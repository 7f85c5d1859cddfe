/*
 * Adds no behaviour to TextView. It only passes the code and XML constructors to the superclass.
 */
package com.welvador.chinacalendar.display.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 图标加文字的分享按钮
 */
public class ImageTextView extends TextView {

    public ImageTextView(Context context) {
        super(context);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
