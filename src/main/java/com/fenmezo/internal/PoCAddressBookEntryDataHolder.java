/*
 * Holds the fields shared by address-book entries (type, id, NANP number, tel URI, name, favourite
 * flag), which are null or false until a subclass sets them.
 */
package com.fenmezo.internal;

import com.fenmezo.api.EnumAddressBookEntryType;

import java.io.Serializable;

public class PoCAddressBookEntryDataHolder implements Serializable 
{
	protected EnumAddressBookEntryType mType;
	protected String mId = null;
	protected String mNANP = null;
	protected String mTelUri = null;
	protected String mName = null;
	protected boolean mIsFavourite = false;
}
