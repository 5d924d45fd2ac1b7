/*
 * Shows a pick list of video sources as an overlay pinned to the right edge of a given view,
 * backed by a VideoSourceListAdapter. Presenting posts a task through TaskRunner that detaches the
 * layout from any old parent, starts the adapter listening to VideoSourceManager, reloads it,
 * sizes and places the layout, adds it to the target view and sets a click handler that passes the
 * row's id tag to the caller. Dismissing stops listening at once, then posts a task that empties
 * the adapter and detaches the layout.
 */
package com.fenmezo.mcvideo.videosource;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import obfuscated.APIAgent;
import obfuscated.LogHelper;
import obfuscated.R;
import obfuscated.DroidApiManager;
import obfuscated.TaskRunner;

public class VideoSourceList
{
    public interface VideoSourceListSelection {
        void onVideoSourceSelected(String theSource);
    }

    protected ListView                videoSourceListView;
    protected VideoSourceListAdapter  adapter;
    protected RelativeLayout          videoSourceListViewLayout;
    private final String TAG = "VideoSourceList";

    public VideoSourceList(Context theContext) {
        // Inflated with a null parent, so the layout stays detached until
        // presentVideoSourceSelectionMenu adds it to a view.
        videoSourceListViewLayout = (RelativeLayout)
                View.inflate(((LayoutInflater) DroidApiManager.getContext()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).getContext(),
                        R.layout.video_source_list, null);

        videoSourceListView = (ListView)videoSourceListViewLayout.findViewById(R.id.video_source_list_view);
        adapter = new VideoSourceListAdapter(videoSourceListView, theContext);
        videoSourceListView.setAdapter(adapter);
    }

    private RelativeLayout.LayoutParams getPositionalLayout() {
        // The zero width is only a placeholder; the orientation check below always overwrites it.
        RelativeLayout.LayoutParams  listViewLayout = new RelativeLayout.LayoutParams(0, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int orientation = APIAgent.getOrCreateInstance().getActivity().getResources().getConfiguration().orientation;
        int width = TaskRunner.screenSize.x;

        // In landscape the list takes a quarter of the screen width, e.g. 1920 / 4 = 480;
        // otherwise half, e.g. 1080 / 2 = 540.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            listViewLayout.width = width / 4;
        } else {
            listViewLayout.width = width / 2;
        }

        return listViewLayout;
    }

    public void dismissVideoSourceSelectionMenu() {
        // Listening stops before the posted task runs, so manager changes no longer reach the
        // adapter while the clear and detach are waiting.
        adapter.stopListening();
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                try {
                    adapter.clear();

                    // The layout may never have been presented, or may already have been removed,
                    // so it is detached only when it has a parent.
                    if ( videoSourceListViewLayout.getParent() != null ) {
                        ((ViewGroup) videoSourceListViewLayout.getParent()).removeView(videoSourceListViewLayout);
                    }
                } catch (Exception e) {
                    LogHelper.logFormatted(TAG, "Exception in removeVideoSourceSelectionMenu" + e.getMessage());
                }
            }
        });
    }

    public boolean isPresented() {
        // True only when the outer layout and the list inside it both have a parent.
        return videoSourceListViewLayout.getParent() != null && videoSourceListView.getParent() != null;
    }

    public void presentVideoSourceSelectionMenu(final ViewGroup presentInView, final VideoSourceListSelection selection) {
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                // Android refuses to add a view that already has a parent, so the layout is
                // detached first; this also lets a second presentation move it to a new view.
                if (videoSourceListViewLayout.getParent() != null)
                    ((ViewGroup) videoSourceListViewLayout.getParent()).removeView(videoSourceListViewLayout);

                // The adapter starts listening before the reload, then update fills it with the
                // manager's current sources.
                adapter.startListening();
                adapter.update();

                reposition();

                // A previous selection disables the list, so each presentation enables it again.
                videoSourceListView.setEnabled(true);

                presentInView.addView(videoSourceListViewLayout);
                try {
                    videoSourceListViewLayout.bringToFront();

                    /* The list is disabled after a selection until it is presented again. */
                    videoSourceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                                   public void onItemClick(AdapterView parent, View view, int position, long id) {
                                                                       // The tag is the source id that
                                                                       // VideoSourceListAdapter.getView stores on each row.
                                                                       String sourceID = (String)view.getTag();
                                                                       videoSourceListView.setEnabled(false);
                                                                       selection.onVideoSourceSelected(sourceID);
                                                                   }
                                                               }
                    );
                } catch ( Exception e) {
                    LogHelper.logFormatted(TAG, "Exception in presentVideoSourceSelectionMenu" + e.getMessage());
                }
            }
        });
    }

    public void reposition() {
        int width = TaskRunner.screenSize.x;
        RelativeLayout.LayoutParams listViewLayout = getPositionalLayout();

        // Placing the left edge at screen width minus list width pins the list to the right, e.g.
        // 1920 - 480 = 1440 in landscape.
        videoSourceListViewLayout.setX(width - listViewLayout.width);
        videoSourceListViewLayout.setLayoutParams(listViewLayout);
        videoSourceListViewLayout.invalidate();
    }
}
