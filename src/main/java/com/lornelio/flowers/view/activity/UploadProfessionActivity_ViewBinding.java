/*
 * Connects UploadProfessionActivity's annotated fields to its layout views, found by
 * ButterKnife.bind through the "_ViewBinding" naming convention. The constructor looks up each
 * view by id under a root view and assigns it to the activity field; unbind clears the same fields
 * once.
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

public class UploadProfessionActivity_ViewBinding implements Unbinder {
    private UploadProfessionActivity target;

    /**
     * Uses the window's decor view as the root, so lookups cover the whole content set by
     * setContentView.
     */
    @UiThread
    public UploadProfessionActivity_ViewBinding(UploadProfessionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadProfessionActivity_ViewBinding(UploadProfessionActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, naming the field
        // in the message; the class given to each lookup matches the type of the field it fills.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
        target.workCardCameraImageView = Utils.findRequiredViewAsType(source, R.id.work_card_camera_imageView, "field 'workCardCameraImageView'", ImageView.class);
        target.workCardUnloadFrameLayout = Utils.findRequiredViewAsType(source, R.id.work_card_unload_frameLayout, "field 'workCardUnloadFrameLayout'", FrameLayout.class);
        target.workCardLoadRoundedImageView = Utils.findRequiredViewAsType(source, R.id.work_card_load_roundedImageView, "field 'workCardLoadRoundedImageView'", ImageView.class);
        target.workCardAgainImageView = Utils.findRequiredViewAsType(source, R.id.work_card_again_imageView, "field 'workCardAgainImageView'", TextView.class);
        target.workCardAlreadyloadFrameLayout = Utils.findRequiredViewAsType(source, R.id.work_card_alreadyload_frameLayout, "field 'workCardAlreadyloadFrameLayout'", FrameLayout.class);
        target.visitingCardCameraImageView = Utils.findRequiredViewAsType(source, R.id.visiting_card_camera_imageView, "field 'visitingCardCameraImageView'", ImageView.class);
        target.visitingCardUnloadFrameLayout = Utils.findRequiredViewAsType(source, R.id.visiting_card_unload_frameLayout, "field 'visitingCardUnloadFrameLayout'", FrameLayout.class);
        target.visitingCardLoadRoundedImageView = Utils.findRequiredViewAsType(source, R.id.visiting_card_load_roundedImageView, "field 'visitingCardLoadRoundedImageView'", RoundedImageView.class);
        target.visitingCardAgainImageView = Utils.findRequiredViewAsType(source, R.id.visiting_card_again_imageView, "field 'visitingCardAgainImageView'", TextView.class);
        target.visitingCardAlreadyloadFrameLayout = Utils.findRequiredViewAsType(source, R.id.visiting_card_alreadyload_frameLayout, "field 'visitingCardAlreadyloadFrameLayout'", FrameLayout.class);
        target.uploadTextView = Utils.findRequiredViewAsType(source, R.id.upload_textView, "field 'uploadTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadProfessionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.titleCenter = null;
        target.workCardCameraImageView = null;
        target.workCardUnloadFrameLayout = null;
        target.workCardLoadRoundedImageView = null;
        target.workCardAgainImageView = null;
        target.workCardAlreadyloadFrameLayout = null;
        target.visitingCardCameraImageView = null;
        target.visitingCardUnloadFrameLayout = null;
        target.visitingCardLoadRoundedImageView = null;
        target.visitingCardAgainImageView = null;
        target.visitingCardAlreadyloadFrameLayout = null;
        target.uploadTextView = null;
    }
}
