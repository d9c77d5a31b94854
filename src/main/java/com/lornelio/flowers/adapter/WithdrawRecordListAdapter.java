/*
 * Shows withdrawal records as rows with a status title, a time and an amount. getView reuses rows
 * through a ButterKnife-bound holder kept in the view tag. From each record's grantStatus it picks
 * the title text, the title colour and which timestamp to show. Only the first row shows the top
 * divider line.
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
import com.lornelio.flowers.bean.ProtocolWithdrawRecordList;
import com.lornelio.flowers.utils.DateTimeUtil;

import java.util.List;

public class WithdrawRecordListAdapter extends BaseAdapter {

    private Context context;
    private List<ProtocolWithdrawRecordList.Data> mList;

    public WithdrawRecordListAdapter(Context context, List<ProtocolWithdrawRecordList.Data> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, the same as an empty one.
        if(mList==null||mList.size()==0){
            return 0;
        }else{
            return mList.size();
        }
    }

    @Override
    public Object getItem(int i) {
        // getItem returns null and getItemId returns 0 for every row, so records must be read from
        // the list by position rather than through these methods.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View parentView = convertView;
        ViewHolder holder ;
        if(convertView==null){
            parentView = LayoutInflater.from(context).inflate(R.layout.withdraw_record_list_item,parent,false);
            holder = new ViewHolder(parentView);
            parentView.setTag(holder);
        }else{
            holder = (ViewHolder)parentView.getTag();
        }

        // 线，当item为第一的时候显示
        if(position==0){
            holder.topLineView.setVisibility(View.VISIBLE);
        }else{
            holder.topLineView.setVisibility(View.GONE);
        }
        // 审核成功
        if("1".equals(mList.get(position).grantStatus)){
            holder.withdrawTitleTextView.setText("提现成功");
            holder.withdrawTitleTextView.setTextColor(context.getResources().getColor(R.color._999999));
            holder.withdrawTimeTextView.setText(DateTimeUtil.getStampToyyyyMMddhhmmss(mList.get(position).updateTime));
            // 审核中
        }else if("0".equals(mList.get(position).grantStatus)){
            holder.withdrawTitleTextView.setText("审核中");
            holder.withdrawTitleTextView.setTextColor(context.getResources().getColor(R.color._1abc9c));
            holder.withdrawTimeTextView.setText(DateTimeUtil.getStampToyyyyMMddhhmmss(mList.get(position).createTime));
            // 提现异常
        }else if("2".equals(mList.get(position).grantStatus)){
            holder.withdrawTitleTextView.setText("提现异常");
            holder.withdrawTitleTextView.setTextColor(context.getResources().getColor(R.color._ffa847));
            holder.withdrawTimeTextView.setText(DateTimeUtil.getStampToyyyyMMddhhmmss(mList.get(position).updateTime));
        }

        // withdrawCash is shown exactly as stored, with no formatting.
        holder.withdrawMoneyTextView.setText(mList.get(position).withdrawCash);
        return parentView;
    }

    static class ViewHolder {
        @BindView(R.id.top_line_view)
        View topLineView;
        @BindView(R.id.withdraw_title_textView)
        TextView withdrawTitleTextView;
        @BindView(R.id.withdraw_time_textView)
        TextView withdrawTimeTextView;
        @BindView(R.id.withdraw_money_textView)
        TextView withdrawMoneyTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
