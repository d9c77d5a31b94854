/*
 * Fills the top line and four TextView fields of an IncomeDetailsAdapter.ViewHolder from a row
 * view, and clears them again on unbind, which may run only once per binding.
 */
package com.lornelio.flowers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class IncomeDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind, so a non-null value means the views are still bound.
   */
  private IncomeDetailsAdapter.ViewHolder target;

  @UiThread
  public IncomeDetailsAdapter$ViewHolder_ViewBinding(IncomeDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id. The typed lookups also throw if the
    // view is not a TextView.
    target.topLineView = Utils.findRequiredView(source, R.id.top_line_view, "field 'topLineView'");
    target.incometitleTextView = Utils.findRequiredViewAsType(source, R.id.income_title_textView, "field 'incometitleTextView'", TextView.class);
    target.incomeTimeTextView = Utils.findRequiredViewAsType(source, R.id.income_time_textView, "field 'incomeTimeTextView'", TextView.class);
    target.incomeUnitTextView = Utils.findRequiredViewAsType(source, R.id.income_unit_textView, "field 'incomeUnitTextView'", TextView.class);
    target.incomemoneyTextView = Utils.findRequiredViewAsType(source, R.id.income_money_textView, "field 'incomemoneyTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulls target before clearing the fields, so a second call fails at once with
    // IllegalStateException.
    IncomeDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLineView = null;
    target.incometitleTextView = null;
    target.incomeTimeTextView = null;
    target.incomeUnitTextView = null;
    target.incomemoneyTextView = null;
  }
}
