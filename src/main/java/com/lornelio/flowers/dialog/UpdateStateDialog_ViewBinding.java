/*
 * Sets UpdateStateDialog's gridview, processedTextView and updateTextView to views found by id
 * under a source view. unbind nulls all three and can run only once.
 */
package com.lornelio.flowers.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class UpdateStateDialog_ViewBinding implements Unbinder {
  private UpdateStateDialog target;

  @UiThread
  public UpdateStateDialog_ViewBinding(UpdateStateDialog target) {
    // Lookups default to the dialog's decor view, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateStateDialog_ViewBinding(UpdateStateDialog target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, naming the field.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.processedTextView = Utils.findRequiredViewAsType(source, R.id.processed_textView, "field 'processedTextView'", TextView.class);
    target.updateTextView = Utils.findRequiredViewAsType(source, R.id.update_textView, "field 'updateTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateStateDialog target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
    target.processedTextView = null;
    target.updateTextView = null;
  }
}
