/*
 * Feeds a ListView with one row per order record, filling a recycled row layout through a cached
 * holder. Taps on each row's phone area and state icon go to one registered callback. getView
 * reads the record at the position and writes its name, formatted creation time, amount range,
 * term and purpose text. It then hides the six badge icons and both payment panels, and shows the
 * state icon only while the processed flag is off. Both flags and the callback are adapter-wide,
 * so changing one affects every row when it is next drawn. The list passed to the constructor is
 * stored as given.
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

public class CustomerOrderListViewAdapter extends BaseAdapter
{
    /**
     * Used only to obtain a LayoutInflater when a new row must be inflated.
     */
    private Context context;
    /**
     * Backing list. It may be null, in which case getCount reports 0.
     */
    private List<ProtocolCreditionInfoList.Data> mList;
    private boolean isShowTopLineView = false;
    /**
     * Scratch field overwritten by every getView call. It holds whichever record was bound last,
     * not a per-row value.
     */
    private ProtocolCreditionInfoList.Data data;
    public CustomerOrderListViewAdapter(Context context, List<ProtocolCreditionInfoList.Data> mList)
    {
        this.context = context;
        this.mList = mList;
    }

    /**
     * When true, the state icon is hidden on every row. The flag is read at bind time, so a change
     * shows only as rows are redrawn.
     */
    private boolean isProcessed = false;
    public boolean isShowTopLineView()
    {
        return isShowTopLineView;
    }

    public void setShowTopLineView(boolean showTopLineView)
    {
        isShowTopLineView = showTopLineView;
    }
    public void setProcessed(boolean processed)
    {
        isProcessed = processed;
    }
    @Override
    public int getCount()
    {
        // A null list and an empty list both yield 0, so the ListView shows no rows instead of
        // failing.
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
        // The List throws if position is outside 0..size-1. The ListView only requests positions
        // below getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder mViewHolder;
        // A null convertView means no recycled row is available. The layout is then inflated and
        // its holder stored as the tag. A recycled row reuses that stored holder and skips the
        // view lookups.
        if (convertView == null)
        {
            // Passing false for attachToRoot lets the ListView add the row itself, while parent
            // still supplies the layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.customer_order_list_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        }
        else
        {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        data = getItem(position);
        mViewHolder.publishNameTextView.setText(data.creditName);
        mViewHolder.publishTimeTextView.setText(DateTimeUtil.getStampToyyyyMMddhhmm(data.createTime));// publish_time_textView
        mViewHolder.borrowMoneyTextView.setText(StringTools.Monthlyincome2(data.loanStartLimitF, data.loanEndLimit));
        mViewHolder.borrowTimeTextView.setText(StringTools.executeLoanTerm(data.loanTerm));
        mViewHolder.useTextView.setText(StringTools.getLoanPurposeTextText(data.loanPurpose));

        // Only with the flag on is the divider set: visible on the first row and gone on all
        // others. With the flag off, this method leaves its visibility untouched.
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
        // These badges and payment panels are hidden on every bind, so none of them shows,
        // whatever state a recycled row carried.
        mViewHolder.publishShiTextView.setVisibility(View.GONE);
        mViewHolder.publishSheTextView.setVisibility(View.GONE);
        mViewHolder.publishGongTextView.setVisibility(View.GONE);
        mViewHolder.publishWeiTextView.setVisibility(View.GONE);
        mViewHolder.publishTuijianTextView.setVisibility(View.GONE);
        mViewHolder.publishShenHeTextView.setVisibility(View.GONE);
        mViewHolder.updateStateTextView.setText(data.updateStatus);
        mViewHolder.payCountDownLinearLayout.setVisibility(View.GONE);
        mViewHolder.payTimeOutLinearLayout.setVisibility(View.GONE);
        mViewHolder.phoneTextView.setText(data.mobile);
        // Visibility is set in both branches because a recycled row may still hold the other
        // state.
        if (isProcessed)
        {
            mViewHolder.updateStateImageView.setVisibility(View.GONE);
        }
        else
        {
            mViewHolder.updateStateImageView.setVisibility(View.VISIBLE);
        }
        // A fresh listener is attached on each bind and captures the final position. A recycled
        // row therefore reports the item it currently shows, under the flag "call".
        mViewHolder.phoneLinearLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Taps are dropped while no callback is registered.
                if (null != mOnClickListener)
                {
                    mOnClickListener.onClickPosition("call", position);
                }
            }
        });


        // Same pattern as the phone area, but with the flag "update_state". The receiver tells the
        // two sources apart only by this string.
        mViewHolder.updateStateImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (null != mOnClickListener)
                {
                    mOnClickListener.onClickPosition("update_state",position);
                }
            }
        });
        return convertView;
    }

    /**
     * Single adapter-wide callback. It may remain null.
     */
    private OnClickListener mOnClickListener;

    public void setmOnClickListener(OnClickListener mOnClickListener)
    {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Receives the source flag and the row position of a tap.
     */
    public interface OnClickListener
    {
        void onClickPosition(String flag,int position);
    }

    // Annotation benefit in ViewHolder
    class ViewHolder
    {
        /**
         * These fields are filled from the annotated ids when the holder is constructed. Each
         * field's declared type must match the view's type in the layout, or binding fails.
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
        @BindView(R.id.phone_textView)
        TextView phoneTextView;
        @BindView(R.id.dial_textView)
        TextView dialTextView;
        @BindView(R.id.update_state_textView)
        TextView updateStateTextView;
        @BindView(R.id.update_state_imageView)
        ImageView updateStateImageView;

        @BindView(R.id.phone_linearLayout)
        LinearLayout phoneLinearLayout;

        @BindView(R.id.pay_countdown_linearLayout)
        LinearLayout payCountDownLinearLayout;
        @BindView(R.id.pay_countdown_textView)
        TextView payCountDownTextView;
        @BindView(R.id.pay_timeout_linearLayout)
        LinearLayout payTimeOutLinearLayout;public ViewHolder(View view)
    {
        // Fills every annotated field from the row view. This runs once per inflated row, because
        // recycled rows reuse the holder stored in their tag.
        ButterKnife.bind(this, view);
    }

    }
}
