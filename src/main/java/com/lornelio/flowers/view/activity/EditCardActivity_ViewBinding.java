/*
 * Connects EditCardActivity's annotated fields to the views in its layout and routes the back and
 * submit taps to onViewClicked. Construction looks up every view by id and assigns it. unbind
 * reverses this, clearing the fields and detaching the two click listeners, and it may be called
 * only once.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.WithoutEmojiEditText;

public class EditCardActivity_ViewBinding implements Unbinder {
  private EditCardActivity target;

  private View backView;
  private View submitView;

  @UiThread
  public EditCardActivity_ViewBinding(EditCardActivity target) {
    // With no explicit source, views are looked up under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCardActivity_ViewBinding(final EditCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a layout without back or
    // submit fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_textView, "field 'mSubmitTextView' and method 'onViewClicked'");
    target.mSubmitTextView = Utils.castView(view, R.id.submit_textView, "field 'mSubmitTextView'", TextView.class);
    // The clickable views are kept in fields so unbind can remove their listeners later.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTianxeiXinxiEditText = Utils.findRequiredViewAsType(source, R.id.tianxei_xinxi_editText, "field 'mTianxeiXinxiEditText'", WithoutEmojiEditText.class);
    target.mTelEditText = Utils.findRequiredViewAsType(source, R.id.tel_editText, "field 'mTelEditText'", WithoutEmojiEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCardActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleCenter = null;
    target.mSubmitTextView = null;
    target.mTianxeiXinxiEditText = null;
    target.mTelEditText = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
