/*
 * Fills RechargeSuccessActivity's seven annotated view fields by looking up each id under a root
 * view, and sets all of them back to null in unbind. The one-argument constructor uses the
 * window's decor view as the root, while the two-argument form takes any root. unbind can succeed
 * only once per instance.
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

public class RechargeSuccessActivity_ViewBinding implements Unbinder {
  private RechargeSuccessActivity target;

  @UiThread
  public RechargeSuccessActivity_ViewBinding(RechargeSuccessActivity target) {
    // The decor view holds the content set by setContentView, so that call must have already
    // happened on the target.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeSuccessActivity_ViewBinding(RechargeSuccessActivity target, View source) {
    // The target is kept so unbind can clear the same fields later.
    this.target = target;

    // Each lookup throws if the id is not found under source or the view cannot be cast to the
    // given class. The quoted field name appears in that message.
    target.rechargeMoneyTextView = Utils.findRequiredViewAsType(source, R.id.recharge_money_textView, "field 'rechargeMoneyTextView'", TextView.class);
    target.rechargeGetCoinTextView = Utils.findRequiredViewAsType(source, R.id.recharge_get_coin_textView, "field 'rechargeGetCoinTextView'", TextView.class);
    target.rechargeDiscountsTextView = Utils.findRequiredViewAsType(source, R.id.recharge_discounts_textView, "field 'rechargeDiscountsTextView'", TextView.class);
    target.rechargeDiscountsLinearLayout = Utils.findRequiredViewAsType(source, R.id.recharge_discounts_linearLayout, "field 'rechargeDiscountsLinearLayout'", LinearLayout.class);
    target.rechargeDiscountsXuXian = Utils.findRequiredViewAsType(source, R.id.recharge_discounts_xu_xian, "field 'rechargeDiscountsXuXian'", ImageView.class);
    target.rechargePaymodeTextView = Utils.findRequiredViewAsType(source, R.id.recharge_paymode_textView, "field 'rechargePaymodeTextView'", TextView.class);
    target.sureTextView = Utils.findRequiredViewAsType(source, R.id.sure_textView, "field 'sureTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeSuccessActivity target = this.target;
    // Clearing target before the fields means a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven fields bound in the constructor are reset here, in the same order.
    target.rechargeMoneyTextView = null;
    target.rechargeGetCoinTextView = null;
    target.rechargeDiscountsTextView = null;
    target.rechargeDiscountsLinearLayout = null;
    target.rechargeDiscountsXuXian = null;
    target.rechargePaymodeTextView = null;
    target.sureTextView = null;
  }
}
