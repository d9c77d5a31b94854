/*
 * Looks up the views of the identity-certification screen by resource id and stores them in fields
 * of IdentityCertificationTwoActivity, then clears those fields again on request. The one-argument
 * constructor passes the window's decor view to the two-argument one, which does all lookups
 * through Utils.findRequiredViewAsType. unbind nulls the stored target and every field it set, so
 * each binding can be unbound once.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class IdentityCertificationTwoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private IdentityCertificationTwoActivity target;

  @UiThread
  public IdentityCertificationTwoActivity_ViewBinding(IdentityCertificationTwoActivity target) {
    // The decor view is the root of the whole window, so the lookups only succeed once the
    // activity's layout is attached to it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityCertificationTwoActivity_ViewBinding(IdentityCertificationTwoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the given class, and the quoted
    // field name goes into that error message; for example, back must be an ImageView.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.mPersonalInformationAuthenticationLayout = Utils.findRequiredViewAsType(source, R.id.personal_information_authentication_layout, "field 'mPersonalInformationAuthenticationLayout'", LinearLayout.class);
    target.mPersonalInformationAuthenticationTv = Utils.findRequiredViewAsType(source, R.id.personal_information_authentication_tv, "field 'mPersonalInformationAuthenticationTv'", TextView.class);
    target.mAreaLayout = Utils.findRequiredViewAsType(source, R.id.area_layout, "field 'mAreaLayout'", LinearLayout.class);
    target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'mAreaTv'", TextView.class);
    target.mAreaImg = Utils.findRequiredViewAsType(source, R.id.area_img, "field 'mAreaImg'", ImageView.class);
    target.mCompanyInformationLayout = Utils.findRequiredViewAsType(source, R.id.company_information_layout, "field 'mCompanyInformationLayout'", LinearLayout.class);
    target.mCompanytv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'mCompanytv'", TextView.class);
    target.mCorporatePhotosLayout = Utils.findRequiredViewAsType(source, R.id.corporate_photos_layout, "field 'mCorporatePhotosLayout'", LinearLayout.class);
    target.mCorporatePhotosTv = Utils.findRequiredViewAsType(source, R.id.corporate_photos_tv, "field 'mCorporatePhotosTv'", TextView.class);
    // This container is cast to RelativeLayout while the other containers are LinearLayout, so
    // changing its type in the layout also means changing this line and the field's type.
    target.mUsingRequiredLayout = Utils.findRequiredViewAsType(source, R.id.using_required_layout, "field 'mUsingRequiredLayout'", RelativeLayout.class);
    target.mUsingRequiredTv = Utils.findRequiredViewAsType(source, R.id.using_required_tv, "field 'mUsingRequiredTv'", TextView.class);
    target.uploadTextView = Utils.findRequiredViewAsType(source, R.id.upload_textView, "field 'uploadTextView'", TextView.class);
    target.layoutCertificationInfo = Utils.findRequiredViewAsType(source, R.id.layout_certification_info, "field 'layoutCertificationInfo'", LinearLayout.class);
    target.sureTextView = Utils.findRequiredViewAsType(source, R.id.sure_textView, "field 'sureTextView'", TextView.class);
    target.certificationFailReasonTextView = Utils.findRequiredViewAsType(source, R.id.certification_fail_reason_textView, "field 'certificationFailReasonTextView'", TextView.class);
    target.againCertificationTextView = Utils.findRequiredViewAsType(source, R.id.again_certification_textView, "field 'againCertificationTextView'", TextView.class);
    target.layoutCertificationSuccess = Utils.findRequiredViewAsType(source, R.id.layout_certification_success, "field 'layoutCertificationSuccess'", LinearLayout.class);
    target.giveCoinTextView = Utils.findRequiredViewAsType(source, R.id.give_coin_textView, "field 'giveCoinTextView'", TextView.class);
    target.goRobOrderTextView = Utils.findRequiredViewAsType(source, R.id.go_rob_order_textView, "field 'goRobOrderTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the field can be cleared before the views are released,
    // while the activity stays reachable through the local.
    IdentityCertificationTwoActivity target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views; activity code that
    // reads these fields after unbind gets null.
    target.back = null;
    target.titleCenter = null;
    target.mPersonalInformationAuthenticationLayout = null;
    target.mPersonalInformationAuthenticationTv = null;
    target.mAreaLayout = null;
    target.mAreaTv = null;
    target.mAreaImg = null;
    target.mCompanyInformationLayout = null;
    target.mCompanytv = null;
    target.mCorporatePhotosLayout = null;
    target.mCorporatePhotosTv = null;
    target.mUsingRequiredLayout = null;
    target.mUsingRequiredTv = null;
    target.uploadTextView = null;
    target.layoutCertificationInfo = null;
    target.sureTextView = null;
    target.certificationFailReasonTextView = null;
    target.againCertificationTextView = null;
    target.layoutCertificationSuccess = null;
    target.giveCoinTextView = null;
    target.goRobOrderTextView = null;
  }
}
