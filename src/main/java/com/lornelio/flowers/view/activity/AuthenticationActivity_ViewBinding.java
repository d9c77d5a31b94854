/*
 * Assigns AuthenticationActivity's four bound fields from the layout by id and nulls them on
 * unbind. Lookups search the window's decor view unless a source view is given, and each requires
 * a view of the stated type. realNameEditText and idCardEditText take views with password-named
 * ids, so these ids must stay in step with the layout. Unbinding twice throws, because the first
 * call clears the target.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
    this.target = target;

    target.realNameEditText = Utils.findRequiredViewAsType(source, R.id.new_password_editText, "field 'realNameEditText'", EditText.class);
    target.idCardEditText = Utils.findRequiredViewAsType(source, R.id.again_password_editText, "field 'idCardEditText'", EditText.class);
    target.confirmTextView = Utils.findRequiredViewAsType(source, R.id.confirm_textView, "field 'confirmTextView'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realNameEditText = null;
    target.idCardEditText = null;
    target.confirmTextView = null;
    target.back = null;
  }
}
