/*
 * Base class for the app's screens. It hides the window title, registers each instance with
 * MyApplication and wires up a shared title bar. Subclasses call initTitleBar after setContentView
 * and then use the setters below. All clicks arrive through one onClick: the back button calls
 * onTitleBackClick, and any other view that uses this listener goes to the OnViewClick hook.
 */
package com.galberel.zsclient;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberel.util.MyApplication;

public class BaseActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Public so subclasses can reach the title bar views directly; each is null until initTitleBar
	 * runs.
	 */
	public View title_bar;
	public ImageView title_left_btn;
	public TextView title_middle_message;
	private Button title_right_btn; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
	}
	
	/**
	 * Finds views in the current layout, so it needs setContentView first. Every title setter
	 * below depends on these fields being set.
	 */
	public void initTitleBar(){
		title_bar = findViewById(R.id.title_bar_content);
		title_left_btn = (ImageView) title_bar.findViewById(R.id.title_left_btn);
		title_middle_message = (TextView) title_bar.findViewById(R.id.title_middle_message);
		title_right_btn = (Button) title_bar.findViewById(R.id.title_right_btn);
	}
	
	private void initTitleLayout(){
		title_middle_message.setTextSize(20);
	}
	
	public void setTitle(String title){
		title_middle_message.setText(title);
	}
	
	
	public void setTitleBackButton(){
		title_left_btn.setVisibility(View.VISIBLE);
		title_left_btn.setOnClickListener(this);
	}
	
	public void setTitleBackButtonImg(int resid){
		title_left_btn.setVisibility(View.VISIBLE);
		title_left_btn.setBackgroundResource(resid);
		title_left_btn.setOnClickListener(this);
	}
	
	public void setTitleRightButton(String bt_text){
		title_right_btn.setText(bt_text);
		title_right_btn.setOnClickListener(this);
	}
	
	public void HiddenTitleRightButton(){
		title_right_btn.setVisibility(View.GONE);
	}
	
	public void ShowTitleRightButton(){
		title_right_btn.setVisibility(View.VISIBLE);
	}
	
	
	public void onTitleBackClick(){
		MyApplication.getInstance().removeActivity(this);
	}
	
	@Override
	public void onClick(View v) {
		if(v == title_left_btn){
			onTitleBackClick();
		}else{
			OnViewClick(v);
		}
	}
	
	/**
	 * Empty by default; receives every click from this listener except the back button.
	 */
	protected void OnViewClick(View v){
		
	}


	/**
	 * 上个activity删除
	 */
	public void beforeActivity() {
		MyApplication.getInstance().removeLastActivity();
	}

}
