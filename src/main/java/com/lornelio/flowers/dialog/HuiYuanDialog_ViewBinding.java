/*
 * Binds the picture and close image views of a HuiYuanDialog to its fields by id, and clears them
 * on unbind.
 */
package com.lornelio.flowers.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class HuiYuanDialog_ViewBinding implements Unbinder {
  private HuiYuanDialog target;

  @UiThread
  public HuiYuanDialog_ViewBinding(HuiYuanDialog target) {
    // Uses the dialog's decor view as the search root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuiYuanDialog_ViewBinding(HuiYuanDialog target, View source) {
    this.target = target;

    // Throws if the id is absent or is not an ImageView, naming the field in the message.
    target.pictureImageView = Utils.findRequiredViewAsType(source, R.id.picture_imageView, "field 'pictureImageView'", ImageView.class);
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.close_imageView, "field 'closeImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuiYuanDialog target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureImageView = null;
    target.closeImageView = null;
  }
}
