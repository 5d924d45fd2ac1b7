/*
 * Acts as a single shared bridge between the app and an LED display object that it finds at
 * runtime by reflection, then caches. Each outgoing command is a JSON object passed to a
 * same-named method looked up on that object: text drawing, device options, exit, input display,
 * status requests, emergency config and power-down resume. Incoming display events enter through
 * handleEvent. It caches status, group, event and misc info in static fields by event type, then
 * forwards the event, stripped on most models, back to the display as draw text. Call getInstance
 * first, because it alone sets appContext, which asset loading and the display lookup both read.
 */
package obfuscated;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LedDisplayController {

    /**
     * Stays null until the first getInstance call creates the controller.
     */
    public static LedDisplayController instance = null;

    /**
     * Assigned only when getInstance creates the controller, so later calls never refresh it. A
     * null value makes the asset load and the display lookup fail.
     */
    public static Context appContext;

    /**
     * These caches are static, so every instance shares them. Setters that write this.x still
     * write the static field. handleEvent fills deviceStatus on type 9, groupInfo on types 11 and
     * 12, eventInfo on types 0 to 6 and miscInfo on type 19. Type 24 clears eventInfo.
     */
    public static JSONObject deviceStatus;
    public static JSONObject options;
    public static JSONObject groupInfo;
    public static JSONObject eventInfo;
    public static JSONObject miscInfo;
    /**
     * These flags are stored and returned here, but no logic in this class acts on them.
     */
    public static boolean enabledFlag;
    public static boolean scanModeFlag;

    /**
     * Holds the display object once a lookup returns non-null. From then on getLedDisplayInstance
     * returns it without further reflection.
     */
    public Object ledDisplayObj = null;
    public String zoneId = "";

    /**
     * Creates the controller on the first call and captures the context from DroidApiManager at
     * that moment.
     */
    public static LedDisplayController getInstance()
    {
        if(null == instance)
        {
            instance = new LedDisplayController();
            appContext = DroidApiManager.getContext();
        }

        return instance;
    }

    public boolean getEnabledFlag()
    {
        return enabledFlag;
    }


    /**
     * Stores the reference as given. handleEvent passes the event object itself, before any copy
     * is made.
     */
    public void setGroupInfo(JSONObject groupInfo) {
        this.groupInfo = groupInfo;
    }

    public JSONObject getGroupInfo() {
        return groupInfo;
    }

    public boolean getScanModeFlag()
    {
        LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "ScanModeFlag: " + scanModeFlag);
        return scanModeFlag;
    }

    /**
     * Loads the option defaults from an asset and hands them to the display. Reflection failures,
     * such as the display class not declaring setDeviceOptions, are logged and not rethrown.
     */
    public void init() {
        {
            LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "init()");
            try {
                String dummyFileName;
                dummyFileName = "DummyPttAppOptions.json";
                // A missing or unreadable asset gives null here, and applyDeviceOptions is then
                // skipped.
                JSONObject lJSONOptions = loadJsonFromAsset(dummyFileName);
                if (lJSONOptions != null) {
                    applyDeviceOptions(lJSONOptions);
                }
            } catch (NoSuchMethodException |
                    InvocationTargetException |
                    IllegalAccessException ex)
            {
                LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "init() Exception : " + ex.getMessage());
                ex.printStackTrace();
            }
        }
    }

    public void setOptions(JSONObject options)
    {
        this.options = options;
    }

    /**
     * Works like init, but first forces showoptions to false so that the reset options are not
     * shown. A JSONException from put is caught separately.
     */
    public void resetDeviceOptions() {
        LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "resetSetDeviceOptions()");
        try {
            JSONObject lJSONOptions = loadJsonFromAsset("DummyPttAppOptions.json");
            // showoptions is forced to false only when the asset already has that key. A null
            // asset skips applyDeviceOptions.
            if(lJSONOptions != null && lJSONOptions.has("showoptions")){
                lJSONOptions.remove("showoptions");
                lJSONOptions.put("showoptions", false);
            }

            if (lJSONOptions != null) {
                applyDeviceOptions(lJSONOptions);
            }
        } catch (NoSuchMethodException |
                InvocationTargetException |
                IllegalAccessException ex) {
            LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "resetSetDeviceOptions() Exception : " + ex.getMessage());
            ex.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike exit or displayInput, this method catches every reflection failure itself, so callers
     * never see an exception from it.
     */
    public void resumePowerdown() {
        LogHelper.logFormattedM4("com.fenmezo.platform.LedDisplayLibrary", "Enter resumePowerdown()");
        Object lLedDisplayInst = null;
        Method lResumePowerdowMethod = null;
        lLedDisplayInst = getLedDisplayInstance();
        try {
            if(lLedDisplayInst != null) {
                try {
                    // getDeclaredMethod finds only methods declared on the display's own class,
                    // not inherited ones. When the lookup fails, the method stays null and the
                    // call is skipped.
                    lResumePowerdowMethod = lLedDisplayInst.getClass().getDeclaredMethod(
                            "resumePowerDown");
                } catch (NoSuchMethodException ex) {
                    ex.printStackTrace();
                    LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "NoSuchMethodException :"
                            + ex.getMessage());
                }


                if (lResumePowerdowMethod != null) {
                    try {
                        lResumePowerdowMethod.invoke(lLedDisplayInst);
                    } catch (IllegalAccessException ex) {
                        ex.printStackTrace();
                        LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "IllegalAccessException :"
                                + ex.getMessage());
                    }
                } else {
                    LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "resumePowerdown() Method is null");
                }
            }

            else {
                LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "resumePowerdown() LedDisplayInstance is null");
            }
        }
        catch (InvocationTargetException ex) {
            LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "Exception on resumePowerdown() :"
                    + ex.getMessage());
            ex.printStackTrace();
        }
    }


    /**
     * Parses the text after the first underscore and subtracts one to get a zero-based index, e.g.
     * "zone_3" gives "3" and then 2. With no underscore, indexOf returns -1, so the whole string
     * is parsed: "4" gives 3. Non-numeric text throws NumberFormatException, and a null name
     * throws before parsing.
     */
    public int fetchIndexFromZoneId(String zoneName) {
        LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "fetchIndexFromZoneId()");
        return Integer.parseInt(zoneName.substring(zoneName.indexOf("_") + 1)) - 1;
    }

    public String getZoneId()
    {
        return this.zoneId;
    }

    /**
     * Asks the LED display to exit.
     *
     * @param reasonType
     *            - The reason type to inform the exit
     */
    public void exit(int reasonType) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "lExit()");

        // Reflection exceptions are declared, not caught, so the caller must handle a missing
        // exit(int) method or a failure inside it.
        Object lLedDisplayInst = getLedDisplayInstance();

        if(lLedDisplayInst != null) {
            Method lExitToMainScreen = lLedDisplayInst.getClass().getDeclaredMethod("exit", int.class);

            if (lExitToMainScreen != null) {
                // reasonType is boxed to an Integer for invoke, which unboxes it to match the int
                // parameter.
                lExitToMainScreen.invoke(lLedDisplayInst, reasonType);
            } else {
                LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "lExit() Method exitToMainScreen is null");
            }
        }

        else {
            LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "lExit() LedDisplayInstance is null");
        }

    }

    public void drawMsgText(String reqid, String line1Text, String line2Text,boolean newTextFlag, int eventType) throws JSONException {
         // Passes a null softkey list, so the payload has no optionlist key.
         drawMsgTextWithOptions(reqid, line1Text, line2Text,null, newTextFlag,eventType);
     }

    /**
     * Method to prepare the JSON object with key-value pairs to send to
     * setdrawMsgText method. This method draws text and menu on the front
     * LCD-LED
     *
     * @param reqId
     *            - Request id for mapping callbacks for specific request.
     * @param line1Text
     *            - Contains characters for line 1 on the LCD-LED
     * @param line2Text
     *            - Contains characters for line 2 on the LCD-LED
     * @param softkeyOptionList
     *            - Contains a string array of softkey text to display.
     * @param newTextFlag
     *            - Sent as the text timeout flag
     * @param eventType
     *            - Sent as the allowed event value
     * @throws JSONException
     */

    public void drawMsgTextWithOptions(String reqId, String line1Text, String line2Text,
                                String[] softkeyOptionList, boolean newTextFlag, int eventType)
            throws JSONException {

        String logStr = "prepareDrawMsgText() " + "line1Text = " + line1Text + "---line2Text =" + line2Text;
        LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", logStr);

        // Builds the payload with the keys id, line1, line2, timeout and eventallowed, plus
        // newtimeout and optionlist when they apply. line1Text must be non-null because of the
        // isEmpty call. A null line2Text leaves the line2 key out, since org.json's put with a
        // null value removes the key.
        JSONObject mJsonObj = new JSONObject();

        String mLine1Text = line1Text;
        // If line1Text is empty, send a single space instead
        if (line1Text.isEmpty()) {
            mLine1Text = " ";
        }
        mJsonObj.put("id", reqId);
        mJsonObj.put("line1", mLine1Text);
        mJsonObj.put("line2", line2Text);
        mJsonObj.put("timeout", newTextFlag);
        // The model check uses a substring match for the first name and an exact match for the
        // second. The extra key is added only when newTextFlag is also true.
        if ((DeviceSpecificConfiguration.getDeviceModel().contains("toronto_sd7") || DeviceSpecificConfiguration.getDeviceModel().equals("Edmonton")) && newTextFlag)
        {
            mJsonObj.put("newtimeout",8000);
        }
        mJsonObj.put("eventallowed", eventType);
        // A null or empty list adds no optionlist key. Otherwise the entries keep their array
        // order.
        if (softkeyOptionList != null && softkeyOptionList.length > 0) {
            JSONArray mSoftkeyOptions = new JSONArray();
            for (int i = 0; i < softkeyOptionList.length; i++) {
                mSoftkeyOptions.put(softkeyOptionList[i]);
            }
            mJsonObj.put("optionlist", mSoftkeyOptions);
        }
        try {
            // When the global setting is on, takes a screen-bright wake lock that also wakes the
            // device. acquire(3000) holds it until its 3000 ms timeout ends it.
            if(GlobalSettingsAgent.ledWakeLockEnabled)
            {
                PowerManager pm= (PowerManager) DroidApiManager.getContext().getSystemService(Context.POWER_SERVICE);
                PowerManager.WakeLock wakeLock = pm.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK|PowerManager.ACQUIRE_CAUSES_WAKEUP), "PTT:LED");
                wakeLock.acquire(3000);
            }

            // Reflection failures while sending are printed and swallowed. A JSONException from
            // building the payload is still thrown to the caller.
            getInstance().sendDrawMsgText(mJsonObj);
        } catch (NoSuchMethodException | InvocationTargetException
                | IllegalAccessException e) {

            e.printStackTrace();
        }
    }


    public void drawSimpleMsg(String msg, String line2Text,boolean newTextFlag) throws JSONException {
        // The request id is the message with all whitespace removed, e.g. "Call Ended" becomes
        // "CallEnded". The event type is fixed at 0.
        String reqId = msg.replaceAll("\\s", "");
        drawMsgText(reqId, msg, line2Text, newTextFlag,0);
    }

    /**
     * Method to sent PTT App Emergency Config Details selfEmrgInitFlag.
     *
     * @param selfEmrgInfo
     *            - The JSONObject.
     */
    public void configureEmergency(JSONObject selfEmrgInfo) {
        // Turns the incoming flag into a one-key object for emergencyConfig: selfEmrgInitFlag 1
        // gives isSelfEmrgInitAllowed true, and any other int, e.g. 2, gives false. When the flag
        // is absent or not an int, nothing is sent.
        try {
            Object lLedDisplayInst = getLedDisplayInstance();
            if(lLedDisplayInst != null) {

                Method lLedDisplayMethod = lLedDisplayInst.getClass().
                        getDeclaredMethod("emergencyConfig", JSONObject.class);

                // A null selfEmrgInfo falls into the same "Method is null" log branch as a missing
                // method.
                if(lLedDisplayMethod!= null && null != selfEmrgInfo) {
                    LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "emergencyConfig() = " + selfEmrgInfo.toString());
                    JSONObject jsonTeljsonOpObj = new JSONObject();
                    if(selfEmrgInfo.has("selfEmrgInitFlag"))
                    {
                        try {
                            if(selfEmrgInfo.getInt("selfEmrgInitFlag") == 1)
                            {
                                jsonTeljsonOpObj.put("isSelfEmrgInitAllowed", true);
                            }
                            else
                            {
                                jsonTeljsonOpObj.put("isSelfEmrgInitAllowed", false);
                            }

                            lLedDisplayMethod.invoke(lLedDisplayInst, jsonTeljsonOpObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    else
                    {
                        LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "emergencyConfig() selfEmrgInitFlag is not present");
                    }

                } else {
                    LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "emergencyConfig() Method is null");
                }
            }

            else {
                LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "emergencyConfig() LedDisplayInstance is null");
            }

        }
        catch (NoSuchMethodException |
                InvocationTargetException |
                IllegalAccessException ex) {
            LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "Exception on emergencyConfig() :" + ex.getMessage());
            ex.printStackTrace();

        } catch (NullPointerException e) {

            LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "Exception on emergencyConfig() :" + e.getMessage());
            e.printStackTrace();
        }

    }

    public void setEnabledFlag(boolean enabledFlag)
    {
        this.enabledFlag = enabledFlag;
    }

    public JSONObject getMiscInfo() {
        return miscInfo;
    }

    /**
     * Reads the whole asset into a buffer sized by available(), decodes it as UTF-8 and parses it
     * as one JSON object. Any failure, such as a missing asset, invalid JSON or a null appContext,
     * is logged and returns null.
     */
    public JSONObject loadJsonFromAsset(String dummyFileName)
    {
        LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "loadJSONFromAsset() dummyFileName "+ dummyFileName);
        String json = null;
        JSONObject mJsonObj = null;
        try {

            InputStream is = appContext.getAssets().open(dummyFileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

            mJsonObj = new JSONObject(json);

        } catch (Exception ex) {
            LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "loadJSONFromAsset Exception : "+ ex.getMessage());
            ex.printStackTrace();

            return null;

        }
        return mJsonObj;
    }

    /**
     * As with exit, reflection exceptions propagate to the caller instead of being logged here.
     */
    public void displayInput(JSONObject displayInputObj) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "lDisplayInput()");

        Object lLedDisplayInst = getLedDisplayInstance();

        if(lLedDisplayInst != null) {
            Method lDisplayInput = lLedDisplayInst.getClass().getDeclaredMethod("displayInput", JSONObject.class);

            if (lDisplayInput != null) {
                lDisplayInput.invoke(lLedDisplayInst, displayInputObj);
            } else {
                LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "lDisplayInput() Method displayInput is null");
            }
        }

        else {
            LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "lDisplayInput() LedDisplayInstance is null");
        }

    }

    public void setScanModeFlag(boolean scanModeFlag){
        // Logs the old and new values, then overwrites the shared static flag.
        LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "Prev Scan Mode Flag:"+ this.scanModeFlag+" Current being set: "+scanModeFlag);
        this.scanModeFlag = scanModeFlag;
    }

    /**
     * Outside an emergency state or an active emergency call, remaps the cached eventtype in
     * place: 5 becomes 1 and 4 becomes 0. The change stays in the cache, so a stored 5 reads back
     * as 1 on every later call, and 1 is not remapped again. During an emergency the cached object
     * is returned unmapped. A missing eventtype key is caught as a JSONException, and the object
     * is returned as is.
     */
    public JSONObject getEventInfo() {

        if(eventInfo != null && !EmrgCallsManager.emergencyState && !EmrgCallsManager.emergencyCallActive){
            try {
                // -1 means the stored type is neither 4 nor 5 and is left unchanged.
                int lEventType = -1;

                // Event type 5 is reported as 1, event type 4 as 0
                if (eventInfo.getInt("eventtype") == 5) {
                    lEventType = 1;

                } else if (eventInfo.getInt("eventtype") == 4) {
                    lEventType = 0;
                }

                if (lEventType != -1) {
                    eventInfo.remove("eventtype");
                    eventInfo.put("eventtype", lEventType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return eventInfo;
    }
    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
    /**
     * Passes the device options JSON object to the LED display's
     * setDeviceOptions method.
     */
    public void applyDeviceOptions(JSONObject deviceInfoObject) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        // deviceInfoObject must be non-null, since it is logged before the lookup. init and
        // resetDeviceOptions catch the exceptions this method declares.
        LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "lsetDeviceOptions() = " + deviceInfoObject.toString());

        Object lLedDisplayInst = getLedDisplayInstance();

        if(lLedDisplayInst != null)
        {
            Method lLedDisplayMethod = lLedDisplayInst.getClass().
                    getDeclaredMethod("setDeviceOptions", JSONObject.class);

            if(lLedDisplayMethod!= null) {
                lLedDisplayMethod.invoke(lLedDisplayInst, deviceInfoObject);
            }else{
                LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "lsetDeviceOptions() Method setDeviceOptions is null");
            }
        }

        else {
            LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "lsetDeviceOptions() LedDisplayInstance is null");
        }

    }

    /**
     * Expects deviceStatus to be set first, by a type-9 event or by setDeviceStatus. Removing
     * isABDGPresent changes the cached object itself, so later reads never see the key.
     */
    public JSONObject getDeviceStatus() {
        if(deviceStatus.has("isABDGPresent")){
            LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "isABDGPresent, remove it while retrieving");
            deviceStatus.remove("isABDGPresent");
        }

        return deviceStatus;
    }

    /**
     * Method to prepare the JSON object with key-value pairs to
     * setDrawMsgText method. This method draws text and menu on the front
     * LCD-LED
     */
    public void sendDrawMsgText(JSONObject mJsonObj)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "lSetDrawMsgText() = " + mJsonObj.toString());

        // Also writes the payload to a second, tagged log channel when that logging is enabled.
        LogHelper.logAlaIfEnabled(LogHelper.PLUGIN_PLT_TAG, LogHelper.CPLT_TAG,
                LogHelper.PLT_OEM_TAG, "drawMsgText: " + mJsonObj.toString());

        Object lLedDisplayInst = getLedDisplayInstance();

        if(lLedDisplayInst != null)
        {
            // Looks up drawMsgText(JSONObject) on the display object. Callers such as handleEvent
            // and drawMsgTextWithOptions handle the reflection exceptions.
            Method lLedDisplayMethod = lLedDisplayInst.getClass().
                    getDeclaredMethod("drawMsgText", JSONObject.class);
            if(lLedDisplayMethod!= null) {
                lLedDisplayMethod.invoke(lLedDisplayInst, mJsonObj);
            }else{
                LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "lSetDrawMsgText() Method setDrawMsgText is null");
            }
        }

        else {
            LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "lSetDrawMsgText() LedDisplayInstance is null");
        }

    }

    public void handleEvent(JSONObject mJSONObject) {
        try {
            // toString(4) pretty-prints the event with four-space indentation for the log.
            LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "prepareDrawMsgText(JSONObject):" + mJSONObject.toString(4));
            // Unlike the draw path, this takes a partial wake lock, which keeps the CPU running
            // without turning the screen on, for 3000 ms.
            if(GlobalSettingsAgent.ledWakeLockEnabled)
            {
                PowerManager pm= (PowerManager) DroidApiManager.getContext().getSystemService(Context.POWER_SERVICE);
                PowerManager.WakeLock wakeLock = pm.newWakeLock((PowerManager.PARTIAL_WAKE_LOCK),"PTT:LED");
                wakeLock.acquire(3000);
            }

            /*If its get status response, store in deviceStatus */
            if (mJSONObject.has("eventtype") && mJSONObject.getInt("eventtype") == 9) {
                // Marks only one status event: the global flag is cleared right after, so later
                // type-9 events don't carry isABDGPresent. The key is added to the same object
                // that setDeviceStatus caches.
                if(GlobalSettingsAgent.abdgPresent && Build.MODEL.contains("sq80x")){
                    mJSONObject.put("isABDGPresent",true);
                    GlobalSettingsAgent.abdgPresent = false;
                }
                setDeviceStatus(mJSONObject);

            }
            /*If its group config info(11) or config info (12), store in groupInfo and dont return here *
			 *continue with same and send it to library*/

            else if (mJSONObject.has("eventtype") && (mJSONObject.getInt("eventtype") ==
                    11 || mJSONObject.getInt("eventtype") ==
                    12)) {

                setGroupInfo(mJSONObject);

            }
            /*Event types 0 to 6 are stored in eventInfo */
            else if (mJSONObject.has("eventtype") && mJSONObject.getInt("eventtype") >= 0 &&
                    mJSONObject.getInt("eventtype") <= 6) {

                setEventInfo(mJSONObject);

            } else if (mJSONObject.has("eventtype") && (mJSONObject.getInt("eventtype") ==7 || mJSONObject.getInt("eventtype") ==8)) {

            } else if (mJSONObject.has("eventtype") && mJSONObject.getInt("eventtype") ==
                    19) {
                setMiscInfo(mJSONObject);
            }else if (mJSONObject.has("eventtype") && mJSONObject.getInt("eventtype")==24) {
                // Clearing the cache makes getEventInfo return null until another type 0 to 6
                // event arrives.
                eventInfo = null;
            }

            // On models other than sq80x, the routing and emergency keys are stripped before
            // drawing. The keys are stripped from a copy, so the caller's object and deviceStatus,
            // groupInfo, eventInfo or miscInfo keep them.
            if (!Build.MODEL.contains("sq80x")) {
                mJSONObject = new JSONObject(mJSONObject.toString());
                if (mJSONObject.has("grptype")) {
                    mJSONObject.remove("grptype");
                }
                if (mJSONObject.has("eventtype")) {
                    mJSONObject.remove("eventtype");

                }
                if (mJSONObject.has("contactinfo")) {
                    mJSONObject.remove("contactinfo");
                }

                if(mJSONObject.has("emerginfo")) {
                    mJSONObject.remove("emerginfo");
                }
                if(mJSONObject.has("emergalertinfo")){
                    mJSONObject.remove("emergalertinfo");
                }
            }

            // On sq80x models the original object goes to the display with every key intact. A
            // JSONException anywhere above, such as a non-int eventtype, stops the event before it
            // is forwarded.
            getInstance().sendDrawMsgText(mJSONObject);

        }

        catch (NoSuchMethodException | InvocationTargetException
                | IllegalAccessException | JSONException ex) {
            ex.printStackTrace();
        }
    }

    public JSONObject getOptions()
    {
        return this.options;
    }

    public void requestStatus(JSONObject obj) {

        // obj must be non-null. It is logged before the try, so a null here is not caught by the
        // NullPointerException handler below.
        LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "reqStatus() = " + obj.toString());

        try {
            Object lLedDisplayInst = getLedDisplayInstance();
            if(lLedDisplayInst != null) {

                Method lLedDisplayMethod = lLedDisplayInst.getClass().
                        getDeclaredMethod("reqStatus", JSONObject.class);

                if(lLedDisplayMethod!= null) {
                    lLedDisplayMethod.invoke(lLedDisplayInst, obj);
                } else {
                    LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "reqStatus() Method is null");
                }
            }

            else {
                LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "reqStatus() LedDisplayInstance is null");
            }

        } catch (NoSuchMethodException |
                InvocationTargetException |
                IllegalAccessException ex) {
            LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "Exception on reqStatus() :" + ex.getMessage());
            ex.printStackTrace();

        } catch (NullPointerException e) {

            LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "Exception on reqStatus() :" + e.getMessage());
            e.printStackTrace();
        }

    }

    public void setMiscInfo(JSONObject mJSONObject) {
        this.miscInfo = mJSONObject;
    }

    /**
     * Method to return instance of LedDisplay class
     *
     * @return Object of LedDisplay class
     */
    public Object getLedDisplayInstance()
    {
        LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "getLedDisplayInstance()");
        Object lLedDisplay = null;
        Class lLedDisplayClass;


        // Returns the cached object without any reflection once a lookup has succeeded.
        if(null != ledDisplayObj) {
            LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "LedDisplayObj not null");
            return ledDisplayObj;
        }

        try {

            // Loads the display class by name at runtime and calls its static getInstance(Context)
            // with appContext. For a static method, invoke ignores the receiver argument.
            lLedDisplayClass = Class.forName("com.fenmezo.pttExtensions.LedDisplay");
            lLedDisplay = lLedDisplayClass.getDeclaredMethod("getInstance",
                    Context.class).invoke(lLedDisplayClass,
                    new Object[]{appContext});
            // A null result is stored too. Because the early return needs a non-null value, the
            // next call retries the lookup.
            ledDisplayObj = lLedDisplay;

            if (lLedDisplay != null) {
                return lLedDisplay;
            } else {

                return null;
            }
        } catch (ClassNotFoundException ie1) {
            LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "getLedDisplayInstance ClassNotFoundException"
                    + ie1.getMessage());
            ie1.printStackTrace();
        } catch (NoSuchMethodException ie2) {
            LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "getLedDisplayInstance NoSuchMethodException" + ie2.getMessage());
            ie2.printStackTrace();
        } catch (IllegalAccessException ie3) {
            LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "getLedDisplayInstance IllegalAccessException"
                    + ie3.getMessage());
            ie3.printStackTrace();
        } catch (InvocationTargetException ie5) {
            LogHelper.logFormatted("com.fenmezo.platform.LedDisplayLibrary", "getLedDisplayInstance InvocationTargetException"
                    + ie5.getMessage());
            ie5.printStackTrace();
        }

        // Any reflection failure yields null, which callers log and then skip the command.
        return null;
    }

    public void setEventInfo(JSONObject mJSONObject) {
        // Stores the caller's object, not a copy, so getEventInfo's remapping also changes the
        // object that was passed in.
        this.eventInfo= mJSONObject;

    }

    public void setDeviceStatus(JSONObject mJSONObject) {
        // Stores the caller's object, so getDeviceStatus's key removal also changes that object.
        this.deviceStatus = mJSONObject;

    }
}
