/*
 * Binds the views of a TaoDanFragment layout to fields of that fragment, then clears them on
 * unbind. The constructor finds each view by id under the source root and assigns it with its
 * expected class. unbind checks that the binding is still live, drops its own fragment reference,
 * and nulls the same fourteen fields.
 */
package com.lornelio.flowers.view.hometabfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.indicator.ScrollIndicatorView;

public class TaoDanFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null signals that the bindings were already cleared.
   */
  private TaoDanFragment target;

  /**
   * Call on the main thread with the inflated root. A missing id or a mismatched view class throws
   * IllegalStateException and stops binding at that field.
   */
  @UiThread
  public TaoDanFragment_ViewBinding(TaoDanFragment target, View source) {
    this.target = target;

    // The view with id customer_indicator must be a ScrollIndicatorView instance, or the typed
    // lookup fails.
    target.customerIndicator = Utils.findRequiredViewAsType(source, R.id.customer_indicator, "field 'customerIndicator'", ScrollIndicatorView.class);
    target.pledgeContentLinearLayout = Utils.findRequiredViewAsType(source, R.id.pledge_content_linearLayout, "field 'pledgeContentLinearLayout'", LinearLayout.class);
    target.pledgeContentImageView = Utils.findRequiredViewAsType(source, R.id.pledge_content_imageView, "field 'pledgeContentImageView'", ImageView.class);
    target.pledgeHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.pledge_horizontalScrollView, "field 'pledgeHorizontalScrollView'", HorizontalScrollView.class);
    target.filterLinearLayout = Utils.findRequiredViewAsType(source, R.id.filter_linearLayout, "field 'filterLinearLayout'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.resetTextView = Utils.findRequiredViewAsType(source, R.id.reset_textView, "field 'resetTextView'", TextView.class);
    target.sureTextView = Utils.findRequiredViewAsType(source, R.id.sure_textView, "field 'sureTextView'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.mZongRenShuTv = Utils.findRequiredViewAsType(source, R.id.zong_ren_shu_tv, "field 'mZongRenShuTv'", TextView.class);
    target.mZongQianShuTv = Utils.findRequiredViewAsType(source, R.id.zong_qian_shu_tv, "field 'mZongQianShuTv'", TextView.class);
    target.locationLinearLayout = Utils.findRequiredViewAsType(source, R.id.location_linearLayout, "field 'locationLinearLayout'", LinearLayout.class);
    target.locationTextView = Utils.findRequiredViewAsType(source, R.id.location_textView, "field 'locationTextView'", TextView.class);
    target.dwsmtv = Utils.findRequiredViewAsType(source, R.id.dwsm_tv, "field 'dwsmtv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable after this.target is set to null.
    TaoDanFragment target = this.target;
    // Rejects a repeated unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields in the same order they were bound, leaving the fragment with no references
    // to the old view tree.
    target.customerIndicator = null;
    target.pledgeContentLinearLayout = null;
    target.pledgeContentImageView = null;
    target.pledgeHorizontalScrollView = null;
    target.filterLinearLayout = null;
    target.viewpager = null;
    target.resetTextView = null;
    target.sureTextView = null;
    target.listview = null;
    target.mZongRenShuTv = null;
    target.mZongQianShuTv = null;
    target.locationLinearLayout = null;
    target.locationTextView = null;
    target.dwsmtv = null;
  }
}
