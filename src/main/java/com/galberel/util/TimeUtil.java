/*
 * Static helpers that check for blank text, read file extensions, check phone and email formats,
 * trim a timestamp to its date, and create and list files under the app cache.
 */
package com.galberel.util;

import android.content.Context;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 时间、文本和文件的常用方法
 */
public class TimeUtil {

	public static boolean isEmpty(String str) {
		// Text made only of whitespace also counts as empty.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 文件的扩展名，没有时为""
	 */
	public static String getFileFormat(String fileName) {
		if (isEmpty(fileName)) {
			return "";
		}
		int point = fileName.lastIndexOf('.');
		// Takes what follows the last dot: "a.tar.gz" gives "gz", "name." gives "", and a name
		// with no dot gives "".
		return point < 0 ? "" : fileName.substring(point + 1);
	}

	public static boolean isMobileNO(String mobile) {
		// Requires exactly eleven digits, starting with 1 and with a second digit from 3 to 9, so
		// a number whose second digit is 2 fails.
		return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
	}

	public static boolean isEmail(String email) {
		return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}

	/**
	 * yyyy-MM-dd HH:mm:ss 转为 yyyy-MM-dd
	 */
	public static String StringToSimpleDate(String time) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss").parse(time));
		} catch (ParseException e) {
			// Text that does not begin with a full date and time, such as one without seconds,
			// comes back unchanged.
			return time;
		}
	}

	/**
	 * 应用缓存下的目录，以/结尾
	 */
	public static String getAppCache(Context context, String dir) {
		File file = new File(context.getCacheDir(), dir);
		// mkdirs also creates any missing parent folders. The trailing separator lets callers
		// append a file name directly.
		file.mkdirs();
		return file.getPath() + File.separator;
	}

	public static List<File> listPathFiles(String path) {
		List<File> list = new ArrayList<File>();
		// listFiles gives null for a missing path or for a path that is not a folder, which yields
		// an empty list. Subfolders are skipped, not searched.
		File[] files = new File(path).listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile()) {
					list.add(file);
				}
			}
		}
		return list;
	}

	public static void deleteFileWithPath(String path) {
		new File(path).delete();
	}
}
