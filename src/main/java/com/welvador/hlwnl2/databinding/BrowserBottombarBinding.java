/*
 * Holds typed references to the five ImageViews of the browser_bottombar layout, whose ids name
 * them as go-back, go-forward, home, refresh and stop controls under a LinearLayout root. inflate
 * creates the tree and passes its root to bind. bind checks the five ids one after another and
 * returns a complete binding, or throws naming the first id it cannot find. All view fields are
 * final and public, so callers read them directly once the binding exists.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.hlwnl2.R;

public final class BrowserBottombarBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout; bind ensures that type with
   * its cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All five fields share one type, so the lookup order in bind, not the compiler, decides which
   * id fills which field.
   */
  @NonNull
  public final ImageView browserBtngoback;

  @NonNull
  public final ImageView browserBtngoforward;

  @NonNull
  public final ImageView browserBtnhome;

  @NonNull
  public final ImageView browserBtnrefresh;

  @NonNull
  public final ImageView browserBtnstop;

  /**
   * Private, so only bind constructs the binding, and only after all five lookups return non-null
   * views.
   */
  private BrowserBottombarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView browserBtngoback, @NonNull ImageView browserBtngoforward,
      @NonNull ImageView browserBtnhome, @NonNull ImageView browserBtnrefresh,
      @NonNull ImageView browserBtnstop) {
    this.rootView = rootView;
    this.browserBtngoback = browserBtngoback;
    this.browserBtngoforward = browserBtngoforward;
    this.browserBtnhome = browserBtnhome;
    this.browserBtnrefresh = browserBtnrefresh;
    this.browserBtnstop = browserBtnstop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserBottombarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; the caller must attach the returned root to place it on
    // screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserBottombarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for the root's layout params here; the attach happens below
    // when requested.
    View root = inflater.inflate(R.layout.browser_bottombar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because it is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserBottombarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this labeled block by break skips construction and falls through to the throw, with
    // id holding the failed lookup.
    missingId: {
      id = R.id.browser_btngoback;
      ImageView browserBtngoback = rootView.findViewById(id);
      if (browserBtngoback == null) {
        break missingId;
      }

      id = R.id.browser_btngoforward;
      ImageView browserBtngoforward = rootView.findViewById(id);
      if (browserBtngoforward == null) {
        break missingId;
      }

      id = R.id.browser_btnhome;
      ImageView browserBtnhome = rootView.findViewById(id);
      if (browserBtnhome == null) {
        break missingId;
      }

      // Each result is cast to ImageView; a view of a different class under this id throws
      // ClassCastException instead of being reported missing.
      id = R.id.browser_btnrefresh;
      ImageView browserBtnrefresh = rootView.findViewById(id);
      if (browserBtnrefresh == null) {
        break missingId;
      }

      id = R.id.browser_btnstop;
      ImageView browserBtnstop = rootView.findViewById(id);
      if (browserBtnstop == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; swapping two of these same-typed
      // views would compile and wire the wrong controls.
      return new BrowserBottombarBinding((LinearLayout) rootView, browserBtngoback,
          browserBtngoforward, browserBtnhome, browserBtnrefresh, browserBtnstop);
    }
    // getResourceName yields the full name of the failed id; for example, if browser_btnhome is
    // absent, the message ends with "id/browser_btnhome".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
