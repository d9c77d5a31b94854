/*
 * Links the image and text fields of MultipleStatusDialog to views found by id, and clears them on
 * unbind. The one-argument constructor searches the dialog window's decor view, while the other
 * searches a given source view. The stored target is nulled before the fields are, so a second
 * unbind finds null and throws IllegalStateException.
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

public class MultipleStatusDialog_ViewBinding implements Unbinder {
    private MultipleStatusDialog target;

    @UiThread
    public MultipleStatusDialog_ViewBinding(MultipleStatusDialog target) {
        // The ids are only found here once the dialog's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MultipleStatusDialog_ViewBinding(MultipleStatusDialog target, View source) {
        this.target = target;

        // Fails with an exception naming the quoted field if the id is absent or the view has
        // another type.
        target.multipleStatusImageView = Utils.findRequiredViewAsType(source, R.id.multiple_status_imageView, "field 'multipleStatusImageView'", ImageView.class);
        target.multipleStatusTextView = Utils.findRequiredViewAsType(source, R.id.multiple_status_textView, "field 'multipleStatusTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MultipleStatusDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multipleStatusImageView = null;
        target.multipleStatusTextView = null;
    }
}
