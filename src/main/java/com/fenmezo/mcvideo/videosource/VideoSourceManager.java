/*
 * Keeps a single registry of video sources keyed by id, along with a list of listeners.
 * Registering, removing, choosing the active source and changing a connection state each update
 * the registry. Then, when at least one listener exists, each posts a task through TaskRunner that
 * calls every listener. The listener list is read when that task runs, not when it is posted.
 * Setting a new active source first clears the flag on the previously active one.
 */
package com.fenmezo.mcvideo.videosource;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import obfuscated.LogHelper;
import obfuscated.TaskRunner;

public class VideoSourceManager
{
    public interface Listener {
        void onVideoSourceAvailable(VideoSource theSource);
        void onVideoSourceUnAvailable(VideoSource theSource);
        void onVideoSourceConnectionStateChanged(VideoSource theSource);
        void onVideoSourceActiveSourceChanged(VideoSource oldSource, VideoSource newSource);
    }

    private final Hashtable<String, VideoSource>  mAvailableVideoSources = new Hashtable<String, VideoSource>();
    private static VideoSourceManager                    instance = null;
    private final List<Listener>                  mListeners = new ArrayList<Listener>();

    private static final String TAG = "VideoSourceManager";

    private VideoSourceManager() {

    }

    /**
     * Creates the shared instance on first call; the adapter and every other caller then use that
     * one registry.
     */
    public static VideoSourceManager getInstance() {
        if ( instance == null ) {
            instance = new VideoSourceManager();
        }

        return instance;
    }

    public void addListener(Listener theListener) {
        synchronized (this) {
            mListeners.add(theListener);
        }
    }

    public int getAvailableSourceCount() {
        synchronized (this) {
            return mAvailableVideoSources.keySet().size();
        }
    }

    public ArrayList<VideoSource> getAvailableVideoSources() {
        synchronized (this) {
            // Callers get a new list, so changing it does not change the registry.
            ArrayList<VideoSource> sourceList = new ArrayList<VideoSource>();
            sourceList.addAll(mAvailableVideoSources.values());
            return sourceList;
        }
    }

    public VideoSource getCurrentActiveSource() {

        // Returns the first source flagged active in the table's iteration order, or null when
        // none is flagged or the table is empty.
        Set<String>keys = mAvailableVideoSources.keySet();
        VideoSource vs = null;

        for( String k : keys ) {
            vs = mAvailableVideoSources.get(k);
            if( vs.isActive )
                return vs;
        }
        return null;
    }

    /**
     * Returns the first unflagged source in iteration order, or null when every source is active
     * or none is registered.
     */
    public VideoSource getInactiveSource() {

        Set<String>keys = mAvailableVideoSources.keySet();
        VideoSource vs = null;

        for( String k : keys ) {
            vs = mAvailableVideoSources.get(k);
            if( !vs.isActive )
                return vs;
        }
        return null;
    }

    public VideoSource getVideoSourceForId(String theID) {
        if ( mAvailableVideoSources.containsKey(theID) ) {
            return mAvailableVideoSources.get(theID);
        }

        return null;
    }

    public boolean registerSource(final VideoSource theSource) {
        synchronized (this) {
            // A duplicate id is rejected: registering a second "Cam1" keeps the first instance,
            // returns false and sends no event.
            if ( !mAvailableVideoSources.containsKey(theSource.getId()) ) {
                mAvailableVideoSources.put(theSource.getId(), theSource);
                LogHelper.logFormatted(TAG, "Video Source %s is registered", theSource.getFriendlyName());

                // Nothing is posted when no one listens; a listener added after posting but before
                // the task runs still receives this event.
                if( mListeners.size() > 0 ) {
                    TaskRunner.post(new Runnable() {
                          @Override
                          public void run() {
                              Iterator<Listener> iterator = mListeners.iterator();

                              while( iterator.hasNext() ) {
                                  iterator.next().onVideoSourceAvailable(theSource);
                              }
                          }
                    });
                }
                return true;
            }

            return false;
        }
    }

    public void removeListener(Listener theListener) {
        synchronized (this) {
            mListeners.remove(theListener);
        }
    }

    /**
     * Returns the removed source, or null when the id is unknown.
     */
    public VideoSource removeSource(String theID) {
        synchronized (this) {
            if (mAvailableVideoSources.containsKey(theID)) {
                final VideoSource source = mAvailableVideoSources.remove(theID);
                LogHelper.logFormatted(TAG, "Video Source %s is removed from registry", source.getFriendlyName());
                // Notify all listeners.
                if ( mListeners.size() > 0 ) {
                    TaskRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            Iterator<Listener> iterator = mListeners.iterator();

                            while ( iterator.hasNext() ) {
                                iterator.next().onVideoSourceUnAvailable(source);
                            }
                        }
                    });
                }

                return source;
            }
        }

        return null;
    }

    public void setActiveSource(String theID) {
        // An unknown id changes nothing and sends no event.
        final VideoSource newSource = getVideoSourceForId(theID);
        if( newSource != null )
        {
            // The previous source is looked up before the new one is flagged, so it is never the
            // new source unless that source was already active; listeners then get the same
            // instance as both old and new.
            final VideoSource previousSource =  getCurrentActiveSource();

            if ( previousSource != null ) {
                previousSource.setActive(false);
            }

            newSource.setActive(true);
            LogHelper.logFormatted(TAG, "Setting source %s as active source",theID);
            if( mListeners.size() > 0 ) {
                TaskRunner.post(new Runnable() {
                      @Override
                      public void run() {
                          Iterator<Listener> iterator = mListeners.iterator();

                          while( iterator.hasNext() ) {
                              iterator.next().onVideoSourceActiveSourceChanged(previousSource, newSource);
                          }
                      }
                });
            }
        }
    }

    public void updateVideoSourceConnectionState(String theID, final VideoSource.ConnectionState newstate) {
        synchronized (this) {
            if ( mAvailableVideoSources.containsKey(theID) ) {
                final VideoSource source = mAvailableVideoSources.get(theID);

                // An unchanged state returns early, so repeated reports of the same state send no
                // event.
                if ( source.mState == newstate )
                    return;

                source.mState = newstate;
                LogHelper.logFormatted(TAG, "Video Source %s connection changed to %s", source.getFriendlyName(), newstate.toString());
                // Notify all listeners.
                if ( mListeners.size() > 0 ) {
                    TaskRunner.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Iterator<Listener> iterator = mListeners.iterator();

                                            while (iterator.hasNext()) {
                                                iterator.next().onVideoSourceConnectionStateChanged(source);
                                            }
                                        }
                                    });
                }
            }
        }
    }
}
