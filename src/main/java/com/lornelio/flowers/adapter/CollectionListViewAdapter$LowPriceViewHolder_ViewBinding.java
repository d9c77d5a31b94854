/*
 * Connects each view field of CollectionListViewAdapter.LowPriceViewHolder to its view inside an
 * inflated row, and later clears those fields. The constructor is reached through ButterKnife.bind
 * in the holder's constructor. It looks up every id under the given source view and stores the
 * result straight on the holder. unbind drops the holder reference and sets each of those fields
 * back to null. The constructor must run before any holder field is read, and unbind may succeed
 * only once per instance.
 */
package com.lornelio.flowers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;

public class CollectionListViewAdapter$LowPriceViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It stays set until unbind, and a null value afterwards marks the
   * bindings as already cleared.
   */
  private CollectionListViewAdapter.LowPriceViewHolder target;

  @UiThread
  public CollectionListViewAdapter$LowPriceViewHolder_ViewBinding(CollectionListViewAdapter.LowPriceViewHolder target,
      View source) {
    this.target = target;

    // topLineView is fetched as a plain View with no cast, while the lookups below also check the
    // view's class. If an id is missing or has the wrong type, the quoted field text is what
    // appears in the exception message.
    target.topLineView = Utils.findRequiredView(source, R.id.top_line_view, "field 'topLineView'");
    target.publishNameTextView = Utils.findRequiredViewAsType(source, R.id.publish_name_textView, "field 'publishNameTextView'", TextView.class);
    target.publishTimeTextView = Utils.findRequiredViewAsType(source, R.id.publish_time_textView, "field 'publishTimeTextView'", TextView.class);
    target.publishShiTextView = Utils.findRequiredViewAsType(source, R.id.publish_shi_imageView, "field 'publishShiTextView'", ImageView.class);
    target.publishSheTextView = Utils.findRequiredViewAsType(source, R.id.publish_she_imageView, "field 'publishSheTextView'", ImageView.class);
    target.publishGongTextView = Utils.findRequiredViewAsType(source, R.id.publish_gong_imageView, "field 'publishGongTextView'", ImageView.class);
    target.publishWeiTextView = Utils.findRequiredViewAsType(source, R.id.publish_wei_imageView, "field 'publishWeiTextView'", ImageView.class);
    target.publishTuijianTextView = Utils.findRequiredViewAsType(source, R.id.publish_tuijian_imageView, "field 'publishTuijianTextView'", ImageView.class);
    target.publishShenHeTextView = Utils.findRequiredViewAsType(source, R.id.publish_shenhe_imageView, "field 'publishShenHeTextView'", ImageView.class);
    target.borrowMoneyTextView = Utils.findRequiredViewAsType(source, R.id.borrow_money_textView, "field 'borrowMoneyTextView'", TextView.class);
    target.borrowTimeTextView = Utils.findRequiredViewAsType(source, R.id.borrow_time_textView, "field 'borrowTimeTextView'", TextView.class);
    target.useTextView = Utils.findRequiredViewAsType(source, R.id.use_textView, "field 'useTextView'", TextView.class);
    target.publisherPhoneTextView = Utils.findRequiredViewAsType(source, R.id.publisher_phone_textView, "field 'publisherPhoneTextView'", TextView.class);
    target.layoutDetailPhone = Utils.findRequiredViewAsType(source, R.id.layout_detail_phone, "field 'layoutDetailPhone'", LinearLayout.class);
    target.publisherPhoneImageView = Utils.findRequiredViewAsType(source, R.id.publisher_phone_imageView, "field 'publisherPhoneImageView'", ImageView.class);
    target.homeListItemLinearLayout = Utils.findRequiredViewAsType(source, R.id.home_list_item_linearLayout, "field 'homeListItemLinearLayout'", LinearLayout.class);
    target.orderAlreadyRobImageView = Utils.findRequiredViewAsType(source, R.id.order_already_rob_imageView, "field 'orderAlreadyRobImageView'", ImageView.class);
    target.publishLowPriceTextView = Utils.findRequiredViewAsType(source, R.id.publish_low_price_textView, "field 'publishLowPriceTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionListViewAdapter.LowPriceViewHolder target = this.target;
    // This guard makes a second call fail fast with IllegalStateException instead of doing
    // nothing, because the first call has already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset, so any later call trips the guard
    // above.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views. Reading any of these
    // fields after unbind yields null.
    target.topLineView = null;
    target.publishNameTextView = null;
    target.publishTimeTextView = null;
    target.publishShiTextView = null;
    target.publishSheTextView = null;
    target.publishGongTextView = null;
    target.publishWeiTextView = null;
    target.publishTuijianTextView = null;
    target.publishShenHeTextView = null;
    target.borrowMoneyTextView = null;
    target.borrowTimeTextView = null;
    target.useTextView = null;
    target.publisherPhoneTextView = null;
    target.layoutDetailPhone = null;
    target.publisherPhoneImageView = null;
    target.homeListItemLinearLayout = null;
    target.orderAlreadyRobImageView = null;
    target.publishLowPriceTextView = null;
  }
}
