/*
 * Holds a lazily created configuration singleton whose main setting is the list of accepted
 * signing-certificate fingerprints. That list defaults to one entry and can be replaced by parsing
 * a JSON document, which swaps in a newly deserialized instance. Fingerprints are lower-cased both
 * by default and in the setter, matching the lowercase hex that signature checks produce.
 */
package com.fenmezo.platform;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import obfuscated.LogHelper;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LcmsGlobalConfiguration {

    private static String TAG = "com.sylenor.apis.LcmsGlobalConfiguration";
    private static LcmsGlobalConfiguration sSoleInstance = null;
    private String deafultFingerPrint = "48:25:91:FF:3E:38:68:45:B3:25:68:D9:D1:21:F9:24:CE:C0:2C:9D:24:70:C9:C9:F0:FA:09:89:6D:4F:CF:DE";
    /**
     * Lower-casing the default keeps it comparable with lowercase hex digests, since List.contains
     * compares exactly and is case-sensitive.
     */
    private List<String> mobileApiAppFingerPrints = Arrays.asList(deafultFingerPrint.toLowerCase());

    // Private constructor to enforce Singleton implementation
    private LcmsGlobalConfiguration() {}

    public static LcmsGlobalConfiguration getInstance() {
        if (null == sSoleInstance) {
            sSoleInstance = new LcmsGlobalConfiguration();
        }
        return sSoleInstance;
    }

    public List<String> getMobileApiAppFingerPrints() {
        LogHelper.log(TAG, "getMobileApiAppFingerPrints: " + mobileApiAppFingerPrints);
        return mobileApiAppFingerPrints;
    }

    /**
     * On success, the parsed object replaces the singleton, so callers must call getInstance again
     * to see it; JSON fields that are absent keep their initializer defaults. On failure, the old
     * singleton stays in place.
     */
    public void jsonLcmGlobalDataMapper(String lcmsGlobalData) {
        ObjectMapper mapper = new ObjectMapper();
        //create JsonNode
        JsonNode jsonNode;
        try {
            LogHelper.log(TAG, "jsonLcmGlobalDataMapper() Mapping values");
            jsonNode = mapper.readTree(lcmsGlobalData);
            LogHelper.log(TAG, "LCMS Porting Global Json Properties:" + jsonNode);
            sSoleInstance = mapper.treeToValue(jsonNode, LcmsGlobalConfiguration.class);
        } catch (Exception e) {
            LogHelper.log(TAG, "jsonLcmGlobalDataMapper() Exception LCMS Porting Global Json Properties:" + lcmsGlobalData);
            LogHelper.log(TAG, "jsonLcmGlobalDataMapper() Exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Each entry is lower-cased into a new list, so colon-separated fingerprints given in upper
     * case, e.g. "AB:CD", are stored as "ab:cd".
     */
    public void setMobileApiAppFingerPrints(List<String> mobileApiAppFingerPrints) {
        LogHelper.log(TAG, "setMobileApiAppFingerPrints before: " + mobileApiAppFingerPrints);

        List<String> updatedFingerPrint = new ArrayList<String>();;

        for (String fingerPrint : mobileApiAppFingerPrints) {
            updatedFingerPrint.add(fingerPrint.toLowerCase());
        }

        LogHelper.log(TAG, "setMobileApiAppFingerPrints after: " + updatedFingerPrint);
        this.mobileApiAppFingerPrints = updatedFingerPrint;
    }
}
