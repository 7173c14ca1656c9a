/*
 * Hosts one embedded activity per tab and shows one at a time. init builds the TabWidget bar and
 * starts every intent from TabInitData in a LocalActivityManager, using the tab index as a decimal
 * string id. It adds each window's decor view to the tab_content frame in that same order, so
 * frame child i, manager id "i" and bar item i all refer to tab i. A tap on the bar reaches
 * setCurrent through itemHandler, which marks that bar item and leaves only child i visible.
 * nextTabContent, beforeTabContent and goHome each replace the view at one index in place, so that
 * alignment holds.
 */
package com.galberel.view;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galberel.bean.TabInitData;
import com.galberel.bean.TabViewEntity;
import com.galberel.util.ScreenParams;
import com.galberel.zsclient.R;
import com.galberel.zsclient.TabActivity;

public class TabHost {

	private TabWidget mTabWidget;
	
	/**
	 * One intent per tab; its length is what getCount reports and the number of frame children
	 * initTabContentView adds.
	 */
	private Intent[] intents;
	
	private Activity context;
	
	private FrameLayout tabs;

	/**
	 * Index last passed to any setCurrent variant; setCurrent3 also uses it as the manager id
	 * whose activity it inspects.
	 */
	private int current;
	
	/**
	 * Written only by setCurrent2, to 1 or 0 from the activity's getFullscreen; any other value
	 * leaves the previous one.
	 */
	private int fullscreen;
	
	private LocalActivityManager manager;
	
	TabActivity tabActivity;
	

