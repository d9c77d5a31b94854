/*
 * Wires the @BindView fields of RechargeRecordDetailActivity to views and later releases them,
 * following the ButterKnife Unbinder contract. A constructor looks up each of the eighteen fields
 * by resource id in a root view and stores it on the activity, and unbind later nulls the same
 * fields together with its own reference. ButterKnife.bind in the activity's onCreate creates this
 * object, so setContentView must already have run.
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

public class RechargeRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the binding as already cleared.
   */
  private RechargeRecordDetailActivity target;

  @UiThread
  public RechargeRecordDetailActivity_ViewBinding(RechargeRecordDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found; if the layout is not set yet, the lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeRecordDetailActivity_ViewBinding(RechargeRecordDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has another type. A layout change that drops or retypes one of these ids
    // therefore fails here at bind time rather than later with a null.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.contentLinearLayout = Utils.findRequiredViewAsType(source, R.id.content_linearLayout, "field 'contentLinearLayout'", LinearLayout.class);
    target.rechargeGetCoinTextView = Utils.findRequiredViewAsType(source, R.id.recharge_get_coin_textView, "field 'rechargeGetCoinTextView'", TextView.class);
    target.rechargeExplainTextView = Utils.findRequiredViewAsType(source, R.id.recharge_explain_textView, "field 'rechargeExplainTextView'", TextView.class);
    target.payMoneyTextView = Utils.findRequiredViewAsType(source, R.id.pay_money_textView, "field 'payMoneyTextView'", TextView.class);
    target.goodsDenominationTextView = Utils.findRequiredViewAsType(source, R.id.goods_denomination_textView, "field 'goodsDenominationTextView'", TextView.class);
    target.rechargeDiscountsLinearLayout = Utils.findRequiredViewAsType(source, R.id.recharge_discounts_linearLayout, "field 'rechargeDiscountsLinearLayout'", LinearLayout.class);
    target.rechargeDiscountsTextView = Utils.findRequiredViewAsType(source, R.id.recharge_discounts_textView, "field 'rechargeDiscountsTextView'", TextView.class);
    target.orderNumberTextView = Utils.findRequiredViewAsType(source, R.id.order_number_textView, "field 'orderNumberTextView'", TextView.class);
    target.rechargeTimeTextView = Utils.findRequiredViewAsType(source, R.id.recharge_time_textView, "field 'rechargeTimeTextView'", TextView.class);
    // Here the field name and the id spell the view differently, so renaming either side means
    // editing this line by hand.
    target.givingTitleTypeTextView = Utils.findRequiredViewAsType(source, R.id.giving_type_textView, "field 'givingTitleTypeTextView'", TextView.class);
    target.givingshuomingtextView = Utils.findRequiredViewAsType(source, R.id.giving_shuo_ming_textView, "field 'givingshuomingtextView'", TextView.class);
    target.givingGetCoinTextView = Utils.findRequiredViewAsType(source, R.id.giving_get_coin_textView, "field 'givingGetCoinTextView'", TextView.class);
    target.givingInstructionTextView = Utils.findRequiredViewAsType(source, R.id.giving_instruction_textView, "field 'givingInstructionTextView'", TextView.class);
    target.givingOrderNumberTextView = Utils.findRequiredViewAsType(source, R.id.giving_order_number_textView, "field 'givingOrderNumberTextView'", TextView.class);
    target.givingTimeTextView = Utils.findRequiredViewAsType(source, R.id.giving_time_textView, "field 'givingTimeTextView'", TextView.class);
    target.givingLinearLayout = Utils.findRequiredViewAsType(source, R.id.giving_linearLayout, "field 'givingLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRecordDetailActivity target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to the view hierarchy; code that
    // touches these fields afterwards gets a NullPointerException.
    target.back = null;
    target.titleCenter = null;
    target.contentLinearLayout = null;
    target.rechargeGetCoinTextView = null;
    target.rechargeExplainTextView = null;
    target.payMoneyTextView = null;
    target.goodsDenominationTextView = null;
    target.rechargeDiscountsLinearLayout = null;
    target.rechargeDiscountsTextView = null;
    target.orderNumberTextView = null;
    target.rechargeTimeTextView = null;
    target.givingTitleTypeTextView = null;
    target.givingshuomingtextView = null;
    target.givingGetCoinTextView = null;
    target.givingInstructionTextView = null;
    target.givingOrderNumberTextView = null;
    target.givingTimeTextView = null;
    target.givingLinearLayout = null;
  }
}
