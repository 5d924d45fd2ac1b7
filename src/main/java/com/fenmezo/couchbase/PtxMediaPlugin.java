/*
 * Connects a Cordova web page to native media features: taking photos and videos, picking gallery
 * media and documents, recording and playing audio, reading the device location, and deleting
 * temporary attachment files. execute dispatches each action name and stores the caller's callback
 * in callbackContext. Most work then leaves through cordova.startActivityForResult and comes back
 * in onActivityResult, which passes the result to handleImage, handleVideo, handleGallerySelection
 * or handleFilePickSelection, each running on its own worker thread. Those threads share
 * currentPicturePath, currentUserInfo and the dimension, bitrate and frame-size fields that
 * processOpenVideo fills and that handleVideo and sendVideoDataToUI read. A finished attachment is
 * a JSON object with fileName, a filePath ending in "/", fileSize and type fields, delivered
 * through the callback or through MediaResultRelay.
 */
package com.fenmezo.couchbase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.evtara.ptt.StartupActivity;
import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.MediaBox;
import com.coremedia.iso.boxes.MediaHeaderBox;
import com.coremedia.iso.boxes.SampleSizeBox;
import com.coremedia.iso.boxes.TrackBox;
import com.coremedia.iso.boxes.TrackHeaderBox;
import com.googlecode.mp4parser.util.Path;
import com.fenmezo.videotrimmer.VideoTrimmer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import obfuscated.ActivityTracker;
import obfuscated.AppPreferences;
import obfuscated.AppState;
import obfuscated.AudioPlayer;
import obfuscated.MediaResultRelay;
import obfuscated.AppLogger;
import obfuscated.AudioPlaybackController;
import obfuscated.CallManager;
import obfuscated.CcfGenericDerivedApiDelegator;
import obfuscated.CallStateManager;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.FileTypeValidator;
import obfuscated.MultimediaOperations;
import obfuscated.PTXUtils;
import obfuscated.Constants;
import obfuscated.EmergencyAlertBridge;
import obfuscated.DroidApiManager;
import obfuscated.FeatureFlags;
import obfuscated.FeatureFlags2;
import obfuscated.GeneralUtilAccessor;
import obfuscated.GeolocationService;
import obfuscated.GlobalSettingsAgent;
import obfuscated.LifeCycleDelegator;
import obfuscated.MediaPreviewManager;
import obfuscated.ServiceRegistry;
import obfuscated.ServiceType;
import obfuscated.StringRes;
import obfuscated.StringResources;
import obfuscated.WiredHeadsetState;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request state lives in instance fields rather than in method locals, so overlapping actions
 * share currentPicturePath and callbackContext. The latest execute call owns the callback, except
 * for the two cleanup and compression actions that execute deliberately leaves out.
 */
public class PtxMediaPlugin extends CordovaPlugin {


    /**
     * Action names sent by the page. execute compares them with equals, so spelling and case must
     * match exactly, as in "viewAttachmentdata" with a lower-case d.
     * GET_MAX_ATTACHMENT_SIZE_ALLOWED is also the JSON key of that action's own reply.
     */
    private final String CAPTURE_IMAGE = "captureImage";
    private final String CAPTURE_VIDEO = "captureVideo";
    private final String OPEN_PUBLIC_GALLERY = "openPublicGallery";
    private final String OPEN_IMAGE_GALLERY = "openImageGallery";
    private final String OPEN_VIDEO_GALLERY = "openVideoGallery";
    private final String START_RECORDING_AUDIO = "startRecordingAudio";
    private final String START_PLAYING_AUDIO = "startPlayingAudio";
    private final String LAUNCH_VIDEO_NATIVE_PLAYER = "launchVideoNativePlayer";
    private final String LAUNCH_DOCUMENT_GALLERY = "launchDocumentGallery";
    private final String LAUNCH_DOCUMENT_READER = "launchDocumentReader";
    private final String GET_SELF_CURRENT_LOCATION = "getSelfCurrentLocation";
    private final String REMOVE_TEMP_MEDIA_FILE = "removeTempMediaFile";
    private final String REMOVE_TEMP_MCD_FILE = "removeTempMCDFile";
    private final String COMPRESS_VIDEO = "getCompressedVideo";
    private final String GET_MAX_ATTACHMENT_SIZE_ALLOWED = "getMaxAttachmentSizeAllowed";
    private final String STOP_AUDIO_RECORDING = "stopRecordingAudio";
    private final String VALIDATE_FILE_TYPE = "validateAttachment";
    private final String OPEN_IN_APP_CAMERA = "openInAppCamera";
    private final String VIEW_ATTACHMENT = "viewAttachmentdata";

    /**
     * Source and target video dimensions written by processOpenVideo. The target is scaled so that
     * its longer side becomes 640 whenever either side is at least 640; otherwise it equals the
     * source. handleVideo and sendVideoDataToUI compare the two pairs to decide whether
     * compression would change the picture size.
     */
    private int originalWidth = 0;
    private int originalHeight = 0;
    private int resultWidth = 0;
    private int resultHeight = 0;
    /**
     * Video bitrate in bits per second. processOpenVideo rounds it down to a multiple of 100000,
     * caps it at 900000, and may scale it again when the dimensions shrink.
     */
    private int bitrate = 0;
    /**
     * Track duration written by processOpenVideo. It is in seconds while the track loop runs and
     * is multiplied to milliseconds only when that method succeeds at its end.
     * calculateEstimatedOtherVideoSize leaves it in whole seconds.
     */
    private float videoDuration = 0;
    /**
     * Byte totals of the audio and video samples, either summed per track or estimated from the
     * duration. calculateEstimatedSize adds them to predict the size after compression.
     * processOpenVideo resets them to 0 at the start of every run.
     */
    private long audioFramesSize = 0;
    private long videoFramesSize = 0;
    private final String TAG = "com.fenmezo.couchbase.PtxMediaPlugin";
    /**
     * Full path of the video handleVideo is working on. It is set just before the attachment is
     * built and is passed to handleFlowBasedOnMacro as the file for the trim view or compression.
     */
    public static String newFilePath;
    /**
     * FileProvider uri given to the camera as EXTRA_OUTPUT by captureVideo. onActivityResult
     * revokes its persistable grant and clears it only when needsReadFlag is true, the same
     * condition under which captureVideo added FLAG_GRANT_PERSISTABLE_URI_PERMISSION.
     */
    Uri videoFileURI = null;
    /**
     * Conversation info received through OPEN_IN_APP_CAMERA. When sync is enabled, every key is
     * copied into outgoing image and video attachments, replacing keys of the same name.
     * appendUserInfoAndSendToUi empties it after a send. newUserInfo holds the info of a different
     * conversation that arrives while another capture is still running.
     */
    public JSONObject currentUserInfo = new JSONObject();
    public JSONObject newUserInfo = new JSONObject();
    /**
     * Taken from "fromCallScreen" in CAPTURE_IMAGE. When it is true, the photo result leaves the
     * screen orientation alone. The photo result handler resets it to false after every photo
     * result that finds a usable context.
     */
    boolean fromCamera = false;
    /**
     * Path handed from an activity launch to its result. It holds the camera output file from
     * takePicture or captureVideo, the temp copy made in handleGallerySelection, or the pending
     * path in handleInAppCameraAction. Consumers set it to null so the next result does not reuse
     * an old file.
     */
    private String currentPicturePath;
    /**
     * -1 means no orientation was recorded. Otherwise it holds the Configuration orientation taken
     * just before the camera launched, which the photo-result branch of onActivityResult locks
     * back in place.
     */
    int orientation = -1;
    /**
     * Callback of the most recent accepted execute call. handleImage and handleFilePickSelection
     * set it to null once they finish, so a later failPTXMediaOperations does nothing rather than
     * answering an already finished request.
     */
    private CallbackContext callbackContext;
    /**
     * Keyed by attachment file name. The values are the original source path and the trimmer
     * output path that sendVideoDataToUI records, so REMOVE_TEMP_MEDIA_FILE can delete both files
     * together with the attachment and then drop the entries.
     */
    public HashMap<String, String> orgPathWithName = new HashMap<String, String>();
    HashMap<String, String> trimFileHashMap = new HashMap<String, String>();
    /**
     * Set by captureVideo when it grants read and write access to every package that can open the
     * output file. onActivityResult revokes those grants under the same isRegistered check and
     * then clears the field.
     */
    private Uri filePermissionUri = null;
    /**
     * Worker most recently started by handleVideo. interruptHandleVideoThread interrupts it, and
     * the worker checks its interrupted flag at fixed points and deletes its partial files when
     * the flag is set.
     */
    Thread handleVideoThread = null;

    public PtxMediaPlugin() {
        // Registers each instance with CallManager as soon as it is constructed, before any
        // execute call reaches it.
        CallManager.getInstance().registerPlugin(this);
        AppLogger.log(TAG, "Enetring the construtor PtxMediaPlugin" + this);
    }

