/*
 * Binds News items to list rows in one of three row styles, chosen per item: a large-picture style
 * when StringUtil.isValidPic accepts the item's second picture, a right-picture style at positions
 * 9, 18, 27 and so on, and a plain style otherwise. The row count does not come from the list. The
 * owning fragment sets it through setCountAndNotifyData, so the fragment decides how many loaded
 * items appear. Each bind looks up the item's read state in the app database, fills the chosen
 * style's texts and picture, and on every thirteenth position asks the fragment to fill an ad
 * container.
 */
package com.welvador.chinacalendar.lib.news;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welvador.chinacalendar.app.AppContext;
import com.welvador.chinacalendar.model.News;
import com.welvador.chinacalendar.utils.StringUtil;
import com.welvador.hlwnl.R;

import java.util.List;

public class NewsListAdapter extends BaseAdapter{

	/**
	 * Supplies the activity used for the inflater and for the read-count string, and fills banner
	 * ads, so getActivity() must be non-null whenever getView runs.
	 */
	public NewsFragment mNewsFragment;
	private List<News> mArrNews;
	private LayoutInflater mInflater;
	/**
	 * Row count reported by getCount. It starts at 0, so no rows show until setCountAndNotifyData
	 * is called.
	 */
	private int mCount;

	public NewsListAdapter(NewsFragment newsFragment,
			List<News> arrNews) {
		mNewsFragment = newsFragment;
		mArrNews = arrNews;
		// The inflater comes from the fragment's activity at construction, so the fragment must
		// already be attached when the adapter is created.
		mInflater = LayoutInflater.from(newsFragment.getActivity());
	}

	@Override
	public int getCount() {
		return mCount;
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId carry no data; getView reads rows straight from mArrNews by
		// position.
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
			// A single cell layout holds all three styles. Only the three containers are cached,
			// and their child views are found again on every bind.
			view = mInflater.inflate(R.layout.cell_news, null);
			holder = new ViewHolder();
			holder.layout0 = view.findViewById(R.id.layout0); // 普通样式
			holder.layout1 = view.findViewById(R.id.layout1); // 带大图样式
			holder.layout2 = view.findViewById(R.id.layout2); // 右图静置样式
			view.setTag(holder);
		} else
			holder = (ViewHolder) view.getTag();

		News news = mArrNews.get(position);
		// The read state is looked up by article id on every bind. A read item gets the grey title
		// colour and an unread one the darker colour.
		boolean isRead = AppContext.getInstance().getDBManager().findRead(news.getArtid());
		// Any non-empty video URL shows the play icon. INVISIBLE rather than GONE keeps the icon's
		// space in the layout.
		boolean isVideo = !StringUtil.isEmpty(news.getVideourl());
		
