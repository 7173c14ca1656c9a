/*
 * Runs background work on its own thread and reports the outcome on the thread that created it,
 * optionally behind a cancelable spinner dialog. Subclasses override working(), which starts as
 * soon as the constructor runs, and call sendMessage with the result. The handler then dismisses
 * the dialog and calls workSucessed or workFailued. Cancelling the dialog only clears the workable
 * flag, so the thread keeps running but its result is ignored. show() must be called separately to
 * display the dialog.
 */
package com.galberel.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galberel.zsclient.R;

public class ProgressLoading {

	// 加载进度条
	private ProgressDialog dialog;
	// 成功标记
	private static final int SUCCESSED = 1;
	// 失败标记
	private static final int FAILUE = 0;
	
	private Context context;
	//提示文本
	private String message;
	
	// 线程运行状态
	private boolean workable = true;
	/**
	 * The no-argument Handler binds to the Looper of the constructing thread, so this object must
	 * be created on a thread with a Looper, normally the UI thread, and the callbacks run there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// After a cancel, both the dialog dismissal and the callbacks are skipped, so neither
			// the success code nor the failure code runs.
			if (workable == true) {
				if (dialog != null) {
					dialog.dismiss();
					dialog.cancel();
				}
				switch (msg.what) {
				case SUCCESSED:
					workSucessed();
					break;
				case FAILUE:
					workFailued();
					break;
				}
			}
		}
	};

	public ProgressLoading(Context context,String message,
			boolean showProgressDialog) {
		this.context=context;
		this.message=message;
		// 如果同时显示提示框，并且context有效
		if (showProgressDialog && context != null) {
			dialog = new ProgressDialog(context);
			//设置提示框文本
			dialog.setMessage(message);
			//设置提示框可否取消
			dialog.setCancelable(true);
			//设置进度条的样式
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressView(context);		
		}
		// The thread starts inside this constructor, before a subclass's own constructor body
		// runs, so working() should not depend on fields that body sets.
		workingThread();
	}

	/**
	 * 
	 * @param context
	 * @param showProgressDialog
	 *            是否显示加载窗口
	 */
	public ProgressLoading(Context context, 
			boolean showProgressDialog) {
		this.context=context;
		this.message=context.getResources().getString(R.string.loading_message);
		// 如果同时显示提示框，并且context有效
		if (showProgressDialog && context != null) {
			dialog = new ProgressDialog(context);
			//设置提示框可否取消
			dialog.setCancelable(true);
			progressView(context);		
		}
		workingThread();
	}

	//设置取消提示框的监听
	private void progressView(Context context) {
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				cancel();
			}
		});
	}

	private void workingThread() {
		new Thread() {
			public void run() {
				working();
			}
		}.start();

	}
	
	protected void working() {

	}

	/**
	 * 成功加载
	 */
	protected void workSucessed() {

	}

	/**
	 * 加载失败
	 */
	protected void workFailued() {
		Toast.makeText(context, Constant.LOADED_FAILED, Toast.LENGTH_LONG).show();
	}

	/**
	 * Meant to be called from working() on the worker thread; the handler moves the result onto
	 * the creating thread. Each call dispatches once, so calling it twice runs the callbacks
	 * twice.
	 */
	public void sendMessage(boolean successed) {
		if (successed) {
			handler.sendEmptyMessage(SUCCESSED);
		} else {
			handler.sendEmptyMessage(FAILUE);
		}
	}
	
	/**
	 * 取消线程
	 */
	private void cancel(){
		workable = false;
	}
	
	/**
	 * 显示进度提示框
	 */
	public void show(){
		// Without a dialog (showProgressDialog false or a null context) this does nothing.
		// Otherwise, once the dialog is shown, its content is replaced by the load_text layout.
		if(dialog!=null){
			 dialog.show();
			 	//加载的默认样式
		        View load_text=LayoutInflater.from(context).inflate(R.layout.load_text,null);  
		        dialog.setContentView(load_text);
		}	
	}
	
	public String getMessage() {
		return message;
	}


	/**
	 * Only the dialog is updated; getMessage keeps returning the message given at construction.
	 */
	public void setMessage(String message) {
		if(dialog!=null){
			dialog.setMessage(message);
		}
	}


	private void setDialogText(View v){
		if(v instanceof ViewGroup){
			int count=((ViewGroup) v).getChildCount();	
			for(int i=0;i<count;i++){
				View child= ((ViewGroup) v).getChildAt(i);
				setDialogText(child);
			}
		}else if(v instanceof TextView){
			System.out.println("======textview"+v.getId()+"==="+((TextView)v).getText());
			((TextView)v).setTextColor(R.color.lightblue);
		}
	}
}
