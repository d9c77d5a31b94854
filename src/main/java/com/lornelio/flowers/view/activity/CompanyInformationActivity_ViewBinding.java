/*
 * Connects the activity's six view fields to views from its layout and later disconnects them.
 * Each field is looked up by resource id in the source view and type-checked; the quoted field
 * name is used in the error if the view is missing or has the wrong type. unbind nulls every field
 * and works only once per binding.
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
import com.lornelio.flowers.widget.WithoutEmojiEditText;

public class CompanyInformationActivity_ViewBinding implements Unbinder {
  private CompanyInformationActivity target;

  @UiThread
  public CompanyInformationActivity_ViewBinding(CompanyInformationActivity target) {
    // With only the activity given, lookups search the window's decor view, so setContentView must
    // already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInformationActivity_ViewBinding(CompanyInformationActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.mCompanyNameEditText = Utils.findRequiredViewAsType(source, R.id.company_name_editText, "field 'mCompanyNameEditText'", WithoutEmojiEditText.class);
    target.mCompanyQuyuTv = Utils.findRequiredViewAsType(source, R.id.company_quyu_tv, "field 'mCompanyQuyuTv'", TextView.class);
    target.mCompanyAddressEditText = Utils.findRequiredViewAsType(source, R.id.company_address_editText, "field 'mCompanyAddressEditText'", WithoutEmojiEditText.class);
    target.mSubmitAuditTextView = Utils.findRequiredViewAsType(source, R.id.submit_audit_textView, "field 'mSubmitAuditTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyInformationActivity target = this.target;
    // Because target is cleared below, a second unbind call fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleCenter = null;
    target.mCompanyNameEditText = null;
    target.mCompanyQuyuTv = null;
    target.mCompanyAddressEditText = null;
    target.mSubmitAuditTextView = null;
  }
}
