/*
 * Connects RechargeExplainActivity's three bound view fields to the views in its layout, either
 * from the window's decor view or from a given root, and clears them on unbind. Each lookup is
 * required and typed. The quoted field name is used in the error when a view is missing or of the
 * wrong type.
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

public class RechargeExplainActivity_ViewBinding implements Unbinder {
  private RechargeExplainActivity target;

  @UiThread
  public RechargeExplainActivity_ViewBinding(RechargeExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeExplainActivity_ViewBinding(RechargeExplainActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.explainTextView = Utils.findRequiredViewAsType(source, R.id.explain_textView, "field 'explainTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeExplainActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These three fields match those set in the constructor, so they must change together.
    target.back = null;
    target.titleCenter = null;
    target.explainTextView = null;
  }
}
