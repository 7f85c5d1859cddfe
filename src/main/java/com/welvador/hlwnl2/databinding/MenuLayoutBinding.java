/*
 * Binds the menu layout's LinearLayout root to five buttons and one image view, all public final
 * fields fixed at construction. Callers inflate through either inflate method or bind an existing
 * root. Bind checks the six IDs in a fixed order and throws on the first one absent, so a returned
 * binding never holds a null view.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.hlwnl2.R;

public final class MenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button menubtnBrowser;

  /**
   * Unlike the five button fields, this is an ImageView. The layout must declare an image view, or
   * a subclass of one, under this ID, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView menubtnDismiss;

  @NonNull
  public final Button menubtnMonth;

  @NonNull
  public final Button menubtnRicheng;

  @NonNull
  public final Button menubtnSetting;

  @NonNull
  public final Button menubtnYiji;

  private MenuLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button menubtnBrowser,
      @NonNull ImageView menubtnDismiss, @NonNull Button menubtnMonth,
      @NonNull Button menubtnRicheng, @NonNull Button menubtnSetting, @NonNull Button menubtnYiji) {
    this.rootView = rootView;
    this.menubtnBrowser = menubtnBrowser;
    this.menubtnDismiss = menubtnDismiss;
    this.menubtnMonth = menubtnMonth;
    this.menubtnRicheng = menubtnRicheng;
    this.menubtnSetting = menubtnSetting;
    this.menubtnYiji = menubtnYiji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout parameters. The root is attached
    // afterwards when attachToParent is true, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each ID is stored before its lookup, so the exception names exactly the view that failed.
    // With menubtn_month and menubtn_yiji both missing, only menubtn_month is reported because it
    // is checked third and the yiji lookup never runs.
    missingId: {
      id = R.id.menubtn_browser;
      Button menubtnBrowser = rootView.findViewById(id);
      if (menubtnBrowser == null) {
        break missingId;
      }

      id = R.id.menubtn_dismiss;
      ImageView menubtnDismiss = rootView.findViewById(id);
      if (menubtnDismiss == null) {
        break missingId;
      }

      id = R.id.menubtn_month;
      Button menubtnMonth = rootView.findViewById(id);
      if (menubtnMonth == null) {
        break missingId;
      }

      id = R.id.menubtn_richeng;
      Button menubtnRicheng = rootView.findViewById(id);
      if (menubtnRicheng == null) {
        break missingId;
      }

      id = R.id.menubtn_setting;
      Button menubtnSetting = rootView.findViewById(id);
      if (menubtnSetting == null) {
        break missingId;
      }

      id = R.id.menubtn_yiji;
      Button menubtnYiji = rootView.findViewById(id);
      if (menubtnYiji == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so a wrongly typed root is detected only after all
      // six lookups succeed.
      return new MenuLayoutBinding((LinearLayout) rootView, menubtnBrowser, menubtnDismiss,
          menubtnMonth, menubtnRicheng, menubtnSetting, menubtnYiji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
