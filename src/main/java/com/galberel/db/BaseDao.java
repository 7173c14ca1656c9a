/*
 * Each DAO instance builds its own DatabaseHelper from the Context it is given, so DAOs share no
 * helper object.
 */
package com.galberel.db;

import android.content.Context;

/**
 * Base of the DAOs: holds the DatabaseHelper they open connections with. Each DAO call opens its
 * own connection through helper and closes it before returning.
 */
public class BaseDao {
	protected DatabaseHelper helper;

	public BaseDao(Context context) {
		helper = new DatabaseHelper(context);
	}
}
