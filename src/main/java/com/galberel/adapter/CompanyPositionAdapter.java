/*
 * Reuses PositionAdapter's Station rows and binding, adding only an update that appends another
 * batch to the shared list and refreshes the view.
 */
package com.galberel.adapter;

import android.content.Context;

import java.util.List;

/**
 * 公司职位列表适配器 (热门职位, 公司的所有职位)
 */
public class CompanyPositionAdapter extends PositionAdapter {

	public CompanyPositionAdapter(Context context, List list) {
		super(context, list);
	}

	public void update(List list) {
		// Appends into the constructor's list, so the caller's list grows too.
		getList().addAll(list);
		notifyDataSetChanged();
	}
}
