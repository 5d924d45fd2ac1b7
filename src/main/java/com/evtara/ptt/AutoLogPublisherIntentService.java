/*
 * Builds a zip of the app's internal files and emails it when an intent asks for a log rollover or
 * a manual publish. onHandleIntent runs the whole flow for each intent: it picks a subject prefix
 * from the action, calls createZip, which fills listOfFiles through checkFiles and passes full
 * paths to CustomZipMaker, then builds the subject line and calls sendEmail, which deletes the zip
 * afterwards. listOfFiles, mSubjectPart and mMsgBody are instance state shared by these steps, so
 * checkFiles must run before the paths are built and the list is cleared after sending.
 */
package com.evtara.ptt;

import android.app.IntentService;
import android.content.Intent;

import com.evtara.ptt.util.CustomZipMaker;
import com.evtara.ptt.util.DateUtil;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.Mail;
import com.fenmezo.platform.DroidApiManager;

import java.io.File;
import java.util.Date;
import java.util.Vector;

/**
 * This IntentHandler handles log rollover and manual log publish requests.
 * It zips the log files found in the app's internal files directory and
 * sends them by email to the configured (or default) email address.
 */
public class AutoLogPublisherIntentService extends IntentService {

    private static final String TAG = AutoLogPublisherIntentService.class.getName();

    /*
     * Default email account used when none is configured
     */
    private static final String SENDER_EMAIL_ID = "log.publisher@mail.example";
    private static final String SENDER_PASSWORD = "<EMAIL_PASSWORD>";
    private static final String RECIEVER_EMAIL_ID = "log.publisher@mail.example";

    /**
     * Fixed archive name in the internal files directory: createZip writes to it, sendEmail passes
     * it to Mail.send and then deletes it, and checkFiles skips any .zip name so the archive is
     * never zipped into itself.
     */
    private static final String LOG_ROLLOVER_FILE_NAME = "LogRollover.zip";

    private String mSubjectLine = "Log rollover";
    /**
     * Only a manual publish with a non-empty body extra replaces this, and the value stays on the
     * instance for later intents handled by it.
     */
    private String mMsgBody = "No message body!";

    private static final String UI_LOG_ROLLOVER_SUBJECT = "UILogRollover";
    private static final String CDE_LOG_ROLLOVER_SUBJECT = "CDELogRollover";
    private static final String MANUAL_LOG_PUBLISH_SUBJECT = "Manual Log Publish";
    /**
     * Keeps its previous value when the action matches none of the three known strings.
     */
    private String mSubjectPart = "Log rollover";

    /**
     * Bare file names, not paths, filled by checkFiles and read by createZip; Vector.add keeps
     * duplicates, so the list must be empty before each scan.
     */
    private Vector<String> listOfFiles = new Vector<String>();

    public AutoLogPublisherIntentService()
    {
        super("AutoLogPublisherIntentService");
        Logger.d(TAG, "-----------AutoLogPublisherIntentService(): initialize---------");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try
        {
            Logger.d(TAG, "-----------onHandleIntent():start----------");

            String action = intent.getAction();

            Logger.d(TAG, "-----------onHandleIntent():action= " + action + "----------");

            // Actions are compared case-insensitively; a null action throws here and the outer
            // catch logs it, so nothing is zipped or sent.
            if(action.equalsIgnoreCase("cde_log_rollover"))
            {
                mSubjectPart = CDE_LOG_ROLLOVER_SUBJECT;
            }
            else if(action.equalsIgnoreCase("ui_log_rollover"))
            {
                mSubjectPart = UI_LOG_ROLLOVER_SUBJECT;
            }
            else if(action.equalsIgnoreCase("manual_log_publish"))
            {
                mSubjectPart = MANUAL_LOG_PUBLISH_SUBJECT; //Pick the manual publish action string

                //Get the custom message body if passed by the caller
                String msgBody = intent.getStringExtra("log_publish.massege_body");
                // An absent or empty extra leaves mMsgBody unchanged.
                if(msgBody != null && !msgBody.equals(""))
                    mMsgBody = msgBody;
            }

            createZip();

            //Adding time stamp to the mail subject line
            Date date  = DateUtil.getTimeStampParsed(DateUtil.getUniversalTimeStamp(System.currentTimeMillis()));
            String timeStamp = date.toString();

            // For example, a ui_log_rollover intent gives
            // UILogRollover//MSIDN:<number>/IMEI:<imei>/<date>/, with both ids read from
            // DroidApiManager.
            mSubjectLine = mSubjectPart + "//MSIDN:" +
                    DroidApiManager.getInstance().getMSISDN() + "/" + "IMEI:" + DroidApiManager.getInstance().getIMEI() + "/" + timeStamp + "/";

            String emailId = GlobalSettingsAgent.getSingletonObject().getEMAIL_ID();
            String emailPasswd = GlobalSettingsAgent.getSingletonObject().getEMAIL_PASSWD();
            // The configured account is used only when both values are non-null, so empty strings
            // still count as set; the configured address is then both sender and recipient.
            if(emailId != null && emailPasswd != null)
            {
                sendEmail(emailId,  //Email Id of sender = receiver
                        emailPasswd,
                        emailId,
                        mSubjectLine,      //Log Rollover subject line
                        mMsgBody);  //Message body
            }
            else
            {
                Logger.d(TAG, "--------emailId or emailPasswd is null; Using defualt email account ["
                        + RECIEVER_EMAIL_ID +"] ");
                sendEmail(SENDER_EMAIL_ID,  //Hard code Email Id of sender
                        SENDER_PASSWORD, //Hard code  Email password of sender
                        RECIEVER_EMAIL_ID,
                        mSubjectLine,      //Log Rollover subject line
                        mMsgBody);  //Message body

            }

            // Cleared after the mail step so the next intent's checkFiles starts from an empty
            // list.
            listOfFiles.clear(); //Clear the files list

            Logger.d(TAG, "-----------onHandleIntent():exit----------");
        }
        catch (Exception e)
        {
            Logger.d(TAG, e);
        }
    }

