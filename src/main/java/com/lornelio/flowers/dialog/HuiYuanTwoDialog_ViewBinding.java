/*
 * Binds the close image view and the seven item text views of a HuiYuanTwoDialog to its fields by
 * id, and clears all eight on unbind. The two-argument constructor does the lookups; the
 * one-argument form passes the dialog's decor view as the root. A missing or wrongly typed view
 * stops binding with an exception that names the field, and unbind may run only once per binding.
 */
package com.lornelio.flowers.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class HuiYuanTwoDialog_ViewBinding implements Unbinder {
  private HuiYuanTwoDialog target;

  @UiThread
  public HuiYuanTwoDialog_ViewBinding(HuiYuanTwoDialog target) {
    // The decor view holds the whole window content, so every id in the layout set on the dialog
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuiYuanTwoDialog_ViewBinding(HuiYuanTwoDialog target, View source) {
    this.target = target;

    // Throws if R.id.close_imageView is absent from source or is not an ImageView, naming
    // closeImageView in the message.
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.close_imageView, "field 'closeImageView'", ImageView.class);
    target.tvone = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvone'", TextView.class);
    target.tvtwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvtwo'", TextView.class);
    target.tvthree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvthree'", TextView.class);
    target.tvfour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvfour'", TextView.class);
    target.tvfive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvfive'", TextView.class);
    target.tvsix = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'tvsix'", TextView.class);
    target.tvseven = Utils.findRequiredViewAsType(source, R.id.tv_seven, "field 'tvseven'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuiYuanTwoDialog target = this.target;
    // target is nulled just below, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each view reference, so the dialog no longer holds these views after unbinding.
    target.closeImageView = null;
    target.tvone = null;
    target.tvtwo = null;
    target.tvthree = null;
    target.tvfour = null;
    target.tvfive = null;
    target.tvsix = null;
    target.tvseven = null;
  }
}
