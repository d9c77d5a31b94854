/*
 * Wires the views of a city selection screen into fields of CityListSelectActivity and later
 * clears them. A constructor finds each view by its resource ID under a root view and assigns it,
 * cast to the field's widget type. unbind nulls the same sixteen fields and drops the activity
 * reference. Create the binding after the activity's layout is in place, and call unbind at most
 * once.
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
import com.lornelio.flowers.widget.ClearEditTextEmoji;
import com.lornelio.flowers.widget.MyGridView;
import com.lornelio.flowers.widget.SideBar;

public class CityListSelectActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; null after unbind marks the binding as cleared.
   */
  private CityListSelectActivity target;

  @UiThread
  public CityListSelectActivity_ViewBinding(CityListSelectActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the window when
    // this runs or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityListSelectActivity_ViewBinding(CityListSelectActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the ID is absent under source or the view is
    // not of the given class. A layout missing any one of these views therefore stops binding
    // partway, leaving earlier fields set and later ones untouched.
    target.headerViewLinearLayout = Utils.findRequiredViewAsType(source, R.id.header_view_linearLayout, "field 'headerViewLinearLayout'", LinearLayout.class);
    target.headerLocalCityTextView = Utils.findRequiredViewAsType(source, R.id.header_localcity_textView, "field 'headerLocalCityTextView'", TextView.class);
    target.headerLocalCityLinearLayout = Utils.findRequiredViewAsType(source, R.id.header_localcity_linearLayout, "field 'headerLocalCityLinearLayout'", LinearLayout.class);
    target.headerSelectcityGridView = Utils.findRequiredViewAsType(source, R.id.header_selectcity_gridView, "field 'headerSelectcityGridView'", MyGridView.class);
    target.headerHotCityGridView = Utils.findRequiredViewAsType(source, R.id.header_hotcity_gridView, "field 'headerHotCityGridView'", MyGridView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgBack'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.mCityTextSearch = Utils.findRequiredViewAsType(source, R.id.cityInputText, "field 'mCityTextSearch'", ClearEditTextEmoji.class);
    target.currentCityTextView = Utils.findRequiredViewAsType(source, R.id.currentCity, "field 'currentCityTextView'", TextView.class);
    target.searchLinearLayout = Utils.findRequiredViewAsType(source, R.id.search_linearLayout, "field 'searchLinearLayout'", LinearLayout.class);
    target.topCurrentCityTextView = Utils.findRequiredViewAsType(source, R.id.top_currentCity, "field 'topCurrentCityTextView'", TextView.class);
    target.topCurrentCityLinearLayout = Utils.findRequiredViewAsType(source, R.id.top_currentCity_linearLayout, "field 'topCurrentCityLinearLayout'", LinearLayout.class);
    target.layoutCityListNoResult = Utils.findRequiredViewAsType(source, R.id.layout_city_list_no_result, "field 'layoutCityListNoResult'", LinearLayout.class);
    target.mDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mDialog'", TextView.class);
    target.mSidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'mSidrbar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityListSelectActivity target = this.target;
    // A second call to unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call.
    this.target = null;

    // Nulling the view references lets the view hierarchy be freed even if the activity object
    // outlives it.
    target.headerViewLinearLayout = null;
    target.headerLocalCityTextView = null;
    target.headerLocalCityLinearLayout = null;
    target.headerSelectcityGridView = null;
    target.headerHotCityGridView = null;
    target.imgBack = null;
    target.titleCenter = null;
    target.titleRight = null;
    target.mCityTextSearch = null;
    target.currentCityTextView = null;
    target.searchLinearLayout = null;
    target.topCurrentCityTextView = null;
    target.topCurrentCityLinearLayout = null;
    target.layoutCityListNoResult = null;
    target.mDialog = null;
    target.mSidrbar = null;
  }
}
