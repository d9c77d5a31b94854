/*
 * Binds the four views of one RechargeRewardListAdapter row holder to the views inside that row's
 * inflated layout, and clears them again on unbind. The constructor resolves each id under source
 * and stores the view in the matching holder field; unbind nulls those fields and drops the
 * target, so a second call throws.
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

public class RechargeRewardListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind, which marks the bindings as cleared.
   */
  private RechargeRewardListAdapter.ViewHolder target;

  @UiThread
  public RechargeRewardListAdapter$ViewHolder_ViewBinding(RechargeRewardListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source, naming the field, so a row layout
    // without these views fails at bind time.
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.background_imageView, "field 'backgroundImageView'", ImageView.class);
    target.rechargeMoneyOneTextView = Utils.findRequiredViewAsType(source, R.id.recharge_money_one_textView, "field 'rechargeMoneyOneTextView'", TextView.class);
    target.rechargeSendCoinOneTextView = Utils.findRequiredViewAsType(source, R.id.recharge_send_coin_one_textView, "field 'rechargeSendCoinOneTextView'", TextView.class);
    // Looked up as a plain View because getView only attaches a click listener to it.
    target.immediatelyRechargeOneView = Utils.findRequiredView(source, R.id.immediately_recharge_one_view, "field 'immediatelyRechargeOneView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRewardListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImageView = null;
    target.rechargeMoneyOneTextView = null;
    target.rechargeSendCoinOneTextView = null;
    target.immediatelyRechargeOneView = null;
  }
}
