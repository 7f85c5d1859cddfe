/*
 * Gives typed access to the views of the activity_yiji layout: an adView container, a keyword
 * EditText, an ImageView with the id search_start, a result ListView, and a TextView whose id
 * marks it as the empty-result text. inflate creates the tree and passes it to bind. bind looks up
 * the five ids in declaration order and returns a populated instance only if every one resolves;
 * otherwise it throws with the first missing id.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.hlwnl2.R;

public final class ActivityYijiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final EditText searchKeyword;

  @NonNull
  public final TextView searchResultEmpty;

  @NonNull
  public final ListView searchResultListview;

  @NonNull
  public final ImageView searchStart;

  /**
   * The constructor is private; bind is the only path to an instance, so the non-null annotations
   * on the fields hold.
   */
  private ActivityYijiBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adView,
      @NonNull EditText searchKeyword, @NonNull TextView searchResultEmpty,
      @NonNull ListView searchResultListview, @NonNull ImageView searchStart) {
    this.rootView = rootView;
    this.adView = adView;
    this.searchKeyword = searchKeyword;
    this.searchResultEmpty = searchResultEmpty;
    this.searchResultListview = searchResultListview;
    this.searchStart = searchStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYijiBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no container and returned detached, so attaching it is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYijiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent while passing false lets the inflater choose layout params for it
    // without adding the view.
    View root = inflater.inflate(R.layout.activity_yiji, parent, false);
    if (attachToParent) {
      // This dereferences parent, so a null parent combined with attachToParent set to true is not
      // allowed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYijiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result breaks out of this labeled block, so the throw below sees id set to the
    // lookup that failed.
    missingId: {
      id = R.id.adView;
      LinearLayout adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.search_keyword;
      // The generic lookup casts to EditText; a view of another class under this id throws
      // ClassCastException rather than breaking out.
      EditText searchKeyword = rootView.findViewById(id);
      if (searchKeyword == null) {
        break missingId;
      }

      id = R.id.search_result_empty;
      TextView searchResultEmpty = rootView.findViewById(id);
      if (searchResultEmpty == null) {
        break missingId;
      }

      id = R.id.search_result_listview;
      ListView searchResultListview = rootView.findViewById(id);
      if (searchResultListview == null) {
        break missingId;
      }

      // Checked last, so search_start is reported only when the four earlier ids all resolve.
      id = R.id.search_start;
      ImageView searchStart = rootView.findViewById(id);
      if (searchStart == null) {
        break missingId;
      }

      // Requires the root of the layout to be a LinearLayout; any other root type fails at this
      // cast.
      return new ActivityYijiBinding((LinearLayout) rootView, adView, searchKeyword,
          searchResultEmpty, searchResultListview, searchStart);
    }
    // Converts the failed id into its full resource name, for example one ending in
    // "id/search_keyword".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
