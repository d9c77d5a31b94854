/*
 * Binds fourteen view fields of MessageCenterActivity: the back button, the centred title, and
 * three matching groups named notification, event and collect. Each group is made of a badge image
 * view, a time text, a content text and a linear layout. The constructor looks each view up by id
 * under a root view and stores it on the activity. unbind sets all fourteen fields back to null
 * and forbids a second call.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.lornelio.flowers.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    // All fourteen lookups are required. A missing id or a wrong view type stops binding at that
    // field with an exception naming it, so the ids and field types here must change together with
    // the layout.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    // The three badge fields are typed as BGABadgeImageView from the bingoogolapple badge view
    // library, so the layout must use that class for these ids.
    target.notificationCountBgaBadgeImageView = Utils.findRequiredViewAsType(source, R.id.notification_count_bgaBadgeImageView, "field 'notificationCountBgaBadgeImageView'", BGABadgeImageView.class);
    target.notificationTimeTextView = Utils.findRequiredViewAsType(source, R.id.notification_time_textView, "field 'notificationTimeTextView'", TextView.class);
    target.notificationContentTextView = Utils.findRequiredViewAsType(source, R.id.notification_content_textView, "field 'notificationContentTextView'", TextView.class);
    target.notificationLinearLayout = Utils.findRequiredViewAsType(source, R.id.notification_linearLayout, "field 'notificationLinearLayout'", LinearLayout.class);
    target.eventCountBgaBadgeImageView = Utils.findRequiredViewAsType(source, R.id.event_count_bgaBadgeImageView, "field 'eventCountBgaBadgeImageView'", BGABadgeImageView.class);
    target.eventTimeTextView = Utils.findRequiredViewAsType(source, R.id.event_time_textView, "field 'eventTimeTextView'", TextView.class);
    target.eventContentTextView = Utils.findRequiredViewAsType(source, R.id.event_content_textView, "field 'eventContentTextView'", TextView.class);
    target.eventLinearLayout = Utils.findRequiredViewAsType(source, R.id.event_linearLayout, "field 'eventLinearLayout'", LinearLayout.class);
    target.collectCountBgaBadgeImageView = Utils.findRequiredViewAsType(source, R.id.collect_count_bgaBadgeImageView, "field 'collectCountBgaBadgeImageView'", BGABadgeImageView.class);
    target.collectTimeTextView = Utils.findRequiredViewAsType(source, R.id.collect_time_textView, "field 'collectTimeTextView'", TextView.class);
    target.collectContentTextView = Utils.findRequiredViewAsType(source, R.id.collect_content_textView, "field 'collectContentTextView'", TextView.class);
    target.collectLinearLayout = Utils.findRequiredViewAsType(source, R.id.collect_linearLayout, "field 'collectLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    // Calling unbind twice throws IllegalStateException; nulling target first means the binder
    // itself no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so any newly bound field has to be added
    // to both lists.
    target.back = null;
    target.titleCenter = null;
    target.notificationCountBgaBadgeImageView = null;
    target.notificationTimeTextView = null;
    target.notificationContentTextView = null;
    target.notificationLinearLayout = null;
    target.eventCountBgaBadgeImageView = null;
    target.eventTimeTextView = null;
    target.eventContentTextView = null;
    target.eventLinearLayout = null;
    target.collectCountBgaBadgeImageView = null;
    target.collectTimeTextView = null;
    target.collectContentTextView = null;
    target.collectLinearLayout = null;
  }
}
