/*
 * Pages a fixed set of icon grids for a ViewPager. The constructor builds one two-column GridView
 * per page from the matching MyDatas.myIcons row. instantiateItem and destroyItem then add and
 * remove those same prebuilt views. Tapping a cell opens a LuopanDialog for that page and
 * position, and its OK closes the hosting activity. The checkmark and lock on each cell come from
 * values saved in SPUtils and from SevenUtils flags. A RewardVideoAD is also created and, for one
 * isload value, preloaded.
 */
package com.sybelia.newcompass;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.sybelia.newcompass.dialog.LuopanDialog;
import com.valsanor.gdt.YYUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页中gridview分页的adapter
 */
public class ViewpageAdapter extends PagerAdapter {
    /**
     * This must be an Activity, because GridViewAdapter gets it as context and casts it to
     * Activity for the dialog and finish().
     */
    private Context mContext;
    private Handler mHandler;
    private int itemnum = 0;
    private LayoutInflater layoutInflater;
    /**
     * Holds one prebuilt GridView per page, indexed by page number. The list is filled once in the
     * constructor and never rebuilt.
     */
    private List<GridView> gridList = new ArrayList<GridView>();
    /**
     * Set to the tapped cell just before the dialog opens, then passed to LuopanDialog.
     */
    private int curPage = 0;
    private int curPosition = 0;
    /**
     * Read once from SPUtils at construction. A selection saved later is not shown until a new
     * adapter is built.
     */
    private int savePage = 0;
    private int savePosition = 0;

    private RewardVideoAD rewardVideoAD;
    private boolean videoCached;
    /**
     * Reloading in onADClose and onVideoCached happens only while this is true. The initial load
     * and each exposure set it to false.
     */
    private boolean videoIsNewLoad = false;

    public ViewpageAdapter(Context context, Handler handler, int itemNums) {
        savePage = SPUtils.getCurPage(context);
        savePosition = SPUtils.getCurPosition(context);
        mContext = context;
        itemnum = itemNums;
        mHandler = handler;
        layoutInflater = LayoutInflater.from(context);
        rewardVideoAD = new RewardVideoAD(mContext, YYUtils.RewardVideo, new RewardVideoADListener() {

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
                videoIsNewLoad = false;
            }

            @Override
            public void onReward(Map<String, Object> map) {
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
                if (videoIsNewLoad)
                    rewardVideoAD.loadAD();
            }

            @Override
            public void onADLoad() {
            }

            @Override
            public void onVideoCached() {
                // Records that a video is ready. onError clears the same flag.
                videoCached = true;
                if (videoIsNewLoad)
                    rewardVideoAD.loadAD();
            }

            @Override
            public void onError(AdError adError) {
                videoCached = false;
            }
        });

        // The reward video is preloaded only when isload returns "1".
        if (SevenUtils.isload(mContext).equalsIgnoreCase("1")) {
            videoIsNewLoad = false;
            rewardVideoAD.loadAD();
        }
        // Page i uses row i of MyDatas.myIcons, so itemNums must not exceed the number of rows.
        for (int i = 0; i < itemnum; i++) {

            GridView gridView = new GridView(mContext);
            int[] myGridIcon = MyDatas.myIcons[i];
            //设置GridView的数据源
            gridView.setAdapter(new GridViewAdapter(mContext, myGridIcon, i));
            //设置GridView的列数
            gridView.setNumColumns(2);
            gridList.add(gridView);
        }


    }

    @Override
    public int getCount() {
        // The page count is fixed at construction, which matches the size of gridList.
        return itemnum;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position,
                            final Object object) {

        // Removes the page view without discarding it, so the same GridView is added back when the
        // page returns.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        // The stored GridView is both added and returned, so the identity check in
        // isViewFromObject matches it.
        container.addView(gridList.get(position));
        return gridList.get(position);
    }

    @Override
    public int getItemPosition(final Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-create every page.
        return POSITION_NONE;
    }


    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == (object);
    }

    /**
     * 自定义Gridview的Adapter
     */
    public class GridViewAdapter extends BaseAdapter {
        private Context context;
        private int[] icons;
        private LayoutInflater layoutInflater;
        private int page;

        /**
         * Here pos is the page index, and each cell uses it for the checkmark, lock and dialog
         * arguments.
         */
        public GridViewAdapter(Context context, final int[] icons, int pos) {
            this.layoutInflater = LayoutInflater.from(context);
            this.icons = icons;
            this.context = context;
            page = pos;
        }

        @Override
        public int getCount() {
            // There is one cell per icon in this page's row.
            return icons.length;
        }

        @Override
        public Object getItem(final int position) {

            return null;
        }

        @Override
        public long getItemId(final int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, final ViewGroup parent) {
            ViewHolder holder;
            // A recycled cell keeps its ViewHolder in the tag, so the three image views are looked
            // up only when a new view is inflated.
            if (view == null) {

                holder = new ViewHolder();
                //获得layoutInflater对象
                LayoutInflater layoutInflater = LayoutInflater
                        .from(mContext);
                //得到每一个item对应的视图对象
                view = layoutInflater.inflate(
                        R.layout.adapter_gridview, parent, false);
                holder.iv_img = (ImageView) view.findViewById(R.id.itemImg);
                holder.iconChecked = (ImageView) view.findViewById(R.id.iconChecked);
                holder.iconLock = (ImageView) view.findViewById(R.id.itemLock);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            view.setBackgroundResource(R.drawable.btn_item_selector);

            // The listener is reset on every bind so it captures this call's position rather than
            // that of the recycled view.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    curPage = page;
                    curPosition = position;
                    // The context is cast to Activity. The dialog receives the tapped page and
                    // position.
                    LuopanDialog luopanDialog = new LuopanDialog((Activity) context, curPage, curPosition);
                    luopanDialog.setOnMyListener(new LuopanDialog.OnMyListener() {
                        @Override
                        public void onOk() {
                            ((Activity) context).finish();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    luopanDialog.show();
                }
            });

            //显示应用图标
            holder.iv_img.setImageResource(icons[position]);
            // Only the cell matching the saved page and position shows the checkmark. Every other
            // cell hides it so a recycled view never keeps a stale mark.
            if (savePage == page && savePosition == position) {
                holder.iconChecked.setVisibility(View.VISIBLE);
            } else {
                holder.iconChecked.setVisibility(View.GONE);
            }
            //根据资源设置显示锁定图标

            if (SevenUtils.isload(context).equalsIgnoreCase("2")) {
                // When isload returns "2", no cell is locked.
                holder.iconLock.setVisibility(View.GONE);
            } else if (!SevenUtils.isVip(context) && page > 1) {
                // For non-VIP users, pages with index above 1 are locked. For example, pages 0 and
                // 1 stay open and page 2 onward show the lock.
                holder.iconLock.setVisibility(View.VISIBLE);
            } else {
                holder.iconLock.setVisibility(View.GONE);
            }
            return view;
        }

        /**
         * Caches the three image views found in each inflated cell.
         */
        private class ViewHolder {
            private ImageView iv_img;
            private ImageView iconChecked;
            private ImageView iconLock;
        }


    }


}
