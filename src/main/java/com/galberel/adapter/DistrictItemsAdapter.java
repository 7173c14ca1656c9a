/*
 * Shows DistrictItems entries as district_items_item rows, each holding the entry's city name.
 * Reads go straight to the caller's list. Recycled rows are reused, but the text view is found
 * again on every bind.
 */
package com.galberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberel.bean.DistrictItems;
import com.galberel.zsclient.R;

import java.util.List;

/**
 * 热门职位地区列表适配器
 */
public class DistrictItemsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Holds the caller's list, not a copy; every element is a DistrictItems.
	 */
	private List list;

	public DistrictItemsAdapter(Context context, List list) {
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
		// Inflate only when nothing is offered for reuse; a recycled row already has
		// tv_district_items.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.district_items_item, null);
		}
		TextView tv_district_items = (TextView) convertView.findViewById(R.id.tv_district_items);
		// The cast throws ClassCastException if an element is not a DistrictItems.
		tv_district_items.setText(((DistrictItems) list.get(position)).getCity_name());
		return convertView;
	}
}
