/*
 * Wraps the push layout's LinearLayout root and its two text views, so callers set them through
 * fields instead of lookups. The inflate methods create the view tree and pass its root to bind.
 * Bind checks the content view before the date view and throws naming the first one missing.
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

public final class PushLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pushContent;

  @NonNull
  public final TextView pushDate;

  private PushLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView pushContent,
      @NonNull TextView pushDate) {
    this.rootView = rootView;
    this.pushContent = pushContent;
    this.pushDate = pushDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout parameters without attaching it. Attachment follows only
    // when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.push_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.push_content;
      TextView pushContent = rootView.findViewById(id);
      if (pushContent == null) {
        break missingId;
      }

      id = R.id.push_date;
      TextView pushDate = rootView.findViewById(id);
      if (pushDate == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast then throws ClassCastException if the
      // root is not a LinearLayout.
      return new PushLayoutBinding((LinearLayout) rootView, pushContent, pushDate);
    }
    // The message carries the resource name of whichever ID was stored last, so a missing date
    // view is reported only when the content view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
