/*
 * Binds the browser screen layout to typed fields: a back image, a share image, a progress bar, a
 * title and a web view under a LinearLayout root. Both inflate overloads inflate the layout
 * without attaching it and pass the root to bind. bind looks each view up by id and throws if any
 * is missing, so every field is non-null once construction succeeds.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.hlwnl2.R;

public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView browserIvBack;

  @NonNull
  public final ImageView browserIvShare;

  @NonNull
  public final ProgressBar browserProgressbar;

  @NonNull
  public final TextView browserTitle;

  @NonNull
  public final WebView browserWebview;

  private ActivityBrowserBinding(@NonNull LinearLayout rootView, @NonNull ImageView browserIvBack,
      @NonNull ImageView browserIvShare, @NonNull ProgressBar browserProgressbar,
      @NonNull TextView browserTitle, @NonNull WebView browserWebview) {
    this.rootView = rootView;
    this.browserIvBack = browserIvBack;
    this.browserIvShare = browserIvShare;
    this.browserProgressbar = browserProgressbar;
    this.browserTitle = browserTitle;
    this.browserWebview = browserWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root itself; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so breaking out leaves it holding the id of the first missing
    // view, and lookups after it are skipped.
    missingId: {
      id = R.id.browser_iv_back;
      ImageView browserIvBack = rootView.findViewById(id);
      if (browserIvBack == null) {
        break missingId;
      }

      id = R.id.browser_iv_share;
      ImageView browserIvShare = rootView.findViewById(id);
      if (browserIvShare == null) {
        break missingId;
      }

      id = R.id.browser_progressbar;
      ProgressBar browserProgressbar = rootView.findViewById(id);
      if (browserProgressbar == null) {
        break missingId;
      }

      id = R.id.browser_title;
      TextView browserTitle = rootView.findViewById(id);
      if (browserTitle == null) {
        break missingId;
      }

      id = R.id.browser_webview;
      WebView browserWebview = rootView.findViewById(id);
      if (browserWebview == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ActivityBrowserBinding((LinearLayout) rootView, browserIvBack, browserIvShare,
          browserProgressbar, browserTitle, browserWebview);
    }
    // The message names the resource as package:type/entry, e.g.
    // com.welvador.hlwnl2:id/browser_webview when the web view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
