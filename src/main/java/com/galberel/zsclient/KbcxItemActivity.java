/*
 * Shows the class-opening screen: a fixed layout with the 开班查询 title and a back button.
 */
package com.galberel.zsclient;

import android.os.Bundle;

public class KbcxItemActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kbcx_item_activity);
		initTitleBar();
		setTitleBackButton();
		setTitle("开班查询");
	}
	
}
