package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lornelio.flowers.R;

public class PositioningInstructionsActivity_ViewBinding implements Unbinder {
  private PositioningInstructionsActivity target;

  @UiThread
  public PositioningInstructionsActivity_ViewBinding(PositioningInstructionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PositioningInstructionsActivity_ViewBinding(PositioningInstructionsActivity target,
      View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.kqdwTv = Utils.findRequiredViewAsType(source, R.id.kqdw_tv, "field 'kqdwTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PositioningInstructionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.kqdwTv = null;
  }
}
