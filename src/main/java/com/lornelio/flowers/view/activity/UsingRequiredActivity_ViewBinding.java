/*
 * Connects UsingRequiredActivity's view fields to the views in its layout and later releases them.
 * The constructor looks up each view by ID under a root view and casts it to the field's type, and
 * unbind nulls the same seven fields. The activity's ButterKnife.bind(this) call goes through this
 * class, so it must run after setContentView, once the views exist.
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

public class UsingRequiredActivity_ViewBinding implements Unbinder {
  private UsingRequiredActivity target;

  @UiThread
  public UsingRequiredActivity_ViewBinding(UsingRequiredActivity target) {
    // With no root given, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsingRequiredActivity_ViewBinding(UsingRequiredActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is missing or the view has another type, and it
    // puts the quoted field name in that error message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.mUsingrequiredonetv = Utils.findRequiredViewAsType(source, R.id.using_required_one_tv, "field 'mUsingrequiredonetv'", TextView.class);
    target.mUsingrequiredtwotv = Utils.findRequiredViewAsType(source, R.id.using_required_two_tv, "field 'mUsingrequiredtwotv'", TextView.class);
    target.mUsingrequiredthreetv = Utils.findRequiredViewAsType(source, R.id.using_required_three_tv, "field 'mUsingrequiredthreetv'", TextView.class);
    target.mUsingrequiredfivetv = Utils.findRequiredViewAsType(source, R.id.using_required_five_tv, "field 'mUsingrequiredfivetv'", TextView.class);
    target.mFeiyong = Utils.findRequiredViewAsType(source, R.id.fei_yong_yv, "field 'mFeiyong'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsingRequiredActivity target = this.target;
    // A second unbind fails instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleCenter = null;
    target.mUsingrequiredonetv = null;
    target.mUsingrequiredtwotv = null;
    target.mUsingrequiredthreetv = null;
    target.mUsingrequiredfivetv = null;
    target.mFeiyong = null;
  }
}
