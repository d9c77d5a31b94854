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

public class OpeningMemberActivity_ViewBinding implements Unbinder {
  private OpeningMemberActivity target;

  @UiThread
  public OpeningMemberActivity_ViewBinding(OpeningMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpeningMemberActivity_ViewBinding(OpeningMemberActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.contentScrollView = Utils.findRequiredViewAsType(source, R.id.content_scrollView, "field 'contentScrollView'", ScrollView.class);
    target.rechargeMoneyGridView = Utils.findRequiredViewAsType(source, R.id.recharge_money_gridView, "field 'rechargeMoneyGridView'", MyGridView.class);
    target.paymentMethodListView = Utils.findRequiredViewAsType(source, R.id.payment_method_listView, "field 'paymentMethodListView'", ListView.class);
    target.payRadioGroup = Utils.findRequiredViewAsType(source, R.id.pay_radioGroup, "field 'payRadioGroup'", RadioGroup.class);
    target.WeChatPayLinearLayout = Utils.findRequiredViewAsType(source, R.id.WeChatPay_linearLayout, "field 'WeChatPayLinearLayout'", LinearLayout.class);
    target.AlipayLinearLayout = Utils.findRequiredViewAsType(source, R.id.Alipay_linearLayout, "field 'AlipayLinearLayout'", LinearLayout.class);
    target.radioWeChatPay = Utils.findRequiredViewAsType(source, R.id.radio_weChat_pay, "field 'radioWeChatPay'", MyRadioButton.class);
    target.radioAlipay = Utils.findRequiredViewAsType(source, R.id.radio_alipay, "field 'radioAlipay'", MyRadioButton.class);
    target.paySure = Utils.findRequiredViewAsType(source, R.id.pay_sure, "field 'paySure'", TextView.class);
    target.pricetv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'pricetv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpeningMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleCenter = null;
    target.contentScrollView = null;
    target.rechargeMoneyGridView = null;
    target.paymentMethodListView = null;
    target.payRadioGroup = null;
    target.WeChatPayLinearLayout = null;
    target.AlipayLinearLayout = null;
    target.radioWeChatPay = null;
    target.radioAlipay = null;
    target.paySure = null;
    target.pricetv = null;
  }
}
