/*
 * A lazily created singleton that supplies default preference values from the app's integer and
 * string resources, chosen by a numeric preference key.
 */
package com.evtara.ptt.util;

import android.content.Context;
import android.content.res.Resources;

import com.evtara.ptt.R;

public class GetCustomValues {
	private static GetCustomValues mGetCustomValues = null;

	private GetCustomValues() {

	}

	public static GetCustomValues getInstance() {
		if (mGetCustomValues == null) {
			mGetCustomValues = new GetCustomValues();
		}
		return mGetCustomValues;
	}

	/**
	 * Keys 0, 2 and 3 read required integer resources. Key 6 reads an optional one and falls back
	 * to 0 if it is missing. Any other key returns -1.
	 */
	public int getIntDefaultValue(int aPreferenceKey, Context aContext) {
		Resources resource = aContext.getResources();
		int defaultVal = -1;
		switch (aPreferenceKey) {
			case 3: // storage setting
				defaultVal = resource.getInteger(R.integer.sd_card_storage_set);
				break;

			case 0: // display country code
				defaultVal = resource.getInteger(R.integer.display_country_code);
				break;

			case 2: // display number format
				defaultVal = resource.getInteger(R.integer.display_number_format);
				break;

			case 6: // presence robustness
				defaultVal = 0;
				try {
					defaultVal = resource.getInteger(R.integer.presence_robustness_support);
				} catch (Resources.NotFoundException nfe) {
					// resource is optional, keep 0
				}
				break;
		}
		return defaultVal;
	}

	/**
	 * Keys 4 and 5 read string resources, and any other key returns an empty string.
	 */
	public String getStrDefaultValue(int aPreferenceKey, Context aContext) {
		String defaultVal = "";
		Resources resource = aContext.getResources();
		switch (aPreferenceKey) {

			case 4: // storage path
				defaultVal = resource.getString(R.string.sd_card_storage_path);
				break;
			case 5: // custom text
				defaultVal = resource.getString(R.string.customer_name);
				break;
		}
		return defaultVal;
	}
}
