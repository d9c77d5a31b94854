/*
 * Connects the eight view fields of MessageListViewAdapter.ViewHolder, including the expand toggle
 * layout, its label and its icon, to the children of an inflated row. The constructor finds each
 * child by id, casts it to the declared widget type and assigns it. unbind releases the holder and
 * nulls each field, and it throws if the binding was already cleared.
 */
package com.lornelio.flowers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class MessageListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageListViewAdapter.ViewHolder target;

  @UiThread
  public MessageListViewAdapter$ViewHolder_ViewBinding(MessageListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id makes findRequiredView throw with the quoted field name. A wrong widget type
    // makes findRequiredViewAsType fail in the same way. The message_list_item layout must
    // therefore hold all eight ids.
    target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.messageimg = Utils.findRequiredViewAsType(source, R.id.message_img, "field 'messageimg'", ImageView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_textView, "field 'timeTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textView, "field 'titleTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.content_textView, "field 'contentTextView'", TextView.class);
    target.sqzklayout = Utils.findRequiredViewAsType(source, R.id.sq_zk_layout, "field 'sqzklayout'", LinearLayout.class);
    target.shouqitv = Utils.findRequiredViewAsType(source, R.id.shou_qi_tv, "field 'shouqitv'", TextView.class);
    target.shouqizhankaiimg = Utils.findRequiredViewAsType(source, R.id.shouqi_zhankai_img, "field 'shouqizhankaiimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListViewAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so any later call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row's views be collected even if the holder itself stays
    // referenced.
    target.bgView = null;
    target.messageimg = null;
    target.timeTextView = null;
    target.titleTextView = null;
    target.contentTextView = null;
    target.sqzklayout = null;
    target.shouqitv = null;
    target.shouqizhankaiimg = null;
  }
}
