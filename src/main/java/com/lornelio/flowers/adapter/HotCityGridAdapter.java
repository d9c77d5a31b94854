/*
 * Supplies hot-city names to a grid. Each cell shows one string from mCities and, when its text is
 * tapped, reports the cell position to an optional OnHotCityClickListener. Cells reuse recycled
 * views through a HotCityViewHolder kept in the view tag.
 */
package com.lornelio.flowers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornelio.flowers.R;

import java.util.List;

public class HotCityGridAdapter extends BaseAdapter {

    private Context mContext;

    private List<String> mCities;

    private OnHotCityClickListener onHotCityClickListener;

    public HotCityGridAdapter(Context mContext, List<String> mCities) {
        this.mContext = mContext;
        this.mCities = mCities;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells and getView is not asked for any
        // position.
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public String getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HotCityViewHolder holder;
        // Only a new cell is inflated and has its TextView looked up. A recycled cell gets its
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.city_list_hot_gridview, parent, false);
            holder = new HotCityViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_hot_city_name);
            convertView.setTag(holder);
        } else {
            holder = (HotCityViewHolder) convertView.getTag();
        }
        holder.name.setText(mCities.get(position));
        // A fresh listener is set on each bind so that a recycled cell reports its current
        // position, not the one it was created for. The listener field is read at tap time, so a
        // listener set later still applies.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onHotCityClickListener != null){
                    onHotCityClickListener.onClickHotCityListener(position);
                }
            }
        });
        return convertView;
    }

    public void setOnHotCityClickListener(OnHotCityClickListener onHotCityClickListener){
        this.onHotCityClickListener = onHotCityClickListener;
    }
    public interface OnHotCityClickListener{
        void onClickHotCityListener(int position);
    }

    public static class HotCityViewHolder {
        TextView name;
    }
}
