/*
 * Shows SearchHistory entries in search_history_item rows with four text views. It reads the
 * caller's list at draw time and caches the views in a ViewHolder stored in each row's tag. Unlike
 * most adapters here, it has no getList, so the caller must keep its own reference to change the
 * list.
 */
package com.galberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberel.bean.SearchHistory;
import com.galberel.zsclient.R;

import java.util.List;

/**
 * 搜索历史列表适配器: 关键字和所选的职位, 行业, 工作地
 */
public class SearchHistoryAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Holds the caller's list, not a copy; every element is a SearchHistory.
	 */
	private List list;

	public SearchHistoryAdapter(Context context, List list) {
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
		// The position serves as the id, tying ids to list order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its four views are cached; recycled rows read the holder back
		// from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.search_history_item, null);
			holder = new ViewHolder();
			holder.tv_keyword = (TextView) convertView.findViewById(R.id.tv_keyword);
			holder.tv_position_name = (TextView) convertView.findViewById(R.id.tv_position_name);
			holder.tv_industry_category = (TextView) convertView.findViewById(R.id.tv_industry_category);
			holder.tv_city_name = (TextView) convertView.findViewById(R.id.tv_city_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The cast throws ClassCastException if an element is not a SearchHistory.
		SearchHistory searchHistory = (SearchHistory) list.get(position);
		// All four texts are rewritten on every bind, so a recycled row shows none of the previous
		// entry's values.
		holder.tv_keyword.setText(searchHistory.getKeyword());
		holder.tv_position_name.setText(searchHistory.getPosition_name());
		holder.tv_industry_category.setText(searchHistory.getIndustry_category());
		holder.tv_city_name.setText(searchHistory.getCity_name());
		return convertView;
	}

	class ViewHolder {
		TextView tv_keyword;
		TextView tv_position_name;
		TextView tv_industry_category;
		TextView tv_city_name;
	}
}
