/*
 * Binds six views from an inflated layout into PayPasswordActivity's fields and later clears them.
 * The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor looks up each id under the given source view, checks its class and assigns it.
 * unbind releases the references and may run only once.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class PayPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null so that a second call can be
   * detected.
   */
  private PayPasswordActivity target;

  @UiThread
  public PayPasswordActivity_ViewBinding(PayPasswordActivity target) {
    // Passes the window's decor view on, so setContentView must already have run or the lookups
    // find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPasswordActivity_ViewBinding(PayPasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.settingPasswordLinearLayout = Utils.findRequiredViewAsType(source, R.id.setting_password_linearLayout, "field 'settingPasswordLinearLayout'", LinearLayout.class);
    target.modifyPasswordLinearLayout = Utils.findRequiredViewAsType(source, R.id.modify_password_linearLayout, "field 'modifyPasswordLinearLayout'", LinearLayout.class);
    target.forgetPasswordLinearLayout = Utils.findRequiredViewAsType(source, R.id.forget_password_linearLayout, "field 'forgetPasswordLinearLayout'", LinearLayout.class);
    target.alreadyPasswordLinearLayout = Utils.findRequiredViewAsType(source, R.id.already_password_linearLayout, "field 'alreadyPasswordLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPasswordActivity target = this.target;
    // Unbinding twice is treated as an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleCenter = null;
    target.settingPasswordLinearLayout = null;
    target.modifyPasswordLinearLayout = null;
    target.forgetPasswordLinearLayout = null;
    target.alreadyPasswordLinearLayout = null;
  }
}
