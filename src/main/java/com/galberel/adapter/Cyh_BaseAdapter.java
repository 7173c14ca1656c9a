/*
 * Shows a list of JlzxInfo records as rows with a title, synopsis, publish time and a remote
 * picture. getView inflates cyh_base_item_activity only when no recycled row is offered and keeps
 * the four child views in a ViewHolder stored as the row's tag. It then fills them from the item
 * at that position and passes the picture URL to the shared ImageLoader. The item list is shared
 * state: getCount, getItem and getView read it, update appends to it and refreshes, and setList
 * swaps it without a refresh.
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

import com.galberel.bean.JlzxInfo;
import com.galberel.zsclient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * CYH列表Adapter
 */

public class Cyh_BaseAdapter extends BaseAdapter
{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Every element must be a JlzxInfo, or the cast in getView throws ClassCastException. update
	 * appends into this same object, so a list the caller passed in grows too.
	 */
	private List list;
	private ImageLoader mLoader;
	/**
	 * Built once per adapter. pic_auto is shown while loading, for an empty URI and on failure.
	 * Loaded pictures are cached in memory and on disk and turned to match their EXIF orientation.
	 */
	DisplayImageOptions options;

	public Cyh_BaseAdapter(Context context, List list)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		// The ImageLoader singleton must already be initialised with a configuration before
		// displayImage is called.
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
		// A new row looks up its views once, and a recycled row reuses the holder kept in its tag,
		// so findViewById is not repeated on every scroll.
		if (convertView == null)
		{
			convertView = inflater.inflate(
					R.layout.cyh_base_item_activity, null);
			holder = new ViewHolder();
			holder.cyh_base_listitem_content = (TextView) convertView
					.findViewById(R.id.cyh_base_listitem_content);
			holder.cyh_base_listitem_userface = (ImageView) convertView
					.findViewById(R.id.cyh_base_listitem_userface);
			holder.cyh_base_listitem_synopsis = (TextView) convertView
					.findViewById(R.id.cyh_base_listitem_synopsis);
			holder.cyh_base_listitem_pubtime = (TextView) convertView
					.findViewById(R.id.cyh_base_listitem_pubtime);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		JlzxInfo jlzxinfo = (JlzxInfo) list.get(position);
		holder.cyh_base_listitem_content.setText(jlzxinfo.getTitle());
		holder.cyh_base_listitem_synopsis.setText(jlzxinfo.getSynopsis());
		holder.cyh_base_listitem_pubtime.setText(jlzxinfo.getPubtime());
		// Reset to the placeholder first, so a recycled row does not show the previous item's
		// picture while this one loads.
		holder.cyh_base_listitem_userface.setImageBitmap(BitmapFactory
				.decodeResource(context.getResources(),
						R.drawable.pic_auto));
		String m_url = "";
		// Backslashes become forward slashes, so a stored path img\a.jpg is requested as
		// img/a.jpg. A null or empty path leaves only the host prefix as the URL.
		if (jlzxinfo.getPath() != null
				&& !jlzxinfo.getPath().equals(""))
		{
			m_url = jlzxinfo.getPath().replace("\\", "/");
		}
		mLoader.displayImage(
				"http://media.example/" + m_url,
				holder.cyh_base_listitem_userface, options);
		return convertView;
	}

	public void update(List list)
	{
		// Appends to the current list instead of replacing it, suited to loading further pages;
		// notifyDataSetChanged then redraws the visible rows.
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	public List getList()
	{
		return list;
	}

	public void setList(List list)
	{
		// Swaps the reference without notifyDataSetChanged, so the caller must trigger a refresh
		// for the list to show the new data.
		this.list = list;
	}

	class ViewHolder
	{
		TextView cyh_base_listitem_content;
		ImageView cyh_base_listitem_userface;
		TextView cyh_base_listitem_synopsis;
		TextView cyh_base_listitem_pubtime;
	}

}
