/*
 * Shares tab setup through static state: three parallel arrays give each tab's view id, normal
 * icon and selected icon, and getIntents builds the matching activity intents in the same index
 * order. setNewChild stores an intent and its tab position in static fields.
 */
package com.galberel.bean;

import android.app.Activity;
import android.content.Intent;

import com.galberel.zsclient.AboutUsActivity;
import com.galberel.zsclient.AdvisoryCenterActivity;
import com.galberel.zsclient.CompanyListActivity;
import com.galberel.zsclient.LoginActivity;
import com.galberel.zsclient.R;
import com.galberel.zsclient.RecruitmentActivity;
import com.galberel.zsclient.SearchActivity;

/**
 * 切换不同tab界面初始化数据
 */
public class TabInitData {
	public static Intent[] intents;
	public static Intent newChild;
	public static int newChildPosition;
	
	/**
	 * Index i in tab_items_id, tab_item_no, tab_item_selected and the intents array describes the
	 * same tab, so adding a tab means extending all four together.
	 */
	public static int[] tab_items_id = {
			R.id.tab_home, 
			R.id.tab_user_operation,
			R.id.tab_recruitment,
			R.id.tab_advisory,
			R.id.tab_company, 
			R.id.tab_about_us};
	public static int[] tab_item_no = {
			R.drawable.tab_position_search,
			R.drawable.tab_user_center,
			R.drawable.tab_recruitment,
			R.drawable.tab_advisory,
			R.drawable.tab_company,
			R.drawable.tab_about_us
	};
	public static int[] tab_item_selected = {
			R.drawable.tab_position_search_hover,
			R.drawable.tab_user_center_hover,
			R.drawable.tab_recruitment_hover,
			R.drawable.tab_advisory_hover,
			R.drawable.tab_company_hover,
			R.drawable.tab_about_us_hover
	};
	
	public static boolean init = true;
		
	public static Intent[] getIntents(Activity activity){
		
		// Each call replaces the static intents array with six new intents using the given
		// activity as context: index 0 opens SearchActivity, 1 LoginActivity and 5
		// AboutUsActivity.
		TabInitData.intents = new Intent[6];
		
		Intent intent_0 = new Intent(activity, SearchActivity.class);
		TabInitData.intents[0] = intent_0 ;

		Intent intent_1 = new Intent(activity, LoginActivity.class);
		TabInitData.intents[1] = intent_1;

		Intent intent_2 = new Intent(activity, RecruitmentActivity.class);
		TabInitData.intents[2] = intent_2;


		Intent intent_3 = new Intent(activity, AdvisoryCenterActivity.class);
		TabInitData.intents[3] = intent_3;


		Intent intent_4 = new Intent(activity, CompanyListActivity.class);
		TabInitData.intents[4] = intent_4;


		Intent intent_5 = new Intent(activity, AboutUsActivity.class);
		TabInitData.intents[5] = intent_5;


		
		return TabInitData.intents;
	}
	
	/**
	 * Overwrites newChild and newChildPosition, so only the latest call is kept.
	 */
	public static void setNewChild(int position, Activity activity, Class<?> newActivity){
		TabInitData.newChild = new Intent(activity, newActivity);
		TabInitData.newChildPosition = position;
	}
	

}
