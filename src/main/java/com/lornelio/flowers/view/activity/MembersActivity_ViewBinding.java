/*
 * Wires MembersActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view under source, casts it to the field's type and stores it
 * on target; the ten views that also call onViewClicked get a DebouncingOnClickListener and are
 * kept in this class's view-prefixed fields. unbind undoes this: it clears target and all sixteen
 * view fields on it, then detaches each stored listener. A second unbind throws, because target is
 * already null.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.CircleImageView;

public class MembersActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private MembersActivity target;

  /**
   * Each of these ten fields keeps one clickable view solely so unbind can remove its listener;
   * they are named as they stand and read nowhere else.
   */
  private View view2131296342;

  private View view2131297640;

  private View view2131297429;

  private View view2131297612;

  private View view2131297635;

  private View view2131297465;

  private View view2131297462;

  private View view2131296348;

  private View view2131296788;

  private View view2131296821;

  @UiThread
  public MembersActivity_ViewBinding(MembersActivity target) {
    // Binds against the window's decor view, so it only finds views after the activity has called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembersActivity_ViewBinding(final MembersActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message thrown when the view is missing
    // or, in castView, has the wrong type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296342 = view;
    // The anonymous listener captures target and forwards the clicked view; ButterKnife's
    // debouncing drops a repeat click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title_center has no click method, so lookup and cast happen in one call and no view
    // reference is kept for unbind.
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
    target.daoqitv = Utils.findRequiredViewAsType(source, R.id.daoqi_tv, "field 'daoqitv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.kaitong_huiyuan_img, "field 'kaitonghuiyuanimg' and method 'onViewClicked'");
    target.kaitonghuiyuanimg = Utils.castView(view, R.id.kaitong_huiyuan_img, "field 'kaitonghuiyuanimg'", ImageView.class);
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zidong_qiangdan_tv, "field 'zidongqiangdantv' and method 'onViewClicked'");
    target.zidongqiangdantv = Utils.castView(view, R.id.zidong_qiangdan_tv, "field 'zidongqiangdantv'", TextView.class);
    view2131297640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuidan_wuyou_tv, "field 'tuidanwuyoutv' and method 'onViewClicked'");
    target.tuidanwuyoutv = Utils.castView(view, R.id.tuidan_wuyou_tv, "field 'tuidanwuyoutv'", TextView.class);
    view2131297462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhanye_haibao_tv, "field 'zhanyehaibaotv' and method 'onViewClicked'");
    target.zhanyehaibaotv = Utils.castView(view, R.id.zhanye_haibao_tv, "field 'zhanyehaibaotv'", TextView.class);
    view2131297635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xinyong_chaxun_tv, "field 'xinyongchaxuntv' and method 'onViewClicked'");
    target.xinyongchaxuntv = Utils.castView(view, R.id.xinyong_chaxun_tv, "field 'xinyongchaxuntv'", TextView.class);
    view2131297612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuiguang_daikuan_tv, "field 'tuiguangdaikuantv' and method 'onViewClicked'");
    target.tuiguangdaikuantv = Utils.castView(view, R.id.tuiguang_daikuan_tv, "field 'tuiguangdaikuantv'", TextView.class);
    view2131297465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.banka_fanyong_tv, "field 'bankafanyongtv' and method 'onViewClicked'");
    target.bankafanyongtv = Utils.castView(view, R.id.banka_fanyong_tv, "field 'bankafanyongtv'", TextView.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liji_kaitong_tv, "field 'lijikaitongtv' and method 'onViewClicked'");
    target.lijikaitongtv = Utils.castView(view, R.id.liji_kaitong_tv, "field 'lijikaitongtv'", TextView.class);
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last as a plain field; MembersActivity sets its layout manager and adapter after
    // binding.
    target.memberrecyclerView = Utils.findRequiredViewAsType(source, R.id.member_recyclerView, "field 'memberrecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembersActivity target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on nulled
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the guard above.
    this.target = null;

    target.back = null;
    target.titleCenter = null;
    target.titleright = null;
    target.touxiang = null;
    target.nickname = null;
    target.huiyuanimg = null;
    target.daoqitv = null;
    target.kaitonghuiyuanimg = null;
    target.zidongqiangdantv = null;
    target.tuidanwuyoutv = null;
    target.zhanyehaibaotv = null;
    target.xinyongchaxuntv = null;
    target.tuiguangdaikuantv = null;
    target.bankafanyongtv = null;
    target.lijikaitongtv = null;
    target.memberrecyclerView = null;

    // Removing each listener drops the views' only path here back to the activity captured by the
    // anonymous classes; each field is then nulled so this object holds no views either.
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131297640.setOnClickListener(null);
    view2131297640 = null;
    view2131297429.setOnClickListener(null);
    view2131297429 = null;
    view2131297612.setOnClickListener(null);
    view2131297612 = null;
    view2131297635.setOnClickListener(null);
    view2131297635 = null;
    view2131297465.setOnClickListener(null);
    view2131297465 = null;
    view2131297462.setOnClickListener(null);
    view2131297462 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
  }
}
