/*
 * Forwards messaging, contact, group, settings, profile and session requests to the CdeInterface
 * service looked up from ServiceLocator, and returns its JSON result unchanged. The two
 * file-sending methods first read the start of the named file and check its magic bytes with
 * FileTypeValidator. When that check fails they return an error object and send nothing. The two
 * config getters catch any exception and return null, while the other forwarding methods let
 * exceptions propagate. registerListener hands its listener to AudioController instead.
 */
package obfuscated;

import com.kn.jni.KN_ERROR;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagingApi {

	/**
	 * Tag passed to every LogHelper.log call in this class.
	 */
	public static String TAG = "com.sylenor.apis.CCFMessagingAPIImpls";
	
	
    public JSONObject sendMessage(JSONObject request) {
        // The service is looked up again on every call rather than cached, so whatever
        // ServiceLocator holds at call time is used. The cast throws ClassCastException if it
        // holds another type.
        CdeInterface service = (CdeInterface)ServiceLocator.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        return service.sendMessage(request);
    }
	
    
    public JSONObject getMessages(JSONObject request) {
        CdeInterface service = (CdeInterface)ServiceLocator.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        return service.getMessages(request);
    }

    
    public JSONObject deleteMessage(JSONObject request) {
        CdeInterface service = (CdeInterface)ServiceLocator.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        return service.deleteMessage(request);
    }
    
    
    public JSONObject getContacts(JSONObject request) {
        CdeInterface service = (CdeInterface)ServiceLocator.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        return service.getContacts(request);
    }

    
    public JSONObject getConfigInfo() {

        // Stays null if getConfigInfo throws, so a null return means failure. The lookup on the
        // next line sits outside the try, and its exceptions propagate.
        JSONObject configInfoObj = null;
        CdeInterface service = (CdeInterface)ServiceLocator.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        
        try {
        	LogHelper.log(TAG,"getConfigInfo()");            
        	configInfoObj = service.getConfigInfo();
        } catch (Exception e) {
        	// Every Exception, including runtime ones, is swallowed here after logging.
        	LogHelper.log(TAG,"getConfigInfo() from Exception" + e.getMessage());
        	e.printStackTrace();
        }
        LogHelper.log(TAG,"ConfigInfo: " + configInfoObj);
     
        return configInfoObj;
    }
    
    
    public JSONObject updateContact(JSONObject request) {
        CdeInterface service = (CdeInterface)ServiceLocator.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        return service.updateContact(request);
    }    
    
    public JSONObject getSettings(JSONObject request) {
        CdeInterface service = (CdeInterface)ServiceLocator.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        return service.getSettings(request);
    }        
    
    public JSONObject getSdsMessageConfigInfo() {

        // Follows the same pattern as getConfigInfo: null is returned when the service call
        // throws.
        JSONObject sdsConfigInfo = null;
        CdeInterface cdeService = (CdeInterface)ServiceLocator.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        
        try {
        	LogHelper.log(TAG,"getSdsMessageConfigInfo()");            
        	sdsConfigInfo = cdeService.getSdsMessageConfigInfo();
        } catch (Exception e) {
        	LogHelper.log(TAG,"getSdsMessageConfigInfo() from Exception" + e.getMessage());
        	e.printStackTrace();
        }
        LogHelper.log(TAG,"SdsMessageConfigInfo: " + sdsConfigInfo);
     
        return sdsConfigInfo;
    }
    
    
    public JSONObject setSettings(JSONObject request) {
        CdeInterface service = (CdeInterface)ServiceLocator.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        return service.setSettings(request);
    } 
    
    public JSONObject getGroups(JSONObject request) {
        CdeInterface service = (CdeInterface)ServiceLocator.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        return service.getGroups(request);
    }    

    public JSONObject createGroup(JSONObject group, JSONArray members) {
        CdeInterface service = (CdeInterface)ServiceLocator.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        return service.createGroup(group, members);
    }  
    
    public JSONObject getStatus(JSONObject request) {
        CdeInterface service = (CdeInterface)ServiceLocator.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        return service.getStatus(request);
    }    

    
    /**
     * Passes the listener to the AudioController instance rather than to CdeInterface.
     */
    public void registerListener(SessionListener ccfSessionEventListener) {

    	AudioController.getInstance().setSessionListener(ccfSessionEventListener);

    }    
    
    public JSONObject getMessageHistory(JSONObject request) {
        CdeInterface service = (CdeInterface)ServiceLocator.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        return service.getMessageHistory(request);
    }  
    
    /**
     * Validates the file, then forwards all arguments unchanged to the service. fileObj must be
     * non-null and must carry fileName and filePath. A missing key throws JSONException, which is
     * only logged, and the message is still forwarded without a type check.
     */
    public JSONObject sendFileMessage(JSONObject messageInfo, JSONObject fileObj, RecipientType recipientType, ReceiptType receiptType,  JSONArray receiverList, EDataMsgGroupIndicatorType groupId) {
        
        JSONObject candidateValidator = null;
        FileInputStream fin = null;

        // validate the file type before sending it to protocol
        try {
            String fileName = fileObj.getString("fileName");
            String filePath = fileObj.getString("filePath");
            // The path is a plain concatenation, so filePath must end with a separator. For
            // example, "/data/" plus "a.jpg" gives "/data/a.jpg", but "/data" would give
            // "/dataa.jpg".
            File exeFile = new File(filePath + fileName);
            fin = new FileInputStream(exeFile);
            // Only the first 1000 bytes are read and the returned count is ignored. For a shorter
            // file, the rest of the buffer is still zero when it reaches the validator.
            byte[] buffer = new byte[1000];
            fin.read(buffer, 0, 1000);

            // The validator receives the full path, the header bytes and the bare file name.
            boolean isValidFile = FileTypeValidator.getInstance().validateMagicBytes(filePath + fileName, buffer, fileName);
            LogHelper.log(TAG, "isValidFile: "+isValidFile);

            if (!isValidFile) {
                candidateValidator = new JSONObject();
                // The early return carries only errorCode, taken from the SWIG value of the native
                // KN_ERROR enum; the service is not called.
                candidateValidator.put("errorCode", KN_ERROR.KN_FD_UNSUPPORTED_FILE_TYPE.swigValue());
                fin.close();
                return candidateValidator;
            }

        } catch (JSONException e) {
            LogHelper.log(TAG, e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            // A missing or unreadable file ends up here and is only logged. Execution then
            // continues to the send below.
            LogHelper.log(TAG, e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs on every exit, including the early return where the stream was already closed
            // above.
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    LogHelper.log(TAG,"Exception on closing filestream"+e.getMessage());
                }
            }
        }

        // Reached when the file passed the check, or when validation threw an exception.
        CdeInterface service = (CdeInterface)ServiceLocator.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);

        return service.sendFileMessage(messageInfo, fileObj, recipientType, receiptType, receiverList, groupId);
        
    }  

    public JSONObject sendFileMessageWithAttachment(JSONObject messageInfo, JSONObject fileObj, JSONObject attachmentObj, RecipientType recipientType, ReceiptType receiptType,  JSONArray receiverList, EDataMsgGroupIndicatorType groupId) {
        
        JSONObject candidateValidator = null;
        FileInputStream fin = null;

        // validate the file type before sending it to protocol
        try {
            // An empty fileObj (one with no keys) is replaced with null. Validation is skipped,
            // and that null is what the service receives.
            if (fileObj.length() == 0) {
                fileObj = null;
            } else {
                String fileName = fileObj.getString("fileName");
                String filePath = fileObj.getString("filePath");
                File exeFile = new File(filePath + fileName);
                fin = new FileInputStream(exeFile);
                byte[] buffer = new byte[1000];
                fin.read(buffer, 0, 1000);

                // Applies the same magic-byte check as sendFileMessage; attachmentObj is never
                // validated here.
                boolean isValidFile = FileTypeValidator.getInstance().validateMagicBytes(filePath + fileName, buffer, fileName);
                LogHelper.log(TAG, "isValidFile: " + isValidFile);

                if (!isValidFile) {
                    candidateValidator = new JSONObject();
                    candidateValidator.put("errorCode", KN_ERROR.KN_FD_UNSUPPORTED_FILE_TYPE.swigValue());
                    fin.close();
                    return candidateValidator;
                }
            }
        } catch (JSONException e) {
            LogHelper.log(TAG, e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            LogHelper.log(TAG, e.getMessage());
            e.printStackTrace();
        } finally {
            // Close is attempted only if the stream was opened, which never happens on the
            // empty-fileObj path.
            try{
                if (fin != null) {
                    fin.close();
                }
            }catch (IOException e) {
                LogHelper.log(TAG,"Exception on closing filestream"+e.getMessage());
            }
        }

        CdeInterface service = (CdeInterface)ServiceLocator.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);

        // fileObj is either the original object or the null set in the empty case above.
        return service.sendFileMessageWithAttachment(messageInfo, fileObj, attachmentObj, recipientType, receiptType, receiverList, groupId);
        
    } 
    
    public JSONObject getProfile(JSONObject request) {
        CdeInterface service = (CdeInterface)ServiceLocator.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        return service.getProfile(request);
    }    
 
    public JSONObject getSession(JSONObject request) {
        CdeInterface service = (CdeInterface)ServiceLocator.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        return service.getSession(request);
    }  
    
    public JSONObject getNotifications(JSONObject request) {
        CdeInterface service = (CdeInterface)ServiceLocator.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        return service.getNotifications(request);
    }    
    

    /**
     * The constructor is public, so instances other than the holder's can be created.
     */
    public MessagingApi() {};


    /*
     * Holds the shared instance.
     */
    public static abstract class InstanceHolder {
    	/**
    	 * Created when InstanceHolder is first initialized; JVM class initialization runs this
    	 * once.
    	 */
    	public static final MessagingApi INSTANCE = new MessagingApi();
    	
        public static MessagingApi getInstance() {
            return INSTANCE;
        }
    }
}
