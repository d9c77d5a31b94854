/*
 * Shows recharge amount choices from ProtocolQueryPayment.PayDiscount entries as grid cells and
 * highlights the one cell whose position equals selectorPosition. Each cell shows the coin count,
 * a sale price line built from relMoney, and a label badge only when labelExplain is non-empty.
 * changeState moves the highlight and redraws the grid, while setSelectorPosition only stores the
 * index, so the old highlight stays until the grid next redraws.
 */
package com.lornelio.flowers.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolQueryPayment;

import java.util.List;

/**
 * 充值金额GridViewAdapter
 */
public class RechargeMoneyGridViewAdapter extends BaseAdapter {

    private List<ProtocolQueryPayment.PayDiscount> mList;
    private Context context;
    /**
     * Index of the highlighted cell, starting at the first; a value outside 0 to count minus one
     * leaves no cell highlighted, since no position can equal it.
     */
    private int selectorPosition = 0;

    public RechargeMoneyGridViewAdapter(Context context, List<ProtocolQueryPayment.PayDiscount> list) {
        this.context = context;
        this.mList = list;
    }

    public int getSelectorPosition() {
        return selectorPosition;
    }

    public void setSelectorPosition(int selectorPosition) {
        this.selectorPosition = selectorPosition;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never reached with a null list.
        if (mList == null || mList.size() == 0) {
            return 0;
        } else {
            return mList.size();
        }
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
        ViewHolder viewHolder = null;
        // The holder is kept in the tag so recycled cells reuse their bound views instead of
        // looking them up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.recharge_money_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the background and all three text colours, so a recycled cell that was
        // highlighted loses the highlight when rebound to another position.
        if (selectorPosition == position) {
            viewHolder.rechargeBgLinearLayout.setBackgroundResource(R.mipmap.recharge_select_bg);
            viewHolder.coinCountTextView.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.coinHintTextView.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.sellPriceTextView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.rechargeBgLinearLayout.setBackgroundResource(R.mipmap.recharge_unselect_bg);
            viewHolder.coinCountTextView.setTextColor(context.getResources().getColor(R.color._222222));
            viewHolder.coinHintTextView.setTextColor(context.getResources().getColor(R.color._222222));
            viewHolder.sellPriceTextView.setTextColor(context.getResources().getColor(R.color._222222));
        }

        ProtocolQueryPayment.PayDiscount payDiscount = mList.get(position);

        // TextUtils.isEmpty treats null and "" alike, so the badge is hidden for both; hiding it
        // explicitly also clears a badge left on a recycled cell.
        if (!TextUtils.isEmpty(payDiscount.labelExplain)) {
            viewHolder.presentCoinFrameLayout.setVisibility(View.VISIBLE);
            viewHolder.presentCoinTextView.setText(payDiscount.labelExplain);
        } else {
            viewHolder.presentCoinFrameLayout.setVisibility(View.GONE);
        }

        viewHolder.coinCountTextView.setText(String.valueOf(payDiscount.coin));
        // With relMoney 30 the line reads "售价 30 元".
        viewHolder.sellPriceTextView.setText("售价 " + payDiscount.relMoney + " 元");
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.recharge_bg_linearLayout)
        LinearLayout rechargeBgLinearLayout;
        @BindView(R.id.coin_count_textView)
        TextView coinCountTextView;
        @BindView(R.id.coin_hint_textView)
        TextView coinHintTextView;
        @BindView(R.id.sell_price_textView)
        TextView sellPriceTextView;
        @BindView(R.id.present_coin_frameLayout)
        FrameLayout presentCoinFrameLayout;
        @BindView(R.id.present_coin_textView)
        TextView presentCoinTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stores pos and calls notifyDataSetChanged, so every visible cell rebinds and the highlight
     * moves at once.
     */
    public void changeState(int pos) {
        selectorPosition = pos;
        notifyDataSetChanged();
    }
}