		// 带大图样式
		if (StringUtil.isValidPic(news.getLitpic2())) {
			// Every branch sets the visibility of all three containers and of the ad container, so
			// a recycled row never keeps the style or ad of the item it showed before.
			holder.layout0.setVisibility(View.GONE);
			holder.layout1.setVisibility(View.VISIBLE);
			holder.layout2.setVisibility(View.GONE);
			holder.layout1.findViewById(R.id.cell_iv_video).setVisibility(isVideo?View.VISIBLE:View.INVISIBLE);
			((TextView) holder.layout1.findViewById(R.id.cell_tv_title))
					.setTextColor(Color.parseColor(isRead?"#8E8E8E":"#444444"));
			((TextView) holder.layout1.findViewById(R.id.cell_tv_title))
					.setText(news.getTitle());
			((TextView) holder.layout1.findViewById(R.id.cell_tv_source))
					.setText(news.getSource());
			((TextView) holder.layout1.findViewById(R.id.cell_tv_time))
					.setText(news.getPost_time());
			((TextView) holder.layout1.findViewById(R.id.cell_tv_views))
					.setText(String.format("%s%s", news.getView(),mNewsFragment.getActivity().getString(R.string.news_read)));
			ImageLoader.getInstance().displayImage(news.getImage(),(ImageView) holder.layout1.findViewById(R.id.cell_iv_pic),
					AppContext.getInstance().defaultOptions);
			
			// 每13条显示一个广告
			if(position%13==0){
				((RelativeLayout) holder.layout1.findViewById(R.id.layout_ad_contain))
					.setVisibility(View.VISIBLE);
				// Positions 0, 13, 26 and so on get an ad. The container is made visible before
				// the fragment fills it.
				mNewsFragment.showBannerAd((RelativeLayout) holder.layout1.findViewById(R.id.layout_ad_contain));
			}else{
				((RelativeLayout) holder.layout1.findViewById(R.id.layout_ad_contain))
					.setVisibility(View.GONE);
			}
		} else {
			
			// 右图静置样式
			if (position > 8 && position % 9 == 0) {
				// Reached only when the large picture is not valid. Position 0 is kept out by
				// position > 8, even though 0 % 9 is 0.
				holder.layout0.setVisibility(View.GONE);
				holder.layout1.setVisibility(View.GONE);
				holder.layout2.setVisibility(View.VISIBLE);
				holder.layout2.findViewById(R.id.cell_iv_video).setVisibility(isVideo?View.VISIBLE:View.INVISIBLE);
				((TextView) holder.layout2.findViewById(R.id.cell_tv_title))
						.setTextColor(Color.parseColor(isRead?"#8E8E8E":"#444444"));
				((TextView) holder.layout2.findViewById(R.id.cell_tv_title))
						.setText(news.getTitle());
				((TextView) holder.layout2.findViewById(R.id.cell_tv_source))
						.setText(news.getSource());
				((TextView) holder.layout2.findViewById(R.id.cell_tv_time))
						.setText(news.getPost_time());
				((TextView) holder.layout2.findViewById(R.id.cell_tv_views))
						.setText(String.format("%s%s", news.getView(),mNewsFragment.getActivity().getString(R.string.news_read)));
				ImageLoader.getInstance().displayImage(news.getImage(),(ImageView) holder.layout2.findViewById(R.id.cell_iv_pic),
						AppContext.getInstance().defaultOptions);
				
				// 每13条显示一个广告
				if(position%13==0){
					((RelativeLayout) holder.layout2.findViewById(R.id.layout_ad_contain))
						.setVisibility(View.VISIBLE);
					// In this style an ad needs position to be a multiple of both 9 and 13, so the
					// first such row is position 117.
					mNewsFragment.showBannerAd((RelativeLayout) holder.layout2.findViewById(R.id.layout_ad_contain));
				}else{
					((RelativeLayout) holder.layout2.findViewById(R.id.layout_ad_contain))
						.setVisibility(View.GONE);
				}
				
			} 
			// 普通样式
			else {
				// Fallback style, for example positions 1 to 8 and 10 to 17 when no large picture
				// is valid.
				holder.layout0.setVisibility(View.VISIBLE);
				holder.layout1.setVisibility(View.GONE);
				holder.layout2.setVisibility(View.GONE);
				holder.layout0.findViewById(R.id.cell_iv_video).setVisibility(isVideo?View.VISIBLE:View.INVISIBLE);
				((TextView) holder.layout0.findViewById(R.id.cell_tv_title))
						.setTextColor(Color.parseColor(isRead?"#8E8E8E":"#444444"));
				((TextView) holder.layout0.findViewById(R.id.cell_tv_title))
						.setText(news.getTitle());
				((TextView) holder.layout0.findViewById(R.id.cell_tv_source))
						.setText(news.getSource());
				((TextView) holder.layout0.findViewById(R.id.cell_tv_time))
						.setText(news.getPost_time());
				((TextView) holder.layout0.findViewById(R.id.cell_tv_views))
						.setText(String.format("%s%s", news.getView(),mNewsFragment.getActivity().getString(R.string.news_read)));
				ImageLoader.getInstance().displayImage(news.getImage(),(ImageView) holder.layout0.findViewById(R.id.cell_iv_pic),
						AppContext.getInstance().defaultOptions);
				
				// 每13条显示一个广告
				if(position%13==0){
					((RelativeLayout) holder.layout0.findViewById(R.id.layout_ad_contain))
						.setVisibility(View.VISIBLE);
					mNewsFragment.showBannerAd((RelativeLayout) holder.layout0.findViewById(R.id.layout_ad_contain));
				}else{
					((RelativeLayout) holder.layout0.findViewById(R.id.layout_ad_contain))
						.setVisibility(View.GONE);
				}
				
			}
		}

		return view;
	}

	/**
	 * Holds the three style containers of cell_news and is stored as the row view's tag.
	 */
	class ViewHolder {
		View layout0;
		View layout1;
		View layout2;
	}
	
	/**
	 * Sets how many rows show and redraws the list. count must not exceed mArrNews.size(), because
	 * getView calls mArrNews.get(position) for every position below it.
	 */
	public void setCountAndNotifyData(int count){
		mCount = count;
		notifyDataSetChanged();
	}

}
