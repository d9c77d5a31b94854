/*
 * Links the three view fields of an InvitationDialog to views found by id in a source view, and
 * clears them again on unbind.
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

public class InvitationDialog_ViewBinding implements Unbinder {
  private InvitationDialog target;

  @UiThread
  public InvitationDialog_ViewBinding(InvitationDialog target) {
    // With no explicit source, views are looked up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationDialog_ViewBinding(InvitationDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.dialogCloseImageView = Utils.findRequiredViewAsType(source, R.id.dialog_close_imageView, "field 'dialogCloseImageView'", ImageView.class);
    target.ttimg = Utils.findRequiredViewAsType(source, R.id.tt_img, "field 'ttimg'", ImageView.class);
    target.tpbctv = Utils.findRequiredViewAsType(source, R.id.tpbc_tv, "field 'tpbctv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationDialog target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogCloseImageView = null;
    target.ttimg = null;
    target.tpbctv = null;
  }
}
