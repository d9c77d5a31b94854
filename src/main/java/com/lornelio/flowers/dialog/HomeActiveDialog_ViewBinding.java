/*
 * Looks up the two image views of a HomeActiveDialog by id, assigns them to its package-private
 * fields, and clears them again on unbind.
 */
package com.lornelio.flowers.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class HomeActiveDialog_ViewBinding implements Unbinder {
  private HomeActiveDialog target;

  @UiThread
  public HomeActiveDialog_ViewBinding(HomeActiveDialog target) {
    // With no source given, the dialog's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActiveDialog_ViewBinding(HomeActiveDialog target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes this lookup throw, naming the field in the message.
    target.pictureImageView = Utils.findRequiredViewAsType(source, R.id.picture_imageView, "field 'pictureImageView'", ImageView.class);
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.close_imageView, "field 'closeImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActiveDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureImageView = null;
    target.closeImageView = null;
  }
}
