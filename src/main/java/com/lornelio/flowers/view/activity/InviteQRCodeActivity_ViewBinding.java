/*
 * Finds each of the QR invite activity's nine bound views in a root view, casts it to its declared
 * type and stores it in the matching field; unbind nulls them again. No listeners are attached
 * here because the activity wires its own clicks in setListener. Each lookup throws an exception
 * naming the field if the id is absent or the view has another type, so the layout must contain
 * all nine ids.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;
import com.gcssloop.widget.RCRelativeLayout;

public class InviteQRCodeActivity_ViewBinding implements Unbinder {
  private InviteQRCodeActivity target;

  @UiThread
  public InviteQRCodeActivity_ViewBinding(InviteQRCodeActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteQRCodeActivity_ViewBinding(InviteQRCodeActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.mineInviteNumberTextView = Utils.findRequiredViewAsType(source, R.id.mine_invite_number_textView, "field 'mineInviteNumberTextView'", TextView.class);
    target.QRCodeImageView = Utils.findRequiredViewAsType(source, R.id.QR_code_imageView, "field 'QRCodeImageView'", ImageView.class);
    target.savePictureImageView = Utils.findRequiredViewAsType(source, R.id.save_picture_imageView, "field 'savePictureImageView'", ImageView.class);
    target.sharePictureImageView = Utils.findRequiredViewAsType(source, R.id.share_picture_imageView, "field 'sharePictureImageView'", ImageView.class);
    target.contentScrollView = Utils.findRequiredViewAsType(source, R.id.content_scrollView, "field 'contentScrollView'", ScrollView.class);
    target.savePictureLinearLayout = Utils.findRequiredViewAsType(source, R.id.save_picture_linearLayout, "field 'savePictureLinearLayout'", LinearLayout.class);
    target.rcRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rc_layout, "field 'rcRelativeLayout'", RCRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteQRCodeActivity target = this.target;
    // Unbinding twice fails here; the field is nulled next so any later call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object lives on.
    target.back = null;
    target.titleCenter = null;
    target.mineInviteNumberTextView = null;
    target.QRCodeImageView = null;
    target.savePictureImageView = null;
    target.sharePictureImageView = null;
    target.contentScrollView = null;
    target.savePictureLinearLayout = null;
    target.rcRelativeLayout = null;
  }
}
