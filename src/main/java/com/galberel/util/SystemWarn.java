/*
 * Shared UI helpers: short toasts optionally placed under a reference view, simple alert dialogs,
 * and an exit confirmation that clears login state and ends the process. A WebView bridge opens
 * tapped images in ImageZoomDialog. The last dialog builder is kept in a static field that other
 * code can read or replace through getAlert and setAlert.
 */
package com.galberel.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.galberel.bean.TabViewEntity;
import com.galberel.zsclient.ImageZoomDialog;

import java.io.File;

/**
 * 系统警告
 */
public class SystemWarn {	

	/**
	 * Overwritten by every SystemDialogWarn call, so it holds only the most recent builder, along
	 * with that builder's Context.
	 */
	private static AlertDialog.Builder alert;
	/**
	 * 提示框
	 * @param context
	 * @param message
	 * @param convertView 
	 */
	public static void SystemToastWarn(Context context, String message,View convertView){		
		  Toast toast=Toast.makeText(context, message, Toast.LENGTH_SHORT);
		  if(convertView!=null){
			  // getLeft and getTop are relative to the view's parent; for example, a view with top
			  // 100 puts the toast 160 pixels below the top edge.
			  int x=convertView.getLeft();//可以根据参照管家定位的左边的宽度设置当前的宽度
			  int y=convertView.getTop()+60;//参照物顶部向下偏移60像素
			  toast.setGravity (Gravity.TOP , x , y );
		  }
		  toast.show();
	}
	
	/**
	 * 对话框
	 * @param title
	 * @param message
	 */
	public static void SystemDialogWarn(Context context, String title, String message,View convertView){
		// With a null context nothing is shown. A custom view replaces the message text and the
		// button reads 取消 instead of 确定; the null listener means the button only closes the
		// dialog.
		if(context!=null){
			String btnStr="确定";
			alert= new AlertDialog.Builder(context).setTitle(title);
			alert.setCancelable(true);
			if(convertView!=null){
				btnStr="取消";
				alert.setView(convertView);
			}else{
				alert.setMessage(message);
			}
			alert.setPositiveButton(btnStr,null);
			alert.create().show();
		}
		
	}
	/**
	 * 退出提示
	 * @param activity
	 */
	public static void ExitApp(final Activity activity){
		new AlertDialog.Builder(activity).setTitle("提示")
		.setMessage("确定退出阳光求职易吗？")
		.setPositiveButton("确定",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The login flag and the shared tab data are cleared first, because killing the
				// process ends the app at once.
				new PreferencesHelper(activity).putValue("hasLogin", "0");
				TabViewEntity.clear();
				android.os.Process.killProcess(android.os.Process.myPid());
				activity.finish();
			}
		})
		.setNegativeButton("取消",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				return;
			}
		}).create().show();
	}
	public static AlertDialog.Builder getAlert() {
		return alert;
	}
	public static void setAlert(AlertDialog.Builder alert) {
		SystemWarn.alert = alert;
	}
	/***
	 * webview 点击图片
	 * Page scripts reach only onImageClick (@JavascriptInterface, targetSdkVersion 17); below
	 * Android 4.2 a bridge exposes the whole object, so none is added there.
	 * @param cxt
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public static void addWebImageShow(final Context cxt,WebView wv){
		// JavaScript is enabled even below Android 4.2, where the method then returns without
		// adding a bridge.
		wv.getSettings().setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return;
		}
		// Page scripts call window.mWebViewImageListener.onImageClick(url). The call arrives on
		// the WebView's background bridge thread, and a null url is ignored.
		wv.addJavascriptInterface(new OnWebViewImageListener() {
			
			@Override
			@JavascriptInterface
			public void onImageClick(String bigImageUrl) {
				if(bigImageUrl!=null){
					showImageZoomDialog(cxt, bigImageUrl);
				}
				
			}
		}, "mWebViewImageListener");	
	}
	 public static void showImageZoomDialog(Context context,
	            String imgUrl){
		 // The zoom activity receives the image address under the img_url extra key, so the
		 // receiving side must read that same key.
		 Intent intent=new Intent(context, ImageZoomDialog.class);
		 intent.putExtra("img_url", imgUrl);
		 context.startActivity(intent);
	 }
	 /**
	  * Evaluated once, when the class loads, and ends with a separator so a file name can be
	  * appended directly, for example giving <external storage>/wjAndroid/photo.jpg.
	  */
	 @SuppressLint("NewApi")
	 public static final String DEFAULT_SAVE_IMAGE_PATH = Environment.getExternalStorageDirectory()+ File.separator + "wjAndroid"+ File.separator;
}
