/*
 * Hosts the app's tab screens inside an ActivityGroup through a custom TabHost, built fresh or
 * around the child recorded in TabInitData. onCreate measures the display and derives the tab
 * content height from the screen style. The back key is intercepted to step back inside the
 * current tab or, at its root, to exit the app. Results from activities started through
 * otherActivity are forwarded to whatever handler a child registered with setResultHandler.
 */
package com.galberel.zsclient;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.galberel.bean.TabInitData;
import com.galberel.bean.TabViewEntity;
import com.galberel.util.MobileScreen;
import com.galberel.util.SystemWarn;
import com.galberel.view.TabHost;

public class TabActivity extends ActivityGroup {
	private TabHost mTabHost;
	private int fullscreen;
	private boolean cancelBack;
	private int width;
	/**
	 * Placeholder until onCreate replaces it with a value derived from the screen height.
	 */
	private int height = 400;
	/**
	 * Static, so other classes can read the screen height once any TabActivity has been created.
	 */
	public static int screenHeight;
	private Handler resultHandler;
    	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		
		// Tab state is cleared before the host is built, so a new TabHost starts from an empty
		// TabViewEntity.
		TabViewEntity.clear();
		if(TabInitData.newChild==null){
			mTabHost = new TabHost(this);
		}else{
			mTabHost = new TabHost(this,TabInitData.newChild,TabInitData.newChildPosition);
		}
		WindowManager wm = this.getWindowManager();
		Display display=wm.getDefaultDisplay();
		width=display.getWidth();
		screenHeight=display.getHeight();
		System.out.println("====height" + screenHeight);
		String type=MobileScreen.getScreenStyle(this);
		
		// The offset depends on the screen style, for example a WVGA800 screen 800 pixels high
		// gives 800 - 140 = 660, and unknown styles subtract 180.
		if(type.equals("WVGA800")){
			height=screenHeight-140;
		}else if(type.equals("WVGA854")){
			height=screenHeight-140;
		}else if(type.equals("HVGA")){
			height=screenHeight-90;
		}else if(type.equals("QVGA")){
			height=screenHeight-70;
		}else{
			height=screenHeight-180;
		}
	}
	
	
	
	public TabHost getmTabHost() {
		return mTabHost;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Other keys, and the back key while cancelBack is set, take the normal path.
		if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || cancelBack) {
			return super.dispatchKeyEvent(event);
		}
		// Only the down event is acted on, so one press does not navigate twice; the up event is
		// still consumed by returning true.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			onKeyDown(event.getKeyCode(), event);
		}
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event){
		Log.d("repat", event.getRepeatCount()+"");
		 if(keyCode == KeyEvent.KEYCODE_BACK && !cancelBack){
			 System.out.println("===childIndex"+TabViewEntity.childIndex(mTabHost.getCurrent()));
			 // A child index above 1 means the current tab has an earlier content to return to;
			 // otherwise the exit prompt is shown.
			 if(TabViewEntity.childIndex(mTabHost.getCurrent())>1){
				 mTabHost.beforeTabContent(mTabHost.getCurrent());
				 // Going back also ends the full-screen state: fullscreen 1 hides the tab screen
				 // and resets to 0, otherwise the tab screen is shown at the stored size.
				 if(fullscreen==1){
					 	mTabHost.setTabScreenGone();
					 	fullscreen=0;					 	
			  	}else{
			  		mTabHost.setTabScreenVisible(width, height);
			  	}
			 }else{
				 SystemWarn.ExitApp(this);
				 
			 }
		 }
		return false;
	}

	public void otherActivity(Intent in,int what){
		// The request code comes back as msg.what in onActivityResult.
		startActivityForResult(in,what);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Message msg;
		msg=Message.obtain();
		// arg1 carries the full-screen state at the time the result arrived; the message is
		// dropped if no handler is registered.
		msg.arg1=this.fullscreen;
		msg.what=requestCode;
		if(resultHandler!=null)
		resultHandler.sendMessage(msg);
	}

	public void setResultHandler(Handler resultHandler) {
		this.resultHandler = resultHandler;
	}

	public int getFullscreen() {
		return fullscreen;
	}

	public void cancelFullScreen() {
		this.fullscreen =0;
		mTabHost.setTabScreenGone();
	}
	
	public void setFullScreen() {
		this.fullscreen=1;
		mTabHost.setTabScreenVisible(width, height);
	}
	
	public void setFullScreen2() {
		mTabHost.setTabScreenVisible(width, height);
	}

	public void setFullscreen(int fullscreen) {
		this.fullscreen = fullscreen;
	}
	public void setCancelBack(boolean cancelBack) {
		this.cancelBack = cancelBack;
	}
	
	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}



	
	
}
