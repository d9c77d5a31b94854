/*
 * Links the close icon, no-record text and record list fields of an
 * InvitationPoliteExamineDetailsDialog to views found by id in a source view, and nulls them on
 * unbind.
 */
package com.lornelio.flowers.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class InvitationPoliteExamineDetailsDialog_ViewBinding implements Unbinder {
  private InvitationPoliteExamineDetailsDialog target;

  @UiThread
  public InvitationPoliteExamineDetailsDialog_ViewBinding(InvitationPoliteExamineDetailsDialog target) {
    // Defaults the search root to the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationPoliteExamineDetailsDialog_ViewBinding(InvitationPoliteExamineDetailsDialog target,
      View source) {
    this.target = target;

    // Throws, naming the field, when no view has the id or the view is of another type.
    target.dialogCloseImageView = Utils.findRequiredViewAsType(source, R.id.dialog_close_imageView, "field 'dialogCloseImageView'", ImageView.class);
    target.noRecordTextview = Utils.findRequiredViewAsType(source, R.id.no_record_textview, "field 'noRecordTextview'", TextView.class);
    target.recordListview = Utils.findRequiredViewAsType(source, R.id.record_listview, "field 'recordListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationPoliteExamineDetailsDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogCloseImageView = null;
    target.noRecordTextview = null;
    target.recordListview = null;
  }
}
