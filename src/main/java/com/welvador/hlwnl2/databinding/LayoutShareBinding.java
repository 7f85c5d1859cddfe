/*
 * Gives typed access to the seven buttons of the share layout, which are held with the root in
 * final fields that the private constructor sets once. The inflate methods create the layout and
 * hand its root to bind. Bind looks up each button by its ID in a fixed order and either returns a
 * fully populated binding or throws when any button is absent.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.hlwnl2.R;

public final class LayoutShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button sharebtnDismiss;

  @NonNull
  public final Button sharebtnQq;

  @NonNull
  public final Button sharebtnQzone;

  @NonNull
  public final Button sharebtnSina;

  @NonNull
  public final Button sharebtnTqq;

  @NonNull
  public final Button sharebtnWeixinSession;

  @NonNull
  public final Button sharebtnWeixinTime;

  private LayoutShareBinding(@NonNull LinearLayout rootView, @NonNull Button sharebtnDismiss,
      @NonNull Button sharebtnQq, @NonNull Button sharebtnQzone, @NonNull Button sharebtnSina,
      @NonNull Button sharebtnTqq, @NonNull Button sharebtnWeixinSession,
      @NonNull Button sharebtnWeixinTime) {
    this.rootView = rootView;
    this.sharebtnDismiss = sharebtnDismiss;
    this.sharebtnQq = sharebtnQq;
    this.sharebtnQzone = sharebtnQzone;
    this.sharebtnSina = sharebtnSina;
    this.sharebtnTqq = sharebtnTqq;
    this.sharebtnWeixinSession = sharebtnWeixinSession;
    this.sharebtnWeixinTime = sharebtnWeixinTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up layout parameters for
    // that parent. addView then attaches it only when asked, and that step needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was not found. If the second and fifth lookups both fail, the second one's ID is reported
    // because it is checked first.
    missingId: {
      id = R.id.sharebtn_dismiss;
      Button sharebtnDismiss = rootView.findViewById(id);
      if (sharebtnDismiss == null) {
        break missingId;
      }

      id = R.id.sharebtn_qq;
      Button sharebtnQq = rootView.findViewById(id);
      if (sharebtnQq == null) {
        break missingId;
      }

      id = R.id.sharebtn_qzone;
      Button sharebtnQzone = rootView.findViewById(id);
      if (sharebtnQzone == null) {
        break missingId;
      }

      id = R.id.sharebtn_sina;
      Button sharebtnSina = rootView.findViewById(id);
      if (sharebtnSina == null) {
        break missingId;
      }

      id = R.id.sharebtn_tqq;
      Button sharebtnTqq = rootView.findViewById(id);
      if (sharebtnTqq == null) {
        break missingId;
      }

      id = R.id.sharebtn_weixin_session;
      Button sharebtnWeixinSession = rootView.findViewById(id);
      if (sharebtnWeixinSession == null) {
        break missingId;
      }

      id = R.id.sharebtn_weixin_time;
      Button sharebtnWeixinTime = rootView.findViewById(id);
      if (sharebtnWeixinTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type throws ClassCastException
      // even after all seven buttons were found.
      return new LayoutShareBinding((LinearLayout) rootView, sharebtnDismiss, sharebtnQq,
          sharebtnQzone, sharebtnSina, sharebtnTqq, sharebtnWeixinSession, sharebtnWeixinTime);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, which the
    // exception message shows in place of the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
