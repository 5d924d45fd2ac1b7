/*
 * Builds a zip of the app's log files for each queued intent and delivers it one of two ways.
 * createZip lists files in the files directory through checkFiles, which locks them in
 * ConfigProvider, then writes the archive under PTT_LOGS/ and unlocks them. While the on-demand
 * timer is active, or for the OD action, an APP_ archive goes to OnDemandLogger.publishLogs. Other
 * actions produce an AL_ archive that sendEmail mails to the configured sender address from a
 * separate thread and then deletes.
 */
package com.evtara.ptt.util.logger;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import com.evtara.ptt.util.CustomZipMaker;
import com.evtara.ptt.util.Mail;

import obfuscated.ConfigProvider;
import obfuscated.AppSettings;
import obfuscated.DebugLog;
import obfuscated.OnDemandLogger;
import obfuscated.BluetoothHeadsetManager;

/**
 * Handles the auto logging functionality 
 */
public class AutoLogPublisherIntentService extends IntentService
{
    private static final String LOG_TAG = "com.evtara.ptt.AutoLogPublisherIntentService";

    /**
     * Relative folder with a trailing slash. It is appended to the files directory for the zip
     * path and prefixed to the file name passed to Mail.send.
     */
    private final  static String COMPRESSED_FILE_FOLDER = "PTT_LOGS/";

	public AutoLogPublisherIntentService() 
	{
		// IntentService handles queued intents one at a time on a worker thread named after this
		// class.
		super(AutoLogPublisherIntentService.class.getSimpleName());
		DebugLog.log(LOG_TAG, "----- AutoLogPublisherIntentService() >> : initialize -----");
	}

	/**
	 * Queues a log publish request; the service handles the requests one after another.
	 */
	public static void enqueueLogPublish(Context context, Intent intent)
	{
		// startService hands the intent to the service's queue; it does not wait for the publish.
		context.startService(intent);
	}

