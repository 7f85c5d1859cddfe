/*
 * Holds typed references to the views of the calendar_weekend layout, so callers reach them as
 * fields instead of calling findViewById themselves. A caller either inflates the layout through
 * one of the inflate overloads, both of which end in bind, or passes an already inflated view to
 * bind directly. bind looks up each view by resource id and throws a NullPointerException naming
 * the first id it cannot find. When every lookup succeeds, bind passes all references to the
 * private constructor, which stores them in final fields. getRoot returns the LinearLayout at the
 * top of the layout.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.hlwnl2.R;

public final class CalendarWeekendBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; it is the same object bind received, not a
   * separate container around it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this button is found by its matching snake_case id in bind and
   * is never null once the binding exists, because bind throws before construction if any lookup
   * fails.
   */
  @NonNull
  public final Button btnDetailJi;

  @NonNull
  public final Button btnDetailJrts;

  @NonNull
  public final Button btnDetailJsyq;

  @NonNull
  public final Button btnDetailScjx;

  @NonNull
  public final Button btnDetailXsyj;

  @NonNull
  public final Button btnDetailYi;

  @NonNull
  public final Button btnDetailZc;

  /**
   * The declared type must match the view's class in the layout, since bind assigns the typed
   * findViewById result to a local of this type and the cast happens there.
   */
  @NonNull
  public final ImageView calendarAnimals;

  /**
   * calendarCenterline1 through calendarCenterline6 are LinearLayout containers, each bound to its
   * own id; children of these containers that are not among the ids in bind get no field here and
   * need their own lookups.
   */
  @NonNull
  public final LinearLayout calendarCenterline1;

  @NonNull
  public final LinearLayout calendarCenterline2;

  @NonNull
  public final LinearLayout calendarCenterline3;

  @NonNull
  public final LinearLayout calendarCenterline4;

  @NonNull
  public final LinearLayout calendarCenterline5;

  @NonNull
  public final LinearLayout calendarCenterline6;

  /**
   * Several text views come in pairs with a T suffix, such as calendarJi and calendarJiT; each one
   * has a distinct id and is a distinct TextView.
   */
  @NonNull
  public final TextView calendarCtjr;

  @NonNull
  public final TextView calendarDay;

  @NonNull
  public final TextView calendarDayBig;

  @NonNull
  public final TextView calendarGjjr;

  @NonNull
  public final TextView calendarJi;

  @NonNull
  public final TextView calendarJiT;

  @NonNull
  public final TextView calendarJq;

  @NonNull
  public final TextView calendarJrts;

  @NonNull
  public final TextView calendarJrtsT;

  @NonNull
  public final TextView calendarJsyq;

  @NonNull
  public final TextView calendarJsyqT;

  @NonNull
  public final TextView calendarMonth;

  @NonNull
  public final TextView calendarMonthCn;

  @NonNull
  public final TextView calendarMonthEn;

  @NonNull
  public final TextView calendarNl;

  @NonNull
  public final TextView calendarScjxT;

  @NonNull
  public final TextView calendarScxj0;

  @NonNull
  public final TextView calendarScxj1;

  @NonNull
  public final TextView calendarWeek;

  @NonNull
  public final TextView calendarWeekCn;

  @NonNull
  public final TextView calendarXsyj;

  @NonNull
  public final TextView calendarXsyjT;

  @NonNull
  public final TextView calendarYear;

  @NonNull
  public final TextView calendarYi;

  @NonNull
  public final TextView calendarYiT;

  @NonNull
  public final TextView calendarZc;

  @NonNull
  public final TextView calendarZcT;

  @NonNull
  public final ImageView ivIcXz;

  @NonNull
  public final ImageView ivJiaoRightBottom;

  /**
   * The layoutbottom fields are containers bound by id; all are LinearLayout except layoutbottom7.
   */
  @NonNull
  public final LinearLayout layoutbottom0;

  @NonNull
  public final LinearLayout layoutbottom1;

  @NonNull
  public final LinearLayout layoutbottom2;

  @NonNull
  public final LinearLayout layoutbottom3;

  @NonNull
  public final LinearLayout layoutbottom4;

  @NonNull
  public final LinearLayout layoutbottom6;

  /**
   * Typed as RelativeLayout, unlike its neighbours.
   */
  @NonNull
  public final RelativeLayout layoutbottom7;

  @NonNull
  public final LinearLayout layoutbottom8;

  @NonNull
  public final LinearLayout layoutbottom9;

  /**
   * Last view bound; bind reports it missing only after every earlier lookup has succeeded.
   */
  @NonNull
  public final TextView mainTextview;

  /**
   * Private, so bind is the only way to build an instance, and every argument reaching here has
   * already passed its null check.
   */
  private CalendarWeekendBinding(@NonNull LinearLayout rootView, @NonNull Button btnDetailJi,
      @NonNull Button btnDetailJrts, @NonNull Button btnDetailJsyq, @NonNull Button btnDetailScjx,
      @NonNull Button btnDetailXsyj, @NonNull Button btnDetailYi, @NonNull Button btnDetailZc,
      @NonNull ImageView calendarAnimals, @NonNull LinearLayout calendarCenterline1,
      @NonNull LinearLayout calendarCenterline2, @NonNull LinearLayout calendarCenterline3,
      @NonNull LinearLayout calendarCenterline4, @NonNull LinearLayout calendarCenterline5,
      @NonNull LinearLayout calendarCenterline6, @NonNull TextView calendarCtjr,
      @NonNull TextView calendarDay, @NonNull TextView calendarDayBig, @NonNull TextView calendarGjjr,
      @NonNull TextView calendarJi, @NonNull TextView calendarJiT, @NonNull TextView calendarJq,
      @NonNull TextView calendarJrts, @NonNull TextView calendarJrtsT,
      @NonNull TextView calendarJsyq, @NonNull TextView calendarJsyqT,
      @NonNull TextView calendarMonth, @NonNull TextView calendarMonthCn,
      @NonNull TextView calendarMonthEn, @NonNull TextView calendarNl,
      @NonNull TextView calendarScjxT, @NonNull TextView calendarScxj0,
      @NonNull TextView calendarScxj1, @NonNull TextView calendarWeek,
      @NonNull TextView calendarWeekCn, @NonNull TextView calendarXsyj,
      @NonNull TextView calendarXsyjT, @NonNull TextView calendarYear, @NonNull TextView calendarYi,
      @NonNull TextView calendarYiT, @NonNull TextView calendarZc, @NonNull TextView calendarZcT,
      @NonNull ImageView ivIcXz, @NonNull ImageView ivJiaoRightBottom,
      @NonNull LinearLayout layoutbottom0, @NonNull LinearLayout layoutbottom1,
      @NonNull LinearLayout layoutbottom2, @NonNull LinearLayout layoutbottom3,
      @NonNull LinearLayout layoutbottom4, @NonNull LinearLayout layoutbottom6,
      @NonNull RelativeLayout layoutbottom7, @NonNull LinearLayout layoutbottom8,
      @NonNull LinearLayout layoutbottom9, @NonNull TextView mainTextview) {
    // Each field keeps a reference to the live view inside the inflated hierarchy, so changes made
    // through a field show in the layout returned by getRoot.
    this.rootView = rootView;
    this.btnDetailJi = btnDetailJi;
    this.btnDetailJrts = btnDetailJrts;
    this.btnDetailJsyq = btnDetailJsyq;
    this.btnDetailScjx = btnDetailScjx;
    this.btnDetailXsyj = btnDetailXsyj;
    this.btnDetailYi = btnDetailYi;
    this.btnDetailZc = btnDetailZc;
    this.calendarAnimals = calendarAnimals;
    this.calendarCenterline1 = calendarCenterline1;
    this.calendarCenterline2 = calendarCenterline2;
    this.calendarCenterline3 = calendarCenterline3;
    this.calendarCenterline4 = calendarCenterline4;
    this.calendarCenterline5 = calendarCenterline5;
    this.calendarCenterline6 = calendarCenterline6;
    this.calendarCtjr = calendarCtjr;
    this.calendarDay = calendarDay;
    this.calendarDayBig = calendarDayBig;
    this.calendarGjjr = calendarGjjr;
    this.calendarJi = calendarJi;
    this.calendarJiT = calendarJiT;
    this.calendarJq = calendarJq;
    this.calendarJrts = calendarJrts;
    this.calendarJrtsT = calendarJrtsT;
    this.calendarJsyq = calendarJsyq;
    this.calendarJsyqT = calendarJsyqT;
    this.calendarMonth = calendarMonth;
    this.calendarMonthCn = calendarMonthCn;
    this.calendarMonthEn = calendarMonthEn;
    this.calendarNl = calendarNl;
    this.calendarScjxT = calendarScjxT;
    this.calendarScxj0 = calendarScxj0;
    this.calendarScxj1 = calendarScxj1;
    this.calendarWeek = calendarWeek;
    this.calendarWeekCn = calendarWeekCn;
    this.calendarXsyj = calendarXsyj;
    this.calendarXsyjT = calendarXsyjT;
    this.calendarYear = calendarYear;
    this.calendarYi = calendarYi;
    this.calendarYiT = calendarYiT;
    this.calendarZc = calendarZc;
    this.calendarZcT = calendarZcT;
    this.ivIcXz = ivIcXz;
    this.ivJiaoRightBottom = ivJiaoRightBottom;
    this.layoutbottom0 = layoutbottom0;
    this.layoutbottom1 = layoutbottom1;
    this.layoutbottom2 = layoutbottom2;
    this.layoutbottom3 = layoutbottom3;
    this.layoutbottom4 = layoutbottom4;
    this.layoutbottom6 = layoutbottom6;
    this.layoutbottom7 = layoutbottom7;
    this.layoutbottom8 = layoutbottom8;
    this.layoutbottom9 = layoutbottom9;
    this.mainTextview = mainTextview;
  }

  /**
   * Returns the stored root with its concrete LinearLayout type, narrowing the View return type
   * that ViewBinding.getRoot declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a layout with no parent; with a null parent the inflater has no
   * container to build the root's layout parameters from, and nothing is attached.
   */
  @NonNull
  public static CalendarWeekendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates calendar_weekend and binds it; when attachToParent is true, parent must be non-null,
   * because the method then calls addView on it.
   */
  @NonNull
  public static CalendarWeekendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from parent while still returning the layout's own root rather than parent, and that root is
    // the view bind needs.
    View root = inflater.inflate(R.layout.calendar_weekend, parent, false);
    // Attaching after inflation appends the root as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A view missing from the inflated layout surfaces here as the NullPointerException from bind,
    // after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Takes a view already inflated from calendar_weekend and searches it and its descendants for
   * each required id.
   */
  @NonNull
  public static CalendarWeekendBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labelled block: any failed lookup breaks out to the error code after the block, and only a
    // run in which all lookups succeed reaches the return inside it.
    missingId: {
      // Lookups run in a fixed order and the first null stops the scan, so with two views absent
      // the error names the one that comes earlier in this sequence, for example btn_detail_ji
      // before calendar_day.
      id = R.id.btn_detail_ji;
      // findViewById returns null when neither rootView nor any of its descendants carries the id.
      Button btnDetailJi = rootView.findViewById(id);
      if (btnDetailJi == null) {
        break missingId;
      }

      id = R.id.btn_detail_jrts;
      Button btnDetailJrts = rootView.findViewById(id);
      if (btnDetailJrts == null) {
        break missingId;
      }

      id = R.id.btn_detail_jsyq;
      Button btnDetailJsyq = rootView.findViewById(id);
      if (btnDetailJsyq == null) {
        break missingId;
      }

      id = R.id.btn_detail_scjx;
      Button btnDetailScjx = rootView.findViewById(id);
      if (btnDetailScjx == null) {
        break missingId;
      }

      id = R.id.btn_detail_xsyj;
      Button btnDetailXsyj = rootView.findViewById(id);
      if (btnDetailXsyj == null) {
        break missingId;
      }

      id = R.id.btn_detail_yi;
      Button btnDetailYi = rootView.findViewById(id);
      if (btnDetailYi == null) {
        break missingId;
      }

      id = R.id.btn_detail_zc;
      Button btnDetailZc = rootView.findViewById(id);
      if (btnDetailZc == null) {
        break missingId;
      }

      // From here on the declared local type changes between ImageView, LinearLayout and TextView,
      // and that type sets the cast applied to the found view.
      id = R.id.calendar_animals;
      ImageView calendarAnimals = rootView.findViewById(id);
      if (calendarAnimals == null) {
        break missingId;
      }

      id = R.id.calendar_centerline1;
      LinearLayout calendarCenterline1 = rootView.findViewById(id);
      if (calendarCenterline1 == null) {
        break missingId;
      }

      id = R.id.calendar_centerline2;
      LinearLayout calendarCenterline2 = rootView.findViewById(id);
      if (calendarCenterline2 == null) {
        break missingId;
      }

      id = R.id.calendar_centerline3;
      LinearLayout calendarCenterline3 = rootView.findViewById(id);
      if (calendarCenterline3 == null) {
        break missingId;
      }

      id = R.id.calendar_centerline4;
      LinearLayout calendarCenterline4 = rootView.findViewById(id);
      if (calendarCenterline4 == null) {
        break missingId;
      }

      id = R.id.calendar_centerline5;
      LinearLayout calendarCenterline5 = rootView.findViewById(id);
      if (calendarCenterline5 == null) {
        break missingId;
      }

      id = R.id.calendar_centerline6;
      LinearLayout calendarCenterline6 = rootView.findViewById(id);
      if (calendarCenterline6 == null) {
        break missingId;
      }

      id = R.id.calendar_ctjr;
      TextView calendarCtjr = rootView.findViewById(id);
      if (calendarCtjr == null) {
        break missingId;
      }

      id = R.id.calendar_day;
      TextView calendarDay = rootView.findViewById(id);
      if (calendarDay == null) {
        break missingId;
      }

      id = R.id.calendar_day_big;
      TextView calendarDayBig = rootView.findViewById(id);
      if (calendarDayBig == null) {
        break missingId;
      }

      id = R.id.calendar_gjjr;
      TextView calendarGjjr = rootView.findViewById(id);
      if (calendarGjjr == null) {
        break missingId;
      }

      id = R.id.calendar_ji;
      TextView calendarJi = rootView.findViewById(id);
      if (calendarJi == null) {
        break missingId;
      }

      id = R.id.calendar_ji_t;
      TextView calendarJiT = rootView.findViewById(id);
      if (calendarJiT == null) {
        break missingId;
      }

      id = R.id.calendar_jq;
      TextView calendarJq = rootView.findViewById(id);
      if (calendarJq == null) {
        break missingId;
      }

      id = R.id.calendar_jrts;
      TextView calendarJrts = rootView.findViewById(id);
      if (calendarJrts == null) {
        break missingId;
      }

      id = R.id.calendar_jrts_t;
      TextView calendarJrtsT = rootView.findViewById(id);
      if (calendarJrtsT == null) {
        break missingId;
      }

      id = R.id.calendar_jsyq;
      TextView calendarJsyq = rootView.findViewById(id);
      if (calendarJsyq == null) {
        break missingId;
      }

      id = R.id.calendar_jsyq_t;
      TextView calendarJsyqT = rootView.findViewById(id);
      if (calendarJsyqT == null) {
        break missingId;
      }

      id = R.id.calendar_month;
      TextView calendarMonth = rootView.findViewById(id);
      if (calendarMonth == null) {
        break missingId;
      }

      id = R.id.calendar_month_cn;
      TextView calendarMonthCn = rootView.findViewById(id);
      if (calendarMonthCn == null) {
        break missingId;
      }

      id = R.id.calendar_month_en;
      TextView calendarMonthEn = rootView.findViewById(id);
      if (calendarMonthEn == null) {
        break missingId;
      }

      id = R.id.calendar_nl;
      TextView calendarNl = rootView.findViewById(id);
      if (calendarNl == null) {
        break missingId;
      }

      id = R.id.calendar_scjx_t;
      TextView calendarScjxT = rootView.findViewById(id);
      if (calendarScjxT == null) {
        break missingId;
      }

      id = R.id.calendar_scxj0;
      TextView calendarScxj0 = rootView.findViewById(id);
      if (calendarScxj0 == null) {
        break missingId;
      }

      id = R.id.calendar_scxj1;
      TextView calendarScxj1 = rootView.findViewById(id);
      if (calendarScxj1 == null) {
        break missingId;
      }

      id = R.id.calendar_week;
      TextView calendarWeek = rootView.findViewById(id);
      if (calendarWeek == null) {
        break missingId;
      }

      id = R.id.calendar_week_cn;
      TextView calendarWeekCn = rootView.findViewById(id);
      if (calendarWeekCn == null) {
        break missingId;
      }

      id = R.id.calendar_xsyj;
      TextView calendarXsyj = rootView.findViewById(id);
      if (calendarXsyj == null) {
        break missingId;
      }

      id = R.id.calendar_xsyj_t;
      TextView calendarXsyjT = rootView.findViewById(id);
      if (calendarXsyjT == null) {
        break missingId;
      }

      id = R.id.calendar_year;
      TextView calendarYear = rootView.findViewById(id);
      if (calendarYear == null) {
        break missingId;
      }

      id = R.id.calendar_yi;
      TextView calendarYi = rootView.findViewById(id);
      if (calendarYi == null) {
        break missingId;
      }

      id = R.id.calendar_yi_t;
      TextView calendarYiT = rootView.findViewById(id);
      if (calendarYiT == null) {
        break missingId;
      }

      id = R.id.calendar_zc;
      TextView calendarZc = rootView.findViewById(id);
      if (calendarZc == null) {
        break missingId;
      }

      id = R.id.calendar_zc_t;
      TextView calendarZcT = rootView.findViewById(id);
      if (calendarZcT == null) {
        break missingId;
      }

      id = R.id.iv_ic_xz;
      ImageView ivIcXz = rootView.findViewById(id);
      if (ivIcXz == null) {
        break missingId;
      }

      id = R.id.iv_jiao_rightBottom;
      ImageView ivJiaoRightBottom = rootView.findViewById(id);
      if (ivJiaoRightBottom == null) {
        break missingId;
      }

      id = R.id.layoutbottom0;
      LinearLayout layoutbottom0 = rootView.findViewById(id);
      if (layoutbottom0 == null) {
        break missingId;
      }

      id = R.id.layoutbottom1;
      LinearLayout layoutbottom1 = rootView.findViewById(id);
      if (layoutbottom1 == null) {
        break missingId;
      }

      id = R.id.layoutbottom2;
      LinearLayout layoutbottom2 = rootView.findViewById(id);
      if (layoutbottom2 == null) {
        break missingId;
      }

      id = R.id.layoutbottom3;
      LinearLayout layoutbottom3 = rootView.findViewById(id);
      if (layoutbottom3 == null) {
        break missingId;
      }

      id = R.id.layoutbottom4;
      LinearLayout layoutbottom4 = rootView.findViewById(id);
      if (layoutbottom4 == null) {
        break missingId;
      }

      id = R.id.layoutbottom6;
      LinearLayout layoutbottom6 = rootView.findViewById(id);
      if (layoutbottom6 == null) {
        break missingId;
      }

      // Declared as RelativeLayout to match the layout element; a view of another class under this
      // id fails the cast on this line.
      id = R.id.layoutbottom7;
      RelativeLayout layoutbottom7 = rootView.findViewById(id);
      if (layoutbottom7 == null) {
        break missingId;
      }

      id = R.id.layoutbottom8;
      LinearLayout layoutbottom8 = rootView.findViewById(id);
      if (layoutbottom8 == null) {
        break missingId;
      }

      id = R.id.layoutbottom9;
      LinearLayout layoutbottom9 = rootView.findViewById(id);
      if (layoutbottom9 == null) {
        break missingId;
      }

      id = R.id.main_textview;
      TextView mainTextview = rootView.findViewById(id);
      if (mainTextview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every id has been found, so a root of the
      // wrong type shows up here as a ClassCastException rather than as a missing-id error.
      return new CalendarWeekendBinding((LinearLayout) rootView, btnDetailJi, btnDetailJrts,
          btnDetailJsyq, btnDetailScjx, btnDetailXsyj, btnDetailYi, btnDetailZc, calendarAnimals,
          calendarCenterline1, calendarCenterline2, calendarCenterline3, calendarCenterline4,
          calendarCenterline5, calendarCenterline6, calendarCtjr, calendarDay, calendarDayBig,
          calendarGjjr, calendarJi, calendarJiT, calendarJq, calendarJrts, calendarJrtsT,
          calendarJsyq, calendarJsyqT, calendarMonth, calendarMonthCn, calendarMonthEn, calendarNl,
          calendarScjxT, calendarScxj0, calendarScxj1, calendarWeek, calendarWeekCn, calendarXsyj,
          calendarXsyjT, calendarYear, calendarYi, calendarYiT, calendarZc, calendarZcT, ivIcXz,
          ivJiaoRightBottom, layoutbottom0, layoutbottom1, layoutbottom2, layoutbottom3,
          layoutbottom4, layoutbottom6, layoutbottom7, layoutbottom8, layoutbottom9, mainTextview);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view, for example com.welvador.hlwnl2:id/calendar_day.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that name; no binding is returned on this path, so
    // callers never receive a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
