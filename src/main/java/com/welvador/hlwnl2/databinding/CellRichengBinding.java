/*
 * Gives typed access to the three text views of the cell_richeng layout, whose root is a
 * LinearLayout. Both inflate methods lead into bind, which looks the children up under the root
 * and builds the object only after all three are present.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.hlwnl2.R;

public final class CellRichengBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView dtStart;

  @NonNull
  public final TextView title;

  private CellRichengBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView dtStart, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.dtStart = dtStart;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellRichengBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellRichengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterwards means bind always receives
    // the inflated layout root, not the parent it was added to.
    View root = inflater.inflate(R.layout.cell_richeng, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellRichengBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path. id still holds the ID just
    // tried, so if content exists but dtStart does not, the message names dtStart.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dtStart;
      TextView dtStart = rootView.findViewById(id);
      if (dtStart == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CellRichengBinding((LinearLayout) rootView, content, dtStart, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
