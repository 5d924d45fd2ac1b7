/*
 * Shared numeric constants for the native layer: maximum buffer and list sizes, integer true/false
 * values, and single-bit flags for user checks, client features and XCAP change kinds. Fields of
 * an interface are implicitly public, static and final, so any class can read them by name or by
 * implementing the interface. Each value is a compile-time constant, so it is copied into the
 * classes that use it, and changing one means rebuilding those classes too.
 */
package com.kn.jni;

public interface CdeApiConstants {
  /**
   * Integer booleans for fields passed as int rather than boolean; only 0 and 1 are defined here.
   */
  public final static int KN_FALSE                   = 0;
  public final static int KN_TRUE                    = 1;

    static public final int KN_MAX_URI_SIZE                      = 200;
    static public final int KN_MAX_THREAD_ID_BUF_SIZE            = 200;
    static public final int KN_MAX_PHONE_NUMBER_SIZE             = 25;
    static public final int KN_MAX_ADHOC_CALL_PARTICIPANTS      = 10;
    static public final int KN_MAX_EMERGENCY_DESTINATION_LIST_SIZE = 2;
    static public final int KN_MAX_NAME_SIZE                       = 60;
    static public final int KN_MAX_SCAN_LISTS					  = 1;
    static public final int KN_MAX_SCAN_LIST_ID_SIZE              =200;
    static public final int KN_MAX_IMSI_SIZE						  =50;
    static public final int KN_CALL_HIST_NULL_FILTER       = -1;
    /**
     * Evaluates to 8192.
     */
    static public final int KN_MAX_FILE_SIZE                       = 8*1024;
    static public final int KN_MAX_CQI_CONTACT_SELECTED     = 5;
    static public final int KN_MAX_AVATAR_ID_SIZE					= 20;
    static public final int KN_MAX_ID_SIZE							= 30;
    static public final int KN_MAX_CLIENT_BUILDNUM_SIZE            = 50;
    static public final int KN_MAX_CLIENT_VERSION_SIZE         	= 50;
    static public final int KN_MAX_DIAL_PLAN_INFO_LENGTH     =10;
    static public final int KN_MAX_MINOR_VERSION_SIZE        		=10;
    static public final int KN_MAX_MAJOR_VERSION_SIZE        		=10;
    static public final int KN_MAX_PATCH_NUM_SIZE         		=10;
    static public final int KN_MAX_BUILD_DATE_SIZE        			=20;
    static public final int KN_MAX_FENCE_PRIORITY    = 4;
    static public final int KN_MAX_NTWK_INFO_SIZE						=10;
    static public final int KN_MAX_GPS_INFO_SIZE						=30;
    static public final int KN_MAX_PRESENTITY_LIST_SIZE    = 200;
    static public final int KN_MAX_GROUP_NAME_SIZE                    = 60;
    static public final int KN_MAX_CALL_PARTICIPANT_ID_BUF_SIZE  = 100;

    /**
     * Derived from the presentity limit: 200 + 50 = 250, so raising KN_MAX_PRESENTITY_LIST_SIZE
     * raises this as well.
     */
    static public final int KN_MAX_LOCATED_MDN_LIST_SIZE = (KN_MAX_PRESENTITY_LIST_SIZE + 50);

      static public final int KN_MAX_GROUP_ID_SIZE                    = 200;

    static public final int KN_MAX_CALL_PERMISSION_SIZE  = 10;
    static public final int KN_MAX_SCAN_LIST_GROUPS_COUNT     =  16;
    static public final int KN_MAX_TEL_URI_SIZE                = 200;
    /* Sizes for Short Message fileds */
    static public final int KN_MAX_SM_FORM_SIZE               =(KN_MAX_NAME_SIZE + 1);
    static public final int KN_MAX_SM_SHORT_DESC_SIZE         =(KN_MAX_NAME_SIZE + 1);
    static public final int KN_MAX_SM_LONG_DESC_SIZE          = 1201 ;

