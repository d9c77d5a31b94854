/*
 * Binds the three views of a TimelimitAdapter row holder by id and nulls them again on unbind,
 * which may be called only once.
 */
package com.lornelio.flowers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class TimelimitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimelimitAdapter.ViewHolder target;

  /**
   * Each lookup throws if its id is missing from source or the view is not the listed class. tv
   * must be a CheckBox, img an ImageView and itemLayout a RelativeLayout.
   */
  @UiThread
  public TimelimitAdapter$ViewHolder_ViewBinding(TimelimitAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", CheckBox.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_Layout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelimitAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.img = null;
    target.itemLayout = null;
  }
}
