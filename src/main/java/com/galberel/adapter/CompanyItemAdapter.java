/*
 * Lists Company objects as company_item rows showing each company's name and address. getView
 * binds from the caller's shared list through a ViewHolder cached in each row's tag. update
 * appends a further batch and then notifies, so the shown rows grow batch by batch in arrival
 * order. getList hands back that same shared list.
 */
package com.galberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberel.bean.Company;
import com.galberel.zsclient.R;

import java.util.List;

/**
 * 名企推荐列表适配器
 */
public class CompanyItemAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Holds the caller's list, not a copy; every element is a Company.
	 */
	private List list;

	public CompanyItemAdapter(Context context, List list) {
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
		// The position serves as the id, so ids follow list order rather than any company field.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The first use of a row inflates it and caches both text views in the tag; later binds
		// only read the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.company_item, null);
			holder = new ViewHolder();
			holder.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A non-Company element is not caught when it is added, only here, where the cast throws
		// ClassCastException.
		Company company = (Company) list.get(position);
		holder.tv_company_name.setText(company.getCompany_name());
		holder.tv_address.setText(company.getCompany_address());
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
		TextView tv_company_name;
		TextView tv_address;
	}
}
