package com.evtara.ptt.util;

import com.evtara.ptt.PocApplication;

import java.io.File;
import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends a mail with one file of the application's files folder attached, through the SMTP server
 * of the sending account's domain (smtp.&lt;domain&gt;, SSL on port 465), logged in with the
 * account given to the constructor. Used for the crash report (CustomEmailIntentSender) and the
 * log rollover archive (AutoLogPublisherIntentService).
 */
public class Mail {

    private static final String TAG = "com.evtara.ptt.util.Mail";
    private static final String SMTP_PORT = "465";

    private final String mUser;
    private final String mPassword;
    private String[] mTo = null;
    private String mFrom = null;
    private String mSubject = "";
    private String mBody = "";

    public Mail(String user, String password) {
        mUser = user;
        mPassword = password;
    }

    public void setTo(String[] to) {
        mTo = to;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public void setSubject(String subject) {
        mSubject = subject;
    }

    public void setBody(String body) {
        mBody = body;
    }

    /**
     * Sends the mail with the named file of the files folder attached (left out if it does not
     * exist). Returns false when there is no sender, no recipient or the account has no domain.
     */
    public boolean send(String attachmentFileName) throws Exception {
        if (mUser == null || mPassword == null || mFrom == null || mTo == null || mTo.length == 0
                || mUser.indexOf('@') < 0) {
            Logger.d(TAG, "Mail not sent: sender, recipient or account missing");
            return false;
        }
        Properties props = new Properties();
        props.put("mail.smtp.host", "smtp." + mUser.substring(mUser.indexOf('@') + 1));
        props.put("mail.smtp.port", SMTP_PORT);
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.ssl.enable", "true");
        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(mUser, mPassword);
            }
        });

        MimeMessage msg = new MimeMessage(session);
        msg.setFrom(new InternetAddress(mFrom));
        InternetAddress[] to = new InternetAddress[mTo.length];
        for (int i = 0; i < mTo.length; i++) {
            to[i] = new InternetAddress(mTo[i]);
        }
        msg.setRecipients(Message.RecipientType.TO, to);
        msg.setSubject(mSubject);
        msg.setSentDate(new Date());

        Multipart multipart = new MimeMultipart();
        MimeBodyPart text = new MimeBodyPart();
        text.setText(mBody);
        multipart.addBodyPart(text);
        if (attachmentFileName != null && PocApplication.appContext != null) {
            File file = new File(PocApplication.appContext.getFilesDir(), attachmentFileName);
            if (file.exists()) {
                MimeBodyPart attachment = new MimeBodyPart();
                attachment.attachFile(file);
                multipart.addBodyPart(attachment);
            }
        }
        msg.setContent(multipart);
        Transport.send(msg);
        return true;
    }
}
