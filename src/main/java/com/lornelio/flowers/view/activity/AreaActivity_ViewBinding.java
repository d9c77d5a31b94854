/*
 * Binds the six views used by AreaActivity to its fields by id and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, and each lookup requires the view
 * to exist with the stated type. unbind nulls the target first, so a second call throws.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class AreaActivity_ViewBinding implements Unbinder {
  private AreaActivity target;

  @UiThread
  public AreaActivity_ViewBinding(AreaActivity target) {
    // The decor view covers the whole window content, so every id in the layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaActivity_ViewBinding(AreaActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.mWeiZhiTv = Utils.findRequiredViewAsType(source, R.id.wei_zhi_tv, "field 'mWeiZhiTv'", TextView.class);
    target.cxdwtv = Utils.findRequiredViewAsType(source, R.id.cxdw_tv, "field 'cxdwtv'", TextView.class);
    target.kqdwtv = Utils.findRequiredViewAsType(source, R.id.kqdw_tv, "field 'kqdwtv'", TextView.class);
    target.mTijiaoTextView = Utils.findRequiredViewAsType(source, R.id.tijiao_textView, "field 'mTijiaoTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleCenter = null;
    target.mWeiZhiTv = null;
    target.cxdwtv = null;
    target.kqdwtv = null;
    target.mTijiaoTextView = null;
  }
}
