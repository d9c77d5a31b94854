/*
 * Binds MembersBean.DataBean entries to members_item rows in a RecyclerView. onCreateViewHolder
 * inflates a row and wraps it in a ButterKnife-bound ViewHolder. onBindViewHolder loads the icon
 * with Glide, writes name, refund count, day count and price, and connects the row's tap to the
 * OnClickListen registered through setItemOnclickListener. The list is kept by reference and is
 * not copied.
 */
package com.lornelio.flowers.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.MembersBean;

import java.util.List;

public class MembersAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MembersBean.DataBean> list;
    private OnClickListen onClickListen;

    public MembersAdapter(Context context, List<MembersBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setItemOnclickListener(OnClickListen onClickListener) {
        this.onClickListen = onClickListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With no parent at inflation, the row root's layout_ attributes are not applied, and
        // RecyclerView gives the row default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.members_item,null,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        ViewHolder holder= (ViewHolder) viewHolder;

        MembersBean.DataBean membersBean = list.get(i);
        // Glide loads the icon asynchronously into the ImageView, replacing any earlier request
        // for a recycled holder.
        Glide.with(context).load(membersBean.getVipIcon()).into(holder.vipdengjiimg);
        // Concatenating with "" turns a null name or price into the text "null" instead of
        // throwing.
        holder.viptitletv.setText(""+membersBean.getVipName());
        // For example, a refund count of 3 and 30 days give "3次退单权限" and "30天会员期限".
        holder.viptuidantv.setText(membersBean.getVipRefund()+"次退单权限");
        holder.vipqixiantv.setText(membersBean.getVipDays()+"天会员期限");
        holder.vippricetv.setText(""+membersBean.getVipAmounts());

        holder.itemlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured at bind time. setItemOnclickListener must have been
                // called before a tap, or this throws NullPointerException.
                onClickListen.Onclick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null here.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.vip_dengji_img)
        ImageView vipdengjiimg;
        @BindView(R.id.vip_title_tv)
        TextView viptitletv;
        @BindView(R.id.vip_tuidan_tv)
        TextView viptuidantv;
        @BindView(R.id.vip_qixian_tv)
        TextView vipqixiantv;
        @BindView(R.id.vip_price_tv)
        TextView vippricetv;
        @BindView(R.id.item_layout)
        LinearLayout itemlayout;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public interface OnClickListen{

        /**
         * The return type is the boxed Void, so implementations end with return null.
         */
        Void Onclick(int position);
    }
}
