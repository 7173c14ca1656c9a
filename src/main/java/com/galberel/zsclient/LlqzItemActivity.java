/*
 * Shows a screen whose title is chosen from the article_type_no extra: 0, 1 or 2, defaulting to 0;
 * other values set no title.
 */
package com.galberel.zsclient;

import android.os.Bundle;

public class LlqzItemActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sbfw_item_activity);
		initTitleBar();
		setTitleBackButton();
		int article_type_no = getIntent().getIntExtra("article_type_no", 0);
		if (article_type_no==0) {
			setTitle("党情快报");
		} else if (article_type_no==1) {
			setTitle("党组织活动");
		} else if (article_type_no==2) {
			setTitle("党代表接访");
		}
	}
}
