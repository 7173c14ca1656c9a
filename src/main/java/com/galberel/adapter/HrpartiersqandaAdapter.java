/*
 * Shows HrpartiersqandaInfo questions as rows with base info, content, an answered or unanswered
 * badge, and a reply date when there is one. getView inflates hrpartiersqand_item_activity only
 * for new rows and keeps the four text views in a ViewHolder tag. It then sets every view's text,
 * visibility and background on each bind, so recycled rows carry nothing over. update appends to
 * the shared list and refreshes, and setList swaps it without a refresh.
 */
package com.galberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberel.bean.HrpartiersqandaInfo;
import com.galberel.zsclient.R;

import java.util.List;

/**
 * 
 * 代表交流适配器
 */
public class HrpartiersqandaAdapter extends BaseAdapter
{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Elements must be HrpartiersqandaInfo for the cast in getView; update appends into this same
	 * list object.
	 */
	private List list;

	public HrpartiersqandaAdapter(Context context, List list)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		// The holder is created only with a freshly inflated row. Recycled rows must come from
		// this method so their tag holds one.
		if (convertView == null)
		{
			convertView = inflater.inflate(
					R.layout.hrpartiersqand_item_activity, null);
			holder = new ViewHolder();
			holder.hrpartiersqand_listitem_baseinfo = (TextView) convertView
					.findViewById(R.id.hrpartiersqand_listitem_baseinfo);
			holder.hrpartiersqand_listitem_content = (TextView) convertView
					.findViewById(R.id.hrpartiersqand_listitem_content);
			holder.hrpartiersqand_listitem_adate = (TextView) convertView
					.findViewById(R.id.hrpartiersqand_listitem_adate);
			holder.hrpartiersqand_listitem_isanswer = (TextView) convertView
					.findViewById(R.id.hrpartiersqand_listitem_isanswer);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		HrpartiersqandaInfo hrpartiersqandainfo = (HrpartiersqandaInfo) list
				.get(position);
		holder.hrpartiersqand_listitem_baseinfo.setText(hrpartiersqandainfo
				.getBaseinfo());
		holder.hrpartiersqand_listitem_content.setText(hrpartiersqandainfo
				.getContent());
		// getIsanswer must not be null, or equals throws NullPointerException. Only the exact
		// string 0 counts as unanswered, and any other value, such as 1 or an empty string, takes
		// the answered branch.
		if (hrpartiersqandainfo.getIsanswer().equals("0"))
		{
			// Hidden rather than cleared, so the date of a recycled answered row cannot show on an
			// unanswered one.
			holder.hrpartiersqand_listitem_adate.setVisibility(View.GONE);
			holder.hrpartiersqand_listitem_isanswer.setText("未回复");
			holder.hrpartiersqand_listitem_isanswer
					.setBackgroundResource(R.drawable.shape_isanswer1);
		}
		else
		{
			// Visibility is set back explicitly because this view may have been hidden when the
			// row last showed an unanswered item.
			holder.hrpartiersqand_listitem_adate.setVisibility(View.VISIBLE);
			holder.hrpartiersqand_listitem_adate.setText(hrpartiersqandainfo
					.getAdate());
			holder.hrpartiersqand_listitem_isanswer.setText("已回复");
			holder.hrpartiersqand_listitem_isanswer
					.setBackgroundResource(R.drawable.shape_isanswer2);
		}

		return convertView;
	}

	public void update(List list)
	{
		// Appends the next page to the current list and redraws.
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	public List getList()
	{
		return list;
	}

	public void setList(List list)
	{
		// Does not notify, so the caller must refresh after replacing the list.
		this.list = list;
	}

	class ViewHolder
	{
		TextView hrpartiersqand_listitem_baseinfo; // 基础信息
		TextView hrpartiersqand_listitem_content; // 正文
		TextView hrpartiersqand_listitem_adate; // 回复时间
		TextView hrpartiersqand_listitem_isanswer; // 回复状态
	}
}
