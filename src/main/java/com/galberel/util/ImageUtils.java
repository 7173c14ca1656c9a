/*
 * Turns a picked image Uri into a file path, either directly from a file Uri or by querying the
 * media store. It also decodes a path into a thumbnail of exactly the requested size.
 */
package com.galberel.util;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片路径和缩略图
 */
public class ImageUtils {

	/**
	 * file:// 形式的地址直接取路径，其他返回null
	 */
	public static String getAbsolutePathFromNoStandardUri(Uri uri) {
		if (uri != null && "file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	/**
	 * 从媒体库查出图片的路径，查不到返回null
	 */
	public static String getAbsoluteImagePath(Activity context, Uri uri) {
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		// A null cursor and an empty result both leave path null.
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}

	/**
	 * 图片文件的w×h缩略图，读不出时返回null
	 */
	public static Bitmap loadImgThumbnail(String path, int w, int h) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// Samples by the smaller of the two ratios, so the decoded image stays at least w by h
		// before cropping: 2000x1000 into 200x200 gives min(10, 5) = 5. w and h must be positive,
		// or the division throws. An unreadable file leaves negative bounds, which max clamps to
		// 1.
		options.inSampleSize = Math.max(1, Math.min(options.outWidth / w, options.outHeight / h));
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// extractThumbnail scales and centre-crops to exactly w by h; a failed decode returns null
		// instead.
		return bitmap == null ? null : ThumbnailUtils.extractThumbnail(bitmap, w, h);
	}
}
