/*
 * Binds the views of the calendar_activity_main layout to typed final fields, so callers reach
 * them without their own lookups. inflate builds the view tree from the layout resource and passes
 * the root to bind. bind looks up each required child by id and builds the binding around the
 * root, cast to RelativeLayout, only when every child is found. A missing child stops bind with a
 * NullPointerException that names the resource, so a returned binding holds no null view.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.chinacalendar.display.widget.DirectionalViewPager;
import com.welvador.hlwnl2.R;

public final class CalendarActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final RelativeLayout launcherAdsLayout;

  @NonNull
  public final ImageView launcherIcon;

  @NonNull
  public final DirectionalViewPager mainViewpager;

  @NonNull
  public final ImageView topbarCommonBack;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private CalendarActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adView,
      @NonNull RelativeLayout launcherAdsLayout, @NonNull ImageView launcherIcon,
      @NonNull DirectionalViewPager mainViewpager, @NonNull ImageView topbarCommonBack) {
    this.rootView = rootView;
    this.adView = adView;
    this.launcherAdsLayout = launcherAdsLayout;
    this.launcherIcon = launcherIcon;
    this.mainViewpager = mainViewpager;
    this.topbarCommonBack = topbarCommonBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays unattached and its layout_ attributes have no parent to
    // produce layout params from. The caller must add getRoot() to a container itself, for example
    // with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach stays false, so the inflater uses it only to build the
    // root's layout params. Attaching happens in the next step, so both cases share one path.
    View root = inflater.inflate(R.layout.calendar_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarActivityMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.adView;
      LinearLayout adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.launcher_adsLayout;
      RelativeLayout launcherAdsLayout = rootView.findViewById(id);
      if (launcherAdsLayout == null) {
        break missingId;
      }

      id = R.id.launcher_icon;
      ImageView launcherIcon = rootView.findViewById(id);
      if (launcherIcon == null) {
        break missingId;
      }

      id = R.id.main_viewpager;
      DirectionalViewPager mainViewpager = rootView.findViewById(id);
      if (mainViewpager == null) {
        break missingId;
      }

      id = R.id.topbar_common_back;
      ImageView topbarCommonBack = rootView.findViewById(id);
      if (topbarCommonBack == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other type fails
      // here with ClassCastException instead of the missing-view message.
      return new CalendarActivityMainBinding((RelativeLayout) rootView, adView, launcherAdsLayout,
          launcherIcon, mainViewpager, topbarCommonBack);
    }
    // When the first lookup fails, id still holds R.id.adView, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
