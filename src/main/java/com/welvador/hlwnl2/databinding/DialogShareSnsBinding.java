/*
 * Exposes the dialog_share_sns layout through typed fields: the RelativeLayout root, the ImageView
 * shareSnsCloseIv and a GridView. Inflation in either overload finishes in bind, which casts the
 * root and then locates the two children in order before calling the private constructor.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.hlwnl2.R;

public final class DialogShareSnsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final RelativeLayout dialogShareSnsLayout;

  @NonNull
  public final ImageView shareSnsCloseIv;

  @NonNull
  public final GridView shareSnsGridview;

  private DialogShareSnsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogShareSnsLayout, @NonNull ImageView shareSnsCloseIv,
      @NonNull GridView shareSnsGridview) {
    this.rootView = rootView;
    this.dialogShareSnsLayout = dialogShareSnsLayout;
    this.shareSnsCloseIv = shareSnsCloseIv;
    this.shareSnsGridview = shareSnsGridview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareSnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareSnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_sns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareSnsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any ID is assigned. A wrong root type throws ClassCastException
      // directly instead of breaking out, which keeps id definitely assigned on the error path
      // below.
      RelativeLayout dialogShareSnsLayout = (RelativeLayout) rootView;

      id = R.id.share_sns_close_iv;
      ImageView shareSnsCloseIv = rootView.findViewById(id);
      if (shareSnsCloseIv == null) {
        break missingId;
      }

      id = R.id.share_sns_gridview;
      GridView shareSnsGridview = rootView.findViewById(id);
      if (shareSnsGridview == null) {
        break missingId;
      }

      return new DialogShareSnsBinding((RelativeLayout) rootView, dialogShareSnsLayout,
          shareSnsCloseIv, shareSnsGridview);
    }
    // Reached only through a break, with id naming the first child not found: either
    // share_sns_close_iv or share_sns_gridview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
