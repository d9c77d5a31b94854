/*
 * Connects the six view fields of MessageEventListViewAdapter.ViewHolder to the children of one
 * inflated row, and later clears them. The constructor looks up each child by id in the source
 * view, checks its type and stores it on the holder. unbind drops the holder and nulls the same
 * fields, and it can succeed only once per binding.
 */
package com.lornelio.flowers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class MessageEventListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind. Its null value marks a binding that has already been cleared.
   */
  private MessageEventListViewAdapter.ViewHolder target;

  @UiThread
  public MessageEventListViewAdapter$ViewHolder_ViewBinding(MessageEventListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredView throws, naming the field, when the id is absent from the row. Every
    // id listed here must therefore exist in the inflated layout.
    target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.eventImageView = Utils.findRequiredViewAsType(source, R.id.event_imageView, "field 'eventImageView'", ImageView.class);
    target.eventOverdueTextView = Utils.findRequiredViewAsType(source, R.id.event_overdue_textView, "field 'eventOverdueTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_textView, "field 'timeTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textView, "field 'titleTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.content_textView, "field 'contentTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageEventListViewAdapter.ViewHolder target = this.target;
    // Reading the field into a local and nulling it first makes a second unbind call throw instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgView = null;
    target.eventImageView = null;
    target.eventOverdueTextView = null;
    target.timeTextView = null;
    target.titleTextView = null;
    target.contentTextView = null;
  }
}
