/*
 * Binds the cell_share_sns layout, a LinearLayout root holding an ImageView and a TextView, to two
 * typed fields. Callers inflate it through either inflate method or pass an existing view to bind.
 * Every path ends in bind, which verifies both children before the private constructor runs.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.hlwnl2.R;

public final class CellShareSnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shareIntentItemIcon;

  @NonNull
  public final TextView shareIntentItemLabel;

  private CellShareSnsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView shareIntentItemIcon, @NonNull TextView shareIntentItemLabel) {
    this.rootView = rootView;
    this.shareIntentItemIcon = shareIntentItemIcon;
    this.shareIntentItemLabel = shareIntentItemLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellShareSnsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the returned root is not yet part of any view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellShareSnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_share_sns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellShareSnsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.share_intent_item_icon;
      ImageView shareIntentItemIcon = rootView.findViewById(id);
      if (shareIntentItemIcon == null) {
        break missingId;
      }

      id = R.id.share_intent_item_label;
      TextView shareIntentItemLabel = rootView.findViewById(id);
      if (shareIntentItemLabel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if a view of another type is passed to bind, and
      // it runs only after both child lookups have succeeded.
      return new CellShareSnsBinding((LinearLayout) rootView, shareIntentItemIcon,
          shareIntentItemLabel);
    }
    // getResourceName turns the int into its full resource name, so the message shows package,
    // type and entry name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
