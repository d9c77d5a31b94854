/*
 * Backs a grid menu: each cell shows a category image loaded by Glide and its name, and a tap on
 * the cell's content layout reports the cell position to one optional listener. Cells reuse
 * recycled views through a holder stored in the view's tag.
 */
package com.lornelio.flowers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolClassifyChoice;

import java.util.List;

/**
 * 菜单gridView的adapter
 */
public class HomeMenuGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<ProtocolClassifyChoice.Data.ClassifyCondition> mList;

    public HomeMenuGridViewAdapter(Context context, List<ProtocolClassifyChoice.Data.ClassifyCondition> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // Null or empty lists both give zero cells.
        return mList != null && mList.size() != 0 ? mList.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so layout params from the root of the layout file are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_home_menu, null);
            viewHolder.menu_headview_imageView = (ImageView) convertView.findViewById(R.id.menu_headview_imageView);
            viewHolder.menu_headview_textView = (TextView) convertView.findViewById(R.id.menu_headview_textView);
            viewHolder.menuLinearLayout = (LinearLayout) convertView.findViewById(R.id.content_ll);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The click listener is replaced on every bind so a recycled cell reports its current
        // position, not the one it was first built for.
        viewHolder.menuLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after the grid is shown;
                // with none set, taps are ignored.
                if (onMenuListener != null) {
                    onMenuListener.setOnClickMenuListener(position);
                }
            }
        });

        // The placeholder shows until the image loads, so a recycled cell does not keep showing
        // the previous cell's image.
        Glide.with(context).load(mList.get(position).classifyImgUrl)
                .placeholder(R.mipmap.default_banner_bg)
                .into(viewHolder.menu_headview_imageView);
        viewHolder.menu_headview_textView.setText(mList.get(position).conditionName);

        return convertView;
    }

    private static class ViewHolder {
        private ImageView menu_headview_imageView;
        private TextView menu_headview_textView;
        private LinearLayout menuLinearLayout;
    }

    /**
     * 菜单栏选项点击事件的监听
     */
    public interface onMenuListener {
        void setOnClickMenuListener(int position);
    }
    /**
     * Only one listener is kept; setting another replaces it.
     */
    private onMenuListener onMenuListener;
    public void setOnMenuListener(onMenuListener onMenuListener) {
        this.onMenuListener = onMenuListener;
    }
}
