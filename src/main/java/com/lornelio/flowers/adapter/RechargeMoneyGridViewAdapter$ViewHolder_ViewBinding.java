/*
 * Binds the six views of one RechargeMoneyGridViewAdapter cell holder to the views inside that
 * cell's inflated layout, and clears them again on unbind. The constructor resolves every id under
 * source and assigns the typed view to the holder field of the same name, so the cell can be drawn
 * right after construction. unbind nulls the same fields and drops the target, so calling it twice
 * throws.
 */
package com.lornelio.flowers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class RechargeMoneyGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind and used to detect a repeated call.
   */
  private RechargeMoneyGridViewAdapter.ViewHolder target;

  @UiThread
  public RechargeMoneyGridViewAdapter$ViewHolder_ViewBinding(
      RechargeMoneyGridViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, naming the
    // field, so a changed cell layout fails here rather than during drawing.
    target.rechargeBgLinearLayout = Utils.findRequiredViewAsType(source, R.id.recharge_bg_linearLayout, "field 'rechargeBgLinearLayout'", LinearLayout.class);
    target.coinCountTextView = Utils.findRequiredViewAsType(source, R.id.coin_count_textView, "field 'coinCountTextView'", TextView.class);
    target.coinHintTextView = Utils.findRequiredViewAsType(source, R.id.coin_hint_textView, "field 'coinHintTextView'", TextView.class);
    target.sellPriceTextView = Utils.findRequiredViewAsType(source, R.id.sell_price_textView, "field 'sellPriceTextView'", TextView.class);
    target.presentCoinFrameLayout = Utils.findRequiredViewAsType(source, R.id.present_coin_frameLayout, "field 'presentCoinFrameLayout'", FrameLayout.class);
    target.presentCoinTextView = Utils.findRequiredViewAsType(source, R.id.present_coin_textView, "field 'presentCoinTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeMoneyGridViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer keeps the holder once unbind has started.
    this.target = null;

    target.rechargeBgLinearLayout = null;
    target.coinCountTextView = null;
    target.coinHintTextView = null;
    target.sellPriceTextView = null;
    target.presentCoinFrameLayout = null;
    target.presentCoinTextView = null;
  }
}
