/*
 * Gives typed access to the activity_share layout: a LinearLayout root holding an EditText, an
 * ImageView and a ScrollView. inflate builds the tree and hands it to bind. bind resolves the
 * three ids in order and returns a complete binding, or throws with the name of the first missing
 * id.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.hlwnl2.R;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText shareEdtContent;

  @NonNull
  public final ImageView shareIvPic;

  @NonNull
  public final ScrollView shareScrollview;

  /**
   * Only bind calls this private constructor, so every field is non-null once an instance exists.
   */
  private ActivityShareBinding(@NonNull LinearLayout rootView, @NonNull EditText shareEdtContent,
      @NonNull ImageView shareIvPic, @NonNull ScrollView shareScrollview) {
    this.rootView = rootView;
    this.shareEdtContent = shareEdtContent;
    this.shareIvPic = shareIvPic;
    this.shareScrollview = shareScrollview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately below, so the same
    // root view is returned in both cases.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The share_edt_content and share_iv_pic ids also appear in activity_setting_ca; each lookup
      // searches only this root's tree.
      id = R.id.share_edt_content;
      EditText shareEdtContent = rootView.findViewById(id);
      if (shareEdtContent == null) {
        break missingId;
      }

      id = R.id.share_iv_pic;
      ImageView shareIvPic = rootView.findViewById(id);
      if (shareIvPic == null) {
        break missingId;
      }

      id = R.id.share_scrollview;
      // A view under this id that is not a ScrollView throws ClassCastException here rather than
      // being reported as missing.
      ScrollView shareScrollview = rootView.findViewById(id);
      if (shareScrollview == null) {
        break missingId;
      }

      // Calling bind on a root that is not a LinearLayout fails at this cast, after all three
      // lookups have succeeded.
      return new ActivityShareBinding((LinearLayout) rootView, shareEdtContent, shareIvPic,
          shareScrollview);
    }
    // Turns the numeric id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
