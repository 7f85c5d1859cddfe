/*
 * Binds the layout_newsdetail_top layout: a nested RelativeLayout, a plain View and two TextViews
 * under a RelativeLayout root. inflate produces the tree, and bind checks the four ids in order.
 * bind throws on the first one not found, so every field of a returned instance refers to a view
 * in that tree.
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

public final class LayoutNewsdetailTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutAdOftop;

  /**
   * Typed as plain View, so the layout may use any view class under this id.
   */
  @NonNull
  public final View layoutVideoplayerEmpty;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTitle;

  private LayoutNewsdetailTopBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutAdOftop, @NonNull View layoutVideoplayerEmpty,
      @NonNull TextView tvSource, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutAdOftop = layoutAdOftop;
    this.layoutVideoplayerEmpty = layoutVideoplayerEmpty;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsdetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params, and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsdetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the next lines attach the root when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_newsdetail_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsdetailTopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_ad_oftop;
      RelativeLayout layoutAdOftop = rootView.findViewById(id);
      if (layoutAdOftop == null) {
        break missingId;
      }

      id = R.id.layout_videoplayer_empty;
      View layoutVideoplayerEmpty = rootView.findViewById(id);
      if (layoutVideoplayerEmpty == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a RelativeLayout; any other class
      // throws ClassCastException.
      return new LayoutNewsdetailTopBinding((RelativeLayout) rootView, layoutAdOftop,
          layoutVideoplayerEmpty, tvSource, tvTitle);
    }
    // id holds the last id tried. If layout_ad_oftop and layout_videoplayer_empty exist but
    // tv_source does not, id is R.id.tv_source, and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
