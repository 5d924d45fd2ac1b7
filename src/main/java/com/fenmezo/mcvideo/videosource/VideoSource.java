/*
 * Holds one video source's name, connection state and active flag, where the name serves as both
 * the display name and the id, and two sources are equal when their ids match.
 */
package com.fenmezo.mcvideo.videosource;

import java.util.Objects;

public class VideoSource
{
    public enum ConnectionState {
        DISCONNECTED,
        CONNECTED
    }
    private final String mName;
    public ConnectionState mState;
    public boolean isActive;
    private static final String TAG = "VideoSource";

    public VideoSource(String theName, ConnectionState theState) {
        mName = theName;
        mState = theState;
        isActive = false;
    }

    @Override
    public boolean equals(Object obj) {
        // Object.equals is identity, so the same instance matches at once; otherwise two instances
        // of the same class both named "Cam1" are equal because getId returns the name.
        if( super.equals(obj) ) {
            return true;
        }

        if( obj == null || getClass() != obj.getClass() ) {
            return false;
        }

        if( Objects.equals(((VideoSource) obj).getId(), this.getId()) ) {
            return true;
        }

        return false;
    }

    public String getFriendlyName() {
        return mName;
    }

    public String getId() {
        return mName;
    }

    /**
     * Only this object's flag changes; VideoSourceManager.setActiveSource clears the previous
     * source itself.
     */
    public void setActive (boolean theActiveState) {
        isActive = theActiveState;
    }
}
