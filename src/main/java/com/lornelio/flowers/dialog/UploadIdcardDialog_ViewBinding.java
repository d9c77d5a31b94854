/*
 * Assigns UploadIdcardDialog's knowImageView from a view found by id under a source view, and
 * clears it in unbind. A second unbind throws.
 */
package com.lornelio.flowers.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class UploadIdcardDialog_ViewBinding implements Unbinder {
  private UploadIdcardDialog target;

  @UiThread
  public UploadIdcardDialog_ViewBinding(UploadIdcardDialog target) {
    // Lookups default to the dialog window's decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadIdcardDialog_ViewBinding(UploadIdcardDialog target, View source) {
    this.target = target;

    target.knowImageView = Utils.findRequiredViewAsType(source, R.id.know_imageView, "field 'knowImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadIdcardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.knowImageView = null;
  }
}
