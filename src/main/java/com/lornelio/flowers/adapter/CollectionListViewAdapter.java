/*
 * Feeds a list of ProtocolCreditionInfoList.Data records to an Android list view, turning each
 * record's tydCreditinfo into one row of formatted text and badge icons. getItemViewType chooses a
 * row type per position. getView then inflates the matching layout on first use, stores a
 * ButterKnife-bound holder in the view's tag, and on later reuse reads that holder back before
 * refilling every field. Text comes from StringTools and DateTimeUtil, while "1" flags and
 * AppConstant.UN_ROB decide which badges show. The caller's list is held by reference, and
 * setShowTopLineView controls whether the first row shows its top line.
 */
package com.lornelio.flowers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolCreditionInfoList;
import com.lornelio.flowers.tools.AppConstant;
import com.lornelio.flowers.tools.StringTools;
import com.lornelio.flowers.utils.DateTimeUtil;
import com.lornelio.flowers.utils.StringCheck;

import java.util.List;

public class CollectionListViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is the caller's list, stored without copying, so any changes the caller makes to it
     * show up in later getCount and getView calls.
     */
    private List<ProtocolCreditionInfoList.Data> mList;
    /**
     * When this is false, getView never touches topLineView. Rows then keep whatever visibility
     * the layout or an earlier reuse of the view left there.
     */
    private boolean isShowTopLineView = false;

    /**
     * These are row type ids returned by getItemViewType. ListView uses them as indexes into its
     * recycle pools, so each must stay within 0 to TYPE_COUNT-1. TYPE_TILE_GRID pairs with
     * home_list_item and ViewHolder, and TYPE_TILE_EDIT_GRID pairs with low_price_list_item and
     * LowPriceViewHolder.
     */
    public static final int TYPE_TILE_GRID = 0;
    public static final int TYPE_TILE_EDIT_GRID = 1;
    public static final int TYPE_COUNT = 2;


    /**
     * context is used only to get a LayoutInflater in getView. list may be null, and getCount
     * treats that as an empty list.
     */
    public CollectionListViewAdapter(Context context, List<ProtocolCreditionInfoList.Data> list) {
        this.context = context;
        this.mList = list;
    }

    public boolean isShowTopLineView() {
        return isShowTopLineView;
    }

    /**
     * The new value applies to rows bound from now on. Rows already on screen change only when the
     * list view asks for them again.
     */
    public void setShowTopLineView(boolean showTopLineView) {
        isShowTopLineView = showTopLineView;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so the list view never asks getItem or getView for
        // a position in it.
        if (mList == null || mList.size() == 0) {
            return 0;
        }

        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // This expects a position below getCount(); getView is the only caller here and passes
        // positions from the list view.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type decides both the layout and the holder class. ListView only passes back a
        // convertView built for the same type, which is what makes the tag casts below hold.
        int type = getItemViewType(position);

        switch (type) {
            case TYPE_TILE_GRID:
                ViewHolder viewHolder = null;
                // A null convertView means there is nothing to reuse. The layout is inflated with
                // attachToRoot false so the list view can attach it itself, then bound once, with
                // the holder cached in the tag so later reuses skip the id lookups.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.home_list_item, parent, false);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                // tydCreditinfo is read with no null check, so every record shown needs a non-null
                // tydCreditinfo.
                ProtocolCreditionInfoList.Data data = (ProtocolCreditionInfoList.Data) getItem(position);
                viewHolder.publishNameTextView.setText(data.tydCreditinfo.name);
                viewHolder.publishTimeTextView.setText(DateTimeUtil.testPassedTime(data.createTime));
                viewHolder.borrowMoneyTextView.setText(StringTools.executeMiriadePrice(data.tydCreditinfo.loanStartLimit));
                viewHolder.borrowTimeTextView.setText(StringTools.executeLoanTerm(data.tydCreditinfo.loanTerm));
                viewHolder.useTextView.setText(StringTools.getLoanPurposeTextText(data.tydCreditinfo.loanPurpose));

                viewHolder.conditionCityTextView.setText(StringTools.getCityText(data.tydCreditinfo.city));
                viewHolder.conditionProfessionTextView.setText(StringTools.getProfessionText(data.tydCreditinfo.identityType));
                viewHolder.conditionSesameTextView.setText(StringTools.getSesameText(data.tydCreditinfo.sesameCredit, data.tydCreditinfo.endSesameCredit));
                // identityType "2" shows the amount-to-endAmount range through
                // getAmountPlacesPrice. Any other value for which StringCheck.StringNull returns
                // false, for example "1", shows getIncomePlacesPrice(income). When StringNull
                // returns true, the fixed literal is shown. Calling "2".equals keeps a null
                // identityType out of the first branch without an exception.
                if ("2".equals(data.tydCreditinfo.identityType)) {
                    viewHolder.conditionIncomeTextView.setText(StringTools.getAmountPlacesPrice(data.tydCreditinfo.amount, data.tydCreditinfo.endAmount));
                } else if (!StringCheck.StringNull(data.tydCreditinfo.identityType)) {
                    viewHolder.conditionIncomeTextView.setText(StringTools.getIncomePlacesPrice(data.tydCreditinfo.income));
                } else {
                    viewHolder.conditionIncomeTextView.setText("收入未知");
                }
                viewHolder.conditionCardTextView.setText(StringTools.getCreditCardText(data.tydCreditinfo.isCreditCard));
                viewHolder.conditionCarTextView.setText(StringTools.getCarProductionText(data.tydCreditinfo.carProduction));
                viewHolder.conditionHouseTextView.setText(StringTools.getPropertyText(data.tydCreditinfo.property));

                // set text color
                StringTools.setConditionTextColor(viewHolder.conditionSesameTextView, viewHolder.conditionCardTextView);

                // set top line visibility
                if (isShowTopLineView() == true) {
                    // Only position 0 shows the line, and every other row hides it explicitly.
                    // Otherwise a reused first-row view would carry a visible line to another
                    // position.
                    if (position == 0) {
                        viewHolder.topLineView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.topLineView.setVisibility(View.GONE);
                    }
                }

                //抢单状态 未抢时隐藏已抢标签
                if (AppConstant.UN_ROB.equals(data.tydCreditinfo.status)) {
                    viewHolder.homeListItemLinearLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.homeListItemLinearLayout.setVisibility(View.VISIBLE);
                }

                // Each badge is set in both directions because holders are reused: a badge left
                // VISIBLE for one record would otherwise appear on the next. Using "1".equals
                // treats null or any other value as off.
                if ("1".equals(data.tydCreditinfo.isRealName)) {
                    viewHolder.publishShiTextView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.publishShiTextView.setVisibility(View.GONE);
                }

                // For isSecurity and isFund, StringTools decides on or off instead of a "1"
                // comparison.
                if (StringTools.getSecurityLabel(data.tydCreditinfo.isSecurity)) {
                    viewHolder.publishSheTextView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.publishSheTextView.setVisibility(View.GONE);
                }

                if (StringTools.getFundLabel(data.tydCreditinfo.isFund)) {//是否有公积金
                    viewHolder.publishGongTextView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.publishGongTextView.setVisibility(View.GONE);
                }

                if ("1".equals(data.tydCreditinfo.isWeiliD)) {
                    viewHolder.publishWeiTextView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.publishWeiTextView.setVisibility(View.GONE);
                }

                if ("1".equals(data.tydCreditinfo.isRecommend)) {//推荐
                    viewHolder.publishTuijianTextView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.publishTuijianTextView.setVisibility(View.GONE);
                }

                if ("1".equals(data.tydCreditinfo.blacklistReview)) {//审核
                    viewHolder.publishShenHeTextView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.publishShenHeTextView.setVisibility(View.GONE);
                }
                break;
            // This branch fills the same header fields as the one above but no condition_* rows,
            // since this holder has no fields for them. It adds the phone views and the low-price
            // label instead.
            case TYPE_TILE_EDIT_GRID:
                LowPriceViewHolder lowPriceViewHolder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.low_price_list_item, parent, false);
                    lowPriceViewHolder = new LowPriceViewHolder(convertView);
                    convertView.setTag(lowPriceViewHolder);
                } else {
                    lowPriceViewHolder = (LowPriceViewHolder) convertView.getTag();
                }

                // As in the other branch, tydCreditinfo must be non-null for every record.
                ProtocolCreditionInfoList.Data data2 = (ProtocolCreditionInfoList.Data) getItem(position);
                lowPriceViewHolder.publishNameTextView.setText(data2.tydCreditinfo.name);
                lowPriceViewHolder.publishTimeTextView.setText(DateTimeUtil.testPassedTime(data2.createTime));
                lowPriceViewHolder.borrowMoneyTextView.setText(StringTools.executeMiriadePrice(data2.tydCreditinfo.loanStartLimit));
                lowPriceViewHolder.borrowTimeTextView.setText(StringTools.executeLoanTerm(data2.tydCreditinfo.loanTerm));
                lowPriceViewHolder.useTextView.setText(StringTools.getLoanPurposeTextText(data2.tydCreditinfo.loanPurpose));

                // The phone row and phone icon are hidden on every bind, whatever the record
                // holds.
                lowPriceViewHolder.layoutDetailPhone.setVisibility(View.GONE);
                lowPriceViewHolder.publisherPhoneImageView.setVisibility(View.GONE);


                // set top line visibility
                if (isShowTopLineView() == true) {
                    // This uses the same first-row rule as the other branch. Both outcomes are
                    // set, so reused views do not keep a stale line.
                    if (position == 0) {
                        lowPriceViewHolder.topLineView.setVisibility(View.VISIBLE);
                    } else {
                        lowPriceViewHolder.topLineView.setVisibility(View.GONE);
                    }
                }

                //抢单状态 未抢时隐藏已抢标签
                if (AppConstant.UN_ROB.equals(data2.tydCreditinfo.status)) {
                    // Unlike the other branch, this one hides orderAlreadyRobImageView together
                    // with homeListItemLinearLayout when status equals AppConstant.UN_ROB, and
                    // shows both for any other status.
                    lowPriceViewHolder.homeListItemLinearLayout.setVisibility(View.GONE);
                    lowPriceViewHolder.orderAlreadyRobImageView.setVisibility(View.GONE);
                } else {
                    lowPriceViewHolder.homeListItemLinearLayout.setVisibility(View.VISIBLE);
                    lowPriceViewHolder.orderAlreadyRobImageView.setVisibility(View.VISIBLE);
                }

                if ("1".equals(data2.tydCreditinfo.isRealName)) {
                    lowPriceViewHolder.publishShiTextView.setVisibility(View.VISIBLE);
                } else {
                    lowPriceViewHolder.publishShiTextView.setVisibility(View.GONE);
                }

                if (StringTools.getSecurityLabel(data2.tydCreditinfo.isSecurity)) {
                    lowPriceViewHolder.publishSheTextView.setVisibility(View.VISIBLE);
                } else {
                    lowPriceViewHolder.publishSheTextView.setVisibility(View.GONE);
                }

                if (StringTools.getFundLabel(data2.tydCreditinfo.isFund)) {//是否有公积金
                    lowPriceViewHolder.publishGongTextView.setVisibility(View.VISIBLE);
                } else {
                    lowPriceViewHolder.publishGongTextView.setVisibility(View.GONE);
                }

                if ("1".equals(data2.tydCreditinfo.isWeiliD)) {
                    lowPriceViewHolder.publishWeiTextView.setVisibility(View.VISIBLE);
                } else {
                    lowPriceViewHolder.publishWeiTextView.setVisibility(View.GONE);
                }

                if ("1".equals(data2.tydCreditinfo.isRecommend)) {//推荐
                    lowPriceViewHolder.publishTuijianTextView.setVisibility(View.VISIBLE);
                } else {
                    lowPriceViewHolder.publishTuijianTextView.setVisibility(View.GONE);
                }

                if ("1".equals(data2.tydCreditinfo.blacklistReview)) {//审核
                    lowPriceViewHolder.publishShenHeTextView.setVisibility(View.VISIBLE);
                } else {
                    lowPriceViewHolder.publishShenHeTextView.setVisibility(View.GONE);
                }

                // isLowPrice is read only in this branch. "1" shows the low-price label, and
                // anything else, including null, hides it.
                if ("1".equals(data2.tydCreditinfo.isLowPrice)) {
                    lowPriceViewHolder.publishLowPriceTextView.setVisibility(View.VISIBLE);
                } else {
                    lowPriceViewHolder.publishLowPriceTextView.setVisibility(View.GONE);
                }
                break;
            // Reached only by a type outside the two declared ids. convertView is then returned
            // exactly as received.
            default:
                break;
        }
        // This returns either the reused view or the newly inflated one. The list view keeps it
        // and may pass it back later for another position of the same type.
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Two pools keep the two layouts from being reused in place of each other. The value must
        // be at least the largest type id plus one.
        return TYPE_COUNT;
    }

    /**
     * The value returned here picks the switch branch in getView and the recycle pool. It must be
     * one of the TYPE_ constants below TYPE_COUNT.
     */
    @Override
    public int getItemViewType(int position) {
        // every row uses the low price layout
        return TYPE_TILE_EDIT_GRID;
    }

    /**
     * Holder for home_list_item rows. Its fields stay non-private because
     * CollectionListViewAdapter$ViewHolder_ViewBinding in the same package assigns them directly.
     */
    class ViewHolder {
        @BindView(R.id.top_line_view)
        View topLineView;
        @BindView(R.id.publish_name_textView)
        TextView publishNameTextView;
        @BindView(R.id.publish_time_textView)
        TextView publishTimeTextView;
        @BindView(R.id.publish_shi_imageView)
        ImageView publishShiTextView;
        @BindView(R.id.publish_she_imageView)
        ImageView publishSheTextView;
        @BindView(R.id.publish_gong_imageView)
        ImageView publishGongTextView;
        @BindView(R.id.publish_wei_imageView)
        ImageView publishWeiTextView;
        @BindView(R.id.publish_tuijian_imageView)
        ImageView publishTuijianTextView;
        @BindView(R.id.publish_shenhe_imageView)
        ImageView publishShenHeTextView;
        @BindView(R.id.borrow_money_textView)
        TextView borrowMoneyTextView;
        @BindView(R.id.borrow_time_textView)
        TextView borrowTimeTextView;
        @BindView(R.id.use_textView)
        TextView useTextView;
        @BindView(R.id.condition_city_textView)
        TextView conditionCityTextView;
        @BindView(R.id.condition_profession_textView)
        TextView conditionProfessionTextView;
        @BindView(R.id.condition_sesame_textView)
        TextView conditionSesameTextView;
        @BindView(R.id.condition_income_textView)
        TextView conditionIncomeTextView;
        @BindView(R.id.condition_card_textView)
        TextView conditionCardTextView;
        @BindView(R.id.condition_house_textView)
        TextView conditionHouseTextView;
        @BindView(R.id.condition_car_textView)
        TextView conditionCarTextView;
        @BindView(R.id.home_list_item_linearLayout)
        LinearLayout homeListItemLinearLayout;
        @BindView(R.id.order_already_rob_imageView)
        ImageView orderAlreadyRobImageView;


        public ViewHolder(View view) {
            // Binding fails with an exception if any id listed above is missing from view. The
            // Unbinder that bind returns is not kept, so the holder keeps its view references for
            // as long as the view's tag holds it.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder for low_price_list_item rows. Compared with ViewHolder, it has no condition_* views
     * and adds the phone row, phone icon, phone text and low-price label, all bound through
     * CollectionListViewAdapter$LowPriceViewHolder_ViewBinding.
     */
    class LowPriceViewHolder {
        @BindView(R.id.top_line_view)
        View topLineView;
        @BindView(R.id.publish_name_textView)
        TextView publishNameTextView;
        @BindView(R.id.publish_time_textView)
        TextView publishTimeTextView;
        @BindView(R.id.publish_shi_imageView)
        ImageView publishShiTextView;
        @BindView(R.id.publish_she_imageView)
        ImageView publishSheTextView;
        @BindView(R.id.publish_gong_imageView)
        ImageView publishGongTextView;
        @BindView(R.id.publish_wei_imageView)
        ImageView publishWeiTextView;
        @BindView(R.id.publish_tuijian_imageView)
        ImageView publishTuijianTextView;
        @BindView(R.id.publish_shenhe_imageView)
        ImageView publishShenHeTextView;
        @BindView(R.id.borrow_money_textView)
        TextView borrowMoneyTextView;
        @BindView(R.id.borrow_time_textView)
        TextView borrowTimeTextView;
        @BindView(R.id.use_textView)
        TextView useTextView;
        @BindView(R.id.publisher_phone_textView)
        TextView publisherPhoneTextView;


        @BindView(R.id.publish_low_price_textView)
        TextView publishLowPriceTextView;

        @BindView(R.id.layout_detail_phone)
        LinearLayout layoutDetailPhone;

        @BindView(R.id.publisher_phone_imageView)
        ImageView publisherPhoneImageView;

        @BindView(R.id.home_list_item_linearLayout)
        LinearLayout homeListItemLinearLayout;

        @BindView(R.id.order_already_rob_imageView)
        ImageView orderAlreadyRobImageView;


        public LowPriceViewHolder(View view) {
            // view must contain every id bound above, or binding stops with an exception before
            // getView can use the holder.
            ButterKnife.bind(this, view);
        }
    }

}
