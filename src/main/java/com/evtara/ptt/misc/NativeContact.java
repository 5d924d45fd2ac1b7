package com.evtara.ptt.misc;

import com.evtara.ptt.interfaces.INativeContact;

/**
 * The Class NativeContact.
 */
public class NativeContact implements INativeContact{
	/** The m contact name. */
	private String mContactName = null;
	/** The m contact number. */
	private String mContactNumber = null;
	/** The m avatar bytes. */
	private byte[] mAvatarBytes = null;
	/**
	 * Instantiates a new native contact.
	 */
	public  NativeContact() {
	}
	/**
	 * Sets the name.
	 *
	 * @param aName the new name
	 */
	public void setName(String aName) {
		// A null name is ignored, so the earlier name is kept. A non-null name is stored as a new
		// String instance.
		if(aName != null ) {
			mContactName = new String(aName);
		}
	}
	/**
	 * Sets the number.
	 *
	 * @param aNumber the new number
	 */
	public void setNumber(String aNumber) {
		// A null number is ignored and the earlier number is kept, the same rule as setName.
		if(aNumber != null ) {
			mContactNumber = new String(aNumber);
		}
	}
	/**
	 * Sets the avatar.
	 *
	 * @param iAvatarBytes the new avatar
	 */
	public void setAvatar(byte[] iAvatarBytes) {
		// The array reference is stored as given, with no copy, so later changes by the caller
		// show through getAvatar. Null is accepted and clears the avatar.
		mAvatarBytes = iAvatarBytes;
	}
	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	public String getName() {
		return mContactName;
	}
	/**
	 * Gets the avatar.
	 *
	 * @return the avatar
	 */
	public byte[] getAvatar() {
		return mAvatarBytes;
	}
	/**
	 * Gets the number.
	 *
	 * @return the number
	 */
	public String getNumber() {
		return mContactNumber;
	}

}
