/*
 * Sets RechargeRewardOneActivity's annotated view fields from views found by id, and nulls them
 * again in unbind. The one-argument constructor searches the window's decor view, while the other
 * searches a given root. One instance can unbind only once.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.MyListView;

public class RechargeRewardOneActivity_ViewBinding implements Unbinder {
  private RechargeRewardOneActivity target;

  @UiThread
  public RechargeRewardOneActivity_ViewBinding(RechargeRewardOneActivity target) {
    // Searches the full window content, so the target's setContentView must already have been
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeRewardOneActivity_ViewBinding(RechargeRewardOneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or the view's type does not
    // match. The quoted field name appears in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.rechargeActivityDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.recharge_activity_description_textView, "field 'rechargeActivityDescriptionTextView'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
    target.contentScrollView = Utils.findRequiredViewAsType(source, R.id.content_scrollView, "field 'contentScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRewardOneActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleCenter = null;
    target.rechargeActivityDescriptionTextView = null;
    target.listView = null;
    target.contentScrollView = null;
  }
}
