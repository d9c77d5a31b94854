/*
 * Fills the activity's package-visible view fields. Each lookup finds a view by id under source,
 * casts it, and fails with an exception naming the quoted field if the view is missing or of
 * another type. When only the activity is given, source is the window's decor view. unbind() drops
 * the target before clearing, so it works once and throws on a second call, and it nulls every
 * field the constructor set.
 */
package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.WithoutEmojiEditText;

public class PrincipalInterestActivity_ViewBinding implements Unbinder {
  private PrincipalInterestActivity target;

  @UiThread
  public PrincipalInterestActivity_ViewBinding(PrincipalInterestActivity target) {
    // Passes the decor view so the lookups search all of the window's content views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrincipalInterestActivity_ViewBinding(PrincipalInterestActivity target, View source) {
    this.target = target;

    // Lookups run in field order; if one throws, the rest do not run and the fields already set
    // keep their views.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.layoutmain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutmain'", LinearLayout.class);
    target.daikuanjineeditText = Utils.findRequiredViewAsType(source, R.id.daikuan_jine_editText, "field 'daikuanjineeditText'", WithoutEmojiEditText.class);
    target.daikuanqixianLayout = Utils.findRequiredViewAsType(source, R.id.daikuan_qixian_Layout, "field 'daikuanqixianLayout'", LinearLayout.class);
    target.daikuanqixiantv = Utils.findRequiredViewAsType(source, R.id.daikuan_qixian_tv, "field 'daikuanqixiantv'", TextView.class);
    target.daikuanqixianimg = Utils.findRequiredViewAsType(source, R.id.daikuan_qixian_img, "field 'daikuanqixianimg'", ImageView.class);
    target.zonghelilveditText = Utils.findRequiredViewAsType(source, R.id.zonghe_lilv_editText, "field 'zonghelilveditText'", WithoutEmojiEditText.class);
    target.pztv = Utils.findRequiredViewAsType(source, R.id.pz_tv, "field 'pztv'", TextView.class);
    target.lijijisuantv = Utils.findRequiredViewAsType(source, R.id.liji_jisuan_tv, "field 'lijijisuantv'", TextView.class);
    target.chongxinjisuantv = Utils.findRequiredViewAsType(source, R.id.chongxin_jisuan_tv, "field 'chongxinjisuantv'", TextView.class);
    target.onelayout = Utils.findRequiredViewAsType(source, R.id.one_layout, "field 'onelayout'", LinearLayout.class);
    target.onetv1 = Utils.findRequiredViewAsType(source, R.id.one_tv1, "field 'onetv1'", TextView.class);
    target.onetv2 = Utils.findRequiredViewAsType(source, R.id.one_tv2, "field 'onetv2'", TextView.class);
    target.twolayout = Utils.findRequiredViewAsType(source, R.id.two_layout, "field 'twolayout'", LinearLayout.class);
    target.twotv1 = Utils.findRequiredViewAsType(source, R.id.two_tv1, "field 'twotv1'", TextView.class);
    target.twotv2 = Utils.findRequiredViewAsType(source, R.id.two_tv2, "field 'twotv2'", TextView.class);
    target.threelayout = Utils.findRequiredViewAsType(source, R.id.three_layout, "field 'threelayout'", LinearLayout.class);
    target.threetv1 = Utils.findRequiredViewAsType(source, R.id.three_tv1, "field 'threetv1'", TextView.class);
    target.threetv2 = Utils.findRequiredViewAsType(source, R.id.three_tv2, "field 'threetv2'", TextView.class);
    target.fourlayout = Utils.findRequiredViewAsType(source, R.id.four_layout, "field 'fourlayout'", LinearLayout.class);
    target.fourtv1 = Utils.findRequiredViewAsType(source, R.id.four_tv1, "field 'fourtv1'", TextView.class);
    target.fourtv2 = Utils.findRequiredViewAsType(source, R.id.four_tv2, "field 'fourtv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrincipalInterestActivity target = this.target;
    // Reading the saved target before clearing it is what makes a repeated unbind throw rather
    // than do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields the constructor set, so any later use of them in the activity sees
    // null.
    target.back = null;
    target.titleCenter = null;
    target.layoutmain = null;
    target.daikuanjineeditText = null;
    target.daikuanqixianLayout = null;
    target.daikuanqixiantv = null;
    target.daikuanqixianimg = null;
    target.zonghelilveditText = null;
    target.pztv = null;
    target.lijijisuantv = null;
    target.chongxinjisuantv = null;
    target.onelayout = null;
    target.onetv1 = null;
    target.onetv2 = null;
    target.twolayout = null;
    target.twotv1 = null;
    target.twotv2 = null;
    target.threelayout = null;
    target.threetv1 = null;
    target.threetv2 = null;
    target.fourlayout = null;
    target.fourtv1 = null;
    target.fourtv2 = null;
  }
}
