/*
 * Finds ControlManagementActivity's views by resource id and sends clicks on the agree text, the
 * back icon and the finish text to onViewClicked; unbind reverses all of it.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class ControlManagementActivity_ViewBinding implements Unbinder {
  private ControlManagementActivity target;

  private View viewAgreeTextview;

  private View viewIvBack;

  private View viewIvFinish;

  /**
   * Uses the window's decor view as the root of the search, so the content view must already be
   * set, as onCreate does before ButterKnife.bind.
   */
  @UiThread
  public ControlManagementActivity_ViewBinding(ControlManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has a different type, and the message
   * names the field. The three clickable views are also kept so that unbind can detach their
   * listeners.
   */
  @UiThread
  public ControlManagementActivity_ViewBinding(final ControlManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.readingCheckBox = Utils.findRequiredViewAsType(source, R.id.reading_check_box, "field 'readingCheckBox'", CheckBox.class);
    target.readingTextview = Utils.findRequiredViewAsType(source, R.id.reading_textview, "field 'readingTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agree_textview, "field 'agreeTextview' and method 'onViewClicked'");
    target.agreeTextview = Utils.castView(view, R.id.agree_textview, "field 'agreeTextview'", TextView.class);
    viewAgreeTextview = view;
    // The debouncing listener drops a second click that arrives before the main thread re-enables
    // clicks, so a quick double tap on agree runs usershuju only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.LinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackImageView' and method 'onViewClicked'");
    target.mBackImageView = Utils.castView(view, R.id.iv_back, "field 'mBackImageView'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'mFinishImageView' and method 'onViewClicked'");
    target.mFinishImageView = Utils.castView(view, R.id.iv_finish, "field 'mFinishImageView'", TextView.class);
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.right_control = Utils.findRequiredViewAsType(source, R.id.right_control, "field 'right_control'", TextView.class);
    target.mMoreImageView = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mMoreImageView'", ImageView.class);
  }

  /**
   * Throws on a second call; otherwise it nulls every bound field and removes the click listeners,
   * so the views no longer refer to the activity through them.
   */
  @Override
  @CallSuper
  public void unbind() {
    ControlManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.readingCheckBox = null;
    target.readingTextview = null;
    target.agreeTextview = null;
    target.mLinearLayout = null;
    target.mBackImageView = null;
    target.mFinishImageView = null;
    target.mTitleTextView = null;
    target.right_control = null;
    target.mMoreImageView = null;

    viewAgreeTextview.setOnClickListener(null);
    viewAgreeTextview = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
  }
}
