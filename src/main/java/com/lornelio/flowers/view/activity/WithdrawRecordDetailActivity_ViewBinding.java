/*
 * Connects WithdrawRecordDetailActivity's six view fields to its layout and releases them on
 * unbind. Each id is looked up in the given root view and cast to the field's type. unbind works
 * once and then refuses further calls.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class WithdrawRecordDetailActivity_ViewBinding implements Unbinder {
  private WithdrawRecordDetailActivity target;

  @UiThread
  public WithdrawRecordDetailActivity_ViewBinding(WithdrawRecordDetailActivity target) {
    // Delegates with the window decor view, so lookups search the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawRecordDetailActivity_ViewBinding(WithdrawRecordDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or has another view type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.withdrawStatusImageView = Utils.findRequiredViewAsType(source, R.id.withdraw_status_imageView, "field 'withdrawStatusImageView'", ImageView.class);
    target.withdrawStatusTitleTextView = Utils.findRequiredViewAsType(source, R.id.withdraw_status_title_textView, "field 'withdrawStatusTitleTextView'", TextView.class);
    target.withdrawStatusDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.withdraw_status_description_textView, "field 'withdrawStatusDescriptionTextView'", TextView.class);
    target.withdrawTimeTextView = Utils.findRequiredViewAsType(source, R.id.withdraw_time_textView, "field 'withdrawTimeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRecordDetailActivity target = this.target;
    // Guards against a double unbind; target is cleared before the fields, so a repeat call always
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleCenter = null;
    target.withdrawStatusImageView = null;
    target.withdrawStatusTitleTextView = null;
    target.withdrawStatusDescriptionTextView = null;
    target.withdrawTimeTextView = null;
  }
}
