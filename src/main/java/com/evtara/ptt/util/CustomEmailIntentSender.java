/*
 * Mails ACRA crash reports. When the auto log publish state in GlobalSettingsAgent is not 0, send
 * starts a thread that copies the logcat buffer into adb.txt in the app's files directory, waits
 * 5000 ms, and zips the directory's regular files into the attachment archive. It then builds the
 * body from the report fields, sends body and archive through Mail, and deletes the archive. The
 * fixed wait is the only ordering between the log writer and the zip step.
 */
package com.evtara.ptt.util;

import android.content.Context;

import com.fenmezo.platform.DroidApiManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Vector;

import org.acra.ACRA;
import org.acra.CrashReportData;
import org.acra.ReportField;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

public class CustomEmailIntentSender implements ReportSender{

	private static final String TAG = CustomEmailIntentSender.class.getName();
	/**
	 * Archive name shared by createZip, by the attachment passed to Mail in send, and by the
	 * delete that follows.
	 */
	private static final String ATTACHEMENT_FILE_NAME = "CrashLog.zip";
	private Context mContext = null;

	private static final String RECIEVER_EMAIL_ID = "crashlogs@mail.example";
	/**
	 * Fallback account and password. send uses them together whenever either credential stored in
	 * GlobalSettingsAgent is null.
	 */
	private static final String SENDER_EMAIL_ID = "crashlogs@mail.example";
	private static final String SENDER_PASSWORD = "YOUR_EMAIL_PASSWORD";
	private Vector<String> listOfFiles = new Vector<String>();
	private String mSubjectLine = "Crash Logs";
	/**
	 * A Thread can be started only once, so send() assigns a new thread to writeLogs before each
	 * start.
	 */
	Thread writeLogs = new Thread(new Runnable() {
		
		@Override
		public void run() {
			writeADBLogs();
			
		}
	});

	public CustomEmailIntentSender(Context ctx){
		mContext = ctx;
	}
	/**
	 * Appends to listOfFiles the part after the last '/' of each regular file's path in the files
	 * directory, so /…/files/adb.txt gives adb.txt. Names containing .amr or .zip anywhere are
	 * skipped, which keeps the archive out of itself. A null listFiles result throws, and the
	 * exception is logged.
	 */
	private void checkFiles()
	{
		try
		{
			File file;
			Logger.d(TAG, "-----------checkFiles():start----------");
			
			file = new File(mContext.getFilesDir().getAbsolutePath());
			
			File[] files = file.listFiles();
	        int count = files.length;
	        String onlyFileName = null;
	        for (int i = 0; i < count; i++) {
	            File  nextFile = files[i];
	            String nextFileName = nextFile.getAbsolutePath();
	            int slashLastIndex = nextFileName.lastIndexOf("/");
	            onlyFileName = nextFileName.substring(slashLastIndex+1);
	            
				if(onlyFileName != null && !onlyFileName.contains(".amr") && !onlyFileName.contains(".zip") && nextFile.isFile()){
					Logger.d(TAG, "----- File NAME---"+onlyFileName);
					listOfFiles.add(onlyFileName);
				}
	        }
			Logger.d(TAG, "-----------checkFiles():exit----------");
		}
		catch(Exception e)
		{
			Logger.d(TAG,e);
		}
	}
	private String buildBody(CrashReportData errorContent) {
		
		Logger.d(TAG, "-----------buildBody():start----------");
		
        // Falls back to ACRA's default mail fields when no custom content is configured. Each
        // field becomes one line of the form FIELD=value, e.g. STACK_TRACE=... followed by a
        // newline. A field missing from the report yields the text null.
        ReportField[] fields = ACRA.getConfig().customReportContent();
        if (fields.length == 0) {
            fields = ACRA.DEFAULT_MAIL_REPORT_FIELDS;
        }

        final StringBuilder builder = new StringBuilder();
        for (ReportField field : fields) {
            builder.append(field.toString()).append("=");
            builder.append(errorContent.get(field));
            builder.append('\n');
        }
		Logger.d(TAG, "-----------buildBody():exit----------");
        
        return builder.toString();
    }
	
