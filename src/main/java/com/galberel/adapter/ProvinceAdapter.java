/*
 * Shows Region entries as province_item rows, each labelled with the region's city name. The list
 * is the caller's own and is read at draw time. Rows are recycled, but the text view lookup
 * repeats on every bind.
 */
package com.galberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberel.bean.Region;
import com.galberel.zsclient.R;

import java.util.List;

/**
 * 省(本省城市)列表适配器
 */
public class ProvinceAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Holds the caller's list, not a copy; every element is a Region.
	 */
	private List list;

	public ProvinceAdapter(Context context, List list) {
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
		// Inflate only when no recycled row is supplied.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.province_item, null);
		}
		TextView tv_province_name = (TextView) convertView.findViewById(R.id.tv_province_name);
		// The cast throws ClassCastException if an element is not a Region.
		tv_province_name.setText(((Region) list.get(position)).getCity_name());
		return convertView;
	}
}
