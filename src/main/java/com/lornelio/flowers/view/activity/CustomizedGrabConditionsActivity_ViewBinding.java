package com.lornelio.flowers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.MyGridView;

public class CustomizedGrabConditionsActivity_ViewBinding implements Unbinder {
  private CustomizedGrabConditionsActivity target;

  @UiThread
  public CustomizedGrabConditionsActivity_ViewBinding(CustomizedGrabConditionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomizedGrabConditionsActivity_ViewBinding(CustomizedGrabConditionsActivity target,
      View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'back'", RelativeLayout.class);
    target.mCityGridView = Utils.findRequiredViewAsType(source, R.id.city_gridView, "field 'mCityGridView'", MyGridView.class);
    target.mProfessionalGridView = Utils.findRequiredViewAsType(source, R.id.professional_gridView, "field 'mProfessionalGridView'", MyGridView.class);
    target.mCapitalMortgageGridView = Utils.findRequiredViewAsType(source, R.id.capital_mortgage_gridView, "field 'mCapitalMortgageGridView'", MyGridView.class);
    target.mLoanAmountGridView = Utils.findRequiredViewAsType(source, R.id.loan_amount_gridView, "field 'mLoanAmountGridView'", MyGridView.class);
    target.mBaoCuenImg = Utils.findRequiredViewAsType(source, R.id.bao_cuen_img, "field 'mBaoCuenImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizedGrabConditionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mCityGridView = null;
    target.mProfessionalGridView = null;
    target.mCapitalMortgageGridView = null;
    target.mLoanAmountGridView = null;
    target.mBaoCuenImg = null;
  }
}