    /**
     * Scans only the top level of the internal files directory and appends each regular file whose
     * name contains neither .amr nor .zip anywhere. If listFiles returns null the loop throws, the
     * catch logs it and the list stays as it was.
     */
    private void checkFiles() {
        try
        {
            Logger.d(TAG, "-----------checkFiles():start----------");

            File file = new File(getFilesDir().getAbsolutePath()); //Internal files directory

            File[] fileList = file.listFiles();

            for (File fl : fileList)
            {
                File currentNode = fl;

                String fileFullpath= currentNode.getAbsolutePath();
                // The text after the last slash is the bare name, e.g. <files>/app.log gives
                // app.log; createZip adds the directory back.
                int lastIndex = fileFullpath.lastIndexOf("/");
                String fileName = fileFullpath.substring(lastIndex + 1);

                if(fileName !=null)
                {
                    if(!fileName.contains(".amr") && !fileName.contains(".zip"))
                    {
                        // Directories are skipped, not descended into.
                        if(currentNode.isFile())
                        {
                            Logger.d(TAG, "----- File NAME---" +fileName );
                            listOfFiles.add(fileName);
                        }
                    }
                }
            }

            Logger.d(TAG, "-----------checkFiles():exit----------");
        }
        catch (Exception e)
        {
            Logger.d(TAG, e);
        }
    }

    /**
     * Sends one mail from sender to the single recipient, passing the zip name to Mail.send and
     * only logging its boolean result. The zip is then deleted whether or not sending succeeded;
     * if send throws, the inner catch logs it and the delete is skipped. Failures while building
     * the Mail reach the outer catch.
     */
    public void sendEmail(String sender, String senderPassword, String reciever, String subject, String msgBody){
        try {

            Logger.d(TAG, "-----------send():start----------");

            Mail m = new Mail(sender, senderPassword);

            String[] toArr = {reciever};
            m.setTo(toArr);
            m.setFrom(sender);
            m.setSubject(subject);
            m.setBody(msgBody);

            try {
                if (m.send(LOG_ROLLOVER_FILE_NAME)) {
                    Logger.d(TAG, "--------Email sent successfully----------");
                } else {
                    Logger.d(TAG, "--------Email not sent----------");
                }

                File file = new File(getFilesDir().getAbsolutePath() + "/", LOG_ROLLOVER_FILE_NAME);
                if(file.exists()){
                    boolean deleted = file.delete();
                    if(deleted)
                        Logger.d(TAG, "-------LogRollover.zip exist----------Is deleted now----");
                    else
                        Logger.d(TAG, "--------LogRollover.zip exist------Could not delete!!----");
                }else{
                    Logger.d(TAG, "--------LogRollover.zip does not exist----------");
                }

                Logger.d(TAG, "-----------send():exit----------");


            } catch (Exception e) {

                Logger.d(TAG, e);
            }
        } catch (Exception e) {

            Logger.e(TAG, "Could not send email", e);
        }

    }

    /**
     * Turns the collected names into absolute paths and constructs CustomZipMaker with them and
     * the target path; no other method is called on it. Example: [a.log, b.txt] becomes
     * [<files>/a.log, <files>/b.txt] with target <files>/LogRollover.zip; with no matching files
     * the array is empty.
     */
    private void createZip()
    {
        try
        {
            Logger.d(TAG, "-----------createZip():start----------");

            // Must come first: it fills listOfFiles, whose size fixes the array below.
            checkFiles();

            int size = listOfFiles.size();
            String[] fileList = new String[size];
            String zipFile = getFilesDir().getAbsolutePath() + "/"+LOG_ROLLOVER_FILE_NAME;

            for(int i=0;i<size;i++)
            {
                fileList[i]= getFilesDir().getAbsolutePath() + "/" + listOfFiles.elementAt(i);

                Logger.d(TAG, "---- File listed("+i+")"+ listOfFiles.elementAt(i) + "------"+fileList[i]);
            }

            new CustomZipMaker(fileList, zipFile);

            Logger.d(TAG, "-----------createZip():exit----------");
        }
        catch (Exception e)
        {
            Logger.d(TAG, e);
        }

    }
}
