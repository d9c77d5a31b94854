/*
 * Connects the four view fields of MessageNotificationListViewAdapter.ViewHolder to one inflated
 * row and clears them again. The constructor finds each child by id, type-checks it and assigns it
 * to the holder. unbind releases the holder, nulls the same fields and throws on a repeated call.
 */
package com.lornelio.flowers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class MessageNotificationListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageNotificationListViewAdapter.ViewHolder target;

  @UiThread
  public MessageNotificationListViewAdapter$ViewHolder_ViewBinding(MessageNotificationListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws, naming the field, when the row layout lacks this id, so the layout
    // must contain all four.
    target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_textView, "field 'timeTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textView, "field 'titleTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.content_textView, "field 'contentTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNotificationListViewAdapter.ViewHolder target = this.target;
    // The holder reference is nulled before the fields, so a second unbind finds null and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgView = null;
    target.timeTextView = null;
    target.titleTextView = null;
    target.contentTextView = null;
  }
}
