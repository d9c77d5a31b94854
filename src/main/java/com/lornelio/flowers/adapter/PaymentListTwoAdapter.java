/*
 * Displays payment methods as single-choice rows, like PaymentListAdapter but inflated from
 * pay_twe_select_item. Each PaymentMethod carries its own selected flag. select sets it on one
 * entry and clears the rest, then getView mirrors the flag into that row's radio button on redraw.
 * holder and paymentMethod are shared scratch fields that each getView call overwrites.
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
import com.lornelio.flowers.bean.PaymentMethod;
import com.lornelio.flowers.widget.MyRadioButton;

import java.util.List;

public class PaymentListTwoAdapter extends BaseAdapter {
    /**
     * Only the last row bound is held here. These are working fields for getView, not per-row
     * state.
     */
    ViewHolder holder;
    PaymentMethod paymentMethod;
    Context context;
    List<PaymentMethod> mList;
    LayoutInflater mInflater;

    public PaymentListTwoAdapter(Context context, List<PaymentMethod> mList) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mList = mList;
    }

    /**
     * A tap on the row that is already selected just redraws. Otherwise only the tapped row stays
     * selected. For example, with three rows and row 1 selected, select(0) sets row 0 and clears
     * rows 1 and 2. An out-of-range position throws from get.
     */
    public void select(int position) {
        if (!mList.get(position).isSelected()) {
            mList.get(position).setSelected(true);
            for (int i = 0; i < mList.size(); i++) {
                if (i != position) {
                    mList.get(i).setSelected(false);
                }
            }
        }
        notifyDataSetChanged();
    }




    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids follow list order rather than the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater
                    .inflate(R.layout.pay_twe_select_item, null);
            holder = new ViewHolder(convertView);
            // With the radio button not clickable, a tap reaches the row, and the check mark
            // follows only the item's selected flag.
            holder.payTypeRadioButton.setClickable(false);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        paymentMethod = (PaymentMethod) getItem(position);
        // Only payType "2" and "1" set an icon. Other values leave the row's previous or default
        // image in place.
        if("2".equals(paymentMethod.payType)){
            holder.payTypeImageView.setImageResource(R.mipmap.pay_order_wechat);
        }else if("1".equals(paymentMethod.payType)){
            holder.payTypeImageView.setImageResource(R.mipmap.pay_order_alipay);
        }

        holder.payTypeRadioButton.setChecked(paymentMethod.isSelected());
        holder.payTypeTextView.setText(paymentMethod.paymentName);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.pay_type_imageView)
        ImageView payTypeImageView;
        @BindView(R.id.pay_type_textView)
        TextView payTypeTextView;
        @BindView(R.id.pay_type_radioButton)
        MyRadioButton payTypeRadioButton;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
