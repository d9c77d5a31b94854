/*
 * Connects VersionInfoActivity's four view fields to the views with matching IDs under a root
 * view, casting each to its declared type; unbind nulls them again. The one-argument constructor
 * uses the window's decor view as that root, so binding works only after the layout has been set.
 * Unbinding twice throws IllegalStateException rather than clearing again.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class VersionInfoActivity_ViewBinding implements Unbinder {
  private VersionInfoActivity target;

  @UiThread
  public VersionInfoActivity_ViewBinding(VersionInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionInfoActivity_ViewBinding(VersionInfoActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    // Fails with an error naming weixinNumberTextView if the layout lacks this ID or the view
    // there is not a TextView.
    target.weixinNumberTextView = Utils.findRequiredViewAsType(source, R.id.weixin_number_textView, "field 'weixinNumberTextView'", TextView.class);
    target.versionTextView = Utils.findRequiredViewAsType(source, R.id.version_textView, "field 'versionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleCenter = null;
    target.weixinNumberTextView = null;
    target.versionTextView = null;
  }
}
