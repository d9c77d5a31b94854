package com.lornelio.flowers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ExamineDetailsDialogBean;

import java.util.List;

/**
 * 邀请有礼 查看明细：每行左边已认证、右边未认证的好友手机号
 */
public class InvitationPoliteExamineDetailsListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ExamineDetailsDialogBean> mList;

    public InvitationPoliteExamineDetailsListAdapter(Context context, List<ExamineDetailsDialogBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ExamineDetailsDialogBean getItem(int position) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.invitation_polite_examine_details_item, parent, false);
            holder = new ViewHolder();
            holder.certifiedTextView = (TextView) convertView.findViewById(R.id.certified_textView);
            holder.unauthorizedTextView = (TextView) convertView.findViewById(R.id.unauthorized_textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExamineDetailsDialogBean data = getItem(position);
        holder.certifiedTextView.setText(data.certified);
        holder.unauthorizedTextView.setText(data.unauthorized);
        return convertView;
    }

    static class ViewHolder {
        TextView certifiedTextView;
        TextView unauthorizedTextView;
    }
}
