/*
 * Keeps a device serial number and an identity token with its expiry as strings, filled from a
 * JSON object or by setters and read back by getters. All three values live in static fields, so
 * every instance, not only the one from getInstance, sees the same data. Each getter and setter
 * writes a log line.
 */
package com.sylenor.apis;

import com.fasterxml.jackson.databind.ObjectMapper;

import obfuscated.LogHelper;

import org.json.JSONObject;

public class CCFThirdPartyGenericData {

    public static CCFThirdPartyGenericData instance;
    public static String TAG = "com.sylenor.apis.CCFThirdPartyGenericData";
    /**
     * Empty strings until set, so the getters return these defaults rather than null.
     */
    public static String idmToken = "";
    public static String idmTokenExpValue = "";
    public static String deviceSerialNo = "";


    public static CCFThirdPartyGenericData getInstance() {
        if (instance == null) {
            instance = new CCFThirdPartyGenericData();
        }
        return instance;
    }


    public String getDeviceSerialNo() {
        LogHelper.log(TAG, "getDeviceSerialNo() : " + deviceSerialNo);
        return deviceSerialNo;
    }

    public String getIdmToken() {
        LogHelper.log(TAG, "getIdmToken() : ");
        return idmToken;
    }

    public String getIdmTokenExpValue() {
        LogHelper.log(TAG, "getIdmTokenExpValue() : " + idmTokenExpValue);
        return idmTokenExpValue;
    }


    /**
     * Keys are optional: only those present are copied, in the order token, expiry, serial. If
     * reading one throws, the exception is logged and values already copied stay, e.g. a good
     * idmToken is kept when idmTokenExpValue fails.
     */
    public void jsonDataMapper(JSONObject jsonObject) {

        ObjectMapper objectMapper = new ObjectMapper();
        try {

            LogHelper.log(TAG, "jsonDataMapper() Mapping values");

            if (jsonObject.has("idmToken")) {
                String idmToken = jsonObject.getString("idmToken");
                setIdmToken(idmToken);
            }

            if (jsonObject.has("idmTokenExpValue")) {
                String idmTokenExpValue = jsonObject.getString("idmTokenExpValue");
                setIdmTokenExpValue(idmTokenExpValue);
            }

            if (jsonObject.has("deviceSerialNo")) {
                String deviceSerialNo = jsonObject.getString("deviceSerialNo");
                setDeviceSerialNo(deviceSerialNo);
            }

        } catch (Exception e) {
            LogHelper.log(TAG, "jsonDataMapper() Exception" + e.getMessage());
            e.printStackTrace();
        }
    }


    public void setDeviceSerialNo(String deviceSerialNo) {
        LogHelper.log(TAG, "setDeviceSerialNo() : " + deviceSerialNo);
        CCFThirdPartyGenericData.deviceSerialNo = deviceSerialNo;
    }

    /**
     * Unlike the other setters, the log line leaves out the value.
     */
    public void setIdmToken(String idmToken) {
        LogHelper.log(TAG, "setIdmToken() : ");
        CCFThirdPartyGenericData.idmToken = idmToken;
    }

    public void setIdmTokenExpValue(String idmTokenExpValue) {
        LogHelper.log(TAG, "setIdmTokenExpValue() : " + idmTokenExpValue);
        CCFThirdPartyGenericData.idmTokenExpValue = idmTokenExpValue;
    }


}
