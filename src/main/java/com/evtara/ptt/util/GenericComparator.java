/*
 * A single Comparator whose object kind is fixed at construction. It orders address book entries
 * by name, and call entries and call records newest first.
 */
package com.evtara.ptt.util;

import com.fenmezo.api.interfaces.IPoCAddressBookEntry;
import com.fenmezo.api.interfaces.IPocCallDetailRecord;
import com.fenmezo.api.interfaces.IPocCallEntry;

import java.util.Comparator;

/**
 * Class can be used for different comparations
 * 
 */
public class GenericComparator implements Comparator<Object> {
	private EnumComparatorObjectType mType = EnumComparatorObjectType.ENUM_OBJECT_ADDRESS_BOOK_ENTRY;

	public enum EnumComparatorObjectType {
		ENUM_OBJECT_ADDRESS_BOOK_ENTRY, ENUM_OBJECT_CONVERSATION, ENUM_OBJECT_CALL_RECORDS
	}

	public GenericComparator(EnumComparatorObjectType aType) {
		mType = aType;
	}

	/**
	 * Both objects must match the kind chosen in the constructor. A null argument, or any
	 * exception such as a failed cast, yields 0, so the pair counts as equal.
	 */
	public int compare(Object object1, Object object2) {
		int value = 0;
		if (object1 != null && object2 != null) {
			try {
				if (mType == EnumComparatorObjectType.ENUM_OBJECT_ADDRESS_BOOK_ENTRY) {
					IPoCAddressBookEntry addBookEntry1 = (IPoCAddressBookEntry) object1;
					IPoCAddressBookEntry addBookEntry2 = (IPoCAddressBookEntry) object2;
					String name1 = addBookEntry1.getName();
					if (name1 == null)
						name1 = "";
					String name2 = addBookEntry2.getName();
					if (name2 == null)
						name2 = "";
					// Null names are treated as empty, so nameless entries sort first; case is
					// ignored.
					value = name1.compareToIgnoreCase(name2);
				} else if (mType == EnumComparatorObjectType.ENUM_OBJECT_CONVERSATION) {
					IPocCallEntry conversation1 = (IPocCallEntry) object1;
					IPocCallEntry conversation2 = (IPocCallEntry) object2;

					String ts1 = conversation1.getUniversalTimestamp();
					String ts2 = conversation2.getUniversalTimestamp();
					// The arguments are swapped to sort in descending order. The fixed-width
					// stamps compare as text in time order, so newer entries come first.
					value = ts2.compareToIgnoreCase(ts1);
				} else if (mType == EnumComparatorObjectType.ENUM_OBJECT_CALL_RECORDS) {
					IPocCallDetailRecord callRecord1 = (IPocCallDetailRecord) object1;
					IPocCallDetailRecord callRecord2 = (IPocCallDetailRecord) object2;

					// Call times are converted to the same stamp format, so records sort the same
					// way as conversations.
					String ts1 = DateUtil.getUniversalTimeStamp(callRecord1.getCallTime());
					String ts2 = DateUtil.getUniversalTimeStamp(callRecord2.getCallTime());
					value = ts2.compareToIgnoreCase(ts1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return value;
	}
}
