/*
 * Binds the news category layout: a category area, a CategoryTabStrip, an icon, an included top
 * bar and a support-library ViewPager, all under a LinearLayout root. bind looks up each id in
 * order and stops at the first missing one. The top bar is not kept as a raw view but wrapped in
 * its own TopbarCommonBinding, so its inner views are reached through topbarTitle.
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

import com.welvador.chinacalendar.lib.news.CategoryTabStrip;
import com.welvador.hlwnl2.R;

public final class ActivityNewscategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout categoryLayout;

  @NonNull
  public final CategoryTabStrip categoryStrip;

  @NonNull
  public final ImageView iconCategory;

  /**
   * Binding for the included top bar, created in bind from the view found under topbar_title.
   */
  @NonNull
  public final TopbarCommonBinding topbarTitle;

  @NonNull
  public final ViewPager viewPager;

  private ActivityNewscategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout categoryLayout, @NonNull CategoryTabStrip categoryStrip,
      @NonNull ImageView iconCategory, @NonNull TopbarCommonBinding topbarTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.categoryLayout = categoryLayout;
    this.categoryStrip = categoryStrip;
    this.iconCategory = iconCategory;
    this.topbarTitle = topbarTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewscategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewscategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching, when asked, is done by addView, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_newscategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewscategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.category_layout;
      RelativeLayout categoryLayout = rootView.findViewById(id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.category_strip;
      CategoryTabStrip categoryStrip = rootView.findViewById(id);
      if (categoryStrip == null) {
        break missingId;
      }

      id = R.id.icon_category;
      ImageView iconCategory = rootView.findViewById(id);
      if (iconCategory == null) {
        break missingId;
      }

      id = R.id.topbar_title;
      // Looked up as a plain View because only TopbarCommonBinding.bind uses it; the null check
      // runs before bind is called, so a missing include is reported under topbar_title.
      View topbarTitle = rootView.findViewById(id);
      if (topbarTitle == null) {
        break missingId;
      }
      // No try block surrounds this call, so any exception thrown by TopbarCommonBinding.bind
      // leaves this method unchanged.
      TopbarCommonBinding binding_topbarTitle = TopbarCommonBinding.bind(topbarTitle);

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Needs a LinearLayout root; a different root type makes the cast throw ClassCastException.
      return new ActivityNewscategoryBinding((LinearLayout) rootView, categoryLayout,
          categoryStrip, iconCategory, binding_topbarTitle, viewPager);
    }
    // The reported name is the first missing id in lookup order, e.g.
    // com.welvador.hlwnl2:id/view_pager when only the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
