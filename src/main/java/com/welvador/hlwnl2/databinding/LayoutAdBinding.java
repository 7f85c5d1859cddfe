/*
 * Wraps the layout_ad layout, exposing its RelativeLayout root and one nested RelativeLayout found
 * under layout_ad_contain. inflate produces the view tree and passes it to bind. bind checks that
 * the container id exists below the root before building the instance, and throws otherwise.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.hlwnl2.R;

public final class LayoutAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutAdContain;

  private LayoutAdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutAdContain) {
    this.rootView = rootView;
    this.layoutAdContain = layoutAdContain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the lines below attach the root when asked, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_ad_contain;
      // The explicit cast throws ClassCastException if the view under this id is not a
      // RelativeLayout.
      RelativeLayout layoutAdContain = (RelativeLayout) rootView.findViewById(id);
      if (layoutAdContain == null) {
        break missingId;
      }

      return new LayoutAdBinding((RelativeLayout) rootView, layoutAdContain);
    }
    // layout_ad_contain is the only id looked up, so reaching this line always reports that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
