/*
 * Places a fixed list of `MFragment` views in a `DirectionalViewPager` and manages them directly
 * through the `FragmentManager`. `instantiateItem` adds a fragment without a container and runs
 * the transaction at once so its view exists, then attaches that view to the pager. `destroyItem`
 * only detaches the view: the fragment stays added and its cached view is reused. As a page-change
 * listener, it calls `onPause` and `onResume` on the fragments being switched and forwards each
 * event to an optional `OnExtraPageChangeListener`. The constructor installs it only as the
 * adapter.
 */
package com.welvador.chinacalendar.display.widget.vp;

import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.welvador.chinacalendar.display.widget.DirectionalViewPager;

import java.util.List;

public class MFragmentAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private List<MFragment> fragments;
    /**
     * Starts at 0, so the first `onPageSelected` pauses fragment 0.
     */
    private int currentPageIndex = 0;
    private FragmentManager fragmentManager;
    private DirectionalViewPager viewPager;
    private OnExtraPageChangeListener onExtraPageChangeListener;

    public MFragmentAdapter(FragmentManager fm, DirectionalViewPager vp, List<MFragment> fragments) {
        this.fragments = fragments;
        this.fragmentManager = fm;
        this.viewPager = vp;
        // The list and manager are assigned first because the pager may call back into this
        // adapter once it is installed.
        this.viewPager.setAdapter(this);
    }

    /**
     * Only the view is removed; the fragment stays added to the manager.
     */
    @Override
    public void destroyItem(View container, int position, Object object){
        ((ViewGroup)container).removeView(fragments.get(position).getView());
    }

    @Override
    public void finishUpdate(View container) {}

    @Override
    public int getCount(){
        return fragments.size();
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public OnExtraPageChangeListener getOnExtraPageChangeListener() {
        return onExtraPageChangeListener;
    }

    @Override
    public Object instantiateItem(View container, int position){
        MFragment fragment = fragments.get(position);

            // The fragment has no container and its tag is its simple class name.
            // `executePendingTransactions` makes `onCreateView` run now, so `getView` below is
            // non-null. On failure this returns null.
            if (!fragment.isAdded() ){
                try{
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.add(fragment, fragment.getClass().getSimpleName());
                    ft.commit();
                    fragmentManager.executePendingTransactions();
                }
                catch (Exception e){
                    e.printStackTrace();
                    return null;
                }
            }

            // Re-adding a view that still has a parent would throw, so a view already in the pager
            // is left in place.
            if (fragment.getView().getParent() == null) {
                ((ViewGroup) container).addView(fragment.getView());
            }

            // The view itself is the page key, which is why `isViewFromObject` compares by
            // identity.
            return (fragment.getView());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {return view == object;}

    @Override
    public void onPageScrollStateChanged(int state){
        if(onExtraPageChangeListener != null){
            onExtraPageChangeListener.onExtraPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if(onExtraPageChangeListener != null){
            onExtraPageChangeListener.onExtraPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Calls the lifecycle methods directly; for an `MFragment`, `onResume` re-applies the
        // festival visibility on the newly shown page.
        fragments.get(currentPageIndex).onPause(); // 调用切换前Fargment的onPause()
        if(fragments.get(position).isAdded()){
            fragments.get(position).onResume(); // 调用切换后Fargment的onResume()
        }
        currentPageIndex = position;

        if(onExtraPageChangeListener != null){
            onExtraPageChangeListener.onExtraPageSelected(position);
        }
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    /**
     * No state is saved, and `restoreState` ignores whatever it receives.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    public void setOnExtraPageChangeListener(OnExtraPageChangeListener onExtraPageChangeListener) {
        this.onExtraPageChangeListener = onExtraPageChangeListener;
    }

    @Override
    public void startUpdate(View container) {

    }

    /**
     * A class with empty methods rather than an interface, so a subclass overrides only the events
     * it needs.
     */
    public static class OnExtraPageChangeListener {

        public void onExtraPageScrollStateChanged(int state) {

        }

        public void onExtraPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        public void onExtraPageSelected(int position) {

        }
    }


}
