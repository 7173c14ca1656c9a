/*
 * Uses JlzxAdapter unchanged, with its default jlzx_item_activity row.
 */
package com.galberel.adapter;

import android.content.Context;

import java.util.List;

/**
 * 就业通列表Adapter
 */
public class JobTongAdapter extends JlzxAdapter {

	public JobTongAdapter(Context context, List list) {
		super(context, list);
	}
}
