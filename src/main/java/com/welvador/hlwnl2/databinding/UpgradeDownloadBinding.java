/*
 * Binds the upgrade_download layout: a cancel button, a ProgressBar and a TextView under a
 * LinearLayout root. Both inflate overloads load the layout and pass it to bind, which finds the
 * three children by id in order. bind either returns a binding with every reference set or throws
 * naming the first id it could not find.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.hlwnl2.R;

public final class UpgradeDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button upgradeDownloadCancelBtn;

  @NonNull
  public final ProgressBar upgradeDownloadProgressbar;

  @NonNull
  public final TextView upgradeDownloadVersionnameTv;

  /**
   * Private, so bind is the only source of instances and has already rejected null children.
   */
  private UpgradeDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull Button upgradeDownloadCancelBtn, @NonNull ProgressBar upgradeDownloadProgressbar,
      @NonNull TextView upgradeDownloadVersionnameTv) {
    this.rootView = rootView;
    this.upgradeDownloadCancelBtn = upgradeDownloadCancelBtn;
    this.upgradeDownloadProgressbar = upgradeDownloadProgressbar;
    this.upgradeDownloadVersionnameTv = upgradeDownloadVersionnameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params here; addView below attaches the root and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.upgrade_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order is cancel button, progress bar, version name text; the first one missing is
      // the one reported.
      id = R.id.upgrade_download_cancel_btn;
      Button upgradeDownloadCancelBtn = rootView.findViewById(id);
      if (upgradeDownloadCancelBtn == null) {
        break missingId;
      }

      id = R.id.upgrade_download_progressbar;
      ProgressBar upgradeDownloadProgressbar = rootView.findViewById(id);
      if (upgradeDownloadProgressbar == null) {
        break missingId;
      }

      id = R.id.upgrade_download_versionname_tv;
      TextView upgradeDownloadVersionnameTv = rootView.findViewById(id);
      if (upgradeDownloadVersionnameTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise a ClassCastException
      // is thrown here.
      return new UpgradeDownloadBinding((LinearLayout) rootView, upgradeDownloadCancelBtn,
          upgradeDownloadProgressbar, upgradeDownloadVersionnameTv);
    }
    // Reached only through a break, so id is the lookup that failed; getResourceName turns it into
    // a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
