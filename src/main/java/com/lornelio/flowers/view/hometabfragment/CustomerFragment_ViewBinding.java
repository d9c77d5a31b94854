/*
 * Finds each of CustomerFragment's seven bound views by id in the given root view and stores it in
 * the matching field. unbind later clears the same fields and forbids a second call.
 */
package com.lornelio.flowers.view.hometabfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.indicator.ScrollIndicatorView;

public class CustomerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private CustomerFragment target;

  @UiThread
  public CustomerFragment_ViewBinding(CustomerFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or has the wrong
    // type, so the layout must contain all seven ids.
    target.customerIndicator = Utils.findRequiredViewAsType(source, R.id.customer_indicator, "field 'customerIndicator'", ScrollIndicatorView.class);
    target.customerViewPager = Utils.findRequiredViewAsType(source, R.id.customer_viewPager, "field 'customerViewPager'", ViewPager.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.bottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.bottom_linearLayout, "field 'bottomLinearLayout'", LinearLayout.class);
    target.resetTextView = Utils.findRequiredViewAsType(source, R.id.reset_textView, "field 'resetTextView'", TextView.class);
    target.sureTextView = Utils.findRequiredViewAsType(source, R.id.sure_textView, "field 'sureTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so only one unbind call runs the
    // body.
    this.target = null;

    target.customerIndicator = null;
    target.customerViewPager = null;
    target.mDrawerLayout = null;
    target.listview = null;
    target.bottomLinearLayout = null;
    target.resetTextView = null;
    target.sureTextView = null;
  }
}
