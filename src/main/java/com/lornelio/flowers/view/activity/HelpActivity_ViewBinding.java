/*
 * Copies four views of a HelpActivity into its fields by resource id, and nulls them again on
 * unbind. The one-argument constructor searches the activity window's decor view, so it needs the
 * content view to be set already; the two-argument one searches any given root. Each lookup is
 * required, so a missing id or a view of the wrong class fails during construction.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.expandListView = Utils.findRequiredViewAsType(source, R.id.expand_listView, "field 'expandListView'", ExpandableListView.class);
    target.lineServeTextView = Utils.findRequiredViewAsType(source, R.id.line_serve_textView, "field 'lineServeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // Unbinding works once: the first call clears the stored target, so any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleCenter = null;
    target.expandListView = null;
    target.lineServeTextView = null;
  }
}