	@Override
	protected void onHandleIntent(Intent intent) 
	{
		try
		{
			String action=intent.getAction();
			DebugLog.log(LOG_TAG, "----- onHandleIntent() >> action= "+ action+"-----");
			
			if(action==null)
			{
				DebugLog.log(LOG_TAG, "------ onHandleIntent() >> Action is null-----");
				return;
			}
			
		    // Ends with a slash; publishLogs gets this folder path alongside the bare archive
		    // name.
		    String appInternalStoragePath=this.getFilesDir().getAbsolutePath()+"/"+COMPRESSED_FILE_FOLDER;
			File COMPRESSED_PTT_LOGS_FILE=new File(this.getFilesDir().getAbsolutePath()+"/", COMPRESSED_FILE_FOLDER);

			// Proceeds when the folder exists or mkdirs creates it; it returns only when the
			// folder still does not exist after mkdirs fails.
			if(COMPRESSED_PTT_LOGS_FILE.exists())
			{
				DebugLog.log(LOG_TAG, "------ onHandleIntent() >>  COMPRESSED_FILE_FOLDER is already exist----");
			}
			else if (COMPRESSED_PTT_LOGS_FILE.mkdirs() || COMPRESSED_PTT_LOGS_FILE.isDirectory())
			{
				DebugLog.log(LOG_TAG, "------ onHandleIntent() >>  COMPRESSED_FILE_FOLDER has been created-----");
			}
			else if(!COMPRESSED_PTT_LOGS_FILE.exists()) 
			{
				DebugLog.log(LOG_TAG, "------ onHandleIntent() >>  COMPRESSED_FILE_FOLDER does not exist----");
				return;
			}
			else
			{
				DebugLog.log(LOG_TAG, "------ onHandleIntent() >>  COMPRESSED_FILE_FOLDER is already exist----");
			}

			
			// An active timer overrides the action. Any action but manual_log_publish, rollover
			// ones included, yields an OD archive for OnDemandLogger, while a manual publish is
			// dropped.
			if(OnDemandLogger.isTimerActive())
			{
				DebugLog.log(LOG_TAG, "------ onHandleIntent() >> On demand timer is Active -----");
				
				if(action.equalsIgnoreCase("manual_log_publish"))
				{	
					DebugLog.log(LOG_TAG, "------ onHandleIntent() >> On demand timer is Active so ignoring MANUAL_LOG_PUBLISH-----");
					return;
				}
				
				String zippedFileName =createZip("OD");
				// Names built for OD look like APP_<msisdn>_yyyyMMdd_HHmmss.zip; the PTT_LOGS.zip
				// fallback fails this test and is not published.
				if (zippedFileName.contains("APP"))
				{
                    OnDemandLogger.publishLogs(appInternalStoragePath,zippedFileName);
				}
			}
			else if(action.equalsIgnoreCase("OD"))
			{
				DebugLog.log(LOG_TAG, "------ onHandleIntent() >> Action =  ON_DEMAND_LOGGING -----");
				// createZip gets the literal OD, so even a lowercase od action yields an APP
				// archive.
				String zippedFileName =createZip("OD");
				if (zippedFileName.contains("APP"))
				{
                    OnDemandLogger.publishLogs(appInternalStoragePath,zippedFileName);
				}

			}
			else
			{
				DebugLog.log(LOG_TAG, "------ onHandleIntent() >> Emailling compressed logs -----");

				String logTypeSubject="";
				String logPublishMessageBody=null;
				// Any action other than OD gets the AL prefix, and actions not listed below keep
				// an empty subject label.
				String zippedFileName = createZip(action);
				if(action.equalsIgnoreCase("cde_log_rollover"))
				{
					logTypeSubject="CDELogRollover";
				}
				else if(action.equalsIgnoreCase("ui_log_rollover"))
				{
					logTypeSubject="UILogRollover";
				}
				else if(action.equalsIgnoreCase("manual_log_publish"))
				{
					logTypeSubject ="Manual Log Publish";
					// The body comes from the intent extra; when it is absent, sendEmail
					// substitutes a default text.
					logPublishMessageBody=intent.getStringExtra("log_publish.massege_body");
				}

				Date today = new Date();
				String currentDate=DateFormat.getDateTimeInstance().format(today);
				// The subject becomes e.g. UILogRollover/MSIDN:<msisdn>/IMEI:<imei>/<date time>/,
				// with the date in the default locale format.
				logTypeSubject =logTypeSubject+"/MSIDN:"+AppSettings.getInstance().getMsisdn()+"/IMEI:"+BluetoothHeadsetManager.getInstance().getImei()+"/"+currentDate+"/";
				sendEmail(logTypeSubject,logPublishMessageBody, zippedFileName);
			}

			DebugLog.log(LOG_TAG, "----- onHandleIntent() >> exit -----");

		}
		catch(Exception e)
		{
			DebugLog.log(LOG_TAG, e);
		}	
	}

