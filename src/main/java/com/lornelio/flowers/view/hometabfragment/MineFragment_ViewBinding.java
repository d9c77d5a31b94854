/*
 * Connects the views of a MineFragment layout to fields of that fragment, and later disconnects
 * them. The constructor looks up each view by its resource id inside the given root view. It
 * assigns each view, cast to the expected widget class, to the matching fragment field, and unbind
 * clears those same fields. The constructor must run before the fragment reads any of these
 * fields, and unbind may be called only once per binding.
 */
package com.lornelio.flowers.view.hometabfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.CircleImageView;

/**
 * Implements Unbinder so the owner can keep the returned object and release every bound view with
 * one call.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks a binding that has already
   * been unbound.
   */
  private MineFragment target;

  /**
   * Meant to be called on the main thread, with source being the inflated root that holds every id
   * below. A missing id, or a view of another class, makes findRequiredViewAsType throw
   * IllegalStateException, and the quoted field description appears in the message.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup stands alone, so the first one that fails aborts the constructor. Fields
    // assigned before it stay set, and later fields stay untouched.
    target.messageFrameLayout = Utils.findRequiredViewAsType(source, R.id.message_frameLayout, "field 'messageFrameLayout'", FrameLayout.class);
    target.dianimg = Utils.findRequiredViewAsType(source, R.id.dian_img, "field 'dianimg'", ImageView.class);
    target.mineHeadCircleImageView = Utils.findRequiredViewAsType(source, R.id.mine_head_circleImageView, "field 'mineHeadCircleImageView'", CircleImageView.class);
    target.mineNicknameTextView = Utils.findRequiredViewAsType(source, R.id.mine_nickname_textView, "field 'mineNicknameTextView'", TextView.class);
    target.mineCertificationStatusTextView = Utils.findRequiredViewAsType(source, R.id.mine_certification_status_textView, "field 'mineCertificationStatusTextView'", TextView.class);
    target.informationLinearLayout = Utils.findRequiredViewAsType(source, R.id.information_linearLayout, "field 'informationLinearLayout'", LinearLayout.class);
    target.certificationHintTextView = Utils.findRequiredViewAsType(source, R.id.certification_tv, "field 'certificationHintTextView'", TextView.class);
    target.sftv = Utils.findRequiredViewAsType(source, R.id.sf_tv, "field 'sftv'", TextView.class);
    // The view with id weixin_tv is bound as a TextView, so the fragment field must be declared as
    // TextView or a supertype for this assignment to compile; the same holds for the TextView
    // lookups of help_tv, message_tv, invite_reward_tv and service_tv.
    target.weixinRelativeLayout = Utils.findRequiredViewAsType(source, R.id.weixin_tv, "field 'weixinRelativeLayout'", TextView.class);
    target.helpRelativeLayout = Utils.findRequiredViewAsType(source, R.id.help_tv, "field 'helpRelativeLayout'", TextView.class);
    target.messageSettingeRelativeLayout = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageSettingeRelativeLayout'", TextView.class);
    target.settingImg = Utils.findRequiredViewAsType(source, R.id.setting_img, "field 'settingImg'", ImageView.class);
    target.inviteRewardRelativeLayout = Utils.findRequiredViewAsType(source, R.id.invite_reward_tv, "field 'inviteRewardRelativeLayout'", TextView.class);
    target.serviceImg = Utils.findRequiredViewAsType(source, R.id.service_tv, "field 'serviceImg'", TextView.class);
    target.zhanghutv = Utils.findRequiredViewAsType(source, R.id.zhanghu_tv, "field 'zhanghutv'", TextView.class);
    target.zongshourutv = Utils.findRequiredViewAsType(source, R.id.zongshouru_tv, "field 'zongshourutv'", TextView.class);
    target.zongshouruLayout = Utils.findRequiredViewAsType(source, R.id.zongshouru_Layout, "field 'zongshouruLayout'", LinearLayout.class);
    target.tixiantv = Utils.findRequiredViewAsType(source, R.id.tixian_tv, "field 'tixiantv'", TextView.class);
    target.tixianLayout = Utils.findRequiredViewAsType(source, R.id.tixian_Layout, "field 'tixianLayout'", LinearLayout.class);
    target.mShouruMingxiLayout = Utils.findRequiredViewAsType(source, R.id.shouru_mingxi_layout, "field 'mShouruMingxiLayout'", LinearLayout.class);
    target.mDingdanLeibiaoLayout = Utils.findRequiredViewAsType(source, R.id.dingdan_leibiao_layout, "field 'mDingdanLeibiaoLayout'", LinearLayout.class);
    target.membertv = Utils.findRequiredViewAsType(source, R.id.member_tv, "field 'membertv'", TextView.class);
    target.credittv = Utils.findRequiredViewAsType(source, R.id.credit_tv, "field 'credittv'", TextView.class);
    target.acquisitionposterstv = Utils.findRequiredViewAsType(source, R.id.acquisition_posters_tv, "field 'acquisitionposterstv'", TextView.class);
    // The view with id mine_huiyuan_two_img is bound here as an ImageView, separate from
    // mine_huiyuan_img bound at the end.
    target.huiyuanquanyitv = Utils.findRequiredViewAsType(source, R.id.mine_huiyuan_two_img, "field 'huiyuanquanyitv'", ImageView.class);
    target.zhanghu = Utils.findRequiredViewAsType(source, R.id.zhanghu, "field 'zhanghu'", TextView.class);
    target.zhanhuLayout = Utils.findRequiredViewAsType(source, R.id.zhanhu_Layout, "field 'zhanhuLayout'", LinearLayout.class);
    target.minehuiyuanimg = Utils.findRequiredViewAsType(source, R.id.mine_huiyuan_img, "field 'minehuiyuanimg'", ImageView.class);
  }

  /**
   * Subclasses that override this must call super, as CallSuper requires, so these fields still
   * get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before the field is cleared, so the assignments below can still
    // reach the fragment.
    MineFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first releases the fragment from the binding and arms the check above for any
    // later call.
    this.target = null;

    // Nulling every bound field leaves the fragment with no references into the old view tree. A
    // new binding must be created before these fields are used again.
    target.messageFrameLayout = null;
    target.dianimg = null;
    target.mineHeadCircleImageView = null;
    target.mineNicknameTextView = null;
    target.mineCertificationStatusTextView = null;
    target.informationLinearLayout = null;
    target.certificationHintTextView = null;
    target.sftv = null;
    target.weixinRelativeLayout = null;
    target.helpRelativeLayout = null;
    target.messageSettingeRelativeLayout = null;
    target.settingImg = null;
    target.inviteRewardRelativeLayout = null;
    target.serviceImg = null;
    target.zhanghutv = null;
    target.zongshourutv = null;
    target.zongshouruLayout = null;
    target.tixiantv = null;
    target.tixianLayout = null;
    target.mShouruMingxiLayout = null;
    target.mDingdanLeibiaoLayout = null;
    target.membertv = null;
    target.credittv = null;
    target.acquisitionposterstv = null;
    target.huiyuanquanyitv = null;
    target.zhanghu = null;
    target.zhanhuLayout = null;
    target.minehuiyuanimg = null;
  }
}
