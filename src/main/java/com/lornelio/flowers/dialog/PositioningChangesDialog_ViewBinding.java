/*
 * Binds three views of a PositioningChangesDialog into its fields: fqbgtv and bgdwtv as TextViews
 * and zfrl as a RelativeLayout, each found by id under a source view. unbind nulls the same three
 * fields and can run only once per binding object.
 */
package com.lornelio.flowers.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class PositioningChangesDialog_ViewBinding implements Unbinder {
  private PositioningChangesDialog target;

  @UiThread
  public PositioningChangesDialog_ViewBinding(PositioningChangesDialog target) {
    // With no source given, lookups start from the dialog window's decor view, so the dialog's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PositioningChangesDialog_ViewBinding(PositioningChangesDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or the view is not of the
    // requested class, and names the field in the message.
    target.fqbgtv = Utils.findRequiredViewAsType(source, R.id.fqbg_tv, "field 'fqbgtv'", TextView.class);
    target.bgdwtv = Utils.findRequiredViewAsType(source, R.id.bgdw_tv, "field 'bgdwtv'", TextView.class);
    target.zfrl = Utils.findRequiredViewAsType(source, R.id.zf_rl, "field 'zfrl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PositioningChangesDialog target = this.target;
    // A second unbind finds target already null and throws instead of silently repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fqbgtv = null;
    target.bgdwtv = null;
    target.zfrl = null;
  }
}
