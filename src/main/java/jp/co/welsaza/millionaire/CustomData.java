/*
 * Holds one list row, an icon bitmap and a string, for CustomAdapter to read back; both stay null
 * until set.
 */
package jp.co.welsaza.millionaire;

import android.graphics.Bitmap;

/**
 * リストの一行分(アイコンと文字列)を保持するクラスです。
 */
public class CustomData {
	/** アイコン */
	private Bitmap mImageData;
	/** 文字列 */
	private String mTextData;

	public void setImageData(Bitmap image) {
		mImageData = image;
	}

	public Bitmap getImageData() {
		return mImageData;
	}

	public void setTextData(String text) {
		mTextData = text;
	}

	public String getTextData() {
		return mTextData;
	}
}
