/*
 * Binds the news video layout to its progress bar and web view under a RelativeLayout root.
 * inflate builds the view tree and bind checks both ids, so a binding only exists when both views
 * are present.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.hlwnl2.R;

public final class ActivityNewsVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressbarVideo;

  @NonNull
  public final WebView wvVideo;

  private ActivityNewsVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressbarVideo, @NonNull WebView wvVideo) {
    this.rootView = rootView;
    this.progressbarVideo = progressbarVideo;
    this.wvVideo = wvVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_news_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If the progress bar is missing, the web view is never looked up and id still holds
    // progressbar_video for the message.
    missingId: {
      id = R.id.progressbar_video;
      ProgressBar progressbarVideo = rootView.findViewById(id);
      if (progressbarVideo == null) {
        break missingId;
      }

      id = R.id.wv_video;
      WebView wvVideo = rootView.findViewById(id);
      if (wvVideo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type makes the cast throw.
      return new ActivityNewsVideoBinding((RelativeLayout) rootView, progressbarVideo, wvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers need no null check on the
    // result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
