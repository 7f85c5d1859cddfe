/*
 * Holds typed references to the twenty-three views of the activity_setting_ca layout. These
 * include four numbered ImageViews, four CheckBoxes and four TextViews, four ImageTextView share
 * entries, a Button, an EditText, a picture ImageView and three plain Views. inflate creates the
 * tree and passes its root to bind. bind looks up every id in declaration order, stops at the
 * first one it cannot find and throws with that id's name. Only a fully resolved layout produces
 * an instance. All fields are final and public, so callers read the views directly and never look
 * them up again.
 */
package com.welvador.hlwnl2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvador.chinacalendar.display.widget.ImageTextView;
import com.welvador.hlwnl2.R;

public final class ActivitySettingCaBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayout; the cast at the end of bind ensures that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adView;

  /**
   * iv0 to iv3 share one type, so a mix-up among them compiles without error; the lookups in bind
   * decide which id feeds which field.
   */
  @NonNull
  public final ImageView iv0;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final Button settingBtnUpdate;

  /**
   * settingCbx0 to settingCbx3 are each bound to their own numbered id, in the same order as the
   * ImageViews and TextViews.
   */
  @NonNull
  public final CheckBox settingCbx0;

  @NonNull
  public final CheckBox settingCbx1;

  @NonNull
  public final CheckBox settingCbx2;

  @NonNull
  public final CheckBox settingCbx3;

  /**
   * ImageTextView is a custom class, and its lookups need the view under each id to be an instance
   * of that class.
   */
  @NonNull
  public final ImageTextView settingTvShareQq;

  @NonNull
  public final ImageTextView settingTvShareWeibo;

  @NonNull
  public final ImageTextView settingTvShareWxsession;

  @NonNull
  public final ImageTextView settingTvShareWxtimeline;

  @NonNull
  public final EditText shareEdtContent;

  @NonNull
  public final ImageView shareIvPic;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * These are declared as plain View, so any view class under these ids satisfies the lookup and
   * no cast can fail.
   */
  @NonNull
  public final View view0;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * The constructor is private, so instances come only from bind; it stores the arguments without
   * checking them, because bind has already checked each for null.
   */
  private ActivitySettingCaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adView,
      @NonNull ImageView iv0, @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull Button settingBtnUpdate, @NonNull CheckBox settingCbx0, @NonNull CheckBox settingCbx1,
      @NonNull CheckBox settingCbx2, @NonNull CheckBox settingCbx3,
      @NonNull ImageTextView settingTvShareQq, @NonNull ImageTextView settingTvShareWeibo,
      @NonNull ImageTextView settingTvShareWxsession,
      @NonNull ImageTextView settingTvShareWxtimeline, @NonNull EditText shareEdtContent,
      @NonNull ImageView shareIvPic, @NonNull TextView tv0, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull View view0, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.adView = adView;
    this.iv0 = iv0;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.settingBtnUpdate = settingBtnUpdate;
    this.settingCbx0 = settingCbx0;
    this.settingCbx1 = settingCbx1;
    this.settingCbx2 = settingCbx2;
    this.settingCbx3 = settingCbx3;
    this.settingTvShareQq = settingTvShareQq;
    this.settingTvShareWeibo = settingTvShareWeibo;
    this.settingTvShareWxsession = settingTvShareWxsession;
    this.settingTvShareWxtimeline = settingTvShareWxtimeline;
    this.shareEdtContent = shareEdtContent;
    this.shareIvPic = shareIvPic;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.view0 = view0;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingCaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the root gets no parent layout params until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingCaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root for that parent without adding
    // it; the add happens below only on request.
    View root = inflater.inflate(R.layout.activity_setting_ca, parent, false);
    if (attachToParent) {
      // parent is dereferenced when attachToParent is true, so it must not be null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingCaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup leaves this labeled block early, so code after the block runs only on
    // failure, with id set to the lookup that failed.
    missingId: {
      // Other layouts use the same adView id, but this lookup searches only the tree under
      // rootView, so it finds only this layout's view.
      id = R.id.adView;
      LinearLayout adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.iv0;
      ImageView iv0 = rootView.findViewById(id);
      if (iv0 == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.setting_btn_update;
      // The result is cast to Button; a view of another class under this id throws
      // ClassCastException instead of breaking out of the block.
      Button settingBtnUpdate = rootView.findViewById(id);
      if (settingBtnUpdate == null) {
        break missingId;
      }

      id = R.id.setting_cbx0;
      CheckBox settingCbx0 = rootView.findViewById(id);
      if (settingCbx0 == null) {
        break missingId;
      }

      id = R.id.setting_cbx1;
      CheckBox settingCbx1 = rootView.findViewById(id);
      if (settingCbx1 == null) {
        break missingId;
      }

      id = R.id.setting_cbx2;
      CheckBox settingCbx2 = rootView.findViewById(id);
      if (settingCbx2 == null) {
        break missingId;
      }

      id = R.id.setting_cbx3;
      CheckBox settingCbx3 = rootView.findViewById(id);
      if (settingCbx3 == null) {
        break missingId;
      }

      // The four share entries are checked one by one, so if both the qq and weibo entries are
      // missing, only the qq id is reported.
      id = R.id.setting_tv_share_qq;
      ImageTextView settingTvShareQq = rootView.findViewById(id);
      if (settingTvShareQq == null) {
        break missingId;
      }

      id = R.id.setting_tv_share_weibo;
      ImageTextView settingTvShareWeibo = rootView.findViewById(id);
      if (settingTvShareWeibo == null) {
        break missingId;
      }

      id = R.id.setting_tv_share_wxsession;
      ImageTextView settingTvShareWxsession = rootView.findViewById(id);
      if (settingTvShareWxsession == null) {
        break missingId;
      }

      id = R.id.setting_tv_share_wxtimeline;
      ImageTextView settingTvShareWxtimeline = rootView.findViewById(id);
      if (settingTvShareWxtimeline == null) {
        break missingId;
      }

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

      id = R.id.tv0;
      TextView tv0 = rootView.findViewById(id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      // The id uses an underscore, view_0, while the field is named view0; the lookup goes by id
      // and the field only receives the result.
      id = R.id.view_0;
      View view0 = rootView.findViewById(id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly; many share a type, so
      // a swap would compile and bind the wrong views.
      return new ActivitySettingCaBinding((LinearLayout) rootView, adView, iv0, iv1, iv2, iv3,
          settingBtnUpdate, settingCbx0, settingCbx1, settingCbx2, settingCbx3, settingTvShareQq,
          settingTvShareWeibo, settingTvShareWxsession, settingTvShareWxtimeline, shareEdtContent,
          shareIvPic, tv0, tv1, tv2, tv3, view0, view1, view2);
    }
    // Reached only by a break, so id is always the failing lookup and getResourceName yields a
    // name such as one ending in "id/tv2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
