/*
 * Each call builds a new dialog with its own Calendar. The Calendar seeds the DatePicker and is
 * then reused by the positive-button handler to format the choice, so separate dialogs share no
 * state. Only the positive button writes to the TextView.
 */
package com.galberel.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.galberel.zsclient.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期选择对话框：从initDateTime（yyyy-MM-dd，空时为今天）开始，确定后把选中的日期写入TextView
 */
public class DateTimePickDialogUtil {

	private Activity activity;
	private String initDateTime;

	public DateTimePickDialogUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	public void dateTimePicKDialog(final TextView inputDate) {
		View dateTimeLayout = activity.getLayoutInflater().inflate(R.layout.common_datetime, null);
		final DatePicker datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
		final Calendar calendar = Calendar.getInstance();
		if (!TimeUtil.isEmpty(initDateTime)) {
			try {
				// An unparsable initDateTime is logged, and the calendar keeps today's date, so
				// the dialog still opens.
				calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(initDateTime));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// Calendar.MONTH is zero-based, as DatePicker expects, so no adjustment is needed: a March
		// date seeds month 2.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), null);
		new AlertDialog.Builder(activity).setTitle("选择日期").setView(dateTimeLayout)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Setting year, month and day on the same calendar keeps its time of day,
						// which the yyyy-MM-dd format drops anyway.
						calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
						inputDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
					}
				}).setNegativeButton("取消", null).show();
	}
}
