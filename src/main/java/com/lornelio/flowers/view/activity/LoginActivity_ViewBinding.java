/*
 * Connects LoginActivity's widget fields to the views in its layout and later releases them. The
 * constructor looks up each view by resource id under a root view and stores it, cast to the
 * expected widget type, in the matching field of the activity. unbind clears the same fields. The
 * constructor needs the activity's layout to be set already, since every lookup needs its view to
 * exist, and unbind may run only once per binding.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it stays set until unbind, and null afterwards marks the
   * binding as cleared.
   */
  private LoginActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.close_imageView, "field 'closeImageView'", ImageView.class);
    target.skipTextView = Utils.findRequiredViewAsType(source, R.id.skip_textView, "field 'skipTextView'", TextView.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phone_editText, "field 'phoneEditText'", EditText.class);
    target.passwordLinearLayout = Utils.findRequiredViewAsType(source, R.id.password_LinearLayout, "field 'passwordLinearLayout'", LinearLayout.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_editText, "field 'passwordEditText'", EditText.class);
    target.showPasswordCheckBox = Utils.findRequiredViewAsType(source, R.id.show_password_checkBox, "field 'showPasswordCheckBox'", CheckBox.class);
    target.verificationCodeLinearLayout = Utils.findRequiredViewAsType(source, R.id.verification_code_LinearLayout, "field 'verificationCodeLinearLayout'", LinearLayout.class);
    target.verificationCodeEditText = Utils.findRequiredViewAsType(source, R.id.verification_code_editText, "field 'verificationCodeEditText'", EditText.class);
    target.sendSmsTextView = Utils.findRequiredViewAsType(source, R.id.send_sms_textView, "field 'sendSmsTextView'", TextView.class);
    target.loginSureTextView = Utils.findRequiredViewAsType(source, R.id.login_sure_textView, "field 'loginSureTextView'", TextView.class);
    target.verificationLoginTextView = Utils.findRequiredViewAsType(source, R.id.verification_login_textView, "field 'verificationLoginTextView'", TextView.class);
    target.passwordLoginTextView = Utils.findRequiredViewAsType(source, R.id.password_login_textView, "field 'passwordLoginTextView'", TextView.class);
    target.forgetPasswordTextView = Utils.findRequiredViewAsType(source, R.id.forget_password_textView, "field 'forgetPasswordTextView'", TextView.class);

	  target.yongHuXieYiLayout = Utils.findRequiredViewAsType(source,R.id.yong_hu_xie_yi_layout,"field 'yongHuXieYiLayout'", LinearLayout.class);
	  target.yongHuXieYiCheckBox = Utils.findRequiredViewAsType(source,R.id.yong_hu_xie_yi_check_box,"field 'yongHuXieYiCheckBox'", CheckBox.class);
	  target.yongHuXieYiTextview = Utils.findRequiredViewAsType(source,R.id.yong_hu_xie_yi_textview,"field 'yongHuXieYiTextview'", TextView.class);
	  target.yszctextview = Utils.findRequiredViewAsType(source,R.id.yszc_textview,"field 'yszctextview'", TextView.class);
	  target.inviteCodeEditText = Utils.findRequiredViewAsType(source,R.id.invite_code_editText,"field 'inviteCodeEditText'",EditText.class);
	  target.inviteCodeLinearLayout = Utils.findRequiredViewAsType(source,R.id.invite_code_linearLayout,"field 'inviteCodeLinearLayout'",LinearLayout.class);
	  target.awrdCoinTextView = Utils.findRequiredViewAsType(source,R.id.regist_award_coin_textView,"field 'awrdCoinTextView'",TextView.class);

  }

  /**
   * The target is read and nulled before any field is cleared, so a second call finds null and
   * throws IllegalStateException instead of clearing twice. Every field set in the constructor is
   * set back to null here, so a field added there must be added here too.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImageView = null;
    target.skipTextView = null;
    target.phoneEditText = null;
    target.passwordLinearLayout = null;
    target.passwordEditText = null;
    target.showPasswordCheckBox = null;
    target.verificationCodeLinearLayout = null;
    target.verificationCodeEditText = null;
    target.sendSmsTextView = null;
    target.loginSureTextView = null;
    target.verificationLoginTextView = null;
    target.passwordLoginTextView = null;
    target.forgetPasswordTextView = null;
    target.yongHuXieYiLayout = null;
    target.yongHuXieYiCheckBox = null;
    target.yongHuXieYiTextview = null;
    target.yszctextview = null;
    target.inviteCodeEditText = null;
    target.inviteCodeLinearLayout = null;
    target.awrdCoinTextView = null;
  }
}
