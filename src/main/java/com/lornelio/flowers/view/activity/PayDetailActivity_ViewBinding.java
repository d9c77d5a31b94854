/*
 * Connects PayDetailActivity's view fields to views in its layout and later releases them. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * searches any given root. Each required lookup throws if its id is absent or has the wrong class.
 * unbind nulls every field and the stored target, so a second call throws IllegalStateException.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class PayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private PayDetailActivity target;

  @UiThread
  public PayDetailActivity_ViewBinding(PayDetailActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDetailActivity_ViewBinding(PayDetailActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message when the view is missing or is not
    // the expected class.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.payCoinOrYoubiTextView = Utils.findRequiredViewAsType(source, R.id.title_order_pay_coin_textView, "field 'payCoinOrYoubiTextView'", TextView.class);
    target.goRechargeTextview = Utils.findRequiredViewAsType(source, R.id.go_recharge_textview, "field 'goRechargeTextview'", TextView.class);
    target.orderPayCoinTextView = Utils.findRequiredViewAsType(source, R.id.order_pay_coin_textView, "field 'orderPayCoinTextView'", TextView.class);
    target.accountCoinTextView = Utils.findRequiredViewAsType(source, R.id.account_coin_textView, "field 'accountCoinTextView'", TextView.class);
    target.accountCoinNotEnoughTextView = Utils.findRequiredViewAsType(source, R.id.account_coin_not_enough_textView, "field 'accountCoinNotEnoughTextView'", TextView.class);
    target.customerNameTextView = Utils.findRequiredViewAsType(source, R.id.customer_name_textView, "field 'customerNameTextView'", TextView.class);
    target.borrowMoneyTextView = Utils.findRequiredViewAsType(source, R.id.borrow_money_textView, "field 'borrowMoneyTextView'", TextView.class);
    target.borrowTimeTextView = Utils.findRequiredViewAsType(source, R.id.borrow_time_textView, "field 'borrowTimeTextView'", TextView.class);
    target.applyTimeTextView = Utils.findRequiredViewAsType(source, R.id.apply_time_textView, "field 'applyTimeTextView'", TextView.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.phone_textView, "field 'phoneTextView'", TextView.class);
    target.paymentMethodListView = Utils.findRequiredViewAsType(source, R.id.payment_method_listView, "field 'paymentMethodListView'", ListView.class);
    target.goPayTextview = Utils.findRequiredViewAsType(source, R.id.go_pay_textview, "field 'goPayTextview'", TextView.class);
    target.payCountDownTextView = Utils.findRequiredViewAsType(source, R.id.pay_countdown_textView, "field 'payCountDownTextView'", TextView.class);
    target.payCountDownLinearLayout = Utils.findRequiredViewAsType(source, R.id.pay_countdown_linearLayout, "field 'payCountDownLinearLayout'", LinearLayout.class);
    target.payTimeOutLinearLayout = Utils.findRequiredViewAsType(source, R.id.pay_timeout_linearLayout, "field 'payTimeOutLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDetailActivity target = this.target;
    // Guards against a second unbind on the same instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard trips on any later call.
    this.target = null;

    // Nulling the fields lets these views be collected even while the activity object is still
    // referenced.
    target.back = null;
    target.titleCenter = null;
    target.payCoinOrYoubiTextView = null;
    target.goRechargeTextview = null;
    target.orderPayCoinTextView = null;
    target.accountCoinTextView = null;
    target.accountCoinNotEnoughTextView = null;
    target.customerNameTextView = null;
    target.borrowMoneyTextView = null;
    target.borrowTimeTextView = null;
    target.applyTimeTextView = null;
    target.phoneTextView = null;
    target.paymentMethodListView = null;
    target.goPayTextview = null;
    target.payCountDownTextView = null;
    target.payCountDownLinearLayout = null;
    target.payTimeOutLinearLayout = null;
  }
}
