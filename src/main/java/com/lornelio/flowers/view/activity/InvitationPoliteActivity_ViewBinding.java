/*
 * Binds the invitation activity's views by id from a root view into the activity's fields, wires
 * four of them to the activity's single click handler, and undoes both on unbind. The constructor
 * fills every field in one pass. Each lookup throws an exception naming the field if the id is
 * missing or the view has the wrong type, so the layout must contain every id listed here. The
 * four clickable views are also kept in this object's own fields because unbind needs them to
 * detach the listeners after the activity's fields are nulled, and unbind may succeed only once
 * per instance.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class InvitationPoliteActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which then serves as the marker that the bindings are gone.
   */
  private InvitationPoliteActivity target;

  /**
   * Held only so unbind can remove the listener from this view; the other three click-view fields
   * serve the same role.
   */
  private View backClickView;
  private View activityRulesImgClickView;
  private View immediatelyInvitedImgClickView;
  private View viewDetailsTextviewClickView;

  @UiThread
  public InvitationPoliteActivity_ViewBinding(InvitationPoliteActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationPoliteActivity_ViewBinding(final InvitationPoliteActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first because the same reference is needed both for the typed field
    // and for the listener registration below.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // The debouncing listener collapses rapid repeated taps before forwarding. All four clickable
    // views forward to the same onViewClicked, so the activity can only tell them apart through
    // the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields are looked up and cast in a single call since no listener is attached to
    // them.
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_rules_img, "field 'activityRulesImg' and method 'onViewClicked'");
    target.activityRulesImg = Utils.castView(view, R.id.activity_rules_img, "field 'activityRulesImg'", ImageView.class);
    activityRulesImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.immediately_invited_img, "field 'immediatelyInvitedImg' and method 'onViewClicked'");
    target.immediatelyInvitedImg = Utils.castView(view, R.id.immediately_invited_img, "field 'immediatelyInvitedImg'", ImageView.class);
    immediatelyInvitedImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.welfareTextview = Utils.findRequiredViewAsType(source, R.id.welfare_textview, "field 'welfareTextview'", TextView.class);
    target.invitationOneSampleTextview = Utils.findRequiredViewAsType(source, R.id.invitation_one_sample_textview, "field 'invitationOneSampleTextview'", TextView.class);
    target.invitationTwoSampleTextview = Utils.findRequiredViewAsType(source, R.id.invitation_two_sample_textview, "field 'invitationTwoSampleTextview'", TextView.class);
    target.invitationThreeSampleTextview = Utils.findRequiredViewAsType(source, R.id.invitation_three_sample_textview, "field 'invitationThreeSampleTextview'", TextView.class);
    target.invitationFourAndAboveSampleTextview = Utils.findRequiredViewAsType(source, R.id.invitation_four_and_above_sample_textview, "field 'invitationFourAndAboveSampleTextview'", TextView.class);
    target.invitationSampleTextview = Utils.findRequiredViewAsType(source, R.id.invitation_sample_textview, "field 'invitationSampleTextview'", TextView.class);
    target.friendsGoldTextview = Utils.findRequiredViewAsType(source, R.id.friends_gold_textview, "field 'friendsGoldTextview'", TextView.class);
    target.cumulativeRewardsTextview = Utils.findRequiredViewAsType(source, R.id.cumulative_rewards_textview, "field 'cumulativeRewardsTextview'", TextView.class);
    target.registeredNumberTextview = Utils.findRequiredViewAsType(source, R.id.registered_number_textview, "field 'registeredNumberTextview'", TextView.class);
    target.certifiedNumberTextview = Utils.findRequiredViewAsType(source, R.id.certified_number_textview, "field 'certifiedNumberTextview'", TextView.class);
    target.unauthorizedNumberTextview = Utils.findRequiredViewAsType(source, R.id.unauthorized_number_textview, "field 'unauthorizedNumberTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_details_textview, "field 'viewDetailsTextview' and method 'onViewClicked'");
    target.viewDetailsTextview = Utils.castView(view, R.id.view_details_textview, "field 'viewDetailsTextview'", TextView.class);
    viewDetailsTextviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationPoliteActivity target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call.
    this.target = null;

    target.back = null;
    target.titleCenter = null;
    target.activityRulesImg = null;
    target.immediatelyInvitedImg = null;
    target.welfareTextview = null;
    target.invitationOneSampleTextview = null;
    target.invitationTwoSampleTextview = null;
    target.invitationThreeSampleTextview = null;
    target.invitationFourAndAboveSampleTextview = null;
    target.invitationSampleTextview = null;
    target.friendsGoldTextview = null;
    target.cumulativeRewardsTextview = null;
    target.registeredNumberTextview = null;
    target.certifiedNumberTextview = null;
    target.unauthorizedNumberTextview = null;
    target.viewDetailsTextview = null;

    // Each anonymous listener captures the activity, so removing them keeps these views from
    // holding the activity reachable after unbind.
    backClickView.setOnClickListener(null);
    backClickView = null;
    activityRulesImgClickView.setOnClickListener(null);
    activityRulesImgClickView = null;
    immediatelyInvitedImgClickView.setOnClickListener(null);
    immediatelyInvitedImgClickView = null;
    viewDetailsTextviewClickView.setOnClickListener(null);
    viewDetailsTextviewClickView = null;
  }
}
