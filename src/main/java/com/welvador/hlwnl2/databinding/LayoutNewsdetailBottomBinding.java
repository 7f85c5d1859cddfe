/*
 * Binds the layout_newsdetail_bottom layout: four ImageViews, a nested RelativeLayout, lvNews,
 * three TextViews and a plain View, all under a RelativeLayout root. Each inflate overload ends in
 * bind. bind runs ten lookups in a fixed order and leaves through the labelled block on the first
 * null, so an instance exists only when every view is present. The fields are final and public, so
 * callers read the views directly once the binding is built.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybelia.adapter.ScrollViewWithListView;
import com.welvador.hlwnl2.R;

/**
 * Holds the views of R.layout.layout_newsdetail_bottom. lvNews is typed as ScrollViewWithListView,
 * so the layout must declare that class or one derived from it for this id.
 */
public final class LayoutNewsdetailBottomBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivShareQzone;

  @NonNull
  public final ImageView ivShareWeibo;

  @NonNull
  public final ImageView ivShareWeixin;

  @NonNull
  public final ImageView ivShareWeixinfriend;

  @NonNull
  public final RelativeLayout layoutAdContain;

  @NonNull
  public final ScrollViewWithListView lvNews;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopnewsCn;

  @NonNull
  public final TextView tvTopnewsEn;

  @NonNull
  public final View viewLine;

  private LayoutNewsdetailBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivShareQzone, @NonNull ImageView ivShareWeibo,
      @NonNull ImageView ivShareWeixin, @NonNull ImageView ivShareWeixinfriend,
      @NonNull RelativeLayout layoutAdContain, @NonNull ScrollViewWithListView lvNews,
      @NonNull TextView tvTitle, @NonNull TextView tvTopnewsCn, @NonNull TextView tvTopnewsEn,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivShareQzone = ivShareQzone;
    this.ivShareWeibo = ivShareWeibo;
    this.ivShareWeixin = ivShareWeixin;
    this.ivShareWeixinfriend = ivShareWeixinfriend;
    this.layoutAdContain = layoutAdContain;
    this.lvNews = lvNews;
    this.tvTitle = tvTitle;
    this.tvTopnewsCn = tvTopnewsCn;
    this.tvTopnewsEn = tvTopnewsEn;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsdetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsdetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the attach flag to the inflater stays false, and
    // attaching is done with addView below.
    View root = inflater.inflate(R.layout.layout_newsdetail_bottom, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsdetailBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_share_qzone;
      // findViewById searches the root and its descendants and returns the first match. The
      // assignment casts the result, so a view of another class under this id throws
      // ClassCastException.
      ImageView ivShareQzone = rootView.findViewById(id);
      if (ivShareQzone == null) {
        break missingId;
      }

      id = R.id.iv_share_weibo;
      ImageView ivShareWeibo = rootView.findViewById(id);
      if (ivShareWeibo == null) {
        break missingId;
      }

      id = R.id.iv_share_weixin;
      ImageView ivShareWeixin = rootView.findViewById(id);
      if (ivShareWeixin == null) {
        break missingId;
      }

      id = R.id.iv_share_weixinfriend;
      ImageView ivShareWeixinfriend = rootView.findViewById(id);
      if (ivShareWeixinfriend == null) {
        break missingId;
      }

      id = R.id.layout_ad_contain;
      RelativeLayout layoutAdContain = rootView.findViewById(id);
      if (layoutAdContain == null) {
        break missingId;
      }

      id = R.id.lv_news;
      // The lookup casts to ScrollViewWithListView on assignment, so a wrong class under lv_news
      // throws ClassCastException here, before the later ids are examined.
      ScrollViewWithListView lvNews = rootView.findViewById(id);
      if (lvNews == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topnews_cn;
      TextView tvTopnewsCn = rootView.findViewById(id);
      if (tvTopnewsCn == null) {
        break missingId;
      }

      id = R.id.tv_topnews_en;
      TextView tvTopnewsEn = rootView.findViewById(id);
      if (tvTopnewsEn == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new LayoutNewsdetailBottomBinding((RelativeLayout) rootView, ivShareQzone, ivShareWeibo,
          ivShareWeixin, ivShareWeixinfriend, layoutAdContain, lvNews, tvTitle, tvTopnewsCn,
          tvTopnewsEn, viewLine);
    }
    // id identifies the first failed lookup. For example, with iv_share_weixin absent, id is
    // R.id.iv_share_weixin, and the seven lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
