/*
 * Binds the cell_news layout, whose RelativeLayout root holds three sub-layouts, each wrapped in
 * its own binding class. bind finds each sub-layout by id and hands it to that class's bind. The
 * resulting object gives typed access to this level and, through layout0, layout1 and layout2, to
 * the views inside them.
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

public final class CellNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cellLayout;

  @NonNull
  public final LayoutCellNews0Binding layout0;

  @NonNull
  public final LayoutCellNews1Binding layout1;

  @NonNull
  public final LayoutCellNews2Binding layout2;

  private CellNewsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cellLayout,
      @NonNull LayoutCellNews0Binding layout0, @NonNull LayoutCellNews1Binding layout1,
      @NonNull LayoutCellNews2Binding layout2) {
    this.rootView = rootView;
    this.cellLayout = cellLayout;
    this.layout0 = layout0;
    this.layout1 = layout1;
    this.layout2 = layout2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is exposed as cellLayout, so cellLayout and getRoot return the same
      // object; this cast runs before any lookup, so a root that is not a RelativeLayout fails
      // with a ClassCastException before any id is checked.
      RelativeLayout cellLayout = (RelativeLayout) rootView;

      id = R.id.layout0;
      View layout0 = rootView.findViewById(id);
      if (layout0 == null) {
        break missingId;
      }
      // Each sub-layout's binding is created as soon as its view is found and before the next id
      // is looked up, so a failure in a later lookup discards the bindings already made.
      LayoutCellNews0Binding binding_layout0 = LayoutCellNews0Binding.bind(layout0);

      id = R.id.layout1;
      View layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }
      LayoutCellNews1Binding binding_layout1 = LayoutCellNews1Binding.bind(layout1);

      id = R.id.layout2;
      View layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }
      LayoutCellNews2Binding binding_layout2 = LayoutCellNews2Binding.bind(layout2);

      // This cast repeats the one made for cellLayout on the same object, so it cannot fail here.
      return new CellNewsBinding((RelativeLayout) rootView, cellLayout, binding_layout0,
          binding_layout1, binding_layout2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
