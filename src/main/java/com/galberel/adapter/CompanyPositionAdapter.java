package com.galberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberel.bean.Station;
import com.galberel.zsclient.R;

import java.util.List;

/**
 * 公司职位列表适配器 (热门职位, 公司的所有职位)
 */
public class CompanyPositionAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Holds the caller's list, not a copy; every element is a Station.
	 */
	private List list;

	public CompanyPositionAdapter(Context context, List list) {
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
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.company_position_item, null);
			holder = new ViewHolder();
			holder.tv_postion_name = (TextView) convertView.findViewById(R.id.tv_postion_name);
			holder.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);
			holder.tv_area_name = (TextView) convertView.findViewById(R.id.tv_area_name);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Station station = (Station) list.get(position);
		holder.tv_postion_name.setText(station.getStation());
		holder.tv_company_name.setText(station.getCompany_name());
		holder.tv_area_name.setText(station.getAreaName());
		holder.tv_date.setText(station.getReg_date());
		return convertView;
	}

	public void update(List list) {
		// Appends into the constructor's list, so the caller's list grows too.
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	public List getList() {
		return list;
	}

	class ViewHolder {
		TextView tv_postion_name;
		TextView tv_company_name;
		TextView tv_area_name;
		TextView tv_date;
	}
}
