/*
 * Binds ChargebackRuleActivity's three views and routes clicks on the back view to onViewClicked.
 * The back view is kept in a field so unbind can remove its click listener; unbind also nulls the
 * bound fields and throws IllegalStateException on a second call.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class ChargebackRuleActivity_ViewBinding implements Unbinder {
  private ChargebackRuleActivity target;

  private View view2131296342;

  @UiThread
  public ChargebackRuleActivity_ViewBinding(ChargebackRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargebackRuleActivity_ViewBinding(final ChargebackRuleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296342 = view;
    // The debouncing listener forwards the click to target.onViewClicked, which finishes the
    // activity for R.id.back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargebackRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleCenter = null;
    target.listview = null;

    // The listener is removed before the reference to the view is dropped.
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
  }
}
