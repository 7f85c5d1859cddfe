/*
 * Holds typed references to the three children of the video player layout under a RelativeLayout
 * root: an ImageView, a ProgressWheel and a NoScrollWebView. The inflate methods create the view
 * tree and pass its root to bind. Bind looks up the three children in order and returns the
 * binding only when all are present; otherwise it throws with the first missing ID.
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

import com.sybelia.newcompass.knowage.NoScrollWebView;
import com.welvador.chinacalendar.display.widget.ProgressWheel;
import com.welvador.hlwnl2.R;

public final class LayoutVideoplayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView videoIvThumb;

  @NonNull
  public final ProgressWheel videoProgresswheel;

  @NonNull
  public final NoScrollWebView videoWebview;

  private LayoutVideoplayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView videoIvThumb, @NonNull ProgressWheel videoProgresswheel,
      @NonNull NoScrollWebView videoWebview) {
    this.rootView = rootView;
    this.videoIvThumb = videoIvThumb;
    this.videoProgresswheel = videoProgresswheel;
    this.videoWebview = videoWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters. Attaching follows when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_videoplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoplayerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run image, progress wheel, then web view. If the progress wheel and the web view are
    // both missing, only the progress wheel's ID reaches the exception.
    missingId: {
      id = R.id.video_iv_thumb;
      ImageView videoIvThumb = rootView.findViewById(id);
      if (videoIvThumb == null) {
        break missingId;
      }

      id = R.id.video_progresswheel;
      // The generic result of findViewById is cast to ProgressWheel on assignment. A view of an
      // unrelated class under this ID therefore throws ClassCastException here instead of breaking
      // out.
      ProgressWheel videoProgresswheel = rootView.findViewById(id);
      if (videoProgresswheel == null) {
        break missingId;
      }

      id = R.id.video_webview;
      // The same assignment cast applies to NoScrollWebView: the layout must declare that class,
      // or a subclass of it, under this ID.
      NoScrollWebView videoWebview = rootView.findViewById(id);
      if (videoWebview == null) {
        break missingId;
      }

      return new LayoutVideoplayerBinding((RelativeLayout) rootView, videoIvThumb,
          videoProgresswheel, videoWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
