/*
 * Fills the four view fields of an OpenMemberGridViewAdapter.ViewHolder from a grid cell and later
 * clears them again. ButterKnife.bind, called in the holder's constructor, reaches this class. The
 * constructor finds and casts each view by id. unbind comes after it, and only once.
 */
package com.lornelio.flowers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class OpenMemberGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OpenMemberGridViewAdapter.ViewHolder target;

  @UiThread
  public OpenMemberGridViewAdapter$ViewHolder_ViewBinding(OpenMemberGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the cell layout lacks the id or the view has another type. The
    // quoted text names the field in that error.
    target.memberbglinearLayout = Utils.findRequiredViewAsType(source, R.id.member_bg_linearLayout, "field 'memberbglinearLayout'", LinearLayout.class);
    target.huiyuantextView = Utils.findRequiredViewAsType(source, R.id.huiyuan_textView, "field 'huiyuantextView'", TextView.class);
    target.xianpricetextView = Utils.findRequiredViewAsType(source, R.id.xian_price_textView, "field 'xianpricetextView'", TextView.class);
    target.yuanPriceTextView = Utils.findRequiredViewAsType(source, R.id.yuan_price_textView, "field 'yuanPriceTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenMemberGridViewAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the references lets the cell's views be collected even while the holder object
    // itself is still held.
    target.memberbglinearLayout = null;
    target.huiyuantextView = null;
    target.xianpricetextView = null;
    target.yuanPriceTextView = null;
  }
}
