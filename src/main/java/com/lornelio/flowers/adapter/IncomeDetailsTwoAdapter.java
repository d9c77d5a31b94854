/*
 * Shows one row per withdrawal record. It copies the record's time, settlement amount and state
 * strings into a recycled row whose ViewHolder ButterKnife binds once and whose view tag keeps it.
 * The constructor arguments are stored unchanged, and the list is read at each bind.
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
import com.lornelio.flowers.bean.IncomeDetailsTwoBean;

import java.util.List;

public class IncomeDetailsTwoAdapter extends BaseAdapter {

    private String payType;
    private Context context;
    /**
     * A null or empty list makes getCount return 0, so getView is only called for positions inside
     * the list.
     */
    private List<IncomeDetailsTwoBean.Data> mList;

    public IncomeDetailsTwoAdapter(Context context, String payType, List<IncomeDetailsTwoBean.Data> mList) {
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
            // Inflating with attachToRoot false lets the list add the row itself while still
            // applying the parent's layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.income_details_two_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.topLineView.setVisibility(View.VISIBLE);
        // The record is read once and its three fields go straight to setText, so a null field
        // shows as empty text.
        IncomeDetailsTwoBean.Data data = mList.get(position);
        holder.withdrawaltimetextView.setText(data.withdrawaltime);
        holder.settlementamounttextView.setText(data.settlementamount);
        holder.remindstatetextView.setText(data.remindstate);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.top_line_view)
        View topLineView;
        @BindView(R.id.withdrawal_time_textView)
        TextView withdrawaltimetextView;
        @BindView(R.id.settlement_amount_textView)
        TextView settlementamounttextView;
        @BindView(R.id.remind_state_textView)
        TextView remindstatetextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
