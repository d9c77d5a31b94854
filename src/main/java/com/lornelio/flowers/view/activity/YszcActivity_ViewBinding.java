package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lornelio.flowers.R;

public class YszcActivity_ViewBinding implements Unbinder {
  private YszcActivity target;

  @UiThread
  public YszcActivity_ViewBinding(YszcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YszcActivity_ViewBinding(YszcActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YszcActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
  }
}
