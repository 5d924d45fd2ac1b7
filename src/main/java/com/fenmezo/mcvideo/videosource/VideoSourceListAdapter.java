/*
 * Adapts the manager's available video sources to list rows, each showing a name and a radio
 * button for the active source. Its listener, registered by startListening, reloads the whole list
 * when a source appears or disappears. For active-source and connection-state changes it instead
 * patches the stored item and, when that row is on screen, the visible child view directly.
 * getView tags each row with its source id and dims and disables rows whose source is not
 * connected, and isEnabled matches that so those rows cannot be clicked.
 */
package com.fenmezo.mcvideo.videosource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import obfuscated.R;
import obfuscated.DroidApiManager;

public class VideoSourceListAdapter extends ArrayAdapter {

    private ListView sourceListView = null;
    private static final String TAG = "VideoSourceListAdapter";

    // Listen to video source changes and make changes to the list.
    private final VideoSourceManager.Listener mListener = new VideoSourceManager.Listener() {

        @Override
        public void onVideoSourceActiveSourceChanged(VideoSource oldSource, VideoSource newSource) {
            // getChildAt counts only visible rows, so an adapter position maps to child position
            // minus first visible position, e.g. first 3 and position 5 give child 2.
            int firstVisiblePosition = sourceListView.getFirstVisiblePosition();
            int lastVisiblePosition = sourceListView.getLastVisiblePosition();
            // getPosition matches through VideoSource.equals, that is by id; oldSource is null
            // when no source was active before, which gives -1 and skips the old-row update.
            int oldposition = getPosition(oldSource);
            int newposition = getPosition(newSource);

            if (oldposition != -1) {
                ((VideoSource) getItem(oldposition)).setActive(false);
                if (oldposition >= firstVisiblePosition && oldposition <= lastVisiblePosition) {
                    View oldView = sourceListView.getChildAt(oldposition - firstVisiblePosition);

                    CompoundButton oldSelectButton = (RadioButton) oldView.findViewById(R.id.video_source_select);
                    if (oldSelectButton != null)
                        oldSelectButton.setChecked(false);
                }
            }

            if (newposition != -1) {
                ((VideoSource) getItem(newposition)).setActive(true);
                if (newposition >= firstVisiblePosition && newposition <= lastVisiblePosition ) {
                    View newView = sourceListView.getChildAt(newposition - firstVisiblePosition);
                    CompoundButton newSelectButton = (RadioButton) newView.findViewById(R.id.video_source_select);
                    if (newSelectButton != null)
                        newSelectButton.setChecked(true);
                }
            }

        }

        public void onVideoSourceAvailable(VideoSource theSource) {
            update();
        }

        @Override
        public void onVideoSourceConnectionStateChanged(VideoSource theSource) {
            int firstVisiblePosition = sourceListView.getFirstVisiblePosition();
            int lastVisiblePosition = sourceListView.getLastVisiblePosition();
            // A -1 position means the source is not in the list yet, so the else branch reloads
            // the whole list instead.
            int position = getPosition(theSource);

            if( position != -1 ) {
                ((VideoSource) getItem(position)).mState = theSource.mState;

                if (position >= firstVisiblePosition && position <= lastVisiblePosition ) {
                    View sourceView = sourceListView.getChildAt(position - firstVisiblePosition);

                    // Any state other than CONNECTED dims the row to half opacity and disables it,
                    // matching getView.
                    if( theSource.mState != VideoSource.ConnectionState.CONNECTED ) {
                        sourceView.setAlpha(0.5f);
                        sourceView.setEnabled(false);
                    } else {
                        sourceView.setAlpha(1.0f);
                        sourceView.setEnabled(true);
                    }
                }
            }
            else
                update();
        }

        public void onVideoSourceUnAvailable(VideoSource theSource) {
            update();
        }
    };

    public VideoSourceListAdapter(ListView theSourceListView, Context context) {
        // Resource id 0 is never used, because getView always inflates and binds its own row
        // layout.
        super(context, 0);

        sourceListView = theSourceListView;
    }

    public void clear() {
        super.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Locks the adapter, the same lock update holds, so a row is not bound while update
        // replaces the items.
        synchronized (this) {
            VideoSource source = (VideoSource) getItem(position);

            // A recycled row view is reused as is and only rebound below; a new one is inflated
            // only when none is given.
            if (view == null) {
                view = View.inflate(((LayoutInflater) DroidApiManager.getContext()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).getContext(),
                        R.layout.video_source_list_item, null);
            }

            TextView nameView = (TextView) view.findViewById(R.id.video_source_name);
            nameView.setText(source.getFriendlyName());

            RadioButton select_button = (RadioButton) view.findViewById(R.id.video_source_select);
            select_button.setChecked(source.isActive);

            // VideoSourceList's click handler reads this tag to report which source was picked.
            view.setTag(source.getId());

            if( source.mState != VideoSource.ConnectionState.CONNECTED ) {
                view.setAlpha(0.5f);
                view.setEnabled(false);
            }
            else {
                view.setAlpha(1.0f);
                view.setEnabled(true);
            }
        }

        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        VideoSource source = (VideoSource) getItem(position);
        // Rows for sources that are not connected report disabled, so the ListView ignores clicks
        // on them.
        return source.mState == VideoSource.ConnectionState.CONNECTED;
    }

    public void startListening() {
        VideoSourceManager.getInstance().addListener(mListener);
    }

    public void stopListening() {
        VideoSourceManager.getInstance().removeListener(mListener);
    }

    public void update() {
        synchronized (this) {
            // Replaces the items with a fresh snapshot, in the order the manager's table returns
            // its values.
            clear();
            addAll(VideoSourceManager.getInstance().getAvailableVideoSources());
            notifyDataSetChanged();
        }
    }
}
