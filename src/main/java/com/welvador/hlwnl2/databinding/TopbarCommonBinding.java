/*
 * Binds the topbar_common layout: four ImageView children and one TextView under a RelativeLayout
 * root. inflate loads the layout, optionally attaches it to a parent, and passes it to bind. bind
 * resolves each child by id in a fixed order and throws, naming the first id that is not found.
 * topbarMonthcalendar is not looked up but is the root itself, so the instance exposes the root
 * twice, once through getRoot and once as a public field.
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

public final class TopbarCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView topbarCommonAdd;

  @NonNull
  public final ImageView topbarCommonBack;

  @NonNull
  public final ImageView topbarCommonShare;

  @NonNull
  public final TextView topbarCommonTitle;

  @NonNull
  public final ImageView topbarCommonYijiExchange;

  /**
   * Same object as rootView; it is set in bind by a cast rather than by findViewById.
   */
  @NonNull
  public final RelativeLayout topbarMonthcalendar;

  private TopbarCommonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView topbarCommonAdd,
      @NonNull ImageView topbarCommonBack, @NonNull ImageView topbarCommonShare,
      @NonNull TextView topbarCommonTitle, @NonNull ImageView topbarCommonYijiExchange,
      @NonNull RelativeLayout topbarMonthcalendar) {
    this.rootView = rootView;
    this.topbarCommonAdd = topbarCommonAdd;
    this.topbarCommonBack = topbarCommonBack;
    this.topbarCommonShare = topbarCommonShare;
    this.topbarCommonTitle = topbarCommonTitle;
    this.topbarCommonYijiExchange = topbarCommonYijiExchange;
    this.topbarMonthcalendar = topbarMonthcalendar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopbarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopbarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens in the next step and fails on a
    // null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.topbar_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopbarCommonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run add, back, share, title, then yiji exchange. This order decides which id is
      // named when several views are absent.
      id = R.id.topbar_common_add;
      ImageView topbarCommonAdd = rootView.findViewById(id);
      if (topbarCommonAdd == null) {
        break missingId;
      }

      id = R.id.topbar_common_back;
      ImageView topbarCommonBack = rootView.findViewById(id);
      if (topbarCommonBack == null) {
        break missingId;
      }

      id = R.id.topbar_common_share;
      ImageView topbarCommonShare = rootView.findViewById(id);
      if (topbarCommonShare == null) {
        break missingId;
      }

      id = R.id.topbar_common_title;
      TextView topbarCommonTitle = rootView.findViewById(id);
      if (topbarCommonTitle == null) {
        break missingId;
      }

      id = R.id.topbar_common_yiji_exchange;
      ImageView topbarCommonYijiExchange = rootView.findViewById(id);
      if (topbarCommonYijiExchange == null) {
        break missingId;
      }

      // The root fills this field, so no id is assigned. A layout whose root is not a
      // RelativeLayout fails here with a ClassCastException rather than the missing-view message.
      RelativeLayout topbarMonthcalendar = (RelativeLayout) rootView;

      return new TopbarCommonBinding((RelativeLayout) rootView, topbarCommonAdd, topbarCommonBack,
          topbarCommonShare, topbarCommonTitle, topbarCommonYijiExchange, topbarMonthcalendar);
    }
    // Every break follows a null check, so the id reaching here is always one whose findViewById
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
