/*
 * Holds typed references to the views of the activity_richeng layout: a LinearLayout root, an
 * adView container, a ListView and a TextView that its name marks as the empty-list text. inflate
 * creates the tree and delegates to bind. bind resolves the three ids in order and returns a
 * complete binding, or throws naming the first id it could not find.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.hlwnl2.R;

public final class ActivityRichengBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final ListView scheduleListview;

  @NonNull
  public final TextView scheduleListviewEmpty;

  /**
   * The constructor is private, so only bind creates instances, and it does so only after all
   * three lookups return non-null views.
   */
  private ActivityRichengBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adView,
      @NonNull ListView scheduleListview, @NonNull TextView scheduleListviewEmpty) {
    this.rootView = rootView;
    this.adView = adView;
    this.scheduleListview = scheduleListview;
    this.scheduleListviewEmpty = scheduleListviewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRichengBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRichengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to derive layout params; the view is added to it below
    // only if the caller asks.
    View root = inflater.inflate(R.layout.activity_richeng, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRichengBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent, only the first is reported;
      // adView is reported before schedule_listview.
      id = R.id.adView;
      LinearLayout adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.schedule_listview;
      ListView scheduleListview = rootView.findViewById(id);
      if (scheduleListview == null) {
        break missingId;
      }

      id = R.id.schedule_listview_empty;
      TextView scheduleListviewEmpty = rootView.findViewById(id);
      if (scheduleListviewEmpty == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityRichengBinding((LinearLayout) rootView, adView, scheduleListview,
          scheduleListviewEmpty);
    }
    // The message carries the resource name of the failing id, which is more readable than its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
