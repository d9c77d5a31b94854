package com.lornelio.flowers.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolQueryPayment;
import com.lornelio.flowers.view.activity.RechargeActivity;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;

import java.util.List;

/**
 * 充值有礼列表 Adapter：充值金额、到账金币、优惠说明，点击立即充值
 */
public class RechargeRewardListOneAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProtocolQueryPayment.PayDiscount> mList;

    public RechargeRewardListOneAdapter(Context context, List<ProtocolQueryPayment.PayDiscount> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ProtocolQueryPayment.PayDiscount getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.recharge_reward_one_item, parent, false);
            holder = new ViewHolder();
            holder.rechargeMoneyOneTextView = (TextView) convertView.findViewById(R.id.recharge_money_one_textView);
            holder.rechargeGetCoinTextView = (TextView) convertView.findViewById(R.id.recharge_get_coin_textView);
            holder.rechargeSendCoinOneTextView = (TextView) convertView.findViewById(R.id.recharge_send_coin_one_textView);
            holder.immediatelyRechargeOneView = convertView.findViewById(R.id.immediately_recharge_one_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProtocolQueryPayment.PayDiscount data = getItem(position);
        holder.rechargeMoneyOneTextView.setText(String.format(mContext.getResources().getString(R.string.recharge_money), data.relMoney));
        holder.rechargeGetCoinTextView.setText(data.coin + "金币");
        holder.rechargeSendCoinOneTextView.setText(data.labelExplain);
        holder.immediatelyRechargeOneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", data.id);
                BaseAppcompatActivity.showActivity(mContext, RechargeActivity.class, bundle);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView rechargeMoneyOneTextView;
        TextView rechargeGetCoinTextView;
        TextView rechargeSendCoinOneTextView;
        View immediatelyRechargeOneView;
    }
}
