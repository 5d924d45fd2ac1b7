/*
 * Shows one of two log files from the platform storage directory in a scrollable text pane, chosen
 * by the launching intent's action. The file is read on a background AsyncTask while a progress
 * dialog is shown; onPreExecute opens the dialog and onPostExecute cancels it, fills the pane and
 * scrolls to the end. Two buttons change the text size in steps of 2sp between 4 and 30.
 */
package com.evtara.ptt;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtara.ptt.util.Logger;
import com.fenmezo.platform.DroidApiManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Simple text file viewer activity.
 *
 */
public class SimpleTextFileReader extends Activity {

    private ScrollView mScrollViewPane = null;
    private TextView mReaderPane = null;
    private Button mZoomIn = null;
    private Button mZoomOut = null;
    /**
     * Static, so the chosen size outlives this activity instance for the rest of the process; it
     * starts at 10 and changes only in steps of 2.
     */
    private static int mCurrentTextSize = 10;
    private static ProgressDialog mProgressDialog = null;

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.simple_text_file_viewer);
            mReaderPane = (TextView) findViewById(R.id.text_file_viewer);
            mScrollViewPane = (ScrollView) findViewById(R.id.log_reader_pane);
            mZoomIn = (Button) findViewById(R.id.zoom_in_button);
            mZoomOut = (Button) findViewById(R.id.zoom_out_button);
            // Grows the text by 2sp up to 30. At 28 it moves to 30, re-enables zoom-out, then
            // disables itself because the limit is reached.
            mZoomIn.setOnClickListener(new Button.OnClickListener() {
                public void onClick(View v) {
                    Logger.d("SimpleTextFileReader", "-------------Current text size: " + mCurrentTextSize);
                    if (mCurrentTextSize < 30) {
                        mCurrentTextSize = mCurrentTextSize + 2;
                        mReaderPane.setTextSize(TypedValue.COMPLEX_UNIT_SP, mCurrentTextSize);
                        if (mCurrentTextSize > 4) {
                            mZoomOut.setEnabled(true);
                        }
                    }
                    if (mCurrentTextSize >= 30) {
                        mZoomIn.setEnabled(false);
                    }
                }
            });

            // Mirror of zoom-in: shrinks by 2sp down to 4. At 6 it moves to 4, re-enables zoom-in,
            // then disables itself.
            mZoomOut.setOnClickListener(new Button.OnClickListener() {
                public void onClick(View v) {
                    Logger.d("SimpleTextFileReader", "-------------Current text size: " + mCurrentTextSize);
                    if (mCurrentTextSize > 4) {
                        mCurrentTextSize = mCurrentTextSize - 2;
                        mReaderPane.setTextSize(TypedValue.COMPLEX_UNIT_SP, mCurrentTextSize);
                        if (mCurrentTextSize < 30) {
                            mZoomIn.setEnabled(true);
                        }
                    }
                    if (mCurrentTextSize <= 4) {
                        mZoomOut.setEnabled(false);
                    }
                }
            });
            mReaderPane.setMovementMethod(new ScrollingMovementMethod());
            String actionName = getIntent().getAction();
            // An AsyncTask can be executed only once, which works here because each activity
            // instance builds its own task in the field initializer; the action may be null, and
            // then the UI log is chosen.
            fileReaderTask.execute(new String[]{actionName});
        } catch (Exception e) {
            Logger.e("SimpleTextFileReader", "Error", e);
        }
    }

    private AsyncTask<String, Void, StringBuilder> fileReaderTask = new AsyncTask<String, Void, StringBuilder>() {

        @Override
        protected StringBuilder doInBackground(String... action) {

            File logFile = null;
            try {
                // The intent action selects which log file is shown
                if (action.length > 0 && "com.evtara.ptt.show_poc_app_logs".equals(action[0])) {
                    // The file name is appended straight to the storage path, so that path is
                    // expected to end with a separator.
                    logFile = new File(DroidApiManager.getInstance().getStoragePath() + "poc_app_logs.txt");
                } else {
                    logFile = new File(DroidApiManager.getInstance().getStoragePath() + "UI_logs.txt");
                }
            } catch (Exception e) {
                Logger.e("SimpleTextFileReader", "Error", e);
                // A null result makes onPostExecute only cancel the dialog and leave the pane
                // empty.
                return null;
            }

            StringBuilder logString = new StringBuilder();
            try {
                // Opening the reader fails for a missing file, so that case takes the IOException
                // branch below.
                BufferedReader br = new BufferedReader(new FileReader(logFile));

                if (logFile.exists()) {
                    String currLine = null;
                    // readLine strips line terminators, so '\n' is added back after every line,
                    // including the last.
                    while ((currLine = br.readLine()) != null) {
                        logString.append(currLine);
                        logString.append('\n');
                    }
                } else {
                    // A null result is the signal to onPostExecute that there is nothing to show.
                    logString = null;
                    Logger.d("Logger", "--------Log file does not exist--------");
                }
            } catch (IOException e) {
                logString = null;
                Logger.e("Logger", "--------IO Exception---------", e);
            }

            return logString;
        }

        @Override
        protected void onPostExecute(final StringBuilder data) {
            super.onPostExecute(data);

            if (data != null) {
                try {
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                    // Runs on the UI thread, so the views can be touched directly.
                    mReaderPane.setText(data);
                    // Posting defers the scroll until the new text has been laid out; scrolling at
                    // once would stop at the old content height.
                    mScrollViewPane.post(new Runnable() {
                        public void run() {
                            mScrollViewPane.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                } catch (Exception e) {
                    Logger.e("SimpleTextFileReader", "Error", e);
                }
            } else if (mProgressDialog != null) {
                mProgressDialog.cancel();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Indeterminate dialog with an empty title, shown on the UI thread before the
            // background read starts.
            mProgressDialog = ProgressDialog.show(SimpleTextFileReader.this, "", "Loading. Please wait...", true);
        }
    };

    /* (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity and is reported as consumed; every other key returns
        // false, even after the superclass has seen it.
        super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return false;
    }
}
