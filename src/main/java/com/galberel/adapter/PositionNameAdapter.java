/*
 * Shows ConstantDic entries as position_name_item rows with the entry's item name. Reads go
 * straight to the caller's list. Recycled rows are reused, but tv_position_name is found again
 * each time.
 */
package com.galberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberel.bean.ConstantDic;
import com.galberel.zsclient.R;

import java.util.List;

/**
 * 职位名称列表适配器
 */
public class PositionNameAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Holds the caller's list, not a copy; every element is a ConstantDic.
	 */
	private List list;

	public PositionNameAdapter(Context context, List list) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when none is offered for reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.position_name_item, null);
		}
		TextView tv_position_name = (TextView) convertView.findViewById(R.id.tv_position_name);
		// The cast throws ClassCastException if an element is not a ConstantDic.
		tv_position_name.setText(((ConstantDic) list.get(position)).getItem_name());
		return convertView;
	}
}
