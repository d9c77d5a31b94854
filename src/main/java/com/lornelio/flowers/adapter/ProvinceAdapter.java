/*
 * Lists AddressBeanTwo entries as text rows in a RecyclerView, coloring each label by the entry's
 * status, and reports a tapped row's position to one listener. The listener must be set with
 * setOnItemCheckedListener before any row is tapped. Nothing here changes any status, so the
 * listener's owner updates the data and refreshes the list.
 */
package com.lornelio.flowers.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.AddressBeanTwo;

import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter {
    public Context context;
    List<AddressBeanTwo> data;
    public OnItemChekedListener onItemChekedListener;

    public ProvinceAdapter(Context context, List<AddressBeanTwo> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same item layout, whatever the view type, and gets its text view
        // looked up once in ItemHoleder.
        return new ItemHoleder(LayoutInflater.from(context).inflate(R.layout.item_address, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemHoleder holeder = (ItemHoleder) holder;
        AddressBeanTwo two = data.get(position);
        holeder.tvRemark.setText(two.getLabel());
        // A true status gives the first color and false the second. The string is parsed again on
        // every bind.
        holeder.tvRemark.setTextColor(Color.parseColor(two.isStatus() ? "#e63c3f" : "#444444"));

        // A fresh listener is attached on each bind and captures that bind's position, so a
        // recycled row reports the position it was last bound to.
        holeder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChekedListener.onItemChecked(position);
            }
        });

    }

    /**
     * Caches the row's single text view so binding avoids repeated findViewById calls.
     */
    class ItemHoleder extends RecyclerView.ViewHolder {
        TextView tvRemark;


        public ItemHoleder(View itemView) {
            super(itemView);
            tvRemark = (TextView) itemView.findViewById(R.id.textview);
        }
    }

    public void setOnItemCheckedListener(OnItemChekedListener onItemChekedListener) {
        this.onItemChekedListener = onItemChekedListener;
    }


    public interface OnItemChekedListener {
        void onItemChecked(int position);

    }

    @Override
    public int getItemCount() {

        // The count is the list size directly, so data must not be null.
        return data.size();
    }


}
