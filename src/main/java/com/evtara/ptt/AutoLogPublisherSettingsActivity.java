/*
 * Lets the user view and change the email id and password used for log publishing. onCreate loads
 * the current values from GlobalSettingsAgent into two fields whose TextWatchers keep Save enabled
 * only while the email matches the platform email pattern and the password is non-empty and not
 * all whitespace. Save stores both values in GlobalSettingsAgent and then rewrites matching
 * entries in an XML file under the platform storage path. The activity is pushed onto
 * ActivityStack in onCreate and popped in onDestroy.
 */
package com.evtara.ptt;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtara.ptt.controller.DialogController;
import com.evtara.ptt.util.ActivityStack;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.StrUtils;
import com.fenmezo.platform.DroidApiManager;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AutoLogPublisherSettingsActivity extends Activity {
    private static final String TAG = "com.evtara.ptt.AutoLogPublisherSettingsActivity";
    private Button mSave = null;
    private Button mCancel = null;

    private EditText mEmailId = null;
    private EditText mEmailPasswd = null;

    private TextView mSummary = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{


            setContentView(R.layout.auto_log_publisher_settings_screen);

            ActivityStack.getSingletonInstance().push(this);

            mSave = (Button)findViewById(R.id.save_autopublisher_email);
            mCancel = (Button) findViewById(R.id.cancel_autopublisher_email);

            mEmailId = (EditText) findViewById(R.id.autopublisher_new_email_id);
            mEmailPasswd = (EditText) findViewById(R.id.autopublisher_new_email_passwd);

            mSummary = (TextView)findViewById(R.id.autopublisher_summary);
            // The watchers are attached before the stored values are set, so loading those values
            // already runs validation; mSave is looked up earlier because the watchers use it.
            mEmailId.addTextChangedListener(mEmailTextWatcher);
            mEmailPasswd.addTextChangedListener(mPasswdTextWatcher);

            mEmailId.setText(GlobalSettingsAgent.getSingletonObject().getEMAIL_ID());

            mEmailPasswd.setText(GlobalSettingsAgent.getSingletonObject().getEMAIL_PASSWD());

            mSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (mEmailId != null && mEmailPasswd != null) {
                            // Save is enabled only while both fields pass, so only the email
                            // format is checked again here before storing.
                            if (isValidEmail(mEmailId.getText().toString())) {

                                //Save into GlobalSettingsAgent and persist to the custom xml
                                GlobalSettingsAgent.getSingletonObject().setEMAIL_ID(mEmailId.getText()
                                        .toString());
                                GlobalSettingsAgent.getSingletonObject().setEMAIL_PASSWD(mEmailPasswd.getText()
                                        .toString());

                                // Settings are updated in memory first, then in the XML file;
                                // saveConfigaration also calls finish unless the file is missing.
                                saveConfigaration(mEmailId.getText().toString(),mEmailPasswd.getText().toString());

                                DialogController.getSingletonObject().displayToast("Saved");
                                finish();
                            } else {
                                DialogController.getSingletonObject().displayToast(
                                        "Enter valid email Id or password");
                            }
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "Error!", e);
                    }
                }
            });

            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finish();
                }
            });


        }catch(Exception e){
            Logger.e(TAG, "Error!", e);
        }


        // disable save button if email id or password is not valid
        final boolean isValidEmailId = isValidEmail(mEmailId.getText().toString());
        final boolean isValidPasswd = isValidEmailPasswd(mEmailPasswd.getText().toString());

        if (isValidEmailId && isValidPasswd) {
            mSummary.setVisibility(View.INVISIBLE);
            mSave.setEnabled(true);
        } else {
            mSave.setEnabled(false);
            mSummary.setVisibility(View.VISIBLE);
            mSummary.setText("Invalid email id or password");
        }
    }

    /** (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
        }
        // Back finishes the activity; returning false leaves every key event unconsumed.
        return false;
    }

    /**
     * Rechecks both fields on each email edit: beforeTextChanged disables Save, and onTextChanged
     * enables it again only when both pass, hiding the summary, or otherwise shows the error text.
     */
    private TextWatcher mEmailTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                boolean isValidEmailId = isValidEmail(mEmailId.getText().toString());
                boolean isValidPasswd = isValidEmailPasswd(mEmailPasswd.getText().toString());

                if (isValidEmailId && isValidPasswd)
                 {
                    mSummary.setVisibility(View.INVISIBLE);
                    mSave.setEnabled(true);
                } else
                {
                    mSave.setEnabled(false);
                    mSummary.setVisibility(View.VISIBLE);
                    mSummary.setText("Invalid email id or password");
                }

            } catch (Exception e) {
                Logger.d(TAG, e);
            }

        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            mSave.setEnabled(false);
        }



        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Same rule for password edits, except the new password comes from the callback argument and
     * nothing is checked while mSave is still null.
     */
    private TextWatcher mPasswdTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (mSave != null) {
                    boolean isValidEmailId = isValidEmail(mEmailId.getText().toString());
                    boolean isValidPasswd = isValidEmailPasswd(s);

                    if (isValidEmailId && isValidPasswd)
                    {
                        mSave.setEnabled(true);
                        mSummary.setVisibility(View.INVISIBLE);
                    } else
                    {
                        mSave.setEnabled(false);
                        mSummary.setVisibility(View.VISIBLE);
                        mSummary.setText("Invalid email id or password");
                    }
                }

            } catch (Exception e) {
                Logger.d(TAG, e);
            }

        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            mSave.setEnabled(false);
        }



        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /** The email address is checked according to the regex syntax
     * @param target
     * @return
     */
    private boolean isValidEmail(CharSequence target) {
        boolean isValidEmail = false;
        try {
            isValidEmail = Patterns.EMAIL_ADDRESS.matcher(target).matches();


        } catch (NullPointerException exception) {
            Logger.d(TAG, exception);
            isValidEmail = false;
        }

        return isValidEmail;
    }


    /**
     * Returns true only when Save exists, both the argument and the password field text are
     * non-empty, and StrUtils reports neither as all whitespace. Both are checked because the
     * email watcher passes the field text while the password watcher passes the new text from its
     * callback. A null argument is caught and gives false; an empty field has length 0 and also
     * gives false.
     */
    private boolean isValidEmailPasswd(CharSequence s) {
        try{

            if (mSave != null) {
                int passwdLenght = 0;
                String passwd = "";
                final int length;
                try {
                    if (mEmailPasswd != null) {
                        passwdLenght = mEmailPasswd.getText().toString().length();
                        passwd = mEmailPasswd.getText().toString();
                    }
                    length = s.length();
                } catch (NullPointerException e) {
                    Logger.e(TAG, "Error!", e);
                    return false;
                }

                if (length > 0 && passwdLenght > 0 && !StrUtils.containsAllWhiteSpace(s.toString())
                        && !StrUtils.containsAllWhiteSpace(passwd)) {
                    return true;
                }
            }

        }catch(Exception e){
            Logger.d(TAG, e);
        }

        return false;
    }

    /**
     * Writes the two values into an XML file whose path is the storage path joined directly to the
     * file name, with no separator added. If the file is absent it returns at once, writing
     * nothing and skipping finish. Otherwise it parses the file, takes the first pocdefaults
     * element and replaces the text of its direct children named auto_log_publish_email_id and
     * auto_log_publish_email_passwd. Any failure, such as no pocdefaults element, is logged and
     * finish still runs.
     */
    private void saveConfigaration(String emailId, String password)
    {

        try
        {
            String path_to_file = DroidApiManager.getInstance().getStoragePath()+"kn_up_custom_fenmezo.xml";  //custom xml path
            File f = new File(path_to_file);
            if(!f.exists()){
                Logger.d(TAG, path_to_file + " path does not exist ");
                return;
            }

            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

            Document doc = docBuilder.parse (f);

            doc.getFirstChild();

            Node staff = doc.getElementsByTagName("pocdefaults").item(0);

            NodeList list = staff.getChildNodes();

            for (int i = 0; i < list.getLength(); i++) {
                Node node = list.item(i);

                if ("auto_log_publish_email_id".equals(node.getNodeName())) {

                    node.setTextContent(emailId);
                }
                if ("auto_log_publish_email_passwd".equals(node.getNodeName())) {

                    node.setTextContent(password);
                }

                // write the content into xml file
                TransformerFactory transformerFactory = TransformerFactory.newInstance();
                Transformer transformer = transformerFactory.newTransformer();
                DOMSource source = new DOMSource(doc);
                StreamResult result = new StreamResult(new File(path_to_file));
                transformer.transform(source, result);

            }

            Logger.d(TAG, "-----------AutoLogPublish configfaration replaced---id :"+emailId+"------------");

        }
        catch (Exception e)
        {
            Logger.d(TAG, "Exception occured in writing");
        }



        finish();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        try
        {
            Logger.d(TAG, " -------- onDestroy() ---------");

            // Pairs with the push in onCreate.
            ActivityStack.getSingletonInstance().pop();
        } catch (Exception e)
        {
            Logger.e(TAG, "Error!", e);
        }
    }
}
