/*
 * Acts as a process-wide singleton that handles media attachments: it turns UI JSON metadata into
 * a file and type to open in an external viewer, save to the gallery or delete, packages a
 * finished audio recording's metadata for sending, and checks Play Services availability. Video
 * compression takes one of two paths: when the new-compression setting is on, compressVideoFile2
 * posts transcodeVideo to the API agent's looper, which drives a Media3 Transformer whose listener
 * reports success or falls back to scheduleCompression; otherwise scheduleCompression enqueues a
 * legacy request directly. The fields compressionRequest, transformer, outputFile and
 * attachmentResult carry state between these calls, so deleteTempFile only acts on what the last
 * openAttachment stored, and compressVideoFile2 sets compressionRequest before the transformer
 * callbacks read it. passAttachmentToUi then checks the compressed size against the configured
 * limit and routes the metadata to the UI.
 */
package obfuscated;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import androidx.core.content.FileProvider;
import androidx.media3.common.MediaItem;
import androidx.media3.effect.Presentation;
import androidx.media3.effect.ScaleAndRotateTransformation;
import androidx.media3.transformer.Composition;
import androidx.media3.transformer.DefaultEncoderFactory;
import androidx.media3.transformer.EditedMediaItem;
import androidx.media3.transformer.Effects;
import androidx.media3.transformer.ExportException;
import androidx.media3.transformer.ExportResult;
import androidx.media3.transformer.Transformer;
import androidx.media3.transformer.VideoEncoderSettings;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.common.collect.ImmutableList;

