/*
 * Connects a MembersAdapter.ViewHolder to the views of one members_item row and releases them in
 * unbind. ButterKnife.bind finds this class by the holder's binary class name plus _ViewBinding.
 */
package com.lornelio.flowers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class MembersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MembersAdapter.ViewHolder target;

  @UiThread
  public MembersAdapter$ViewHolder_ViewBinding(MembersAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing under source or the view is
    // not of the stated type.
    target.vipdengjiimg = Utils.findRequiredViewAsType(source, R.id.vip_dengji_img, "field 'vipdengjiimg'", ImageView.class);
    target.viptitletv = Utils.findRequiredViewAsType(source, R.id.vip_title_tv, "field 'viptitletv'", TextView.class);
    target.viptuidantv = Utils.findRequiredViewAsType(source, R.id.vip_tuidan_tv, "field 'viptuidantv'", TextView.class);
    target.vipqixiantv = Utils.findRequiredViewAsType(source, R.id.vip_qixian_tv, "field 'vipqixiantv'", TextView.class);
    target.vippricetv = Utils.findRequiredViewAsType(source, R.id.vip_price_tv, "field 'vippricetv'", TextView.class);
    target.itemlayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembersAdapter.ViewHolder target = this.target;
    // Because target is cleared first, any repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.vipdengjiimg = null;
    target.viptitletv = null;
    target.viptuidantv = null;
    target.vipqixiantv = null;
    target.vippricetv = null;
    target.itemlayout = null;
  }
}
