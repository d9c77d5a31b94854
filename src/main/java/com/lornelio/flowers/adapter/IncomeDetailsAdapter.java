/*
 * Lists income-detail records, with each row showing a title, a unit, an amount and a creation
 * time. The payType given to the constructor picks one of two display modes for every row. For
 * "2", "3" or "4", each record's own payType chooses between "赠送", "退单" and "充值" rows. Any other
 * value labels every row "支付". Rows reuse recycled views whose ViewHolder ButterKnife binds once
 * and the view tag keeps.
 */
package com.lornelio.flowers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.IncomeDetailsBean;
import com.lornelio.flowers.utils.DateTimeUtil;

import java.util.List;

public class IncomeDetailsAdapter extends BaseAdapter {

    /**
     * Adapter-wide mode fixed at construction. It is compared with equals on string literals, so a
     * null value falls to the "支付" branch.
     */
    private String payType;
    private Context context;
    /**
     * Held as given by the caller. getCount returns 0 when it is null, so getView is then never
     * asked for a row.
     */
    private List<IncomeDetailsBean.Data> mList;

    public IncomeDetailsAdapter(Context context, String payType, List<IncomeDetailsBean.Data> mList) {
        this.context = context;
        this.mList = mList;
        this.payType = payType;
    }

    @Override
    public int getCount() {
        if (mList == null || mList.size() == 0) {
            return 0;
        }
        return mList.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.income_details_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.topLineView.setVisibility(View.VISIBLE);
        // Example: with adapter payType "3", a record whose payType is "4" shows "赠送", unit "金币"
        // and its coin. A record payType of "3" shows "退单". Any other record payType, including
        // null, shows "充值" with unit "元" and relMoney.
        if ("2".equals(payType) || "3".equals(payType) || "4".equals(payType)) {
            String coinType = mList.get(position).payType;
            if ("4".equals(coinType)) {
                holder.incometitleTextView.setText("赠送");
                if ("2".equals(mList.get(position).giftType)|| "3".equals(mList.get(position).giftType)) {
                    holder.incomeUnitTextView.setText("金币");
                    // Appending "" gives setText a String whatever type coin has, so the value is
                    // never taken as a resource id.
                    holder.incomemoneyTextView.setText( mList.get(position).coin + "");
                } else {
                    holder.incomeUnitTextView.setText("金币");
                    holder.incomemoneyTextView.setText(mList.get(position).coin + "");
                }
            } else if ("3".equals(coinType)) {
                holder.incometitleTextView.setText("退单");
                if ("0".equals(mList.get(position).payMethod)) {
                    holder.incomeUnitTextView.setText("金币");
                    holder.incomemoneyTextView.setText(mList.get(position).coin+"");
                } else {
                    holder.incomeUnitTextView.setText("金币");
                    holder.incomemoneyTextView.setText(mList.get(position).coin+"");
                }
            }else{
                holder.incometitleTextView.setText("充值");
                holder.incomeUnitTextView.setText("元");
                // relMoney is handed to setText directly, unlike coin, which is converted to text
                // first.
                holder.incomemoneyTextView.setText(mList.get(position).relMoney);
            }
            // createTime is shown through DateTimeUtil.getStampToyyyyMMddhhmm, the same call that
            // ends the other branch.
            holder.incomeTimeTextView.setText(DateTimeUtil.getStampToyyyyMMddhhmm(mList.get(position).createTime));
        }else {
            holder.incometitleTextView.setText("支付");
            // The shown amount is the result of coin + giveCoin passed through String.valueOf, so
            // both fields of the record feed this one figure.
            holder.incomemoneyTextView.setText(String.valueOf(mList.get(position).coin + mList.get(position).giveCoin));
            if ("0".equals(mList.get(position).payMethod)) {
                holder.incomeUnitTextView.setText("金币");
            } else {
                holder.incomeUnitTextView.setText("金币");
            }
            holder.incomeTimeTextView.setText(DateTimeUtil.getStampToyyyyMMddhhmm(mList.get(position).createTime));
        }

        return convertView;
    }

    /**
     * Binding happens in the constructor, so a holder must be built from the inflated item root
     * before it is stored in the tag.
     */
    static class ViewHolder {
        @BindView(R.id.top_line_view)
        View topLineView;
        @BindView(R.id.income_title_textView)
        TextView incometitleTextView;
        @BindView(R.id.income_time_textView)
        TextView incomeTimeTextView;
        @BindView(R.id.income_unit_textView)
        TextView incomeUnitTextView;
        @BindView(R.id.income_money_textView)
        TextView incomemoneyTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
