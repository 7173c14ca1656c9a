/*
 * Binds JlzxInfo records into institution rows with a title, a synopsis and a remote picture.
 * getView inflates jlzx_institutions_item_activity only when no row can be recycled and keeps the
 * three child views in a ViewHolder tag. Each bind sets the texts, resets the picture to pic_auto,
 * and asks the shared ImageLoader to load the item's path under the fixed media host. The list is
 * read by getCount, getItem and getView, appended to by update with a refresh, and replaced by
 * setList without one.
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
 * JLZX机关Adapter
 */

public class Jlzx_InstitutionsAdapter extends BaseAdapter
{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Holds JlzxInfo objects only, as getView casts each one. update appends into this very
	 * object, so the caller's list grows with it.
	 */
	private List list;
	private ImageLoader mLoader;
	/**
	 * One option set for every row: pic_auto for loading, empty URI and failure, memory and disk
	 * caching, and EXIF-based rotation.
	 */
	DisplayImageOptions options;

	public Jlzx_InstitutionsAdapter(Context context, List list)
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
		// Looks up the three views once per inflated row and reuses them through the tag on
		// recycled rows.
		if (convertView == null)
		{
			convertView = inflater.inflate(
					R.layout.jlzx_institutions_item_activity, null);
			holder = new ViewHolder();
			holder.jlzx_institutions_listitem_content = (TextView) convertView
					.findViewById(R.id.jlzx_institutions_listitem_content);
			holder.jlzx_institutions_listitem_userface = (ImageView) convertView
					.findViewById(R.id.jlzx_institutions_listitem_userface);
			holder.jlzx_institutions_listitem_synopsis = (TextView) convertView
					.findViewById(R.id.jlzx_institutions_listitem_synopsis);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		JlzxInfo jlzxinfo = (JlzxInfo) list.get(position);
		holder.jlzx_institutions_listitem_content.setText(jlzxinfo.getTitle());
		holder.jlzx_institutions_listitem_synopsis.setText(jlzxinfo
				.getSynopsis());
		// Setting the placeholder before the async load keeps a reused row from showing the last
		// item's picture.
		holder.jlzx_institutions_listitem_userface
				.setImageBitmap(BitmapFactory.decodeResource(
						context.getResources(), R.drawable.pic_auto));
		String m_url = "";
		// Backslashes are turned into slashes, so dir\x.jpg is requested as dir/x.jpg. A null or
		// empty path sends only the host prefix, and the options then fall back to pic_auto.
		if (jlzxinfo.getPath() != null && !jlzxinfo.getPath().equals(""))
		{
			m_url = jlzxinfo.getPath().replace("\\", "/");
		}
		mLoader.displayImage("http://media.example/" + m_url,
				holder.jlzx_institutions_listitem_userface, options);
		return convertView;
	}

	public void update(List list)
	{
		// Appends further results to the existing list and redraws the rows.
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	public List getList()
	{
		return list;
	}

	public void setList(List list)
	{
		// The caller must call notifyDataSetChanged afterward; this only replaces the reference.
		this.list = list;
	}

	class ViewHolder
	{
		TextView jlzx_institutions_listitem_content;
		ImageView jlzx_institutions_listitem_userface;
		TextView jlzx_institutions_listitem_synopsis;
	}

}
