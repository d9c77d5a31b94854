/*
 * Fills the rows of a transaction record list, one ProtocolTraRecordList.Data per row, from the
 * recharge_list_item layout. getView reuses a recycled row's ViewHolder through the view tag, then
 * picks icon, title, unit and amount from two codes: the adapter-wide payType given at
 * construction and, inside the first branch, each record's own payType. The top line view is shown
 * only on the first row. Times come from DateTimeUtil formatting each record's createTime.
 */
package com.lornelio.flowers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolTraRecordList;
import com.lornelio.flowers.utils.DateTimeUtil;

import java.util.List;

/**
 * 充值记录ListViewAdapter
 */
public class RechargeListViewAdapter extends BaseAdapter {
    private Context context;
    private List<ProtocolTraRecordList.Data> mList;
    /**
     * Adapter-wide mode: "2", "3" or "4" turns on the per-record labelling in getView, while any
     * other value, null included, renders every row with the account_pay icon and the combined
     * coin figure.
     */
    private String payType;

    public RechargeListViewAdapter(Context context, String payType, List<ProtocolTraRecordList.Data> mList) {
        this.context = context;
        this.mList = mList;
        this.payType = payType;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row when no list was given.
        if (mList == null || mList.size() == 0) {
            return 0;
        } else {
            return mList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params without adding it; the holder kept in the tag lets recycled rows skip the view
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.recharge_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set visibility because a recycled row may come from position 0 with the
        // line still shown.
        if (position == 0) {
            viewHolder.topLineView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topLineView.setVisibility(View.GONE);
        }

        // Every branch below sets icon, title, unit and amount, so no text from a row's previous
        // position survives recycling.
        if ("4".equals(payType) || "2".equals(payType) || "3".equals(payType)) {
            // The record's own code picks the label; any code other than "4", "3", "7" or "6",
            // null included, falls to the final branch with the account_recharge icon and the
            // amount in 元.
            String payTypeList = mList.get(position).payType;
            if ("4".equals(payTypeList)) {
                //赠送
                viewHolder.rechargeIconImageView.setImageResource(R.mipmap.zengsong);
                viewHolder.rechargeTitleTextView.setText("赠送");
                if ("2".equals(mList.get(position).giftType) || "3".equals(mList.get(position).giftType)) {
                    viewHolder.rechargeUnitTextView.setText("金币");
                    // Appending to an empty string turns coin into text whatever its type, so
                    // setText gets a string.
                    viewHolder.rechargeMoneyTextView.setText("" + mList.get(position).coin);
                } else {
                    viewHolder.rechargeUnitTextView.setText("金币");
                    viewHolder.rechargeMoneyTextView.setText("" + mList.get(position).coin);
                }
            } else if ("3".equals(payTypeList)) {
                //退单
                viewHolder.rechargeIconImageView.setImageResource(R.mipmap.tuidan);
                viewHolder.rechargeTitleTextView.setText("退单");
                if ("0".equals(mList.get(position).payMethod)) {
                    viewHolder.rechargeUnitTextView.setText("金币");
                    viewHolder.rechargeMoneyTextView.setText("" + mList.get(position).coin);
                } else {
                    viewHolder.rechargeUnitTextView.setText("金币");
                    viewHolder.rechargeMoneyTextView.setText("" + mList.get(position).coin);
                }
            } else if ("7".equals(payTypeList)) {
                //自动抢单
                viewHolder.rechargeIconImageView.setImageResource(R.mipmap.tuidan);
                viewHolder.rechargeTitleTextView.setText("自动抢单");
                if ("0".equals(mList.get(position).payMethod)) {
                    viewHolder.rechargeUnitTextView.setText("金币");
                    viewHolder.rechargeMoneyTextView.setText("" + mList.get(position).coin);
                } else {
                    viewHolder.rechargeUnitTextView.setText("金币");
                    viewHolder.rechargeMoneyTextView.setText("" + mList.get(position).coin);
                }
            }else if ("6".equals(payTypeList)) {
                //vip 充值
                viewHolder.rechargeIconImageView.setImageResource(R.mipmap.account_recharge);
                viewHolder.rechargeTitleTextView.setText("vip充值");
                viewHolder.rechargeUnitTextView.setText("元");
                viewHolder.rechargeMoneyTextView.setText(mList.get(position).relMoney);
            } else {
                //充值
                viewHolder.rechargeIconImageView.setImageResource(R.mipmap.account_recharge);
                viewHolder.rechargeTitleTextView.setText("充值");
                viewHolder.rechargeUnitTextView.setText("元");
                viewHolder.rechargeMoneyTextView.setText(mList.get(position).relMoney);
            }
            // Each per-record branch shares this one time format, taken from the record's
            // createTime.
            viewHolder.rechargeTimeTextView.setText(DateTimeUtil.getStampToyyyyMMddhhmm(mList.get(position).createTime));
        } else {
            viewHolder.rechargeIconImageView.setImageResource(R.mipmap.account_pay);
            viewHolder.rechargeTitleTextView.setText("支付");
            // Payment rows show coin and giveCoin combined into one figure rather than coin alone.
            viewHolder.rechargeMoneyTextView.setText(String.valueOf(mList.get(position).coin + mList.get(position).giveCoin));
            if ("0".equals(mList.get(position).payMethod)) {
                viewHolder.rechargeUnitTextView.setText("金币");
            } else {
                viewHolder.rechargeUnitTextView.setText("金币");
            }
            viewHolder.rechargeTimeTextView.setText(DateTimeUtil.getStampToyyyyMMddhhmm(mList.get(position).createTime));

        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.top_line_view)
        View topLineView;
        @BindView(R.id.recharge_money_textView)
        TextView rechargeMoneyTextView;
        @BindView(R.id.recharge_time_textView)
        TextView rechargeTimeTextView;
        @BindView(R.id.recharge_unit_textView)
        TextView rechargeUnitTextView;
        @BindView(R.id.recharge_icon_imageView)
        ImageView rechargeIconImageView;
        @BindView(R.id.recharge_title_textView)
        TextView rechargeTitleTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
