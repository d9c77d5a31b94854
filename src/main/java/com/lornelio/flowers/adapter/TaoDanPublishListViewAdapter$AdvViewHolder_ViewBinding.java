/*
 * Binds and releases the two banner views of an advertisement row holder. The constructor finds
 * each view by id in the inflated row and stores it in the holder's fields, and unbind sets those
 * fields and the stored target back to null.
 */
package com.lornelio.flowers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.bannerview.MZBannerView;

public class TaoDanPublishListViewAdapter$AdvViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, so a second unbind call is caught by the
   * check below.
   */
  private TaoDanPublishListViewAdapter.AdvViewHolder target;

  @UiThread
  public TaoDanPublishListViewAdapter$AdvViewHolder_ViewBinding(
      TaoDanPublishListViewAdapter.AdvViewHolder target, View source) {
    this.target = target;

    // The call throws when the id is absent from the layout or the view has another type, and
    // names the field in its message.
    target.bannerLinearLout = Utils.findRequiredViewAsType(source, R.id.banner_linearLayout, "field 'bannerLinearLout'", LinearLayout.class);
    target.mzBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mzBannerView'", MZBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaoDanPublishListViewAdapter.AdvViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerLinearLout = null;
    target.mzBannerView = null;
  }
}
