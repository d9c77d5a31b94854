/*
 * Connects the grabbed-order row holder to the views of an inflated list row and disconnects it
 * again. ButterKnife.bind, called from the holder, reaches this class through the holder's type
 * name and runs the constructor. The constructor looks up eighteen ids under the source view and
 * assigns them to the holder's fields. unbind clears the same eighteen fields. Between those two
 * calls every field refers to a live child view, and a binding instance can be unbound once only.
 */
package com.lornelio.flowers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class CustomerRobListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views. A null here marks the binding as already cleared.
   */
  private CustomerRobListViewAdapter.ViewHolder target;

  @UiThread
  public CustomerRobListViewAdapter$ViewHolder_ViewBinding(CustomerRobListViewAdapter.ViewHolder target,
      View source) {
    // Keeping the holder lets unbind reach the same fields that the lookups below fill.
    this.target = target;

    // A missing id makes the required lookup throw with the quoted field name. topLineView is the
    // only field looked up without a type check.
    target.topLineView = Utils.findRequiredView(source, R.id.top_line_view, "field 'topLineView'");
    target.publishNameTextView = Utils.findRequiredViewAsType(source, R.id.publish_name_textView, "field 'publishNameTextView'", TextView.class);
    target.publishTimeTextView = Utils.findRequiredViewAsType(source, R.id.publish_time_textView, "field 'publishTimeTextView'", TextView.class);
    target.publishShiTextView = Utils.findRequiredViewAsType(source, R.id.publish_shi_imageView, "field 'publishShiTextView'", ImageView.class);
    target.publishSheTextView = Utils.findRequiredViewAsType(source, R.id.publish_she_imageView, "field 'publishSheTextView'", ImageView.class);
    target.publishGongTextView = Utils.findRequiredViewAsType(source, R.id.publish_gong_imageView, "field 'publishGongTextView'", ImageView.class);
    target.publishWeiTextView = Utils.findRequiredViewAsType(source, R.id.publish_wei_imageView, "field 'publishWeiTextView'", ImageView.class);
    target.publishTuijianTextView = Utils.findRequiredViewAsType(source, R.id.publish_tuijian_imageView, "field 'publishTuijianTextView'", ImageView.class);
    target.publishShenHeTextView = Utils.findRequiredViewAsType(source, R.id.publish_shenhe_imageView, "field 'publishShenHeTextView'", ImageView.class);
    target.borrowMoneyTextView = Utils.findRequiredViewAsType(source, R.id.borrow_money_textView, "field 'borrowMoneyTextView'", TextView.class);
    target.borrowTimeTextView = Utils.findRequiredViewAsType(source, R.id.borrow_time_textView, "field 'borrowTimeTextView'", TextView.class);
    target.useTextView = Utils.findRequiredViewAsType(source, R.id.use_textView, "field 'useTextView'", TextView.class);
    // These ids exist only in this row layout; the order list's holder has no such fields. A
    // layout that drops any one of them fails here, when the row is first built.
    target.robTimeTextView = Utils.findRequiredViewAsType(source, R.id.rob_time_textView, "field 'robTimeTextView'", TextView.class);
    target.phoneImageView = Utils.findRequiredViewAsType(source, R.id.phone_imageView, "field 'phoneImageView'", ImageView.class);
    target.paySuccessLinearLayout = Utils.findRequiredViewAsType(source, R.id.pay_success_linearLayout, "field 'paySuccessLinearLayout'", LinearLayout.class);
    target.payCountDownLinearLayout = Utils.findRequiredViewAsType(source, R.id.pay_countdown_linearLayout, "field 'payCountDownLinearLayout'", LinearLayout.class);
    target.payCountDownTextView = Utils.findRequiredViewAsType(source, R.id.pay_countdown_textView, "field 'payCountDownTextView'", TextView.class);
    target.payTimeOutLinearLayout = Utils.findRequiredViewAsType(source, R.id.pay_timeout_linearLayout, "field 'payTimeOutLinearLayout'", LinearLayout.class);
  }

  /**
   * Releases the holder's view references. Overrides must call this method, as the CallSuper
   * annotation demands.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomerRobListViewAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws on the second call, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding keeps no reference to the holder afterwards.
    this.target = null;

    // Resets every field the constructor assigned, in the same order.
    target.topLineView = null;
    target.publishNameTextView = null;
    target.publishTimeTextView = null;
    target.publishShiTextView = null;
    target.publishSheTextView = null;
    target.publishGongTextView = null;
    target.publishWeiTextView = null;
    target.publishTuijianTextView = null;
    target.publishShenHeTextView = null;
    target.borrowMoneyTextView = null;
    target.borrowTimeTextView = null;
    target.useTextView = null;
    target.robTimeTextView = null;
    target.phoneImageView = null;
    target.paySuccessLinearLayout = null;
    target.payCountDownLinearLayout = null;
    target.payCountDownTextView = null;
    target.payTimeOutLinearLayout = null;
  }
}
