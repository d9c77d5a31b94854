/*
 * Lists recharge offers from ProtocolQueryPayment.PayDiscount entries, each row showing a
 * background picked by position, the money text formatted through the recharge_money string, and
 * the entry's labelExplain text. Tapping a row's recharge view opens RechargeActivity with the
 * entry's id in a Bundle under the key "id". getCount and getItem both treat a null list as empty,
 * and getView reads each entry through getItem.
 */
package com.lornelio.flowers.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolQueryPayment;
import com.lornelio.flowers.view.activity.RechargeActivity;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;

import java.util.List;

/**
 * 充值优惠列表 Adapter
 */
public class RechargeRewardListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProtocolQueryPayment.PayDiscount> mList;


    public RechargeRewardListAdapter(Context context, List<ProtocolQueryPayment.PayDiscount> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ProtocolQueryPayment.PayDiscount getItem(int position) {
        // Returns null only for a null list, and then getCount is 0, so getView never receives
        // that null; an index past the end throws from List.get.
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are unique but shift when entries are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.recharge_reward_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Positions 0 and 1 get their own backgrounds, and every later row, for example position
        // 5, uses the third image.
        if (position == 0) {
            viewHolder.backgroundImageView.setImageResource(R.mipmap.chong_zhi_you_li_1);
        } else if (position == 1) {
            viewHolder.backgroundImageView.setImageResource(R.mipmap.chong_zhi_you_li_2);
        } else {
            viewHolder.backgroundImageView.setImageResource(R.mipmap.chong_zhi_you_li_3);
        }

        // The recharge_money string is used as a format pattern with relMoney as its single
        // argument.
        viewHolder.rechargeMoneyOneTextView.setText(String.format(mContext.getResources().getString(R.string.recharge_money), getItem(position).relMoney));
        viewHolder.rechargeSendCoinOneTextView.setText(getItem(position).labelExplain);
        // A new listener replaces the one from the row's previous position on every bind; position
        // is final, so the click reads the entry at that position when tapped.
        viewHolder.immediatelyRechargeOneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", getItem(position).id);
                BaseAppcompatActivity.showActivity(mContext, RechargeActivity.class, bundle);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.background_imageView)
        ImageView backgroundImageView;
        @BindView(R.id.recharge_money_one_textView)
        TextView rechargeMoneyOneTextView;
        @BindView(R.id.recharge_send_coin_one_textView)
        TextView rechargeSendCoinOneTextView;
        @BindView(R.id.immediately_recharge_one_view)
        View immediatelyRechargeOneView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
