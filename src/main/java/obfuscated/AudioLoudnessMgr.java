/*
 * Drives a device's push-to-talk audio tuning through classes reached only by reflection. It uses
 * two of them: a loudness extension object for enhance-audio and PTT call status, and a
 * core-services audio object for call state, audio profile and floor state. setupLexAudioApis and
 * initEnhanceLoudness look up these objects and their Method handles and keep them in fields. The
 * setters then invoke those handles, and each returns false while its handle or target is still
 * null. Several public entry points run the device call on a new thread so the caller is not
 * blocked. Call types and floor states are first mapped to integer codes, and the static
 * audioProfile is reset from settings when an enhance request is refused.
 */
package obfuscated;

import android.content.Context;
import android.os.Build;

import com.kn.jni.KN_SUPPL_SERV_CALL_TYPE;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AudioLoudnessMgr {
    private static final String TAG = " com.fenmezo.audio.AudioLoudnessMgr";
    /**
     * Shared by every instance and every worker thread; setEnhanceLoudness and
     * setAudioLoudnessParams send it to the device as the enhance mode and, when the device
     * replies false, overwrite it with the mode from SettingsManager and copy that into the
     * UIController device info.
     */
    public static int audioProfile;
    /**
     * Codes handed to setPttCallStatus; they are static and not final, so a write anywhere changes
     * what every later call sends.
     */
    public static int idleCallType = 0;
    public static int pttCallType = 1;
    public static int videoCallType = 2;
    /**
     * Interface type loaded by setupMotoPlatformServiceApis and used only as the third parameter
     * type when looking up requestLockedAudioFocus.
     */
    public Class audioFocusListenerClass = null;
    public Object audioFocusListenerObj = null;
    public Class audioLoudnessClass = null;
    /**
     * Loudness extension instance built in initEnhanceLoudness; setEnhanceAudio,
     * setEnhanceLoudness and setPttCallStatus make no device call and report false while it is
     * null.
     */
    public Object audioLoudnessObj = null;
    /**
     * Core service object obtained in setupLexAudioApis; the call-state, profile and floor-state
     * Method fields are looked up on its runtime class and invoked on it.
     */
    public Object audioPttObj = null;
    public Class coreServicesManagerClass = null;
    public Method requestLockedAudioFocusMethod;
    public Object audioFocusObj = null;
    /**
     * Filled from AppContext2 by setupLexAudioApis only when still null, then passed to every
     * getCoreService call, including the platform request.
     */
    public Context context = null;
    public Object coreServiceMgrObj = null;
    public Object platformObj = null;
    public Class platformClass = null;
    public Method setAudioProfileMethod;
    public Method setPttCallStateMethod;
    public Method setPttFloorStateMethod;
    /**
     * Result of isEnhanceAudioSupported as read in initEnhanceLoudness; stays false if any step of
     * that setup fails.
     */
    public boolean enhanceAudioSupported = false;
    public Method getInstanceMethod = null;
    public Method getCoreServiceMethod = null;
    public Method abandonLockedAudioFocusMethod = null;

    public AudioLoudnessMgr() {
    }

    /**
     * Maps the call type with toPttCallStatus and sends it from a new thread, so the caller
     * returns at once and never sees the result; any failure, including one thrown by the mapping,
     * ends only in a log line. Unlike setAudioProfile2, it uses the 101/103/107 codes and sends no
     * audio profile.
     */
    public void setPttCallState(final KN_SUPPL_SERV_CALL_TYPE param) {
        try {
            Thread uSetter = new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean unSetParamStatus = false;
                    try {
                        unSetParamStatus = AudioLoudnessMgr.this.setPttCallStateNew(AudioLoudnessMgr.this.toPttCallStatus(param));
                        LogHelper.logFormatted(TAG, "Called setPTTCallState() with API success ?" + unSetParamStatus);
                    } catch (Exception e) {
                        LogHelper.logFormatted(TAG, "Exception in unSetAudioProfileParams()" + e.getMessage());
                    }
                }
            }, "Thread-unSetAudioProfileParams");
            uSetter.start();
        } catch (Exception e) {
            LogHelper.logFormatted(TAG, "Exception in unSetAudioProfileParams()" + e.getMessage());
        }
    }

    /**
     * NONE gives 101, an ambient type (as judged by CallStateManager from the swig value) gives
     * 103, EMERGENCY gives 107, and any other type gives 101. NONE is tested first, so it never
     * reaches the ambient lookup.
     */
    public final int toPttCallStatus(KN_SUPPL_SERV_CALL_TYPE param) {
        if (param == KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_NONE) {
            return 101;
        }
        if (CallStateManager.getInstance().isAmbientCallType(param.swigValue())) {
            return 103;
        }
        return param == KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_EMERGENCY ? 107 : 101;
    }

    /**
     * Runs on the caller's thread. It sends the call state from toCallStateCode, and only when
     * that returns true does it send the profile from getAudioProfileCode, so a refused or not yet
     * set up call state also skips the profile. Example: an ambient call on a matching device with
     * the flag set sends 102, then profile 5.
     */
    public void setAudioProfile2(final KN_SUPPL_SERV_CALL_TYPE param) {
        try {
            if (setPttCallStateNew(toCallStateCode(param))) {
                LogHelper.logFormatted(TAG, "setAudioProfile() API Success ?? " + setAudioProfileNew(getAudioProfileCode(param)));
            }
        } catch (Exception e) {
            try {
                LogHelper.logFormatted(TAG, "Exception in setAudioProfileParams()" + e.getMessage());
            } catch (Exception logException) {
                LogHelper.logFormatted(TAG, "Exception in setAudioProfileParams()" + logException.getMessage());
            }
        }
    }

    /**
     * Invokes setAudioProfile on the core audio object with one int. It returns false without a
     * device call until setupLexAudioApis has filled both the handle and the object. Any
     * reflection failure, or a null reply that cannot be unboxed, is logged and also yields false.
     */
    public final boolean setAudioProfileNew(int profileCode) {
        boolean status;
        LogHelper.logFormatted(TAG, "Entering setAudioProfileNew() profile " + profileCode);
        try {
            if (this.setAudioProfileMethod == null || this.audioPttObj == null) {
                return false;
            }
            status = ((Boolean) this.setAudioProfileMethod.invoke(this.audioPttObj, profileCode)).booleanValue();
        } catch (IllegalAccessException e) {
            LogHelper.logFormatted(TAG, "Exception setAudioProfileNew()" + e.getMessage());
            e.printStackTrace();
            status = false;
        } catch (InvocationTargetException e) {
            LogHelper.logFormatted(TAG, "Exception setAudioProfileNew()" + e.getMessage());
            e.printStackTrace();
            status = false;
        } catch (Exception e) {
            LogHelper.logFormatted(TAG, "Exception setAudioProfileNew()" + e.getMessage());
            e.printStackTrace();
            status = false;
        }
        LogHelper.logFormatted(TAG, "Exiting setAudioProfileNew() profile " + profileCode + "status " + status);
        return status;
    }

    /**
     * NONE and EMERGENCY give 4 only when FeatureFlags3.hasBTLoudness is set and Build.MODEL
     * contains the checked model string, otherwise 0. An ambient type gives 5 under that same
     * condition and 2 without it. Any other type gives 0. Example: an ambient call with the flag
     * off returns 2.
     */
    public final int getAudioProfileCode(KN_SUPPL_SERV_CALL_TYPE param) {
        int profileCode = 0;
        if (param == KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_NONE) {
            if (FeatureFlags3.hasBTLoudness && Build.MODEL.contains("MSLB-MKZ")) {
                profileCode = 4;
            }
        } else if (CallStateManager.getInstance().isAmbientCallType(param.swigValue())) {
            profileCode = FeatureFlags3.hasBTLoudness && Build.MODEL.contains("MSLB-MKZ") ? 5 : 2;
        } else if (param == KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_EMERGENCY && FeatureFlags3.hasBTLoudness && Build.MODEL.contains("MSLB-MKZ")) {
            profileCode = 4;
        }
        return profileCode;
    }

    /**
     * Same branch order as toPttCallStatus with each code one lower: NONE 100, ambient 102,
     * EMERGENCY 106, others 100. Only setAudioProfile2 sends these codes.
     */
    public final int toCallStateCode(KN_SUPPL_SERV_CALL_TYPE param) {
        if (param == KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_NONE) {
            return 100;
        }
        if (CallStateManager.getInstance().isAmbientCallType(param.swigValue())) {
            return 102;
        }
        return param == KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_EMERGENCY ? 106 : 100;
    }

    /**
     * Maps the floor state with getFloorStateCode and sends it from a new thread; the caller gets
     * no result, and failures are only logged.
     */
    public void setFloorState(final FloorStatus state) {
        try {
            Thread uSetter = new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean status = false;
                    try {
                        LogHelper.logFormatted(TAG, "setFloorState() state " + String.valueOf(state));
                        status = AudioLoudnessMgr.this.setAudioProfileCall(AudioLoudnessMgr.this.getFloorStateCode(state));
                        LogHelper.logFormatted(TAG, "setFloorState() API Success ?? " + status);
                    } catch (Exception e) {
                        LogHelper.logFormatted(TAG, "Exception in setFloorParams()" + e.getMessage());
                    }
                }
            }, "Thread-setFloorParams");
            uSetter.start();
        } catch (Exception e) {
            LogHelper.logFormatted(TAG, "Exception in setFloorParams()" + e.getMessage());
        }
    }

    /**
     * Invokes setPTTFloorState, not setAudioProfile, on the core audio object with the given code.
     * It returns false until setupLexAudioApis has found that method and object, and it also
     * returns false on any reflection failure.
     */
    public final boolean setAudioProfileCall(int param) {
        boolean status;
        LogHelper.logFormatted(TAG, "Entering setFloorState() state " + param);
        try {
            if (this.setPttFloorStateMethod == null || this.audioPttObj == null) {
                return false;
            }
            status = ((Boolean) this.setPttFloorStateMethod.invoke(this.audioPttObj, param)).booleanValue();
        } catch (IllegalAccessException e) {
            LogHelper.logFormatted(TAG, "Exception setFloorState()" + e.getMessage());
            e.printStackTrace();
            status = false;
        } catch (InvocationTargetException e) {
            LogHelper.logFormatted(TAG, "Exception setFloorState()" + e.getMessage());
            e.printStackTrace();
            status = false;
        } catch (Exception e) {
            LogHelper.logFormatted(TAG, "Exception setFloorState()" + e.getMessage());
            e.printStackTrace();
            status = false;
        }
        LogHelper.logFormatted(TAG, "Exiting setFloorState() state " + param + "status " + status);
        return status;
    }

    /**
     * GRANTED gives 2, TAKEN gives 3, and any other state, null included, gives 1.
     */
    public final int getFloorStateCode(FloorStatus param) {
        if (param == FloorStatus.ENUM_FLOOR_GRANTED) {
            return 2;
        }
        return param == FloorStatus.ENUM_FLOOR_TAKEN ? 3 : 1;
    }

    /**
     * From a new thread, sends pttCallType to the loudness extension as the call status, then
     * sends the shared audioProfile as the enhance mode.
     */
    public void setAudioLoudnessParams() {
        try {
            Thread loudnessSetter = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The condition below short-circuits, so a refused call status skips
                        // setEnhanceAudio entirely; in both failure cases audioProfile is reloaded
                        // from settings.
                        boolean status = AudioLoudnessMgr.this.setPttCallStatus(AudioLoudnessMgr.pttCallType);
                        // Fall back to the stored enhance mode when the device rejects the request
                        if (!status || !AudioLoudnessMgr.this.setEnhanceAudio(AudioLoudnessMgr.audioProfile)) {
                            AudioLoudnessMgr.audioProfile = SettingsManager.getInstance().getAudioEnhanceMode();
                            UIController.getInstance().getDeviceInfo().setAudioEnhanceMode(AudioLoudnessMgr.audioProfile);
                        }
                    } catch (Exception e) {
                        LogHelper.logFormatted(TAG, "Exception in setAudioLoudnessParams()" + e.getMessage());
                    }
                }
            }, "setAudioLoudnessParamsThread");
            loudnessSetter.start();
        } catch (Exception e) {
            LogHelper.logFormatted(TAG, "Exception in setAudioLoudnessParams()" + e.getMessage());
        }
    }

    /**
     * Invokes setPTTCallState with the code and -1 for both other arguments. The method is
     * synchronized on this instance, so the worker threads of setPttCallState and the direct calls
     * from setAudioProfile2 reach the device one at a time; the profile and floor setters take no
     * lock. Returns false until setupLexAudioApis has set the handle and the object.
     */
    public final synchronized boolean setPttCallStateNew(int param) {
        boolean status;
        LogHelper.logFormatted(TAG, "Entering setPTTCallStateNew() callState " + param);
        try {
            if (this.setPttCallStateMethod == null || this.audioPttObj == null) {
                return false;
            }
            status = ((Boolean) this.setPttCallStateMethod.invoke(this.audioPttObj, param, -1, -1)).booleanValue();
        } catch (IllegalAccessException e) {
            LogHelper.logFormatted(TAG, "Exception setPTTCallStateNew()" + e.getMessage());
            e.printStackTrace();
            status = false;
        } catch (InvocationTargetException e) {
            LogHelper.logFormatted(TAG, "Exception setPTTCallStateNew()" + e.getMessage());
            e.printStackTrace();
            status = false;
        } catch (Exception e) {
            LogHelper.logFormatted(TAG, "Exception setPTTCallStateNew()" + e.getMessage());
            e.printStackTrace();
            status = false;
        }
        LogHelper.logFormatted(TAG, "Exiting setPTTCallStateNew() callState " + param + "status " + status);
        return status;
    }

    public boolean getEnhanceAudioSupported() {
        // Meaningful only after initEnhanceLoudness; before it runs, or if it failed, this returns
        // false.
        LogHelper.logFormatted(TAG, "---isEnhanceAudioSupported---" + this.enhanceAudioSupported);
        return this.enhanceAudioSupported;
    }

    /**
     * Same device call as setEnhanceAudio but off the caller's thread, using the shared static
     * audioProfile. On a false result the profile is rolled back to the stored settings value.
     */
    public void setEnhanceLoudness() {
        try {
            Thread loudnessSetter = new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean status = false;
                    try {
                        LogHelper.logFormatted(TAG, "---Entering setEnhanceLoudness() called with---" + AudioLoudnessMgr.audioProfile);
                        if (AudioLoudnessMgr.this.audioLoudnessObj != null) {
                            // The method is looked up by name on the object's runtime class on
                            // every run, and setAccessible lets a non-public enhanceAudio be
                            // invoked.
                            Method enhanceAudioMethod = AudioLoudnessMgr.this.audioLoudnessObj.getClass().getDeclaredMethod("enhanceAudio", Integer.TYPE);
                            if (enhanceAudioMethod != null) {
                                enhanceAudioMethod.setAccessible(true);
                                status = ((Boolean) enhanceAudioMethod.invoke(AudioLoudnessMgr.this.audioLoudnessObj, AudioLoudnessMgr.audioProfile)).booleanValue();
                                // The rollback applies only to a false reply; an exception leaves
                                // audioProfile as it was.
                                if (!status) {
                                    AudioLoudnessMgr.audioProfile = SettingsManager.getInstance().getAudioEnhanceMode();
                                    UIController.getInstance().getDeviceInfo().setAudioEnhanceMode(AudioLoudnessMgr.audioProfile);
                                }
                            }
                        }
                        LogHelper.logFormatted(TAG, "---setEnhanceLoudness() API returned value ? ---" + status);
                    } catch (InvocationTargetException e) {
                        LogHelper.logFormatted(TAG, "---InvocationTargetException in setEnhanceLoudness()---" + e.getMessage());
                    } catch (Exception e) {
                        LogHelper.logFormatted(TAG, "---Exception in setEnhanceLoudness()---" + e.getMessage());
                    }
                }
            }, "setEnhanceLoudnessThread");
            loudnessSetter.start();
        } catch (Exception e) {
            LogHelper.logFormatted(TAG, "---Exception in setEnhanceLoudness()---" + e.getMessage());
        }
    }

    /**
     * Returns false on any lookup or invocation failure. Unlike the threaded setEnhanceLoudness,
     * it never resets audioProfile, so callers handle a false result themselves.
     */
    public boolean setEnhanceAudio(int param) {
        // Starts false so every early exit, including a thrown lookup or a null reply that fails
        // to unbox, reports failure.
        boolean status = false;
        try {
            LogHelper.logFormatted(TAG, "---Entering setEnhanceAudio()---" + param);
            if (this.audioLoudnessObj != null) {
                Method enhanceAudioMethod = this.audioLoudnessObj.getClass().getDeclaredMethod("enhanceAudio", Integer.TYPE);
                if (enhanceAudioMethod != null) {
                    enhanceAudioMethod.setAccessible(true);
                    status = ((Boolean) enhanceAudioMethod.invoke(this.audioLoudnessObj, param)).booleanValue();
                }
            }
            LogHelper.logFormatted(TAG, "---setEnhanceAudio() API returned value ? ---" + status);
            return status;
        } catch (InvocationTargetException e) {
            LogHelper.logFormatted(TAG, "---InvocationTargetException in setEnhanceAudio()---" + e.getMessage());
            return status;
        } catch (Exception e) {
            LogHelper.logFormatted(TAG, "---Exception in setEnhanceAudio()---" + e.getMessage());
            return status;
        }
    }

    /**
     * Sends a status code to the loudness extension's setPTTCallStatus; false means the extension
     * is absent or the call failed.
     */
    public boolean setPttCallStatus(int param) {
        boolean status = false;
        // While a PTT or video call is active the idle status is not pushed to the device
        if (param == videoCallType && (GlobalSettingsAgent.isVideoCallActive || CallStateManager.getInstance().isVideoCallActive())) {
            LogHelper.logFormatted(TAG, "---PTT/Video call in progress---");
            // The skip reports true, so a caller such as initEnhanceLoudness or
            // unSetAudioLoudnessParams sees success even though nothing was sent.
            return true;
        }
        try {
            LogHelper.logFormatted(TAG, "---Entering setPTTCallStatus()---" + param);
            if (this.audioLoudnessObj != null) {
                Method setPTTCallStatusMethod = this.audioLoudnessObj.getClass().getDeclaredMethod("setPTTCallStatus", Integer.TYPE);
                if (setPTTCallStatusMethod != null) {
                    setPTTCallStatusMethod.setAccessible(true);
                    status = ((Boolean) setPTTCallStatusMethod.invoke(this.audioLoudnessObj, param)).booleanValue();
                }
            }
            LogHelper.logFormatted(TAG, "---setPTTCallStatus() API returned value ? ---" + status);
            return status;
        } catch (InvocationTargetException e) {
            LogHelper.logFormatted(TAG, "---InvocationTargetException in setPTTCallStatus---" + e.getMessage());
            return status;
        } catch (Exception e) {
            LogHelper.logFormatted(TAG, "---Exception in setPTTCallStatus---" + e.getMessage());
            return status;
        }
    }

    /**
     * From a new thread, sends videoCallType as the call status and then enhance mode 0. The
     * second call runs whatever the first returns, and only the first result is logged.
     */
    public void unSetAudioLoudnessParams() {
        try {
            Thread uSetter = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        boolean status = AudioLoudnessMgr.this.setPttCallStatus(AudioLoudnessMgr.videoCallType);
                        AudioLoudnessMgr.this.setEnhanceAudio(0);
                        LogHelper.logFormatted(TAG, "Called unSetAudioLoudnessParams() with API success ?" + status);
                    } catch (Exception e) {
                        LogHelper.logFormatted(TAG, "Exception in unSetAudioLoudnessParams()" + e.getMessage());
                    }
                }
            }, "unSetAudioLoudnessParamsThread");
            uSetter.start();
        } catch (Exception e) {
            LogHelper.logFormatted(TAG, "Exception in unSetAudioLoudnessParams()" + e.getMessage());
        }
    }

    /**
     * Loads the loudness extension by class name and builds it with the application context from
     * AppContext2. On success it records isEnhanceAudioSupported and then sends videoCallType as
     * the first call status. Any failure, including an absent class, is only logged.
     */
    public void initEnhanceLoudness() {
        try {
            LogHelper.logFormatted(TAG, "---Entering in initEnhanceLoudnessObj()---");
            this.audioLoudnessClass = Class.forName("com.fenmezo.pttExtensions.AudioLoudness");
            LogHelper.logFormatted(TAG, "---mAudioLoudness()---" + this.audioLoudnessClass);
            if (this.audioLoudnessClass != null) {
                Object[] args = {AppContext2.getContext()};
                Constructor tConstructor = this.audioLoudnessClass.getConstructor(Context.class);
                this.audioLoudnessObj = tConstructor.newInstance(args);
                LogHelper.logFormatted(TAG, "---objAudioLoudness()---" + this.audioLoudnessObj);
                if (this.audioLoudnessObj != null) {
                    Method isEnhanceAudioSupportedMethod = this.audioLoudnessObj.getClass().getDeclaredMethod("isEnhanceAudioSupported", new Class[0]);
                    if (isEnhanceAudioSupportedMethod != null) {
                        this.enhanceAudioSupported = ((Boolean) isEnhanceAudioSupportedMethod.invoke(this.audioLoudnessObj, new Object[0])).booleanValue();
                        // Sent once the support flag has been read, whatever its value.
                        setPttCallStatus(videoCallType);
                        LogHelper.logFormatted(TAG, "IS device supports initEnhanceLoudness???  " + this.enhanceAudioSupported);
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            LogHelper.logFormatted(TAG, "Enhance Loudness class not found " + e.getMessage());
        } catch (InvocationTargetException e) {
            LogHelper.logFormatted(TAG, "InvocationTargetException in initEnhanceLoudnessObjs()" + e.getMessage());
        } catch (Exception e) {
            LogHelper.logFormatted(TAG, "Exception in initEnhanceLoudnessObjs()" + e.getMessage());
        }
    }

    /**
     * Must succeed before setPttCallStateNew, setAudioProfileNew or setAudioProfileCall can do
     * anything. Each step depends on the object produced by the one before it, so the chain stops
     * at the first null with false. Fields set by earlier steps stay set after a later failure.
     * context is filled lazily and kept, so a context assigned earlier wins over AppContext2.
     */
    public boolean setupLexAudioApis() {
        LogHelper.logFormatted(TAG, "Entering setupLexAudioAPIs()");
        boolean status;
        if (this.context == null) {
            this.context = AppContext2.getContext();
        }
        try {
            // A missing class or method throws here rather than returning, and the catches below
            // log it and report false.
            this.coreServicesManagerClass = Class.forName("com.motorolasolutions.coreservices.CoreServicesManager");
            this.getInstanceMethod = this.coreServicesManagerClass.getDeclaredMethod("getInstance", new Class[0]);
            if (this.getInstanceMethod == null) {
                LogHelper.logFormatted(TAG, "methodGetInstance is null");
                return false;
            }
            // getInstance takes no arguments; its result is the manager that every later
            // getCoreService call runs on.
            this.coreServiceMgrObj = this.getInstanceMethod.invoke(this.coreServicesManagerClass, new Object[0]);
            if (this.coreServiceMgrObj == null) {
                LogHelper.logFormatted(TAG, "ICoreServiceMgrObj is null");
                return false;
            }
            this.getCoreServiceMethod = this.coreServiceMgrObj.getClass().getDeclaredMethod("getCoreService", String.class, Context.class);
            if (this.getCoreServiceMethod == null) {
                LogHelper.logFormatted(TAG, "methoGetCoreServiceWContext is null");
                return false;
            }
            // The audio service is requested by name, with the context chosen above.
            this.audioPttObj = this.getCoreServiceMethod.invoke(this.coreServiceMgrObj, "audioptt", this.context);
            if (this.audioPttObj == null) {
                LogHelper.logFormatted(TAG, "AudioPTTObj is null");
                return false;
            }
            // All three lookups must succeed for a true result. If the second or third throws, the
            // handles found before it stay in their fields, but the method still returns false.
            this.setPttCallStateMethod = this.audioPttObj.getClass().getDeclaredMethod("setPTTCallState", Integer.TYPE, Integer.TYPE, Integer.TYPE);
            this.setAudioProfileMethod = this.audioPttObj.getClass().getDeclaredMethod("setAudioProfile", Integer.TYPE);
            this.setPttFloorStateMethod = this.audioPttObj.getClass().getDeclaredMethod("setPTTFloorState", Integer.TYPE);
            status = true;
        } catch (IllegalAccessException e) {
            LogHelper.logFormatted(TAG, "Exception setupLexAudioAPIs()" + e.getMessage());
            e.printStackTrace();
            status = false;
        } catch (InvocationTargetException e) {
            LogHelper.logFormatted(TAG, "Exception setupLexAudioAPIs()" + e.getMessage());
            e.printStackTrace();
            status = false;
        } catch (NoSuchMethodException e) {
            LogHelper.logFormatted(TAG, "Exception setupLexAudioAPIs()" + e.getMessage());
            e.printStackTrace();
            status = false;
        } catch (ClassNotFoundException e) {
            LogHelper.logFormatted(TAG, "Exception setupLexAudioAPIs()" + e.getMessage());
            e.printStackTrace();
            status = false;
        } catch (Exception e) {
            LogHelper.logFormatted(TAG, "Exception setupLexAudioAPIs()" + e.getMessage());
            e.printStackTrace();
            status = false;
        }
        LogHelper.logFormatted(TAG, "Exiting setupLexAudioAPIs()" + status);
        return status;
    }

    /**
     * Second setup stage. It needs coreServiceMgrObj and getCoreServiceMethod from
     * setupLexAudioApis. It then requests the platform service and looks up
     * requestLockedAudioFocus (two ints and a listener) and the no-argument
     * abandonLockedAudioFocus. Each step catches its own exception and then checks the field, so
     * the method returns false at the first missing piece. Fields are not cleared first, so a
     * value kept from an earlier successful call passes the null check even when the new lookup
     * fails.
     */
    public boolean setupMotoPlatformServiceApis() {
        if (this.coreServiceMgrObj == null) {
            return false;
        }
        try {
            this.platformObj = this.getCoreServiceMethod.invoke(this.coreServiceMgrObj, "platform", this.context);
        } catch (IllegalAccessException e) {
            LogHelper.logFormatted(TAG, "Failed to create Platform object for MKNZ" + e.getMessage());
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            LogHelper.logFormatted(TAG, "Failed to create Platform object for MKNZ" + e.getMessage());
            e.printStackTrace();
        }
        if (this.platformObj == null) {
            LogHelper.logFormatted(TAG, "PlatformObj is null");
            return false;
        }
        try {
            this.audioFocusListenerClass = Class.forName("com.motorolasolutions.coreservices.platformservice.ICoreServicePlatformAudioFocusListener");
        } catch (ClassNotFoundException e) {
            LogHelper.logFormatted(TAG, "Failed to create Platform object for MKNZ" + e.getMessage());
            e.printStackTrace();
        }
        if (this.audioFocusListenerClass == null) {
            LogHelper.logFormatted(TAG, "mAudioFocusListenerObj is null");
            return false;
        }
        try {
            // The listener interface is part of this signature, so the lookup needs the class
            // loaded just above.
            this.requestLockedAudioFocusMethod = this.platformObj.getClass().getDeclaredMethod("requestLockedAudioFocus", Integer.TYPE, Integer.TYPE, this.audioFocusListenerClass);
        } catch (NoSuchMethodException e) {
            LogHelper.logFormatted(TAG, "requestLockedAudioFocus no method" + e.getMessage());
            e.printStackTrace();
        }
        if (this.requestLockedAudioFocusMethod == null) {
            LogHelper.logFormatted(TAG, "getDeclaredMethod returned NULL");
            LogHelper.logFormatted(TAG, "Failed in setupMotoPlatformServiceAPIs for MKNZ");
            return false;
        }
        LogHelper.logFormatted(TAG, "Successfully initialized requestLockedAudioFocus for MKNZ");
        try {
            this.abandonLockedAudioFocusMethod = this.platformObj.getClass().getDeclaredMethod("abandonLockedAudioFocus", new Class[0]);
        } catch (NoSuchMethodException e) {
            LogHelper.logFormatted(TAG, "abandonAudioFocus no method" + e.getMessage());
            e.printStackTrace();
        }
        if (this.abandonLockedAudioFocusMethod == null) {
            LogHelper.logFormatted(TAG, "abandonAudioFocus getDeclaredMethod returned NULL");
            LogHelper.logFormatted(TAG, "Failed in abandonAudioFocus for MKNZ");
            return false;
        }
        LogHelper.logFormatted(TAG, "Successfully initialized abandonAudioFocus for MKNZ");
        return true;
    }

    /**
     * Holds the shared instance, created when InstanceHolder is first initialized. Class
     * initialization runs once, so every getInstance call returns the same object. The public
     * constructor still lets other code make separate instances, which share only the static
     * fields.
     */
    public abstract static class InstanceHolder {
        public static final AudioLoudnessMgr instance = new AudioLoudnessMgr();

        public static AudioLoudnessMgr getInstance() {
            return instance;
        }
    }
}
