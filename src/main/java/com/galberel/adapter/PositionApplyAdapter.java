/*
 * Shows PositionApplyHistory records in position_history_item rows: position, company and a
 * labelled date line. The list belongs to the caller, and each row caches its three text views in
 * a ViewHolder held in its tag. PositionCollectAdapter uses the same layout and holder shape and
 * differs only in the record type and the date label.
 */
package com.galberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberel.bean.PositionApplyHistory;
import com.galberel.zsclient.R;

import java.util.List;

/**
 * 职位投递记录适配器
 */
public class PositionApplyAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * The caller's list, kept by reference; each element must be a PositionApplyHistory.
	 */
	private List list;

	public PositionApplyAdapter(Context context, List list) {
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
		// The position is the id, tying ids to list order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflate and cache the three views for a new row; otherwise reuse the holder kept in
			// the tag.
			convertView = inflater.inflate(R.layout.position_history_item, null);
			holder = new ViewHolder();
			holder.tv_postion_name = (TextView) convertView.findViewById(R.id.tv_postion_name);
			holder.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A record of any other type throws ClassCastException at this cast.
		PositionApplyHistory history = (PositionApplyHistory) list.get(position);
		holder.tv_postion_name.setText(history.getStation());
		holder.tv_company_name.setText(history.getCompany_name());
		// The label is joined to the value, so a null apply date shows as the label followed by
		// the text "null".
		holder.tv_date.setText("投递时间：" + history.getApply_date());
		return convertView;
	}

	public List getList() {
		return list;
	}

	class ViewHolder {
		TextView tv_postion_name;
		TextView tv_company_name;
		TextView tv_date;
	}
}
