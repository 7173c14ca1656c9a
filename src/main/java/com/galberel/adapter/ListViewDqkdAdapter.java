/*
 * Fills rows built from a caller-chosen layout resource with an icon, content text and a date,
 * each taken from a HashMap under fixed keys. That layout must contain active_listitem_userface,
 * active_listitem_content and active_listitem_date, because getView looks them up by these ids.
 * Views are found once per inflated row and kept in a ListItemView tag for recycled rows. The row
 * count comes straight from the supplied list, which the adapter keeps as given.
 */
package com.galberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberel.zsclient.R;

import java.util.HashMap;
import java.util.List;

/**
 * 
 * 快读列表Adapter
 */

public class ListViewDqkdAdapter extends BaseAdapter
{
	private LayoutInflater listContainer;// 视图容器
	private Context context;
	private boolean faceClickEnable;
	/**
	 * Each map needs userface as an Integer drawable id, and content and date as CharSequence
	 * values. A missing userface unboxes null and throws NullPointerException.
	 */
	private List<HashMap<String, Object>> listItems;// 存放列表项的图标、内容和日期
	/**
	 * Inflated for every new row in place of a fixed layout.
	 */
	private int itemViewResource;// 自定义项视图源

	public ListViewDqkdAdapter(Context context,
			List<HashMap<String, Object>> data, int resource)
	{
		// Defaults faceClickEnable to true.
		this(context, data, resource, true);
	}

	public ListViewDqkdAdapter(Context context,
			List<HashMap<String, Object>> data, int resource,
			boolean faceClickEnable)
	{
		this.context = context;
		this.listContainer = LayoutInflater.from(context);
		this.itemViewResource = resource;
		this.listItems = data;
		this.faceClickEnable = faceClickEnable;
	}

	@Override
	public int getCount()
	{
		return listItems.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	/**
	 * 列表每项的项内容及容器，通过调用本方法来提供给每个列表项所要显示的关联View。
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// 自定义视图(项)
		final ListItemView listItemView;
		// Only freshly inflated rows get a new ListItemView. A recycled row must come from this
		// adapter so its tag holds one.
		if (convertView == null)
		{
			convertView = listContainer.inflate(this.itemViewResource, null);
			listItemView = new ListItemView();
			// 获取列表项各控件对象
			listItemView.userface = (ImageView) convertView
					.findViewById(R.id.active_listitem_userface);
			listItemView.content = (TextView) convertView
					.findViewById(R.id.active_listitem_content);
			listItemView.date = (TextView) convertView
					.findViewById(R.id.active_listitem_date);
			// 控件集合保存到convertView中
			convertView.setTag(listItemView);
		}
		else
		{
			listItemView = (ListItemView) convertView.getTag();
		}
		// 获得当前项中的信息
		final HashMap<String, Object> active = listItems.get(position);
		// 设置控件的信息
		listItemView.userface.setBackgroundResource((Integer) active
				.get("userface")); // 图标
		listItemView.content.setText((CharSequence) active.get("content")); // 内容
		listItemView.date.setText((CharSequence) active.get("date")); // 日期

		return convertView;
	}

	static class ListItemView
	{ // 自定义控件集合
		public ImageView userface;
		public TextView content;
		public TextView date;
	}

}
