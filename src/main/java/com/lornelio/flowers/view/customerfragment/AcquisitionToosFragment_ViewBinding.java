/*
 * Binds AcquisitionToosFragment's four view fields to the views with matching ids in the inflated
 * layout and clears them again on unbind. The constructor fails if any view is missing or has
 * another type. unbind() drops its target first, so the fragment's view fields go back to null and
 * a second call throws IllegalStateException.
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
import com.lornelio.flowers.widget.LoadMoreGridView;

public class AcquisitionToosFragment_ViewBinding implements Unbinder {
  private AcquisitionToosFragment target;

  @UiThread
  public AcquisitionToosFragment_ViewBinding(AcquisitionToosFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and class; the quoted field name appears in the
    // error raised when the lookup fails.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", LoadMoreGridView.class);
    target.frameRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frame_refresh_layout, "field 'frameRefreshLayout'", PtrRefreshLayout.class);
    target.backgroundlayout = Utils.findRequiredViewAsType(source, R.id.background_layout, "field 'backgroundlayout'", LinearLayout.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcquisitionToosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.frameRefreshLayout = null;
    target.backgroundlayout = null;
    target.imageview = null;
  }
}
