/*
 * Callback for a clicked web image's URL, registered by SystemWarn as a JavaScript bridge.
 */
package com.galberel.util;

/**
 * 图片监听
 */
public interface OnWebViewImageListener {
	 public void onImageClick(String bigImageUrl);
}
