/*
 * Connects UploadIdCardActivity's annotated view fields to the views of its layout and later
 * clears them again. The constructor looks up each field's id in the source view and casts the
 * view to the field's type; unbind drops the target and sets every bound field to null.
 * ButterKnife.bind(this) in the activity's onCreate creates this binding, so the layout must
 * already be set and must contain every listed id.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.RoundImage.RoundedImageView;

public class UploadIdCardActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind, which marks the binding as
   * cleared.
   */
  private UploadIdCardActivity target;

  /**
   * Uses the window's decor view as the source, so ids are searched across the whole window
   * content.
   */
  @UiThread
  public UploadIdCardActivity_ViewBinding(UploadIdCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredViewAsType throws when an id is missing or its view has another type, naming
   * the quoted field in the message, so a layout change that drops or retypes one of these views
   * fails at bind time rather than later.
   */
  @UiThread
  public UploadIdCardActivity_ViewBinding(UploadIdCardActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.frontCameraImageView = Utils.findRequiredViewAsType(source, R.id.front_camera_imageView, "field 'frontCameraImageView'", ImageView.class);
    target.frontUnloadFrameLayout = Utils.findRequiredViewAsType(source, R.id.front_unload_frameLayout, "field 'frontUnloadFrameLayout'", FrameLayout.class);
    target.frontLoadRoundedImageView = Utils.findRequiredViewAsType(source, R.id.front_load_roundedImageView, "field 'frontLoadRoundedImageView'", RoundedImageView.class);
    target.frontAgainImageView = Utils.findRequiredViewAsType(source, R.id.front_again_imageView, "field 'frontAgainImageView'", TextView.class);
    target.frontAlreadyloadFrameLayout = Utils.findRequiredViewAsType(source, R.id.front_alreadyload_frameLayout, "field 'frontAlreadyloadFrameLayout'", FrameLayout.class);
    target.reverseCameraImageView = Utils.findRequiredViewAsType(source, R.id.reverse_camera_imageView, "field 'reverseCameraImageView'", ImageView.class);
    target.reverseUnloadFrameLayout = Utils.findRequiredViewAsType(source, R.id.reverse_unload_frameLayout, "field 'reverseUnloadFrameLayout'", FrameLayout.class);
    target.reverseLoadRoundedImageView = Utils.findRequiredViewAsType(source, R.id.reverse_load_roundedImageView, "field 'reverseLoadRoundedImageView'", RoundedImageView.class);
    target.reverseAgainImageView = Utils.findRequiredViewAsType(source, R.id.reverse_again_imageView, "field 'reverseAgainImageView'", TextView.class);
    target.reverseAlreadyloadFrameLayout = Utils.findRequiredViewAsType(source, R.id.reverse_alreadyload_frameLayout, "field 'reverseAlreadyloadFrameLayout'", FrameLayout.class);
    target.groupCameraImageView = Utils.findRequiredViewAsType(source, R.id.group_camera_imageView, "field 'groupCameraImageView'", ImageView.class);
    target.groupUnloadFrameLayout = Utils.findRequiredViewAsType(source, R.id.group_unload_frameLayout, "field 'groupUnloadFrameLayout'", FrameLayout.class);
    target.groupLoadRoundedImageView = Utils.findRequiredViewAsType(source, R.id.group_load_roundedImageView, "field 'groupLoadRoundedImageView'", RoundedImageView.class);
    target.groupAgainImageView = Utils.findRequiredViewAsType(source, R.id.group_again_imageView, "field 'groupAgainImageView'", TextView.class);
    target.groupAlreadyloadFrameLayout = Utils.findRequiredViewAsType(source, R.id.group_alreadyload_frameLayout, "field 'groupAlreadyloadFrameLayout'", FrameLayout.class);
    target.uploadTextView = Utils.findRequiredViewAsType(source, R.id.upload_textView, "field 'uploadTextView'", TextView.class);
  }

  /**
   * Call at most once: the target is cleared before the fields, so a second call finds null and
   * throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    UploadIdCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; any later use of them in
    // the activity would hit null.
    target.back = null;
    target.titleCenter = null;
    target.frontCameraImageView = null;
    target.frontUnloadFrameLayout = null;
    target.frontLoadRoundedImageView = null;
    target.frontAgainImageView = null;
    target.frontAlreadyloadFrameLayout = null;
    target.reverseCameraImageView = null;
    target.reverseUnloadFrameLayout = null;
    target.reverseLoadRoundedImageView = null;
    target.reverseAgainImageView = null;
    target.reverseAlreadyloadFrameLayout = null;
    target.groupCameraImageView = null;
    target.groupUnloadFrameLayout = null;
    target.groupLoadRoundedImageView = null;
    target.groupAgainImageView = null;
    target.groupAlreadyloadFrameLayout = null;
    target.uploadTextView = null;
  }
}
