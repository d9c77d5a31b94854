package com.lornelio.flowers.view.hometabfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lornelio.flowers.R;
import com.lornelio.flowers.cube.PtrRefreshLayout;
import com.lornelio.flowers.widget.MarqueeView;
import com.lornelio.flowers.widget.MyScrollView;
import com.lornelio.flowers.widget.bannerview.MZBannerView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mXiaoxiImg = Utils.findRequiredViewAsType(source, R.id.xiaoxi_img, "field 'mXiaoxiImg'", ImageView.class);
    target.mGengduoTv = Utils.findRequiredViewAsType(source, R.id.gengduo_tv, "field 'mGengduoTv'", TextView.class);
    target.mGyShuOneTv = Utils.findRequiredViewAsType(source, R.id.gy_shu_one_tv, "field 'mGyShuOneTv'", TextView.class);
    target.mGyShuTwoTv = Utils.findRequiredViewAsType(source, R.id.gy_shu_two_tv, "field 'mGyShuTwoTv'", TextView.class);
    target.mHeadlineUpDownViewSwitcher = Utils.findRequiredViewAsType(source, R.id.headline_upDownViewSwitcher, "field 'mHeadlineUpDownViewSwitcher'", MarqueeView.class);
    target.mZidongQiangdan = Utils.findRequiredViewAsType(source, R.id.zidong_qiangdan, "field 'mZidongQiangdan'", ImageView.class);
    target.mLijiQiangdan = Utils.findRequiredViewAsType(source, R.id.liji_qiangdan, "field 'mLijiQiangdan'", ImageView.class);
    target.mXindaiGongju = Utils.findRequiredViewAsType(source, R.id.xindai_gongju, "field 'mXindaiGongju'", ImageView.class);
    target.mZhanyeGongju = Utils.findRequiredViewAsType(source, R.id.zhanye_gongju, "field 'mZhanyeGongju'", ImageView.class);
    target.mHuiyuanTaocan = Utils.findRequiredViewAsType(source, R.id.huiyuan_taocan, "field 'mHuiyuanTaocan'", ImageView.class);
    target.mTuiguangZhuanqian = Utils.findRequiredViewAsType(source, R.id.tuiguang_zhuanqian, "field 'mTuiguangZhuanqian'", ImageView.class);
    target.mUpDownViewLinearLayout = Utils.findRequiredViewAsType(source, R.id.upDownView_linearLayout, "field 'mUpDownViewLinearLayout'", LinearLayout.class);
    target.mBannerRelLayout = Utils.findRequiredViewAsType(source, R.id.banner_relLayout, "field 'mBannerRelLayout'", RelativeLayout.class);
    target.mXiaoxiLayout = Utils.findRequiredViewAsType(source, R.id.xiaoxi_Layout, "field 'mXiaoxiLayout'", RelativeLayout.class);
    target.orderAlreadyRobImageView = Utils.findRequiredViewAsType(source, R.id.order_already_rob_imageView, "field 'orderAlreadyRobImageView'", ImageView.class);
    target.newdanzilinearLayout = Utils.findRequiredViewAsType(source, R.id.new_danzi_linearLayout, "field 'newdanzilinearLayout'", LinearLayout.class);
    target.publishNameTextView = Utils.findRequiredViewAsType(source, R.id.publish_name_textView, "field 'publishNameTextView'", TextView.class);
    target.publishShenHeTextView = Utils.findRequiredViewAsType(source, R.id.publish_shenhe_imageView, "field 'publishShenHeTextView'", ImageView.class);
    target.publishShiTextView = Utils.findRequiredViewAsType(source, R.id.publish_shi_imageView, "field 'publishShiTextView'", ImageView.class);
    target.publishSheTextView = Utils.findRequiredViewAsType(source, R.id.publish_she_imageView, "field 'publishSheTextView'", ImageView.class);
    target.publishzheTextView = Utils.findRequiredViewAsType(source, R.id.publish_zhe_imageView, "field 'publishzheTextView'", ImageView.class);
    target.publishGongTextView = Utils.findRequiredViewAsType(source, R.id.publish_gong_imageView, "field 'publishGongTextView'", ImageView.class);
    target.publishWeiTextView = Utils.findRequiredViewAsType(source, R.id.publish_wei_imageView, "field 'publishWeiTextView'", ImageView.class);
    target.publishTuijianTextView = Utils.findRequiredViewAsType(source, R.id.publish_tuijian_imageView, "field 'publishTuijianTextView'", ImageView.class);
    target.useTextView = Utils.findRequiredViewAsType(source, R.id.use_textView, "field 'useTextView'", TextView.class);
    target.conditionCityTextView = Utils.findRequiredViewAsType(source, R.id.condition_city_textView, "field 'conditionCityTextView'", TextView.class);
    target.conditionProfessionTextView = Utils.findRequiredViewAsType(source, R.id.condition_profession_textView, "field 'conditionProfessionTextView'", TextView.class);
    target.conditionSesameTextView = Utils.findRequiredViewAsType(source, R.id.condition_sesame_textView, "field 'conditionSesameTextView'", TextView.class);
    target.conditionIncomeTextView = Utils.findRequiredViewAsType(source, R.id.condition_income_textView, "field 'conditionIncomeTextView'", TextView.class);
    target.conditionWageTextView = Utils.findRequiredViewAsType(source, R.id.condition_wage_textView, "field 'conditionWageTextView'", TextView.class);
    target.conditionCardTextView = Utils.findRequiredViewAsType(source, R.id.condition_card_textView, "field 'conditionCardTextView'", TextView.class);
    target.conditionCarTextView = Utils.findRequiredViewAsType(source, R.id.condition_car_textView, "field 'conditionCarTextView'", TextView.class);
    target.conditionHouseTextView = Utils.findRequiredViewAsType(source, R.id.condition_house_textView, "field 'conditionHouseTextView'", TextView.class);
    target.borrowMoneyTextView = Utils.findRequiredViewAsType(source, R.id.borrow_money_textView, "field 'borrowMoneyTextView'", TextView.class);
    target.borrowTimeTextView = Utils.findRequiredViewAsType(source, R.id.borrow_time_textView, "field 'borrowTimeTextView'", TextView.class);
    target.publishTimeTextView = Utils.findRequiredViewAsType(source, R.id.publish_time_textView, "field 'publishTimeTextView'", TextView.class);
    target.zuixindanzilayout = Utils.findRequiredViewAsType(source, R.id.zuixin_danzi_layout, "field 'zuixindanzilayout'", LinearLayout.class);
    target.detailScrollView = Utils.findRequiredViewAsType(source, R.id.detail_scrollView, "field 'detailScrollView'", MyScrollView.class);
    target.homeListItemLinearLayout = Utils.findRequiredViewAsType(source, R.id.home_list_item_linearLayout, "field 'homeListItemLinearLayout'", LinearLayout.class);
    target.frameRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frame_refresh_layout, "field 'frameRefreshLayout'", PtrRefreshLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", MZBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXiaoxiImg = null;
    target.mGengduoTv = null;
    target.mGyShuOneTv = null;
    target.mGyShuTwoTv = null;
    target.mHeadlineUpDownViewSwitcher = null;
    target.mZidongQiangdan = null;
    target.mLijiQiangdan = null;
    target.mXindaiGongju = null;
    target.mZhanyeGongju = null;
    target.mHuiyuanTaocan = null;
    target.mTuiguangZhuanqian = null;
    target.mUpDownViewLinearLayout = null;
    target.mBannerRelLayout = null;
    target.mXiaoxiLayout = null;
    target.orderAlreadyRobImageView = null;
    target.newdanzilinearLayout = null;
    target.publishNameTextView = null;
    target.publishShenHeTextView = null;
    target.publishShiTextView = null;
    target.publishSheTextView = null;
    target.publishzheTextView = null;
    target.publishGongTextView = null;
    target.publishWeiTextView = null;
    target.publishTuijianTextView = null;
    target.useTextView = null;
    target.conditionCityTextView = null;
    target.conditionProfessionTextView = null;
    target.conditionSesameTextView = null;
    target.conditionIncomeTextView = null;
    target.conditionWageTextView = null;
    target.conditionCardTextView = null;
    target.conditionCarTextView = null;
    target.conditionHouseTextView = null;
    target.borrowMoneyTextView = null;
    target.borrowTimeTextView = null;
    target.publishTimeTextView = null;
    target.zuixindanzilayout = null;
    target.detailScrollView = null;
    target.homeListItemLinearLayout = null;
    target.frameRefreshLayout = null;
    target.mBanner = null;
  }
}
