/*
 * Binds the topbar_monthcalendar layout, exposing two ImageView children, a Button, a TextView,
 * and the LinearLayout root under a second name. The two inflate methods lead into bind, which
 * resolves the four children by id in order, stops at the first absent one and throws with its
 * resource name. A returned instance therefore holds only non-null views, and topbarMonthcalendar
 * and getRoot return the same object.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.hlwnl2.R;

public final class TopbarMonthcalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView monthcalendarBackBtn;

  @NonNull
  public final Button monthcalendarInvisibleBtn;

  @NonNull
  public final TextView monthcalendarMonth;

  @NonNull
  public final ImageView monthcalendarMonthArrow;

  /**
   * Alias of the root, set in bind by casting rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout topbarMonthcalendar;

  /**
   * Private, so instances come only from bind after all four children have been found.
   */
  private TopbarMonthcalendarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView monthcalendarBackBtn, @NonNull Button monthcalendarInvisibleBtn,
      @NonNull TextView monthcalendarMonth, @NonNull ImageView monthcalendarMonthArrow,
      @NonNull LinearLayout topbarMonthcalendar) {
    this.rootView = rootView;
    this.monthcalendarBackBtn = monthcalendarBackBtn;
    this.monthcalendarInvisibleBtn = monthcalendarInvisibleBtn;
    this.monthcalendarMonth = monthcalendarMonth;
    this.monthcalendarMonthArrow = monthcalendarMonthArrow;
    this.topbarMonthcalendar = topbarMonthcalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopbarMonthcalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopbarMonthcalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; addView below attaches it and needs the parent to be
    // non-null.
    View root = inflater.inflate(R.layout.topbar_monthcalendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopbarMonthcalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Order of checks is back button, invisible button, month text, month arrow.
      id = R.id.monthcalendar_back_btn;
      ImageView monthcalendarBackBtn = rootView.findViewById(id);
      if (monthcalendarBackBtn == null) {
        break missingId;
      }

      id = R.id.monthcalendar_invisible_btn;
      Button monthcalendarInvisibleBtn = rootView.findViewById(id);
      if (monthcalendarInvisibleBtn == null) {
        break missingId;
      }

      id = R.id.monthcalendar_month;
      TextView monthcalendarMonth = rootView.findViewById(id);
      if (monthcalendarMonth == null) {
        break missingId;
      }

      id = R.id.monthcalendar_month_arrow;
      ImageView monthcalendarMonthArrow = rootView.findViewById(id);
      if (monthcalendarMonthArrow == null) {
        break missingId;
      }

      // No id lookup and no null check here: the root is reused, and a non-LinearLayout root
      // throws a ClassCastException at this cast.
      LinearLayout topbarMonthcalendar = (LinearLayout) rootView;

      return new TopbarMonthcalendarBinding((LinearLayout) rootView, monthcalendarBackBtn,
          monthcalendarInvisibleBtn, monthcalendarMonth, monthcalendarMonthArrow,
          topbarMonthcalendar);
    }
    // If monthcalendar_month is missing, the back and invisible button lookups succeed, the third
    // check breaks, and the message carries the resource name of monthcalendar_month.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
