/*
 * Connects the four text views of MineCommissionListAdapter.ViewHolder (name, time, auth reward
 * and recharge reward) to an inflated row. The constructor looks up each id, checks that it is a
 * TextView and assigns it. unbind releases the holder and nulls each field, and it throws when
 * called a second time.
 */
package com.lornelio.flowers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class MineCommissionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineCommissionListAdapter.ViewHolder target;

  @UiThread
  public MineCommissionListAdapter$ViewHolder_ViewBinding(MineCommissionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view is not a
    // TextView, so mine_commission_item must provide all four.
    target.infoNameTextView = Utils.findRequiredViewAsType(source, R.id.info_name_textView, "field 'infoNameTextView'", TextView.class);
    target.infoTimeTextView = Utils.findRequiredViewAsType(source, R.id.info_time_textView, "field 'infoTimeTextView'", TextView.class);
    target.infoAuthRewardTextView = Utils.findRequiredViewAsType(source, R.id.info_auth_reward_textView, "field 'infoAuthRewardTextView'", TextView.class);
    target.infoRechargeRewardTextView = Utils.findRequiredViewAsType(source, R.id.info_recharge_reward_textView, "field 'infoRechargeRewardTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCommissionListAdapter.ViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoNameTextView = null;
    target.infoTimeTextView = null;
    target.infoAuthRewardTextView = null;
    target.infoRechargeRewardTextView = null;
  }
}
