/*
 * Links the seven view fields of an InvitationPoliteDialog to views found by id in a source view,
 * and clears them on unbind. The one-argument constructor searches the dialog window's decor view.
 * The dialog itself binds through ButterKnife.bind with its inflated layout as the source.
 */
package com.lornelio.flowers.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class InvitationPoliteDialog_ViewBinding implements Unbinder {
  private InvitationPoliteDialog target;

  @UiThread
  public InvitationPoliteDialog_ViewBinding(InvitationPoliteDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationPoliteDialog_ViewBinding(InvitationPoliteDialog target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field when the id is absent or its view is
    // not of the stated type, so the layout must contain all seven ids.
    target.dialogInvitationOneSampleTextview = Utils.findRequiredViewAsType(source, R.id.dialog_invitation_one_sample_textview, "field 'dialogInvitationOneSampleTextview'", TextView.class);
    target.dialogInvitationTwoSampleTextview = Utils.findRequiredViewAsType(source, R.id.dialog_invitation_two_sample_textview, "field 'dialogInvitationTwoSampleTextview'", TextView.class);
    target.dialogInvitationThreeSampleTextview = Utils.findRequiredViewAsType(source, R.id.dialog_invitation_three_sample_textview, "field 'dialogInvitationThreeSampleTextview'", TextView.class);
    target.dialogInvitationFourAndAboveSampleTextview = Utils.findRequiredViewAsType(source, R.id.dialog_invitation_four_and_above_sample_textview, "field 'dialogInvitationFourAndAboveSampleTextview'", TextView.class);
    target.dialogInvitationSampleTextview = Utils.findRequiredViewAsType(source, R.id.dialog_invitation_sample_textview, "field 'dialogInvitationSampleTextview'", TextView.class);
    target.dialogInvitationOneRulesTextview = Utils.findRequiredViewAsType(source, R.id.dialog_invitation_one_rules_textview, "field 'dialogInvitationOneRulesTextview'", TextView.class);
    target.dialogCloseImageView = Utils.findRequiredViewAsType(source, R.id.dialog_close_imageView, "field 'dialogCloseImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationPoliteDialog target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null, so any dialog code that touches them must not
    // run after unbind.
    target.dialogInvitationOneSampleTextview = null;
    target.dialogInvitationTwoSampleTextview = null;
    target.dialogInvitationThreeSampleTextview = null;
    target.dialogInvitationFourAndAboveSampleTextview = null;
    target.dialogInvitationSampleTextview = null;
    target.dialogInvitationOneRulesTextview = null;
    target.dialogCloseImageView = null;
  }
}
