/*
 * Lists strings as checkable rows and marks the row whose text equals the value passed to
 * changeState. getView fills each row's CheckBox with its string. Clicks on the box or on the row
 * layout go by position to the listener set through setOnItemClickListener. The caller decides
 * what to select and calls changeState, which stores the string and redraws the list.
 */
package com.lornelio.flowers.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;

import java.util.List;

public class TimelimitAdapter extends BaseAdapter {


    /**
     * Holds the selected item's text, not its position. The empty string means nothing has been
     * chosen yet.
     */
    private String selectorPosition="";
    private Context context;
    private List<String> mData;

    public TimelimitAdapter(Context context, List<String> mData) {

        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still read mData directly.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_zhi_fu_fang_shi_listview, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = new ViewHolder(convertView);
        }
        holder.tv.setText(mData.get(position));
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read when the click happens, not when the row is built, so
                // it must be set before the user taps a row.
                listener.OnClick(position);
            }
        });
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnClick(position);
            }
        });
        // While nothing is selected, the check state and img visibility are left as the layout or
        // a reused row had them. Once a value is set, each row is compared with string equals, so
        // duplicate strings all show as checked. For example, changeState("b") with data [a, b, b]
        // checks rows 1 and 2 and hides img on row 0.
        if(!"".equals(selectorPosition)){
            if(selectorPosition.equals(mData.get(position))){
                holder.tv.setChecked(true);
                holder.img.setVisibility(View.VISIBLE);
            }else{
                holder.tv.setChecked(false);
                holder.img.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv)
        CheckBox tv;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.item_Layout)
        RelativeLayout itemLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    public void changeState(String item){
        // Both the stored value and the redraw are needed; without notifyDataSetChanged the
        // visible rows keep their old check marks until they are rebound.
        selectorPosition=item;
        notifyDataSetChanged();
    }
    public OnItemClickListener listener;
    public interface OnItemClickListener {
        public abstract void OnClick(int postion);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
