/*
 * Binds JobFair items to recruitment_item rows: name, site and start date. Because the list is
 * typed List<JobFair>, binding needs no cast. A ViewHolder stored in each row's tag keeps the
 * three lookups from repeating on recycled rows. getList returns the same list the adapter reads,
 * so additions made through it appear after a notify.
 */
package com.galberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberel.bean.JobFair;
import com.galberel.zsclient.R;

import java.util.List;

/**
 * 招聘会列表适配器: one row per fair, its name, place and start date.
 */
public class RecruitmentAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Holds the caller's list, not a copy: the caller adds fairs to it and then calls
	 * notifyDataSetChanged.
	 */
	private List<JobFair> list;

	public RecruitmentAdapter(Context context, List<JobFair> list) {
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
		// The position is the id, so an item's id changes if fairs are inserted before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflate and cache the three views only for a new row; reuse the tag's holder otherwise.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.recruitment_item, null);
			holder = new ViewHolder();
			holder.tv_recruitment_name = (TextView) convertView.findViewById(R.id.tv_recruitment_name);
			holder.tv_recruitment_address = (TextView) convertView.findViewById(R.id.tv_recruitment_address);
			holder.tv_begin_time = (TextView) convertView.findViewById(R.id.tv_begin_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// All three texts are set on every bind, so a recycled row keeps no trace of the fair it
		// showed before.
		JobFair jobFair = list.get(position);
		holder.tv_recruitment_name.setText(jobFair.getJobfair_name());
		holder.tv_recruitment_address.setText(jobFair.getSite());
		holder.tv_begin_time.setText(jobFair.getStart_date());
		return convertView;
	}

	public List<JobFair> getList() {
		return list;
	}

	class ViewHolder {
		TextView tv_recruitment_name;
		TextView tv_recruitment_address;
		TextView tv_begin_time;
	}

}
