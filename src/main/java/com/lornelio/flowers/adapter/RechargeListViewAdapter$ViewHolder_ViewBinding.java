/*
 * Binds the six views of one RechargeListViewAdapter row holder to the views inside that row's
 * inflated layout, and clears them again on unbind. The constructor looks up each id under source
 * and stores the view in the holder field of the same name, so the holder is ready as soon as the
 * constructor returns. unbind nulls the same fields and drops the target, so a second call throws.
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

public class RechargeListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled and cleared here; it is null after unbind, which is how a
   * repeated unbind is detected.
   */
  private RechargeListViewAdapter.ViewHolder target;

  @UiThread
  public RechargeListViewAdapter$ViewHolder_ViewBinding(RechargeListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source, naming the field in the message, so
    // a row layout missing any of these views fails at bind time.
    target.topLineView = Utils.findRequiredView(source, R.id.top_line_view, "field 'topLineView'");
    target.rechargeMoneyTextView = Utils.findRequiredViewAsType(source, R.id.recharge_money_textView, "field 'rechargeMoneyTextView'", TextView.class);
    target.rechargeTimeTextView = Utils.findRequiredViewAsType(source, R.id.recharge_time_textView, "field 'rechargeTimeTextView'", TextView.class);
    target.rechargeUnitTextView = Utils.findRequiredViewAsType(source, R.id.recharge_unit_textView, "field 'rechargeUnitTextView'", TextView.class);
    target.rechargeIconImageView = Utils.findRequiredViewAsType(source, R.id.recharge_icon_imageView, "field 'rechargeIconImageView'", ImageView.class);
    target.rechargeTitleTextView = Utils.findRequiredViewAsType(source, R.id.recharge_title_textView, "field 'rechargeTitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeListViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding stops holding the
    // holder whatever happens next.
    this.target = null;

    target.topLineView = null;
    target.rechargeMoneyTextView = null;
    target.rechargeTimeTextView = null;
    target.rechargeUnitTextView = null;
    target.rechargeIconImageView = null;
    target.rechargeTitleTextView = null;
  }
}
