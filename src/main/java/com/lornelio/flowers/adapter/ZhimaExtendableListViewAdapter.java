/*
 * Presents a list of ClassifySon entries as the children of a single expandable group whose title
 * is set with setGroupTitle. The group row swaps its arrow image and background according to
 * isExpanded. Each child row shows classifySonName on a background chosen by its isSelected flag
 * and by whether it is the last child. Group and child rows are reused through holders kept in
 * their view tags.
 */
package com.lornelio.flowers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ClassifySon;

import java.util.List;

public class ZhimaExtendableListViewAdapter extends BaseExpandableListAdapter {

    private List<ClassifySon> mList;
    private Context mcontext ;
    /**
     * Shown as the group text and returned by getGroup. It stays null until setGroupTitle is
     * called, so it should be set before the list is drawn.
     */
    private String groupTitle;

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public ZhimaExtendableListViewAdapter(Context context,List<ClassifySon> mlist) {
        this.mList = mlist;
        this.mcontext = context;
    }

    @Override
    public int getGroupCount() {
        // There is always exactly one group, so groupPosition is ignored everywhere and every
        // child comes from mList.
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // mList must not be null, since size() is called on it directly. An empty list gives a
        // group with no children.
        return mList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitle;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(childPosition).classifySonName;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Group and child ids are plain positions, so they identify the same entry only while
        // entries keep their index in mList.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ZhimaExtendableListViewAdapter.GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zhima_group_item, parent, false);
            holder = new ZhimaExtendableListViewAdapter.GroupViewHolder();
            holder.tvTitle= (TextView) convertView.findViewById(R.id.expand_group_textView);
            holder.ivArrow= (ImageView) convertView.findViewById(R.id.expand_group_imageView);
            holder.expandGroupRelativeLayout = (RelativeLayout)convertView.findViewById(R.id.expand_group_relativeLayout);
            convertView.setTag(holder);
        } else {
            holder = (ZhimaExtendableListViewAdapter.GroupViewHolder) convertView.getTag();
        }

        // Both the arrow image and the background drawable depend on the expanded state. Both
        // branches set them, because a reused group view may come from the other state.
        if (isExpanded) {//打开
            holder.ivArrow.setImageResource(R.mipmap.help_selector_up);
            holder.expandGroupRelativeLayout.setBackground(mcontext.getResources().getDrawable(R.drawable.circle_f3f3f3_top_10dp));

        } else {//关闭
            holder.ivArrow.setImageResource(R.mipmap.help_selector_down);
            holder.expandGroupRelativeLayout.setBackground(mcontext.getResources().getDrawable(R.drawable.circle_f3f3f3_10dp));
        }
        holder.tvTitle.setText(groupTitle);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ZhimaExtendableListViewAdapter.ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zhima_child_item, parent, false);
            holder = new ZhimaExtendableListViewAdapter.ChildViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.expand_child_textView);
            convertView.setTag(holder);
        } else {
            holder = (ZhimaExtendableListViewAdapter.ChildViewHolder) convertView.getTag();
        }

        // The four backgrounds come from two choices. A selected child uses the dddddd drawables
        // and an unselected one the f3f3f3 drawables; the last child gets the bottom_10dp variant
        // and the others the 0dp one. For example, with three entries, child 2 selected uses
        // circle_dddddd_bottom_10dp and child 0 unselected uses circle_f3f3f3_0dp.
        if(mList.get(childPosition).isSelected){
            // mList.size()-1 is the last index. With a single entry, child 0 counts as last and
            // gets the bottom variant.
            if(childPosition==(mList.size()-1)){
                holder.tvTitle.setBackground(convertView.getResources().getDrawable(R.drawable.circle_dddddd_bottom_10dp));

            }else{
                holder.tvTitle.setBackground(convertView.getResources().getDrawable(R.drawable.circle_dddddd_0dp));
            }

        }else{
            if(childPosition==(mList.size()-1)){
                holder.tvTitle.setBackground(convertView.getResources().getDrawable(R.drawable.circle_f3f3f3_bottom_10dp));
            }else {
                holder.tvTitle.setBackground(convertView.getResources().getDrawable(R.drawable.circle_f3f3f3_0dp));
            }
        }

        // The text is set on every bind, so a reused child view never keeps another entry's name.
        holder.tvTitle.setText(mList.get(childPosition).classifySonName);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so an ExpandableListView can report child clicks for all of
        // them.
        return true;
    }

    static class GroupViewHolder{
        TextView tvTitle;
        ImageView ivArrow;
        View lineView;
        RelativeLayout expandGroupRelativeLayout;
    }

    static class ChildViewHolder{
        TextView tvTitle;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

}
