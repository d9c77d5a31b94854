/*
 * Connects RechargeActivity's bound view fields to the views in its layout, and clears them again.
 * Each id is looked up and cast to the field's type, and the quoted field name is used in the
 * error when a view is missing or has the wrong type.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.MyGridView;
import com.lornelio.flowers.widget.MyRadioButton;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Searches from the activity window's decor view, so binding has to happen after
    // setContentView has filled the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    // The target is kept so that unbind can clear the same activity's fields.
    this.target = target;

    // Each lookup is required, so a layout lacking any of these ids fails at bind time rather than
    // later.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.contentScrollView = Utils.findRequiredViewAsType(source, R.id.content_scrollView, "field 'contentScrollView'", ScrollView.class);
    target.rechargeMoneyGridView = Utils.findRequiredViewAsType(source, R.id.recharge_money_gridView, "field 'rechargeMoneyGridView'", MyGridView.class);
    target.paymentMethodListView = Utils.findRequiredViewAsType(source, R.id.payment_method_listView, "field 'paymentMethodListView'", ListView.class);
    target.WeChatPayLinearLayout = Utils.findRequiredViewAsType(source, R.id.WeChatPay_linearLayout, "field 'WeChatPayLinearLayout'", LinearLayout.class);
    target.radioWeChatPay = Utils.findRequiredViewAsType(source, R.id.radio_weChat_pay, "field 'radioWeChatPay'", MyRadioButton.class);
    target.AlipayLinearLayout = Utils.findRequiredViewAsType(source, R.id.Alipay_linearLayout, "field 'AlipayLinearLayout'", LinearLayout.class);
    target.radioAlipay = Utils.findRequiredViewAsType(source, R.id.radio_alipay, "field 'radioAlipay'", MyRadioButton.class);
    target.payRadioGroup = Utils.findRequiredViewAsType(source, R.id.pay_radioGroup, "field 'payRadioGroup'", RadioGroup.class);
    target.paySure = Utils.findRequiredViewAsType(source, R.id.pay_sure, "field 'paySure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later call hit the check above.
    this.target = null;

    // Every field set in the constructor is nulled here, so the two lists must stay in step when a
    // binding is added or removed.
    target.back = null;
    target.titleCenter = null;
    target.titleRight = null;
    target.contentScrollView = null;
    target.rechargeMoneyGridView = null;
    target.paymentMethodListView = null;
    target.WeChatPayLinearLayout = null;
    target.radioWeChatPay = null;
    target.AlipayLinearLayout = null;
    target.radioAlipay = null;
    target.payRadioGroup = null;
    target.paySure = null;
  }
}
