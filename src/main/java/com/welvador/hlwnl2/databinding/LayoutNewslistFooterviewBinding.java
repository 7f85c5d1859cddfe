/*
 * Wraps the footer layout's inflated root and its one text view, so callers reach the text view
 * through a typed field instead of repeated lookups. Both inflate methods build the view tree and
 * end in bind, and callers holding an already inflated root can call bind directly; bind throws if
 * the text view cannot be found.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.hlwnl2.R;

public final class LayoutNewslistFooterviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvFooterview;

  private LayoutNewslistFooterviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvFooterview) {
    this.rootView = rootView;
    this.tvFooterview = tvFooterview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewslistFooterviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewslistFooterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it, and attaching is
    // left to the next step. Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_newslist_footerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewslistFooterviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.tv_footerview;
      TextView tvFooterview = rootView.findViewById(id);
      if (tvFooterview == null) {
        break missingId;
      }

      return new LayoutNewslistFooterviewBinding((RelativeLayout) rootView, tvFooterview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
