/*
 * Supplies one collapsible row per MessageBean.DataBean, showing its formatted creation time, its
 * title and a fixed welcome text. Each bind resets the row to collapsed. A click on the toggle
 * layout then switches between the collapsed state (three lines, no image, "shouqi" icon) and the
 * expanded state (unlimited lines, shouqitv shown, the activity image when actiUrl is set,
 * "zhankai" icon). Holders are reused through the row's view tag, and Glide loads both the icons
 * and the remote image.
 */
package com.lornelio.flowers.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.MessageBean;
import com.lornelio.flowers.utils.DateTimeUtil;

import java.util.List;

public class MessageListViewAdapter extends BaseAdapter {
    private List<MessageBean.DataBean> mList;
    private Context context;

    public MessageListViewAdapter(Context context, List<MessageBean.DataBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null or empty list, so getView is never asked for a position in that
        // case.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.message_list_item, parent , false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The position indexes mList directly. getCount keeps it below mList.size().
        final MessageBean.DataBean dataBean = mList.get(position);
        // createTime is turned into a String by concatenation and formatted by DateTimeUtil. The
        // formatted result becomes the time text.
        String s = DateTimeUtil.getStampToyyyyMMddhhmmss(dataBean.getCreateTime() + "");
        viewHolder.timeTextView.setText(s+"");
        viewHolder.titleTextView.setText(dataBean.getTitle());
        // Every bind restores the collapsed state here. Without this, a recycled row that was
        // expanded would keep its full text and image for a different item.
        viewHolder.contentTextView.setText("欢迎来到趣享花展业，祝你使用愉快");
        viewHolder.contentTextView.setMaxLines(3);
        viewHolder.messageimg.setVisibility(View.GONE);
        viewHolder.shouqitv.setVisibility(View.GONE);
        Glide.with(context).load(R.mipmap.shouqi).into(viewHolder.shouqizhankaiimg);
        // A fresh listener is set on every bind and replaces the previous one on a recycled row.
        // It captures this position's dataBean and holder, so a click acts on the item currently
        // shown.
        viewHolder.sqzklayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The expanded state is not stored anywhere else. shouqitv's visibility is the
                // flag, so hidden means collapsed and this click expands the row.
                if (viewHolder.shouqitv.getVisibility() != View.VISIBLE) {
                    // A null or empty actiUrl keeps the image hidden. Any other value is loaded
                    // into messageimg by Glide.
                    if (dataBean.getActiUrl() == null || "".equals(dataBean.getActiUrl())) {
                        viewHolder.messageimg.setVisibility(View.GONE);
                    } else {
                        viewHolder.messageimg.setVisibility(View.VISIBLE);
                        Glide.with(context).load(dataBean.getActiUrl()).into(viewHolder.messageimg);
                    }
                    Glide.with(context).load(R.mipmap.zhankai).into(viewHolder.shouqizhankaiimg);
                    viewHolder.shouqitv.setVisibility(View.VISIBLE);
                    // A limit of 10000 lines effectively lets the whole content show.
                    viewHolder.contentTextView.setMaxLines(10000);
                } else {
                    // Collapsing restores exactly the state that getView sets at bind time.
                    Glide.with(context).load(R.mipmap.shouqi).into(viewHolder.shouqizhankaiimg);
                    viewHolder.shouqitv.setVisibility(View.GONE);
                    viewHolder.contentTextView.setMaxLines(3);
                    viewHolder.messageimg.setVisibility(View.GONE);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.bg_view)
        View bgView;
        @BindView(R.id.message_img)
        ImageView messageimg;
        @BindView(R.id.time_textView)
        TextView timeTextView;
        @BindView(R.id.title_textView)
        TextView titleTextView;
        @BindView(R.id.content_textView)
        TextView contentTextView;
        @BindView(R.id.sq_zk_layout)
        LinearLayout sqzklayout;
        @BindView(R.id.shou_qi_tv)
        TextView shouqitv;
        @BindView(R.id.shouqi_zhankai_img)
        ImageView shouqizhankaiimg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
