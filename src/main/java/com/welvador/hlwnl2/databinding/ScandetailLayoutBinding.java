/*
 * Gives typed access to the four views of the scandetail_layout resource: two buttons and two text
 * views under a LinearLayout root. Callers either inflate the layout through one of the inflate
 * methods, which end in bind, or pass an already inflated view straight to bind. bind looks up
 * each child by id and either builds the binding or throws, so a returned instance holds only
 * non-null references.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.hlwnl2.R;

public final class ScandetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDetailCancel;

  @NonNull
  public final Button btnDetailOpen;

  @NonNull
  public final TextView detailContent;

  @NonNull
  public final TextView detailTitle;

  private ScandetailLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnDetailCancel,
      @NonNull Button btnDetailOpen, @NonNull TextView detailContent,
      @NonNull TextView detailTitle) {
    this.rootView = rootView;
    this.btnDetailCancel = btnDetailCancel;
    this.btnDetailOpen = btnDetailOpen;
    this.detailContent = detailContent;
    this.detailTitle = detailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScandetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScandetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attaching is left to the addView step below. That step needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.scandetail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScandetailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_detail_cancel;
      Button btnDetailCancel = rootView.findViewById(id);
      if (btnDetailCancel == null) {
        break missingId;
      }

      id = R.id.btn_detail_open;
      Button btnDetailOpen = rootView.findViewById(id);
      if (btnDetailOpen == null) {
        break missingId;
      }

      id = R.id.detail_content;
      TextView detailContent = rootView.findViewById(id);
      if (detailContent == null) {
        break missingId;
      }

      id = R.id.detail_title;
      TextView detailTitle = rootView.findViewById(id);
      if (detailTitle == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view message.
      return new ScandetailLayoutBinding((LinearLayout) rootView, btnDetailCancel, btnDetailOpen,
          detailContent, detailTitle);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // detail_content is absent, both button lookups pass and the message names detail_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
