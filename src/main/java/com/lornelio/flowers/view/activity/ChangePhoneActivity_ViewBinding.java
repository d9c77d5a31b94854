/*
 * Binds ChangePhoneActivity's seven view fields by resource ID and clears them again. The
 * one-argument constructor searches the window's decor view; the two-argument one looks up each ID
 * in source as a required view, using the field name in the error message if it is absent. unbind
 * nulls every bound field and throws IllegalStateException if called a second time.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'back'", RelativeLayout.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.toolbar_textView, "field 'titleCenter'", TextView.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phone_editText, "field 'phoneEditText'", EditText.class);
    target.verificationCodeLinearLayout = Utils.findRequiredViewAsType(source, R.id.verification_code_LinearLayout, "field 'verificationCodeLinearLayout'", LinearLayout.class);
    target.verificationCodeEditText = Utils.findRequiredViewAsType(source, R.id.verification_code_editText, "field 'verificationCodeEditText'", EditText.class);
    target.sendSmsTextView = Utils.findRequiredViewAsType(source, R.id.send_sms_textView, "field 'sendSmsTextView'", TextView.class);
    target.savetv = Utils.findRequiredViewAsType(source, R.id.save_tv, "field 'savetv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a second unbind fails at the check above
    // instead of clearing again.
    this.target = null;

    target.back = null;
    target.titleCenter = null;
    target.phoneEditText = null;
    target.verificationCodeLinearLayout = null;
    target.verificationCodeEditText = null;
    target.sendSmsTextView = null;
    target.savetv = null;
  }
}
