/*
 * Fills the eight view fields of PayRecordDetailActivity from its layout and sets them back to
 * null on unbind. When built with only the activity, it searches that activity's window decor
 * view. Each id is found, checked against the expected class and assigned. unbind may run only
 * once.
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

public class PayRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value means the bindings have already been released.
   */
  private PayRecordDetailActivity target;

  @UiThread
  public PayRecordDetailActivity_ViewBinding(PayRecordDetailActivity target) {
    // Relies on the layout being set, so it has to run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayRecordDetailActivity_ViewBinding(PayRecordDetailActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.contentLinearLayout = Utils.findRequiredViewAsType(source, R.id.content_linearLayout, "field 'contentLinearLayout'", LinearLayout.class);
    // The field name and the id differ here. The quoted string is used only in the error raised
    // when the view is missing or has the wrong type.
    target.payTypeTileTextView = Utils.findRequiredViewAsType(source, R.id.pay_type_title_textView, "field 'payTypeTileTextView'", TextView.class);
    // Likewise, the recharge_get_coin_textView id feeds the payCoinTextView field.
    target.payCoinTextView = Utils.findRequiredViewAsType(source, R.id.recharge_get_coin_textView, "field 'payCoinTextView'", TextView.class);
    target.customerNameTextView = Utils.findRequiredViewAsType(source, R.id.customer_name_textView, "field 'customerNameTextView'", TextView.class);
    target.orderNumberTextView = Utils.findRequiredViewAsType(source, R.id.order_number_textView, "field 'orderNumberTextView'", TextView.class);
    target.robTimeTextView = Utils.findRequiredViewAsType(source, R.id.rob_time_textView, "field 'robTimeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRecordDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleCenter = null;
    target.contentLinearLayout = null;
    target.payTypeTileTextView = null;
    target.payCoinTextView = null;
    target.customerNameTextView = null;
    target.orderNumberTextView = null;
    target.robTimeTextView = null;
  }
}
