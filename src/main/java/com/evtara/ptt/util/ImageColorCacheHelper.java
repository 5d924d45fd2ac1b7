package com.evtara.ptt.util;

import com.fenmezo.api.EnumColor;

/**
 * A single process-wide holder for an avatar and its color. It starts with no avatar and the color
 * black.
 */
public class ImageColorCacheHelper {

	private static ImageColorCacheHelper mSelf = null;

	private byte[] mAvatar = null;

	private EnumColor mEnumColor = EnumColor.ENUM_BLACK;

	private ImageColorCacheHelper() {

	}

	synchronized public static ImageColorCacheHelper getSingletonObject() {
		if (null == mSelf) {
			mSelf = new ImageColorCacheHelper();
		}
		return mSelf;
	}

	/**
	 * returns the avatar byte array
	 */
	public byte[] getAvatar() {
		return mAvatar;
	}

	/**
	 * set the equivalent avatar byte[]
	 */
	public void setAvatar(byte[] aAvatar) {
		// The array is kept by reference, so a caller who later changes it also changes the cached
		// avatar.
		mAvatar = aAvatar;
	}

	/**
	 * returns the equivalent color in EnumColor
	 */
	public EnumColor getColor() {
		return mEnumColor;
	}

	/**
	 * set the avatar color
	 */
	public void setColor(EnumColor aEnumColor) {
		mEnumColor = aEnumColor;
	}
}
