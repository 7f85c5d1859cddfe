/*
 * Holds typed references to the six child views of the cell_yiji_search layout: five text views
 * and a nested LinearLayout. Either inflate method creates the layout and hands it to bind, or
 * callers pass an already inflated view to bind directly. bind searches for the six IDs in
 * alphabetical field order and stops at the first absent one, so the object exists only when all
 * six were found.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.hlwnl2.R;

public final class CellYijiSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchdayDay;

  /**
   * Unlike the root, this is a LinearLayout found below it by ID, so it is a separate view from
   * the one getRoot returns.
   */
  @NonNull
  public final LinearLayout searchdayItemClick;

  @NonNull
  public final TextView searchdayMark;

  @NonNull
  public final TextView searchdayMonth;

  @NonNull
  public final TextView searchdaySuitable;

  @NonNull
  public final TextView searchdayYear;

  private CellYijiSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView searchdayDay,
      @NonNull LinearLayout searchdayItemClick, @NonNull TextView searchdayMark,
      @NonNull TextView searchdayMonth, @NonNull TextView searchdaySuitable,
      @NonNull TextView searchdayYear) {
    this.rootView = rootView;
    this.searchdayDay = searchdayDay;
    this.searchdayItemClick = searchdayItemClick;
    this.searchdayMark = searchdayMark;
    this.searchdayMonth = searchdayMonth;
    this.searchdaySuitable = searchdaySuitable;
    this.searchdayYear = searchdayYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellYijiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellYijiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because it is dereferenced for addView.
    // The null parent of the one-argument overload works only because that overload passes false.
    View root = inflater.inflate(R.layout.cell_yiji_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellYijiSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.searchday_day;
      TextView searchdayDay = rootView.findViewById(id);
      if (searchdayDay == null) {
        break missingId;
      }

      id = R.id.searchday_item_click;
      // The generic findViewById casts to the declared type at assignment. A view with this ID
      // that is not a LinearLayout therefore raises ClassCastException rather than taking the
      // missing-view path.
      LinearLayout searchdayItemClick = rootView.findViewById(id);
      if (searchdayItemClick == null) {
        break missingId;
      }

      id = R.id.searchday_mark;
      TextView searchdayMark = rootView.findViewById(id);
      if (searchdayMark == null) {
        break missingId;
      }

      id = R.id.searchday_month;
      TextView searchdayMonth = rootView.findViewById(id);
      if (searchdayMonth == null) {
        break missingId;
      }

      id = R.id.searchday_suitable;
      TextView searchdaySuitable = rootView.findViewById(id);
      if (searchdaySuitable == null) {
        break missingId;
      }

      id = R.id.searchday_year;
      TextView searchdayYear = rootView.findViewById(id);
      if (searchdayYear == null) {
        break missingId;
      }

      return new CellYijiSearchBinding((LinearLayout) rootView, searchdayDay, searchdayItemClick,
          searchdayMark, searchdayMonth, searchdaySuitable, searchdayYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
