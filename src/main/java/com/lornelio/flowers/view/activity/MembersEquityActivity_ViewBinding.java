/*
 * Binds MembersEquityActivity's annotated fields to views in its layout and routes nine of those
 * views' clicks to onViewClicked. The constructor looks up each id in the source view, casts it to
 * the field's type and assigns it. For each clickable view it also keeps the view in a private
 * field so the listener can be detached later. unbind reverses all of this: it clears the
 * activity's view references and removes the nine click listeners, and it can run only once per
 * binding.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.CircleImageView;

public class MembersEquityActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is how a second unbind call is detected.
   */
  private MembersEquityActivity target;

  /**
   * Each of the nine view fields holds one clickable view so unbind can remove its listener; views
   * without a click handler are not kept.
   */
  private View view2131296342;

  private View view2131297429;

  private View view2131296788;

  private View view2131297639;

  private View view2131297461;

  private View view2131297634;

  private View view2131297611;

  private View view2131297464;

  private View view2131296347;

  @UiThread
  public MembersEquityActivity_ViewBinding(MembersEquityActivity target) {
    // With no explicit root, the window's whole decor view is searched, so this works only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembersEquityActivity_ViewBinding(final MembersEquityActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the layout lacks the id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296342 = view;
    // The listener hands the click to onViewClicked, which switches on the view id, so every
    // clickable view shares one handler; the debouncing ignores repeat clicks that arrive before
    // it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not cached.
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleright' and method 'onViewClicked'");
    target.titleright = Utils.castView(view, R.id.title_right, "field 'titleright'", TextView.class);
    view2131297429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.touxiang = Utils.findRequiredViewAsType(source, R.id.touxiang_circleImageView, "field 'touxiang'", CircleImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.mine_nickname_textView, "field 'nickname'", TextView.class);
    target.huiyuanimg = Utils.findRequiredViewAsType(source, R.id.mine_huiyuan_img, "field 'huiyuanimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.kaitong_huiyuan_img, "field 'kaitonghuiyuanimg' and method 'onViewClicked'");
    target.kaitonghuiyuanimg = Utils.castView(view, R.id.kaitong_huiyuan_img, "field 'kaitonghuiyuanimg'", ImageView.class);
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zidong_qiangdan_layout, "field 'zidongqiangdanlayout' and method 'onViewClicked'");
    target.zidongqiangdanlayout = Utils.castView(view, R.id.zidong_qiangdan_layout, "field 'zidongqiangdanlayout'", RelativeLayout.class);
    view2131297639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuidan_wuyou_layout, "field 'tuidanwuyoulayout' and method 'onViewClicked'");
    target.tuidanwuyoulayout = Utils.castView(view, R.id.tuidan_wuyou_layout, "field 'tuidanwuyoulayout'", RelativeLayout.class);
    view2131297461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhanye_haibao_layout, "field 'zhanyehaibaolayout' and method 'onViewClicked'");
    target.zhanyehaibaolayout = Utils.castView(view, R.id.zhanye_haibao_layout, "field 'zhanyehaibaolayout'", RelativeLayout.class);
    view2131297634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xinyong_chaxun_layout, "field 'xinyongchaxunlayout' and method 'onViewClicked'");
    target.xinyongchaxunlayout = Utils.castView(view, R.id.xinyong_chaxun_layout, "field 'xinyongchaxunlayout'", RelativeLayout.class);
    view2131297611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuiguang_daikuan_layout, "field 'tuiguangdaikuanlayout' and method 'onViewClicked'");
    target.tuiguangdaikuanlayout = Utils.castView(view, R.id.tuiguang_daikuan_layout, "field 'tuiguangdaikuanlayout'", RelativeLayout.class);
    view2131297464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.banka_fanyong_layout, "field 'bankafanyonglayout' and method 'onViewClicked'");
    target.bankafanyonglayout = Utils.castView(view, R.id.banka_fanyong_layout, "field 'bankafanyonglayout'", RelativeLayout.class);
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // daoqitv is bound last; setData and the refresh event change its visibility only for members.
    target.daoqitv = Utils.findRequiredViewAsType(source, R.id.daoqi_tv, "field 'daoqitv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembersEquityActivity target = this.target;
    // Guards against a double unbind: target is cleared before any other work, so a second call
    // fails here instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree.
    target.back = null;
    target.titleCenter = null;
    target.titleright = null;
    target.touxiang = null;
    target.nickname = null;
    target.huiyuanimg = null;
    target.kaitonghuiyuanimg = null;
    target.zidongqiangdanlayout = null;
    target.tuidanwuyoulayout = null;
    target.zhanyehaibaolayout = null;
    target.xinyongchaxunlayout = null;
    target.tuiguangdaikuanlayout = null;
    target.bankafanyonglayout = null;
    target.daoqitv = null;

    // Detaching each listener also drops the listener's hold on target, the final activity
    // reference the anonymous click classes captured.
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131297429.setOnClickListener(null);
    view2131297429 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131297639.setOnClickListener(null);
    view2131297639 = null;
    view2131297461.setOnClickListener(null);
    view2131297461 = null;
    view2131297634.setOnClickListener(null);
    view2131297634 = null;
    view2131297611.setOnClickListener(null);
    view2131297611 = null;
    view2131297464.setOnClickListener(null);
    view2131297464 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
  }
}
