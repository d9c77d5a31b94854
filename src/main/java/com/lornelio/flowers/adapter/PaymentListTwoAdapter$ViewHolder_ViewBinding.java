/*
 * Links the three row views of a PaymentListTwoAdapter.ViewHolder to a payment row built from
 * pay_twe_select_item, and releases them. Each view is fetched by id and checked against its
 * expected class. unbind clears the links and may run only once.
 */
package com.lornelio.flowers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.MyRadioButton;

public class PaymentListTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentListTwoAdapter.ViewHolder target;

  @UiThread
  public PaymentListTwoAdapter$ViewHolder_ViewBinding(PaymentListTwoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.payTypeImageView = Utils.findRequiredViewAsType(source, R.id.pay_type_imageView, "field 'payTypeImageView'", ImageView.class);
    target.payTypeTextView = Utils.findRequiredViewAsType(source, R.id.pay_type_textView, "field 'payTypeTextView'", TextView.class);
    // The lookup expects MyRadioButton. Any other view type under this id makes binding fail with
    // the field named in the message.
    target.payTypeRadioButton = Utils.findRequiredViewAsType(source, R.id.pay_type_radioButton, "field 'payTypeRadioButton'", MyRadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentListTwoAdapter.ViewHolder target = this.target;
    // A repeated unbind throws an IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payTypeImageView = null;
    target.payTypeTextView = null;
    target.payTypeRadioButton = null;
  }
}