	/**
	 * Prefixes each collected name with the files directory and '/', then gives those paths and
	 * the archive target path to CustomZipMaker. Exceptions are logged and swallowed, so send goes
	 * on even if no archive was written.
	 */
	private void createZip(){
		try
		{
			Logger.d(TAG, "-----------createZip():start----------");
			
			String[] fileNames;	//array of file names with full path
			checkFiles();
			int fileCount = listOfFiles.size();
			fileNames = new String[fileCount];
			for(int i=0; i<fileCount; i++)
			{
				fileNames[i] = mContext.getFilesDir().getAbsolutePath()+"/"+listOfFiles.elementAt(i);
				Logger.d(TAG,"---- File listed("+i+")"+listOfFiles.elementAt(i)+"------" + fileNames[i]);
			}
			CustomZipMaker zip = new CustomZipMaker(fileNames, mContext.getFilesDir().getAbsolutePath() + "/" + ATTACHEMENT_FILE_NAME);
			Logger.d(TAG, "-----------createZip():exit----------");
		}
		catch(Exception e)
		{
			Logger.d(TAG,e);
		}
	}
	/**
	 * Overwrites adb.txt with the output of logcat -d, which dumps the current buffer and exits,
	 * so the read loop ends at end of stream. Each line is prefixed, with no separator, by the
	 * time it was copied rather than the time it was logged.
	 */
	private void writeADBLogs(){
		BufferedWriter bufferedWriter;
		String currentLine;
		Process process; 
		Logger.i(TAG, "------writing adb logs-------");
		try
		{
			File outputFile = new File(mContext.getFilesDir().getAbsolutePath() + "/adb.txt");

			bufferedWriter = new BufferedWriter(new FileWriter(outputFile, false));

			process = Runtime.getRuntime().exec("logcat -d");
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(process.getInputStream()));

			while ((currentLine = bufferedReader.readLine()) != null) {
				bufferedWriter.write(new Date().toString() + currentLine);
				bufferedWriter.newLine();
			}
			bufferedWriter.close();

		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void send(CrashReportData errorContent) throws ReportSenderException {

		try{
			// A state of 0 disables publishing, so nothing is written, zipped or mailed.
			if(GlobalSettingsAgent.getSingletonObject().getAutoLogPublishState() == 0){
				Logger.d(TAG, "-------------sendEmail Cancle; Auto crash log publisher disabled-----------");
			}
			else{
				Logger.d(TAG, "-----------send():start----------");
				
				//Start logs writer thread
				writeLogs = new Thread(new Runnable() {
					@Override
					public void run() {
						writeADBLogs();
					}
				});
				writeLogs.start();
				// The writer thread is not joined, so createZip sees whatever adb.txt holds after
				// this fixed 5000 ms wait.
				Thread.sleep(5000);
				Logger.i(TAG, "---after sleep >5 sec-----");
				
				createZip();
				String emailId;
				String emailPasswd;
				String timeStamp;
				String body;
				
				emailId = GlobalSettingsAgent.getSingletonObject().getEMAIL_ID();
				emailPasswd = GlobalSettingsAgent.getSingletonObject().getEMAIL_PASSWD();
				
				Date date = DateUtil.getTimeStampParsed(DateUtil.getUniversalTimeStamp(System.currentTimeMillis()));
				timeStamp  = date.toString();
				
				if(emailId == null || emailPasswd == null){
					Logger.d(TAG, "--------emailId or emailPasswd is null; Using defualt email account [crashlogs@mail.example] ");
					emailId = SENDER_EMAIL_ID;
					emailPasswd = SENDER_PASSWORD;
				}
				
				body = buildBody(errorContent);
				Mail m = new Mail(emailId, emailPasswd);
				
				String[] sendTo = new String[1];
				sendTo[0] = emailId;
	            m.setTo(sendTo);
				m.setFrom(emailId);
				
				m.setSubject("Crash Log//MSIDN:"+DroidApiManager.getInstance().getMSISDN()+" /IMEI:"+DroidApiManager.getInstance().getIMEI()+"/"+timeStamp+"/");
				m.setBody(body);
					try {
						if(m.send(ATTACHEMENT_FILE_NAME)){
							Logger.d(TAG, "--------Email sent successfully----------");
						}
						else{
							Logger.d(TAG, "--------Email not sent----------");
						}
						
						//delete zip file
						File file = new File(mContext.getFilesDir().getAbsolutePath()+"/",ATTACHEMENT_FILE_NAME);
						
						if(file.exists()){
							if(file.delete()){
								Logger.d(TAG, "--------"+ATTACHEMENT_FILE_NAME+" exist----------Is deleted now : ");
							}
							else{
								Logger.d(TAG, "--------"+ATTACHEMENT_FILE_NAME+" exist------Could not delete!!----");
							}
						}
						else{
							Logger.d(TAG, "--------"+ATTACHEMENT_FILE_NAME+" does not exist----------");
						}
						
					} catch (Exception e) {
						Logger.d(TAG,e);
					}
				
				Logger.d(TAG, "-----------send():exit----------");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "Could not send email", e);
		}
		
	}

}
