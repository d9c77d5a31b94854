/*
 * Generated ButterKnife binding that looks up fifteen views by ID in the inflated source view,
 * casts each to its declared type and stores it in CollectFragment's package-visible fields, and
 * clears them again on unbind. The constructor must run on the UI thread after the layout is
 * inflated. unbind() may be called only once per instance: the held target doubles as the "still
 * bound" flag. Any view added to or renamed in the layout needs a matching lookup here and a
 * matching reset in unbind().
 */
package com.lornelio.flowers.view.customerfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;
import com.lornelio.flowers.cube.PtrRefreshLayout;
import com.lornelio.flowers.widget.LoadMoreListView;

public class CollectFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value means the bindings were already
   * cleared.
   */
  private CollectFragment target;

  @UiThread
  public CollectFragment_ViewBinding(CollectFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.hintTextView = Utils.findRequiredViewAsType(source, R.id.hint_textView, "field 'hintTextView'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
    target.backgroundLayout = Utils.findRequiredViewAsType(source, R.id.background_layout, "field 'backgroundLayout'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", LoadMoreListView.class);
    target.frameRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frame_refresh_layout, "field 'frameRefreshLayout'", PtrRefreshLayout.class);
    target.filterLinearLayout = Utils.findRequiredViewAsType(source, R.id.filter_linearLayout, "field 'filterLinearLayout'", LinearLayout.class);
    // The field name does not match the layout ID, so renaming either side means editing this line
    // by hand.
    target.mFilterImageView = Utils.findRequiredViewAsType(source, R.id.tao_dan_filer_imageView, "field 'mFilterImageView'", ImageView.class);
    target.allTitleTextView = Utils.findRequiredViewAsType(source, R.id.all_title_textView, "field 'allTitleTextView'", TextView.class);
    target.allArrowImageView = Utils.findRequiredViewAsType(source, R.id.all_arrow_imageView, "field 'allArrowImageView'", ImageView.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", LinearLayout.class);
    target.timeRadioButton = Utils.findRequiredViewAsType(source, R.id.time_radioButton, "field 'timeRadioButton'", RadioButton.class);
    target.timeCheckBox = Utils.findRequiredViewAsType(source, R.id.time_checkBox, "field 'timeCheckBox'", CheckBox.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    target.customerTabLayout = Utils.findRequiredViewAsType(source, R.id.customer_tab_layout, "field 'customerTabLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are reset, so a
    // second call reaches the null check and throws instead of silently repeating.
    CollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view hierarchy, so
    // those views are not kept alive by the fragment after unbinding.
    target.imageView = null;
    target.hintTextView = null;
    target.textView = null;
    target.backgroundLayout = null;
    target.listview = null;
    target.frameRefreshLayout = null;
    target.filterLinearLayout = null;
    target.mFilterImageView = null;
    target.allTitleTextView = null;
    target.allArrowImageView = null;
    target.allLayout = null;
    target.timeRadioButton = null;
    target.timeCheckBox = null;
    target.timeLayout = null;
    target.customerTabLayout = null;
  }
}