import com.kn.jni.IP_family_e;
import com.evtara.ptt.receivers.WiredHeadsetplugReciever;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultimediaOperations{
	
	/**
	 * Lazily created shared instance; getInstance is synchronized so concurrent first calls
	 * through it create only one object.
	 */
	public static MultimediaOperations instance;
	public final String TAG = "com.fenmezo.MultimediaOperations";

	
	/**
	 * Capture file created at the start of each compressVideoFile2 call; the new-compression path
	 * writes its transcoded video to this file.
	 */
	public File outputFile = null;
	 /**
	  * Set by setAudioPlayer, or lazily by stopRecording when a recording is flagged as started;
	  * stays null until one of those runs.
	  */
	 public  AudioPlayer audioPlayer = null;

	
	/**
	 * Request for the current new-compression job; the transformer listener and transcodeVideo's
	 * exception fallback read its attachment info and input path, so it must be set before
	 * transcodeVideo runs.
	 */
	public CompressionRequest compressionRequest=null;
	/**
	 * Transformer of the running Media3 job, stored so cancelNewCompression can cancel it and
	 * reset it to null on the agent's looper.
	 */
	public Transformer transformer=null;
	/**
	 * File and type of the attachment last opened by openAttachment, kept so deleteTempFile can
	 * remove that file later.
	 */
	public AttachmentResult attachmentResult=null;
	public static synchronized MultimediaOperations getInstance() {

		if (instance == null) {
			instance = new MultimediaOperations();
		}
		return instance;
	}

	// This Clean up Temp Files stored in Droid
	public void cleanupTempFiles() {

		LogHelper.log(TAG, "tempFilesCleanup() >>  Enter");

		try {

			PTXUtils.getInstance().clearTempFiles();

		} catch (Exception ex) {

			LogHelper.log(TAG, "tempFilesCleanup()"
					+ PTXUtils.getStackTraceString(ex));
		}

		LogHelper.log(TAG, "tempFilesCleanup() >>  Exited");
	}

	
	/**
	 * Stops audio playback first, then, only when a camera view is registered, passes it the two
	 * action codes in the order shown.
	 */
	public void releaseMedia(Activity activity) {

		
		AudioPlayer.getInstance().stopPlaying();
		if (LifecycleApiBridge.InstanceHolder.getInstance().getCameraView() != null) {
			CallUiHandler cmObj = LifecycleApiBridge.InstanceHolder.getInstance().getCameraView();
			cmObj.performAction(102);
			cmObj.performAction(101);
		}

	}

	/**
	 * Opens the attachment described by the first metadata element in an external viewer: the file
	 * is exposed through the FileProvider authority built from the package name plus
	 * ".fileprovider", with read permission granted to the viewer. Any failure, including a
	 * missing attachmentId key or a null result when attachment-from-UI is disabled, is caught and
	 * only printed.
	 */
	public void openAttachment(JSONArray metadata) {
		try {
			JSONObject jsonObject_att = metadata.getJSONObject(0);
			String attachmentId = jsonObject_att.getString("attachmentId");
			attachmentResult = getAttachmentFromUiData(metadata);
			
			LogHelper.log(TAG, "---------playAudio attachmentResult.getAFile() : "
					+ attachmentResult.getFile());
			Uri replayUri = FileProvider.getUriForFile(
					DroidApiManager.getContext(),
					DroidApiManager.getContext().getPackageName()
							+ ".fileprovider", attachmentResult.getFile());
			Intent replayAVIntent = new Intent();
			replayAVIntent.setAction(Intent.ACTION_VIEW);

			// setFlags replaces every flag, so the new-task flag is added afterwards with addFlags
			// to keep both.
			replayAVIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			replayAVIntent.setData(replayUri);
			replayAVIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Both markers are set before the activity is started, so they are already in place
			// when the app moves to the background.
			GlobalSettingsAgent.isExternalViewerActive  = true;
			CallStateManager.getInstance().setAppBgFgStatus(
					AppBgState.APP_STATE_BACKGROUND_PTXINTENT);
			AppInitManager.getInstance().startCurrentActivity(replayAVIntent);
		} catch (Exception ex) {
			ex.printStackTrace();

		}
	}

	/**
	 * Deletes the file remembered from the last openAttachment and clears the reference even when
	 * the file was already gone, so a second call does nothing.
	 */
	public void deleteTempFile() {
		try {
			if (attachmentResult!=null) {
				File file = attachmentResult.getFile();
				if (file.exists()) {
					LogHelper
							.log(TAG, "Temp file exists. path:" + file.getAbsolutePath()
									+ " Deleting now");
					file.delete();
				}
				attachmentResult=null;
			}
		} catch (Exception ex) {
			LogHelper.log(TAG, "Temp file exists. path:" + ex.getMessage());
		}
	}

	/**
	 * Returns null when the attachment-from-UI setting is off; otherwise returns a result built
	 * from the first metadata element. The file comes from plain concatenation of filePath and
	 * fileName, so filePath must end in a separator: "/data/x/" plus "a.aac" gives
	 * "/data/x/a.aac". On a missing key or empty array the JSON error is only logged and fields
	 * not yet read stay null, so the result can hold a null file or type.
	 */
	public final AttachmentResult getAttachmentFromUiData(JSONArray metadata) {

		AttachmentResult attachmentResult = null;
		if (GlobalSettingsAgent.getInstance()
				.isAttachmentFromUiEnabled()) {
			LogHelper.log(TAG, "---getAttachmentFile From UIdata---");
			File file = null;
			String attachmentType = null;
			try {
				JSONObject jsonObject = metadata.getJSONObject(0);
				String filePath = jsonObject.getString("filePath");
				String fileName = jsonObject.getString("fileName");
				file = new File(filePath + fileName);
				attachmentType = jsonObject.getString("attachmentType");

			} catch (JSONException e) {
				LogHelper.log(TAG,
						"Exception getAttachmentFileFromUIdata: "
								+ e.getMessage());
			}
			attachmentResult = new AttachmentResult(file, attachmentType);
		}

		return attachmentResult;

	}
	
	

	/**
	 * Immutable pair of an attachment file and its type string as read from UI metadata; either
	 * part may be null when the metadata was incomplete.
	 */
	public final class AttachmentResult {

		public final File file;

		public final String attachmentType;

		public AttachmentResult(File file, String attachmentType) {
			this.file = file;
			this.attachmentType = attachmentType;
		}

		public File getFile() {
			return file;
		}

		public String getAttachmentType() {
			return attachmentType;
		}
	}
	
	
	
	/**
	 * Adds the attachment to the gallery; a null result from getAttachmentFromUiData and any
	 * thrown exception both end in showError with code 1009.
	 */
	public void saveToGallery(JSONArray jsonObject) {

		try {
			AttachmentResult attachmentResult = getAttachmentFromUiData(jsonObject);
			if (attachmentResult != null) {

				PTXUtils.addMediaToGallery2(attachmentResult.getFile(),
						attachmentResult.getAttachmentType());
			} else {
				AudioController.getInstance()
						.getAlertManager()
						.showError(1009);
			}
		} catch (Exception ex) {

			LogHelper.log(TAG, "-----Error in saveToGallery------"
					+ PTXUtils.getStackTraceString(ex));
			AudioController.getInstance()
					.getAlertManager()
					.showError(1009);
		}
	}
	
	
	/**
	 * Defaults to IPv4 until setIpFamily changes it; the client address stays null until
	 * setClientIpAddress is called.
	 */
	public IP_family_e ipFamily = IP_family_e.IPV4_CLASS;
	public String clientIpAddress = null;

	public void setIpFamily(IP_family_e ipfamily) {
		LogHelper.log(TAG, "setIpFamily :" + ipfamily);
		ipFamily = ipfamily;
	}

	public void setClientIpAddress(String ipaddress) {
		LogHelper.log(TAG, "setClientIpaddress:=" + ipaddress);
		clientIpAddress = ipaddress;
	}

	public String getClientIpAddress() {
		LogHelper.log(TAG, "getClientIpaddress:=" + clientIpAddress);
		return clientIpAddress;
	}

	public IP_family_e getIpFamily() {
		LogHelper.log(TAG, "getIpFamily :" + ipFamily);
		return ipFamily;
	}



	 /**
	  * Stores the player that stopRecording asks first, before it would fall back to the shared
	  * AudioPlayer instance.
	  */
	 public void setAudioPlayer(AudioPlayer audPlayer)
	    {
	        audioPlayer = audPlayer;
	        LogHelper.log(TAG,"------ setAudioRecorder: audioPlayer is Set --------");
	    }
	    
	    /**
	     * Stops the current recording and sends its file name, directory, size, duration and
	     * active bearer name as a one-element array to the alert manager. When no recording was
	     * started it only switches the active bearer to "voicemsgfallback" and returns. When the
	     * duration cannot be read or sending throws, the recorded file is deleted; in that case
	     * and on success the bearer is then reset to "none".
	     */
	    public void stopAudioRecordingAndSend() 
	    {	        
	        LogHelper.log(TAG, "stopAudioRecorderAndSendDataToUI() >>  Entered");
	        
	        try
	        {
	        if (!CallStateManager.getInstance()
	        		.isPtxRecordingStarted()) 
	        {
	            LogHelper.log(TAG, "stopAudioRecorderAndSendDataToUI() >> Aborting!  Recorder never started");

	            CallStateManager.getInstance()
	            .setActiveBearer("voicemsgfallback");
	            
	            return;
	        }
	        // Only while a wired headset is connected is the plug receiver's listener cleared, and
	        // this happens before stopRecording runs.
	        if( DroidApiManager.getInstance().getWiredHeadsetState()
					.equals(WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED)){
					WiredHeadsetplugReciever.getInstance().clearListener();
				} 
	        String path = stopRecording();
	        
	        File audFile = new File(path);
	        
	    	
	    		    	   try
	    		    	   {
	    		    		  
		    		    	    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		    		    	    retriever.setDataSource(DroidApiManager.getContext(),Uri.fromFile(audFile));
		    		    	    // METADATA_KEY_DURATION is reported by Android in milliseconds, so
		    		    	    // a 4.5 second clip stores 4500; a missing value makes parseInt
		    		    	    // throw and the file is deleted in the catch.
		    		    	    int timeInsec = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
		    		    	    
		    		    	    JSONArray metadata = new JSONArray();
		    			        JSONObject jsonObject = new JSONObject();
		    			        jsonObject.put("fileName", audFile.getName());
		    			        jsonObject.put("mimeType", "audio/aac");
		    			        jsonObject.put("attachmentType", "audio");
		    			        // getAttachmentFromUiData and passAttachmentToUi rebuild paths by
		    			        // concatenating filePath and fileName, so the directory is stored
		    			        // with a trailing slash.
		    			        jsonObject.put("filePath", audFile.getParent()+"/");
		    			        jsonObject.put("fileSize", audFile.length());
		    			        jsonObject.put("fileSize", audFile.length());
		    			        jsonObject.put("duration", timeInsec);
		    			        jsonObject.put("feature", CallStateManager.getInstance().getActiveBearerName());
		    			        metadata.put(jsonObject);
		    			        AudioController.getInstance()
		    			        .getAlertManager()
		    					.sendAudioAttachment(metadata);
	    		    	   }
	    		    	   catch( Exception ex )
	    		    	   {
	    		    		   ex.printStackTrace();
	    		    	        LogHelper.log(TAG, "stopAudioRecorderAndSendDataToUI() >> Aborting!  Recorder never started" + ex.getMessage());
	    		    	        audFile.delete();
	    		    	   }
	    		    	   CallStateManager.getInstance()
	    		    	   .setActiveBearer("none");
	    		    	   
	    	        }
	    	        catch( Exception ex )
	    	        {
	    	        	ex.printStackTrace();
	    	        }
	    	        LogHelper.log(TAG, "stopAudioRecorderAndSendDataToUI() >>  Exited");
	    	    }
	    
	    
	    
	    /**
	     * Returns the path from the assigned player's stopRecording2; with no player assigned it
	     * adopts the shared AudioPlayer only when a recording is flagged as started, and otherwise
	     * returns null, which the caller's File constructor rejects with a NullPointerException
	     * that ends in its outer catch.
	     */
	    public String stopRecording()
	    {
	    	LogHelper.log(TAG,"stopRecording audioPlayer "+audioPlayer);
	    	if(audioPlayer!=null)
	    	{
	    		LogHelper.log(TAG,"------ stopRecording called --------");
	    		return audioPlayer.stopRecording2();	    		
	    	}
	    	else if(audioPlayer==null && CallStateManager.getInstance().isPtxRecordingStarted())
	    	{
	    		LogHelper.log(TAG,"------ stopRecording called and audio Player is null --------");
	    		audioPlayer = AudioPlayer.getInstance();
	    		return audioPlayer.stopRecording2();	    		
	    	}
	    	
	    	return null;
	    }

	  /**
	   * Passed to the Play Services error dialog; cancelling that dialog calls killAppService.
	   */
	  public final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				AppInitManager.getInstance().killAppService();
			}
	    };
	    /**
	     * Returns true when GoogleApiAvailability reports success (0) or when the check itself
	     * throws; any other result code returns false. Codes 1 and 9 mark device GPS as disabled.
	     * For other codes a user-resolvable error first sets manual logout if the user is logged
	     * in and then shows the Play Services error dialog over the agent's activity, while a
	     * non-resolvable one marks GPS as disabled.
	     */
	    public boolean checkPlayServices()
	    {
	    	try
			{
	        	int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(DroidApiManager.getContext());
	            LogHelper.log(TAG, "checkPlayServices resultCode: "+resultCode);
	            
	            boolean isUserRecoverableError = GoogleApiAvailability.getInstance().isUserResolvableError(resultCode);
	            LogHelper.log(TAG, "isUserRecoverableError: "+isUserRecoverableError);
	            if (resultCode != 0) 
	            {
					switch (resultCode) {
					// service missing or invalid
					case 1:
					case 9:
						CallStateManager.getInstance()
								.setDeviceGpsEnabled(false);
						return false;
					default:
						LogHelper
								.log(TAG,
										"This device supports Play Services APK but not up to date or enabled??");
						if (isUserRecoverableError) 
						{
							if (AudioController.getInstance().isLoggedIn())
							{
								AudioController.getInstance()
								.setManualLogout(true);
							}
							GoogleApiAvailability.getInstance().getErrorDialog(APIAgent.getOrCreateInstance().getActivity(),
											resultCode, 1000, cancelListener)
									.show();
						}
						else
						{							
							CallStateManager.getInstance().setDeviceGpsEnabled(false);
							LogHelper.log(TAG,"This device does not support Play Services APK.");
						}
						return false;
					}
				}
			}
			catch(Exception excp)
			{
				excp.printStackTrace();
			}
			return true;
	    }
	    
	    /**
	     * Rebuilds the video path from filePath plus fileName, replaces fileSize with the file's
	     * current length and sends the metadata toward the UI. Without sync it ends in
	     * sendAttachment or sendAttachmentWithError and returns true. With sync it stores the
	     * metadata as the compressed attachment and returns true only when a camera view exists
	     * and isCompressionPossible is true. A null object, an exception, or a sync path that does
	     * not reach those returns gives false.
	     */
	    public boolean passAttachmentToUi( JSONObject jsonObject, boolean isErrorInCompression , boolean isIvideoFields)
	    {
	 		try
			{
				if( jsonObject!= null )
				{	
					String  videoFilePath = jsonObject.getString("filePath");
					String videoFilepathNew = videoFilePath+jsonObject.getString("fileName");
 					File videoFile = new File(videoFilepathNew);
						
					long fileSizeAfterCompress = videoFile.length();	
					LogHelper.log(TAG, "Compress File Length: "+fileSizeAfterCompress);
					
					// Limit in whole megabytes for the error report, by integer division: 26214400
					// bytes gives 25, and 26000000 gives 24.
					long attfilesizeLimit = GlobalSettingsAgent.getInstance().getMaxAttachmentSize()/1024/1024;
					LogHelper.log(TAG,"attachMentFile.length(): " + fileSizeAfterCompress);
					if (fileSizeAfterCompress > GlobalSettingsAgent.getInstance().getMaxAttachmentSize()) 
					{
						LogHelper.log(TAG,"file is more than server configured after compress");
						if (LifecycleApiBridge.InstanceHolder
								.getInstance().getMediaCallbackRef() != null)
						{
							 LifecycleApiBridge.InstanceHolder
							.getInstance().getMediaCallbackRef()
							.onError(
									PttErrorType.ENUM_MAX_MSG_SIZE,attfilesizeLimit);
						}
						
						// Without sync an oversized file is flagged as failed; with sync only the
						// callback above reports it.
						if(!FeatureFlags.isSyncEnabled())
							isErrorInCompression=true;
						else
						{
							LogHelper.log(TAG,"Not setting error as true on file size more");
						}
					}
					
					JSONArray metadata = new JSONArray();
					// Removing then putting replaces the caller's size with the length measured
					// now; a missing file measures 0.
					jsonObject.remove("fileSize");
					jsonObject.put("fileSize", fileSizeAfterCompress);
					
					// errorCode 9005 is added whenever the attachment is flagged as failed,
					// whether by the caller or by the size check above.
					if(isErrorInCompression)
						jsonObject.put("errorCode", 9005);
					
					metadata.put(jsonObject);
					LogHelper.log(TAG,
							"CouchBaseLiteManager.saveAttachmentDoc() >> Passing attachment in to UI");
					
					LogHelper.log(TAG,
							"CouchBaseLiteManager.saveAttachmentDoc() >> PoCMacro.isInAppCameraSupported"+FeatureFlags.isSyncEnabled());
					if(!FeatureFlags.isSyncEnabled())
					{
						if(isErrorInCompression)
							AudioController.getInstance()
							.getAlertManager()
							.sendAttachmentWithError(metadata);
						else
							AudioController.getInstance()
							.getAlertManager()
							.sendAttachment(metadata);
						return true;
					}
					else
					{
						// compressVideoFile2's non-compressible path passes true and false here,
						// so with sync on it returns at this point without storing or sending
						// anything.
						if(isErrorInCompression && !isIvideoFields)
						{
							return true;
						}
						
						LogHelper.log(TAG,
								"no error in compression");
						// The stored attachment and done flag are set before the camera check, so
						// they stay set even when the method then returns false.
						GlobalSettingsAgent.getInstance().setCompressedAttachment(jsonObject);
						GlobalSettingsAgent.getInstance().setCompressionDone(true);
						try 
						{
							if( LifecycleApiBridge.InstanceHolder
									  .getInstance().getCameraView() != null && jsonObject.getBoolean("isCompressionPossible") )
							{
								LogHelper.log(TAG,
										"Calling showCompressionCompletedMessage()");
								LifecycleApiBridge.InstanceHolder
							    .getInstance().showCompressionCompletedMessage();
								return true;
							}
						}
						catch(Exception er)
						{
							LogHelper.log(TAG,
									"Exception in showCompressionCompletedMessage: "+er.getMessage());
						}
						
					}
					}
					else
					{
						LogHelper.log(TAG,
								"CouchBaseLiteManager.saveAttachmentDoc() >> Could not pass attachment info to UI");
					}
				
				}catch (Exception e) {
					LogHelper.log(TAG,
							"CouchBaseLiteManager.saveAttachmentDoc() Exception >> Could not pass attachment info to UI");				}
				return false;
	    }

	/**
	 * Creates a fresh capture file for output on every call, then reads filePath and fileName; a
	 * missing key ends in the outer catch, which only logs. Without compression the original
	 * metadata goes straight to passAttachmentToUi flagged as an error. With compression and the
	 * new-compression setting on, it records a CompressionRequest in the shared field and posts
	 * transcodeVideo to the API agent's looper with zero delay; otherwise it schedules legacy
	 * compression at once.
	 */
	public void compressVideoFile2(final JSONObject jsonObject) 
	 {
			try {
				LogHelper.log(TAG, "compressVideoFile() >> Entered");				
				outputFile = GlobalSettingsAgent.createCaptureFile(1);
				if (jsonObject == null) {
					LogHelper				
							.log(TAG,
									"compressVideoFile() >> Aborting! attachmnet info object is null");
					return;
				}

				boolean isCompressionPossible = false;
				
				String videoFilePath = jsonObject.getString("filePath");
				final String videoFilepathNew = videoFilePath + jsonObject.getString("fileName");
				try {

					// A missing or non-boolean value is only logged and leaves the flag false, so
					// the file is treated as not compressible.
					isCompressionPossible = jsonObject.getBoolean("isCompressionPossible");

				} catch (Exception e) {
					LogHelper.log(TAG, "isCompressionPossible ?"
							+ PTXUtils.getStackTraceString(e));
				}

				new File(videoFilepathNew);

				if (!isCompressionPossible) 
				{
					LogHelper.log(TAG,
					"----------Cant Compress give the same data to UI");
					passAttachmentToUi(jsonObject, true, false);
					return;
				}
			
				// Compression is possible: the attachment is passed on once compression completes.
				LogHelper.log(TAG, "compressVideoFile() >> Scheduling video compression");

				if(GlobalSettingsAgent.getInstance().isNewCompressionEnabled())
				{
					compressionRequest= new CompressionRequest();
					compressionRequest.setOutputPath(outputFile.getAbsolutePath());
					compressionRequest.setInputPath(videoFilepathNew);
					compressionRequest.setAttachmentInfo(jsonObject);
					// Runs transcodeVideo on the looper returned by the API agent instead of the
					// calling thread; cancelNewCompression reaches the transformer through a post
					// to the looper it obtains the same way.
					new Handler(APIAgent.getOrCreateInstance()
        			.getLooper()).postDelayed(
        			new Runnable() {
        						@Override
        						public void run() {
        							LogHelper.log(TAG,
        		                    "new compression inside looper");  
        							transcodeVideo(videoFilepathNew, outputFile.getAbsolutePath());
        						}
        					},
        					0);
					
				} else {
					scheduleCompression(jsonObject, videoFilepathNew);
				}

			} catch (Exception e) {
				LogHelper.log(TAG, "compressVideoFile() >> Error! " + e.getMessage());
			}

			LogHelper.log(TAG, "compressVideoFile() >> Exited");
		}
	
	/**
	 * Completion hands the shared compressionRequest to the compression manager's finish handler;
	 * an export error retries the same input with legacy compression, so the shared request must
	 * still describe this job when the callback arrives.
	 */
	public Transformer.Listener transformerListener = new Transformer.Listener() {
		
	    @Override
	    public void onCompleted(Composition composition, ExportResult exportResult) {
	    	
	    	LogHelper.log(TAG, "new compression is success");
	    	
	    	//send the converted one
	    	 VideoCompressionManager.getInstance()
				.onCompressionFinished( compressionRequest, false, false );
	    }

	    @Override
	    public void onError(
	        Composition composition,
	        ExportResult exportResult,
	        ExportException exportException) {
	    	
	    	LogHelper.log(TAG, "new compression is failed exception : "+exportException.getMessage());
	    	LogHelper.log(TAG, "new compression is failed result : "+exportResult);
	    	
	    	
	    	//if failed fall back to the legacy compression of the original file
	    	scheduleCompression(compressionRequest.getAttachmentInfo(), compressionRequest.getInputPath());
	    }
	};
	/**
	 * Reads height, width and rotation from the source and picks one of two pipelines. If either
	 * side is at least 1080, the video is resized to a preset from computeTargetSize with a custom
	 * encoder factory; otherwise it is scaled to half size in both directions with a default
	 * transformer. The transformer is stored in the shared field before start so
	 * cancelNewCompression can reach it, and any exception during setup falls back to legacy
	 * compression with compressionRequest's attachment info.
	 */
	public void transcodeVideo(String lFilePath,String destination) {
	    try {
	    	
	    	LogHelper.log(TAG, "new compression before conversion lFilePath : "+lFilePath+", destination : "+destination);	    	
	        MediaItem mi =
	            MediaItem
	                .fromUri(
	                	lFilePath );
	        
	        MediaMetadataRetriever rn = new MediaMetadataRetriever();
	        
			rn.setDataSource(lFilePath);
			
			
			// Integer.valueOf rejects a null metadata value with a NumberFormatException, which
			// also lands in the fallback below.
			int height = Integer.valueOf(rn.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
			int width = Integer.valueOf(rn.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
			int rotation = Integer.valueOf(rn.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
			
			rn.release();
			
			LogHelper.log(TAG, "new compression getWidthHeightForCompression originalVideoWidth : "+width+"originalVideoHeight : "+height+", rotation : "+rotation);
	       
			
			EditedMediaItem editedMediaItem=null;
			
			// For example 1920x1080 takes the resize path, while 1280x720 is halved to 640x360.
			if (!(width < 1080 && height < 1080) ) {
				
				
				// With rotation 0 and height 1080 this yields 854x480.
				int[] wh = computeTargetSize(width, height, rotation);
				
				
				
				// The bitrate is left unset so the encoder picks its default for the target size.
				// The X320 model always gets 1500000 instead.
				int videoBitRate = VideoEncoderSettings.NO_VALUE;
				if( Build.MODEL.equals("X320") )
				{
					videoBitRate = 1500000;
				}
				LogHelper.log(TAG, "new compression calculated width : "+wh[0]+", height : "+wh[1]+" bitrate : "+videoBitRate);
				editedMediaItem =
	                    new EditedMediaItem.Builder(mi).setEffects(new Effects(ImmutableList.of(), ImmutableList.of(Presentation.createForWidthAndHeight(wh[0], wh[1], 0))))
	                        .build();
				// Only this branch installs a custom encoder factory carrying the bitrate chosen
				// above.
				transformer =
	                    new Transformer.Builder( DroidApiManager.getContext() )
	                      .addListener( transformerListener )
	                      .setEncoderFactory( new DefaultEncoderFactory.Builder( DroidApiManager.getContext() ).setRequestedVideoEncoderSettings( new VideoEncoderSettings.Builder().setBitrate( videoBitRate).build() ).build())
	                      .build();
				
			}
			else {
				editedMediaItem =
	                    new EditedMediaItem.Builder(mi).setEffects(new Effects(ImmutableList.of(), ImmutableList.of(new ScaleAndRotateTransformation.Builder().setScale(0.5f, 0.5f).build())))
	                        .build();
				
				transformer =
	                    new Transformer.Builder( DroidApiManager.getContext() )
	                        .addListener( transformerListener )
	                        .build();
				
			}
			LogHelper.log(TAG, "new compression transformer : "+transformer);
	       
	        // start only begins the export; its outcome arrives later through transformerListener.
	        transformer.start( editedMediaItem, destination );
	        
	        
	        LogHelper.log(TAG, "new compression after conversion lFilePath : "+lFilePath);
	        
	    }
	    catch (Exception excp) {
	    	LogHelper.log(TAG, "new compression exception : "+excp.getMessage());
	    	excp.printStackTrace();
	    	//if failed fall back to the legacy compression of the original file
	    	scheduleCompression(compressionRequest.getAttachmentInfo(), lFilePath);
	    }
	}
	
    /**
     * Maps the source height to the largest roughly 16:9 preset it reaches, 480, 360, 240 or 144
     * lines, returned as {width, height}; rotation 90 or 270 swaps the pair to portrait, so height
     * 1080 at rotation 90 gives {480, 854}. The width only goes to the log, and a height below 144
     * leaves both entries 0.
     */
    public final int[] computeTargetSize(int originalVideoWidth,
    		int originalVideoHeight, int rotation) 
    {
    	int[] wh = new int[2];
		try {
			
			if( rotation ==90 || rotation == 270)
			{
				if( originalVideoHeight >= 480){ wh[0]= 480; wh[1] = 854;}
				else if( originalVideoHeight >= 360){ wh[0]= 360;wh[1] = 640; }
				else if( originalVideoHeight >= 240){ wh[0]=  240; wh[1] = 426;}
				else if( originalVideoHeight >= 144){ wh[0]= 144; wh[1] = 256; }
			}
			else
			{
				if( originalVideoHeight >= 480){ wh[0]= 854; wh[1] = 480;}
				else if( originalVideoHeight >= 360){ wh[0]= 640;wh[1] = 360; }
				else if( originalVideoHeight >= 240){ wh[0]=  426; wh[1] = 240;}
				else if( originalVideoHeight >= 144){ wh[0]= 256; wh[1] = 144; }
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		LogHelper.log(TAG, "new compression for result video width : "+originalVideoWidth+", height : "+originalVideoHeight);
		return wh;
	}

	/**
	 * Asks VideoCompressionInfo whether the file needs compression and, if so, builds a request
	 * from the values it measured, writing to a fresh capture file, clears the compression-done
	 * flag and enqueues it on the compression manager. The request is a local, so the shared
	 * compressionRequest field is left unchanged. When the condition is false nothing else happens
	 * here.
	 */
	public void scheduleCompression( JSONObject jsonObject ,String ivideoFilepathNew)
	{
		final File videoFile = new File(ivideoFilepathNew);
		
		VideoCompressionInfo compressInfo = new VideoCompressionInfo();

		boolean doCompressionFlag = compressInfo.needsCompression(ivideoFilepathNew);

		// Since && binds tighter than ?:, this reads as (force enabled and name lacks ".mp4") ?
		// true : needsCompression, so a forced non-mp4 file is compressed whatever the measured
		// decision says.
		if (DeviceSpecificConfiguration.isForceCompressionEnabled() && !videoFile.getName().contains(
						".mp4") ? true : doCompressionFlag)
		{
			File archiveVideoFilePath = GlobalSettingsAgent.createCaptureFile(1);
			CompressionRequest	compressionRequest = new  CompressionRequest();
			compressionRequest.setOutputPath(archiveVideoFilePath.getAbsolutePath());
			compressionRequest.setInputPath(compressInfo.getFilePath());
			compressionRequest.setWidth(compressInfo.getWidth());
			compressionRequest.setHeight(compressInfo.getHeight());
			compressionRequest.setBitRate(compressInfo.getBitRate());
			compressionRequest.setFrameRate(compressInfo.getFrameRate());
			compressionRequest.setRotation(compressInfo.getRotation());
			compressionRequest.setDuration(compressInfo.getDuration());
			compressionRequest.setMimeType(compressInfo.getMimeType());
			compressionRequest.setKeyFrameInterval(compressInfo.getKeyFrameInterval());
			compressionRequest.setAttachmentInfo(jsonObject);
			LogHelper.log(TAG,
					"compressVideoFile() >> compresses video file path=> "
							+ archiveVideoFilePath.getAbsolutePath());
			GlobalSettingsAgent.getInstance()
					.setCompressionDone(false);
			VideoCompressionManager.getInstance()
					.enqueue( compressionRequest );				
			
		}
	    
	}
	/**
	 * Only closes the recorder's camera, passing true.
	 */
	public void resetCompressionState( boolean isCompleted )
	{
		Camera2VideoRecorder.getInstance().closeCamera(true);
	}

	public void logNoHaLogic(int feature) {
		LogHelper
				.log(TAG,
						"-------NO HA LOGIC FOR CBL");
	}

	/**
	 * Stops the legacy compression manager first, then cancels any Media3 job; the second step has
	 * effect only when new compression is enabled.
	 */
	public void stopVideoCompression2() {
		LogHelper.log(TAG,"stopVideoCompression()");
		VideoCompressionManager.getInstance().stop();
		cancelNewCompression();		
	}

	/**
	 * The cancel is posted with zero delay, so it runs later on the agent's looper thread rather
	 * than before this method returns; clearing the field afterwards keeps a second cancel from
	 * touching the same transformer.
	 */
	public final void cancelNewCompression() {
		if(  GlobalSettingsAgent.getInstance().isNewCompressionEnabled())
		{
			new Handler(APIAgent.getOrCreateInstance()
			.getLooper()).postDelayed(
			new Runnable() {
						@Override
						public void run() {
							LogHelper.log(TAG,
		                    "cancelNewCompression transformer : "+transformer);  
							
							if (transformer != null) {

								LogHelper.log(TAG,
			                    "cancelNewCompression start");  
								transformer
										.cancel();
								transformer = null;
								LogHelper.log(TAG,
			                    "cancelNewCompression end");  
							}
						}
					},
					0);
			
		}
	}


	/**
	 * Touches only the compression manager; unlike stopVideoCompression2, the transformer field is
	 * not cancelled here.
	 */
	public void cancelCompression()
	{
		VideoCompressionManager.getInstance()
				.cancelAll();
	}

	public void stopRecordingService() 
	{
		Camera2VideoRecorder.getInstance().stopRecordingVideo();
		
	}
	
	/**
	 * Reflects only the compression manager's field, not whether the transformer field holds a
	 * job.
	 */
	public boolean isCompressing()
	{
		return VideoCompressionManager.getInstance().isCompressing;
	}
	
}
