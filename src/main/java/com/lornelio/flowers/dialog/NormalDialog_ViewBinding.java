/*
 * Links NormalDialog's message, cancel and sure TextViews to views found by id, and clears them on
 * unbind. The one-argument constructor searches the dialog window's decor view, while the other
 * searches a given source view. The target is nulled before the fields, so a second unbind throws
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

public class NormalDialog_ViewBinding implements Unbinder {
    private NormalDialog target;

    @UiThread
    public NormalDialog_ViewBinding(NormalDialog target) {
        // The ids only resolve once the dialog's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NormalDialog_ViewBinding(NormalDialog target, View source) {
        this.target = target;

        // Fails with an exception naming the quoted field if the id is absent or the view is not a
        // TextView.
        target.dialog_msg = Utils.findRequiredViewAsType(source, R.id.dialog_msg, "field 'dialog_msg'", TextView.class);
        target.conner_cancel = Utils.findRequiredViewAsType(source, R.id.conner_cancel, "field 'conner_cancel'", TextView.class);
        target.conner_sure = Utils.findRequiredViewAsType(source, R.id.conner_sure, "field 'conner_sure'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NormalDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialog_msg = null;
        target.conner_cancel = null;
        target.conner_sure = null;
    }
}
