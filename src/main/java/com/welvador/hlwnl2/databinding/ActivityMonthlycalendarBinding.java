/*
 * Binds the monthly calendar layout to typed fields: an ad container, the calendar area and title,
 * left and right buttons and a today button, all under a LinearLayout root. inflate creates the
 * layout and hands it to bind, which resolves the six ids in order and reports the first one it
 * cannot find.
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

import com.welvador.hlwnl2.R;

public final class ActivityMonthlycalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final RelativeLayout calendarLayout;

  @NonNull
  public final LinearLayout calendarTitle;

  @NonNull
  public final Button leftImg;

  @NonNull
  public final Button rightImg;

  @NonNull
  public final Button todayBtn;

  private ActivityMonthlycalendarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adView, @NonNull RelativeLayout calendarLayout,
      @NonNull LinearLayout calendarTitle, @NonNull Button leftImg, @NonNull Button rightImg,
      @NonNull Button todayBtn) {
    this.rootView = rootView;
    this.adView = adView;
    this.calendarLayout = calendarLayout;
    this.calendarTitle = calendarTitle;
    this.leftImg = leftImg;
    this.rightImg = rightImg;
    this.todayBtn = todayBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonthlycalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false leaves the view detached, for callers that place it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonthlycalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is returned, not parent, because attach is false; attaching is then
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_monthlycalendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonthlycalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any null lookup jumps past the constructor to the error path below; the order of lookups
    // decides which missing id is reported when several are absent.
    missingId: {
      id = R.id.adView;
      LinearLayout adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.calendar_layout;
      RelativeLayout calendarLayout = rootView.findViewById(id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendar_title;
      LinearLayout calendarTitle = rootView.findViewById(id);
      if (calendarTitle == null) {
        break missingId;
      }

      id = R.id.left_img;
      Button leftImg = rootView.findViewById(id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.right_img;
      Button rightImg = rootView.findViewById(id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.today_btn;
      Button todayBtn = rootView.findViewById(id);
      if (todayBtn == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which fails with ClassCastException for any other root
      // type.
      return new ActivityMonthlycalendarBinding((LinearLayout) rootView, adView, calendarLayout,
          calendarTitle, leftImg, rightImg, todayBtn);
    }
    // For a missing today button the message ends with the full name from getResourceName, such as
    // com.welvador.hlwnl2:id/today_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
