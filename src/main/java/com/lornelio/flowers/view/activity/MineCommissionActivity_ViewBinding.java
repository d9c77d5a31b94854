/*
 * Binds MineCommissionActivity's ten view fields by resource id and clears them on unbind. Each
 * lookup is required and throws on a missing or mistyped view. unbind works once and nulls every
 * assigned field.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.LoadMoreListView;

public class MineCommissionActivity_ViewBinding implements Unbinder {
  private MineCommissionActivity target;

  @UiThread
  public MineCommissionActivity_ViewBinding(MineCommissionActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCommissionActivity_ViewBinding(MineCommissionActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.backgroundLayout = Utils.findRequiredViewAsType(source, R.id.background_layout, "field 'backgroundLayout'", LinearLayout.class);
    target.contentLinearLayout = Utils.findRequiredViewAsType(source, R.id.content_linearLayout, "field 'contentLinearLayout'", LinearLayout.class);
    target.youBiCountTextView = Utils.findRequiredViewAsType(source, R.id.coin_count_textView, "field 'youBiCountTextView'", TextView.class);
    // The view under withdraw_textView is cast to ImageView, so the layout must declare an image
    // view under that id.
    target.withdrawImageView = Utils.findRequiredViewAsType(source, R.id.withdraw_textView, "field 'withdrawImageView'", ImageView.class);
    target.inviteCountTextView = Utils.findRequiredViewAsType(source, R.id.invite_count_textView, "field 'inviteCountTextView'", TextView.class);
    // LoadMoreListView is the app's own list class. The layout must use it under this id for the
    // cast to succeed.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", LoadMoreListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCommissionActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, which releases the activity's view
    // references.
    target.back = null;
    target.titleCenter = null;
    target.titleRight = null;
    target.imageView = null;
    target.backgroundLayout = null;
    target.contentLinearLayout = null;
    target.youBiCountTextView = null;
    target.withdrawImageView = null;
    target.inviteCountTextView = null;
    target.listview = null;
  }
}
