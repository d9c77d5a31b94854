/*
 * Feeds ProtocolCreditionInfoList.Data entries into an Android list view, one low_price_list_item
 * row per entry. getView reuses a recycled row when one is passed in, taking its ButterKnife-bound
 * ViewHolder from the view tag. It then fills name, relative time, amount, term, purpose and phone
 * through the DateTimeUtil and StringTools formatters. The entry's status and several string flags
 * decide which markers and badges are visible, and the top-line flag is read on every getView
 * call.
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

import java.util.List;

public class LowPricePublishListViewAdapter extends BaseAdapter {

    /**
     * The caller's list, stored without copying. getCount treats null as empty.
     */
    private List<ProtocolCreditionInfoList.Data> mList;

    private Context context;

    /**
     * When true, a divider shows above the first row only. It is read during getView, so it takes
     * effect on the next bind.
     */
    private boolean isShowTopLineView = false;

    public LowPricePublishListViewAdapter(Context context, List<ProtocolCreditionInfoList.Data> list) {
        this.context = context;
        this.mList = list;
    }

    public boolean isShowTopLineView() {
        return isShowTopLineView;
    }

    public void setShowTopLineView(boolean showTopLineView) {
        isShowTopLineView = showTopLineView;
    }


    @Override
    public int getCount() {
        // Null and empty both give 0, so the list view asks for no rows in either case.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        // i is a row position below getCount.
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;
        if (view == null) {
            // Passing the parent with attachToRoot false lets the row's layout params resolve
            // against the list view, while the list view itself adds the row.
            view = LayoutInflater.from(context).inflate(R.layout.low_price_list_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            // The holder is stored in the tag so that a recycled row skips the id lookups.
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();

        // Every view below is set on each call, because a recycled row still carries the previous
        // entry's text and visibility.
        ProtocolCreditionInfoList.Data data = (ProtocolCreditionInfoList.Data) getItem(position);

        viewHolder.publishNameTextView.setText(data.name);
        viewHolder.publishTimeTextView.setText(DateTimeUtil.testPassedTime(data.updateTime));
        viewHolder.borrowMoneyTextView.setText(StringTools.executeMiriadePrice(data.loanStartLimit));
        viewHolder.borrowTimeTextView.setText(StringTools.executeLoanTerm(data.loanTerm));
        viewHolder.useTextView.setText(StringTools.getLoanPurposeTextText(data.loanPurpose));
        viewHolder.publisherPhoneTextView.setText(data.mobile);

        // The phone icon is hidden on every row.
        viewHolder.publisherPhoneImageView.setVisibility(View.GONE);


        // With the flag on, position 0 shows the divider and all other positions hide it. For
        // example, rows 0, 1, 2 give visible, gone, gone.
        if (isShowTopLineView()) {
            if (position == 0)
                viewHolder.topLineView.setVisibility(View.VISIBLE);
            else
                viewHolder.topLineView.setVisibility(View.GONE);
        }

        //判断订单是否抢单
        if (AppConstant.UN_ROB.equals(data.status)) {
            // A status equal to AppConstant.UN_ROB hides both the row container and the rob
            // marker. Any other status shows both.
            viewHolder.homeListItemLinearLayout.setVisibility(View.GONE);
            viewHolder.orderAlreadyRobImageView.setVisibility(View.GONE);
        } else {
            viewHolder.homeListItemLinearLayout.setVisibility(View.VISIBLE);
            viewHolder.orderAlreadyRobImageView.setVisibility(View.VISIBLE);
        }

        // Badge flags are strings compared to the literal "1". Writing it as "1".equals means a
        // null flag hides the badge instead of throwing.
        if ("1".equals(data.isRealName))
            viewHolder.publishShiTextView.setVisibility(View.VISIBLE);
        else
            viewHolder.publishShiTextView.setVisibility(View.GONE);

        // The security and fund badges use StringTools helpers that turn the flag into a boolean.
        if (StringTools.getSecurityLabel(data.isSecurity))
            viewHolder.publishSheTextView.setVisibility(View.VISIBLE);
        else
            viewHolder.publishSheTextView.setVisibility(View.GONE);

        if (StringTools.getFundLabel(data.isFund))
            viewHolder.publishGongTextView.setVisibility(View.VISIBLE);
        else
            viewHolder.publishGongTextView.setVisibility(View.GONE);

        if ("1".equals(data.isWeiliD))
            viewHolder.publishWeiTextView.setVisibility(View.VISIBLE);
        else
            viewHolder.publishWeiTextView.setVisibility(View.GONE);

        if ("1".equals(data.isRecommend))
            viewHolder.publishTuijianTextView.setVisibility(View.VISIBLE);
        else
            viewHolder.publishTuijianTextView.setVisibility(View.GONE);

        if ("1".equals(data.blacklistReview))
            viewHolder.publishShenHeTextView.setVisibility(View.VISIBLE);
        else
            viewHolder.publishShenHeTextView.setVisibility(View.GONE);


        return view;
    }

    /**
     * Holds the row's views, filled by ButterKnife.bind through the matching _ViewBinding class.
     * The badge fields named publish*TextView are ImageViews.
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

        @BindView(R.id.publisher_phone_textView)
        TextView publisherPhoneTextView;

        @BindView(R.id.publisher_phone_imageView)
        ImageView publisherPhoneImageView;

        @BindView(R.id.home_list_item_linearLayout)
        LinearLayout homeListItemLinearLayout;

        @BindView(R.id.order_already_rob_imageView)
        ImageView orderAlreadyRobImageView;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