    @Override
    public boolean execute(String action, JSONArray data, CallbackContext callbackContext) throws JSONException {
        // Neither the temp-file removal branch nor the compression branch below replies through
        // callbackContext. Skipping them here keeps the stored callback pointing at a capture or
        // pick that is still waiting; a removeTempMediaFile sent while the gallery is open would
        // otherwise take the gallery's callback away.
        if (!action.equals(REMOVE_TEMP_MEDIA_FILE) && !action.equals(COMPRESS_VIDEO)) {
            this.callbackContext = callbackContext;
        }
        AppLogger.log(TAG, "callbackContext id: " + callbackContext.getCallbackId() + " action: " + action);

        // The first data object must carry the boolean "fromCallScreen". A missing key throws, and
        // the catch then sends ERROR and returns true without opening a camera. Without the sync
        // flag the system camera opens through takePicture; with it, the in-app camera flow runs
        // instead.
        if (action.equals(CAPTURE_IMAGE) == true) {
            try {
                JSONObject jsonObject = data.getJSONObject(0);
                if (jsonObject != null ) {
                    fromCamera =jsonObject.getBoolean("fromCallScreen");
                }
                if(!FeatureFlags.isSyncEnabled()) {
                    takePicture();
                }else{
                    handleInAppCameraAction();
                }
            } catch (Exception e) {
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
                AppLogger.log(TAG, "Exception in CAPTURE_IMAGE: " + e.getMessage());
                e.printStackTrace();
                return true;
            }

            // NO_RESULT with keepCallback leaves the JavaScript callback open. Error codes sent
            // later through failPTXMediaOperations on the stored callbackContext can still reach
            // the page after execute has returned.
            PluginResult result = new PluginResult(PluginResult.Status.NO_RESULT);
            result.setKeepCallback(true);
            callbackContext.sendPluginResult(result);
            return true;
        } else if (action.equals(CAPTURE_VIDEO) == true) {
            // During an active PTT call the worker sleeps getMaxCallCount() milliseconds before
            // launching the camera. It reads the count again inside the thread, so a count that
            // has dropped to 0 by then skips the sleep. Only the direct path sets the
            // video-requested flag.
            if (AppPreferences.isPttCallActive() && GeneralUtilAccessor.getMaxCallCount() > 0) {
                Thread t = new Thread(new Runnable() {
                    public void run() {
                        try {
                            int count = GeneralUtilAccessor.getMaxCallCount();
                            Thread.currentThread().setName("CAPTURE_VIDEO Thread");
                            if (count > 0)
                                Thread.sleep(count);
                            captureVideo();
                        } catch (InterruptedException e) {
                            AppLogger.log(TAG, "Exception in CAPTURE_VIDEO: " + e.getMessage());
                        }
                    }
                });
                t.start();
            } else {
                AppPreferences.setVideoRequested(true);
                captureVideo();
            }
            // Same kept-open NO_RESULT as for photos; the captured video arrives later through
            // onActivityResult and handleVideo.
            PluginResult result = new PluginResult(PluginResult.Status.NO_RESULT);
            result.setKeepCallback(true);
            callbackContext.sendPluginResult(result);
            return true;
        } else if (action.equals(OPEN_PUBLIC_GALLERY) == true) {
            openGallery(OPEN_PUBLIC_GALLERY, false);
            return true;
        } else if (action.equals(OPEN_IMAGE_GALLERY) == true) {
            openGallery(OPEN_IMAGE_GALLERY, false);
            return true;
        } else if (action.equals(OPEN_VIDEO_GALLERY) == true) {
            // Clears the video-requested flag that CAPTURE_VIDEO sets, so a later result is not
            // treated as a camera request.
            AppPreferences.setVideoRequested(false);
            openGallery(OPEN_VIDEO_GALLERY, false);
            return true;
        } else if (action.equals(START_RECORDING_AUDIO) == true) {

            // A second start while a recording runs returns without answering the callback. When
            // no PTT call is active and the recorder is marked busy, the busy flag is cleared and
            // error(0) is sent, so the next request passes this check.
            if (AppPreferences.isRecorderStarted()) {
                AppLogger.log(TAG, "Recording already started. Ignore this request");
                return true;
            } else if (!AppPreferences.isPttCallActive() && AppPreferences.isRecorderBusy()) {
                AppPreferences.setRecorderBusy(false);
                this.callbackContext.error(0);
                return true;
            }

            final JSONObject featureObject = data.getJSONObject(0);

            // The recording starts on a worker thread, which answers the callback. It creates the
            // output file with createFile(2), stops text-to-speech if it is speaking, sets the
            // active bearer to "feature", and starts the recorder. Success is reported only when
            // startRecording returned true; a null AudioPlayer leaves status false and produces
            // error(0).
            Thread recorderStateThread = new Thread(new Runnable() {

                public void run() {
                    Thread.currentThread().setName("RecorderState Thread");
                    try {
                        String feature = featureObject.getString("feature");
                        boolean status = false;

                        File recFile = AudioPlaybackController.createFile(2);

                        AppLogger.log(TAG, "-Recorder old State : " + AppPreferences.isRecorderStarted());

                        if (AppPreferences.isCatoSpeaking()) {
                            AppLogger.log(TAG, "Stop Cato Speak... PtxMediaPlugin");
                            GlobalSettingsAgent.textToSpeech.stop();
                        }

                        CallStateManager.getInstance().setActiveBearer(feature);
                        MultimediaOperations.getInstance().setAudioPlayer(AudioPlayer.getInstance());
                        if (AudioPlayer.getInstance() != null) {
                            CallStateManager.getInstance().setActiveBearer(feature);
                            status = AudioPlayer.getInstance().startRecording(recFile.getAbsolutePath());
                            // The earpiece observer is registered only when a wired headset is
                            // connected and the recording actually started.
                            if (DroidApiManager.getInstance().getWiredHeadsetState().equals(WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED)) {
                                if (status) {
                                    GeneralUtilAccessor.registerEarPieceObserver(GeneralUtilAccessor.createEarPieceObserver());
                                }
                            }
                        }
                        if (status) {
                            PtxMediaPlugin.this.callbackContext.success();
                        } else {
                            PtxMediaPlugin.this.callbackContext.error(0);
                        }

                    } catch (JSONException e) {
                        // A missing "feature" key ends the worker with error(0), before any file
                        // work or bearer change.
                        PtxMediaPlugin.this.callbackContext.error(0);
                    }
                }
            });
            recorderStateThread.start();
            return true;
        } else if (action.equals(STOP_AUDIO_RECORDING) == true) {
            // The first data object is optional. If it cannot be read, data0Object stays null and
            // both discardVMF checks are skipped. The headset listener stops before any other
            // check, so it ends even when the recorder never started.
            JSONObject data0Object = null;
            AppLogger.log(TAG, "handleImage() >> stopRecordingAudio called");
            try {
                data0Object = data.getJSONObject(0);
                AppLogger.log(TAG, "data " + data0Object);
            } catch (Exception e) {
                AppLogger.log(TAG, "Error while reading discardVMF");
                e.printStackTrace();
            }
            GeneralUtilAccessor.stopHeadsetListener();
            // With no recording running, the bearer is reset to "none" and false is returned
            // without answering the callback.
            if (!AppPreferences.isRecorderStarted()) {
                AppLogger.log(TAG, "handleImage() >> Aborting!  Recorder never started-----");
                CallStateManager.getInstance().setActiveBearer("none");
                return false;
            }
            // stopRecording returns the recorded path or null. A null path or a missing file leads
            // to the error branch further down.
            String pathOfFile = MultimediaOperations.getInstance().stopRecording();
            File file = null;
            if (pathOfFile != null) {
                file = new File(pathOfFile);
            }
            if (file != null && file.exists()) {
                final long audSize = file.length();
                final String fileName = file.getName();
                final String filePath = file.getParent();

                String audFeature = CallStateManager.getInstance().getActiveBearerName();

                // A discard request reports 9058 and deletes the file before the size check, so a
                // discarded recording never reaches the page.
                if (data0Object != null) {
                    boolean discardVMF = data0Object.getBoolean("discardVMF");
                    if (discardVMF) {
                        AppLogger.log(TAG, "discardVMF true, so calling failure with 9058");
                        failPTXMediaOperations(9058);
                        file.delete();
                        return false;
                    }
                }

                // The limit is inclusive: a file exactly getMaxAttachmentBytes long is accepted,
                // and one byte more reports 9006 and deletes the file.
                if (audSize > AppPreferences.getInstance().getMaxAttachmentBytes()) {
                    AppLogger.log(TAG, "handleImage() >> Aborting! audio file size greater than " + AppPreferences.getInstance().getMaxAttachmentBytes());
                    failPTXMediaOperations(9006);
                    file.delete();
                    return false;
                } else {
                    // Duration in milliseconds comes from a temporary MediaPlayer, which finally
                    // always releases. Any failure while creating or reading it leaves duration at
                    // 0, and the reply is still sent.
                    int duration = 0;
                    MediaPlayer mp = null;
                    Uri fileUri = Uri.fromFile(file);
                    if (fileUri != null) {
                        try {
                            mp = MediaPlayer.create(ActivityTracker.getContext(), fileUri);
                            duration = mp.getDuration();
                        } catch (Exception e) {
                            AppLogger.log(TAG, "STOP_AUDIO_RECORDING >> Exception! " + PTXUtils.getStackTraceString(e));
                        } finally {
                            if (mp != null) {
                                mp.release();
                            }
                        }
                    } else {
                        AppLogger.log(TAG, "STOP_AUDIO_RECORDING >> Warning! fileUri is null");
                    }

                    // filePath ends with "/" so the page can rebuild the full path as filePath +
                    // fileName, which is how START_PLAYING_AUDIO and REMOVE_TEMP_MEDIA_FILE read
                    // it back. The bearer name is captured before the reset to "none" that follows
                    // the reply.
                    JSONArray recAudioData = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("fileName", fileName);
                    jsonObject.put("mimeType", "audio/aac");
                    jsonObject.put("attachmentType", "audio");
                    jsonObject.put("filePath", filePath + "/");
                    jsonObject.put("fileSize", audSize);
                    jsonObject.put("duration", duration);
                    jsonObject.put("feature", audFeature);

                    recAudioData.put(jsonObject);

                    AppLogger.log(TAG, "handleImage() >> stopRecordingAudio file details " + jsonObject.toString());
                    PtxMediaPlugin.this.callbackContext.success(recAudioData);
                    CallStateManager.getInstance().setActiveBearer("none");
                    AppLogger.log(TAG, "handleAudio() >> stopRecordingAudio finished");
                    return true;
                }
            } else {
                // Even without a file, a discard request still reports 9058. Otherwise the code
                // depends on the bearer name: "voicemsgfallback", compared without case, gives
                // 9023, and anything else gives 9027. The bearer is reset in both cases.
                AppLogger.log(TAG, "handleAudio() >> stopRecordingAudio file is NULL ");
                if (data0Object != null) {
                    boolean discardVMF = data0Object.getBoolean("discardVMF");
                    if (discardVMF) {
                        AppLogger.log(TAG, "discardVMF true, so calling failure with 9058");
                        failPTXMediaOperations(9058);
                        return false;
                    }
                }
                if (CallStateManager.getInstance().getActiveBearerName().equalsIgnoreCase("voicemsgfallback")) {
                    failPTXMediaOperations(9023);
                } else {
                    failPTXMediaOperations(9027);
                }

                CallStateManager.getInstance().setActiveBearer("none");
                return false;
            }
        } else if (action.equals(START_PLAYING_AUDIO) == true) {
            // Expects two objects: the attachment with filePath and fileName, and a flag object
            // with isNativePlayerReq. In-app playback reports startPlaying's result. The native
            // path hands the whole data array to openAttachment and reports success at once,
            // whatever happens there.
            JSONObject jsonObject = data.getJSONObject(0);
            JSONObject jsonNativePlayerObject = data.getJSONObject(1);
            boolean isNativePlayerReq = jsonNativePlayerObject.getBoolean("isNativePlayerReq");

            String path = jsonObject.getString("filePath");
            String fileName = jsonObject.getString("fileName");
            String finalpath = path + fileName;

            if (isNativePlayerReq == false) {
                boolean success = AudioPlayer.getInstance().startPlaying(finalpath);
                if (success == true) {
                    PtxMediaPlugin.this.callbackContext.success();
                } else {
                    PtxMediaPlugin.this.callbackContext.error(0);
                }
            } else {
                MultimediaOperations.getInstance().openAttachment(data);
                PtxMediaPlugin.this.callbackContext.success();
            }
            return true;
        } else if (action.equals("seekToAudio") == true) {

        } else if (action.equals("pausePlayingAudio") == true) {

        } else if (action.equals("stopPlayingAudio") == true) {
            // Stops the shared AudioPlayer and returns without replying.
            AudioPlayer.getInstance().stopPlaying();
            return true;
        } else if (action.equals("setVolume") == true) {

        } else if (action.equals("getCurrentPositionAudio") == true) {
            return true;
        } else if (action.equals("getDurationAudio") == true) {
            return true;
        } else if (action.equals("create") == true) {
            data.getString(0);
        } else if (action.equals("release") == true) {
            return true;
        } else if (action.equals(LAUNCH_DOCUMENT_GALLERY) == true) {
            openDocumentGallery();
            return true;
        } else if (action.equals(GET_SELF_CURRENT_LOCATION) == true) {
            // With location permission, the location is read synchronously and answered through
            // getSelfCurrentLocation. Without it, a worker thread asks ActivityTracker for the
            // location and this branch sends no reply.
            if (AppPreferences.getInstance().hasLocationPermission() == true) {
                getSelfCurrentLocation();
            } else {
                Thread locationThread = new Thread() {
                    public void run() {
                        Thread.currentThread().setName("getLocation Thread");
                        ActivityTracker.getInstance().requestLocation();
                    }
                };
                locationThread.start();
            }
        } else if (action.equals(LAUNCH_VIDEO_NATIVE_PLAYER)) {
            // Both viewer actions pass the whole data array to AppPreferences and send no
            // callback.
            if (data != null) {
                AppPreferences.getInstance().openNativeVideoPlayer(data);
            }
            return true;
        } else if (action.equals(LAUNCH_DOCUMENT_READER)) {
            if (data != null) {
                AppPreferences.getInstance().openDocumentReader(data);
            }
            return true;
        } else if (action.equals(REMOVE_TEMP_MEDIA_FILE)) {
            try {
                // The path is normalized before the existence check. The file is deleted only when
                // its absolute path contains the temp-folder name, so attachments outside that
                // folder are never removed. Nothing is replied, any exception is only logged, and
                // the branch returns true.
                JSONObject attachment = data.getJSONObject(0);
                String filePath = attachment.getString("filePath");
                String fileName = attachment.getString("fileName");
                String finalpath = filePath + fileName;
                AppLogger.log(TAG, "REMOVE_TEMP_MEDIA_FILE=>  called  file path => " + filePath + " called  file name => " + fileName + " finalpath --> " + finalpath + " attachment " + attachment);
                File file = new File(normalizedPath(new File(finalpath)));
                if (file.exists()) {
                    String sysFolderName = AudioPlaybackController.getTempFolder();
                    if (file.getAbsolutePath().contains(sysFolderName)) {
                        boolean isFileDeleted = file.delete();
                        AppLogger.log(TAG, "isFileDeleted=>  " + isFileDeleted);
                    }
                }
                // For videos the original and trimmed files recorded under this fileName are
                // deleted under the same temp-folder rule. Each map entry is removed even when its
                // file is kept, so each name is cleaned up once.
                if (attachment.getString("attachmentType").contains("video")) {
                    if (orgPathWithName.containsKey(fileName) || trimFileHashMap.containsKey(fileName)) {
                        // The block is entered when either map holds the name, so the original
                        // path can be null when only the trim map has an entry.
                        String original = orgPathWithName.get(fileName);
                        if (original != null) {
                            File orgMp4File = new File(original);
                            AppLogger.log(TAG, " orgFile=>  " + original + "orgMp4File.exists() " + orgMp4File.exists());
                            if (orgMp4File.exists()) {
                                String sysFolderName = AudioPlaybackController.getTempFolder();
                                if (orgMp4File.getAbsolutePath().contains(sysFolderName)) {
                                    boolean isOrgFileDeleted = orgMp4File.delete();
                                    AppLogger.log(TAG, " isOrgFileDeleted=>  " + isOrgFileDeleted + " orgPathWithName size " + orgPathWithName.size());
                                }
                            }
                        }
                        orgPathWithName.remove(fileName);
                        AppLogger.log(TAG, " orgPathWithName size " + orgPathWithName.size());

                        if (trimFileHashMap.get(fileName) != null) {
                            original = trimFileHashMap.get(fileName);
                            if (original != null) {
                                File tirmMp4File = new File(original);
                                AppLogger.log(TAG, " tirmMp4File=>  " + original + "tirmMp4File.exists() " + tirmMp4File.exists());
                                if (tirmMp4File.exists()) {
                                    String sysFolderName = AudioPlaybackController.getTempFolder();
                                    if (tirmMp4File.getAbsolutePath().contains(sysFolderName)) {
                                        boolean istrimFileDeleted = tirmMp4File.delete();
                                        AppLogger.log(TAG, " istrimFileDeleted=>  " + istrimFileDeleted + "  trimFileHashMap. size " + trimFileHashMap.size());
                                    }
                                }
                            }
                            trimFileHashMap.remove(fileName);
                            AppLogger.log(TAG, "trimFileHashMap size " + trimFileHashMap.size());
                        }
                    }
                }
                // Any removed audio attachment stops the shared player, whichever file it is
                // playing.
                if (attachment.getString("attachmentType").equalsIgnoreCase("audio")) {
                    AudioPlayer.getInstance().stopPlaying();
                }
            } catch (Exception e) {
                AppLogger.log(TAG, "error in REMOVE_TEMP_MEDIA_FILE " + PTXUtils.getStackTraceString(e));
            }
            return true;
        } else if (action.equals(REMOVE_TEMP_MCD_FILE)) {
            try {
                // The folder is the app's files dir plus "/AttachmentsTemp". deleteCache runs only
                // when that path also contains the temp-folder name.
                String appFolderName = ActivityTracker.getContext().getFilesDir().getAbsolutePath() + "/AttachmentsTemp";
                File attPath = new File(appFolderName);

                if (attPath.exists()) {
                    String sysFolderName = AudioPlaybackController.getTempFolder();
                    if (attPath.getAbsolutePath().contains(sysFolderName)) {
                        AppPreferences.getInstance().deleteCache(attPath);
                    }
                }
            } catch (Exception e) {
                AppLogger.log(TAG, "error in REMOVE_TEMP_MCD_FILE ");
            }
            return true;
        } else if (action.equals(COMPRESS_VIDEO)) {
            try {
                // The payload is nested: the first element is an array whose first object is the
                // video attachment. That object goes straight to compressVideoFile2, and errors
                // are only logged.
                JSONObject videoObject = data.getJSONArray(0).getJSONObject(0);
                AppLogger.log(TAG, "COMPRESS_VIDEO_OBJECT : Tag-NAME:(" + videoObject + ")");
                MultimediaOperations.getInstance().compressVideoFile2(videoObject);
            } catch (Exception e) {
                AppLogger.log(TAG, "error in COMPRESS_VIDEO " + PTXUtils.getStackTraceString(e));
            }
            return true;
        } else if (action.equals(GET_MAX_ATTACHMENT_SIZE_ALLOWED)) {
            try {
                // Replies with a JSON object such as {"getMaxAttachmentSizeAllowed": bytes}. The
                // same limit is enforced for recorded audio, images, videos and picked files.
                long allowedMaxSize = AppPreferences.getInstance().getMaxAttachmentBytes();
                JSONObject maxAttachmentSize = new JSONObject();
                maxAttachmentSize.put(GET_MAX_ATTACHMENT_SIZE_ALLOWED, allowedMaxSize);
                PtxMediaPlugin.this.callbackContext.success(maxAttachmentSize);
                return true;
            } catch (Exception e) {
                AppLogger.log(TAG, "GET_MAX_ATTACHMENT_SIZE_ALLOWED >> Exception! " + PTXUtils.getStackTraceString(e));
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
                return false;
            }
        } else if (action.equals(VALIDATE_FILE_TYPE)) {
            AppLogger.log(TAG, "VALIDATE_FILE_TYPE called...");
            // Answers only when the feature flag is on and storageType matches; otherwise it
            // returns true with no reply. Up to the first 1000 bytes go to validateMagicBytes, and
            // a shorter file leaves the rest of the buffer zero. The input object is sent back
            // with an added "isValid". A missing file throws and produces error(0).
            if (FeatureFlags.isDefaultEnabled()) {
                JSONObject jason = data.getJSONObject(0);
                if (jason.getString("storageType").equals(AudioPlaybackController.getStorageType())) {
                    try {
                        String finalFileName = jason.getString("fileName");
                        String filePath = jason.getString("filePath");
                        String completeFileName = filePath + finalFileName;
                        boolean isValidFile = false;
                        File file = new File(completeFileName);
                        FileInputStream is = new FileInputStream(file);
                        byte[] firstHeader = new byte[1000];
                        is.read(firstHeader, 0, 1000);
                        isValidFile = FileTypeValidator.getInstance().validateMagicBytes(completeFileName, firstHeader, finalFileName);
                        is.close();
                        AppLogger.log(TAG, "isValidFile: " + isValidFile);
                        JSONArray attachments = new JSONArray();
                        jason.put("isValid", isValidFile);
                        attachments.put(jason);
                        PtxMediaPlugin.this.callbackContext.success(attachments);

                    } catch (Exception e) {
                        AppLogger.log(TAG, "VALIDATE_FILE_TYPE: PTX_STORAGE_SDCARD Exception..!");
                        PtxMediaPlugin.this.callbackContext.error(0);
                    }
                }
            }
            return true;
        } else if (action.equals(OPEN_IN_APP_CAMERA)) {
            try {
                JSONArray json = new JSONArray();
                json.put(currentUserInfo);
                AppLogger.log(TAG, "OPEN_IN_APP_CAMERA : " + GeneralUtilAccessor.copyJsonArray(json));
                // A request whose "uri" differs from the stored one, while the app state is not
                // unknown, is parked in newUserInfo. Any other request replaces currentUserInfo.
                // For example, with current uri "A" and an active state, a request for "B" sets
                // newUserInfo to B while attachments still carry A. The json array is used only
                // for logging.
                if(AppState.getCurrentState() != AppState.getStateUnknown() && currentUserInfo.length() > 0 && !currentUserInfo.getString("uri").equalsIgnoreCase(data.getJSONObject(0).getString("uri"))){
                    newUserInfo = data.getJSONObject(0);
                }else{
                    json.remove(0);
                    currentUserInfo = data.getJSONObject(0);
                    json.put(currentUserInfo);
                }

                AppLogger.log(TAG, "OPEN_IN_APP_CAMERA : " + GeneralUtilAccessor.copyJsonArray(json));
            } catch (Exception e) {
                AppLogger.log(TAG, "OPEN_IN_APP_CAMERA exception : " + e.getMessage());
                e.printStackTrace();
            }
            // The page uses the in-app camera: media taken from here on go through the in-app
            // preview and trimmer (isSyncEnabled) with the conversation's user info.
            FeatureFlags2.syncEnabled = true;
            // Runs after the info update, so the in-app camera flow and later attachments see the
            // stored user info.
            handleInAppCameraAction();
            return true;
        } else if (action.equals(VIEW_ATTACHMENT)) {
            AppLogger.log(TAG, "VIEW_ATTACHMENT");
            // Works only with the tracking flag. Missing "filePath" or "fileName" keys become
            // empty strings. The current activity is cast to StartupActivity, and success is sent
            // even when that activity is null. With the flag off, control reaches the final return
            // false.
            if (FeatureFlags.isTrackingEnabled()) {
                try {
                    JSONObject attachmentObject = null;
                    if (data.getJSONObject(0) != null) {
                        attachmentObject = data.getJSONObject(0);
                        AppLogger.log(TAG, "VIEW_ATTACHMENT attachmentObject : " + attachmentObject.toString());
                        StartupActivity startupActivity = (StartupActivity) ActivityTracker.getInstance().getCurrentActivity();
                        if (startupActivity != null) {
                            String filepath = "";
                            String filename = "";
                            if (attachmentObject.has("filePath"))
                                filepath = attachmentObject.getString("filePath");
                            if (attachmentObject.has("fileName"))
                                filename = attachmentObject.getString("fileName");
                            String fullFilePath = filepath + filename;
                            AppLogger.log(TAG, "VIEW_ATTACHMENT fullFilePath : " + fullFilePath);
                            startupActivity.createFilePreview(fullFilePath);
                        } else {
                            AppLogger.log(TAG, "VIEW_ATTACHMENT startupActivity is null");
                        }
                    }
                    PtxMediaPlugin.this.callbackContext.success();
                } catch (Exception e) {
                    AppLogger.log(TAG, "VIEW_ATTACHMENT: Parsing data Exception..!");
                    PtxMediaPlugin.this.callbackContext.error(0);
                }
                return true;
            } else {
                AppLogger.log(TAG, "VIEW_ATTACHMENT ImageZoomEnabledInDetailScreen is not enabled");
            }
        }
        return false;
    }

