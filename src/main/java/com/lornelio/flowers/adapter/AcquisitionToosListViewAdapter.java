package com.lornelio.flowers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.AcquisitionToosBean;

import java.util.List;

/**
 * 展业工具海报列表 Adapter
 */
public class AcquisitionToosListViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<AcquisitionToosBean.DataBean> mList;

    public AcquisitionToosListViewAdapter(Context context, List<AcquisitionToosBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public AcquisitionToosBean.DataBean getItem(int position) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.acquisition_toos_item, parent, false);
            holder = new ViewHolder();
            holder.posterImageView = (ImageView) convertView.findViewById(R.id.poster_imageView);
            holder.posterNameTextView = (TextView) convertView.findViewById(R.id.poster_name_textView);
            holder.posterVipImageView = (ImageView) convertView.findViewById(R.id.poster_vip_imageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AcquisitionToosBean.DataBean data = getItem(position);
        Glide.with(mContext).load(data.getPosterImgUrl()).placeholder(R.mipmap.default_banner_bg).into(holder.posterImageView);
        holder.posterNameTextView.setText(data.getPosterName());
        // 会员专享海报显示会员角标
        holder.posterVipImageView.setVisibility("1".equals(data.getIsVip()) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        ImageView posterImageView;
        TextView posterNameTextView;
        ImageView posterVipImageView;
    }
}
