/*
 * Shows one image, given by the img_url extra, full screen with no title bar. The image loader
 * fetches it, and the switcher moves to its second child whether loading succeeds or fails.
 * Tapping the image closes the screen.
 */
package com.galberel.zsclient;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 查看大图
 */
public class ImageZoomDialog extends Activity {

	private ViewSwitcher switcher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, or Android rejects the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.image_zoom_dialog);
		switcher = (ViewSwitcher) findViewById(R.id.imagezoomdialog_view_switcher);
		ImageView image = (ImageView) findViewById(R.id.imagezoomdialog_image);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("img_url"), image,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						switcher.setDisplayedChild(1);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						// Failure also switches, so the screen never stays on the first child once
						// the load has ended.
						switcher.setDisplayedChild(1);
					}
				});
	}
}