	/**
	 * This will send log files via email
	 * @param subject
	 * @param messageBody
	 * @param attachmentFilePath
	 */
	public synchronized void sendEmail(final String subject, final String messageBody, final String attachmentFilePath)
	{
		try
		{
			DebugLog.log(LOG_TAG, "----- sendEmail() -----");
			// The method lock is held only while the thread starts, so sends from separate calls
			// can overlap.
			new Thread(new Runnable() 
			{		
				@Override
				public void run() 
				{
					Thread.currentThread().setName("sendEmail Thread");
					
					String subjectLocal =subject;
					String messageBodyLocal =messageBody;
					final String senderEmailId = AppSettings.getInstance().getSenderEmail();		
					final String senderPassword = AppSettings.getInstance().getSenderPassword();

					// Returning on missing sender details or attachment skips the deletion below,
					// so the archive stays in PTT_LOGS/.
					if(senderEmailId==null||senderEmailId.equals(""))
					{
						DebugLog.log(LOG_TAG, "----- sendEmail() >> Sender's email Id is null; Aborting! -----");
						return;
					}

					if(senderPassword==null||senderPassword.equals(""))
					{
						DebugLog.log(LOG_TAG, "----- sendEmail() >> Sender's password is null; Aborting! -----");
						return;
					}

					if(attachmentFilePath==null||attachmentFilePath.equals(""))
					{
						DebugLog.log(LOG_TAG, "----- sendEmail() >> Attachement is not available; Aborting! -----");
						return;
					}

					if(subjectLocal==null||subjectLocal.equals(""))
					{
						subjectLocal ="No Subject";
					}

					if(messageBodyLocal==null||messageBodyLocal.equals(""))
					{
						messageBodyLocal = "No Message Body";
					}

					try 
					{							

						Mail sender = new Mail(senderEmailId, senderPassword);	
						// The only recipient is the sender address itself.
						String[] recipients= {senderEmailId};
						sender.setTo(recipients);
						sender.setFrom(senderEmailId); 
						sender.setSubject(subjectLocal); 
						sender.setBody(messageBodyLocal); 

						if (sender.send(COMPRESSED_FILE_FOLDER+attachmentFilePath)) 
						{
							DebugLog.log(LOG_TAG, "----- sendEmail() >> Email sent successfully ------");
						} 
						else 
						{
							DebugLog.log(LOG_TAG, "----- sendEmail() >> Email not sent -----");
						}

					} 
					catch (Exception e) 
					{
						e.printStackTrace();
						DebugLog.log(LOG_TAG, "----- sendEmail() >> Error! "+e.getMessage());
					}

					// Deletion runs whether the send returned true, returned false or threw.
					try
					{

						// Resolves the same files/PTT_LOGS/<name> path that createZip wrote.
						File fileName = new File(getFilesDir().getAbsolutePath()+"/"+COMPRESSED_FILE_FOLDER, attachmentFilePath);

						if (fileName.exists())
						{					
							if (fileName.delete()) 
							{
								DebugLog.log(LOG_TAG, "----- sendEmail() >> "+attachmentFilePath+" deleted -----");

							} 
							else
							{
								DebugLog.log(LOG_TAG, "----- sendEmail() >> "+attachmentFilePath+" could not delete!----");
							}
						} 
						else 
						{
							DebugLog.log(LOG_TAG, "----- sendEmail() >> "+attachmentFilePath+" does not exist -----");
						}

					} 
					catch (Exception e)
					{
						DebugLog.log(LOG_TAG, "----- sendEmail() >> Error! --"+e.getMessage());
						e.printStackTrace();
					}	
					return;

				}
			}).start();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			DebugLog.log(LOG_TAG, "----- sendEmail() >> Error! Could not send email "+e.getMessage());
		}
	}

	/**
	 * Method checks all the log files existence and return list of available files
	 * @return a list of log file IDs
	 */
	private Vector<String> checkFiles()
	{
		DebugLog.log(LOG_TAG, "----- checkFiles() >> Start -----");
		File path=null;
        // Files stay locked after this method returns. createZip calls unlockFiles once the
        // archive is written, and any other caller must do the same.
        ConfigProvider.getInstance().lockFiles();
		Vector<String>fileNameVector = new Vector<String>();

		try 
		{		
			path =new File(this.getFilesDir().getAbsolutePath());
			String fullFileName;
			String fileName="";

			// listFiles is not recursive. Subdirectories, PTT_LOGS/ included, are skipped below,
			// and a null listing throws into the catch, which returns an empty list.
			for(File file:path.listFiles())
			{   
				fullFileName=file.getAbsolutePath();
				// Keeps only the part after the last slash, the bare file name.
				fileName=fullFileName.substring(fullFileName.lastIndexOf("/")+1);

				if((fileName==null))
				{
					continue;
				}
				// contains matches anywhere in the name, so e.g. a.amr.bak is skipped as well.
				if(fileName.contains(".amr"))
				{
					continue;
				}
				else if(fileName.contains(".zip"))
				{
					continue;
				}
				else if(fileName.contains(".wav"))
				{
					continue;
				}
                //db files are left out from Android M on
				else if( (fileName.contains("fenmezoP2T.db")||fileName.contains("fenmezoMasterP2T.db"))&& (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M))
				{
					// Only on SDK 23 and up; below it both database files are listed.
					continue;
				}
				else if(!file.isFile())
				{
					continue;
				}

				DebugLog.log(LOG_TAG, "----- checkFiles() >> File NAME = "+fileName);

				fileNameVector.add(fileName);
			}

            DebugLog.log(LOG_TAG, "----- checkFiles() >> End-----");
		} 
        catch (Exception e) 
		{
			e.printStackTrace();
			DebugLog.log(LOG_TAG, "----- checkFiles() >> Error! "+e.getMessage());
		}

		return fileNameVector;
	}



