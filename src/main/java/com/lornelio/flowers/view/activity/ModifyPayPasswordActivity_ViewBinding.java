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

public class ModifyPayPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPayPasswordActivity target;

  @UiThread
  public ModifyPayPasswordActivity_ViewBinding(ModifyPayPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPayPasswordActivity_ViewBinding(ModifyPayPasswordActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.oldPasswordEditText = Utils.findRequiredViewAsType(source, R.id.old_password_editText, "field 'oldPasswordEditText'", EditText.class);
    target.oldPasswordCheckBox = Utils.findRequiredViewAsType(source, R.id.old_password_checkBox, "field 'oldPasswordCheckBox'", CheckBox.class);
    target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.new_password_editText, "field 'newPasswordEditText'", EditText.class);
    target.newPasswordCheckBox = Utils.findRequiredViewAsType(source, R.id.new_password_checkBox, "field 'newPasswordCheckBox'", CheckBox.class);
    target.againPasswordEditText = Utils.findRequiredViewAsType(source, R.id.again_password_editText, "field 'againPasswordEditText'", EditText.class);
    target.againPasswordCheckBox = Utils.findRequiredViewAsType(source, R.id.again_password_checkBox, "field 'againPasswordCheckBox'", CheckBox.class);
    target.confirmTextView = Utils.findRequiredViewAsType(source, R.id.confirm_textView, "field 'confirmTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPayPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.oldPasswordEditText = null;
    target.oldPasswordCheckBox = null;
    target.newPasswordEditText = null;
    target.newPasswordCheckBox = null;
    target.againPasswordEditText = null;
    target.againPasswordCheckBox = null;
    target.confirmTextView = null;
  }
}
