/*
 * Lets the user pick one entry from a grid of icons and save it as the chosen item. onCreate sizes
 * the dialog to nine tenths of the screen width and loads the saved index from SPUtils.getZheng
 * into the static curPosition. It fills the grid from MyDatas.myZhengs and may show an ad. Cell
 * clicks change curPosition and redraw the check marks. OK saves curPosition, notifies the
 * listener and finishes the host Activity, while close only notifies the listener.
 */
package com.sybelia.newcompass.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelia.newcompass.MyDatas;
import com.sybelia.newcompass.R;
import com.sybelia.newcompass.SPUtils;
import com.sybelia.newcompass.SevenUtils;

public class ZhengDialog extends Dialog implements View.OnClickListener {

    public TextView mTvTitle;
    public ImageButton mBtnClose;
    Handler mHandler = new Handler();
    /**
     * Static, so it is shared between the dialog, its adapter and any other instance. It holds the
     * index of the checked cell, and each onCreate resets it from the saved value.
     */
    public static int curPosition;

    private Activity context;
    private Button mBtnOk;
    private GridView mGridView;
    private GridViewAdapter mGridViewAdapter;
    OnMyListener mOnMyListener;

    public ZhengDialog(Activity context) {

        super(context, R.style.dialog_custom);
        this.context = context;
    }



    public void setOnMyListener(OnMyListener listener){
        this.mOnMyListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Window win =this.getWindow();
        WindowManager.LayoutParams wl = win.getAttributes();

        wl.dimAmount = 0.5f;
        win.setAttributes(wl);
        win.setGravity(Gravity.CENTER);

        setContentView(R.layout.dialog_zheng);

        Display display = context.getWindowManager().getDefaultDisplay();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Integer division happens before the multiplication, so the remainder is dropped: a 1085
        // px screen gives 1085/10 = 108, and 108*9 = 972 px.
        params.width = display.getWidth()/10*9;
        dialogWindow.setAttributes(params);


        setCanceledOnTouchOutside(true);


        mBtnClose = (ImageButton) findViewById(R.id.btnClose);
        mBtnOk = (Button) findViewById(R.id.ok);
        mGridView = (GridView) findViewById(R.id.gridView);

        mBtnClose.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        setCancelable(true);


        // Read before the adapter is set, so the first draw already checks the saved cell.
        curPosition = SPUtils.getZheng(context);
        mGridViewAdapter = new GridViewAdapter(context, MyDatas.myZhengs);
        mGridView.setAdapter(mGridViewAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                // Only updates the index. Redrawing the check marks is done by the per-cell
                // listeners set in getView.
                curPosition = position;
            }

        });
        // The ad appears only when SevenUtils.isload does not return "2" (case ignored) and the
        // user is not VIP. For example, "1" with a non-VIP user shows it, and "2" never shows it.
        if(!SevenUtils.isload(context).equalsIgnoreCase("2") && !SevenUtils.isVip(context)){
            SevenUtils.showPic(context, (ViewGroup) findViewById(R.id.adView));
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnClose) {
            if (mOnMyListener != null) {
                mOnMyListener.onCancel();
            }
        } else if (v.getId() == R.id.ok) {
            // Saved before the listener runs, so onOk can already read the new choice through
            // SPUtils.
            SPUtils.setZheng(context, curPosition);
            if (mOnMyListener != null) {
                mOnMyListener.onOk();
            }
            // Closes the host screen as well as this dialog. Only the OK path does this, and close
            // leaves the host open.
            context.finish();
        }
        dismiss();
    }

    public interface OnMyListener {
        public void onCancel();
        public void onOk();
    }

    /**
     * Inner, not static, so its cell listeners can reach the dialog's mGridViewAdapter to refresh
     * the grid.
     */
    public class GridViewAdapter extends BaseAdapter {

        private LayoutInflater layoutInflater;
        /**
         * Each row is one cell. Only element [0], an image resource id, is read here.
         */
        private int[][] icons;
        private Context context;

        public GridViewAdapter(Context context, int[][] icons) {
            layoutInflater = LayoutInflater.from(context);
            this.icons = icons;
            this.context = context;
        }

        private class ViewHolder {
            private ImageView iv_img;
            private ImageView iconChecked;
            private ImageView iconLock;
        }

        @Override
        public int getCount() {
            // One cell per row of icons, so an empty array shows an empty grid.
            return icons.length;
        }

        @Override
        public Object getItem(int position) {
            // getItem always returns null and getItemId always returns 0. Nothing in this dialog
            // looks cells up by item or id, only by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A recycled view already carries its ViewHolder in its tag, so the three findViewById
            // lookups run only once per new view.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.adapter_dialog_gridview, parent, false);
                holder.iv_img = (ImageView) convertView.findViewById(R.id.itemImg);
                holder.iconChecked = (ImageView) convertView.findViewById(R.id.iconChecked);
                holder.iconLock = (ImageView) convertView.findViewById(R.id.itemLock);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Background and click listener are set on every bind, so a recycled view takes the
            // listener for its new position, not its old one.
            convertView.setBackgroundResource(R.drawable.btn_item_selector);

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    curPosition = position;
                    // Redraws every cell so the check mark moves from the old index to the new
                    // one.
                    mGridViewAdapter.notifyDataSetChanged();
                }
            });

            holder.iv_img.setImageResource(icons[position][0]);
            // The lock icon follows the same rule as the ad in onCreate. It is hidden when isload
            // returns "2", and otherwise shown only to non-VIP users.
            String adStr = SevenUtils.isload(context);
            if(adStr.equalsIgnoreCase("2")){
                holder.iconLock.setVisibility(View.GONE);
            }else{
                if(!SevenUtils.isVip(context)){
                    holder.iconLock.setVisibility(View.VISIBLE);
                }else{
                    holder.iconLock.setVisibility(View.GONE);
                }
            }

            // Exactly one cell shows the check mark, and none do if curPosition is outside 0 to
            // getCount()-1.
            if(position == curPosition){
                holder.iconChecked.setVisibility(View.VISIBLE);
            }else{
                holder.iconChecked.setVisibility(View.GONE);
            }


            return convertView;
        }

    }

}
