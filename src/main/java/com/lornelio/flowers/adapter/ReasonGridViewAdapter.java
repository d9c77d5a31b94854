/*
 * Shows each ChargebackBean.DataBean as a checkbox cell whose checked state and text come from the
 * bean's isChecked and refundRules fields. getView only reads these fields and writes nothing
 * back. Whoever changes a bean's isChecked must notify the adapter to refresh the cells.
 */
package com.lornelio.flowers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ChargebackBean;

import java.util.List;

public class ReasonGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<ChargebackBean.DataBean> mList;


    public ReasonGridViewAdapter(Context context, List<ChargebackBean.DataBean> list) {
        this.context = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty and gives zero cells. Otherwise the count is the list size.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    @Override
    public ChargebackBean.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new cell finds its checkbox once and keeps it in a holder in the tag. Recycled cells
        // take it from there.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_update_state_checkbox, parent, false);
            viewHolder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.select_checkBox);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the state explicitly, so a recycled cell never keeps the check mark
        // from the row it showed before.
        if(getItem(position).isChecked == true){
            viewHolder.selectCheckBox.setChecked(true);
        }else {
            viewHolder.selectCheckBox.setChecked(false);
        }
        viewHolder.selectCheckBox.setText(mList.get(position).refundRules);

        return convertView;
    }


    /**
     * Holds only the checkbox, which shows both the reason text and its checked state.
     */
    private static class ViewHolder {
        private CheckBox selectCheckBox;
    }
}
