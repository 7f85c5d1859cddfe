/*
 * Wraps the inflated news-detail screen in an object that holds typed references to its views, so
 * callers need no further lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required id in a fixed order and wraps four of the found views in their
 * own binding classes. It either returns a fully populated instance or throws, naming the first id
 * it could not find. Every field is final, so an instance never changes after bind creates it.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.chinacalendar.display.widget.ProgressWheel;
import com.welvador.chinacalendar.lib.news.ObservableScrollView;
import com.welvador.hlwnl2.R;

public final class ActivityNewsdetailBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, whose return type is narrowed to RelativeLayout;
   * the cast in bind ensures this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivScrolltotop;

  /**
   * These fields hold nested binding objects rather than raw views, so the views of each included
   * layout are reached through them.
   */
  @NonNull
  public final LayoutNewsdetailBottomBinding layoutNewsdetailBottom;

  @NonNull
  public final LayoutNewsdetailTopBinding layoutNewsdetailTop;

  @NonNull
  public final ObservableScrollView layoutScroll;

  @NonNull
  public final LayoutVideoplayerBinding layoutVideoplayer;

  @NonNull
  public final ProgressWheel progressbarLoading;

  @NonNull
  public final TopbarCommonBinding topbarTitle;

  @NonNull
  public final FrameLayout videoView;

  @NonNull
  public final RelativeLayout webviewContain;

  /**
   * The constructor is private, so only bind creates instances, and each argument has already
   * passed its null check there.
   */
  private ActivityNewsdetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivScrolltotop, @NonNull LayoutNewsdetailBottomBinding layoutNewsdetailBottom,
      @NonNull LayoutNewsdetailTopBinding layoutNewsdetailTop,
      @NonNull ObservableScrollView layoutScroll, @NonNull LayoutVideoplayerBinding layoutVideoplayer,
      @NonNull ProgressWheel progressbarLoading, @NonNull TopbarCommonBinding topbarTitle,
      @NonNull FrameLayout videoView, @NonNull RelativeLayout webviewContain) {
    this.rootView = rootView;
    this.ivScrolltotop = ivScrolltotop;
    this.layoutNewsdetailBottom = layoutNewsdetailBottom;
    this.layoutNewsdetailTop = layoutNewsdetailTop;
    this.layoutScroll = layoutScroll;
    this.layoutVideoplayer = layoutVideoplayer;
    this.progressbarLoading = progressbarLoading;
    this.topbarTitle = topbarTitle;
    this.videoView = videoView;
    this.webviewContain = webviewContain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build layout params that suit that
    // parent without adding the view, so the returned root is the same view whether or not it is
    // attached below.
    View root = inflater.inflate(R.layout.activity_newsdetail, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsdetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block and skips construction, so id still holds
    // the id that failed when control reaches the throw.
    missingId: {
      id = R.id.iv_scrolltotop;
      ImageView ivScrolltotop = rootView.findViewById(id);
      if (ivScrolltotop == null) {
        break missingId;
      }

      id = R.id.layout_newsdetail_bottom;
      View layoutNewsdetailBottom = rootView.findViewById(id);
      if (layoutNewsdetailBottom == null) {
        break missingId;
      }
      // The view found here is the root of the included layout; the nested bind checks that
      // layout's own ids and throws from there if one of them is absent.
      LayoutNewsdetailBottomBinding binding_layoutNewsdetailBottom = LayoutNewsdetailBottomBinding.bind(layoutNewsdetailBottom);

      id = R.id.layout_newsdetail_top;
      View layoutNewsdetailTop = rootView.findViewById(id);
      if (layoutNewsdetailTop == null) {
        break missingId;
      }
      LayoutNewsdetailTopBinding binding_layoutNewsdetailTop = LayoutNewsdetailTopBinding.bind(layoutNewsdetailTop);

      id = R.id.layout_scroll;
      // findViewById is generic, so its result is cast to the declared type; a view of another
      // class under this id throws ClassCastException rather than yielding null.
      ObservableScrollView layoutScroll = rootView.findViewById(id);
      if (layoutScroll == null) {
        break missingId;
      }

      id = R.id.layout_videoplayer;
      View layoutVideoplayer = rootView.findViewById(id);
      if (layoutVideoplayer == null) {
        break missingId;
      }
      LayoutVideoplayerBinding binding_layoutVideoplayer = LayoutVideoplayerBinding.bind(layoutVideoplayer);

      id = R.id.progressbar_loading;
      ProgressWheel progressbarLoading = rootView.findViewById(id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.topbar_title;
      View topbarTitle = rootView.findViewById(id);
      if (topbarTitle == null) {
        break missingId;
      }
      TopbarCommonBinding binding_topbarTitle = TopbarCommonBinding.bind(topbarTitle);

      id = R.id.video_view;
      FrameLayout videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.webview_contain;
      RelativeLayout webviewContain = rootView.findViewById(id);
      if (webviewContain == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a RelativeLayout, so calling bind on a view
      // of another type fails here after every lookup has succeeded.
      return new ActivityNewsdetailBinding((RelativeLayout) rootView, ivScrolltotop,
          binding_layoutNewsdetailBottom, binding_layoutNewsdetailTop, layoutScroll,
          binding_layoutVideoplayer, progressbarLoading, binding_topbarTitle, videoView,
          webviewContain);
    }
    // getResourceName turns the numeric id into its full resource name; for example, if
    // layout_scroll is absent, the message ends with "id/layout_scroll".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
