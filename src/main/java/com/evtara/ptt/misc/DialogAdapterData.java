package com.evtara.ptt.misc;

import android.graphics.drawable.Drawable;

/**
 * The Class DialogAdapterData.
 */
public class DialogAdapterData {

    /** The m title. */
    private String mTitle = null;
    
    /** The m summary. */
    private String mSummary = null;
    
    /** The m image. */
    private Drawable mImage = null;

    /**
     * Instantiates a new dialog adapter data.
     * @param aTitle the a title
     * @param aSummary the a summary
     * @param aImage the a image
     */
    public DialogAdapterData(String aTitle, String aSummary, Drawable aImage ) {
        // Values are stored exactly as given, with no null check. Any of title, summary or image
        // may be null, and its getter then returns null.
        this.mTitle = aTitle;
        this.mSummary = aSummary;
        this.mImage = aImage;
    }
    
    /**
     * Gets the title.
     * @return the Title
     */
    public String getTitle() {
        return this.mTitle;
    }

    /**
     * Gets the summary.
     * @return the Summary
     */
    public String getSummary() {
        return this.mSummary;
    }

    /**
     * Gets the image.
     * @return the Image
     */
    public Drawable getImage() {
        return this.mImage;
    }

}
