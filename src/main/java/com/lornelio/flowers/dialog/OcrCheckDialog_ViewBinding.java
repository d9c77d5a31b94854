/*
 * Links OcrCheckDialog's message, cancel and sure TextViews to views found by id, and clears them
 * on unbind. The one-argument constructor searches the dialog window's decor view, while the other
 * searches a given source view. The target is nulled first, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.lornelio.flowers.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class OcrCheckDialog_ViewBinding implements Unbinder {
    private OcrCheckDialog target;

    @UiThread
    public OcrCheckDialog_ViewBinding(OcrCheckDialog target) {
        // The ids only resolve after the dialog's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OcrCheckDialog_ViewBinding(OcrCheckDialog target, View source) {
        this.target = target;

        // Fails with an exception naming the quoted field if the id is absent or the view is not a
        // TextView.
        target.dialogMsg = Utils.findRequiredViewAsType(source, R.id.dialog_msg, "field 'dialogMsg'", TextView.class);
        target.connerCancel = Utils.findRequiredViewAsType(source, R.id.conner_cancel, "field 'connerCancel'", TextView.class);
        target.connerSure = Utils.findRequiredViewAsType(source, R.id.conner_sure, "field 'connerSure'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OcrCheckDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogMsg = null;
        target.connerCancel = null;
        target.connerSure = null;
    }
}
