/*
 * Binds SettingPasswordActivity's nine @BindView fields to their views by resource id and clears
 * them again on unbind. The one-argument constructor looks the views up in the window's decor
 * view; the two-argument one searches a given root. unbind may run only once, because the second
 * call finds target already null and throws.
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

public class SettingPasswordActivity_ViewBinding implements Unbinder {
  private SettingPasswordActivity target;

  @UiThread
  public SettingPasswordActivity_ViewBinding(SettingPasswordActivity target) {
    // The decor view is the window's root, so every view in the content layout is reachable;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPasswordActivity_ViewBinding(SettingPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is absent or its view is
    // not of the given class.
    target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.new_password_editText, "field 'newPasswordEditText'", EditText.class);
    target.newPasswordCheckBox = Utils.findRequiredViewAsType(source, R.id.new_password_checkBox, "field 'newPasswordCheckBox'", CheckBox.class);
    target.againPasswordEditText = Utils.findRequiredViewAsType(source, R.id.again_password_editText, "field 'againPasswordEditText'", EditText.class);
    target.againPasswordCheckBox = Utils.findRequiredViewAsType(source, R.id.again_password_checkBox, "field 'againPasswordCheckBox'", CheckBox.class);
    target.confirmTextView = Utils.findRequiredViewAsType(source, R.id.confirm_textView, "field 'confirmTextView'", TextView.class);
    target.setLaterTextView = Utils.findRequiredViewAsType(source, R.id.set_later_textView, "field 'setLaterTextView'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.settingPwdTitle = Utils.findRequiredViewAsType(source, R.id.settingPwdTitle, "field 'settingPwdTitle'", TextView.class);
    target.settingPwdHint = Utils.findRequiredViewAsType(source, R.id.settingPwdHint, "field 'settingPwdHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPasswordActivity target = this.target;
    // Guards against a second unbind. The target is cleared before the fields, so any later call
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPasswordEditText = null;
    target.newPasswordCheckBox = null;
    target.againPasswordEditText = null;
    target.againPasswordCheckBox = null;
    target.confirmTextView = null;
    target.setLaterTextView = null;
    target.back = null;
    target.settingPwdTitle = null;
    target.settingPwdHint = null;
  }
}
