/*
 * Binds the top line and three TextViews of an IncomeDetailsTwoAdapter.ViewHolder from a row view,
 * and releases them in unbind.
 */
package com.lornelio.flowers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class IncomeDetailsTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IncomeDetailsTwoAdapter.ViewHolder target;

  @UiThread
  public IncomeDetailsTwoAdapter$ViewHolder_ViewBinding(IncomeDetailsTwoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under source. The three typed lookups also
    // require the view to be a TextView.
    target.topLineView = Utils.findRequiredView(source, R.id.top_line_view, "field 'topLineView'");
    target.withdrawaltimetextView = Utils.findRequiredViewAsType(source, R.id.withdrawal_time_textView, "field 'withdrawaltimetextView'", TextView.class);
    target.settlementamounttextView = Utils.findRequiredViewAsType(source, R.id.settlement_amount_textView, "field 'settlementamounttextView'", TextView.class);
    target.remindstatetextView = Utils.findRequiredViewAsType(source, R.id.remind_state_textView, "field 'remindstatetextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local, then nulls the field, so the first call clears the views and any
    // later call throws IllegalStateException.
    IncomeDetailsTwoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLineView = null;
    target.withdrawaltimetextView = null;
    target.settlementamounttextView = null;
    target.remindstatetextView = null;
  }
}
