/*
 * Feeds a ListView with one row per grabbed order. Each row shows badge icons according to the
 * record's flags and one of three payment panels according to order status and remaining time.
 * getView reuses a holder stored on recycled rows, fills the text fields, and sets each badge to
 * visible or gone in both directions. It then picks exactly one of the success, countdown or
 * timeout panels, together with the matching phone icon. Taps on the phone icon go to one
 * registered callback with the row position. In the timeout case the icon is disabled.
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
import com.lornelio.flowers.tools.StringTools;
import com.lornelio.flowers.utils.DateTimeUtil;

import java.util.List;

public class CustomerRobListViewAdapter extends BaseAdapter
{
    /**
     * Only used to get the LayoutInflater for new rows.
     */
    private Context context;
    /**
     * Backing list, stored as given. A null list makes getCount return 0.
     */
    private List<ProtocolCreditionInfoList.Data> mList;
    private boolean isShowTopLineView = false;
    /**
     * Overwritten on each getView call with the record being bound. It is shared across rows, not
     * kept per row.
     */
    private ProtocolCreditionInfoList.Data data;

    public CustomerRobListViewAdapter(Context context, List<ProtocolCreditionInfoList.Data> mList)
    {
        this.context = context;
        this.mList = mList;
    }

    public boolean isShowTopLineView()
    {
        return isShowTopLineView;
    }

    public void setShowTopLineView(boolean showTopLineView)
    {
        isShowTopLineView = showTopLineView;
    }

    @Override
    public int getCount()
    {
        // An empty or null list both give 0 rows.
        if (null != mList && mList.size() != 0)
        {
            return mList.size();
        }
        else
        {
            return 0;
        }
    }

    @Override
    public ProtocolCreditionInfoList.Data getItem(int position)
    {
        // Throws from the List for positions outside its size. The ListView asks only for
        // positions below getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder mViewHolder;
        // New rows are inflated and tagged with their holder. Recycled rows take the holder back
        // from the tag, so view lookups happen once per inflated row.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.customer_list_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        }
        else
        {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        data = getItem(position);
        mViewHolder.publishNameTextView.setText(data.creditName);
        // This list never shows the publish time, unlike the order list, which fills it.
        mViewHolder.publishTimeTextView.setVisibility(View.GONE);
        mViewHolder.borrowMoneyTextView.setText(StringTools.executeMiriadePrice(data.loanStartLimit));
        mViewHolder.borrowTimeTextView.setText(StringTools.executeLoanTerm(data.loanTerm));
        mViewHolder.useTextView.setText(StringTools.getLoanPurposeTextText(data.loanPurpose));

        // The divider is touched only with the flag on: shown on position 0 and hidden on the
        // rest.
        if (isShowTopLineView())
        {
            if (position == 0)
            {
                mViewHolder.topLineView.setVisibility(View.VISIBLE);
            }
            else
            {
                mViewHolder.topLineView.setVisibility(View.GONE);
            }
        }
        // Each badge gets both a visible and a gone branch, so a recycled row never keeps a badge
        // from its previous record. Here only the exact string "1" shows it; null or any other
        // value hides it.
        if ("1".equals(data.isRealName))
        {
            mViewHolder.publishShiTextView.setVisibility(View.VISIBLE);
        }
        else
        {
            mViewHolder.publishShiTextView.setVisibility(View.GONE);
        }

        // The StringTools helpers decide the next two badges from the record's raw values.
        if (StringTools.getSecurityLabel(data.isSecurity))
        {
            mViewHolder.publishSheTextView.setVisibility(View.VISIBLE);
        }
        else
        {
            mViewHolder.publishSheTextView.setVisibility(View.GONE);
        }

        if (StringTools.getFundLabel(data.isFund))
        {
            mViewHolder.publishGongTextView.setVisibility(View.VISIBLE);
        }
        else
        {
            mViewHolder.publishGongTextView.setVisibility(View.GONE);
        }
        if ("1".equals(data.isWeiliD))
        {
            mViewHolder.publishWeiTextView.setVisibility(View.VISIBLE);
        }
        else
        {
            mViewHolder.publishWeiTextView.setVisibility(View.GONE);
        }
        if ("1".equals(data.isRecommend))
        {//"1" 显示该标识，其他不显示
            mViewHolder.publishTuijianTextView.setVisibility(View.VISIBLE);
        }
        else
        {
            mViewHolder.publishTuijianTextView.setVisibility(View.GONE);
        }

        if ("1".equals(data.blacklistReview))
        {// '是否黑名单审核标签：1-是',
            mViewHolder.publishShenHeTextView.setVisibility(View.VISIBLE);
        }
        else
        {
            mViewHolder.publishShenHeTextView.setVisibility(View.GONE);
        }
        // 订单状态： 2-发单成功(已抢单)

        if ("2".equals(data.orderStatus))
        {
            // Status "2" is tested before expireDate, so it wins even while time remains. A record
            // with orderStatus "2" and expireDate 300 shows the success panel, not the countdown.
            mViewHolder.payCountDownLinearLayout.setVisibility(View.GONE);
            mViewHolder.paySuccessLinearLayout.setVisibility(View.VISIBLE);
            mViewHolder.payTimeOutLinearLayout.setVisibility(View.GONE);
            // In this branch the creation time is what fills the grab-time text.
            mViewHolder.robTimeTextView.setText(DateTimeUtil.getStampToyyyyMMddhhmm(data.createTime));
            // Same record as data. The icon shows whether isClick is set on it.
            if (getItem(position).isClick)
            {
                mViewHolder.phoneImageView.setImageResource(R.mipmap.goutong_ok);
            }
            else
            {
                mViewHolder.phoneImageView.setImageResource(R.mipmap.un_goutong);
            }
            // Re-enabled because a recycled row may come from the timeout branch, which disables
            // the icon.
            mViewHolder.phoneImageView.setEnabled(true);
        }
        else if (data.expireDate > 0)
        {// 未过期
            // Reached by any status other than "2" with a positive expireDate. The value is split
            // by DateTimeUtil.formatTime, and getDHMS joins the parts into the countdown text.
            // Nothing in this adapter refreshes that text between binds.
            mViewHolder.payCountDownLinearLayout.setVisibility(View.VISIBLE);
            mViewHolder.paySuccessLinearLayout.setVisibility(View.GONE);
            mViewHolder.payTimeOutLinearLayout.setVisibility(View.GONE);
            String[] ss = DateTimeUtil.formatTime(data.expireDate);
            mViewHolder.payCountDownTextView.setText(DateTimeUtil.getDHMS(ss));
            mViewHolder.phoneImageView.setImageResource(R.mipmap.quzhifu);
            mViewHolder.phoneImageView.setEnabled(true);
        }
        else
        {
            // Reached when status is not "2" and expireDate is 0 or below, for example status "1"
            // with expireDate 0. The icon is disabled, so Android does not deliver its taps to the
            // listener attached below.
            mViewHolder.payCountDownLinearLayout.setVisibility(View.GONE);
            mViewHolder.paySuccessLinearLayout.setVisibility(View.GONE);
            mViewHolder.payTimeOutLinearLayout.setVisibility(View.VISIBLE);
            mViewHolder.phoneImageView.setImageResource(R.mipmap.guanbi);
            mViewHolder.phoneImageView.setEnabled(false);
        }

        // Attached on every bind, capturing the final position, so a recycled row reports its
        // current item.
        mViewHolder.phoneImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With no callback registered, taps are ignored.
                if (null != mOnClickListener)
                {
                    mOnClickListener.onClickPosition(position);
                }
            }
        });
        return convertView;
    }

    /**
     * One callback shared by all rows; it may stay null.
     */
    private OnClickListener mOnClickListener;

    public void setmOnClickListener(OnClickListener mOnClickListener)
    {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Receives only the tapped row's position.
     */
    public interface OnClickListener
    {
        void onClickPosition(int position);
    }

    // Annotation benefit in ViewHolder
    class ViewHolder
    {
        /**
         * Filled from these ids when the holder is built. A declared type that differs from the
         * layout's view type makes binding fail.
         */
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
        @BindView(R.id.rob_time_textView)
        TextView robTimeTextView;

        @BindView(R.id.phone_imageView)
        ImageView phoneImageView;

        @BindView(R.id.pay_success_linearLayout)
        LinearLayout paySuccessLinearLayout;
        @BindView(R.id.pay_countdown_linearLayout)
        LinearLayout payCountDownLinearLayout;
        @BindView(R.id.pay_countdown_textView)
        TextView payCountDownTextView;
        @BindView(R.id.pay_timeout_linearLayout)
        LinearLayout payTimeOutLinearLayout;

        public ViewHolder(View view)
        {
            // Runs once per inflated row; recycled rows reuse this holder through the view tag.
            ButterKnife.bind(this, view);
        }

    }
}