	private synchronized String createZip(String action)
	{
		DebugLog.log(LOG_TAG, "----- createZip() -----");
        // checkFiles has locked the files. The unlock below runs even when zipping throws, since
        // the catch does not return.
        Vector<String> filesVector = checkFiles();
		String zipFileName = getCompressedFileName(action);

		try
		{
			if(filesVector==null)
			{
				DebugLog.log(LOG_TAG, "----- createZip() >> list of files Vector is null; Aborting! -----");
				// This return would skip unlockFiles, but checkFiles never returns null.
				return null;
			}
			if(zipFileName==null)
			{
				zipFileName="PTT_LOGS.zip";
			}
			else if(zipFileName.equals(""))
			{
				zipFileName="PTT_LOGS.zip";
			}

			int numberOfFiles= filesVector.size();
			String []fileList = new String[numberOfFiles];
			for(int i=0;i<numberOfFiles;i++)
			{
				// Entries are absolute paths inside the files directory.
				fileList[i] = this.getFilesDir().getAbsolutePath()+"/"+filesVector.elementAt(i);
				DebugLog.log(LOG_TAG, "----- createZip() >> File listed("+i+")"+filesVector.elementAt(i)+"------" + fileList[i]);
			}
			// the constructor writes the archive
			new CustomZipMaker(fileList,this.getFilesDir().getAbsolutePath()+"/"+COMPRESSED_FILE_FOLDER+zipFileName);
		}
		catch (Exception e)
		{
			DebugLog.log(LOG_TAG, "----- createZip() >> Error! "+e.getMessage());

		}
		filesVector.clear();
        ConfigProvider.getInstance().unlockFiles();
		return zipFileName;
	}



	/**
	 * Builds APP_<id>_yyyyMMdd_HHmmss.zip for OD, and AL_ with the same pattern for anything else,
	 * null and empty included.
	 */
	private String getCompressedFileName(String action)
	{
		String zipFileName="PTT_LOGS.zip";

		try
		{
			String actionName;

			if(action==null)
			{
				actionName = "AL";
			} 
			else if(action.equals("")) 
			{
				actionName = "AL";
			} 
			else if(action.equals("OD")) 
			{
				actionName = "APP";
			} 
			else 
			{
				actionName = "AL";
			}
			// If anything below throws, the name stays this bare prefix, with no .zip extension.
			zipFileName = actionName;

			String msisdn=AppSettings.getInstance().getMsisdn();

			if(msisdn == null) 
			{
				// The IMEI stands in when no MSISDN is set; a null IMEI would appear as the text
				// null in the name.
				msisdn= BluetoothHeadsetManager.getInstance().getImei();
			} 
			else if(msisdn.equals(""))
			{
				msisdn= BluetoothHeadsetManager.getInstance().getImei();
			}

			// One Date feeds both formats so the date and time parts match; Locale.US keeps the
			// digits ASCII.
			Date today = new Date();

			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
			SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss", Locale.US);
			String date = dateFormat.format(today);
			String time = timeFormat.format(today);

			zipFileName = actionName+"_"+msisdn +"_"+date+ "_"+time+".zip";
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			DebugLog.log(LOG_TAG, "----- getCompressedFileName() >> Error! "+e.getMessage());

		}

		if(zipFileName==null)
		{
			zipFileName="PTT_LOGS.zip";
		}
		else if(zipFileName.equals(""))
		{
			zipFileName="PTT_LOGS.zip";
		}
		return zipFileName;
	}
}
