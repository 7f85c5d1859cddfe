/*
 * Gives typed access to the guider_layout views: a ViewPager from the v4 support package, a
 * LinearLayout and four ImageViews numbered 0 to 3, all under a RelativeLayout root. Creation goes
 * through either inflate overload or straight to bind, and only bind calls the private
 * constructor, after finding every child. None of the six fields aliases the root; each is fetched
 * by ID.
 */
package com.welvador.hlwnl2.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.hlwnl2.R;

public final class GuiderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout guiderLayoutPoints;

  @NonNull
  public final ViewPager guiderLayoutViewpager;

  /**
   * The four point views sit in separate fields rather than an array, one for each ID from
   * guider_point0 to guider_point3.
   */
  @NonNull
  public final ImageView guiderPoint0;

  @NonNull
  public final ImageView guiderPoint1;

  @NonNull
  public final ImageView guiderPoint2;

  @NonNull
  public final ImageView guiderPoint3;

  private GuiderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout guiderLayoutPoints, @NonNull ViewPager guiderLayoutViewpager,
      @NonNull ImageView guiderPoint0, @NonNull ImageView guiderPoint1,
      @NonNull ImageView guiderPoint2, @NonNull ImageView guiderPoint3) {
    this.rootView = rootView;
    this.guiderLayoutPoints = guiderLayoutPoints;
    this.guiderLayoutViewpager = guiderLayoutViewpager;
    this.guiderPoint0 = guiderPoint0;
    this.guiderPoint1 = guiderPoint1;
    this.guiderPoint2 = guiderPoint2;
    this.guiderPoint3 = guiderPoint3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuiderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null as parent and false as attach, so the view comes back unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuiderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuiderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guider_layout_points;
      LinearLayout guiderLayoutPoints = rootView.findViewById(id);
      if (guiderLayoutPoints == null) {
        break missingId;
      }

      id = R.id.guider_layout_viewpager;
      ViewPager guiderLayoutViewpager = rootView.findViewById(id);
      if (guiderLayoutViewpager == null) {
        break missingId;
      }

      // The point IDs are checked in index order after the two containers. If several are missing,
      // the message names the earliest in that sequence, such as guider_point0 before
      // guider_point2.
      id = R.id.guider_point0;
      ImageView guiderPoint0 = rootView.findViewById(id);
      if (guiderPoint0 == null) {
        break missingId;
      }

      id = R.id.guider_point1;
      ImageView guiderPoint1 = rootView.findViewById(id);
      if (guiderPoint1 == null) {
        break missingId;
      }

      id = R.id.guider_point2;
      ImageView guiderPoint2 = rootView.findViewById(id);
      if (guiderPoint2 == null) {
        break missingId;
      }

      id = R.id.guider_point3;
      ImageView guiderPoint3 = rootView.findViewById(id);
      if (guiderPoint3 == null) {
        break missingId;
      }

      // The root cast sits here, after all lookups, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view exception.
      return new GuiderLayoutBinding((RelativeLayout) rootView, guiderLayoutPoints,
          guiderLayoutViewpager, guiderPoint0, guiderPoint1, guiderPoint2, guiderPoint3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
