/*
 * Connects WithdrawActivity's annotated fields to the views in its layout and later detaches them.
 * The constructor looks up each required id in a root view and assigns the typed result to the
 * matching field. unbind clears the same fields.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.WithoutEmojiEditText;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings are already
   * cleared.
   */
  private WithdrawActivity target;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has the wrong type, so layout and field types must stay in step.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.usableMoneyTextView = Utils.findRequiredViewAsType(source, R.id.usable_money_textView, "field 'usableMoneyTextView'", TextView.class);
    target.currentPhoneTextView = Utils.findRequiredViewAsType(source, R.id.current_phone_textView, "field 'currentPhoneTextView'", TextView.class);
    target.sendSmsTextView = Utils.findRequiredViewAsType(source, R.id.send_sms_textView, "field 'sendSmsTextView'", TextView.class);
    target.verificationCodeEditText = Utils.findRequiredViewAsType(source, R.id.verification_code_editText, "field 'verificationCodeEditText'", EditText.class);
    target.withdrawNameEditText = Utils.findRequiredViewAsType(source, R.id.withdraw_name_editText, "field 'withdrawNameEditText'", WithoutEmojiEditText.class);
    target.withdrawIdcardEditText = Utils.findRequiredViewAsType(source, R.id.withdraw_idcard_editText, "field 'withdrawIdcardEditText'", EditText.class);
    target.withdrawMoneyEditText = Utils.findRequiredViewAsType(source, R.id.withdraw_money_editText, "field 'withdrawMoneyEditText'", EditText.class);
    target.withdrawBankEditText = Utils.findRequiredViewAsType(source, R.id.withdraw_bank_editText, "field 'withdrawBankEditText'", WithoutEmojiEditText.class);
    target.withdrawBankCardEditText = Utils.findRequiredViewAsType(source, R.id.withdraw_bank_card_editText, "field 'withdrawBankCardEditText'", WithoutEmojiEditText.class);
    target.withdrawSureTextView = Utils.findRequiredViewAsType(source, R.id.withdraw_sure_textView, "field 'withdrawSureTextView'", TextView.class);
    target.withdrawRulesTextView = Utils.findRequiredViewAsType(source, R.id.withdraw_rules_textView, "field 'withdrawRulesTextView'", TextView.class);
    // The two layouts are bound as ScrollView and LinearLayout; changing either container type in
    // the layout needs the same change in the activity.
    target.withdrawWriteLayout = Utils.findRequiredViewAsType(source, R.id.withdraw_write_layout, "field 'withdrawWriteLayout'", ScrollView.class);
    target.withdrawWaitLayout = Utils.findRequiredViewAsType(source, R.id.withdraw_wait_layout, "field 'withdrawWaitLayout'", LinearLayout.class);
    target.withdrawCompleteTextView = Utils.findRequiredViewAsType(source, R.id.withdraw_complete_textView, "field 'withdrawCompleteTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; any code that touches them
    // after this fails with a NullPointerException.
    target.back = null;
    target.titleCenter = null;
    target.usableMoneyTextView = null;
    target.currentPhoneTextView = null;
    target.sendSmsTextView = null;
    target.verificationCodeEditText = null;
    target.withdrawNameEditText = null;
    target.withdrawIdcardEditText = null;
    target.withdrawMoneyEditText = null;
    target.withdrawBankEditText = null;
    target.withdrawBankCardEditText = null;
    target.withdrawSureTextView = null;
    target.withdrawRulesTextView = null;
    target.withdrawWriteLayout = null;
    target.withdrawWaitLayout = null;
    target.withdrawCompleteTextView = null;
  }
}
