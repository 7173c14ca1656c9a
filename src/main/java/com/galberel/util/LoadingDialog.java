/*
 * A centered, undimmed dialog built from the loadingdialog layout, whose single text line can be
 * changed after construction through setLoadText.
 */
package com.galberel.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galberel.zsclient.R;

/**
 * 自定义的加载框
 */
public class LoadingDialog extends Dialog{

	private Context mContext;
	private WindowManager.LayoutParams lp;
	private LayoutInflater inflater;
	private TextView loadtext;
	public LoadingDialog(Context context) {
		super(context,R.style.Dialog);
		this.mContext = context;
		// The layout is inflated and its text view cached before setContentView, so setLoadText
		// can change the text without another lookup.
		inflater= (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.loadingdialog, null);
		loadtext = (TextView) v.findViewById(R.id.loading_text);
		setContentView(v);
		lp=this.getWindow().getAttributes();
		lp.gravity=Gravity.CENTER;
		// dimAmount 0 leaves the screen behind the dialog undimmed, and alpha 1 keeps the dialog
		// fully opaque; these take effect only once written back with setAttributes.
		lp.dimAmount=0.0f;
		lp.alpha=1.0f;
		this.getWindow().setAttributes(lp);
	}
	/**
	 * 设置加载文本
	 * @param content
	 */
	public void setLoadText(String content){
		loadtext.setText(content);
	}
}
