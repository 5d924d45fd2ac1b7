package com.evtara.ptt.misc;

import android.graphics.drawable.Drawable;

/**
 * The Class PresenceDialogAdapterData.
 */
public class PresenceDialogAdapterData {

    /** The m presence icon. */
    private Drawable mPresenceIcon = null;
    
    /** The m text presence status. */
    private String mStatusText = null;
    
    /** The m is checked. */
    private boolean mIsChecked = false;

    /**
     * Instantiates a new presence dialog adapter data.
     * @param aPresenceIcon the a presence icon
     * @param aStatusText the a text presence status
     * @param aIsChecked the a is checked
     */
    public PresenceDialogAdapterData(Drawable aPresenceIcon, String aStatusText, boolean aIsChecked ) {
        // Fields are set only here and there are no setters. A row whose icon, text or checked
        // state changes needs a new instance.
        this.mPresenceIcon = aPresenceIcon;
        this.mStatusText = aStatusText;
        this.mIsChecked = aIsChecked;
    }
    
    /**
     * Gets the presence icon.
     * @return the Presence Icon
     */
    public Drawable getPresenceIcon() {
        return this.mPresenceIcon;
    }

    /**
     * Gets the text presence status.
     * @return the Text Presence Status
     */
    public String getStatusText() {
        // Null when the instance was built with a null status text.
        return this.mStatusText;
    }

    /**
     * Gets the checks if is checked.
     * @return the Checks if is Checked
     */
    public boolean getIsChecked() {
        return this.mIsChecked;
    }
}
