/*
 * Connects SettingActivity's twelve bound view fields to the views with matching ids and clears
 * them in unbind. ButterKnife.bind in onCreate builds this binding after setContentView. initView,
 * setData and setListener depend on it having run first, because they use these fields directly.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as the search root, so the content view must already be set or every
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException, and the error names the
    // field given in the string argument. The types here must therefore match both the layout and
    // the field declarations.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.settingPasswordLinearLayout = Utils.findRequiredViewAsType(source, R.id.setting_password_linearLayout, "field 'settingPasswordLinearLayout'", LinearLayout.class);
    target.payPasswordLinearLayout = Utils.findRequiredViewAsType(source, R.id.pay_password_linearLayout, "field 'payPasswordLinearLayout'", LinearLayout.class);
    target.settingFeedbackLinearLayout = Utils.findRequiredViewAsType(source, R.id.setting_feedback_linearLayout, "field 'settingFeedbackLinearLayout'", LinearLayout.class);
    target.settingAboutusLinearLayout = Utils.findRequiredViewAsType(source, R.id.setting_aboutus_linearLayout, "field 'settingAboutusLinearLayout'", LinearLayout.class);
    target.settingEvaluateLinearLayout = Utils.findRequiredViewAsType(source, R.id.setting_evaluate_linearLayout, "field 'settingEvaluateLinearLayout'", LinearLayout.class);
    target.settingtelLinearLayout = Utils.findRequiredViewAsType(source, R.id.setting_tel_linearLayout, "field 'settingtelLinearLayout'", LinearLayout.class);
    target.yszcll = Utils.findRequiredViewAsType(source, R.id.yszc_ll, "field 'yszcll'", LinearLayout.class);
    target.zxzh_ll = Utils.findRequiredViewAsType(source, R.id.zxzh_ll, "field 'zxzh_ll'", LinearLayout.class);
    target.loginOutTextView = Utils.findRequiredViewAsType(source, R.id.login_out_textView, "field 'loginOutTextView'", TextView.class);
    target.messageSwitch = Utils.findRequiredViewAsType(source, R.id.message_switch, "field 'messageSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Unbinding twice throws. target is cleared before the fields so that this check catches the
    // second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The references are released so the activity no longer holds its views, including the switch
    // whose listener sends push updates.
    target.back = null;
    target.titleCenter = null;
    target.settingPasswordLinearLayout = null;
    target.payPasswordLinearLayout = null;
    target.settingFeedbackLinearLayout = null;
    target.settingAboutusLinearLayout = null;
    target.settingEvaluateLinearLayout = null;
    target.settingtelLinearLayout = null;
    target.yszcll = null;
    target.zxzh_ll = null;
    target.loginOutTextView = null;
    target.messageSwitch = null;
  }
}
