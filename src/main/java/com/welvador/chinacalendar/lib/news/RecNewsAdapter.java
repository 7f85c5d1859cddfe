/*
 * Binds a list of News items to cell_news_rec rows showing title, post time, picture and a video
 * marker. Every row uses one style. Child views are cached in a holder on first inflation and
 * reused when a row is recycled.
 */
package com.welvador.chinacalendar.lib.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welvador.chinacalendar.app.AppContext;
import com.welvador.chinacalendar.model.News;
import com.welvador.chinacalendar.utils.StringUtil;
import com.welvador.hlwnl.R;

import java.util.List;

public class RecNewsAdapter extends BaseAdapter{

	public Context mContext;
	private List<News> mArrNews;
	private LayoutInflater mInflater;

	public RecNewsAdapter(Context context,
			List<News> arrNews) {
		mContext = context;
		mArrNews = arrNews;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The count follows the list held by reference, so changes to that list appear after
		// notifyDataSetChanged.
		return mArrNews.size();
	}

	@Override
	public Object getItem(int position) {
		// getView reads rows straight from mArrNews; getItem and getItemId carry no data.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder = null;
		if (view == null) {
			// Child views are found only here and reached through the tag when a row is recycled.
			view = mInflater.inflate(R.layout.cell_news_rec, null);
			holder = new ViewHolder();
			holder.tvTitle = (TextView)view.findViewById(R.id.cell_tv_title);
			holder.tvTime = (TextView)view.findViewById(R.id.cell_tv_time);
			holder.ivPic =  (ImageView)view.findViewById(R.id.cell_iv_pic);
			holder.ivVideo = (ImageView)view.findViewById(R.id.cell_iv_video);
			view.setTag(holder);
		} else
			holder = (ViewHolder) view.getTag();

		News news = mArrNews.get(position);
		boolean isVideo = !StringUtil.isEmpty(news.getVideourl());
		// INVISIBLE rather than GONE keeps the marker's space in the layout for items without a
		// video.
		holder.ivVideo.setVisibility(isVideo?View.VISIBLE:View.INVISIBLE);
		holder.tvTitle.setText(news.getTitle());
		holder.tvTime.setText(news.getPost_time());
		// Each bind hands the row's ImageView the current item's image URL, using the app's
		// default display options.
		ImageLoader.getInstance().displayImage(news.getImage(),holder.ivPic,
				AppContext.getInstance().defaultOptions);

		return view;
	}

	class ViewHolder {
		TextView tvTitle;
		TextView tvTime;
		ImageView ivPic;
		ImageView ivVideo;
	}

}