    /**
     * Messages sent to this plugin are ignored.
     *
     * @param id   The message id
     * @param data The message data
     * @return always null
     */
    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }

    /**
     * Sends an error code to the pending callback.
     */
    public void failPTXMediaOperations(int val) {
        // Sends the given error code to the stored callback. It does nothing when the callback is
        // null, for example after handleImage or handleFilePickSelection has cleared it.
        AppLogger.log(TAG, "failPTXMediaOperations : " + val + ", callbackContext id: " + (callbackContext != null ? callbackContext.getCallbackId() : null));
        if (callbackContext != null) {
            callbackContext.error(val);
        }
    }

    /**
     * Sends the given data to the pending callback.
     */
    public void successPTXMediaOperations(JSONArray jsonArray) {
        // Expects a pending callbackContext; unlike failPTXMediaOperations it does not check for
        // null.
        callbackContext.success(jsonArray);
    }

    /**
     * Uses binary thresholds of 1024, 1048576 and 1073741824. For example 512 gives "512 B", 1536
     * gives "1.5 KB", and 5242880 gives "5.0 MB". String.format uses the default locale, so the
     * decimal mark follows the device settings.
     */
    public String formatFileSize(long size) {
        if (size < 1024L) {
            return String.format("%d B", size);
        }
        if (size < 1048576L) {
            final float kb = (float) size / 1024;
            return String.format("%.1f KB", kb);
        }
        if (size < 1073741824L) {
            final float mb = ((float) size / 1024) / 1024;
            return String.format("%.1f MB", mb);
        }

        final float gb = (((float) size / 1024) / 1024) / 1024;
        return String.format("%.1f GB", gb);
    }

    /**
     * Sets the path that handleVideo falls back to when the result intent gives no usable video
     * path.
     */
    public void setVideoRecordingPath(String path) {
        currentPicturePath = path;
    }


    /**
     * Builds a picker intent for the requested kind, launches it for a result, and returns without
     * answering the callback; the selection later reaches handleGallerySelection. Gallery mode and
     * the delegator state are cleared before every launch.
     */
    public void openGallery(String type, boolean newIntent) {
        try {
            AppLogger.log(TAG, "openGallery action " + type);
            AppPreferences.getInstance().setGalleryMode(false);
            CcfGenericDerivedApiDelegator.getInstance().clearState();
            Intent i = new Intent();
            if (type.equalsIgnoreCase(OPEN_PUBLIC_GALLERY)) {
                i.setAction(Intent.ACTION_GET_CONTENT);
                if (DeviceSpecificConfiguration.getDeviceModel().contains(Constants.getUv350Key())) {
                    AppLogger.log(TAG, "openGallery Inside UV350");
                    i.setType("*/*");
                } else {
                    AppLogger.log(TAG, "openGallery inside generic");
                    i.setType("video/*, image/*");
                }
                String[] mimetypes = {"image/*", "video/*"};
                i.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
            } else if (type.equalsIgnoreCase(OPEN_IMAGE_GALLERY)) {
                i.setAction(Intent.ACTION_PICK);
                i.setType("image/*");
            } else if (type.equalsIgnoreCase(OPEN_VIDEO_GALLERY)) {
                i.setAction(Intent.ACTION_PICK);
                i.setType("video/*");
            }

            // When the contacts flag is on, the intent becomes ACTION_OPEN_DOCUMENT with a type
            // for the requested kind, replacing whatever action was set above.
            if (GeneralUtilAccessor.isContactsEnabled()) {
                i.setAction(Intent.ACTION_PICK);
                i.setAction(Intent.ACTION_OPEN_DOCUMENT);
                if (type.equalsIgnoreCase(OPEN_PUBLIC_GALLERY)) {
                    i.setType("image/*,video/*");
                    i.putExtra(Intent.EXTRA_MIME_TYPES, "image/*,video/*");
                } else if (type.equalsIgnoreCase(OPEN_IMAGE_GALLERY)) {
                    i.setType("image/*");
                    i.putExtra(Intent.EXTRA_MIME_TYPES, "image/*");
                } else if (type.equalsIgnoreCase(OPEN_VIDEO_GALLERY)) {
                    i.setType("video/*");
                    i.putExtra(Intent.EXTRA_MIME_TYPES, "video/*");
                }
            }

            AppLogger.log(TAG, "this.cordova : " + cordova);
            // When newIntent is false the request code comes from Constants.getRequestGallery().
            // When it is true the code is 83, which onActivityResult handles by showing a loader
            // before handleGallerySelection. The activity-pending flag is set before the launch,
            // and onActivityResult clears it. With no cordova, nothing is launched and nothing is
            // answered.
            if (cordova != null) {
                if (!newIntent) {
                    AppLogger.log(TAG, "startActivityForResult inside cordova");
                    AppPreferences.setActivityPending(true);
                    cordova.startActivityForResult(this, i, Constants.getRequestGallery());
                    return;
                }
                AppLogger.log(TAG, "startActivityForResult with new intent");
                AppPreferences.setActivityPending(true);
                cordova.startActivityForResult(this, i, 83);
            }
        } catch (android.content.ActivityNotFoundException ex) {
            AppLogger.log(TAG, "ActivityNotFoundException in open gallery : " + ex.getMessage());
            final Activity activity = LifeCycleDelegator.getInstance().getCurrentActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(ActivityTracker.getContext(), ActivityTracker.getContext().getString(StringRes.str_something_wrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                AppLogger.log(TAG, "ActivityNotFoundException in open gallery activity is null");
            }
        } catch (Exception e) {
            AppLogger.log(TAG, "Exception in open gallery : " + e.getMessage());
        }
    }

    /**
     * Launches the camera to write a full-size photo into a new file from createFile(0). That path
     * stays in currentPicturePath, where onActivityResult's photo branch reads it back and passes
     * it to handleImage.
     */
    public void takePicture() {
        CcfGenericDerivedApiDelegator.getInstance().clearState();
        Uri photoUri;
        try {
            Intent intent = null;
            intent = new Intent(DeviceSpecificConfiguration.getImageCaptureAction());
            File photo = AudioPlaybackController.createFile(0);
            currentPicturePath = photo.getAbsolutePath();

            // The authority is the package name plus ".fileprovider1", which must match a
            // FileProvider the app declares. Access to the uri is granted both through
            // MediaPreviewManager and through the read/write flags on the intent.
            photoUri = FileProvider.getUriForFile(ActivityTracker.getContext(), ActivityTracker.getInstance().getContext().getPackageName() + ".fileprovider1", photo);

            MediaPreviewManager.grantPermission(photoUri);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // The orientation is recorded before the launch so the photo result can lock it back.
            // setFrontCamera(true) is set here and reset to false in the result handler.
            if (cordova != null) {
                AppPreferences.setActivityPending(true);
                if (GeneralUtilAccessor.isContextReady(ActivityTracker.getContext())) {
                    orientation = LifeCycleDelegator.getInstance().getCurrentActivity().getResources().getConfiguration().orientation;
                    AppLogger.log(TAG, "Orientation  before capture: " + orientation);
                }
                AppPreferences.setFrontCamera(true);
                cordova.startActivityForResult(this, intent, Constants.getRequestTakePicture());
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.log(TAG, "Exception: " + e.getMessage());
        }
    }

    /**
     * Handles a gallery pick on a worker thread. The picked content is copied into app storage,
     * then sorted by file extension into handleImage, handleVideo, or an error reported through
     * MediaResultRelay with the loader hidden and the state set to unknown.
     */
    public void handleGallerySelection(final Intent intent) {
        Thread t = new Thread(new Runnable() {
            public void run() {
                Uri uri = intent.getData();
                if (uri != null) {
                    AppLogger.log(TAG, "Uri: " + uri.getPath());

                    MediaPreviewManager.grantPermission(uri);
                    // currentPicturePath is cleared just before the check below, so the picked uri
                    // is always copied by copyFileToTemp, and that copy is marked for deletion.
                    currentPicturePath = null;

                    boolean fileneedtoDelete = false;

                    if (currentPicturePath == null) {
                        AppLogger.log(TAG, "currentPicturePath  is null " + currentPicturePath);
                        currentPicturePath = copyFileToTemp(intent.getData(), "file");
                        fileneedtoDelete = true;
                    }

                    if (currentPicturePath != null) {
                        AppLogger.log(TAG, "currentPicturePath  is not null " + currentPicturePath);

                        // Extension matching is case-sensitive against the listed spellings, so
                        // "a.jpeg" and "a.JPG" count as images while "a.JPEG" falls to the
                        // unsupported branch.
                        if (currentPicturePath.endsWith(".jpeg") || currentPicturePath.endsWith(".JPG") || currentPicturePath.endsWith(".jpg") ||
                                currentPicturePath.endsWith(".png") || currentPicturePath.endsWith(".PNG") ||
                                currentPicturePath.endsWith(".gif") || currentPicturePath.endsWith(".GIF") ||
                                currentPicturePath.endsWith(".bmp") || currentPicturePath.endsWith(".BMP")) {
                            AppPreferences.setImageFromGallery(true);
                            File imageFileGallery;
                            // GIFs get a file from createFile(3) and other images from
                            // createFile(0). handleImage skips compression for names ending in
                            // .gif or .GIF, so a GIF keeps its frames.
                            if (currentPicturePath.endsWith(".gif") || currentPicturePath.endsWith(".GIF")) {
                                imageFileGallery = AudioPlaybackController.createFile(3);
                            } else {
                                imageFileGallery = AudioPlaybackController.createFile(0);
                            }
                            File imagePath = new File(currentPicturePath);
                            AppLogger.log(TAG, " imageFileGallery Size is " + imagePath.length());
                            try {
                                imageFileGallery.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            AppLogger.log(TAG, "imageFileGallery SDcard file exists: " + imageFileGallery.exists());
                            AppLogger.log(TAG, "imageFileGallery SDcard file exists: " + imageFileGallery.getName());
                            PTXUtils.copyFile(imagePath, imageFileGallery);

                            // The temp copy is deleted only after its contents have been copied
                            // into the final image file, whose path is then stored as the current
                            // path.
                            if (fileneedtoDelete) {
                                File f = new File(currentPicturePath); //full path of the file.
                                if (f.exists()) {
                                    f.delete();
                                }
                            }
                            AppPreferences.getInstance().setCurrentPath(imageFileGallery.getAbsolutePath());
                            handleImage(imageFileGallery.getAbsolutePath(), false);
                        } else if (currentPicturePath.endsWith(".mp4") || currentPicturePath.endsWith(".3gp") || currentPicturePath.endsWith(".mkv")) {
                            // With isFromCamera false, handleVideo ignores the intent's uri and
                            // uses currentPicturePath, the temp copy made above, as the video to
                            // process.
                            AppPreferences.setImageFromGallery(false);
                            handleVideo(intent, false, false);

                        } else {
                            // Unsupported types report 9024 and delete the temp copy. A failed
                            // copy also reports 9024 but has nothing to delete, and a null uri
                            // reports 9008.
                            AppLogger.log(TAG, " Operation Failed ");
                            AppState.setState(AppState.getStateUnknown());
                            hidePD();
                            MediaResultRelay.getInstance().reportErrorCode(9024);
                            deleteFile(currentPicturePath);
                        }
                    } else {
                        AppLogger.log(TAG, "currentPicturePath  is null after the copy");
                        AppLogger.log(TAG, " Operation Failed uri");
                        AppState.setState(AppState.getStateUnknown());
                        hidePD();
                        MediaResultRelay.getInstance().reportErrorCode(9024);
                    }
                } else {
                    AppLogger.log(TAG, " Operation Failed uri");
                    AppState.setState(AppState.getStateUnknown());
                    hidePD();
                    MediaResultRelay.getInstance().reportErrorCode(9008);
                    deleteFile(currentPicturePath);
                }

            }
        });
        t.setName("handleGallerySelection");
        t.start();
    }


    /**
     * Copies a content uri into a new timestamped file from createTimestampedFile(4, extension),
     * in 20 KB chunks. A display name with no dot returns null before anything is opened, so for
     * example "notes" is rejected while "notes.txt" is copied. Any exception returns null, and
     * both streams are closed in finally.
     */
    public String copyFileToTemp(Uri destinationUri, String tempFileName) {
        InputStream in = null;
        FileOutputStream outputStream = null;
        File tempFile;
        try {
            String fileName = getFileName(destinationUri);
            int index = fileName.lastIndexOf(".");
            if (index != -1) {
                String extension = fileName.substring(index + 1);
                in = ActivityTracker.getContext().getContentResolver().openInputStream(destinationUri);
                tempFile = PTXUtils.createTimestampedFile(4, extension);
                outputStream = new FileOutputStream(tempFile);
                int read = 0;
                byte[] bytes = new byte[1024 * 20];
                while ((read = in.read(bytes)) != -1) {
                    outputStream.write(bytes, 0, read);
                }
                return tempFile.getAbsolutePath();
            } else {
                return null;
            }
        } catch (Exception e) {
            AppLogger.log(TAG, "copyFileToTemp exception " + e.getMessage());
            return null;
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (Exception e) {
                    AppLogger.log(TAG, "copyFileToTemp exception " + e.getMessage());
                }

            if (outputStream != null)
                try {
                    outputStream.close();
                } catch (Exception e) {
                    AppLogger.log(TAG, "copyFileToTemp exception " + e.getMessage());
                }
        }
    }

    /**
     * For content uris the name is the OpenableColumns.DISPLAY_NAME from the resolver. For other
     * schemes, or when the query finds nothing, it is the last segment of the uri path; a uri
     * ending in "/media/42" gives "42".
     */
    public String getFileName(Uri uri) {
        String result = null;
        Cursor cursor = null;
        if (uri.getScheme().equals("content")) {
            try {
                cursor = ActivityTracker.getInstance().getContext().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                if (cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                AppLogger.log(TAG, "getFileName exception " + e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * Handles a document or file pick on a worker thread and answers the stored callback directly.
     * Images go through handleImage and videos through handleVideo. Audio is reported in place
     * after a size check, and any other file is copied into the temp dir under a generated name
     * and reported with a MIME type chosen by suffix.
     */
    private void handleFilePickSelection(final Intent intent, final boolean isNamedFile) {

        Thread t = new Thread(new Runnable() {

            public void run() {

                try {
                    AppLogger.log(TAG, "Inside handleFilePickSelection with Intent " + intent);
                    if (intent != null) {
                        AppLogger.log(TAG, " Inside handleFilePickSelection with intent.getData() " + intent.getData());
                        boolean fileneedtoDelete = false;
                        String tempPath = null;
                        // A named pick reads the "GetFileName" and "GetPath" extras, joins them
                        // with "/", and resolves them with getRealPathFromUri. An unnamed pick
                        // leaves tempPath null, so the data uri is copied through copyFileToTemp.
                        if (isNamedFile) {
                            String fileName = intent.getStringExtra("GetFileName");
                            String path = intent.getStringExtra("GetPath");
                            String filePath = path + "/" + fileName;
                            tempPath = PTXUtils.getRealPathFromUri(Uri.fromFile(new File(filePath)));
                            AppLogger.log(TAG, " handleFilePickSelection tempPath " + tempPath);
                        } else {
                            if (intent.getData() != null)
                                AppLogger.log(TAG, " handleFilePickSelection tempPath " + tempPath);
                        }

                        if (tempPath == null) {
                            AppLogger.log(TAG, "tempPath  is null " + tempPath);
                            tempPath = copyFileToTemp(intent.getData(), "file");
                            AppLogger.log(TAG, "tempPath  is " + tempPath);
                            fileneedtoDelete = true;
                        }

                        if (tempPath != null) {
                            File pickedFile = new File(tempPath);
                            String filename = pickedFile.getName();
                            AppLogger.log(TAG, "pickedFile  is: " + filename);
                            // Derive the MIME type from the picked file's extension
                            String realMimeType = null;
                            int index = filename.lastIndexOf(".");
                            if (index != -1) {
                                String extension = filename.substring(index + 1);
                                // The extension is lower-cased before the lookup, so "song.MP3"
                                // still maps to a type. A name without a dot leaves realMimeType
                                // null.
                                realMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
                                AppLogger.log(TAG, "realMimeType: " + realMimeType);
                            }
                            String filePath = pickedFile.getAbsolutePath();
                            AppLogger.log(TAG, "File URI is: " + filePath + "pickedFile: " + pickedFile.exists());
                            String fileoldPath = pickedFile.getAbsoluteFile().getParent();
                            long fileLength = 0l;
                            // A file that does not exist keeps fileLength 0, which passes the size
                            // checks below.
                            if (pickedFile.exists()) {
                                fileLength = pickedFile.length();
                            }
                            AppLogger.log(TAG, "File fileLength: " + fileLength);

                            if (filePath.endsWith(".jpeg") || filePath.endsWith(".JPEG") || filePath.endsWith(".jpg") || filePath.endsWith(".JPG") || filePath.endsWith(".png") || filePath.endsWith(".PNG") || filePath.endsWith(".gif") || filePath.endsWith(".GIF") || filePath.endsWith(".bmp") || filePath.endsWith(".BMP")) {

                                File imageFileGallery;
                                if (filePath.endsWith(".gif") || filePath.endsWith(".GIF")) {
                                    imageFileGallery = AudioPlaybackController.createFile(3);
                                } else {
                                    imageFileGallery = AudioPlaybackController.createFile(0);
                                }
                                File imagePath = new File(filePath);
                                AppLogger.log(TAG, "imageFileGallery Size is: " + imagePath.length());
                                boolean isNewFileCreated = false;
                                try {
                                    isNewFileCreated = imageFileGallery.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                AppLogger.log(TAG, "imageFileGallery SDcard file exists: " + imageFileGallery.exists() + " isNewFileCreated=> " + isNewFileCreated);
                                AppLogger.log(TAG, "imageFileGallery sdcardTempFile Name: " + imageFileGallery.getName());
                                PTXUtils.copyFile(imagePath, imageFileGallery);

                                if (fileneedtoDelete) {
                                    if (pickedFile.exists()) {
                                        pickedFile.delete();
                                    }
                                }
                                handleImage(imageFileGallery.getAbsolutePath(), false);

                            } else if (filePath.endsWith(".mp4") || filePath.endsWith(".3gp") || filePath.endsWith(".mkv")) {
                                handleVideo(intent, false, false);

                            } else if (filePath.endsWith(".mp3") || filePath.endsWith(".wav") || filePath.endsWith(".m4a") || filePath.endsWith(".amr")) {
                                // The audio limit is exclusive, so a file exactly at the limit
                                // reports 9006. The duration is the metadata string in
                                // milliseconds, or "0" if it cannot be read. The file is reported
                                // in its own folder without another copy. The callback and path
                                // are cleared on both outcomes.
                                if (fileLength < AppPreferences.getInstance().getMaxAttachmentBytes()) {
                                    String duration = "0";
                                    try {
                                        MediaMetadataRetriever metada = new MediaMetadataRetriever();
                                        metada.setDataSource(filePath);
                                        duration = metada.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                    } catch (Exception e) {
                                        AppLogger.log(TAG, "setDataSourceException : " + e.getMessage());
                                    }

                                    JSONArray attachments = new JSONArray();
                                    JSONObject attachment = new JSONObject();
                                    attachment.put("fileName", pickedFile.getName());
                                    attachment.put("mimeType", realMimeType);
                                    attachment.put("attachmentType", "audio");
                                    attachment.put("filePath", fileoldPath + "/");
                                    attachment.put("fileSize", fileLength);
                                    attachment.put("duration", duration);
                                    attachments.put(attachment);
                                    AppLogger.log(TAG, "callbackContext id: " + callbackContext.getCallbackId());
                                    PtxMediaPlugin.this.callbackContext.success(attachments);
                                } else {
                                    failPTXMediaOperations(9006);
                                }
                                PtxMediaPlugin.this.callbackContext = null;
                                currentPicturePath = null;

                                return;
                            } else {
                                // Other files are copied to "File-<yyyyMMdd>-<HHmmss>.<ext>" in
                                // the temp dir, keeping the picked extension's case. The limit is
                                // exclusive, and a file over it reports 9008. fileSize is the
                                // length of the picked file, not of the copy.
                                if (fileLength < AppPreferences.getInstance().getMaxAttachmentBytes()) {

                                    JSONArray attachments = new JSONArray();
                                    JSONObject attachment = new JSONObject();
                                    String fileName = pickedFile.getName();
                                    String fileExt = fileName.substring(fileName.lastIndexOf(".") + 1).trim();

                                    String timeStamp = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());
                                    String generateFileName = "File" + "-" + timeStamp + "." + fileExt;
                                    File tempFile = new File(PTXUtils.getTempDir(), generateFileName);
                                    tempFile.createNewFile();
                                    PTXUtils.copyFile(pickedFile, tempFile);
                                    if (fileneedtoDelete) {
                                        if (pickedFile.exists()) {
                                            pickedFile.delete();
                                        }
                                    }
                                    String att_mime_type = null;
                                    // Matching is by case-sensitive suffix of the generated name.
                                    // "REPORT.PDF" or an unlisted type such as ".txt" leaves
                                    // att_mime_type null, and JSONObject.put with a null value
                                    // removes the key, so the reply then has no mimeType.
                                    if (generateFileName.endsWith("pptx")) {
                                        att_mime_type = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                                    } else if (generateFileName.endsWith("ppt")) {
                                        att_mime_type = "application/vnd.ms-powerpoint";
                                    } else if (generateFileName.endsWith("doc")) {
                                        att_mime_type = "application/msword";
                                    } else if (generateFileName.endsWith("docx")) {
                                        att_mime_type = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                                    } else if (generateFileName.endsWith("xls")) {
                                        att_mime_type = "application/vnd.ms-excel";
                                    } else if (generateFileName.endsWith("xlsx")) {
                                        att_mime_type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                                    } else if (generateFileName.endsWith("pdf")) {
                                        att_mime_type = "application/pdf";
                                    } else if (generateFileName.endsWith("ods")) {
                                        att_mime_type = "application/vnd.oasis.opendocument.spreadsheet";
                                    } else if (generateFileName.endsWith("odt")) {
                                        att_mime_type = "application/vnd.oasis.opendocument.text";
                                    } else {
                                        att_mime_type = null;
                                    }
                                    attachment.put("fileName", generateFileName);
                                    attachment.put("mimeType", att_mime_type);
                                    attachment.put("attachmentType", "file");
                                    attachment.put("filePath", tempFile.getAbsoluteFile().getParent() + "/");
                                    attachment.put("fileSize", fileLength);
                                    attachments.put(attachment);
                                    AppLogger.log(TAG, "callbackContext id: " + callbackContext.getCallbackId());
                                    PtxMediaPlugin.this.callbackContext.success(attachments);
                                } else {
                                    failPTXMediaOperations(9008);
                                }
                                // Both outcomes clear the callback, so a late
                                // failPTXMediaOperations call cannot answer this request a second
                                // time.
                                PtxMediaPlugin.this.callbackContext = null;
                                currentPicturePath = null;
                            }

                        } else {
                            // A failed copy and a null intent both report 9030 directly. An
                            // exception thrown anywhere above is only logged, and the callback is
                            // left unanswered.
                            AppLogger.log(TAG, "tempPath  is null " + tempPath);
                            PtxMediaPlugin.this.callbackContext.error(9030);
                        }
                    } else {
                        PtxMediaPlugin.this.callbackContext.error(9030);
                    }
                } catch (Exception e) {
                    AppLogger.log(TAG, "Exception in PICK FILE " + PTXUtils.getStackTraceString(e));
                }
            }
        });
        t.setName("handleFilePickSelection");
        t.start();
    }

    /**
     * Decides which in-app camera screen to show, based on the app state and on how far the
     * pending media has been processed. In the active state, finished media opens the trim view
     * with compression arguments when compression is allowed. An unfinished camera video is
     * trimmed through compressFileAndStartVideoTrimView, and an unfinished gallery video shows a
     * loading dialog. Any other state only sets the activity's loading flag. Preview is marked
     * active first in every case.
     */
    private void handleInAppCameraAction() {
        AppLogger.log(TAG, "Inside handleInAppCameraAction");
        StartupActivity startupActivity = (StartupActivity) ActivityTracker.getInstance().getCurrentActivity();
        AppPreferences.getInstance().setPreviewActive(true);
        if (AppState.getCurrentState() == AppState.getStateActive()) {
            if (AppPreferences.getInstance().hasProcessedMedia()) {

                AppLogger.log(TAG, "Processing is done so, launching compression screen");
                currentPicturePath = AppPreferences.getInstance().getPendingPath();
                if (AppPreferences.isCompressionAllowed()) {
                    startupActivity.createVideoTrimView2(currentPicturePath, true, AppPreferences.getInstance().isVideoFromCamera(), AppPreferences.getInstance().getCompressionArgs());
                } else {
                    startupActivity.createVideoTrimView2(currentPicturePath, false, AppPreferences.getInstance().isVideoFromCamera(), null);
                }
            } else {
                AppLogger.log(TAG, "Processing is not done so, showing progress dialog");
                if (AppPreferences.getInstance().isVideoFromCamera()) {
                    currentPicturePath = AppPreferences.getInstance().getPendingPath();
                    File f = new File(currentPicturePath);
                    AppLogger.log(TAG, "video file length-- " + f.length());
                    AppLogger.log(TAG, "Processing is not done so, showing trimming screen");
                    currentPicturePath = AppPreferences.getInstance().getPendingPath();
                    compressFileAndStartVideoTrimView(AppPreferences.getInstance().isVideoFromCamera(), currentPicturePath);
                } else {
                    AppLogger.log(TAG, "Processing is not done so, showing progress dialog for video from gallery");
                    if (startupActivity != null) {
                        startupActivity.showCompressionPD2(ActivityTracker.getContext().getString(StringRes.str_loading_video));
                    }
                }
            }
        } else {
            if (startupActivity != null) {
                startupActivity.setLoadingState(true);
            }
        }
    }

    /**
     * Answers the stored callback with the location service's current location, or with error(0)
     * followed by a dialog when no position is available.
     */
    private void getSelfCurrentLocation() {
        final GeolocationService locationService = (GeolocationService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_GEOLOCATION_INTERFACE);
        String latLng = locationService.getCurrentLocation();
        if (latLng != null) {
            // The string is split at its first comma, so "12.5,77.6" gives "12.5" and "77.6". The
            // reply sends the service's getLocation() value.
            String latStr = latLng.substring(0, latLng.indexOf(","));
            String longStr = latLng.substring(latLng.indexOf(",") + 1);
            try {
                JSONArray locationData = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("attachmentType", "location");
                jsonObject.put("locLat", latStr);
                jsonObject.put("locLong", longStr);
                locationData.put(jsonObject);
                callbackContext.success(locationService.getLocation());
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        } else {
            // The error is sent before the dialog appears. Choosing yes opens the system location
            // settings with FLAG_ACTIVITY_NEW_TASK, because it is started from a context rather
            // than an activity, and marks an activity as pending.
            callbackContext.error(0);
            LifeCycleDelegator.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(ActivityTracker.getInstance().getCurrentActivity())
                            .setTitle(ActivityTracker.getContext().getString(StringRes.str_enable_gps_title))
                            .setMessage(ActivityTracker.getContext().getString(StringRes.str_enable_gps_message))
                            .setPositiveButton(ActivityTracker.getContext().getString(StringRes.str_yes), new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    Intent settingsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    AppPreferences.setActivityPending(true);
                                    ActivityTracker.getInstance().getContext().startActivity(settingsIntent);
                                    AppLogger.log(TAG, "startLocationUpdates called");
                                }
                            })
                            .setNegativeButton(ActivityTracker.getContext().getString(StringRes.str_no), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    AppLogger.log(TAG, "User not intrested in enabling GPS");
                                }
                            })
                            .show();
                }
            });
        }
    }

    /**
     * Deletes a file if it exists. A null path makes the File constructor throw, and that
     * exception is caught and logged like any other.
     */
    private void deleteFile(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            } else {
                AppLogger.log(TAG, "Unsupported file doesn't exist.");
            }
        } catch (Exception e) {
            AppLogger.log(TAG, "Exception while deleting the unsupported file" + e.getMessage());
        }
    }

    /**
     * Routes each activity result by request code to the matching handler; results from other
     * activities also reach the superclass at the end. The pending-activity and camera-busy flags
     * are cleared first so new launches are allowed again.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AppLogger.log(TAG, "onActivityResult requestCode: " + requestCode + " resultCode =" + resultCode);

        // With the roaming flag on and location disabled, the method returns before clearing the
        // pending and busy flags and without calling super.
        if (FeatureFlags.isRoamingEnabled()) {
            GeolocationService locationService = (GeolocationService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_GEOLOCATION_INTERFACE);
            if (!locationService.isLocationEnabled()) {
                return;
            }
        }
        AppPreferences.setActivityPending(false);
        AppPreferences.setCameraBusy(false);
        switch (requestCode) {
            // Request code 21 carries the picked file's name and folder as intent extras, hence
            // isNamedFile true.
            case 21:
                if (resultCode == Activity.RESULT_OK) {
                    handleFilePickSelection(intent, true); //path present in the intent
                } else {
                    AppLogger.log(TAG, "User canceled PICK_FILE operation");
                }

                break;
            case 9:
                AppLogger.log(TAG, "Entered Take video");

                AppLogger.log(TAG, "resultCode " + resultCode);
                // Revokes the grants captureVideo made, under the same conditions it used to make
                // them, before the result is processed.
                if (filePermissionUri != null) {
                    if (GeneralUtilAccessor.isRegistered()) {
                        ActivityTracker.getContext().revokeUriPermission(filePermissionUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        filePermissionUri = null;
                    }
                }
                if (videoFileURI != null) {
                    if (GeneralUtilAccessor.needsReadFlag()) {
                        ActivityTracker.getContext().revokeUriPermission(videoFileURI, Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                        videoFileURI = null;
                    }
                }
                // A successful video capture goes to handleVideo with isFromCamera true, which
                // reads the path from the intent or from currentPicturePath.
                if (resultCode == Activity.RESULT_OK) {
                    handleVideo(intent, true, false);

                } else if (resultCode == Activity.RESULT_CANCELED) {
                    AppLogger.log(TAG, "User canceled TAKE_VIDEO operation");
                    AppLogger.log(TAG, "IS_PTTCALL_CANCELLED_RECORDING true");

                    // While PTT is busy, a cancel is still passed to handleVideo with
                    // isCancelRecording true, so the recorded file is used only if the intent
                    // itself points at it. The cancelled-recording flag is cleared when
                    // needsReadFlag is false.
                    if (AppPreferences.isPttBusy()){
                        handleVideo(intent, true, true);
                        if (!GeneralUtilAccessor.needsReadFlag()) {
                            AppPreferences.setCancelledRecording(false);
                        }
                    }

                    // The cancelled output file is deleted only when it lies inside the temp
                    // folder.
                    if (currentPicturePath != null) {
                        AppLogger.log(TAG, "Deleting the canceled temp file =>  " + currentPicturePath);
                        File file = new File(currentPicturePath);
                        if (file.exists()) {
                            String sysFolderName = AudioPlaybackController.getTempFolder();
                            if (file.getAbsolutePath().contains(sysFolderName)) {
                                boolean isFileDeleted = file.delete();
                                AppLogger.log(TAG, "isFileDeleted=>  " + isFileDeleted);
                            }
                        }
                    }

                    // Both cancel paths notify MediaResultRelay. Stored emergency alerts are shown
                    // only when PTT is not busy.
                    MediaResultRelay.getInstance().notifyCancelled();
                    if (!AppPreferences.isPttBusy()) {
                        EmergencyAlertBridge.getInstance().displayStoredAlertIfExist();
                    }
                } else {
                    AppLogger.log(TAG, "User canceled TAKE_VIDEO operation");
                    MediaResultRelay.getInstance().notifyCancelled();
                }
                break;
            // Photo result: unless the capture came from the call screen, the recorded orientation
            // is locked back in, and a worker releases the lock after 2000 ms. fromCamera and
            // orientation are reset whenever a usable context exists.
            case 8:
                if (GeneralUtilAccessor.isContextReady(ActivityTracker.getContext())) {
                    final Activity mActivity = LifeCycleDelegator.getInstance().getCurrentActivity();
                    if (!this.fromCamera) {
                        // Configuration.ORIENTATION_PORTRAIT has the same value 1 as
                        // ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, so the request is portrait.
                        // The @SuppressLint("WrongConstant") on this method covers passing a
                        // Configuration constant here.
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            mActivity.setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
                        } else {
                            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }

                        Thread hThread = new Thread(new Runnable() {
                            public void run() {
                                try {
                                    Thread.currentThread().setName("setRequestedOrientation Thread");
                                    Thread.sleep(2000);

                                    LifeCycleDelegator.getInstance().getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                } catch (InterruptedException e) {
                                }
                            }
                        });
                        hThread.start();
                    }
                    this.fromCamera = false;
                    orientation = -1;
                }

                // A successful photo is processed from currentPicturePath, the file that
                // takePicture created.
                if (resultCode == Activity.RESULT_OK) {
                    if (currentPicturePath != null) {
                        AppPreferences.setFrontCamera(false);
                        handleImage(currentPicturePath, true);
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // A cancelled capture outside a busy PTT call is still processed when a
                    // non-empty output file exists. When PTT is busy, the path is dropped without
                    // deleting the file.
                    if (!AppPreferences.isPttBusy()) {
                        AppLogger.log(TAG, " canceled TAKE_IMAGE operation due to PTT call Interaction:" + currentPicturePath);
                        if (currentPicturePath != null) {
                            File file = new File(currentPicturePath);
                            if (file.exists() && file.length() > 0) {
                                AppPreferences.setFrontCamera(false);
                                handleImage(currentPicturePath, true);
                            }
                        }
                    } else {
                        AppLogger.log(TAG, "User canceled TAKE_IMAGE operation " + currentPicturePath);
                        AppPreferences.setFrontCamera(false);
                        currentPicturePath = null;
                    }
                }
                break;
            // On a successful pick handleGallerySelection runs; a plain cancel only logs, and any
            // other result code reports 9008.
            case 10:
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        handleGallerySelection(intent);
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        AppLogger.log(TAG, " User canceled TAKE_IMAGE operation");
                    } else {
                        AppLogger.log(TAG, " User canceled TAKE_IMAGE operation ");
                        failPTXMediaOperations(9008);
                    }
                } catch (Exception e) {
                    AppLogger.log(TAG, "Exception PTX_PICK_FROM_GALLERY " + PTXUtils.getStackTraceString(e));
                }
                break;
            // An unnamed pick has no extras, so handleFilePickSelection copies the data uri.
            case 11:
                if (resultCode == Activity.RESULT_OK) {
                    AppLogger.log(TAG, "User  PICK_FILE operation with RESULT_OK");
                    handleFilePickSelection(intent, false);
                } else {
                    AppLogger.log(TAG, "User canceled PICK_FILE operation");
                }
                break;

            // Result of openGallery with newIntent set. The loader text is chosen from the real
            // path's extension and is skipped during any call state. Media preview is disabled and
            // the state set active before handleGallerySelection runs. A cancel hides the loader,
            // and an unknown code also reports 9008.
            case 83:
                try {
                    final StartupActivity startupActivity = (StartupActivity) ActivityTracker.getInstance().getCurrentActivity();
                    if (startupActivity != null) {
                        AppPreferences.setActivityPending(false);
                        if (resultCode == Activity.RESULT_OK) {
                            MediaPreviewManager.getInstance().setEnabled(false);
                            AppState.setState(AppState.getStateActive());
                            String path = PTXUtils.getRealPathFromUri(intent.getData());
                            AppLogger.log(TAG, " Gallery path : " + path);
                            AppPreferences.getInstance().setProcessing(false);

                            if (!AppPreferences.isCallInProgress() && !AppPreferences.getInstance().isIncomingCall() && !AppPreferences.getInstance().isGroupCallEnabled() && !AppPreferences.getInstance().isMissedCall() && !AppPreferences.getInstance().isRinging() && !AppPreferences.isCallOngoing()) {
                                if (path != null && (path.endsWith(".jpeg") || path.endsWith(".JPG") || path.endsWith(".jpg") ||
                                        path.endsWith(".png") || path.endsWith(".PNG") ||
                                        path.endsWith(".gif") || path.endsWith(".GIF") ||
                                        path.endsWith(".bmp") || path.endsWith(".BMP"))) {
                                    startupActivity.showCompressionPD2(ActivityTracker.getContext().getString(StringRes.str_loading_image));
                                } else {
                                    startupActivity.showCompressionPD2(ActivityTracker.getContext().getString(StringRes.str_loading_video));
                                }
                            } else {
                                AppLogger.log(TAG, "call is active not showing the loader");
                            }
                            handleGallerySelection(intent);
                        } else if (resultCode == Activity.RESULT_CANCELED) {
                            AppLogger.log(TAG, " User canceled In-App Camera operation");
                            startupActivity.hideCompressionPD();
                        } else {
                            AppLogger.log(TAG, " User canceled VIDEO/IMAGE operation, result code is unknown");
                            startupActivity.hideCompressionPD();
                            MediaResultRelay.getInstance().reportErrorCode(9008);
                        }
                    } else {
                        AppLogger.log(TAG, "NEW_PTX_PICK_FROM_GALLERY startupActivity is null");
                    }
                } catch (Exception e) {
                    AppLogger.log(TAG, "Exception PTX_PICK_FROM_GALLERY " + PTXUtils.getStackTraceString(e));
                }

                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Opens the system document picker for openable files of the listed office, PDF and audio
     * types. The result comes back to onActivityResult under Constants.getRequestDocument().
     * CATEGORY_OPENABLE limits the choice to content that can be opened as a stream.
     */
    private void openDocumentGallery() {
        try {
            CcfGenericDerivedApiDelegator.getInstance().clearState();
            String[] openMimeTypes = new String[]{"application/pdf", "application/msword",
                    "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation"
                    , "application/vnd.oasis.opendocument.spreadsheet", "application/vnd.oasis.opendocument.text", "audio/mpeg", "audio/amr", "audio/x-m4a"};
            Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            i.setType("*/*");
            i.putExtra(Intent.EXTRA_MIME_TYPES, openMimeTypes);
            i.addCategory(Intent.CATEGORY_OPENABLE);

            if (cordova != null) {
                AppPreferences.setActivityPending(true);
                cordova.startActivityForResult(this, i, Constants.getRequestDocument());
            }
        } catch (Exception e) {
            AppLogger.log(TAG, "Error in openDocumentGallery : " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Prepares a picked or recorded video on a worker thread. It resolves the path, checks magic
     * bytes and length, writes a thumbnail, decides whether compression is worthwhile, builds the
     * attachment, and then either reports a size error or passes the attachment to
     * handleFlowBasedOnMacro. Every failure hides the loader and sets the state to unknown.
     */
    public void handleVideo(final Intent intent, final boolean isFromCamera, final boolean isCancelRecording) {
        AppLogger.log(TAG, "Entered handle video ");
        handleVideoThread = new Thread(new Runnable() {
            public void run() {
                try {
                    AppLogger.log(TAG, "Entered handle video isFromCamera : " + isFromCamera);
                    String videoPath = null;
                    Uri uri = null;

                    // Only camera results with a data uri read the path from the intent. When the
                    // vibrate or emergency flag is on, the file captureVideo created is used
                    // instead. Either way currentPicturePath is consumed.
                    if (intent != null) {
                        uri = intent.getData();
                        if (uri != null && isFromCamera) {
                            if(GeneralUtilAccessor.isVibrateEnabled() || GeneralUtilAccessor.isEmergencyEnabled()) {
                                videoPath = currentPicturePath;
                            }else{
                                videoPath = PTXUtils.getDataColumn(ActivityTracker.getContext(), uri);
                            }
                            currentPicturePath = null;
                        }
                    }

                    // The fallback takes currentPicturePath only if that file exists and the
                    // capture was not cancelled; the field is cleared in both cases.
                    if(videoPath == null && currentPicturePath != null){
                        File file = new File(currentPicturePath);
                        if(file.exists() && !isCancelRecording) {
                            videoPath = currentPicturePath;
                        }
                        currentPicturePath = null;
                    }

                    AppLogger.log(TAG, "videoPath: " + videoPath);

                    if (videoPath != null) {
                        AppPreferences.getInstance().setCurrentPath(videoPath);
                        File file = new File(videoPath);
                        // Files that fail the magic-byte check are deleted, including gallery temp
                        // copies, and reported through notifyInvalid.
                        if (!validateGalleryPickedFile(file.getName(), file.getAbsoluteFile().getParent() + "/")){
                            AppLogger.log(TAG, "picked file is not proper, So giving error to UI");
                            AppState.setState(AppState.getStateUnknown());
                            hidePD();
                            file.delete();
                            MediaResultRelay.getInstance().notifyInvalid();
                            return;
                        }
                        long videoSize = file.length();
                        AppLogger.log(TAG, "video file original size: " + videoSize);

                        if (videoSize == 0) {
                            AppLogger.log(TAG, "Do nothing on ZERO length");
                            AppState.setState(AppState.getStateUnknown());
                            hidePD();
                            sendErrorMessageToUI(3015, isFromCamera);
                        } else {
                            AppLogger.log(TAG, "file name: " + file.getName());
                            String videoName;

                            // A file named after the app name plus "_temp" is given its display
                            // name from AppPreferences.getUri, so the thumbnail and logs use a
                            // readable name.
                            if (file.getName().equalsIgnoreCase(ActivityTracker.getContext().getString(StringResources.str_app_name) + "_temp")) {
                                videoName = AppPreferences.getUri(uri);
                                file = new File(videoPath);
                            } else {
                                videoName = file.getName();
                            }

                            AppLogger.log(TAG, "file name without extension: " + removeFileNameExtension(videoName));

                            // The thumbnail goes into the folder of a createFile(1) file, named
                            // after the video with its extension and whitespace removed; "My
                            // Clip.mp4" becomes "MyClipthumb.jpg". The thumbnail file first
                            // receives a copy of the video, and is then passed with the frame
                            // bitmap to createThumbnailFromBitmap.
                            File photo = AudioPlaybackController.createFile(1);

                            String str = removeFileNameExtension(videoName);
                            str = str.replaceAll("\\s", "");
                            AppLogger.log(TAG, "file name after removing whitespace: " + str);
                            File imageView_file = new File(photo.getParent() + "/" + str + "thumb.jpg");

                            imageView_file.createNewFile();
                            // Interrupt checkpoint: when interruptHandleVideoThread has run, the
                            // thumbnail file and the video are deleted and the worker stops
                            // without a report.
                            if (handleVideoThread.isInterrupted()) {
                                AppLogger.log(TAG, "thread is interrupted in thumb nail creation");
                                hidePD();
                                if (imageView_file.exists())
                                    imageView_file.delete();
                                file.delete();
                                return;
                            }
                            File copyFile = PTXUtils.copyFile(file, imageView_file);
                            AppLogger.log(TAG, "thumbNailFile new file length: " + copyFile.length());
                            Bitmap bitmap = PTXUtils.createThumbnail(1, file);

                            bitmap = PTXUtils.createThumbnailFromBitmap(bitmap, copyFile);
                            AppLogger.log(TAG, "thumbNailFile Stored file length: " + copyFile.length());
                            if (handleVideoThread.isInterrupted()) {
                                AppLogger.log(TAG, "thread is interrupted thumb nail data present");
                                hidePD();
                                if (copyFile.exists())
                                    copyFile.delete();
                                file.delete();
                                return;
                            }

                            if (bitmap != null) {
                                bitmap.recycle();
                                AppLogger.log(TAG, "tumbNailFile Stored file after bitmap length: " + copyFile.length());
                            }
                            String newPath = file.getAbsoluteFile().getParent();
                            newFilePath = newPath + "/" + file.getName();
                            try {
                                if (file.exists()) {
                                    // A sync-mode camera video is never marked compressible. A
                                    // skipped-compression setting marks it compressible without
                                    // running processOpenVideo; otherwise processOpenVideo decides
                                    // and fills the size fields.
                                    boolean isCompressionPossible = false;
                                    if(FeatureFlags.isSyncEnabled() && isFromCamera){
                                        isCompressionPossible = false;
                                    }else if (AppPreferences.getInstance().isCompressionSkipped()) {
                                        isCompressionPossible = true;
                                    } else {
                                        isCompressionPossible = processOpenVideo(file);
                                    }

                                        AppLogger.log(TAG, "handleVideo isCompressionPossible : "+isCompressionPossible);

                                        long estimatedDuration = 0;
                                        long videoLength;

                                        // Estimated size uses the ratio of the rounded-up duration
                                        // to the exact one. For a duration of 12345.6 ms the ratio
                                        // is 12346/12345.6, about 1.00003, so the estimate is
                                        // almost exactly the sum of the frame sizes.
                                        if (isCompressionPossible && !AppPreferences.getInstance().isCompressionSkipped()) {

                                            estimatedDuration = (long) Math.ceil(videoDuration);

                                            AppLogger.log(TAG, "esimatedDuration: " + estimatedDuration + " videoDuration: " + videoDuration);
                                            videoLength = calculateEstimatedSize(estimatedDuration / videoDuration);

                                            // Compression is kept when both dimensions change, or
                                            // when the original is more than 512000 bytes larger
                                            // than the estimate. Otherwise the real length and the
                                            // metadata duration are used and the flag is turned
                                            // off.
                                            if ((resultWidth != originalWidth && resultHeight != originalHeight)
                                                    || (videoSize - videoLength > 500 * 1024)) {
                                                AppLogger.log(TAG, "size difference of original and estimated size is greater than 500 KB");

                                            } else {
                                                AppLogger.log(TAG, "size difference of original and estimated size is less than 500 KB");

                                                videoLength = file.length();
                                                estimatedDuration = setDuration(file);
                                                isCompressionPossible = false;
                                            }
                                        } else {
                                            AppLogger.log(TAG, "Can't compress the file");

                                            // Without compression the size and duration are real.
                                            // A metadata duration of 0 reports 3016, deletes the
                                            // thumbnail, and deletes the video only if it came
                                            // from the camera.
                                            videoLength = file.length();
                                            estimatedDuration = setDuration(file);
                                            if (estimatedDuration == 0) {
                                                setStateToUnknown();
                                                hidePD();
                                                sendErrorMessageToUI(3016, isFromCamera);
                                                if (copyFile.exists())
                                                    copyFile.delete();
                                                if (isFromCamera)
                                                    file.delete();
                                                return;
                                            }
                                        }

                                        AppLogger.log(TAG, "File URI is: " + file.getAbsolutePath() + "videoFile lenght: " + videoLength);
                                        // When compression is possible, fileSize is the estimated
                                        // compressed size rather than the current length. In sync
                                        // mode every currentUserInfo key is merged in. The object
                                        // is stored with setVideoObject.
                                        JSONObject attachment = new JSONObject();
                                        try {
                                            attachment.put("fileName", file.getName());
                                            attachment.put("mimeType", "video/mp4");
                                            attachment.put("attachmentType", "video");
                                            attachment.put("filePath", newPath + "/");
                                            attachment.put("fileSize", videoLength);
                                            attachment.put("thumbnailName", copyFile.getName());
                                            attachment.put("thumbnailPath", copyFile.getParent() + "/");
                                            attachment.put("isCompressionPossible", isCompressionPossible);
                                            attachment.put("duration", estimatedDuration);
                                            attachment.put("thumbnailType", "image/jpeg");
                                            attachment.put("thumbnailSize", copyFile.length());
                                            if(FeatureFlags.isSyncEnabled()) {
                                                Iterator keyItr = currentUserInfo.keys();
                                                while(keyItr.hasNext()){
                                                    String key = (String) keyItr.next();
                                                    attachment.put(key, currentUserInfo.get(key));
                                                }
                                            }
                                            AppPreferences.getInstance().setVideoObject(attachment);
                                            JSONArray videoJsonArray = new JSONArray();
                                            videoJsonArray.put(attachment);
                                            AppLogger.log(TAG, "videoJsonObject : " + GeneralUtilAccessor.copyJsonArray(videoJsonArray));
                                        } catch (JSONException exp) {
                                            AppLogger.log(TAG, "Json Exception:" + exp.getMessage());
                                        }

                                        AppPreferences.getInstance().setProcessing(true);

                                        // The size checks run on videoLength, so an estimate under
                                        // the limit passes even when the original file is larger.
                                        if (videoLength <= 0) {
                                            AppLogger.log(TAG, "File size is Zero");
                                            setStateToUnknown();
                                            hidePD();
                                            sendErrorMessageToUI(3015, isFromCamera);
                                            if (copyFile.exists())
                                                copyFile.delete();
                                            if (isFromCamera)
                                                file.delete();
                                        } else if (videoLength > (AppPreferences.getInstance().getMaxAttachmentBytes())) {
                                            AppLogger.log(TAG, "File size is > " + AppPreferences.getInstance().getMaxAttachmentBytes());

                                            // Outside sync mode an oversized video reports 9005.
                                            // In sync mode it still goes on to the trim flow.
                                            if (!FeatureFlags.isSyncEnabled()) {
                                                setStateToUnknown();
                                                hidePD();
                                                sendErrorMessageToUI(9005, isFromCamera);
                                                if (copyFile.exists())
                                                    copyFile.delete();
                                                if (isFromCamera)
                                                    file.delete();
                                            }else {
                                                AppLogger.log(TAG, "videoLength > maxsize in handleVideo()");
                                                hidePD();
                                                handleFlowBasedOnMacro(attachment, isFromCamera, newFilePath, isCompressionPossible);
                                            }
                                        } else {
                                            AppLogger.log(TAG, "else in handleVideo()");
                                            hidePD();
                                            // Last interrupt checkpoint before the trim or
                                            // compression flow starts.
                                            if (handleVideoThread.isInterrupted()) {
                                                AppLogger.log(TAG, "thread is interrupted before macro process");
                                                if (copyFile.exists())
                                                    copyFile.delete();
                                                file.delete();
                                                return;
                                            }
                                            handleFlowBasedOnMacro(attachment, isFromCamera, newFilePath, isCompressionPossible);
                                        }
                                    }
                            } catch (Exception vidException) {
                                AppLogger.log(TAG, vidException.getMessage());
                                vidException.printStackTrace();
                            }
                        }

                    } else {
                        // No usable path ends the worker with only a log entry; no callback or
                        // relay message is sent.
                        AppLogger.log(TAG, "handleVideo() Build.VERSION.SDK_INT < 16 || videoPath null");
                    }
                } catch (Exception oex) {
                    AppLogger.log(TAG, "Exception in handleVideo(): " + PTXUtils.getStackTraceString(oex));
                }
            }
        });
        handleVideoThread.setName("handleVideo");
        handleVideoThread.start();
    }

    /**
     * Reads MP4 boxes to fill the dimension, bitrate, duration and frame-size fields and returns
     * whether compression is worthwhile. Files of 2 MB or less, unreadable files, files without an
     * audio mp4a entry (unless the device model skips that check), files without a video track,
     * and non-AVC video that needs no scaling all return false.
     */
    private boolean processOpenVideo(File mediaFile) {
        try {
            // 2 MB here is 2097152 bytes; a file of exactly that size returns false.
            if (mediaFile.length() <= (2 * 1024 * 1024)) {
                AppLogger.log(TAG, "picked file size is less than 2 MB");
                return false;
            }

            AppLogger.log(TAG, "picked file size is greater than 2 MB");
            if (DeviceSpecificConfiguration.isSleepingLogicRequired())
                Thread.sleep(1000L);
            originalWidth = 0;
            originalHeight = 0;
            resultWidth = 0;
            resultHeight = 0;
            bitrate = 0;
            videoDuration = 0;
            audioFramesSize = 0;
            videoFramesSize = 0;
            List<TrackBox> trackBoxes = new ArrayList<>();
            IsoFile isoFile = null;
            String filePath = mediaFile.getAbsolutePath();
            TrackHeaderBox headerBox = null;

            // An OutOfMemoryError while parsing is caught and leaves trackBoxes empty; a failure
            // in any later step falls to the outer catch and returns false.
            try {
                isoFile = new IsoFile(filePath);
                trackBoxes = Path.getPaths(isoFile, "/moov/trak/");
            } catch (OutOfMemoryError e) {
                AppLogger.log(TAG, "Exception in process video " + e);
            }

            boolean isMp4aCodec = false;
            boolean isAvcCodec = false;
            TrackBox trackBox = null;
            // Devices whose model contains the Mp4aKey skip the mp4a check. Elsewhere, a file
            // without an mp4a entry returns false, or uses the duration-based estimate when the
            // map flag is on.
            if (!DeviceSpecificConfiguration.getDeviceModel().contains(Constants.getMp4aKey())) {
                Box vcd = null;
                try {
                    vcd = Path.getPath(isoFile, "/moov/trak/mdia/minf/stbl/stsd/mp4a/");
                } catch (OutOfMemoryError e) {
                    AppLogger.log(TAG, "Exception in process video " + e);
                }
                isMp4aCodec = vcd != null;
                if (!isMp4aCodec) {
                    if (GeneralUtilAccessor.isMapEnabled()) {
                        AppLogger.log(TAG, "Video file is other than mp4 format");
                        // This return happens before the final conversion to milliseconds, so on
                        // this path videoDuration stays in whole seconds.
                        return calculateEstimatedOtherVideoSize(mediaFile);
                    }
                    return false;
                }
            }

            // AVC video may be compressed even when its size stays the same; see the final
            // dimension check.
            Box vcd = Path.getPath(isoFile, "/moov/trak/mdia/minf/stbl/stsd/avc1/");
            isAvcCodec = vcd != null;
            // Every track adds its summed sample sizes to the audio or the video total. The
            // duration is taken from the last track with a positive duration, and the bitrate and
            // header from the last track that has dimensions.
            for (Iterator trackIterator = trackBoxes.iterator(); trackIterator.hasNext(); ) {
                trackBox = (TrackBox) trackIterator.next();
                long trackSize;
                long trackBitrate;

                try {
                    MediaBox mediaBox = trackBox.getMediaBox();
                    MediaHeaderBox mediaHeaderBox = mediaBox.getMediaHeaderBox();
                    SampleSizeBox sampleSizeBox = mediaBox.getMediaInformationBox().getSampleTableBox().getSampleSizeBox();
                    long[] arr = sampleSizeBox.getSampleSizes();
                    trackSize = 0;
                    for (long sz : arr) {
                        trackSize += sz;
                    }

                    // Bitrate is total sample bytes times 8 divided by seconds; for example,
                    // 7500000 bytes over 30 s gives 2000000 bits per second. A zero duration gives
                    // bitrate 0, and videoDuration is then left unchanged.
                    if ((float) mediaHeaderBox.getDuration() / mediaHeaderBox.getTimescale() > 0) {
                        trackBitrate = (int) (trackSize * 8 / (videoDuration = (float) mediaHeaderBox.getDuration() / mediaHeaderBox.getTimescale()));
                    } else {
                        trackBitrate = 0;
                    }
                } catch (Exception e) {
                    AppLogger.log(TAG, " Error in processOpenVideo");
                    trackBitrate = 0;
                    trackSize = 0;
                }

                TrackHeaderBox trackHeaderBox = trackBox.getTrackHeaderBox();
                // When the lock flag is set, widths over 1920 are clamped to 1920 in the header
                // before the dimensions are read.
                if (trackHeaderBox.getWidth() > 1920 && GeneralUtilAccessor.isLocked()) {
                    trackHeaderBox.setWidth(1920);
                }

                // A track with zero width or height counts as audio.
                if (trackHeaderBox.getWidth() == 0 || trackHeaderBox.getHeight() == 0) {
                    audioFramesSize += trackSize;
                } else {
                    // Integer division rounds down to a multiple of 100000 before the cap: 1234567
                    // becomes 1200000, which is then capped to 900000.
                    bitrate = (int) (trackBitrate / 100000 * 100000);
                    if (bitrate > 900000) {
                        bitrate = 900000;
                    }
                    headerBox = trackHeaderBox;
                    videoFramesSize += trackSize;
                }
            }

            trackBox.close();

            // No track with dimensions means there is nothing to compress.
            if (headerBox == null) {
                return false;
            }
            originalWidth = (int) headerBox.getWidth();
            originalHeight = (int) headerBox.getHeight();
            resultWidth = originalWidth;
            resultHeight = originalHeight;

            // For 1280x720 the scale is 640/1280 = 0.5, giving 640x360. A 900000 bitrate becomes
            // 450000, and videoFramesSize becomes 450000/8 = 56250 bytes per second times the
            // duration. The factor never drops below 0.5, even when the scale is smaller.
            if (resultWidth >= 640 || resultHeight >= 640) {
                float maxSize = Math.max(resultWidth, resultHeight);
                float scale = 640.0f / maxSize;
                resultWidth = (int) (originalWidth * scale);
                resultHeight = (int) (originalHeight * scale);

                if (bitrate != 0) {
                    int scaledBitrate = (int) (bitrate * Math.max(0.5f, scale));
                    bitrate = scaledBitrate;
                    videoFramesSize = (long) ((scaledBitrate / 8) * videoDuration);
                }
            }
            AppLogger.log(TAG, "resultWidth :" + resultWidth + ", originalWidth : " + originalWidth
                    + ", resultHeight : " + resultHeight + ", originalHeight :" + originalHeight);
            // Non-AVC video whose width or height would stay the same is not compressed.
            if (!isAvcCodec && ((resultWidth == originalWidth) || (resultHeight == originalHeight))) {
                return false;
            }
        } catch (Exception e) {
            AppLogger.log(TAG, "Error in processOpenVideo");
            return false;
        }
        // track duration is in seconds, callers expect milliseconds
        videoDuration *= 1000.0f;
        return true;
    }

    /**
     * Returns the metadata duration in milliseconds, or 0 when the key is missing or reading
     * fails. The retriever is released on both paths.
     */
    private long setDuration(File mediaFile) {
        long duration = 0;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();

            retriever.setDataSource(ActivityTracker.getContext(), Uri.fromFile(mediaFile));
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            if (time != null) {
                //retrieve duration in the format of milli seconds
                duration = Long.parseLong(time);
                AppLogger.log(TAG, "set Video duration: " + duration);
            }
            retriever.release();
        } catch (Exception e) {
            try {
                retriever.release();
            } catch (IOException releaseException) {
                e.printStackTrace();
            }
            e.printStackTrace();
        }
        return duration;
    }

    /**
     * Estimates frame sizes from the duration alone, for video without an mp4a entry. A missing
     * duration throws NumberFormatException, which processOpenVideo's catch turns into false.
     */
    private boolean calculateEstimatedOtherVideoSize(File videofile) {
        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(ActivityTracker.getInstance().getContext(), Uri.fromFile(videofile));

        //for duration in milliseconds
        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        duration = Long.parseLong(time);
        // Integer division drops the remainder, so 61500 ms gives 61 s.
        duration = duration / 1000; // in seconds
        videoDuration = duration;
        AppLogger.log(TAG, "calculateEstimatedOtherVideoSize duration: " + videoDuration);
        try {
            retriever.release();
        } catch (IOException e) {
            AppLogger.log(TAG, "Exception: " + e.getMessage());
        }

        // 56250 bytes per second matches what processOpenVideo produces for a 900000 bitrate
        // scaled by 0.5. For 61 s the video total is 3431250 bytes and the audio total
        // 3431250/4.6, about 745923 bytes.
        videoFramesSize = duration * 56250;
        audioFramesSize = (long) (videoFramesSize / 4.6);

        AppLogger.log(TAG, "calculateEstimatedOtherVideoSize videoFramesSize: " + videoFramesSize);
        return true;
    }

    /**
     * Scales the summed frame sizes by timeDelta and adds 16 bytes per full 32768 bytes. For
     * example, 2000000 bytes at delta 1 gives 61 full blocks, so 976 bytes are added for a result
     * of 2000976.
     */
    private int calculateEstimatedSize(float timeDelta) {

        AppLogger.log(TAG, "calculateEstimatedSize audioFramesSize: " + audioFramesSize + "videoFramesSize: " + videoFramesSize + "timeDelta: " + timeDelta);

        int size = (int) ((audioFramesSize + videoFramesSize) * timeDelta);
        size += size / (32 * 1024) * 16;
        AppLogger.log(TAG, "calculateEstimatedSize size: " + size);
        return size;
    }

    /**
     * Returns validateMagicBytes' verdict on up to the first 1000 bytes of strfile + strName, so
     * strfile must end with "/". Any exception, such as a missing file, returns false.
     */
    private boolean validateGalleryPickedFile(String strName, String strfile) {
        boolean valFlag = true;
        try {
            AppLogger.log(TAG, "validateGalleryPickedFile entry filePath : " + strfile + ", fileName : " + strName);
            File file = new File(strfile + strName);
            FileInputStream is = new FileInputStream(file);
            byte[] buffer = new byte[1000];
            is.read(buffer, 0, 1000);
            valFlag = FileTypeValidator.getInstance().validateMagicBytes((strfile + strName), buffer, strName);
            is.close();
            AppLogger.log(TAG, "validateGalleryPickedFile exit");
        } catch (Exception e) {
            AppLogger.log(TAG, "validatePickedFile exception : " + e.getMessage());
            return false;
        }
        return valFlag;
    }

    /**
     * Prepares a captured or picked image on a worker thread. It compresses the image in place,
     * writes a thumbnail next to it, checks the size limit, builds the attachment, and shows the
     * in-app preview or sends the attachment through MediaResultRelay. When the file is missing it
     * only logs, and nothing is reported.
     */
    public void handleImage(final String imagePath, final boolean isFromCamera) {
        Thread t = new Thread(new Runnable() {

            public void run() {
                try {
                    File imageFile = new File(imagePath);
                    AppLogger.log(TAG, "imageFile before compress " + imageFile.length());
                    AppLogger.log(TAG, "handleImage isFromCamera : " + isFromCamera);
                    if (imageFile.exists()) {
                        // GIFs are not recompressed, so their frames survive; every other image is
                        // compressed before its size is checked.
                        if (!imagePath.endsWith(".gif") && !imagePath.endsWith(".GIF")) {
                            PTXUtils.compressImageToGoodResolution(imageFile.getAbsolutePath());
                        }
                        AppLogger.log(TAG, "imageFile after compress: " + imageFile.length());
                        // The thumbnail sits beside the image as "<name without
                        // extension>thumb.jpg". It starts as a copy of the image and is then
                        // handed to createThumbnail.
                        String thumbnailName = removeFileNameExtension(imageFile.getName());
                        String thumbnailPath = imageFile.getParent() + "/" + thumbnailName + "thumb.jpg";
                        File tumbNailFile = new File(thumbnailPath);
                        tumbNailFile.createNewFile();
                        AppLogger.log(TAG, "tumbNailFile new file Name: " + tumbNailFile.getAbsolutePath());
                        File copyFile = PTXUtils.copyFile(imageFile, tumbNailFile);
                        AppLogger.log(TAG, "tumbNailFile Stored file length: " + copyFile.length() + " file path " + copyFile.getAbsolutePath());
                        Bitmap bitmap = PTXUtils.createThumbnail(0, copyFile);
                        if (bitmap != null) {
                            bitmap.recycle();
                            AppLogger.log(TAG, "tumbNailFile Stored file after bitmap length: " + copyFile.length());
                        }
                        AppLogger.log(TAG, "File URI is" + imageFile.getAbsolutePath());
                        // The check runs after compression. Over the limit reports 9007, an empty
                        // file reports 3015, and both delete the image and its thumbnail.
                        long imageSize = 0;
                        if (imageFile.exists()) {
                            imageSize = imageFile.length();
                            if (imageSize > AppPreferences.getInstance().getMaxAttachmentBytes()) {
                                AppLogger.log(TAG, "handleImage() >> Aborting! Image file size greater than " + AppPreferences.getInstance().getMaxAttachmentBytes());
                                setStateToUnknown();
                                hidePD();
                                sendImageErrorMessageToUI(9007, isFromCamera);
                                if (copyFile.exists()) {
                                    copyFile.delete();
                                }
                                imageFile.delete();
                                return;
                            } else if (imageSize <= 0) {
                                AppLogger.log(TAG, "handleImage() >> Aborting! Image file size is 0");
                                setStateToUnknown();
                                hidePD();
                                sendImageErrorMessageToUI(3015, isFromCamera);
                                if (copyFile.exists()) {
                                    copyFile.delete();
                                }
                                imageFile.delete();
                                return;
                            }
                        }

                        // mimeType is "image/jpeg" for every image, GIF included. In sync mode
                        // currentUserInfo keys are merged into the attachment.
                        JSONArray attachments = new JSONArray();
                        JSONObject attachment = new JSONObject();

                        attachment.put("fileName", imageFile.getName());
                        attachment.put("mimeType", "image/jpeg");
                        attachment.put("attachmentType", "image");
                        attachment.put("filePath", imageFile.getParent() + "/");
                        attachment.put("fileSize", imageSize);
                        attachment.put("thumbnailName", copyFile.getName());
                        attachment.put("thumbnailPath", copyFile.getParent() + "/");
                        attachment.put("thumbnailType", "image/jpeg");
                        attachment.put("thumbnailSize", copyFile.length());
                        if(FeatureFlags.isSyncEnabled()) {
                            Iterator keyItr = currentUserInfo.keys();
                            while(keyItr.hasNext()){
                                String key = (String) keyItr.next();
                                attachment.put(key, currentUserInfo.get(key));
                            }
                        }
                        attachments.put(attachment);
                        AppPreferences.getInstance().setProcessing(true);
                        try {
                            // Sync mode stores the array and opens the preview through
                            // createVideoTrimView2. Otherwise camera images go through
                            // sendImageArray and gallery images through sendImageData.
                            if (FeatureFlags.isSyncEnabled()) {
                                StartupActivity startupActivity = (StartupActivity) ActivityTracker.getInstance().getCurrentActivity();
                                AppLogger.log(TAG, "-------Calling showImagePreview()------");
                                if (startupActivity != null) {
                                    AppLogger.log(TAG, "-------Calling showImagePreview() 1------");
                                    AppPreferences.getInstance().setImageArray(attachments);
                                    startupActivity.createVideoTrimView2(imageFile.getAbsolutePath(), true, isFromCamera, attachments);
                                } else {
                                    AppLogger.log(TAG, "-------StartupActivity is null showImagePreview()------");
                                }
                            } else {
                                if (isFromCamera) {
                                    MediaResultRelay.getInstance().sendImageArray(attachments);
                                } else {
                                    MediaResultRelay.getInstance().sendImageData(attachments);
                                }
                            }
                        } catch (Exception e) {
                            AppLogger.log(TAG, "Exception in CAPTURE_IMAGE: " + e.getMessage());
                        }
                        // Clearing the callback and path ends this request; later
                        // failPTXMediaOperations calls will not answer it.
                        PtxMediaPlugin.this.callbackContext = null;
                        currentPicturePath = null;
                    } else {
                        AppLogger.log(TAG, "File Not exists camera capture image failed ");
                    }
                } catch (Exception oex) {
                    AppLogger.log(TAG, "Exception in handleImage(): " + PTXUtils.getStackTraceString(oex));
                }
            }
        });
        t.setName("handleImage");
        t.start();
    }

    /**
     * Drops the last extension unless the last dot comes before a path separator: "clip.mp4"
     * becomes "clip", "dir.v1/clip" stays unchanged, ".hidden" becomes "", and null returns null.
     */
    private static String removeFileNameExtension(String fileName) {
        if (fileName == null) {
            return null;
        }
        int index = fileName.lastIndexOf('.');
        int slashIndex = fileName.lastIndexOf('/');
        int backslashIndex = fileName.lastIndexOf('\\');
        if (Math.max(slashIndex, backslashIndex) > index) {
            index = -1;
        }
        if (index == -1) {
            return fileName;
        }
        return fileName.substring(0, index);
    }

    /**
     * Resolves "." and ".." segments through URI normalization, so "/data/tmp/../x.jpg" becomes
     * "/data/x.jpg". The temp-folder containment check in REMOVE_TEMP_MEDIA_FILE then sees the
     * real location rather than a path that merely spells the folder name before "..".
     */
    private static String normalizedPath(File file) {
        return new File(file.getAbsoluteFile().toURI().normalize()).getAbsolutePath();
    }


    /**
     * Empties the stored image array, resets the per-conversation info in sync mode, and sends the
     * images: camera results through sendImageArray, others through sendImageData. Preview is then
     * marked inactive.
     */
    public void sendImageDataToUI(boolean isFromCamera, JSONArray imageArray) {
        AppLogger.log(TAG, "sendImageDataToUI() isFromCamera: "+isFromCamera);
        JSONArray contents = new JSONArray();
        AppPreferences.getInstance().setImageArray(contents);
        appendUserInfoAndSendToUi(imageArray);
        if(isFromCamera) {
            MediaResultRelay.getInstance().sendImageArray(imageArray);
        } else {
            MediaResultRelay.getInstance().sendImageData(imageArray);
        }
        AppPreferences.getInstance().setPreviewActive(false);
    }


    /**
     * Builds the final video attachment on a worker thread and sends it through MediaResultRelay,
     * then resets the processing, compression, preview and state flags. A camera video with no
     * compression bundle gets a fresh object built here. Any other case updates the bundle with
     * the trimmed file's name, path, size and duration.
     */
    public void sendVideoDataToUI(String path, boolean isFromCamera) {
        try {
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    JSONArray videoJsonArray = new JSONArray();
                    JSONObject videoObject = new JSONObject();
                    videoObject = AppPreferences.getInstance().getCompressionBundle();

                    String videoFileName = "";
                    // This branch repeats handleVideo's thumbnail and estimate steps, but without
                    // magic-byte validation, interrupt checks or the size limit.
                    if ((videoObject == null || videoObject.length() == 0) && isFromCamera) {
                        AppLogger.log(TAG, "Updating Video JSONObject of recorded video");
                        videoObject = new JSONObject();
                        AppLogger.log(TAG, "sendVideoDataToUI videoPath: " + path);
                        try {

                            if (path != null) {

                                AppPreferences.getInstance().setCurrentPath(path);
                                File file = new File(path);
                                long videoSize = file.length();
                                AppLogger.log(TAG, "sendVideoDataToUI video file original size: " + videoSize);

                                if (videoSize == 0) {
                                    sendErrorMessageToUI(3015, true);
                                    AppLogger.log(TAG, "sendVideoDataToUI Do nothing on ZERO length");
                                    return;
                                }

                                AppLogger.log(TAG, "sendVideoDataToUI file name: " + file.getName());
                                String videoName = file.getName();
                                AppLogger.log(TAG, "sendVideoDataToUI file name without extension: " + removeFileNameExtension(videoName));
                                File photo = AudioPlaybackController.createFile(1);

                                String name = removeFileNameExtension(videoName);
                                name = name.replaceAll("\\s", "");

                                AppLogger.log(TAG, "sendVideoDataToUI file name after removing whitespace: " + name);

                                File imageView_file = new File(photo.getParent() + "/" + name + "thumb.jpg");
                                imageView_file.createNewFile();

                                File copyFile = PTXUtils.copyFile(file, imageView_file);
                                AppLogger.log(TAG, "sendVideoDataToUI thumbNailFile new file length: " + copyFile.length());

                                Bitmap bitmap = PTXUtils.createThumbnail(1, file);

                                bitmap = PTXUtils.createThumbnailFromBitmap(bitmap, copyFile);
                                AppLogger.log(TAG, "sendVideoDataToUI thumbNailFile Stored file length: " + copyFile.length());

                                if (bitmap != null) {
                                    bitmap.recycle();
                                    AppLogger.log(TAG, "sendVideoDataToUI tumbNailFile Stored file after bitmap length: " + copyFile.length());
                                }


                                String newPath = file.getAbsoluteFile().getParent();
                                videoFileName = file.getName();
                                if (file.exists()) {
                                    // processOpenVideo here only changes the reported size and
                                    // duration; the flag actually sent is decided separately
                                    // below.
                                    boolean isCompressionPossible = processOpenVideo(file);
                                    long videoLength;
                                    long estimatedDuration;
                                    if (isCompressionPossible) {
                                        estimatedDuration = (long) Math.ceil(videoDuration);
                                        AppLogger.log(TAG, "sendVideoDataToUI esimatedDuration: " + estimatedDuration + " videoDuration: " + videoDuration);

                                        videoLength = calculateEstimatedSize(estimatedDuration / videoDuration);

                                        if ((resultWidth != originalWidth && resultHeight != originalHeight)
                                                || (videoSize - videoLength > 500 * 1024)) {
                                            AppLogger.log(TAG, "size difference of original and estimated size is greater than 500 KB");
                                        } else {
                                            AppLogger.log(TAG, "size difference of original and estimated size is less than 500 KB");

                                            videoLength = file.length();
                                            estimatedDuration = setDuration(file);
                                            isCompressionPossible = false;
                                        }
                                    } else {
                                        AppLogger.log(TAG, "sendVideoDataToUI Can't compress the file");
                                        videoLength = file.length();
                                        estimatedDuration = setDuration(file);
                                    }
                                    AppLogger.log(TAG, "sendVideoDataToUI File URI is: " + file.getAbsolutePath() + "videoFile lenght: " + videoLength);
                                    AppLogger.log(TAG, "sendVideoDataToUI isCompressionPossible : "+isCompressionPossible);

                                    // The reported isCompressionPossible is false when the boost
                                    // flag is on, and otherwise true only for non-camera videos.
                                    boolean isCompressionPossibleFinal = false;
                                    if (GeneralUtilAccessor.isBoostEnabled()) {
                                        isCompressionPossibleFinal = false;
                                    } else {
                                        isCompressionPossibleFinal = !isFromCamera;
                                    }

                                    try {
                                        videoObject.put("fileName", file.getName());
                                        videoObject.put("mimeType", "video/mp4");
                                        videoObject.put("attachmentType", "video");
                                        videoObject.put("filePath", newPath + "/");
                                        videoObject.put("fileSize", videoLength);
                                        videoObject.put("thumbnailName", copyFile.getName());
                                        videoObject.put("thumbnailPath", copyFile.getParent() + "/");
                                        videoObject.put("isCompressionPossible", isCompressionPossibleFinal);
                                        videoObject.put("duration", estimatedDuration);
                                        videoObject.put("thumbnailType", "image/jpeg");
                                        videoObject.put("thumbnailSize", copyFile.length());
                                        if(FeatureFlags.isSyncEnabled()) {
                                            Iterator keyItr = currentUserInfo.keys();
                                            while(keyItr.hasNext()){
                                                String key = (String) keyItr.next();
                                                videoObject.put(key, currentUserInfo.get(key));
                                            }
                                        }

                                        // The original and trimmer output paths are recorded under
                                        // this attachment's file name so that
                                        // REMOVE_TEMP_MEDIA_FILE can delete them later.
                                        String orgFileName = file.getName();
                                        orgPathWithName.put(orgFileName, AppPreferences.getInstance().getOriginalPath());
                                        String trimPath = VideoTrimmer.trimFilePath;
                                        if(trimPath != null){
                                            trimFileHashMap.put(orgFileName, trimPath);
                                        }
                                        for (Object key : orgPathWithName.keySet()) {
                                            AppLogger.log(TAG, "orgPathWithName  key " + key + " value " + orgPathWithName.get(key) + " orgPathWithName size " + orgPathWithName.size());
                                        }

                                        for (Object key : trimFileHashMap.keySet()) {
                                            AppLogger.log(TAG, " trimFileHashMap  key " + key + " value " + trimFileHashMap.get(key) + " trimFileHashMap size " + trimFileHashMap.size());
                                        }
                                        AppPreferences.getInstance().setVideoObject(videoObject);
                                        JSONArray loggedArray = new JSONArray();
                                        loggedArray.put(videoObject);

                                        AppLogger.log(TAG, "sendVideoDataToUI videoJsonObject : " + GeneralUtilAccessor.copyJsonArray(loggedArray));

                                    } catch (JSONException exp) {
                                        AppLogger.log(TAG, "sendVideoDataToUI Json Exception:" + exp.getMessage());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            AppLogger.log(TAG, "sendVideoDataToUI Camera Record Exception:" + e.getMessage());
                        }
                    } else {
                        // The bundle is updated in place. For "/a/b/trim_1.mp4" the name becomes
                        // "trim_1.mp4" and the path "/a/b/". A zero size leaves the bundle's
                        // existing fileSize.
                        try {
                            AppLogger.log(TAG, "Updating Video JSONObject of Gallery");
                            File file = new File(path);
                            long videoSize = file.length();
                            AppLogger.log(TAG, "Trimmed Video File Size : " + videoSize);
                            if (!TextUtils.isEmpty(path)) {
                                String[] paths = path.split("/");
                                if (paths != null) {
                                    videoFileName = paths[paths.length - 1];
                                    AppLogger.log(TAG, "Trimmed Video File Name : " + videoFileName);
                                }
                                orgPathWithName.put(videoFileName, AppPreferences.getInstance().getOriginalPath());
                                String trimPath = VideoTrimmer.trimFilePath;
                                if (trimPath != null) {
                                    trimFileHashMap.put(videoFileName, trimPath);
                                }
                                for (Object key : orgPathWithName.keySet()) {
                                    AppLogger.log(TAG, "orgPathWithName  key " + key + " value " + orgPathWithName.get(key) + " orgPathWithName size " + orgPathWithName.size());
                                }

                                for (Object key : trimFileHashMap.keySet()) {
                                    AppLogger.log(TAG, " trimFileHashMap  key " + key + " value " + trimFileHashMap.get(key) + " trimFileHashMap size " + trimFileHashMap.size());
                                }

                                videoObject.put("fileName", videoFileName);
                                videoObject.put("filePath", file.getAbsoluteFile().getParent() + "/");

                                if (videoSize != 0) {
                                    videoObject.put("fileSize", videoSize);
                                }
                                long duration = setDuration(file);
                                AppLogger.log(TAG, "Trimmed Video File Duration : " + duration);
                                videoObject.put("duration", duration);
                            }
                            if (GeneralUtilAccessor.isBoostEnabled()) {
                                videoObject.put("isCompressionPossible", false);
                            } else {
                                videoObject.put("isCompressionPossible", !isFromCamera);
                            }
                        } catch (Exception e) {
                            AppLogger.log(TAG, "sendVideoDataToUI Gallery Exception:" + e.getMessage());
                        }
                    }

                    AppLogger.log(TAG, "Trimmed Video File Data isFromCamera : " + isFromCamera);
                    JSONArray loggedArray = new JSONArray();
                    loggedArray.put(videoObject);

                    AppLogger.log(TAG, "Trimmed Video File Data : " + GeneralUtilAccessor.copyJsonArray(loggedArray));
                    videoJsonArray.put(videoObject);

                    // In sync mode this empties currentUserInfo and newUserInfo; keys already
                    // merged above stay in the object that is sent.
                    appendUserInfoAndSendToUi(videoJsonArray);

                    // Camera videos go through sendVideoData, all others through sendImageData.
                    if (isFromCamera) {
                        AppLogger.log(TAG, "SendVideoDataToUI setting isFromCamera to false: " + isFromCamera);
                        MediaResultRelay.getInstance().sendVideoData(videoJsonArray);
                    } else {
                        MediaResultRelay.getInstance().sendImageData(videoJsonArray);
                    }
                    // Resetting these fields after the send lets the next capture start with an
                    // empty video object and the state set to unknown.
                    currentPicturePath = null;
                    AppPreferences.getInstance().setVideoObject(new JSONObject());
                    AppPreferences.getInstance().setCompressionFlag(false);
                    AppPreferences.getInstance().setProcessing(false);
                    AppState.setState(AppState.getStateUnknown());
                    AppPreferences.getInstance().setPreviewActive(false);
                }
            });
            t.setName("Prepare Video Object");
            t.start();
        } catch (Exception e) {
            AppLogger.log(TAG, "Trimmed Video File Exception : " + e.getMessage());
        }
    }

    /**
     * Sends an attachment already built by handleVideo, without trimming. State goes to unknown
     * only when the activity's web view is null. Processing and compression flags are cleared, and
     * in sync mode isCompressionPossible is forced to false.
     */
    public void sendVideoDataToUIFromNonTouch(JSONObject attachment, boolean isFromCamera) {
        hidePD();

        StartupActivity startupActivity = (StartupActivity) ActivityTracker.getInstance().getCurrentActivity();

        if (startupActivity.appWebView == null) {
            AppState.setState(AppState.getStateUnknown());
        } else {
            AppLogger.log(TAG, "create video record view opened, so not setting state to unknown");
        }

        AppPreferences.getInstance().setProcessing(false);
        AppPreferences.getInstance().setCompressionFlag(false);

        JSONArray attachments = new JSONArray();
        try{
            if(FeatureFlags.isSyncEnabled()) {
                attachment.put("isCompressionPossible", false);
            }
        }catch (JSONException exp){
            AppLogger.log(TAG,"sendVideoDataToUI() exception : "+exp.getMessage());
        }
        attachments.put(attachment);
        appendUserInfoAndSendToUi(attachments);
        if(isFromCamera) {
            MediaResultRelay.getInstance().sendVideoData(attachments);
        } else {
            MediaResultRelay.getInstance().sendImageData(attachments);
        }
        AppPreferences.getInstance().setPreviewActive(false);
    }

    /**
     * Launches the system video recorder, writing to a new createFile(1) file through a
     * FileProvider uri. That path stays in currentPicturePath for handleVideo, and
     * onActivityResult revokes the uri grants made here.
     */
    private void captureVideo() {
        AppLogger.log(TAG, "Entering Capture Video ");
        CcfGenericDerivedApiDelegator.getInstance().clearState();
        Uri fileUri = null;
        try {
            Intent videoIntent = new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
            File videoFile = AudioPlaybackController.createFile(1);
            if (videoFile != null) {
                AppLogger.log(TAG, "File Video is not null");

                // With the registration flag on, read and write access is granted to every package
                // that resolves an intent carrying this uri and its type, and the uri is saved for
                // revoking later.
                if (GeneralUtilAccessor.isRegistered()) {
                    Intent intent = new Intent();

                    fileUri = FileProvider.getUriForFile(ActivityTracker.getInstance().getContext(), ActivityTracker.getInstance().getContext().getPackageName() + ".fileprovider1", videoFile);

                    intent.setDataAndType(fileUri, ActivityTracker.getInstance().getContext().getContentResolver().getType(fileUri));

                    this.filePermissionUri = fileUri;
                    PackageManager pm = ActivityTracker.getContext().getPackageManager();

                    List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : list) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        AppLogger.log("CaptureVide", "PackName:" + packageName);
                        ActivityTracker.getContext().grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                }
                // EXTRA_OUTPUT gets a separate FileProvider uri; it is saved in videoFileURI so
                // the persistable grant added below can be revoked.
                videoFileURI = FileProvider.getUriForFile(ActivityTracker.getContext(), ActivityTracker.getInstance().getContext().getPackageName() + ".fileprovider1", videoFile);
                videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoFileURI);
                videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                videoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                if (GeneralUtilAccessor.needsReadFlag()) {
                    videoIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                }

                // Size limit is 400 × 1048576 = 419430400 bytes. With the keypad flag the duration
                // limit is 13 × 60 = 780 seconds.
                final long MEGABYTE = 1024L * 1024L;
                final long ret = MEGABYTE * 400;
                videoIntent.putExtra(android.provider.MediaStore.EXTRA_SIZE_LIMIT, ret);
                if (GeneralUtilAccessor.isRoamingAllowed())
                    videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 2);
                if (GeneralUtilAccessor.isKeypadEnabled())
                    videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 13 * 60);
                if (DeviceSpecificConfiguration.getDeviceModel().equals(Constants.getVideoFormatA()) || DeviceSpecificConfiguration.getDeviceModel().equals(Constants.getVideoFormatB()) || DeviceSpecificConfiguration.getDeviceModel().equals(Constants.getVideoFormatC()) || DeviceSpecificConfiguration.getDeviceModel().equals(Constants.getVideoFormatD()))
                    videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                // The expected output path is stored only when a file was created.
                currentPicturePath = videoFile.getAbsolutePath();
                AppLogger.log(TAG, "currentPicturePath " + currentPicturePath);
            }
            // The busy flags and the orientation are set before the launch; onActivityResult
            // clears the flags.
            AppPreferences.setActivityPending(true);
            AppPreferences.setCameraBusy(true);
            if (GeneralUtilAccessor.isContextReady(ActivityTracker.getContext())) {
                orientation = LifeCycleDelegator.getInstance().getCurrentActivity().getResources().getConfiguration().orientation;
            }
            AppLogger.log(TAG, "startActivityForResult ");
            cordova.startActivityForResult(this, videoIntent, Constants.getRequestCaptureVideo());
        } catch (Exception e) {
            AppLogger.log(TAG, "Exception in captureVideo: ");
            e.printStackTrace();
        }
    }

    /**
     * Opens the trim view for the given video. For gallery videos it also starts compression of
     * the stored bundle, unless compression was cancelled or the bundle says it is not possible. A
     * missing "isCompressionPossible" key throws and is only logged.
     */
    public void compressFileAndStartVideoTrimView(boolean isFromCamera, String currentPicturePath) {
        if (isFromCamera) {
            AppLogger.log(TAG, "Video is from camera");
            try {
                StartupActivity startupActivity = (StartupActivity) ActivityTracker.getInstance().getCurrentActivity();
                AppLogger.log(TAG, "-------Calling createVideoTrimView()------");
                if (startupActivity != null) {
                    AppLogger.log(TAG, "-------Calling createVideoTrimView() 1------");
                    startupActivity.createVideoTrimView2(currentPicturePath, false, isFromCamera, null);
                } else {
                    AppLogger.log(TAG, "-------StartupActivity is null------");
                }

            } catch (Exception e) {
                AppLogger.log(TAG, "Exception in Video/IMAGE: " + e.getMessage());
            }

        } else {
            AppLogger.log(TAG, "Video is from gallery");

            try {
                StartupActivity startupActivity = (StartupActivity) ActivityTracker.getInstance().getCurrentActivity();
                if (startupActivity != null) {
                    AppLogger.log(TAG, "-------Calling previewVideoTrimView() 2------");
                    startupActivity.createVideoTrimView2(currentPicturePath, false, isFromCamera, null);
                } else {
                    AppLogger.log(TAG, "-------StartupActivity is null 2------");
                }

                if (!AppPreferences.getInstance().isCompressionCancelled() && AppPreferences.getInstance().getCompressionBundle().getBoolean("isCompressionPossible")) {
                    MultimediaOperations.getInstance().compressVideoFile2(AppPreferences.getInstance().getCompressionBundle());
                }
            } catch (Exception exp) {
                AppLogger.log(TAG, "error in COMPRESS_VIDEO()--------" + PTXUtils.getStackTraceString(exp));
            }
        }
    }

    /**
     * Sets the interrupt flag on a running handleVideo worker. It does not stop the worker at
     * once; the worker stops at its next checkpoint and deletes its partial files.
     */
    public void interruptHandleVideoThread() {
        try {
            AppLogger.log(TAG, "interruptHandleVideoThread : " + handleVideoThread);
            if (handleVideoThread != null && handleVideoThread.isAlive()) {
                AppLogger.log(TAG, "interruptHandleVideoThread before");
                handleVideoThread.interrupt();
                AppLogger.log(TAG, "interruptHandleVideoThread after");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.log(TAG, "interruptHandleVideoThread Exception : " + e.getMessage());
        }
    }

    private void setStateToUnknown() {
        AppState.setState(AppState.getStateUnknown());
    }

    /**
     * Hides the compression loader when the current activity exists.
     */
    private void hidePD() {
        StartupActivity startupActivity = (StartupActivity) ActivityTracker.getInstance().getCurrentActivity();
        if (startupActivity != null) {
            startupActivity.hideCompressionPD();
        }
    }

    /**
     * In sync mode this resets both user-info objects after an attachment has been sent, so the
     * next capture starts without a conversation. Any pending media state is cleared in every
     * mode.
     */
    private void appendUserInfoAndSendToUi(JSONArray attachments){
        try{
            if(FeatureFlags.isSyncEnabled()) {
                AppLogger.log(TAG, "appendUserInfoAndSendToUi : "+GeneralUtilAccessor.copyJsonArray(attachments));
                currentUserInfo = new JSONObject();
                newUserInfo = new JSONObject();
            }
            if(AppPreferences.getInstance().isPending()){
                AppPreferences.getInstance().clearPending();
            }
        }catch(Exception exp){
            AppLogger.log(TAG, "appendUserInfoAndSendToUi : "+exp.getMessage());
            exp.printStackTrace();
        }
    }

    /**
     * Camera videos report through reportError, all other sources through reportErrorCode.
     */
    private void sendErrorMessageToUI(int errorCode, boolean isFromCamera)
    {
        if(isFromCamera) {
            MediaResultRelay.getInstance().reportError(errorCode);
        } else {
            MediaResultRelay.getInstance().reportErrorCode(errorCode);
        }
    }

    /**
     * Camera images report through reportImageError, all other sources through reportErrorCode.
     */
    private void sendImageErrorMessageToUI(int errorCode, boolean isFromCamera)
    {
        if(isFromCamera) {
            MediaResultRelay.getInstance().reportImageError(errorCode);
        } else {
            MediaResultRelay.getInstance().reportErrorCode(errorCode);
        }
    }

    /**
     * Chooses what happens to a prepared video. Outside sync mode it is sent at once through
     * sendVideoDataToUIFromNonTouch. In sync mode, with no call activity, compression is requested
     * and the trim view opens. During a ringing or outgoing call, the trim view opens only if
     * compression is already running; otherwise compression starts without a view when it is
     * possible and not cancelled.
     */
    private void handleFlowBasedOnMacro(JSONObject attachment, boolean isFromCamera, String file, boolean isCompressionPossible){
        if(FeatureFlags.isSyncEnabled()) {
            AppLogger.log(TAG, "handleFlowBasedOnMacro() isInAppCameraSupported isFromCamera : " + isFromCamera);
            // "No call activity" means no call in progress, no ongoing call, and no ringing unless
            // a PTT call is active.
            if (!AppPreferences.isCallInProgress() && !(AppPreferences.getInstance().isRinging() && !AppPreferences.isPttCallActive()) && !AppPreferences.isCallOngoing()) {
                AppLogger.log(TAG, "handleFlowBasedOnMacro() no incoming call and call is not in progress");
                AppPreferences.getInstance().setCompressionRequested(true);
                compressFileAndStartVideoTrimView(isFromCamera, file);
            } else if ((AppPreferences.getInstance().isRinging() || AppPreferences.getInstance().isOutgoingCall())) {
                AppLogger.log(TAG, "handleFlowBasedOnMacro() call in progress and ptx button clicked");
                AppPreferences.getInstance().setCompressionRequested(true);
                if (AppPreferences.getInstance().isCompressionRunning()) {
                    compressFileAndStartVideoTrimView(isFromCamera, file);
                } else if(!AppPreferences.getInstance().isCompressionCancelled() && isCompressionPossible){
                    MultimediaOperations.getInstance().compressVideoFile2(AppPreferences.getInstance().getCompressionBundle());
                }
            } else {
                AppLogger.log(TAG, "handleFlowBasedOnMacro() CCFGlobalSettingsAPIDelegator.isRinging() else");
            }
        }else{
            AppLogger.log(TAG,"handleFlowBasedOnMacro() !isInAppCameraSupported");
            sendVideoDataToUIFromNonTouch(attachment, isFromCamera);
        }
    }

}
