/*
 * Shows one page of an image guide: the page index from `newInstance` picks an image from
 * `GuiderActivity.IMAGE_REC_LIST`. `newInstance` stores the position in the arguments bundle,
 * `onCreate` reads it back, and `onCreateView` inflates and fills the view once and caches it in
 * `mRootView`. `loadCurrent` can show the enter button only on the last page, and it reads
 * `mRootView`, so it must run after `onCreateView`. The button's click finishes the hosting
 * activity.
 */
package com.welvador.chinacalendar.display.widget.vp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvador.chinacalendar.display.activity.GuiderActivity;
import com.welvador.chinacalendar.utils.FileUtil;
import com.welvador.hlwnl2.R;

public class GuiderFragment extends Fragment {

    private static final String ARG_POSITION = "position";
    private int mPosition;
    private View mRootView;

    /**
     * Keeps the position in the arguments bundle rather than a field, so the system can restore it
     * when it recreates the fragment.
     */
    public static GuiderFragment newInstance(int position) {
        GuiderFragment guiderFragment = new GuiderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        guiderFragment.setArguments(args);
        return guiderFragment;
    }

    public void loadCurrent() {
        // This is the last valid index, not the count. With four images, `guiderSize` is 3, so
        // only the page at position 3 reveals the button.
        int guiderSize = GuiderActivity.IMAGE_REC_LIST.length - 1;
        if (mPosition == guiderSize) {
            // 只在指定页面显示进入按钮
            mRootView.findViewById(R.id.guider_layout_item_btn).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPosition = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After the first inflate, later calls return the same view, so the image and click
        // listener are set only once.
        if (mRootView == null) {
            // Passing a null parent means the root's XML layout params are not resolved against a
            // container.
            mRootView = inflater.inflate(R.layout.guider_layout_item, null);
            ImageView imgView = (ImageView) mRootView.findViewById(R.id.guider_layout_item_img);
            // `mPosition` must lie in `0..IMAGE_REC_LIST.length-1`, or the array lookup throws.
            imgView.setImageDrawable(FileUtil.getBitmapFromRes(getContext(), GuiderActivity.IMAGE_REC_LIST[mPosition]));
            View btnView = mRootView.findViewById(R.id.guider_layout_item_btn);
            btnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 关闭切页主Activity
                    getActivity().finish();
                    // GC内存回收
                    System.gc();
                }
            });
        }
        return mRootView;
    }
}
