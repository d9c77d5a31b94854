/*
 * Fills TupianDialog's closeImageView and tankuanglayout with views found by id under a source
 * view, and nulls them again in unbind. unbind can run only once per binding object.
 */
package com.lornelio.flowers.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class TupianDialog_ViewBinding implements Unbinder {
  private TupianDialog target;

  @UiThread
  public TupianDialog_ViewBinding(TupianDialog target) {
    // Lookups default to the dialog window's decor view, so the dialog's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TupianDialog_ViewBinding(TupianDialog target, View source) {
    this.target = target;

    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.close_imageView, "field 'closeImageView'", ImageView.class);
    target.tankuanglayout = Utils.findRequiredViewAsType(source, R.id.tan_kuang_layout, "field 'tankuanglayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TupianDialog target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImageView = null;
    target.tankuanglayout = null;
  }
}
