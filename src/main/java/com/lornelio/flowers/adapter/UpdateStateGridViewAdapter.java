/*
 * Shows each ProtocolUpdateState.Data entry as a CheckBox labelled with its updateStatus and
 * ticked when isChecked is true. Rows are inflated once and reused through a holder stored in the
 * view tag. Each getView call rewrites both the check state and the text, so nothing carries over
 * from a reused row.
 */
package com.lornelio.flowers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolUpdateState;

import java.util.List;

/** 更新状态 适配器*/
public class UpdateStateGridViewAdapter extends BaseAdapter {

	private Context context;
	private List<ProtocolUpdateState.Data> mList;

	public UpdateStateGridViewAdapter(Context context,
									  List<ProtocolUpdateState.Data> mList) {
		super();
		this.context = context;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		// A null or empty list shows no rows.
		if(mList==null||mList.size()==0){
			return 0;
		}else{
			return mList.size();
		}
	}

	@Override
	public ProtocolUpdateState.Data getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View parentView = convertView;
		ViewHolder holder;
		if(convertView==null){
			holder = new ViewHolder();
			parentView = LayoutInflater.from(context).inflate(R.layout.layout_update_state_checkbox, parent, false);
			holder.selectCheckBox = (CheckBox) parentView.findViewById(R.id.select_checkBox);
			parentView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// The box only mirrors the entry's isChecked field; nothing in this adapter writes a
		// toggle back to the data. The entry must be changed and the list redrawn to keep the two
		// in step.
		if(getItem(position).isChecked){
			holder.selectCheckBox.setChecked(true);
		}else{
			holder.selectCheckBox.setChecked(false);
		}
		holder.selectCheckBox.setText(mList.get(position).updateStatus);
		return parentView ;
	}

	private static class ViewHolder{
		private CheckBox selectCheckBox;
	}
}
