/*
 * Wraps the cell_news_rec layout so callers reach its two image views and two text views through
 * typed final fields instead of repeated lookups. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or pass an already inflated view straight to
 * bind. bind checks each required child in a fixed order and constructs the object only once every
 * one is found, so a built instance never holds a null field.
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

public final class CellNewsRecBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cellIvPic;

  @NonNull
  public final ImageView cellIvVideo;

  /**
   * Not a child lookup: bind fills this with the root view itself, so this field and getRoot
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout cellNewsRec;

  @NonNull
  public final TextView cellTvTime;

  @NonNull
  public final TextView cellTvTitle;

  private CellNewsRecBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cellIvPic,
      @NonNull ImageView cellIvVideo, @NonNull RelativeLayout cellNewsRec,
      @NonNull TextView cellTvTime, @NonNull TextView cellTvTitle) {
    this.rootView = rootView;
    this.cellIvPic = cellIvPic;
    this.cellIvVideo = cellIvVideo;
    this.cellNewsRec = cellNewsRec;
    this.cellTvTime = cellTvTime;
    this.cellTvTitle = cellTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNewsRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNewsRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it, and
    // attaching is left to the next step. A true flag with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.cell_news_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNewsRecBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell_iv_pic;
      ImageView cellIvPic = rootView.findViewById(id);
      if (cellIvPic == null) {
        break missingId;
      }

      id = R.id.cell_iv_video;
      ImageView cellIvVideo = rootView.findViewById(id);
      if (cellIvVideo == null) {
        break missingId;
      }

      RelativeLayout cellNewsRec = (RelativeLayout) rootView;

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

      return new CellNewsRecBinding((RelativeLayout) rootView, cellIvPic, cellIvVideo,
          cellNewsRec, cellTvTime, cellTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
