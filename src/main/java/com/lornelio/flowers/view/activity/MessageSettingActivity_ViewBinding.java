/*
 * Binds the views of the message-setting screen into MessageSettingActivity's fields and clears
 * them again. A constructor looks up each required view by resource id, casts it to the given
 * widget class and assigns it to the matching field. unbind later sets every field it assigned
 * back to null. The lookup searches the decor view, so binding must happen after the activity's
 * content view is set. unbind may succeed only once per binding object.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object and call unbind when its
 * views should be released.
 */
public class MessageSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a second
   * unbind call is detected.
   */
  private MessageSettingActivity target;

  /**
   * Uses the window's decor view as the search root, so this form works only once the activity has
   * a content view. Views not yet inflated make the required lookups below fail.
   */
  @UiThread
  public MessageSettingActivity_ViewBinding(MessageSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets a caller choose the root view to search; every field lookup below runs against source.
   */
  @UiThread
  public MessageSettingActivity_ViewBinding(MessageSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is missing from source or the view is not of the given class. A layout change that removes
    // or retypes any of these ids therefore fails here, not later with a null field.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.messageSwitch = Utils.findRequiredViewAsType(source, R.id.message_switch, "field 'messageSwitch'", Switch.class);
    // The quoted text repeats the field name exactly as spelled, so an error message points at
    // that field in the activity.
    target.selectiononditioninearLayout = Utils.findRequiredViewAsType(source, R.id.selection_condition_linearLayout, "field 'selectiononditioninearLayout'", LinearLayout.class);
    target.messageSettingCityTextView = Utils.findRequiredViewAsType(source, R.id.message_setting_city_textView, "field 'messageSettingCityTextView'", TextView.class);
    target.messageSettingCityImageView = Utils.findRequiredViewAsType(source, R.id.message_setting_city_imageView, "field 'messageSettingCityImageView'", ImageView.class);
    // The view under this id is cast to RelativeLayout, so the layout must declare a
    // RelativeLayout here and the activity's field must accept that type.
    target.messageSettingCityLinearLayout = Utils.findRequiredViewAsType(source, R.id.message_setting_city_relativeLayout, "field 'messageSettingCityLinearLayout'", RelativeLayout.class);
    target.messageSettingTimeTextView = Utils.findRequiredViewAsType(source, R.id.message_setting_time_textView, "field 'messageSettingTimeTextView'", TextView.class);
    target.messageSettingTimeImageView = Utils.findRequiredViewAsType(source, R.id.message_setting_time_imageView, "field 'messageSettingTimeImageView'", ImageView.class);
    // From the time row down to the Zhima row each condition row follows one pattern: a TextView,
    // an ImageView and a LinearLayout container, each found by its own id.
    target.messageSettingTimeLinearLayout = Utils.findRequiredViewAsType(source, R.id.message_setting_time_linearLayout, "field 'messageSettingTimeLinearLayout'", LinearLayout.class);
    target.messageSettingMoneyTextView = Utils.findRequiredViewAsType(source, R.id.message_setting_money_textView, "field 'messageSettingMoneyTextView'", TextView.class);
    target.messageSettingMoneyImageView = Utils.findRequiredViewAsType(source, R.id.message_setting_money_imageView, "field 'messageSettingMoneyImageView'", ImageView.class);
    target.messageSettingMoneyLinearLayout = Utils.findRequiredViewAsType(source, R.id.message_setting_money_linearLayout, "field 'messageSettingMoneyLinearLayout'", LinearLayout.class);
    target.messageSettingHouseTextView = Utils.findRequiredViewAsType(source, R.id.message_setting_house_textView, "field 'messageSettingHouseTextView'", TextView.class);
    target.messageSettingHouseImageView = Utils.findRequiredViewAsType(source, R.id.message_setting_house_imageView, "field 'messageSettingHouseImageView'", ImageView.class);
    target.messageSettingHouseLinearLayout = Utils.findRequiredViewAsType(source, R.id.message_setting_house_linearLayout, "field 'messageSettingHouseLinearLayout'", LinearLayout.class);
    target.messageSettingCarTextView = Utils.findRequiredViewAsType(source, R.id.message_setting_car_textView, "field 'messageSettingCarTextView'", TextView.class);
    target.messageSettingCarImageView = Utils.findRequiredViewAsType(source, R.id.message_setting_car_imageView, "field 'messageSettingCarImageView'", ImageView.class);
    target.messageSettingCarLinearLayout = Utils.findRequiredViewAsType(source, R.id.message_setting_car_linearLayout, "field 'messageSettingCarLinearLayout'", LinearLayout.class);
    target.messageSettingSocialTextView = Utils.findRequiredViewAsType(source, R.id.message_setting_social_textView, "field 'messageSettingSocialTextView'", TextView.class);
    target.messageSettingSocialImageView = Utils.findRequiredViewAsType(source, R.id.message_setting_social_imageView, "field 'messageSettingSocialImageView'", ImageView.class);
    target.messageSettingSocialLinearLayout = Utils.findRequiredViewAsType(source, R.id.message_setting_social_linearLayout, "field 'messageSettingSocialLinearLayout'", LinearLayout.class);
    target.messageSettingFundTextView = Utils.findRequiredViewAsType(source, R.id.message_setting_fund_textView, "field 'messageSettingFundTextView'", TextView.class);
    target.messageSettingFundImageView = Utils.findRequiredViewAsType(source, R.id.message_setting_fund_imageView, "field 'messageSettingFundImageView'", ImageView.class);
    target.messageSettingFundLinearLayout = Utils.findRequiredViewAsType(source, R.id.message_setting_fund_linearLayout, "field 'messageSettingFundLinearLayout'", LinearLayout.class);
    target.messageSettingWeiliTextView = Utils.findRequiredViewAsType(source, R.id.message_setting_weili_textView, "field 'messageSettingWeiliTextView'", TextView.class);
    target.messageSettingWeiliImageView = Utils.findRequiredViewAsType(source, R.id.message_setting_weili_imageView, "field 'messageSettingWeiliImageView'", ImageView.class);
    target.messageSettingWeiliLinearLayout = Utils.findRequiredViewAsType(source, R.id.message_setting_weili_linearLayout, "field 'messageSettingWeiliLinearLayout'", LinearLayout.class);
    target.messageSettingZhimaTextView = Utils.findRequiredViewAsType(source, R.id.message_setting_zhima_textView, "field 'messageSettingZhimaTextView'", TextView.class);
    target.messageSettingZhimaImageView = Utils.findRequiredViewAsType(source, R.id.message_setting_zhima_imageView, "field 'messageSettingZhimaImageView'", ImageView.class);
    target.messageSettingZhimaLinearLayout = Utils.findRequiredViewAsType(source, R.id.message_setting_zhima_linearLayout, "field 'messageSettingZhimaLinearLayout'", LinearLayout.class);
    target.sureTextView = Utils.findRequiredViewAsType(source, R.id.sure_textView, "field 'sureTextView'", TextView.class);
    // The screen's scrolling content is a ScrollView. It is bound last, but order does not matter
    // because each lookup is independent of the others.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ScrollView.class);
  }

  /**
   * Releases every view reference assigned in the constructor, so the activity no longer points at
   * its views after this call.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageSettingActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind each binding at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first; the local copy is used for the clearing below.
    this.target = null;

    // Each field set in the constructor is nulled here. A field added to the constructor must also
    // be added to this list, or it keeps its view after unbind.
    target.back = null;
    target.titleCenter = null;
    target.messageSwitch = null;
    target.selectiononditioninearLayout = null;
    target.messageSettingCityTextView = null;
    target.messageSettingCityImageView = null;
    target.messageSettingCityLinearLayout = null;
    target.messageSettingTimeTextView = null;
    target.messageSettingTimeImageView = null;
    target.messageSettingTimeLinearLayout = null;
    target.messageSettingMoneyTextView = null;
    target.messageSettingMoneyImageView = null;
    target.messageSettingMoneyLinearLayout = null;
    target.messageSettingHouseTextView = null;
    target.messageSettingHouseImageView = null;
    target.messageSettingHouseLinearLayout = null;
    target.messageSettingCarTextView = null;
    target.messageSettingCarImageView = null;
    target.messageSettingCarLinearLayout = null;
    target.messageSettingSocialTextView = null;
    target.messageSettingSocialImageView = null;
    target.messageSettingSocialLinearLayout = null;
    target.messageSettingFundTextView = null;
    target.messageSettingFundImageView = null;
    target.messageSettingFundLinearLayout = null;
    target.messageSettingWeiliTextView = null;
    target.messageSettingWeiliImageView = null;
    target.messageSettingWeiliLinearLayout = null;
    target.messageSettingZhimaTextView = null;
    target.messageSettingZhimaImageView = null;
    target.messageSettingZhimaLinearLayout = null;
    target.sureTextView = null;
    target.contentLayout = null;
  }
}
