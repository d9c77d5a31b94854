package com.lornelio.flowers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ChargebackBean;
import com.lornelio.flowers.utils.StringCheck;

import java.util.List;

/**
 * 退单规则列表 Adapter
 */
public class ChargebackRuleListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ChargebackBean.DataBean> mList;

    public ChargebackRuleListAdapter(Context context, List<ChargebackBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ChargebackBean.DataBean getItem(int position) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.chargeback_rule_item, parent, false);
            holder = new ViewHolder();
            holder.refundRulesTextView = (TextView) convertView.findViewById(R.id.refund_rules_textView);
            holder.refundAmountTextView = (TextView) convertView.findViewById(R.id.refund_amount_textView);
            holder.ruleDescriptionTextView = (TextView) convertView.findViewById(R.id.rule_description_textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChargebackBean.DataBean data = getItem(position);
        holder.refundRulesTextView.setText(data.refundRules);
        holder.refundAmountTextView.setText(data.refundAmount);
        if (StringCheck.StringNull(data.ruleDescription)) {
            holder.ruleDescriptionTextView.setVisibility(View.GONE);
        } else {
            holder.ruleDescriptionTextView.setVisibility(View.VISIBLE);
            holder.ruleDescriptionTextView.setText(data.ruleDescription);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView refundRulesTextView;
        TextView refundAmountTextView;
        TextView ruleDescriptionTextView;
    }
}
