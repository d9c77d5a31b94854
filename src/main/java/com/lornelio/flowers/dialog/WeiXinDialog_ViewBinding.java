/*
 * Fills the six view fields of WeiXinDialog (title, two text blocks, image, go control and close
 * icon) by id from a source view and nulls them all on unbind, so they can no longer be reached
 * through the dialog.
 */
package com.lornelio.flowers.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class WeiXinDialog_ViewBinding implements Unbinder {
  private WeiXinDialog target;

  @UiThread
  public WeiXinDialog_ViewBinding(WeiXinDialog target) {
    // The one-argument form searches the dialog window's decor view, so the content must already
    // be set before it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiXinDialog_ViewBinding(WeiXinDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the source or has the wrong view type, so every
    // listed id is required in the layout.
    target.titleNameTextView = Utils.findRequiredViewAsType(source, R.id.title_name_textView, "field 'titleNameTextView'", TextView.class);
    target.programOneTextView = Utils.findRequiredViewAsType(source, R.id.program_one_textView, "field 'programOneTextView'", TextView.class);
    target.programTwoTextView = Utils.findRequiredViewAsType(source, R.id.program_two_textView, "field 'programTwoTextView'", TextView.class);
    target.mWeiXinPicImageView = Utils.findRequiredViewAsType(source, R.id.guan_fang_gong_zhong_hao_iv, "field 'mWeiXinPicImageView'", ImageView.class);
    target.mGoWeiXinTextView = Utils.findRequiredViewAsType(source, R.id.qu_wei_xin_textview, "field 'mGoWeiXinTextView'", TextView.class);
    target.ivWeiXinCha = Utils.findRequiredViewAsType(source, R.id.guan_fang_gong_zhong_hao_cha, "field 'ivWeiXinCha'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiXinDialog target = this.target;
    // Guards against a double unbind: target is cleared first, so a second call throws
    // IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleNameTextView = null;
    target.programOneTextView = null;
    target.programTwoTextView = null;
    target.mWeiXinPicImageView = null;
    target.mGoWeiXinTextView = null;
    target.ivWeiXinCha = null;
  }
}
