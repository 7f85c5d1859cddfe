/*
 * Scales and shifts a pager page's transformer_content view according to its offset from the
 * centre. Pages shrink toward 85% as they move away, and the content slides by half the offset.
 */
package com.welvador.chinacalendar.lib.news;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.welvador.hlwnl.R;

public class NewsListTransformer implements ViewPager.PageTransformer {

	private static final float MIN_SCALE = 0.85f;

	@Override
	public void transformPage(View view, float position) {
		int pageWidth = view.getWidth();
		View content = view.findViewById(R.id.transformer_content);

		if (position < -1) { // [-Infinity,-1)
			// This page is way off-screen to the left.
			content.setScaleX(MIN_SCALE);
			content.setScaleY(MIN_SCALE);

		} else if (position <= 1) { // [-1,1]

			// Both branches give 1 − 0.15·|position|: at −1 or 1 the scale is 0.85, at 0 it is 1,
			// and at 0.5 it is 0.925.
			float scaleFactor = position * (1 - MIN_SCALE);
            if (position < 0) {
            	content.setScaleX(1+scaleFactor);
            	content.setScaleY(1+scaleFactor);
            } else {
            	content.setScaleX(1-scaleFactor);
            	content.setScaleY(1-scaleFactor);
            }
            
			// Moves the content against the swipe by half the page offset; for example, position
			// 0.5 on a 1000 px page shifts it by −250 px.
			content.setTranslationX(-position * 0.5f * pageWidth);
		}

		else { // (1,+Infinity]
				// This page is way off-screen to the right.
				content.setScaleX(MIN_SCALE);
				content.setScaleY(MIN_SCALE);
			}

	}

}
