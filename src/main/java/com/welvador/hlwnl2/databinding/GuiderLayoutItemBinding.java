/*
 * Binds the views of the guider_layout_item layout to typed final fields, so callers reach them
 * without their own lookups. Both inflate overloads end in bind. bind looks up each required id
 * under the root in a fixed order and throws on the first one that is absent, so any instance it
 * returns holds every view.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.hlwnl2.R;

public final class GuiderLayoutItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any widget class declared under this id in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View guiderLayoutItemBottom;

  @NonNull
  public final Button guiderLayoutItemBtn;

  @NonNull
  public final ImageView guiderLayoutItemImg;

  private GuiderLayoutItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View guiderLayoutItemBottom, @NonNull Button guiderLayoutItemBtn,
      @NonNull ImageView guiderLayoutItemImg) {
    this.rootView = rootView;
    this.guiderLayoutItemBottom = guiderLayoutItemBottom;
    this.guiderLayoutItemBtn = guiderLayoutItemBtn;
    this.guiderLayoutItemImg = guiderLayoutItemImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuiderLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuiderLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params while the
    // inflated root itself is returned; attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.guider_layout_item, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuiderLayoutItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guider_layout_item_bottom;
      View guiderLayoutItemBottom = rootView.findViewById(id);
      if (guiderLayoutItemBottom == null) {
        break missingId;
      }

      id = R.id.guider_layout_item_btn;
      Button guiderLayoutItemBtn = rootView.findViewById(id);
      if (guiderLayoutItemBtn == null) {
        break missingId;
      }

      id = R.id.guider_layout_item_img;
      ImageView guiderLayoutItemImg = rootView.findViewById(id);
      if (guiderLayoutItemImg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root class throws
      // ClassCastException here.
      return new GuiderLayoutItemBinding((RelativeLayout) rootView, guiderLayoutItemBottom,
          guiderLayoutItemBtn, guiderLayoutItemImg);
    }
    // id still holds the value assigned just before the break. For example, with the bottom view
    // present and the button absent, id is R.id.guider_layout_item_btn and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
