/*
 * Opens the phone's own SMS editor or dialer through intents; neither sends a message nor places a
 * call on its own.
 */
package com.galberel.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 调用手机自带的功能: 短信, 拨号
 */
public class SystemFunction {

	/**
	 * 打开短信编辑, 内容为 body, 收件人由用户选择
	 */
	public static void sendSms(Context context, String body) {
		// The empty smsto: address leaves the choice of recipient to the user.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", body);
		context.startActivity(intent);
	}

	/**
	 * 打开拨号界面, 号码为 phone
	 */
	public static void call(Context context, String phone) {
		// ACTION_DIAL only fills in the number, and the user still has to press call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		context.startActivity(intent);
	}
}
