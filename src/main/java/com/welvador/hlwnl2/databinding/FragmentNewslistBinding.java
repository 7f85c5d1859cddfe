/*
 * Ties the fragment_newslist layout to typed fields: a RelativeLayout root, an ImageView, a
 * RefreshLayout, an ObservableListView and a second RelativeLayout found inside the root. Both
 * inflate paths end in bind, which casts the root and then looks up four children by ID. The
 * object is built only if all of them exist.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.chinacalendar.lib.news.ObservableListView;
import com.welvador.chinacalendar.lib.news.RefreshLayout;
import com.welvador.hlwnl2.R;

public final class FragmentNewslistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root view itself. The similarly named transformerContent is a different view,
   * found below the root by the transformer_content ID.
   */
  @NonNull
  public final RelativeLayout fragmentTransformerContent;

  @NonNull
  public final ImageView ivScrolltotop;

  @NonNull
  public final RefreshLayout layoutRefresh;

  @NonNull
  public final ObservableListView lvNews;

  @NonNull
  public final RelativeLayout transformerContent;

  private FragmentNewslistBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentTransformerContent, @NonNull ImageView ivScrolltotop,
      @NonNull RefreshLayout layoutRefresh, @NonNull ObservableListView lvNews,
      @NonNull RelativeLayout transformerContent) {
    this.rootView = rootView;
    this.fragmentTransformerContent = fragmentTransformerContent;
    this.ivScrolltotop = ivScrolltotop;
    this.layoutRefresh = layoutRefresh;
    this.lvNews = lvNews;
    this.transformerContent = transformerContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewslistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is never told to attach, it returns the new layout root. With
    // attachToParent true the parent then receives it through addView, and a null parent at that
    // point throws.
    View root = inflater.inflate(R.layout.fragment_newslist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewslistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RelativeLayout fragmentTransformerContent = (RelativeLayout) rootView;

      id = R.id.iv_scrolltotop;
      ImageView ivScrolltotop = rootView.findViewById(id);
      if (ivScrolltotop == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      // RefreshLayout and ObservableListView come from another package, but findViewById still
      // returns them through the generic cast. The view at each ID must therefore be of that class
      // or a subclass.
      RefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.lv_news;
      ObservableListView lvNews = rootView.findViewById(id);
      if (lvNews == null) {
        break missingId;
      }

      id = R.id.transformer_content;
      RelativeLayout transformerContent = rootView.findViewById(id);
      if (transformerContent == null) {
        break missingId;
      }

      return new FragmentNewslistBinding((RelativeLayout) rootView, fragmentTransformerContent,
          ivScrolltotop, layoutRefresh, lvNews, transformerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
