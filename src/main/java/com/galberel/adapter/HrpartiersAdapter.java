/*
 * Fills member rows from HrpartiersInfo records: name, position, delegation, reception time and a
 * remote portrait. getView inflates hrpartiers_item_activity only for new rows and keeps the five
 * child views in a tagged ViewHolder that later recycled rows reuse. Each bind writes the text
 * fields, puts back the pic_auto placeholder, then lets the shared ImageLoader load the portrait
 * from the fixed media host plus the item's path. update appends to the shared list and refreshes,
 * while setList swaps the list without refreshing.
 */
package com.galberel.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberel.bean.HrpartiersInfo;
import com.galberel.zsclient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 
 * 成员列表适配器
 */
public class HrpartiersAdapter extends BaseAdapter
{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Elements must be HrpartiersInfo, matching the cast in getView. update appends into this
	 * object, so it is the same list the caller handed over.
	 */
	private List list;
	private ImageLoader mLoader;
	/**
	 * Uses pic_auto for the loading, empty-URI and failed states, caches decoded pictures in
	 * memory and on disk, and applies EXIF orientation.
	 */
	DisplayImageOptions options;

	public HrpartiersAdapter(Context context, List list)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		mLoader = ImageLoader.getInstance(); // 获得ImageLoader的实例
		// 初始化
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.pic_auto)
				.showImageForEmptyUri(R.drawable.pic_auto)
				.showImageOnFail(R.drawable.pic_auto).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();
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
		// New rows inflate the layout and find all five views once. Recycled rows read the holder
		// back from the tag, so every row must be created by this method.
		if (convertView == null)
		{
			convertView = inflater.inflate(
					R.layout.hrpartiers_item_activity, null);
			holder = new ViewHolder();
			holder.hrpartiers_listitem_name = (TextView) convertView
					.findViewById(R.id.hrpartiers_listitem_name);
			holder.hrpartiers_listitem_userface = (ImageView) convertView
					.findViewById(R.id.hrpartiers_listitem_userface);
			holder.tv_hrpartiers_listitem_position = (TextView) convertView
					.findViewById(R.id.tv_hrpartiers_listitem_position);
			holder.hrpartiers_listitem_date = (TextView) convertView
					.findViewById(R.id.hrpartiers_listitem_date);
			holder.hrpartiers_listitem_delegation = (TextView) convertView
					.findViewById(R.id.hrpartiers_listitem_delegation);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		HrpartiersInfo hrpartiersinfo = (HrpartiersInfo) list.get(position);
		holder.hrpartiers_listitem_name.setText(hrpartiersinfo.getName());
		// The position line shows the record's Zw value as it stands.
		holder.tv_hrpartiers_listitem_position.setText(hrpartiersinfo.getZw());
		// A fixed label is prefixed to the raw value, so a Dbt of X is shown as 代表团:X and a Jfsj
		// of T as 接访时间:T.
		holder.hrpartiers_listitem_delegation.setText("代表团:"
				+ hrpartiersinfo.getDbt());
		holder.hrpartiers_listitem_date.setText("接访时间:"
				+ hrpartiersinfo.getJfsj());
		// Shows the placeholder at once, so a recycled row does not keep the previous member's
		// portrait during the async load.
		holder.hrpartiers_listitem_userface.setImageBitmap(BitmapFactory
				.decodeResource(context.getResources(),
						R.drawable.pic_auto));
		String m_url = "";
		// A stored path such as photo\a.jpg is requested as photo/a.jpg. A null or empty path
		// sends only the host prefix, and the options then show pic_auto if that fails.
		if (hrpartiersinfo.getPath() != null
				&& !hrpartiersinfo.getPath().equals(""))
		{
			m_url = hrpartiersinfo.getPath().replace("\\", "/");
		}
		mLoader.displayImage(
				"http://media.example/" + m_url,
				holder.hrpartiers_listitem_userface, options);
		return convertView;
	}

	public void update(List list)
	{
		// Extends the existing list in place for paged loading and redraws the rows.
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	public List getList()
	{
		return list;
	}

	public void setList(List list)
	{
		// Only swaps the reference; the caller must call notifyDataSetChanged itself.
		this.list = list;
	}

	class ViewHolder
	{
		TextView hrpartiers_listitem_name;
		ImageView hrpartiers_listitem_userface;
		TextView tv_hrpartiers_listitem_position;
		TextView hrpartiers_listitem_date;
		TextView hrpartiers_listitem_delegation;
	}

}
