/*
 * Binds the top bar layout to three image views found by ID. Its RelativeLayout root also serves
 * as the mainTopbar field. The inflate methods create the layout and pass its root to bind, which
 * either returns the binding with every reference set or throws naming the first image view that
 * is missing.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.hlwnl2.R;

public final class LayoutTopbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root instead of looking
   * it up.
   */
  @NonNull
  public final RelativeLayout mainTopbar;

  @NonNull
  public final ImageView topbarIvConstellation;

  @NonNull
  public final ImageView topbarIvMenu;

  @NonNull
  public final ImageView topbarIvNews;

  private LayoutTopbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainTopbar, @NonNull ImageView topbarIvConstellation,
      @NonNull ImageView topbarIvMenu, @NonNull ImageView topbarIvNews) {
    this.rootView = rootView;
    this.mainTopbar = mainTopbar;
    this.topbarIvConstellation = topbarIvConstellation;
    this.topbarIvMenu = topbarIvMenu;
    this.topbarIvNews = topbarIvNews;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. Attachment follows separately, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view exception. id needs no value yet, since no
      // break can occur before the first lookup assigns it.
      RelativeLayout mainTopbar = (RelativeLayout) rootView;

      id = R.id.topbar_iv_constellation;
      ImageView topbarIvConstellation = rootView.findViewById(id);
      if (topbarIvConstellation == null) {
        break missingId;
      }

      id = R.id.topbar_iv_menu;
      ImageView topbarIvMenu = rootView.findViewById(id);
      if (topbarIvMenu == null) {
        break missingId;
      }

      id = R.id.topbar_iv_news;
      // Checked last, so this ID is reported only when both earlier image views were found.
      ImageView topbarIvNews = rootView.findViewById(id);
      if (topbarIvNews == null) {
        break missingId;
      }

      return new LayoutTopbarBinding((RelativeLayout) rootView, mainTopbar,
          topbarIvConstellation, topbarIvMenu, topbarIvNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