	/**
	 * Bound to the thread that builds this TabHost; msg.what carries the item index that
	 * TabWidget.onClick posts.
	 */
	private Handler itemHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			setCurrent(msg.what);
		}
		
	};
	
	/**
	 * Replaces the default intent at position before init starts the activities, so that tab opens
	 * with the given intent; init shows tab 0 and position is shown right after.
	 */
	public TabHost(Activity context, Intent intent, int position) {
		intents = TabInitData.getIntents(context);
		intents[position] = intent;
		this.context = context;
		init();
		setCurrent(position);
	}

	public TabHost(Activity context){
		this.context = context;
		init();
	}

	private void init(){
		if(intents == null){
			intents = TabInitData.getIntents(context);
		}
		mTabWidget = new TabWidget(context);
		mTabWidget.setItemHandler(itemHandler);
		tabs = (FrameLayout) context.findViewById(R.id.tab_content);
		// The true flag puts the manager in single mode, where only one embedded activity is
		// resumed at a time; the host intent's extras are passed as its saved state.
		manager = new LocalActivityManager(context, true);
		manager.dispatchCreate(context.getIntent().getExtras());
		initTabContentView();
	}
	
	private void initTabContentView(){
		for(int i=0; i<intents.length; i++){
			if(manager != null){
				Log.d("manager", "manager is not null");
			}
				
			// Ids are "0", "1" and so on; nextTabContent and setCurrent3 look activities up by the
			// same decimal string.
			Window w = manager.startActivity(i+"", intents[i]);
			View view = w.getDecorView();
			view.setFocusableInTouchMode(true);
			((ViewGroup)view).setDescendantFocusability(
					ViewGroup.FOCUS_AFTER_DESCENDANTS);
			TabViewEntity.nextActivity(i, view);
			tabs.addView(view, ScreenParams.getTabContentParams());
		}
		setCurrent(0);
	}
	
	/**
	 * 切换tab
	 */
	public void setCurrent2(int position, TabActivity tabActivity){
		// Same switch as setCurrent, but it also keeps the given activity and copies its
		// fullscreen flag; the print shows the value from before this call.
		current = position;
		mTabWidget.setCurrent(position);
		System.out.println("----==="+fullscreen);
		if(tabActivity.getFullscreen()==1){
			fullscreen = 1;
		}else if(tabActivity.getFullscreen()==0){
			fullscreen =0;
		}
		this.tabActivity=tabActivity;
		for(int i=0; i<tabs.getChildCount(); i++){
			View view = tabs.getChildAt(i);
			if(i == position){
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 设置屏幕
	 * @param position
	 */
	public void setCurrent(int position){
		// Example: with three children and position 1, child 1 becomes VISIBLE and children 0 and
		// 2 become GONE; a position outside 0 to count-1 hides every child.
		current = position;
		mTabWidget.setCurrent(position);
			for(int i=0; i<tabs.getChildCount(); i++){
				View view = tabs.getChildAt(i);
				if(i == position){
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
			}
	}
	
	/**
	 * 设置屏幕
	 * @param position
	 */
	public void setCurrent3(int position){
		current = position;
		mTabWidget.setCurrent(position);
		System.out.println(tabs.getChildCount()+"---++++count");
		
			for(int i=0; i<tabs.getChildCount(); i++){
				View view = tabs.getChildAt(i);
				// The bar is hidden and the content fills the parent only when the activity under
				// id current is a PositionDetailActivity and current is 0; otherwise the content
				// height becomes screenHeight-160. The test gives the same result on every pass of
				// the loop.
				Class c=manager.getActivity(current + "").getClass();
				if(c.getSimpleName().equals("PositionDetailActivity")&&current==0){
					System.out.println(c.getName()+"---++++111");
					setTabScreenGone();
				}else{
					System.out.println(c.getName()+"---++++222");
					setTabScreenVisible();
				}
				if(i == position){
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
			}
	}
	
	/**
	 * Destroys only this tab's activity before the new one starts under the same id; the other
	 * tabs' activities stay.
	 */
	public void nextTabContent(int position, Intent intent){
		manager.destroyActivity(position + "", true);
		Window w = manager.startActivity(position + "", intent);
		View view = w.getDecorView();
		view.setFocusableInTouchMode(true);

		TabViewEntity.nextActivity(position, view);
		// Removing and re-adding at the same index keeps frame child order matched to tab indices.
		tabs.removeViewAt(position);
		tabs.addView(view, position, ScreenParams.getTabContentParams());
	}
	
	/**
	 * 返回前一ACTIVITY
	 * @param position
	 */
	public void beforeTabContent(int position){
		View view;
		// Any exception while fetching or swapping is caught and ignored, so the frame stays as it
		// was when the exception was thrown.
		try{
			view = TabViewEntity.beforeView(position);
			view.setFocusableInTouchMode(true);
			tabs.removeViewAt(position);
			tabs.addView(view, position, ScreenParams.getTabContentParams());
		} catch(Exception ex){
		}
	}
	
	public void goHome(int position){
		// Puts back the view TabViewEntity returns for this tab, with the same descendant focus
		// rule that initTabContentView sets.
		View view = TabViewEntity.goHome(position);
		view.setFocusable(true);
		((ViewGroup)view).setDescendantFocusability(
				ViewGroup.FOCUS_AFTER_DESCENDANTS);
		tabs.removeViewAt(position);
		tabs.addView(view, position, ScreenParams.getTabContentParams());
	}
	
	public void setTabScreenGone(){
		mTabWidget.setVisible(View.GONE);
		tabs.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
	}
	
	/**
	 * Shows the bar and sizes the content frame to the given width and height, instead of the
	 * fixed 160 px gap.
	 */
	public void setTabScreenVisible(int width, int height){
		mTabWidget.setVisible(View.VISIBLE);
		tabs.setLayoutParams(new LinearLayout.LayoutParams(
				width, height));
	}
	
	public void setTabScreenVisible(){
		mTabWidget.setVisible(View.VISIBLE);
		// Leaves 160 px for the bar, e.g. a screenHeight of 800 gives content 640 px high.
		tabs.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, TabActivity.screenHeight-160));
	}
	
	public Intent[] getIntents() {
		return intents;
	}

	public int getCount() {
		// Counts intents, not frame children; after init the two numbers match.
		return intents.length;
	}

	public int getCurrent() {
		return current;
	}



	public TabWidget getmTabWidget() {
		return mTabWidget;
	}

	public void setmTabWidget(TabWidget mTabWidget) {
		this.mTabWidget = mTabWidget;
	}



	
}
