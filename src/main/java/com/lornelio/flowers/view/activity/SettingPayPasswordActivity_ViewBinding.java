/*
 * Binds SettingPayPasswordActivity's six @BindView fields by resource id and nulls them on unbind.
 * The single-argument constructor searches the window's decor view, so the content view must be
 * set before binding.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class SettingPayPasswordActivity_ViewBinding implements Unbinder {
  private SettingPayPasswordActivity target;

  @UiThread
  public SettingPayPasswordActivity_ViewBinding(SettingPayPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPayPasswordActivity_ViewBinding(SettingPayPasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // class.
    target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.new_password_editText, "field 'newPasswordEditText'", EditText.class);
    target.newPasswordCheckBox = Utils.findRequiredViewAsType(source, R.id.new_password_checkBox, "field 'newPasswordCheckBox'", CheckBox.class);
    target.againPasswordEditText = Utils.findRequiredViewAsType(source, R.id.again_password_editText, "field 'againPasswordEditText'", EditText.class);
    target.againPasswordCheckBox = Utils.findRequiredViewAsType(source, R.id.again_password_checkBox, "field 'againPasswordCheckBox'", CheckBox.class);
    target.confirmTextView = Utils.findRequiredViewAsType(source, R.id.confirm_textView, "field 'confirmTextView'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPayPasswordActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPasswordEditText = null;
    target.newPasswordCheckBox = null;
    target.againPasswordEditText = null;
    target.againPasswordCheckBox = null;
    target.confirmTextView = null;
    target.back = null;
  }
}
