/*
 * Binds the share content layout to twenty-three public final fields under a LinearLayout root.
 * The fields are fifteen text views, three image views, two RelativeLayout and two LinearLayout
 * containers, and one plain view. Both inflate methods build the view tree from the layout
 * resource and pass its root to bind. Bind resolves each child by ID in a fixed order, then either
 * constructs the binding or throws naming the first child it could not find. An instance keeps no
 * other state, so it is a fixed set of references into one view tree.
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

public final class LayoutShareContentBinding implements ViewBinding {
  /**
   * Holds the same object as layoutShareContent, because bind fills both from the one root
   * reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcXzShare;

  @NonNull
  public final LinearLayout layoutDay;

  @NonNull
  public final RelativeLayout layoutRiqi;

  /**
   * Not looked up by ID: it is the root itself, so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout layoutShareContent;

  @NonNull
  public final RelativeLayout layoutYiji;

  @NonNull
  public final ImageView shareIvLogo;

  @NonNull
  public final ImageView shareIvQcode;

  @NonNull
  public final TextView shareTvAppname;

  @NonNull
  public final TextView shareTvDay;

  @NonNull
  public final TextView shareTvDayGz;

  @NonNull
  public final TextView shareTvFordevice;

  @NonNull
  public final TextView shareTvJi;

  @NonNull
  public final TextView shareTvJiMark;

  @NonNull
  public final TextView shareTvMonthGz;

  @NonNull
  public final TextView shareTvMonthNl;

  @NonNull
  public final TextView shareTvWeek;

  @NonNull
  public final TextView shareTvYearNl;

  @NonNull
  public final TextView shareTvYearSx;

  @NonNull
  public final TextView shareTvYearmonthday;

  @NonNull
  public final TextView shareTvYi;

  @NonNull
  public final TextView shareTvYiMark;

  @NonNull
  public final TextView shareTvZc;

  @NonNull
  public final View shareViewLine;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so each
   * field is non-null as its annotation states.
   */
  private LayoutShareContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcXzShare,
      @NonNull LinearLayout layoutDay, @NonNull RelativeLayout layoutRiqi,
      @NonNull LinearLayout layoutShareContent, @NonNull RelativeLayout layoutYiji,
      @NonNull ImageView shareIvLogo, @NonNull ImageView shareIvQcode,
      @NonNull TextView shareTvAppname, @NonNull TextView shareTvDay,
      @NonNull TextView shareTvDayGz, @NonNull TextView shareTvFordevice,
      @NonNull TextView shareTvJi, @NonNull TextView shareTvJiMark,
      @NonNull TextView shareTvMonthGz, @NonNull TextView shareTvMonthNl,
      @NonNull TextView shareTvWeek, @NonNull TextView shareTvYearNl, @NonNull TextView shareTvYearSx,
      @NonNull TextView shareTvYearmonthday, @NonNull TextView shareTvYi,
      @NonNull TextView shareTvYiMark, @NonNull TextView shareTvZc, @NonNull View shareViewLine) {
    this.rootView = rootView;
    this.ivIcXzShare = ivIcXzShare;
    this.layoutDay = layoutDay;
    this.layoutRiqi = layoutRiqi;
    this.layoutShareContent = layoutShareContent;
    this.layoutYiji = layoutYiji;
    this.shareIvLogo = shareIvLogo;
    this.shareIvQcode = shareIvQcode;
    this.shareTvAppname = shareTvAppname;
    this.shareTvDay = shareTvDay;
    this.shareTvDayGz = shareTvDayGz;
    this.shareTvFordevice = shareTvFordevice;
    this.shareTvJi = shareTvJi;
    this.shareTvJiMark = shareTvJiMark;
    this.shareTvMonthGz = shareTvMonthGz;
    this.shareTvMonthNl = shareTvMonthNl;
    this.shareTvWeek = shareTvWeek;
    this.shareTvYearNl = shareTvYearNl;
    this.shareTvYearSx = shareTvYearSx;
    this.shareTvYearmonthday = shareTvYearmonthday;
    this.shareTvYi = shareTvYi;
    this.shareTvYiMark = shareTvYiMark;
    this.shareTvZc = shareTvZc;
    this.shareViewLine = shareViewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while inflation, but attaching happens only in the
    // next step. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_share_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup, so breaking out leaves it holding the ID that failed. For
    // example, if both share_tv_ji and share_tv_zc are absent, share_tv_ji is reported because it
    // is checked earlier.
    missingId: {
      id = R.id.iv_ic_xz_share;
      ImageView ivIcXzShare = rootView.findViewById(id);
      if (ivIcXzShare == null) {
        break missingId;
      }

      id = R.id.layout_day;
      LinearLayout layoutDay = rootView.findViewById(id);
      if (layoutDay == null) {
        break missingId;
      }

      id = R.id.layout_riqi;
      RelativeLayout layoutRiqi = rootView.findViewById(id);
      if (layoutRiqi == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a lookup, and id is not updated. A root that is
      // not a LinearLayout throws ClassCastException here, before the remaining lookups run, not
      // the missing-view exception.
      LinearLayout layoutShareContent = (LinearLayout) rootView;

      id = R.id.layout_yiji;
      RelativeLayout layoutYiji = rootView.findViewById(id);
      if (layoutYiji == null) {
        break missingId;
      }

      id = R.id.share_iv_logo;
      ImageView shareIvLogo = rootView.findViewById(id);
      if (shareIvLogo == null) {
        break missingId;
      }

      id = R.id.share_iv_qcode;
      ImageView shareIvQcode = rootView.findViewById(id);
      if (shareIvQcode == null) {
        break missingId;
      }

      id = R.id.share_tv_appname;
      TextView shareTvAppname = rootView.findViewById(id);
      if (shareTvAppname == null) {
        break missingId;
      }

      id = R.id.share_tv_day;
      TextView shareTvDay = rootView.findViewById(id);
      if (shareTvDay == null) {
        break missingId;
      }

      id = R.id.share_tv_day_gz;
      TextView shareTvDayGz = rootView.findViewById(id);
      if (shareTvDayGz == null) {
        break missingId;
      }

      id = R.id.share_tv_fordevice;
      TextView shareTvFordevice = rootView.findViewById(id);
      if (shareTvFordevice == null) {
        break missingId;
      }

      id = R.id.share_tv_ji;
      TextView shareTvJi = rootView.findViewById(id);
      if (shareTvJi == null) {
        break missingId;
      }

      id = R.id.share_tv_ji_mark;
      TextView shareTvJiMark = rootView.findViewById(id);
      if (shareTvJiMark == null) {
        break missingId;
      }

      id = R.id.share_tv_month_gz;
      TextView shareTvMonthGz = rootView.findViewById(id);
      if (shareTvMonthGz == null) {
        break missingId;
      }

      id = R.id.share_tv_month_nl;
      TextView shareTvMonthNl = rootView.findViewById(id);
      if (shareTvMonthNl == null) {
        break missingId;
      }

      id = R.id.share_tv_week;
      TextView shareTvWeek = rootView.findViewById(id);
      if (shareTvWeek == null) {
        break missingId;
      }

      id = R.id.share_tv_year_nl;
      TextView shareTvYearNl = rootView.findViewById(id);
      if (shareTvYearNl == null) {
        break missingId;
      }

      id = R.id.share_tv_year_sx;
      TextView shareTvYearSx = rootView.findViewById(id);
      if (shareTvYearSx == null) {
        break missingId;
      }

      id = R.id.share_tv_yearmonthday;
      TextView shareTvYearmonthday = rootView.findViewById(id);
      if (shareTvYearmonthday == null) {
        break missingId;
      }

      id = R.id.share_tv_yi;
      TextView shareTvYi = rootView.findViewById(id);
      if (shareTvYi == null) {
        break missingId;
      }

      id = R.id.share_tv_yi_mark;
      TextView shareTvYiMark = rootView.findViewById(id);
      if (shareTvYiMark == null) {
        break missingId;
      }

      id = R.id.share_tv_zc;
      TextView shareTvZc = rootView.findViewById(id);
      if (shareTvZc == null) {
        break missingId;
      }

      id = R.id.share_view_line;
      // Typed as plain View, so a view of any class carrying this ID satisfies the lookup.
      View shareViewLine = rootView.findViewById(id);
      if (shareViewLine == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same object already held in
      // layoutShareContent.
      return new LayoutShareContentBinding((LinearLayout) rootView, ivIcXzShare, layoutDay,
          layoutRiqi, layoutShareContent, layoutYiji, shareIvLogo, shareIvQcode, shareTvAppname,
          shareTvDay, shareTvDayGz, shareTvFordevice, shareTvJi, shareTvJiMark, shareTvMonthGz,
          shareTvMonthNl, shareTvWeek, shareTvYearNl, shareTvYearSx, shareTvYearmonthday, shareTvYi,
          shareTvYiMark, shareTvZc, shareViewLine);
    }
    // The name comes from the last ID stored before the break, in package:type/entry form, which
    // is easier to trace in the layout than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
