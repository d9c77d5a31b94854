/*
 * Shows a list of ClassifyCondition entries as a grid of checkboxes, one per entry, each labelled
 * with its conditionName and checked according to its isChecked flag. The list is held by
 * reference, so later changes to its entries show up the next time the grid redraws.
 */
package com.lornelio.flowers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolClassifyChoice;

import java.util.List;

/**
 * 高级筛选右侧gridView
 */

public class CustomerSlideChoiceGridViewAdapter extends BaseAdapter{

    private Context context;
    private List<ProtocolClassifyChoice.Data.ClassifyCondition> mList;

    /**
     * The list is not copied, so flag changes made by other code on these same objects are picked
     * up by the next getView.
     */
    public CustomerSlideChoiceGridViewAdapter(Context con, List<ProtocolClassifyChoice.Data.ClassifyCondition> list) {
        this.context = con;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of throwing.
        if (null == mList || mList.size() == 0) {
            return 0;
        } else {
            return mList.size();
        }
    }

    @Override
    public ProtocolClassifyChoice.Data.ClassifyCondition getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a fresh view is inflated and gets its checkbox looked up; a recycled view already
        // carries its holder in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_slide_scree_checkbox,
                    parent, false);
            viewHolder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.select_checkBox);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the state explicitly because a recycled checkbox still holds the
        // checked state of the item it showed before.
        if (getItem(position).isChecked) {
            viewHolder.selectCheckBox.setChecked(true);
        }else{
            viewHolder.selectCheckBox.setChecked(false);
        }

        viewHolder.selectCheckBox.setText(mList.get(position).conditionName);

        return convertView;
    }




    private static class ViewHolder {
        private CheckBox selectCheckBox;
    }

}
