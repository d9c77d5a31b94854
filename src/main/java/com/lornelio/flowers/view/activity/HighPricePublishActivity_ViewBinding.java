/*
 * Copies the seven views HighPricePublishActivity uses, among them the load-more list and the
 * pull-to-refresh layout, into its fields by resource id, and nulls them on unbind. The activity's
 * own ButterKnife.bind call relies on these assignments before initData and initView touch the
 * fields.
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

import com.lornelio.flowers.R;
import com.lornelio.flowers.cube.PtrRefreshLayout;
import com.lornelio.flowers.widget.LoadMoreListView;

public class HighPricePublishActivity_ViewBinding implements Unbinder {
  private HighPricePublishActivity target;

  @UiThread
  public HighPricePublishActivity_ViewBinding(HighPricePublishActivity target) {
    // Searches the window's decor view, so setContentView must already have run, as it does in the
    // activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HighPricePublishActivity_ViewBinding(HighPricePublishActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws here instead of
    // leaving a null field.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.hintTextView = Utils.findRequiredViewAsType(source, R.id.hint_textView, "field 'hintTextView'", TextView.class);
    target.backgroundLayout = Utils.findRequiredViewAsType(source, R.id.background_layout, "field 'backgroundLayout'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", LoadMoreListView.class);
    target.frameRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frame_refresh_layout, "field 'frameRefreshLayout'", PtrRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighPricePublishActivity target = this.target;
    // A second unbind throws, because the first call cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleCenter = null;
    target.imageView = null;
    target.hintTextView = null;
    target.backgroundLayout = null;
    target.listview = null;
    target.frameRefreshLayout = null;
  }
}
