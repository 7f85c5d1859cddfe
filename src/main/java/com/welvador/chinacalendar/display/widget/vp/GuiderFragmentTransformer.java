/*
 * Gives guide pages a parallax effect. Within one page width of the centre, the image shifts
 * against the swipe by half the page width times `position`. For example, a page 1080 wide at
 * position 0.5 gets a translation of -270.
 */
package com.welvador.chinacalendar.display.widget.vp;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.welvador.hlwnl.R;

public class GuiderFragmentTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        int w = page.getWidth();
        View view = page.findViewById(R.id.guider_layout_item_img);
        // Pages more than one width away are not touched and keep their last translation.
        if (position < -1 || position > 1) {
            return;
        }
        if (position <= 1) {
            view.setTranslationX(-position * 0.5f * w);
        }
    }
}
