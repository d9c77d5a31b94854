package com.lornelio.flowers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.PaymentMethod;
import com.lornelio.flowers.widget.MyRadioButton;

import java.util.List;

/**
 * 金币/优币支付方式列表 Adapter，payType "3"金币 "4"优币
 */
public class CoinYoubiPaymentListAdapter extends BaseAdapter {
    private Context mContext;
    private List<PaymentMethod> mList;

    public CoinYoubiPaymentListAdapter(Context context, List<PaymentMethod> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * 单选：选中position，其余取消
     */
    public void select(int position) {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public PaymentMethod getItem(int position) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.coin_youbi_pay_select_item, parent, false);
            holder = new ViewHolder();
            holder.payTypeImageView = (ImageView) convertView.findViewById(R.id.pay_type_imageView);
            holder.payTypeTextView = (TextView) convertView.findViewById(R.id.pay_type_textView);
            holder.payTypeRadioButton = (MyRadioButton) convertView.findViewById(R.id.pay_type_radioButton);
            holder.payTypeRadioButton.setClickable(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PaymentMethod paymentMethod = getItem(position);
        if ("4".equals(paymentMethod.payType)) {
            holder.payTypeImageView.setImageResource(R.mipmap.pay_order_youbi);
        } else {
            holder.payTypeImageView.setImageResource(R.mipmap.pay_order_coin);
        }
        holder.payTypeTextView.setText(paymentMethod.paymentName);
        holder.payTypeRadioButton.setChecked(paymentMethod.isSelected());
        return convertView;
    }

    static class ViewHolder {
        ImageView payTypeImageView;
        TextView payTypeTextView;
        MyRadioButton payTypeRadioButton;
    }
}
