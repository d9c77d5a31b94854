/*
 * Wires each view field of IdVerificationActivity to its layout view and later clears those
 * fields. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root, assigning all 20 fields by id. unbind() works only once: it drops the
 * target first, then nulls every field, and a second call throws.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.RoundImage.RoundedImageView;

public class IdVerificationActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. Once it is null, the bindings count as cleared.
     */
    private IdVerificationActivity target;
    @UiThread
    public IdVerificationActivity_ViewBinding(IdVerificationActivity target) {
        // Uses the whole window as the search root, so the layout must already be set, as onCreate
        // does with setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IdVerificationActivity_ViewBinding(IdVerificationActivity target, View source) {
        this.target = target;
        // Each lookup requires a view with the given id and of the stated class. The quoted text
        // names the field when a lookup fails. The two "again" views are bound as TextView,
        // matching their declared field types.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
        target.nameeditText = Utils.findRequiredViewAsType(source, R.id.name_editText, "field 'nameeditText'", EditText.class);
        target.idcardeditText = Utils.findRequiredViewAsType(source, R.id.id_card_editText, "field 'idcardeditText'", EditText.class);
        target.idcardzhengcameraimageView = Utils.findRequiredViewAsType(source, R.id.id_card_zheng_camera_imageView, "field 'idcardzhengcameraimageView'", ImageView.class);
        target.idcardzhengframeLayout = Utils.findRequiredViewAsType(source, R.id.id_card_zheng_frameLayout, "field 'idcardzhengframeLayout'", FrameLayout.class);
        target.idcardzhengloadroundedImageView = Utils.findRequiredViewAsType(source, R.id.id_card_zheng_load_roundedImageView, "field 'idcardzhengloadroundedImageView'", RoundedImageView.class);
        target.idcardzhengagainimageView = Utils.findRequiredViewAsType(source, R.id.id_card_zheng_again_imageView, "field 'idcardzhengagainimageView'", TextView.class);
        target.idcardzhengalreadyload_frameLayout = Utils.findRequiredViewAsType(source, R.id.id_card_zheng_alreadyload_frameLayout, "field 'idcardzhengalreadyload_frameLayout'", FrameLayout.class);
        target.idcardcameraimageView = Utils.findRequiredViewAsType(source, R.id.id_card_camera_imageView, "field 'idcardcameraimageView'", ImageView.class);
        target.idcardunloadframeLayout = Utils.findRequiredViewAsType(source, R.id.id_card_unload_frameLayout, "field 'idcardunloadframeLayout'", FrameLayout.class);
        target.idcardloadroundedImageView = Utils.findRequiredViewAsType(source, R.id.id_card_load_roundedImageView, "field 'idcardloadroundedImageView'", RoundedImageView.class);
        target.idcardagainimageView = Utils.findRequiredViewAsType(source, R.id.id_card_again_imageView, "field 'idcardagainimageView'", TextView.class);
        target.idcardalreadyloadframeLayout = Utils.findRequiredViewAsType(source, R.id.id_card_alreadyload_frameLayout, "field 'idcardalreadyloadframeLayout'", FrameLayout.class);
        target.handidcardcameraimageView = Utils.findRequiredViewAsType(source, R.id.hand_id_card_camera_imageView, "field 'handidcardcameraimageView'", ImageView.class);
        target.handidcardframeLayout = Utils.findRequiredViewAsType(source, R.id.hand_id_card_frameLayout, "field 'handidcardframeLayout'", FrameLayout.class);
        target.handidcardroundedImageView = Utils.findRequiredViewAsType(source, R.id.hand_id_card_roundedImageView, "field 'handidcardroundedImageView'", RoundedImageView.class);
        target.handidcardtv = Utils.findRequiredViewAsType(source, R.id.hand_id_card_tv, "field 'handidcardtv'", TextView.class);
        target.handidcardalreadyloadframeLayout = Utils.findRequiredViewAsType(source, R.id.hand_id_card_alreadyload_frameLayout, "field 'handidcardalreadyloadframeLayout'", FrameLayout.class);
        target.confirmuploadtextView = Utils.findRequiredViewAsType(source, R.id.confirm_upload_textView, "field 'confirmuploadtextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IdVerificationActivity target = this.target;
        // Rejects a second unbind, because the first call has already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are reset, so the binding counts as unbound from this point.
        this.target = null;

        // Drops the activity's references to every bound view. After this, any code that reads
        // these fields gets null, including listeners or delayed Runnables that still fire.
        target.back = null;
        target.titleCenter = null;
        target.nameeditText = null;
        target.idcardeditText = null;
        target.idcardzhengcameraimageView = null;
        target.idcardzhengframeLayout = null;
        target.idcardzhengloadroundedImageView = null;
        target.idcardzhengagainimageView = null;
        target.idcardzhengalreadyload_frameLayout = null;
        target.idcardcameraimageView = null;
        target.idcardunloadframeLayout = null;
        target.idcardloadroundedImageView = null;
        target.idcardagainimageView = null;
        target.idcardalreadyloadframeLayout = null;
        target.handidcardcameraimageView = null;
        target.handidcardframeLayout = null;
        target.handidcardroundedImageView = null;
        target.handidcardtv = null;
        target.handidcardalreadyloadframeLayout = null;
        target.confirmuploadtextView = null;
    }
}
