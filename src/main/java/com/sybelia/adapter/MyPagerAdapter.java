/*
 * Serves a fixed list of prebuilt views as pager pages: instantiateItem adds the view at a
 * position to the container and returns that same view as the page key, destroyItem removes it
 * again, and isViewFromObject matches by identity. The list must come through the second
 * constructor.
 */
package com.sybelia.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class MyPagerAdapter extends PagerAdapter {

	private ArrayList<View> viewLists;  


	public MyPagerAdapter(){
		
	}
	
	public MyPagerAdapter(ArrayList<View> viewLists){
		this.viewLists = viewLists;
	}

	@Override
	public int getCount() {
		return viewLists.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(viewLists.get(position));  
		return viewLists.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(viewLists.get(position));  
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
