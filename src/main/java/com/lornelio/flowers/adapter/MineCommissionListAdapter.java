/*
 * Supplies one row per ProtocolCommissionList.Data, showing the mobile value, a time or status
 * line, and two reward amounts. getView reuses the ViewHolder kept in a recycled row's tag, or
 * inflates mine_commission_item and binds a new one. It reads the item through getItem and picks
 * the status text from inviteType first and isAuth second. Empty reward strings are shown as "-".
 */
package com.lornelio.flowers.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolCommissionList;
import com.lornelio.flowers.utils.DateTimeUtil;

import java.util.List;

public class MineCommissionListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProtocolCommissionList.Data> mData;

    public MineCommissionListAdapter(Context mContext, List<ProtocolCommissionList.Data> data) {
        this.mContext = mContext;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so getView is never asked for a row then.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ProtocolCommissionList.Data getItem(int position) {
        // Returns the real element, unlike the other adapters. A position past the end throws from
        // List.get.
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the stable id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mine_commission_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // data is used without a null check. getItem returns null only when mData is null, and
        // getCount is then 0.
        ProtocolCommissionList.Data data = getItem(position);
        viewHolder.infoNameTextView.setText(data.mobile);

        // inviteType "1" shows updateTime formatted as a date by DateTimeUtil, and "2" shows a
        // fixed label. Any other inviteType, null included, falls through to isAuth, where "0",
        // "2" and "3" each map to their own fixed label.
        if ("1".equals(data.inviteType)) {
            String stampToyyyyMMdd = DateTimeUtil.getStampToyyyyMMdd(data.updateTime);
            viewHolder.infoTimeTextView.setText(stampToyyyyMMdd);
        } else if ("2".equals(data.inviteType)) {
            viewHolder.infoTimeTextView.setText("已失效");
        } else {
            if ("0".equals(data.isAuth)) {
                viewHolder.infoTimeTextView.setText("未认证");
            } else if ("2".equals(data.isAuth)) {
                viewHolder.infoTimeTextView.setText("审核中");
            } else if ("3".equals(data.isAuth)) {
                viewHolder.infoTimeTextView.setText("认证失败");
            }
        }

        // TextUtils.isEmpty treats null and "" alike. For example, authCoin null shows "-", while
        // "5" is shown as is.
        if (TextUtils.isEmpty(data.authCoin)) {
            viewHolder.infoAuthRewardTextView.setText("-");
        } else {
            viewHolder.infoAuthRewardTextView.setText(data.authCoin);
        }

        // The recharge reward follows the same rule, so a null or empty firstRecharge shows "-".
        if (TextUtils.isEmpty(data.firstRecharge)) {
            viewHolder.infoRechargeRewardTextView.setText("-");
        } else {
            viewHolder.infoRechargeRewardTextView.setText(data.firstRecharge);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.info_name_textView)
        TextView infoNameTextView;
        @BindView(R.id.info_time_textView)
        TextView infoTimeTextView;
        @BindView(R.id.info_auth_reward_textView)
        TextView infoAuthRewardTextView;
        @BindView(R.id.info_recharge_reward_textView)
        TextView infoRechargeRewardTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
