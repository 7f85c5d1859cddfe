/*
 * Binds layout_cell_news_2 to the same set of field types as layout_cell_news_0: two ImageViews, a
 * plain View, four TextViews and a nested RelativeLayout under a RelativeLayout root. The two
 * inflate overloads feed the inflated root into bind. bind looks up each id in sequence and throws
 * on the first absent one, so construction succeeds only when all of them are present. cellLayout
 * is the root itself, not a child view.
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

import com.welvador.hlwnl2.R;

public final class LayoutCellNews2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cellIvPic;

  @NonNull
  public final ImageView cellIvVideo;

  /**
   * Refers to the root object, the same instance getRoot returns.
   */
  @NonNull
  public final RelativeLayout cellLayout;

  @NonNull
  public final View cellLine;

  @NonNull
  public final TextView cellTvSource;

  @NonNull
  public final TextView cellTvTime;

  @NonNull
  public final TextView cellTvTitle;

  @NonNull
  public final TextView cellTvViews;

  @NonNull
  public final RelativeLayout layoutAdContain;

  private LayoutCellNews2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView cellIvPic,
      @NonNull ImageView cellIvVideo, @NonNull RelativeLayout cellLayout, @NonNull View cellLine,
      @NonNull TextView cellTvSource, @NonNull TextView cellTvTime, @NonNull TextView cellTvTitle,
      @NonNull TextView cellTvViews, @NonNull RelativeLayout layoutAdContain) {
    this.rootView = rootView;
    this.cellIvPic = cellIvPic;
    this.cellIvVideo = cellIvVideo;
    this.cellLayout = cellLayout;
    this.cellLine = cellLine;
    this.cellTvSource = cellTvSource;
    this.cellTvTime = cellTvTime;
    this.cellTvTitle = cellTvTitle;
    this.cellTvViews = cellTvViews;
    this.layoutAdContain = layoutAdContain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCellNews2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCellNews2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never lets the inflater attach; a true
    // attachToParent is handled just below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cell_news_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCellNews2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cell_iv_pic;
      // The generic findViewById result is cast on assignment; a view under this id that is not an
      // ImageView throws ClassCastException here.
      ImageView cellIvPic = rootView.findViewById(id);
      if (cellIvPic == null) {
        break missingId;
      }

      id = R.id.cell_iv_video;
      ImageView cellIvVideo = rootView.findViewById(id);
      if (cellIvVideo == null) {
        break missingId;
      }

      // The root stands in for cellLayout without any id lookup, so a non-RelativeLayout root
      // throws ClassCastException at this cast.
      RelativeLayout cellLayout = (RelativeLayout) rootView;

      id = R.id.cell_line;
      View cellLine = rootView.findViewById(id);
      if (cellLine == null) {
        break missingId;
      }

      id = R.id.cell_tv_source;
      TextView cellTvSource = rootView.findViewById(id);
      if (cellTvSource == null) {
        break missingId;
      }

      id = R.id.cell_tv_time;
      TextView cellTvTime = rootView.findViewById(id);
      if (cellTvTime == null) {
        break missingId;
      }

      id = R.id.cell_tv_title;
      TextView cellTvTitle = rootView.findViewById(id);
      if (cellTvTitle == null) {
        break missingId;
      }

      id = R.id.cell_tv_views;
      TextView cellTvViews = rootView.findViewById(id);
      if (cellTvViews == null) {
        break missingId;
      }

      id = R.id.layout_ad_contain;
      RelativeLayout layoutAdContain = rootView.findViewById(id);
      if (layoutAdContain == null) {
        break missingId;
      }

      return new LayoutCellNews2Binding((RelativeLayout) rootView, cellIvPic, cellIvVideo,
          cellLayout, cellLine, cellTvSource, cellTvTime, cellTvTitle, cellTvViews,
          layoutAdContain);
    }
    // Only the first absent id is ever reported. For example, if cell_tv_time and cell_tv_views
    // are both absent, the break happens at cell_tv_time, so id names it and cell_tv_views is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
