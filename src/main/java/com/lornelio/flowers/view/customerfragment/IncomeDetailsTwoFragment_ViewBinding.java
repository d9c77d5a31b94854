/*
 * Generated ButterKnife binding for IncomeDetailsTwoFragment that looks up its image, background
 * layout, list and refresh layout by ID and stores them in its fields. unbind() clears all four
 * fields and may run only once.
 */
package com.lornelio.flowers.view.customerfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;
import com.lornelio.flowers.cube.PtrRefreshLayout;
import com.lornelio.flowers.widget.LoadMoreListView;

public class IncomeDetailsTwoFragment_ViewBinding implements Unbinder {
  private IncomeDetailsTwoFragment target;

  @UiThread
  public IncomeDetailsTwoFragment_ViewBinding(IncomeDetailsTwoFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the ID is absent from the
    // inflated view or the view has another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.backgroundLayout = Utils.findRequiredViewAsType(source, R.id.background_layout, "field 'backgroundLayout'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", LoadMoreListView.class);
    target.frameRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frame_refresh_layout, "field 'frameRefreshLayout'", PtrRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled before the views are reset, so calling unbind() again throws "Bindings
    // already cleared." instead of repeating.
    IncomeDetailsTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.backgroundLayout = null;
    target.listview = null;
    target.frameRefreshLayout = null;
  }
}
