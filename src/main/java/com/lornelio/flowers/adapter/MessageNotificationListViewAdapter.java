/*
 * Supplies ListView rows inflated from message_notification_list_item, with one row per string in
 * the list. getView reuses a recycled row's ViewHolder from its view tag, or inflates and binds a
 * new row and tags it. It shows bgView only at position 0 and sets the same fixed content text on
 * every row.
 */
package com.lornelio.flowers.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;

import java.util.List;

public class MessageNotificationListViewAdapter extends BaseAdapter {
    private List<String> mList;
    private Context context;

    public MessageNotificationListViewAdapter(Context context, List<String> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null or empty list gives a row count of 0.
        if (mList == null || mList.size() == 0)
            return 0;
        else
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflate and bind only for a fresh row. A recycled row already has its holder stored in
        // the tag by this branch.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.message_notification_list_item, parent , false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set in both cases because a recycled row may still show bgView from
        // position 0.
        if(position == 0){
            viewHolder.bgView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.bgView.setVisibility(View.GONE);
        }
        // The content is a fixed string, and the list's strings are not read here.
        viewHolder.contentTextView.setText("关于放假通知放假通知放假通知放假通知放假通知放假通知放假通知放假通知放假通知放假通知放假通知放假通知放假通知放假通知放假通知");
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.bg_view)
        View bgView;
        @BindView(R.id.time_textView)
        TextView timeTextView;
        @BindView(R.id.title_textView)
        TextView titleTextView;
        @BindView(R.id.content_textView)
        TextView contentTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
