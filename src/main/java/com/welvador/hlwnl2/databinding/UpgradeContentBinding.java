/*
 * Binds the upgrade_content layout: two buttons and two text views held by a LinearLayout root.
 * Callers inflate through either inflate overload or pass an existing view to bind. Both paths end
 * in bind, which finds each child by id and constructs the binding only when all four are present.
 * getRoot returns the root so it can be placed as content or added to a parent.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.hlwnl2.R;

public final class UpgradeContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button upgradeContentDownloadBtn;

  @NonNull
  public final Button upgradeContentIgnoreBtn;

  @NonNull
  public final TextView upgradeContentVersiondesTv;

  @NonNull
  public final TextView upgradeContentVersionnameTv;

  /**
   * Private, so every instance comes from bind and carries four non-null child references.
   */
  private UpgradeContentBinding(@NonNull LinearLayout rootView,
      @NonNull Button upgradeContentDownloadBtn, @NonNull Button upgradeContentIgnoreBtn,
      @NonNull TextView upgradeContentVersiondesTv, @NonNull TextView upgradeContentVersionnameTv) {
    this.rootView = rootView;
    this.upgradeContentDownloadBtn = upgradeContentDownloadBtn;
    this.upgradeContentIgnoreBtn = upgradeContentIgnoreBtn;
    this.upgradeContentVersiondesTv = upgradeContentVersiondesTv;
    this.upgradeContentVersionnameTv = upgradeContentVersionnameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up the parent's layout
    // params. The optional addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.upgrade_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Checked in order: download button, ignore button, description text, version name text.
      id = R.id.upgrade_content_download_btn;
      Button upgradeContentDownloadBtn = rootView.findViewById(id);
      if (upgradeContentDownloadBtn == null) {
        break missingId;
      }

      id = R.id.upgrade_content_ignore_btn;
      Button upgradeContentIgnoreBtn = rootView.findViewById(id);
      if (upgradeContentIgnoreBtn == null) {
        break missingId;
      }

      id = R.id.upgrade_content_versiondes_tv;
      TextView upgradeContentVersiondesTv = rootView.findViewById(id);
      if (upgradeContentVersiondesTv == null) {
        break missingId;
      }

      id = R.id.upgrade_content_versionname_tv;
      TextView upgradeContentVersionnameTv = rootView.findViewById(id);
      if (upgradeContentVersionnameTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw a
      // ClassCastException.
      return new UpgradeContentBinding((LinearLayout) rootView, upgradeContentDownloadBtn,
          upgradeContentIgnoreBtn, upgradeContentVersiondesTv, upgradeContentVersionnameTv);
    }
    // Reached only by a break. id is the lookup that returned null; for example, a missing ignore
    // button yields a message naming upgrade_content_ignore_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
