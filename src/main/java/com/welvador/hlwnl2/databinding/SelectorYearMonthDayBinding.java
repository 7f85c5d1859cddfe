/*
 * Binds the selector_year_month_day layout: three WheelView children, a cancel and a finish
 * button, and a RelativeLayout, all under a LinearLayout root. The inflate methods load the layout
 * and hand the result to bind, which resolves every child by id in a fixed order and throws on the
 * first one not found. The finished instance keeps the root plus seven public view references that
 * are never null, so callers can wire the buttons and wheels directly.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.chinacalendar.display.widget.WheelView;
import com.welvador.hlwnl2.R;

public final class SelectorYearMonthDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final RelativeLayout layoutDay;

  /**
   * This is the same object as the root; bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout mainTopbar;

  @NonNull
  public final WheelView wheelviewDay;

  @NonNull
  public final WheelView wheelviewMonth;

  @NonNull
  public final WheelView wheelviewYear;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private SelectorYearMonthDayBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnFinish, @NonNull RelativeLayout layoutDay,
      @NonNull LinearLayout mainTopbar, @NonNull WheelView wheelviewDay,
      @NonNull WheelView wheelviewMonth, @NonNull WheelView wheelviewYear) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFinish = btnFinish;
    this.layoutDay = layoutDay;
    this.mainTopbar = mainTopbar;
    this.wheelviewDay = wheelviewDay;
    this.wheelviewMonth = wheelviewMonth;
    this.wheelviewYear = wheelviewYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectorYearMonthDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectorYearMonthDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but attachment happens in addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.selector_year_month_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectorYearMonthDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      Button btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.layout_day;
      RelativeLayout layoutDay = rootView.findViewById(id);
      if (layoutDay == null) {
        break missingId;
      }

      // There is no lookup here because the root itself serves as mainTopbar. id is not updated,
      // so this step can never trigger the missing-view exception. A root that is not a
      // LinearLayout fails with a ClassCastException instead.
      LinearLayout mainTopbar = (LinearLayout) rootView;

      // The wheels are checked day, month, year. If both the month and year wheels are absent,
      // only wheelview_month is reported, because the search stops at the first failure.
      id = R.id.wheelview_day;
      WheelView wheelviewDay = rootView.findViewById(id);
      if (wheelviewDay == null) {
        break missingId;
      }

      id = R.id.wheelview_month;
      WheelView wheelviewMonth = rootView.findViewById(id);
      if (wheelviewMonth == null) {
        break missingId;
      }

      id = R.id.wheelview_year;
      WheelView wheelviewYear = rootView.findViewById(id);
      if (wheelviewYear == null) {
        break missingId;
      }

      return new SelectorYearMonthDayBinding((LinearLayout) rootView, btnCancel, btnFinish,
          layoutDay, mainTopbar, wheelviewDay, wheelviewMonth, wheelviewYear);
    }
    // Runs only after a break, when id holds the last lookup attempted, which is the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
