/*
 * Binds the layout_cell_news_1 layout under a RelativeLayout root: three numbered ImageViews plus
 * a fourth, a plain View, four TextViews, a nested RelativeLayout and a LinearLayout. inflate
 * produces the tree and passes it to bind. bind runs eleven findViewById lookups in a fixed order
 * and throws on the first missing id, so a returned instance always has every field set.
 * cellLayout is taken from the root rather than looked up, so it and getRoot refer to one object.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.hlwnl2.R;

public final class LayoutCellNews1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cellIvPic0;

  @NonNull
  public final ImageView cellIvPic1;

  @NonNull
  public final ImageView cellIvPic2;

  @NonNull
  public final ImageView cellIvVideo;

  /**
   * The same object as rootView; it is assigned from the root in bind, not found by id.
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

  @NonNull
  public final LinearLayout layoutPic;

  private LayoutCellNews1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView cellIvPic0,
      @NonNull ImageView cellIvPic1, @NonNull ImageView cellIvPic2, @NonNull ImageView cellIvVideo,
      @NonNull RelativeLayout cellLayout, @NonNull View cellLine, @NonNull TextView cellTvSource,
      @NonNull TextView cellTvTime, @NonNull TextView cellTvTitle, @NonNull TextView cellTvViews,
      @NonNull RelativeLayout layoutAdContain, @NonNull LinearLayout layoutPic) {
    this.rootView = rootView;
    this.cellIvPic0 = cellIvPic0;
    this.cellIvPic1 = cellIvPic1;
    this.cellIvPic2 = cellIvPic2;
    this.cellIvVideo = cellIvVideo;
    this.cellLayout = cellLayout;
    this.cellLine = cellLine;
    this.cellTvSource = cellTvSource;
    this.cellTvTime = cellTvTime;
    this.cellTvTitle = cellTvTitle;
    this.cellTvViews = cellTvViews;
    this.layoutAdContain = layoutAdContain;
    this.layoutPic = layoutPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCellNews1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and no attaching takes place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCellNews1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the manual addView below attaches when asked
    // and needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.layout_cell_news_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCellNews1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The three numbered images are checked in index order 0, 1, 2 before any other view, so
      // when several of them are absent the lowest index is the one reported.
      id = R.id.cell_iv_pic_0;
      ImageView cellIvPic0 = rootView.findViewById(id);
      if (cellIvPic0 == null) {
        break missingId;
      }

      id = R.id.cell_iv_pic_1;
      ImageView cellIvPic1 = rootView.findViewById(id);
      if (cellIvPic1 == null) {
        break missingId;
      }

      id = R.id.cell_iv_pic_2;
      ImageView cellIvPic2 = rootView.findViewById(id);
      if (cellIvPic2 == null) {
        break missingId;
      }

      id = R.id.cell_iv_video;
      ImageView cellIvVideo = rootView.findViewById(id);
      if (cellIvVideo == null) {
        break missingId;
      }

      // Reuses the root without an id check; a root that is not a RelativeLayout throws
      // ClassCastException here.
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

      id = R.id.layout_pic;
      // The result is cast to LinearLayout on assignment, so a different view class under
      // layout_pic throws ClassCastException rather than being reported as missing.
      LinearLayout layoutPic = rootView.findViewById(id);
      if (layoutPic == null) {
        break missingId;
      }

      return new LayoutCellNews1Binding((RelativeLayout) rootView, cellIvPic0, cellIvPic1,
          cellIvPic2, cellIvVideo, cellLayout, cellLine, cellTvSource, cellTvTime, cellTvTitle,
          cellTvViews, layoutAdContain, layoutPic);
    }
    // id names the lookup that failed. If only layout_pic is absent, the ten earlier lookups
    // succeed, the break leaves id at R.id.layout_pic, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
