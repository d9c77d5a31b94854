/*
 * Fills the three Button fields of UploadImageDialog by id from a source view and clears them
 * again on unbind.
 */
package com.lornelio.flowers.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class UploadImageDialog_ViewBinding implements Unbinder {
  private UploadImageDialog target;

  @UiThread
  public UploadImageDialog_ViewBinding(UploadImageDialog target) {
    // Without an explicit source, buttons are looked up under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadImageDialog_ViewBinding(UploadImageDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a Button.
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", Button.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", Button.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadImageDialog target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.camera = null;
    target.photo = null;
    target.cancel = null;
  }
}
