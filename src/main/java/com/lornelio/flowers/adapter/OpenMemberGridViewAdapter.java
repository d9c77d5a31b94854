/*
 * Feeds a grid of membership offers, one cell per MembersBean.DataBean, with one cell drawn as
 * chosen. getView reuses recycled cells through the holder kept in the view tag. It picks a
 * background pair by the bean's id, using the selected image when the position equals
 * selectorPosition, then writes the name and both prices. changeState moves the selection and
 * redraws. setSelectorPosition only stores the index, which shows on the grid's next redraw.
 */
package com.lornelio.flowers.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.MembersBean;

import java.util.List;

/**
 * 开通会员
 */
public class OpenMemberGridViewAdapter extends BaseAdapter {
    /**
     * Kept as the same list object the caller passed in, so later changes the caller makes to it
     * show once the adapter is notified.
     */
    private List<MembersBean.DataBean> mList;
    private Context context;
    /**
     * Index of the chosen cell, starting at the first. It is only compared with positions, so a
     * value outside the list marks no cell as chosen.
     */
    private int selectorPosition = 0 ;

    public OpenMemberGridViewAdapter(Context context, List<MembersBean.DataBean> list) {
        this.context = context;
        mList = list;
    }

    public int getSelectorPosition() {
        return selectorPosition;
    }

    public void setSelectorPosition(int selectorPosition) {
        this.selectorPosition = selectorPosition;
    }

    @Override
    public int getCount() {
        // A null list counts as empty and gives zero cells. Otherwise the count is the list size.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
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
        // A new cell is inflated with the parent for layout parameters but not attached, since the
        // grid adds it itself. The holder is stored in the tag so recycled cells skip the view
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.open_member_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MembersBean.DataBean bean = mList.get(position);
        // Ids 1 to 4 each have their own yes/no background pair: yes for the selected position, no
        // for the rest. For example, with selectorPosition 2, a bean with id 3 at position 2 gets
        // gaoji_huiyuan_yes, and one with id 3 at position 0 gets gaoji_huiyuan_no. Any other id
        // sets no background, so the cell keeps whatever it showed before.
        if(1 == bean.getId()){
            if(selectorPosition == position){
                holder.memberbglinearLayout.setBackground(context.getResources().getDrawable(R.mipmap.putong_huiyuan_yes));
            }else {
                holder.memberbglinearLayout.setBackground(context.getResources().getDrawable(R.mipmap.putong_huiyuan_no));
            }
        } else  if(2 == bean.getId()){
            if(selectorPosition == position){
                holder.memberbglinearLayout.setBackground(context.getResources().getDrawable(R.mipmap.vip_huiyuan_yes));
            }else {
                holder.memberbglinearLayout.setBackground(context.getResources().getDrawable(R.mipmap.vip_huiyuan_no));
            }
        } else if(3 == bean.getId()){
            if(selectorPosition == position){
                holder.memberbglinearLayout.setBackground(context.getResources().getDrawable(R.mipmap.gaoji_huiyuan_yes));
            }else {
                holder.memberbglinearLayout.setBackground(context.getResources().getDrawable(R.mipmap.gaoji_huiyuan_no));
            }
        } else if(4 == bean.getId()){
            if(selectorPosition == position){
                holder.memberbglinearLayout.setBackground(context.getResources().getDrawable(R.mipmap.zhizuen_huiyuan_yes));
            }else {
                holder.memberbglinearLayout.setBackground(context.getResources().getDrawable(R.mipmap.zhizuen_huiyuan_no));
            }
        }

        holder.huiyuantextView.setText(bean.getVipName());
        // The current and original prices each get a fixed label prefix joined by string
        // concatenation.
        holder.xianpricetextView.setText("现价："+bean.getVipAmounts());
        holder.yuanPriceTextView.setText("原价："+bean.getVipMaxAmount());
        // Set on every bind, so any recycled cell still draws the original price struck through.
        holder.yuanPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        return convertView;
    }

    /**
     * Stores the new index and asks the grid to redraw. The old and new cells then swap their yes
     * and no backgrounds on the next getView calls.
     */
    public void changeState(int position) {
        selectorPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Holds the four cell views. Building it binds them through ButterKnife, which throws if the
     * cell layout lacks any of the ids.
     */
    class ViewHolder {
        @BindView(R.id.member_bg_linearLayout)
        LinearLayout memberbglinearLayout;
        @BindView(R.id.huiyuan_textView)
        TextView huiyuantextView;
        @BindView(R.id.xian_price_textView)
        TextView xianpricetextView;
        @BindView(R.id.yuan_price_textView)
        TextView yuanPriceTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
