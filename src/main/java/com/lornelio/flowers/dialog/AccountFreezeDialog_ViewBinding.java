/*
 * Fills AccountFreezeDialog's two TextView fields with views found by id, and nulls them again on
 * unbind.
 */
package com.lornelio.flowers.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class AccountFreezeDialog_ViewBinding implements Unbinder {
  private AccountFreezeDialog target;

  @UiThread
  public AccountFreezeDialog_ViewBinding(AccountFreezeDialog target) {
    // With no explicit source, views are looked up from the dialog window's decor view, so the
    // dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountFreezeDialog_ViewBinding(AccountFreezeDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and uses
    // the quoted field name in that error.
    target.dialogMsg = Utils.findRequiredViewAsType(source, R.id.dialog_msg, "field 'dialogMsg'", TextView.class);
    target.connerSure = Utils.findRequiredViewAsType(source, R.id.conner_sure, "field 'connerSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountFreezeDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogMsg = null;
    target.connerSure = null;
  }
}
