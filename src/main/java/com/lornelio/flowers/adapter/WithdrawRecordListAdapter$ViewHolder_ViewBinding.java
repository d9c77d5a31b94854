/*
 * Binds the four views of a WithdrawRecordListAdapter row holder by id and nulls them again on
 * unbind, which throws if called a second time.
 */
package com.lornelio.flowers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class WithdrawRecordListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WithdrawRecordListAdapter.ViewHolder target;

  /**
   * topLineView may be any View, while the three withdraw fields must be TextViews. A missing id
   * or wrong class makes the constructor throw with the field named in the message.
   */
  @UiThread
  public WithdrawRecordListAdapter$ViewHolder_ViewBinding(WithdrawRecordListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.topLineView = Utils.findRequiredView(source, R.id.top_line_view, "field 'topLineView'");
    target.withdrawTitleTextView = Utils.findRequiredViewAsType(source, R.id.withdraw_title_textView, "field 'withdrawTitleTextView'", TextView.class);
    target.withdrawTimeTextView = Utils.findRequiredViewAsType(source, R.id.withdraw_time_textView, "field 'withdrawTimeTextView'", TextView.class);
    target.withdrawMoneyTextView = Utils.findRequiredViewAsType(source, R.id.withdraw_money_textView, "field 'withdrawMoneyTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRecordListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the four fields the constructor set, so the holder keeps no references to the
    // row views afterwards.
    target.topLineView = null;
    target.withdrawTitleTextView = null;
    target.withdrawTimeTextView = null;
    target.withdrawMoneyTextView = null;
  }
}
