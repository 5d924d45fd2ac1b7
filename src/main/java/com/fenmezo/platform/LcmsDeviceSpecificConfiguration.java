package com.fenmezo.platform;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import obfuscated.LogHelper;

/**
 * Device porting parameters delivered by the LCMS server as JSON (the device counterpart of
 * LcmsGlobalConfiguration). Each field is named like its JSON key; isParameterFromLcms tells
 * whether the last mapped JSON carried that key, so DeviceSpecificConfiguration only takes the
 * server value for keys the server sent and keeps its own per-model value otherwise.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class LcmsDeviceSpecificConfiguration {

    private static String TAG = "LcmsDeviceSpecificConfiguration";
    private static LcmsDeviceSpecificConfiguration sSoleInstance = null;
    private final transient Set<String> lcmsParameters = new HashSet<String>();

    private long accessorypressvalue;
    private boolean adjustStreamVolume;
    private int audChannelApiCallSeq;
    private boolean camImgCrpMimeTyp;
    private boolean chkVceCallAudRoutAmbtCallActiv;
    private String chnCnt;
    private String clockRate;
    private boolean clrAndNImgFile;
    private int defAudMode;
    private int defAudSrc;
    private int defaultAudioStream;
    private boolean delReqToCanVidRec;
    private boolean delayreqdForSoundPoolTonePlay;
    private int dtReqForCaptureVideo;
    private long dt_AftNwUp;
    private long dt_initBtRfCommTH;
    private long dt_mIsRingerModeRecvReg;
    private int dt_stVceCallAudRoutThrd;
    private boolean earPcModSup;
    private long getSlpDur;
    private boolean gsmCallSup;
    private boolean imagecropnotSuppDev;
    private boolean imgUrifrmFileProv;
    private boolean isBattOptSupp;
    private boolean isBleAclConnReq;
    private boolean isClearFlagsReq;
    private boolean isDelReqForMovTsktoBack;
    private boolean isDevModKyo;
    private boolean isEmegModeSupport;
    private boolean isFixTnVolReq;
    private boolean isHwAcclDev;
    private boolean isIntentBasedPTTKeyDevice;
    private boolean isMedPlyRstReq;
    private boolean isModeChangeReqInCall;
    private boolean isMp4FileSupt;
    private boolean isNatDlSupDev;
    private boolean isPTTKeyIntHndlDev;
    private boolean isPTTKeySupDev;
    private boolean isPlayInCallTnSndPl;
    private boolean isPrtWkLkReqAtVibr;
    private boolean isRGSupDev;
    private boolean isSetModeReq;
    private boolean isSlpLgcReq;
    private boolean isTrsnGrpReq;
    private boolean isUserProfSwitchSup;
    private boolean naiveVolLevelReq;
    private boolean onNewIntentMoveAppBG;
    private boolean onRestartMoveAppBG;
    private boolean picisFrmCam;
    private boolean privModeSupp;
    private boolean reqIgnOpt;
    private boolean rgDeviceWithPttHardKeyIntent;
    private boolean rstAudRtDisSpk;
    private boolean self_presence_dnd_vector;
    private boolean stVceCallAudRoutThrdDisbSpkPhn;
    private boolean taskOnCret;
    private int unMuteMicDelayForSoundPool;
    private boolean vibAlertSupp;
    private boolean wvSFWLayType;
    private boolean appLgotOnSimRem;

    // Private constructor to enforce Singleton implementation
    private LcmsDeviceSpecificConfiguration() {}

    public static synchronized LcmsDeviceSpecificConfiguration getInstance() {
        if (null == sSoleInstance) {
            sSoleInstance = new LcmsDeviceSpecificConfiguration();
        }
        return sSoleInstance;
    }

    /** Maps the LCMS device JSON onto this instance and remembers which keys it held. */
    public synchronized void jsonLcmDeviceDataMapper(String lcmsDeviceData) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            LogHelper.log(TAG, "jsonLcmDeviceDataMapper() Mapping values");
            JsonNode jsonNode = mapper.readTree(lcmsDeviceData);
            LogHelper.log(TAG, "LCMS Porting Device Json Properties:" + jsonNode);
            mapper.readerForUpdating(this).readValue(jsonNode);
            lcmsParameters.clear();
            Iterator<String> names = jsonNode.fieldNames();
            while (names.hasNext()) {
                lcmsParameters.add(names.next());
            }
        } catch (Exception e) {
            LogHelper.log(TAG, "jsonLcmDeviceDataMapper() Exception LCMS Porting Device Json Properties:" + lcmsDeviceData);
            LogHelper.log(TAG, "jsonLcmDeviceDataMapper() Exception" + e.getMessage());
        }
    }

    public synchronized boolean isParameterFromLcms(String parameter) {
        return lcmsParameters.contains(parameter);
    }

    public long getAccessorypressvalue() {
        return accessorypressvalue;
    }

    public boolean getAdjustStreamVolume() {
        return adjustStreamVolume;
    }

    public int getAudChannelApiCallSeq() {
        return audChannelApiCallSeq;
    }

    public boolean getCamImgCrpMimeTyp() {
        return camImgCrpMimeTyp;
    }

    public boolean getChkVceCallAudRoutAmbtCallActiv() {
        return chkVceCallAudRoutAmbtCallActiv;
    }

    public String getChnCnt() {
        return chnCnt;
    }

    public String getClockRate() {
        return clockRate;
    }

    public boolean getClrAndNImgFile() {
        return clrAndNImgFile;
    }

    public int getDefAudMode() {
        return defAudMode;
    }

    public int getDefAudSrc() {
        return defAudSrc;
    }

    public int getDefaultAudioStream() {
        return defaultAudioStream;
    }

    public boolean getDelReqToCanVidRec() {
        return delReqToCanVidRec;
    }

    public boolean getDelayreqdForSoundPoolTonePlay() {
        return delayreqdForSoundPoolTonePlay;
    }

    public int getDtReqForCaptureVideo() {
        return dtReqForCaptureVideo;
    }

    public long getDt_AftNwUp() {
        return dt_AftNwUp;
    }

    public long getDt_initBtRfCommTH() {
        return dt_initBtRfCommTH;
    }

    public long getDt_mIsRingerModeRecvReg() {
        return dt_mIsRingerModeRecvReg;
    }

    public int getDt_stVceCallAudRoutThrd() {
        return dt_stVceCallAudRoutThrd;
    }

    public boolean getEarPcModSup() {
        return earPcModSup;
    }

    public long getGetSlpDur() {
        return getSlpDur;
    }

    public boolean getGsmCallSup() {
        return gsmCallSup;
    }

    public boolean getImagecropnotSuppDev() {
        return imagecropnotSuppDev;
    }

    public boolean getImgUrifrmFileProv() {
        return imgUrifrmFileProv;
    }

    public boolean getIsBattOptSupp() {
        return isBattOptSupp;
    }

    public boolean getIsBleAclConnReq() {
        return isBleAclConnReq;
    }

    public boolean getIsClearFlagsReq() {
        return isClearFlagsReq;
    }

    public boolean getIsDelReqForMovTsktoBack() {
        return isDelReqForMovTsktoBack;
    }

    public boolean getIsDevModKyo() {
        return isDevModKyo;
    }

    public boolean getIsEmegModeSupport() {
        return isEmegModeSupport;
    }

    public boolean getIsFixTnVolReq() {
        return isFixTnVolReq;
    }

    public boolean getIsHwAcclDev() {
        return isHwAcclDev;
    }

    public boolean getIsIntentBasedPTTKeyDevice() {
        return isIntentBasedPTTKeyDevice;
    }

    public boolean getIsMedPlyRstReq() {
        return isMedPlyRstReq;
    }

    public boolean getIsModeChangeReqInCall() {
        return isModeChangeReqInCall;
    }

    public boolean getIsMp4FileSupt() {
        return isMp4FileSupt;
    }

    public boolean getIsNatDlSupDev() {
        return isNatDlSupDev;
    }

    public boolean getIsPTTKeyIntHndlDev() {
        return isPTTKeyIntHndlDev;
    }

    public boolean getIsPTTKeySupDev() {
        return isPTTKeySupDev;
    }

    public boolean getIsPlayInCallTnSndPl() {
        return isPlayInCallTnSndPl;
    }

    public boolean getIsPrtWkLkReqAtVibr() {
        return isPrtWkLkReqAtVibr;
    }

    public boolean getIsRGSupDev() {
        return isRGSupDev;
    }

    public boolean getIsSetModeReq() {
        return isSetModeReq;
    }

    public boolean getIsSlpLgcReq() {
        return isSlpLgcReq;
    }

    public boolean getIsTrsnGrpReq() {
        return isTrsnGrpReq;
    }

    public boolean getIsUserProfSwitchSup() {
        return isUserProfSwitchSup;
    }

    public boolean getNaiveVolLevelReq() {
        return naiveVolLevelReq;
    }

    public boolean getOnNewIntentMoveAppBG() {
        return onNewIntentMoveAppBG;
    }

    public boolean getOnRestartMoveAppBG() {
        return onRestartMoveAppBG;
    }

    public boolean getPicisFrmCam() {
        return picisFrmCam;
    }

    public boolean getPrivModeSupp() {
        return privModeSupp;
    }

    public boolean getReqIgnOpt() {
        return reqIgnOpt;
    }

    public boolean getRgDeviceWithPttHardKeyIntent() {
        return rgDeviceWithPttHardKeyIntent;
    }

    public boolean getRstAudRtDisSpk() {
        return rstAudRtDisSpk;
    }

    public boolean getSelf_presence_dnd_vector() {
        return self_presence_dnd_vector;
    }

    public boolean getStVceCallAudRoutThrdDisbSpkPhn() {
        return stVceCallAudRoutThrdDisbSpkPhn;
    }

    public boolean getTaskOnCret() {
        return taskOnCret;
    }

    public int getUnMuteMicDelayForSoundPool() {
        return unMuteMicDelayForSoundPool;
    }

    public boolean getVibAlertSupp() {
        return vibAlertSupp;
    }

    public boolean getWvSFWLayType() {
        return wvSFWLayType;
    }

    public boolean getappLgotOnSimRem() {
        return appLgotOnSimRem;
    }
}
