/*
 * Binds each view of a TaoDanPublishListViewAdapter row holder to the matching view found by id in
 * the row layout, and clears those references again. The constructor looks up every id in the
 * source view and stores the result on the holder it keeps as its target. unbind then nulls the
 * same fields and drops the target, so a binding can be released only once. The constructor is
 * marked to run on the UI thread.
 */
package com.lornelio.flowers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class TaoDanPublishListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is non-null from construction until unbind, which uses
   * null as the sign that the bindings were already cleared.
   */
  private TaoDanPublishListViewAdapter.ViewHolder target;

  /**
   * Every lookup here is required. Utils.findRequiredView and findRequiredViewAsType throw an
   * exception naming the field if the id is absent from source. The typed form also throws if the
   * found view is not of the given class, so the layout must contain every id listed here with a
   * matching view class.
   */
  @UiThread
  public TaoDanPublishListViewAdapter$ViewHolder_ViewBinding(TaoDanPublishListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // topLineView is the only field looked up untyped, so any View subclass in the layout fits it.
    target.topLineView = Utils.findRequiredView(source, R.id.top_line_view, "field 'topLineView'");
    target.publishNameTextView = Utils.findRequiredViewAsType(source, R.id.publish_name_textView, "field 'publishNameTextView'", TextView.class);
    target.publishTimeTextView = Utils.findRequiredViewAsType(source, R.id.publish_time_textView, "field 'publishTimeTextView'", TextView.class);
    // These seven publish fields are filled through ImageView lookups, so the views under their
    // ids must be ImageView instances.
    target.publishShiTextView = Utils.findRequiredViewAsType(source, R.id.publish_shi_imageView, "field 'publishShiTextView'", ImageView.class);
    target.publishSheTextView = Utils.findRequiredViewAsType(source, R.id.publish_she_imageView, "field 'publishSheTextView'", ImageView.class);
    target.publishzheTextView = Utils.findRequiredViewAsType(source, R.id.publish_zhe_imageView, "field 'publishzheTextView'", ImageView.class);
    target.publishGongTextView = Utils.findRequiredViewAsType(source, R.id.publish_gong_imageView, "field 'publishGongTextView'", ImageView.class);
    target.publishWeiTextView = Utils.findRequiredViewAsType(source, R.id.publish_wei_imageView, "field 'publishWeiTextView'", ImageView.class);
    target.publishTuijianTextView = Utils.findRequiredViewAsType(source, R.id.publish_tuijian_imageView, "field 'publishTuijianTextView'", ImageView.class);
    target.publishShenHeTextView = Utils.findRequiredViewAsType(source, R.id.publish_shenhe_imageView, "field 'publishShenHeTextView'", ImageView.class);
    target.borrowMoneyTextView = Utils.findRequiredViewAsType(source, R.id.borrow_money_textView, "field 'borrowMoneyTextView'", TextView.class);
    target.borrowTimeTextView = Utils.findRequiredViewAsType(source, R.id.borrow_time_textView, "field 'borrowTimeTextView'", TextView.class);
    target.useTextView = Utils.findRequiredViewAsType(source, R.id.use_textView, "field 'useTextView'", TextView.class);
    target.conditionCityTextView = Utils.findRequiredViewAsType(source, R.id.condition_city_textView, "field 'conditionCityTextView'", TextView.class);
    target.conditionProfessionTextView = Utils.findRequiredViewAsType(source, R.id.condition_profession_textView, "field 'conditionProfessionTextView'", TextView.class);
    target.conditionSesameTextView = Utils.findRequiredViewAsType(source, R.id.condition_sesame_textView, "field 'conditionSesameTextView'", TextView.class);
    target.conditionIncomeTextView = Utils.findRequiredViewAsType(source, R.id.condition_income_textView, "field 'conditionIncomeTextView'", TextView.class);
    target.conditionWageTextView = Utils.findRequiredViewAsType(source, R.id.condition_wage_textView, "field 'conditionWageTextView'", TextView.class);
    target.conditionCardTextView = Utils.findRequiredViewAsType(source, R.id.condition_card_textView, "field 'conditionCardTextView'", TextView.class);
    target.conditionHouseTextView = Utils.findRequiredViewAsType(source, R.id.condition_house_textView, "field 'conditionHouseTextView'", TextView.class);
    target.conditionCarTextView = Utils.findRequiredViewAsType(source, R.id.condition_car_textView, "field 'conditionCarTextView'", TextView.class);
    // The view under home_list_item_linearLayout must be a RelativeLayout, and the one under
    // order_already_rob_imageView on the next line must be a TextView, because those are the
    // classes checked.
    target.homeListItemLinearLayout = Utils.findRequiredViewAsType(source, R.id.home_list_item_linearLayout, "field 'homeListItemLinearLayout'", RelativeLayout.class);
    target.orderAlreadyRobImageView = Utils.findRequiredViewAsType(source, R.id.order_already_rob_imageView, "field 'orderAlreadyRobImageView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything else. A second call
    // therefore sees null and throws IllegalStateException rather than clearing twice.
    TaoDanPublishListViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the holder's references to the row views. This list matches
    // the constructor one for one, so a field added there must also be cleared here.
    target.topLineView = null;
    target.publishNameTextView = null;
    target.publishTimeTextView = null;
    target.publishShiTextView = null;
    target.publishSheTextView = null;
    target.publishzheTextView = null;
    target.publishGongTextView = null;
    target.publishWeiTextView = null;
    target.publishTuijianTextView = null;
    target.publishShenHeTextView = null;
    target.borrowMoneyTextView = null;
    target.borrowTimeTextView = null;
    target.useTextView = null;
    target.conditionCityTextView = null;
    target.conditionProfessionTextView = null;
    target.conditionSesameTextView = null;
    target.conditionIncomeTextView = null;
    target.conditionWageTextView = null;
    target.conditionCardTextView = null;
    target.conditionHouseTextView = null;
    target.conditionCarTextView = null;
    target.homeListItemLinearLayout = null;
    target.orderAlreadyRobImageView = null;
  }
}
