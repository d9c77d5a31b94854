/*
 * Shows help questions as an expandable list where each group row is a question title and its
 * single child row is the answer text, both read from the same list entry. Group and child rows
 * each reuse recycled views through a holder stored in the view's tag.
 */
package com.lornelio.flowers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolHelpList;

import java.util.ArrayList;
import java.util.List;

public class HelpExtendableListViewAdapter extends BaseExpandableListAdapter {

    /**
     * The empty list set here is replaced by the constructor argument, so a null argument makes
     * getGroupCount throw.
     */
    private List<ProtocolHelpList.Data> mList = new ArrayList<>();

    /**
     * Never assigned; both row builders take their inflater context from the parent view.
     */
    private Context mcontext;

    public HelpExtendableListViewAdapter(List<ProtocolHelpList.Data> list) {
        mList = list;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every question has exactly one child, the answer, so childPosition is always 0 in the
        // other child methods.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition).problemTitle;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).problemMsg;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups (always 0); the id is only unique together with
        // groupPosition.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder groupViewHolder;
        // The holder is created once per inflated view and stored as its tag; a recycled view
        // reuses the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_group_item, parent, false);
            groupViewHolder = new GroupViewHolder();

            groupViewHolder.tvTitle = (TextView) convertView.findViewById(R.id.expand_group_textView);
            groupViewHolder.ivArrow = (ImageView) convertView.findViewById(R.id.expand_group_imageView);
            groupViewHolder.lineView = convertView.findViewById(R.id.line_view);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        //只有第一条显示线
        if (groupPosition == 0) {
            groupViewHolder.lineView.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.lineView.setVisibility(View.GONE);
        }

        // The arrow follows the expanded flag given by the list on every bind, so it stays correct
        // after expanding or collapsing.
        if (isExpanded) {
            groupViewHolder.ivArrow.setImageResource(R.mipmap.help_selector_up);
        } else {
            groupViewHolder.ivArrow.setImageResource(R.mipmap.help_selector_down);
        }
        groupViewHolder.tvTitle.setText(mList.get(groupPosition).problemTitle);

        return convertView;
    }

    static class GroupViewHolder {
        TextView tvTitle;
        ImageView ivArrow;
        View lineView;
    }

    /**
     * Holds only the answer text view.
     */
    static class ChildViewHolder {
        TextView tvTitle;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_child_item, parent, false);
            childViewHolder = new ChildViewHolder();

            childViewHolder.tvTitle = (TextView) convertView.findViewById(R.id.expand_child_textView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The text comes from the group's entry, not childPosition, since each group has one
        // child.
        childViewHolder.tvTitle.setText(mList.get(groupPosition).problemMsg);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows take clicks.
        return true;
    }
}