    static public final int KN_PLT_HTTP_MAX_HDR_NAME_LEN      = 100;
    static public final int KN_PLT_HTTP_MAX_HDR_VAL_LEN       = 200;
    static public final int KN_PLT_HTTP_MAX_NUM_OF_HDRS       = 10;
    static public final int KN_PLT_CSTRBUF_MAX_LEN            = 256;
    static public final int KN_PLT_LOCBUF_MAX_LEN             = 400;

    /**
     * The first four are distinct powers of two (1, 2, 4, 8), so several checks can be combined
     * with bitwise OR in one int, e.g. WIFI | BATT = 5.
     */
    static public final int  KN_USER_CHECK_WIFI_SIG_STRGTH          = 1;
    static public final int  KN_USER_CHECK_CELL_SIG_STRGTH          = 2;
    static public final int  KN_USER_CHECK_BATT_INFO                = 4;
    static public final int  KN_USER_CHECK_LOCATION_INFO            = 8;
    static public final int  KN_USER_CHECK_EMERGENCY_STATUS         = 22;

  static public final int  KN_MAX_BUCKET_STR_SIZE                   = 30;
      /**
       * 60 + 1 = 61, tied to KN_MAX_NAME_SIZE.
       */
      static public final int KN_MAX_DISPLAY_NAME_SIZE              = KN_MAX_NAME_SIZE + 1;

   /**
    * 25 + 75 = 100; grows with KN_MAX_PHONE_NUMBER_SIZE.
    */
   static public final int KN_MAX_MEMBER_URI_SIZE = (KN_MAX_PHONE_NUMBER_SIZE + 75);

    /**
     * Feature flags are long masks with one bit each, so a set of features fits in one long:
     * FEATURE_WIFI_SUPPORT | FEATURE_HTTPS_SUPPORT = 0x30000, and a feature is present when mask &
     * flag is non-zero. They are not declared in bit order, so check the whole list for a free bit
     * before adding one.
     */
    static public final long FEATURE_PREDICTIVE_WAKEUP              = 1;
    static public final long FEATURE_MISSED_CALL_ALERT              = 2;
    static public final long FEATURE_CALL_ENDED_ALERT              = 4;
    static public final long FEATURE_LOCATION_SUBSCRIPTION        = 8;
    static public final long FEATURE_BGC_SUPPORT                   = 32;
    static public final long FEATURE_SUPERVISORY_OVERRIDE          = 16;
    static public final long FEATURE_PRESENCE_ROBUSTNESS          = 0x00004000L;
    static public final long FEATURE_WIFI_SUPPORT                 = 0x00010000L; /* wifi support */
    static public final long FEATURE_HTTPS_SUPPORT                = 0x00020000L; /* https support */
    static public final long FEATURE_SMPP_SUPPORT                 = 0x00040000L;
    static public final long FEATURE_SCAN_LIST_SUPPORT            = 0x10000000L;
    static public final long FEATURE_DECOUPLE_PRES_SUPPORT        = 0x01000000L;
    static public final long FEATURE_XCAP_DIFF                    = 0x00008000L;

   static public final int  KN_MCDATA_ID_LEN             = 40;
   /**
    * XCAP diff flags are single bits from 1 to 1024, with 128 and 256 not used here, so one int
    * can report several group and member changes at once, e.g. MEMBER_ADD | MEMBER_DELETE = 96.
    */
   static public final int XCAP_DIFF_MEMBER_DELETE = 32;
   static public final int XCAP_DIFF_MEMBER_ADD = 64;
   static public final int XCAP_DIFF_MEMBER_NAME_CHANGE = 8;
   static public final int XCAP_DIFF_GROUP_NAME_CHANGE = 1;
   static public final int XCAP_DIFF_GROUP_PRIVILEDGE_CHANGE = 4;
   static public final int XCAP_DIFF_GROUP_UPDATED = 2;
   static public final int XCAP_DIFF_MEMBER_SUPERVISORY_CHANGE = 16;
   static public final int XCAP_DIFF_MEMBER_GROUP_CALL_PERMISSION_CHANGE = 512;
   static public final int XCAP_DIFF_MEMBER_ISLOC_WATCHER_CHANGE = 1024;
   static public final int KN_MAX_SCAN_LIST_NAME_SIZE = 60;
}
