package com.kn.jni;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * STAND-IN for the push-to-talk engine behind CdeApiJNI (the native libcdeAndroidPort can't be
 * had). A small in-memory engine: it keeps the subscriber, contacts, groups, favorites, calls and
 * call history, writes each call's result code and out-parameters, and reports what a server would
 * answer through the registered Callback on its own thread ("cde-engine"), as the native engine
 * does. There is no server: requests succeed or fail on the stored state alone.
 */
public final class EngineStandIn {

  /** The engine's own id of the subscriber's contact list (the id the app passes for contacts). */
  static final String CONTACT_LIST_ID = "11111111111";

  // engine configuration (what the server would provision)
  static final int MAX_CONTACTS = 200;
  static final int MAX_GROUPS = 30;
  static final int MAX_GROUP_MEMBERS = 30;
  static final int MAX_ADHOC_GROUP_SIZE = 10;
  static final int MAX_FAVORITE_CONTACTS = 20;
  static final int MAX_FAVORITE_GROUPS = 10;
  static final int LOCATION_PUBLISH_INTERVAL_SECS = 300;
  static final int NETWORK_DOWN_WAIT_TIMER_SECS = 120;
  static final String COUNTRY_CODE = "1";
  static final String IDC = "011";
  static final String NDC = "";
  // message and emergency configuration blocks, as the engine hands them over (JSON)
  static final String SDS_CONFIG = "{\"maxSdsMsgSize\":1000,\"maxSdsRecipients\":10}";
  // the largest file distributed (KB), which the app also takes as its message attachment limit
  static long maxFDFileSizeKb = 10240;
  // the kind of client the subscriber is provisioned as
  static KN_CLIENT_TYPE clientType = KN_CLIENT_TYPE.KN_HANDSET_CLIENT;
  static final String INBOX_CONFIG = "{\"inboxEnabled\":true,\"maxInboxMessages\":500}";
  static final String PTX_CONFIG = "{\"mmMsgSizeCell\":5120,\"mmMsgSizeWiFi\":10240,\"minVoiceMsgFBKLen\":1}";
  static final String SM_CONFIG = "{\"maxUsrDefinedMsg\":10}";
  static final String EMERGENCY_CONFIG = "{\"selfEmrgInitFlag\":1,\"remoteEmrgInitFlag\":0}";
  // the client configuration file the server provisions (JSON text), none until provisioned
  static String clientConfig;
  // public-safety timers (seconds) and thresholds
  static final int NO_ACTIVITY_ALARM_SECS = 900;
  static final short LONE_WORKER_PRE_ALARM_SECS = 5;
  static final int ANGLE_ALERT_DEGREES = 45;

  static final class Member {
    String uri;
    String phone;
    String name;
    Member(String uri, String phone, String name) {
      this.uri = uri;
      this.phone = phone;
      this.name = name;
    }
  }

  static final class Group {
    final String id;
    String name;
    final KN_GRP_TYPE type;
    // the group's attribute: normal, or a broadcast, ABDG or regroup group the server provisions
    KN_GRP_ATTR_TYPE attr = KN_GRP_ATTR_TYPE.KN_GRP_ATTR_NORMAL;
    final Map<String, Member> members = new LinkedHashMap<String, Member>();
    Group(String id, String name, KN_GRP_TYPE type) {
      this.id = id;
      this.name = name;
      this.type = type;
    }
  }

  static final class Call {
    final long id;
    final KN_CALL_TYPE type;
    final String target;
    final String displayName;
    final boolean outgoing;
    final long startMillis = System.currentTimeMillis();
    KN_CALL_STATUS status = KN_CALL_STATUS.KN_DIALING;
    KN_FLOOR_STATUS floor = KN_FLOOR_STATUS.KN_FLOOR_IDLE;
    boolean answered;
    Call(long id, KN_CALL_TYPE type, String target, String displayName, boolean outgoing) {
      this.id = id;
      this.type = type;
      this.target = target;
      this.displayName = displayName;
      this.outgoing = outgoing;
    }
  }

  static final class HistRec {
    final long id;
    final String threadId;
    final KN_CALL_HIST_REC_DIR dir;
    final KN_CALL_HIST_REC_TYPE type;
    final KN_CALL_HIST_REC_FLAGS flags;
    final KN_CALL_HIST_CALL_PARTICIPANTS_TYPE partType;
    final String party;
    final String name;
    final long durationSecs;
    final long timeStamp;
    HistRec(long id, Call c, long durationSecs) {
      this.id = id;
      this.threadId = c.target;
      this.dir = c.outgoing ? KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_OUT
          : KN_CALL_HIST_REC_DIR.KN_CALL_HIST_REC_CALL_DIR_IN;
      this.type = c.type == KN_CALL_TYPE.KN_ADHOC_GROUP_CALL ? KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_ADHOC_CALL
          : c.type == KN_CALL_TYPE.KN_ONE_TO_ONE_PRIVATE_CALL ? KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_PRIVATE_CALL
          : KN_CALL_HIST_REC_TYPE.KN_CALL_HIST_REC_GROUP_CALL;
      // an incoming call that never connected is a missed call
      this.flags = !c.outgoing && !c.answered ? KN_CALL_HIST_REC_FLAGS.KN_CALL_HIST_REC_CALL_MISSED
          : KN_CALL_HIST_REC_FLAGS.KN_CALL_HIST_REC_CALL_NONE;
      this.partType = c.type == KN_CALL_TYPE.KN_ONE_TO_ONE_PRIVATE_CALL
          ? KN_CALL_HIST_CALL_PARTICIPANTS_TYPE.KN_CALL_HIST_REC_PVT
          : c.type == KN_CALL_TYPE.KN_ADHOC_GROUP_CALL ? KN_CALL_HIST_CALL_PARTICIPANTS_TYPE.KN_CALL_HIST_REC_ADHOC
          : KN_CALL_HIST_CALL_PARTICIPANTS_TYPE.KN_CALL_HIST_REC_GROUP;
      this.party = c.target;
      this.name = c.displayName;
      this.durationSecs = durationSecs;
      this.timeStamp = c.startMillis / 1000;
    }
  }

  private static final ExecutorService engineThread = Executors.newSingleThreadExecutor(r -> {
    Thread t = new Thread(r, "cde-engine");
    t.setDaemon(true);
    return t;
  });

  private static Callback callback;
  private static VendorCallback vendorCallback;

  // subscriber state
  private static boolean initialised;
  private static boolean started;
  private static boolean loggedIn;
  private static KN_SUBSCRIPTION_STATUS subscription = KN_SUBSCRIPTION_STATUS.KN_SUBSCRIPTION_NOT_CONFIGURED;
  private static String selfUri = "tel:+" + System.getProperty("cde.standin.msisdn", "15550100000");
  private static String selfName = "";
  private static KN_PRESENCE_STATUS selfPresence = KN_PRESENCE_STATUS.KN_ICON_OFFLINE;
  private static KN_AVAILABILITY_STATUS availability = KN_AVAILABILITY_STATUS.KN_AVAILABLE;
  private static String featureSet = "";
  private static short logToConsole;
  private static short logToFile;
  private static KN_CAMPING_STATE campingState = KN_CAMPING_STATE.KN_CAMPING_STATE_OFF;
  private static String campedGroupId = "";
  private static short campWaitingPeriod;
  private static short tgscMode;
  private static volatile int uiInFocus = -1;

  private static final Map<String, Member> contacts = new LinkedHashMap<String, Member>();
  private static final Map<String, Group> groups = new LinkedHashMap<String, Group>();
  private static final Map<String, KN_FAVORITE_TYPE> favorites = new LinkedHashMap<String, KN_FAVORITE_TYPE>();
  private static final Map<Long, Call> calls = new LinkedHashMap<Long, Call>();
  private static final List<HistRec> history = new ArrayList<HistRec>();
  private static final Map<String, KN_SUPPL_SERVICE_STATE> discreteListening = new LinkedHashMap<String, KN_SUPPL_SERVICE_STATE>();
  private static final Map<String, KN_SUPPL_SERVICE_STATE> targetService = new LinkedHashMap<String, KN_SUPPL_SERVICE_STATE>();
  private static final AtomicLong ids = new AtomicLong(1);
  /** Presence of other subscribers as the server last reported it, by uri (reachable when unreported). */
  private static final Map<String, KN_PRESENCE_STATUS> presence = new LinkedHashMap<String, KN_PRESENCE_STATUS>();
  /** Regroups the subscriber made, by their uri: type, display name and participant uris. */
  private static final Map<String, Object[]> regroups = new LinkedHashMap<String, Object[]>();
  /** Values the engine holds per generic API id (what the app set through KN_GenericAPI). */
  private static final Map<Integer, Object> genericValues = new LinkedHashMap<Integer, Object>();
  /** The data messages the engine holds (short data and file distributions), by message id. */
  private static final Map<String, org.json.JSONObject> inbox = new LinkedHashMap<String, org.json.JSONObject>();
  /** Locations the subscribers published (latitude, longitude, altitude, accuracy, time), by uri. */
  private static final Map<String, String[]> locations = new LinkedHashMap<String, String[]>();
  /** The geofences the server holds for the subscriber (owner uri, latitude, longitude, radius in m, service), by trigger id. */
  private static final Map<String, String[]> fences = new LinkedHashMap<String, String[]>();

  private EngineStandIn() {
  }

  // ---------------------------------------------------------------- helpers

  private static void err(long pErr, KN_ERROR e) {
    if (pErr != 0) {
      NativeHeap.setCell(pErr, e.swigValue());
    }
  }

  private static void out(long pCell, Object value) {
    if (pCell != 0) {
      NativeHeap.setCell(pCell, value);
    }
  }

  /** Runs an event on the engine's thread, as the native engine calls its directors. */
  private static void post(final Runnable event) {
    engineThread.execute(() -> {
      try {
        event.run();
      } catch (RuntimeException e) {
        e.printStackTrace();
      }
    });
  }

  private static Callback cb() {
    return callback;
  }

  private static void respond(final KN_OPERATION_TYPE op, final KN_SERVER_RESPONSE_CODE code) {
    post(() -> {
      if (cb() != null) {
        cb().KN_OnServerResponseRecievedCB(op, code, null);
      }
    });
  }

  private static void dbChanged(final KN_DB_STATUS status) {
    post(() -> {
      if (cb() != null) {
        cb().KN_OnGroupMgmtInfoChangeCB(status, null);
      }
    });
  }

  private static int copyOut(String s, byte[] buf, long pLen) {
    byte[] b = s.getBytes(StandardCharsets.UTF_8);
    int n = Math.min(b.length, buf.length);
    System.arraycopy(b, 0, buf, 0, n);
    out(pLen, n);
    return n;
  }

  static String uriOf(String phoneOrUri) {
    if (phoneOrUri == null) {
      return "";
    }
    if (phoneOrUri.startsWith("tel:") || phoneOrUri.startsWith("sip:")) {
      return phoneOrUri;
    }
    String digits = phoneOrUri.replaceAll("[^0-9]", "");
    return digits.isEmpty() ? "" : "tel:+" + digits;
  }

  private static String phoneOf(String uri) {
    return uri.startsWith("tel:+") ? uri.substring(5) : uri;
  }

  private static Member memberAt(long arr, int i) {
    KN_MemberIdentity mi = new KN_MemberIdentity(NativeHeap.item(arr, i, "KN_MemberIdentity"), false);
    String uri = mi.getUri();
    if (uri == null || uri.isEmpty()) {
      uri = uriOf(mi.getPhoneNumber());
    }
    return new Member(uri, phoneOf(uri), mi.getName());
  }

  private static void fillIdentity(KN_MemberIdentity mi, Member m) {
    mi.setUri(m.uri);
    mi.setPhoneNumber(m.phone);
    mi.setName(m.name);
  }

  private static void fillMemberInfo(long p, Member m) {
    KN_MemberInfo info = new KN_MemberInfo(p, false);
    fillIdentity(info.getMemberIdentity(), m);
    NativeHeap.set(p, "membertype", KN_MEMBER_TYPE.KN_MEMBER_TYPE_PUBLIC.swigValue());
    NativeHeap.set(p, "mPrivilege", KN_MEMBER_PRIVILEGE.KN_MEMBER_PRI_NORMAL.swigValue());
    NativeHeap.set(p, "clientType", KN_CLIENT_TYPE.KN_HANDSET_CLIENT.swigValue());
    // a member is reachable as soon as it is known, until the server reports another presence
    KN_PRESENCE_STATUS status = presence.get(m.uri);
    NativeHeap.set(p, "membericontype", (status == null ? KN_PRESENCE_STATUS.KN_ICON_AVAILABLE : status).swigValue());
    NativeHeap.set(p, "isFavorite", (short) (favorites.containsKey(m.uri) ? 1 : 0));
  }

  private static Member findMember(String listId, String uri) {
    if (CONTACT_LIST_ID.equals(listId)) {
      return contacts.get(uri);
    }
    Group g = groups.get(listId);
    return g == null ? null : g.members.get(uri);
  }

  private static String nameOf(String uri) {
    Member m = contacts.get(uri);
    return m == null ? phoneOf(uri) : m.name;
  }

  // ---------------------------------------------------------------- pointer helpers

  static long new_KN_ERROR() {
    return NativeHeap.alloc("KN_ERROR"); // zeroed, as calloc'd memory
  }

  static int get_enum_KN_ERROR(long p) {
    return NativeHeap.cellInt(p);
  }

  static long new_KN_AUTOLOGIN_STATE() {
    return NativeHeap.alloc("KN_AUTOLOGIN_STATE");
  }

  static int get_enum_KN_AUTOLOGIN_STATE(long p) {
    return NativeHeap.cellInt(p);
  }

  static long new_KN_CAMPING_STATE() {
    return NativeHeap.alloc("KN_CAMPING_STATE");
  }

  static int get_enum_KN_CAMPING_STATE(long p) {
    return NativeHeap.cellInt(p);
  }

  static long new_KN_CLIENT_TYPE() {
    return NativeHeap.alloc("KN_CLIENT_TYPE");
  }

  static int get_enum_KN_CLIENT_TYPE(long p) {
    return NativeHeap.cellInt(p);
  }

  static long new_KN_PRESENCE_STATUS() {
    return NativeHeap.alloc("KN_PRESENCE_STATUS");
  }

  static int get_enum_KN_PRESENCE_STATUS(long p) {
    return NativeHeap.cellInt(p);
  }

  static long new_KN_SUBSCRIPTION_STATUS() {
    return NativeHeap.alloc("KN_SUBSCRIPTION_STATUS");
  }

  static int get_enum_KN_SUBSCRIPTION_STATUS(long p) {
    return NativeHeap.cellInt(p);
  }

  static long new_KN_SUBSCRIPTION_TYPE() {
    return NativeHeap.alloc("KN_SUBSCRIPTION_TYPE");
  }

  static int get_enum_KN_SUBSCRIPTION_TYPE(long p) {
    return NativeHeap.cellInt(p);
  }

  static void free(long p) {
    NativeHeap.free(p);
  }

  // ---------------------------------------------------------------- registration, logging, vendor

  static synchronized void setCallback(long p, Callback cb) {
    callback = cb;
  }

  static synchronized void setVendorCallback(long p, VendorCallback cb) {
    vendorCallback = cb;
  }

  static synchronized void kn_plt_set_log_to_console(short on) {
    logToConsole = on;
  }

  static synchronized void kn_plt_set_log_to_file(short on) {
    logToFile = on;
  }

  /** There are no native platform tables to hand out; 0 tells the vendor layer none were filled. */
  static int kn_plt_vendor_getFactoryImpls(long p1, kn_plt_platform_interface plat, long p2,
      kn_plt_audio_device_interface audio) {
    return 0;
  }

  static int kn_plt_vendor_getHookImpls(long p, kn_plt_vendor_hook_funcs hooks) {
    return 0;
  }

  // ---------------------------------------------------------------- lifecycle and subscriber

  static synchronized void KN_InitEngine(long pErr) {
    initialised = true;
    err(pErr, KN_ERROR.KN_SUCCESS);
    post(() -> {
      if (cb() != null) {
        // KN_STATUS names no value the app reads; only the error code is looked at
        cb().KN_OnInitCompleteCB(null, KN_ERROR.KN_SUCCESS);
      }
    });
  }

  static synchronized void KN_StartEngine(long pErr) {
    err(pErr, initialised ? KN_ERROR.KN_SUCCESS : KN_ERROR.KN_FAILURE);
    started = initialised;
  }

  /**
   * The code the next activation goes out with. Only the server could check it; the stand-in has
   * none, so it refuses only a missing code.
   */
  static synchronized void KN_SetActivationCode(String code, long pErr) {
    err(pErr, code == null || code.isEmpty() ? KN_ERROR.KN_FAILURE : KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_ActivateService(long pErr) {
    if (!initialised) {
      err(pErr, KN_ERROR.KN_FAILURE);
      return;
    }
    err(pErr, KN_ERROR.KN_SUCCESS);
    subscription = KN_SUBSCRIPTION_STATUS.KN_SUBSCRIPTION_ENABLED;
    respond(KN_OPERATION_TYPE.KN_OPTYPE_ACTIVATION, KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS);
    final int status = subscription.swigValue();
    post(() -> {
      if (cb() == null) {
        return;
      }
      long cell = NativeHeap.alloc("int");
      NativeHeap.setCell(cell, status);
      KN_SubscriberInfo_Array list = new KN_SubscriberInfo_Array(1);
      KN_SubscriberConfigInfo info = new KN_SubscriberConfigInfo();
      info.setConfigInfoType(KN_SUB_CONFIG_INFO_TYPE.KN_CONFIG_INFO_TYPE_SUB_STATUS);
      info.setData(new SWIGTYPE_p_void(cell, false));
      list.setitem(0, info);
      cb().KN_OnSubscriberConfigInfoChangeCB(list.cast(), 1);
    });
    // once activated, the engine logs the subscriber in by itself (the app only waits for it)
    login();
  }

  static synchronized void KN_Login(long pErr) {
    if (!initialised) {
      err(pErr, KN_ERROR.KN_FAILURE);
      return;
    }
    err(pErr, KN_ERROR.KN_SUCCESS);
    login();
  }

  private static void login() {
    started = true;
    post(() -> {
      if (cb() != null) {
        cb().KN_OnServerRequestSendingCB(KN_OPERATION_TYPE.KN_OPTYPE_LOGIN);
      }
    });
    if (subscription != KN_SUBSCRIPTION_STATUS.KN_SUBSCRIPTION_ENABLED) {
      respond(KN_OPERATION_TYPE.KN_OPTYPE_LOGIN, KN_SERVER_RESPONSE_CODE.KN_SERV_LOGIN_AUTH_FAILED);
      return;
    }
    loggedIn = true;
    selfPresence = availability == KN_AVAILABILITY_STATUS.KN_DND ? KN_PRESENCE_STATUS.KN_ICON_DND
        : KN_PRESENCE_STATUS.KN_ICON_AVAILABLE;
    respond(KN_OPERATION_TYPE.KN_OPTYPE_LOGIN, KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS);
    respond(KN_OPERATION_TYPE.KN_OPTYPE_ALL_REG_SUCCESS, KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS);
    // then the subscriber's contacts and groups are synced with what the server holds
    post(() -> {
      if (cb() != null) {
        cb().KN_OnSyncStatusChangeCB(KN_SYNC_STATUS.KN_SYNC_BEGUN, null);
        cb().KN_OnSyncStatusChangeCB(KN_SYNC_STATUS.KN_SYNC_ENDED, null);
      }
    });
  }

  static void KN_ReConnect(long pErr) {
    KN_Login(pErr);
  }

  static synchronized void KN_StopEngine(long pErr) {
    err(pErr, KN_ERROR.KN_SUCCESS);
    started = false;
    if (loggedIn) {
      loggedIn = false;
      selfPresence = KN_PRESENCE_STATUS.KN_ICON_OFFLINE;
      respond(KN_OPERATION_TYPE.KN_OPTYPE_LOGOUT, KN_SERVER_RESPONSE_CODE.KN_SERV_LOGOUT_SUCCESS);
    }
  }

  static synchronized void KN_ShutdownEngine(long pErr, long pData) {
    err(pErr, KN_ERROR.KN_SUCCESS);
    initialised = false;
    started = false;
    loggedIn = false;
    post(() -> {
      if (cb() != null) {
        cb().KN_OnShutDownCompleteCB(KN_SHUTDOWN_REASON.KN_SHUTDOWN_USER_INITIATED);
      }
    });
  }

  static synchronized void KN_SetClientFeatureSet(String features, long pErr) {
    featureSet = features;
    err(pErr, KN_ERROR.KN_SUCCESS);
    if (loggedIn || subscription == KN_SUBSCRIPTION_STATUS.KN_SUBSCRIPTION_ENABLED) {
      respond(KN_OPERATION_TYPE.KN_OPTYPE_UPDATE_FEATURE_SET, KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS);
    }
  }

  /**
   * The features the server grants the subscriber by default: those of the app's jobs that the
   * stand-in serves (location and geofences, PTX and MCData messages and files, video, emergency
   * calls and alerts, person-down and lone worker, broadcast and ABDG groups).
   */
  public static final String GRANTED_FEATURES = featureSet(KN_FEATURE_SET_BITS.FEATURE_LOCATION_PUBLISH,
      KN_FEATURE_SET_BITS.FEATURE_ABDG_SUPPORT,
      KN_FEATURE_SET_BITS.FEATURE_PTX_TEXT, KN_FEATURE_SET_BITS.FEATURE_PTX_MULTIMEDIA,
      KN_FEATURE_SET_BITS.FEATURE_PTX_LOCATION, KN_FEATURE_SET_BITS.FEATURE_GEO_FENCE,
      KN_FEATURE_SET_BITS.FEATURE_3GPP_GEO_FENCE,
      KN_FEATURE_SET_BITS.FEATURE_EMRG_CALLS_ALERTS, KN_FEATURE_SET_BITS.FEATURE_MCDATA_SDS,
      KN_FEATURE_SET_BITS.FEATURE_MCDATA_FD, KN_FEATURE_SET_BITS.FEATURE_MC_VIDEO_TX_SUPPORT,
      KN_FEATURE_SET_BITS.FEATURE_MC_VIDEO_RX_SUPPORT, KN_FEATURE_SET_BITS.FEATURE_PERSON_DOWN,
      KN_FEATURE_SET_BITS.FEATURE_LONE_WORKER);
  private static String grantedFeatures = GRANTED_FEATURES;

  /**
   * The feature string as the engine holds it: a '1' or '0' for each bit of KN_FEATURE_SET_BITS up
   * to the highest it defines (FEATURE_DND_SUPPORT), bit 0 the last character.
   */
  private static String featureSet(KN_FEATURE_SET_BITS... granted) {
    char[] bits = new char[KN_FEATURE_SET_BITS.FEATURE_DND_SUPPORT.swigValue() + 1];
    java.util.Arrays.fill(bits, '0');
    for (KN_FEATURE_SET_BITS bit : granted) {
      bits[bits.length - 1 - bit.swigValue()] = '1';
    }
    return new String(bits);
  }

  /** The features the server granted at login; none before it. */
  static synchronized void KN_GetActiveFeatureSet(byte[] buf, long pLen, long pErr) {
    if (!loggedIn) {
      err(pErr, KN_ERROR.KN_FAILURE);
      return;
    }
    copyOut(grantedFeatures, buf, pLen);
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  /**
   * Sets the features the server grants the subscriber, a feature string as GRANTED_FEATURES; the
   * app reads them at login. (Entry point for tests and tools; the native engine has no such call.)
   */
  public static synchronized void provisionFeatureSet(String features) {
    grantedFeatures = features;
  }

  /**
   * The server sets the subscriber a new feature set while logged in: the engine holds it and
   * reports the feature set update, as it does for one the server initiates. (Entry point for tests
   * and tools; the native engine has no such call.)
   */
  public static synchronized void raiseFeatureSet(String features) {
    grantedFeatures = features;
    if (loggedIn) {
      respond(KN_OPERATION_TYPE.KN_OPTYPE_UPDATE_FEATURE_SET, KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS);
    }
  }

  static synchronized void KN_GetAutoLoginState(long pState, long pErr) {
    // the engine logs in again by itself once the subscriber is activated
    out(pState, KN_AUTOLOGIN_STATE.KN_AUTOLOGIN_STATE_ENABLED.swigValue());
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_GetSubscriptionStatus(long pStatus, long pErr) {
    out(pStatus, subscription.swigValue());
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_GetSubscriptionType(long pType, long pErr) {
    out(pType, KN_SUBSCRIPTION_TYPE.KN_SUB_TYPE_PUBLIC.swigValue());
    err(pErr, subscription == KN_SUBSCRIPTION_STATUS.KN_SUBSCRIPTION_ENABLED ? KN_ERROR.KN_SUCCESS : KN_ERROR.KN_FAILURE);
  }

  static synchronized void KN_GetClientType(long pType, long pErr) {
    out(pType, clientType.swigValue());
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static void KN_GetEngineBuildInfo(long p, KN_EngineBuildInfo info, long pErr) {
    // the stand-in's own version
    NativeHeap.set(p, "majorVersion", 1);
    NativeHeap.set(p, "minorVersion", 0);
    NativeHeap.set(p, "patchNum", 0);
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static void KN_GetConfigInfo(int type, long pData, long pErr) {
    String json = jsonConfig(type);
    if (type == KN_CONFIG_INFO_TYPE.KN_NETWORK_DOWN_WAIT_TIMER_INFO.swigValue()) {
      out(pData, NETWORK_DOWN_WAIT_TIMER_SECS);
      err(pErr, KN_ERROR.KN_SUCCESS);
    } else if (type == KN_CONFIG_INFO_TYPE.KN_DISPATCH_SW_UPGRADE_INFO.swigValue()) {
      out(pData, 0); // no software upgrade on offer
      err(pErr, KN_ERROR.KN_SUCCESS);
    } else if (json != null) {
      // these blocks come as JSON text in a KN_Generic_JSON
      putJson(pData, json);
      err(pErr, KN_ERROR.KN_SUCCESS);
    } else if (type == KN_CONFIG_INFO_TYPE.KN_PUBLIC_SAFETY_CONFIG_INFO.swigValue()) {
      long lw = NativeHeap.field(pData, "loneworkerConfigInfo");
      NativeHeap.set(lw, "noActivityAlarmTime", NO_ACTIVITY_ALARM_SECS);
      NativeHeap.set(lw, "loneWorkerPreAlarmTime", LONE_WORKER_PRE_ALARM_SECS);
      long pd = NativeHeap.field(pData, "persondownConfigInfo");
      NativeHeap.set(pd, "angleAlertValue", ANGLE_ALERT_DEGREES);
      NativeHeap.set(pd, "preAlertTimeTilt", (short) 10);
      NativeHeap.set(pd, "preAlarmTimeAngleAlert", (short) 5);
      NativeHeap.set(pd, "preAlertTimeNoMovement", NO_ACTIVITY_ALARM_SECS);
      NativeHeap.set(pd, "preAlarmTimeNoMovement", (short) 5);
      NativeHeap.set(pd, "freeFallAcceleration", (short) 20);
      NativeHeap.set(pd, "preAlarmTimeFreeFall", (short) 5);
      err(pErr, KN_ERROR.KN_SUCCESS);
    } else if (type == KN_CONFIG_INFO_TYPE.KN_CLIENT_CONFIG_INFO.swigValue() && clientConfig != null) {
      NativeHeap.set(pData, "pFileContent", clientConfig);
      NativeHeap.set(pData, "fileLen", clientConfig.length());
      err(pErr, KN_ERROR.KN_SUCCESS);
    } else if (type == KN_CONFIG_INFO_TYPE.KN_PDS_CONFIG_INFO.swigValue()) {
      // PDS on: searches from 3 characters, 50 entries a page
      NativeHeap.set(pData, "isPDSEnabled", (short) 1);
      NativeHeap.set(pData, "minCharForPDS", 3);
      NativeHeap.set(pData, "maxPageSize", 50L);
      err(pErr, KN_ERROR.KN_SUCCESS);
    } else {
      err(pErr, KN_ERROR.KN_FAILURE); // not provisioned by this stand-in
    }
  }

  /** JSON text into a KN_Generic_JSON. */
  private static void putJson(long p, String json) {
    NativeHeap.set(p, "aJson", json);
    NativeHeap.set(p, "uiJsonLen", (long) json.length());
  }

  private static String jsonConfig(int type) {
    switch (KN_CONFIG_INFO_TYPE.swigToEnum(type)) {
      case KN_SDS_CONFIG_INFO:
      case KN_SDS_ONE_TO_ONE_CONFIG_INFO:
        return SDS_CONFIG;
      case KN_CONFIG_INFO_TYPE_FD:
        return "{\"maxFDFileSize\":" + maxFDFileSizeKb + ",\"maxFDRecipients\":10}";
      case KN_CONFIG_INFO_TYPE_MESSAGE_INBOX:
        return INBOX_CONFIG;
      case KN_PTX_CONFIG_INFO:
        return PTX_CONFIG;
      case KN_CONFIG_INFO_TYPE_SM:
        return SM_CONFIG;
      case KN_EMERGENCY_CONFIG_INFO:
        return EMERGENCY_CONFIG;
      default:
        return null;
    }
  }

  static void KN_GetLocationPublishInterval(long pValue, long pErr) {
    out(pValue, LOCATION_PUBLISH_INTERVAL_SECS);
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static void KN_GetTUSMSAddress(byte[] buf, long pLen, long pErr) {
    err(pErr, KN_ERROR.KN_FAILURE); // no SMS gateway provisioned
  }

  static void KN_GetCDEDialPlan(byte[] cc, int ccSize, long pCcLen, byte[] idc, int idcSize, long pIdcLen,
      byte[] ndc, int ndcSize, long pNdcLen, long pErr) {
    copyOut(COUNTRY_CODE, cc, pCcLen);
    copyOut(IDC, idc, pIdcLen);
    copyOut(NDC, ndc, pNdcLen);
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static void KN_Format_PhoneNumber(String number, short numberLen, byte[] buf, short bufLen, long pLen, long pErr) {
    String digits = number.replaceAll("[^0-9+]", "");
    String formatted;
    if (digits.startsWith("+")) {
      formatted = digits;
    } else if (digits.startsWith(IDC)) {
      formatted = "+" + digits.substring(IDC.length());
    } else if (digits.isEmpty()) {
      err(pErr, KN_ERROR.KN_INVALID_NUMBER_SIZE);
      return;
    } else {
      formatted = "+" + COUNTRY_CODE + digits;
    }
    if (formatted.length() > bufLen) {
      err(pErr, KN_ERROR.KN_INVALID_NUMBER_SIZE);
      return;
    }
    copyOut(formatted, buf, pLen);
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static void KN_TrackAppEvent(int event, long pErr) {
    err(pErr, started ? KN_ERROR.KN_SUCCESS : KN_ERROR.KN_FAILURE);
  }

  static void KN_TrackUserAction(int component, int event, long pErr) {
    if (loggedIn) {
      uiInFocus = component;
    }
    err(pErr, loggedIn ? KN_ERROR.KN_SUCCESS : KN_ERROR.KN_NETWORK_ERROR);
  }

  /** The UI part (KN_UI_COMPONENT value) the engine last tracked in focus, -1 before any. (For tests and tools.) */
  public static int uiComponentInFocus() {
    return uiInFocus;
  }

  static synchronized void KN_GetSubscriberName(byte[] buf, int size, long pLen, long pErr) {
    copyOut(selfName, buf, pLen);
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_SetSubscriberName(String name, long pErr) {
    if (!loggedIn) {
      err(pErr, KN_ERROR.KN_NETWORK_ERROR);
      return;
    }
    selfName = name;
    err(pErr, KN_ERROR.KN_SUCCESS);
    respond(KN_OPERATION_TYPE.KN_OPTYPE_UPDATE_SUBSCRIBER_NAME, KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS);
    dbChanged(KN_DB_STATUS.KN_DB_SUBSCRIBER_NAME_UPDATED);
  }

  static synchronized void KN_GetSubscriberPresenceStatus(long pStatus, long pErr) {
    out(pStatus, selfPresence.swigValue());
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_SetSubscriberAvailabilityStatus(int status, long pErr) {
    availability = KN_AVAILABILITY_STATUS.swigToEnum(status);
    err(pErr, KN_ERROR.KN_SUCCESS);
    if (loggedIn) {
      selfPresence = availability == KN_AVAILABILITY_STATUS.KN_DND ? KN_PRESENCE_STATUS.KN_ICON_DND
          : KN_PRESENCE_STATUS.KN_ICON_AVAILABLE;
      final int presence = selfPresence.swigValue();
      post(() -> {
        if (cb() != null) {
          long cell = NativeHeap.alloc("KN_PRESENCE_STATUS");
          NativeHeap.setCell(cell, presence);
          cb().KN_OnSelfPresenceChangeCB(new SWIGTYPE_p_KN_PRESENCE_STATUS(cell, false));
        }
      });
    }
  }

  // ---------------------------------------------------------------- limits

  static int KN_GetMaxAdhocGrpSizeValue() {
    return MAX_ADHOC_GROUP_SIZE;
  }

  static void KN_GetMaxFavoriteCount(int type, long pValue, long pErr) {
    out(pValue, type == KN_FAVORITE_TYPE.KN_FAVORITE_TYPE_GROUP.swigValue() ? MAX_FAVORITE_GROUPS : MAX_FAVORITE_CONTACTS);
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static void KN_GetMaxGroupMembersLimit(int type, long pValue, long pErr) {
    out(pValue, MAX_GROUP_MEMBERS);
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static void KN_GetMaxGroupsLimit(int type, long pValue, long pErr) {
    out(pValue, MAX_GROUPS);
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static void KN_GetMaxNumOfContacts(long pValue, long pErr) {
    out(pValue, MAX_CONTACTS);
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  // ---------------------------------------------------------------- contacts and members

  static synchronized void KN_AddMembers(String listId, int count, long arr, long pErr) {
    boolean toContacts = CONTACT_LIST_ID.equals(listId);
    Group g = toContacts ? null : groups.get(listId);
    Map<String, Member> target = toContacts ? contacts : g == null ? null : g.members;
    if (target == null) {
      err(pErr, KN_ERROR.KN_FAILURE);
      return;
    }
    int limit = toContacts ? MAX_CONTACTS : MAX_GROUP_MEMBERS;
    List<Member> add = new ArrayList<Member>();
    for (int i = 0; i < count; i++) {
      Member m = memberAt(arr, i);
      if (m.uri.isEmpty()) {
        err(pErr, KN_ERROR.KN_INVALID_MEMBER);
        return;
      }
      if (m.uri.equals(selfUri)) {
        err(pErr, KN_ERROR.KN_CANNOT_ADD_SELF_URI);
        return;
      }
      if (target.containsKey(m.uri)) {
        err(pErr, KN_ERROR.KN_MEMBER_ALREADY_EXISTS);
        return;
      }
      add.add(m);
    }
    if (target.size() + add.size() > limit) {
      err(pErr, toContacts ? KN_ERROR.KN_INVALID_COUNT : KN_ERROR.KN_GROUP_MEMBER_LIMIT_REACHED);
      return;
    }
    for (int i = 0; i < add.size(); i++) {
      Member m = add.get(i);
      target.put(m.uri, m);
      // the engine hands back the URI it gave each new member
      new KN_MemberIdentity(NativeHeap.item(arr, i, "KN_MemberIdentity"), false).setUri(m.uri);
    }
    err(pErr, KN_ERROR.KN_SUCCESS);
    if (toContacts) {
      respond(KN_OPERATION_TYPE.KN_OPTYPE_ADD_CONTACT, KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS);
      dbChanged(KN_DB_STATUS.KN_DB_CONTACT_ADDED);
    } else {
      respond(KN_OPERATION_TYPE.KN_OPTYPE_ADD_MEMBERS, KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS);
      dbChanged(KN_DB_STATUS.KN_DB_GROUP_MODIFIED);
    }
  }

  static synchronized void KN_DeleteMembers(String listId, int count, String[] uris, long pErr) {
    boolean fromContacts = CONTACT_LIST_ID.equals(listId);
    Group g = fromContacts ? null : groups.get(listId);
    Map<String, Member> target = fromContacts ? contacts : g == null ? null : g.members;
    if (target == null || uris == null) {
      err(pErr, KN_ERROR.KN_FAILURE);
      return;
    }
    for (int i = 0; i < count; i++) {
      if (!target.containsKey(uris[i])) {
        err(pErr, KN_ERROR.KN_INVALID_MEMBER);
        return;
      }
    }
    for (int i = 0; i < count; i++) {
      target.remove(uris[i]);
      if (fromContacts) {
        favorites.remove(uris[i]);
      }
    }
    err(pErr, KN_ERROR.KN_SUCCESS);
    if (fromContacts) {
      respond(KN_OPERATION_TYPE.KN_OPTYPE_DELETE_CONTACT, KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS);
      dbChanged(KN_DB_STATUS.KN_DB_CONTACT_DELETED);
    } else {
      respond(KN_OPERATION_TYPE.KN_OPTYPE_DEL_MEMBERS, KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS);
      dbChanged(KN_DB_STATUS.KN_DB_GROUP_MODIFIED);
    }
  }

  static synchronized void KN_GetNumOfContactMembers(long pCount, long pErr) {
    out(pCount, contacts.size());
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_GetAllContactsInfo(int count, long arr, long pErr) {
    if (count > contacts.size()) {
      err(pErr, KN_ERROR.KN_INVALID_COUNT);
      return;
    }
    int i = 0;
    for (Member m : contacts.values()) {
      if (i == count) {
        break;
      }
      fillMemberInfo(NativeHeap.item(arr, i++, "KN_MemberInfo"), m);
    }
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_GetMemberInfo(String listId, String uri, long p, KN_MemberInfo info, long pErr) {
    Member m = findMember(listId, uri);
    if (m == null) {
      err(pErr, KN_ERROR.KN_INVALID_MEMBER);
      return;
    }
    fillMemberInfo(p, m);
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_SetMemberName(String listId, String uri, String name, long pErr) {
    Member m = findMember(listId, uri);
    if (m == null) {
      err(pErr, KN_ERROR.KN_INVALID_MEMBER);
      return;
    }
    m.name = name;
    err(pErr, KN_ERROR.KN_SUCCESS);
    if (CONTACT_LIST_ID.equals(listId)) {
      respond(KN_OPERATION_TYPE.KN_OPTYPE_RENAME_CONTACT, KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS);
      dbChanged(KN_DB_STATUS.KN_DB_CONTACT_RENAMED);
    } else {
      respond(KN_OPERATION_TYPE.KN_OPTYPE_UPDATE_MEMBER_NAME, KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS);
      dbChanged(KN_DB_STATUS.KN_DB_MEMBER_NAME_CHANGED);
    }
  }

  static synchronized void KN_FetchAuthorizedUsers(long pErr) {
    err(pErr, KN_ERROR.KN_FAILURE); // no authorized-user directory behind the stand-in
  }

  // ---------------------------------------------------------------- favorites

  static synchronized void KN_AddToFavorites(long p, KN_FavoriteEntry entry, long pErr) {
    String id = NativeHeap.getString(p, "entryId");
    KN_FAVORITE_TYPE type = KN_FAVORITE_TYPE.swigToEnum(NativeHeap.getInt(p, "entryType"));
    boolean known = type == KN_FAVORITE_TYPE.KN_FAVORITE_TYPE_GROUP ? groups.containsKey(id) : contacts.containsKey(id);
    if (!known) {
      err(pErr, KN_ERROR.KN_INVALID_MEMBER);
      return;
    }
    int same = 0;
    for (KN_FAVORITE_TYPE t : favorites.values()) {
      if (t == type) {
        same++;
      }
    }
    if (type == KN_FAVORITE_TYPE.KN_FAVORITE_TYPE_GROUP && same >= MAX_FAVORITE_GROUPS) {
      err(pErr, KN_ERROR.KN_MAX_FAVORITE_GROUP_REACHED);
      return;
    }
    if (type == KN_FAVORITE_TYPE.KN_FAVORITE_TYPE_CONTACT && same >= MAX_FAVORITE_CONTACTS) {
      err(pErr, KN_ERROR.KN_MAX_FAVORITE_CONTACT_REACHED);
      return;
    }
    favorites.put(id, type);
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_RemoveFromFavorites(String id, long pErr) {
    err(pErr, favorites.remove(id) != null ? KN_ERROR.KN_SUCCESS : KN_ERROR.KN_INVALID_MEMBER);
  }

  static synchronized short KN_IsFavorite(String id, long pErr) {
    err(pErr, KN_ERROR.KN_SUCCESS);
    return (short) (favorites.containsKey(id) ? 1 : 0);
  }

  // ---------------------------------------------------------------- groups

  private static boolean matches(int filter, Group g) {
    if (filter == KN_GRP_FILTER_TYPE.KN_GROUP_FILTER_ALL.swigValue()) {
      return true;
    }
    if (filter == KN_GRP_FILTER_TYPE.KN_GROUP_FILTER_CORPORATE_PRE_ARRANGED.swigValue()) {
      return g.type == KN_GRP_TYPE.KN_CORPORATE_PRE_ARRANGED_GROUP;
    }
    if (filter == KN_GRP_FILTER_TYPE.KN_GROUP_FILTER_PRE_ARRANGED.swigValue()) {
      return g.type != KN_GRP_TYPE.KN_CORPORATE_PRE_ARRANGED_GROUP;
    }
    return false;
  }

  private static void fillGroupInfo(long p, Group g) {
    KN_GroupInfo info = new KN_GroupInfo(p, false);
    NativeHeap.set(p, "groupId", g.id);
    NativeHeap.set(p, "groupName", g.name);
    NativeHeap.set(p, "groupType", g.type.swigValue());
    NativeHeap.set(p, "attrType", g.attr.swigValue());
    NativeHeap.set(p, "groupPrivilege", KN_GROUP_PRIVILEGE.KN_GRP_PRI_NORMAL.swigValue());
    NativeHeap.set(p, "mCXGroupValue", 0);
    info.getSCallPermInfo(); // present, zeroed
  }

  static synchronized void KN_GetNumOfGroups(int filter, long pCount, long pErr) {
    int n = 0;
    for (Group g : groups.values()) {
      if (matches(filter, g)) {
        n++;
      }
    }
    out(pCount, n);
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_GetAllGroupsInfo(int filter, int count, long arr, long pErr) {
    int i = 0;
    for (Group g : groups.values()) {
      if (i == count) {
        break;
      }
      if (matches(filter, g)) {
        fillGroupInfo(NativeHeap.item(arr, i++, "KN_GroupInfo"), g);
      }
    }
    err(pErr, i == count ? KN_ERROR.KN_SUCCESS : KN_ERROR.KN_INVALID_COUNT);
  }

  static synchronized void KN_GetGroupInfo(String id, long p, KN_GroupInfo info, int count, long arr,
      short locationPublishingOnly, long pErr) {
    Group g = groups.get(id);
    if (g == null) {
      err(pErr, KN_ERROR.KN_FAILURE);
      return;
    }
    fillGroupInfo(p, g);
    int i = 0;
    for (Member m : g.members.values()) {
      if (i == count) {
        break;
      }
      fillMemberInfo(NativeHeap.item(arr, i++, "KN_MemberInfo"), m);
    }
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_GetNumOfGroupMembers(String id, long pCount, long pErr) {
    Group g = groups.get(id);
    if (g == null) {
      err(pErr, KN_ERROR.KN_FAILURE);
      return;
    }
    out(pCount, g.members.size());
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_GetGroupName(String id, short flag, byte[] buf, long pLen, long pErr) {
    Group g = groups.get(id);
    if (g == null) {
      err(pErr, KN_ERROR.KN_FAILURE);
      return;
    }
    copyOut(g.name, buf, pLen);
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_CreateGroup(int type, String name, int count, long arr, byte[] idBuf, long pIdLen,
      long pErr) {
    KN_GRP_TYPE grpType = KN_GRP_TYPE.swigToEnum(type);
    for (Group g : groups.values()) {
      if (g.name.equals(name) && g.type == grpType) {
        err(pErr, KN_ERROR.KN_GROUP_ALREADY_EXISTS);
        return;
      }
    }
    if (groups.size() >= MAX_GROUPS) {
      err(pErr, KN_ERROR.KN_MAX_GROUPS_EXCEEDED);
      return;
    }
    if (count > MAX_GROUP_MEMBERS) {
      err(pErr, KN_ERROR.KN_GROUP_MEMBER_LIMIT_REACHED);
      return;
    }
    Group g = new Group("grp" + ids.getAndIncrement(), name, grpType);
    for (int i = 0; i < count; i++) {
      Member m = memberAt(arr, i);
      if (m.uri.isEmpty()) {
        err(pErr, KN_ERROR.KN_INVALID_MEMBER);
        return;
      }
      g.members.put(m.uri, m);
    }
    groups.put(g.id, g);
    copyOut(g.id, idBuf, pIdLen);
    err(pErr, KN_ERROR.KN_SUCCESS);
    respond(KN_OPERATION_TYPE.KN_OPTYPE_CREATE_GROUP, KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS);
    dbChanged(KN_DB_STATUS.KN_DB_GROUP_CREATED);
  }

  /**
   * A corporate group the server provisions for the subscriber, of the attribute given (a broadcast
   * group, say), with the members' uris; returns its id. (Entry point for tests and tools; the
   * native engine has no such call.)
   */
  public static synchronized String provisionGroup(String name, KN_GRP_ATTR_TYPE attr, String... memberUris) {
    Group g = new Group("grp" + ids.getAndIncrement(), name, KN_GRP_TYPE.KN_CORPORATE_PRE_ARRANGED_GROUP);
    g.attr = attr;
    for (String uri : memberUris) {
      g.members.put(uri, new Member(uri, phoneOf(uri), phoneOf(uri)));
    }
    groups.put(g.id, g);
    dbChanged(KN_DB_STATUS.KN_DB_GROUP_CREATED);
    return g.id;
  }

  static synchronized void KN_UpdateGroup(String id, String name, int count, long arr, long pErr) {
    Group g = groups.get(id);
    if (g == null) {
      err(pErr, KN_ERROR.KN_FAILURE);
      return;
    }
    if (count > MAX_GROUP_MEMBERS) {
      err(pErr, KN_ERROR.KN_GROUP_MEMBER_LIMIT_REACHED);
      return;
    }
    Map<String, Member> members = new LinkedHashMap<String, Member>();
    for (int i = 0; i < count; i++) {
      Member m = memberAt(arr, i);
      if (m.uri.isEmpty()) {
        err(pErr, KN_ERROR.KN_INVALID_MEMBER);
        return;
      }
      members.put(m.uri, m);
    }
    if (name != null) {
      g.name = name;
    }
    g.members.clear();
    g.members.putAll(members);
    err(pErr, KN_ERROR.KN_SUCCESS);
    respond(KN_OPERATION_TYPE.KN_OPTYPE_UPDATE_GROUP, KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS);
    dbChanged(KN_DB_STATUS.KN_DB_GROUP_MODIFIED);
  }

  static synchronized void KN_DeleteGroup(String id, long pErr) {
    if (groups.remove(id) == null) {
      err(pErr, KN_ERROR.KN_FAILURE);
      return;
    }
    favorites.remove(id);
    if (id.equals(campedGroupId)) {
      campedGroupId = "";
    }
    err(pErr, KN_ERROR.KN_SUCCESS);
    respond(KN_OPERATION_TYPE.KN_OPTYPE_DELETE_GROUP, KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS);
    dbChanged(KN_DB_STATUS.KN_DB_GROUP_DELETED);
  }

  static synchronized void KN_GetSubscriberGroupCallPermission(String id, long p, KN_CallPermissionInfo info,
      int count, long pErr) {
    // every permission is left at its first value: no restriction is provisioned
    err(pErr, groups.containsKey(id) ? KN_ERROR.KN_SUCCESS : KN_ERROR.KN_FAILURE);
  }

  // camping on a group

  static synchronized void KN_GetCampingState(long pState, long pErr) {
    out(pState, campingState.swigValue());
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_SetCampingState(int state, long pErr) {
    campingState = KN_CAMPING_STATE.swigToEnum(state);
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_SetCampedGroup(String id, long pErr) {
    if (!groups.containsKey(id)) {
      err(pErr, KN_ERROR.KN_FAILURE);
      return;
    }
    campedGroupId = id;
    err(pErr, KN_ERROR.KN_SUCCESS);
    respond(KN_OPERATION_TYPE.KN_OPTYPE_CAMPED_GROUP_UPDATE, KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS);
  }

  static synchronized void KN_RemoveCampedGroup(String id, long pErr) {
    if (!id.equals(campedGroupId)) {
      err(pErr, KN_ERROR.KN_FAILURE);
      return;
    }
    campedGroupId = "";
    err(pErr, KN_ERROR.KN_SUCCESS);
    respond(KN_OPERATION_TYPE.KN_OPTYPE_CAMPED_GROUP_UPDATE, KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS);
  }

  static synchronized void KN_GetCampedGroupId(int size, byte[] buf, long pLen, long pErr) {
    copyOut(campedGroupId, buf, pLen);
    err(pErr, campedGroupId.isEmpty() ? KN_ERROR.KN_FAILURE : KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_GetCampInfo(long p, KN_CampInfo info, long pErr) {
    Group g = groups.get(campedGroupId);
    NativeHeap.set(p, "groupId", campedGroupId);
    NativeHeap.set(p, "groupName", g == null ? "" : g.name);
    NativeHeap.set(p, "modeEnabled", (short) (campingState == KN_CAMPING_STATE.KN_CAMPING_STATE_ON ? 1 : 0));
    NativeHeap.set(p, "waitingPeriod", campWaitingPeriod);
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_SetCampInfo(long p, KN_CampInfo info, long pErr) {
    String id = NativeHeap.getString(p, "groupId");
    if (!id.isEmpty() && !groups.containsKey(id)) {
      err(pErr, KN_ERROR.KN_FAILURE);
      return;
    }
    campedGroupId = id;
    campingState = NativeHeap.getShort(p, "modeEnabled") != 0 ? KN_CAMPING_STATE.KN_CAMPING_STATE_ON
        : KN_CAMPING_STATE.KN_CAMPING_STATE_OFF;
    campWaitingPeriod = NativeHeap.getShort(p, "waitingPeriod");
    err(pErr, KN_ERROR.KN_SUCCESS);
    respond(KN_OPERATION_TYPE.KN_OPTYPE_UPDATE_CAMP_SETTINGS, KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS);
  }

  static synchronized short KN_GetTGScMode(long pErr) {
    err(pErr, KN_ERROR.KN_SUCCESS);
    return tgscMode;
  }

  static synchronized void KN_SetTGScMode(short mode, long pErr) {
    tgscMode = mode;
    err(pErr, KN_ERROR.KN_SUCCESS);
    respond(KN_OPERATION_TYPE.KN_OPTYPE_UPDATE_TGSC_MODE, KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS);
  }

  // Talk-group scan lists, channel groups, status messages and frequencies are server features the
  // stand-in does not provide: they answer KN_FAILURE and change nothing.

  static void KN_AddGroupsToTGScList(String id, int n, long arr, long pErr) {
    err(pErr, KN_ERROR.KN_FAILURE);
  }

  static void KN_CreateNewTGScList(String name, int n, long arr, byte[] idBuf, long pLen, short mode, long pErr) {
    err(pErr, KN_ERROR.KN_FAILURE);
  }

  static void KN_DeleteTGScList(String id, long pErr) {
    err(pErr, KN_ERROR.KN_FAILURE);
  }

  static void KN_RemoveGroupsFromTGScList(String id, int n, String[] ids, long pErr) {
    err(pErr, KN_ERROR.KN_FAILURE);
  }

  static void KN_UpdateGroupsInTGScList(String id, int n, long arr, long pErr) {
    err(pErr, KN_ERROR.KN_FAILURE);
  }

  static void KN_UpdateTGScList(String id, int n, long arr, String name, short mode, long pErr) {
    err(pErr, KN_ERROR.KN_FAILURE);
  }

  static void KN_GetChannelGroupCount(long pCount, long pErr) {
    out(pCount, 0L);
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static void KN_GetChannelGroupList(long arr, int n, long pErr) {
    err(pErr, n == 0 ? KN_ERROR.KN_SUCCESS : KN_ERROR.KN_INVALID_COUNT);
  }

  static void KN_GetNumOfGroupStatusMessages(String id, long pCount, long pErr) {
    out(pCount, 0L);
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static void KN_GetGroupStatusMessageValues(String id, int n, long arr, long pErr) {
    err(pErr, n == 0 ? KN_ERROR.KN_SUCCESS : KN_ERROR.KN_INVALID_COUNT);
  }

  // regroups: the subscriber's own, kept as {type, display name, participant uris}

  static synchronized void KN_Regroup_Create(long p, KN_Regroup_RequestInfo info, byte[] idBuf, long pLen, long pErr,
      String[] uris) {
    if (!loggedIn) {
      err(pErr, KN_ERROR.KN_NETWORK_ERROR);
      return;
    }
    if (uris == null || uris.length == 0) {
      err(pErr, KN_ERROR.KN_INVALID_COUNT);
      return;
    }
    String uri = "rgrp" + ids.getAndIncrement();
    regroups.put(uri, new Object[] {NativeHeap.getInt(p, "eRegroupType"),
        NativeHeap.getString(NativeHeap.field(p, "pDisplayName"), "pbuf"), uris.clone()});
    copyOut(uri, idBuf, pLen);
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_Regroup_Delete(String id, long pErr) {
    err(pErr, regroups.remove(id) != null ? KN_ERROR.KN_SUCCESS : KN_ERROR.KN_FAILURE);
  }

  static synchronized void KN_Regroup_Update(String id, long p, KN_Regroup_RequestInfo info, long pErr, String[] add, String[] del) {
    Object[] r = regroups.get(id);
    if (r == null) {
      err(pErr, KN_ERROR.KN_FAILURE);
      return;
    }
    LinkedHashSet<String> members = new LinkedHashSet<String>(java.util.Arrays.asList((String[]) r[2]));
    members.addAll(java.util.Arrays.asList(add == null ? new String[0] : add));
    members.removeAll(java.util.Arrays.asList(del == null ? new String[0] : del));
    r[2] = members.toArray(new String[0]);
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  private static List<String> regroupsOf(int type) {
    List<String> list = new ArrayList<String>();
    for (Map.Entry<String, Object[]> e : regroups.entrySet()) {
      if ((Integer) e.getValue()[0] == type) {
        list.add(e.getKey());
      }
    }
    return list;
  }

  static synchronized void KN_Regroup_GetNumOfReGroups(int type, long pCount, long pErr) {
    out(pCount, regroupsOf(type).size());
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_Regroup_GetAllReGroupsInfo(int type, long arr, int n, long pErr) {
    List<String> list = regroupsOf(type);
    if (n > list.size()) {
      err(pErr, KN_ERROR.KN_INVALID_COUNT);
      return;
    }
    for (int i = 0; i < n; i++) {
      Object[] r = regroups.get(list.get(i));
      long item = NativeHeap.item(arr, i, "KN_Regroup_ResponseInfo");
      NativeHeap.set(item, "sRegroupURI", list.get(i));
      NativeHeap.set(item, "sOwnerURI", selfUri);
      NativeHeap.set(item, "eRegroupType", type);
      NativeHeap.set(item, "eRegroupOperationtype", KN_OPERATION_TYPE.KN_OPTYPE_REGROUP_CREATE.swigValue());
      NativeHeap.set(NativeHeap.field(item, "pDisplayName"), "pbuf", r[1]);
      NativeHeap.set(item, "uiParticipantURICount", (long) ((String[]) r[2]).length);
      NativeHeap.set(item, "saParticipantURIs", ((String[]) r[2]).clone());
    }
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_Regroup_GetAllRegroupParticipants(String id, String[] uris, long n, long pErr) {
    Object[] r = regroups.get(id);
    if (r == null || uris == null) {
      err(pErr, KN_ERROR.KN_FAILURE);
      return;
    }
    String[] members = (String[]) r[2];
    for (int i = 0; i < uris.length && i < members.length && i < n; i++) {
      uris[i] = members[i];
    }
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static void KN_Update_Group_AstroConv_Freq(long p, KN_GroupFreqChangeInfo info, long pErr) {
    err(pErr, KN_ERROR.KN_FAILURE);
  }

  // ---------------------------------------------------------------- calls and floor

  private static void status(final Call c, final KN_CALL_STATUS cs, final KN_FLOOR_STATUS fs,
      final KN_FLOOR_STATUS_REASON reason) {
    c.status = cs;
    c.floor = fs;
    c.answered |= cs == KN_CALL_STATUS.KN_CONNECTED;
    final short users = (short) usersIn(c);
    post(() -> {
      if (cb() != null) {
        KN_CallSupplInfo suppl = new KN_CallSupplInfo();
        suppl.setESuppServCallType(KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_NONE);
        cb().KN_OnCallStatusChangeCB(c.id, cs, fs, reason, KN_USER_TYPE.KN_USER_NORMAL, suppl, users);
      }
    });
  }

  private static int usersIn(Call c) {
    if (c.type == KN_CALL_TYPE.KN_PRE_ARRANGED_GROUP_CALL) {
      Group g = groups.get(c.target);
      return g == null ? 1 : g.members.size() + 1;
    }
    return 2;
  }

  static synchronized void KN_MakeCall(long p, KN_CallInfo info, long pCallId, long pErr) {
    if (!loggedIn) {
      err(pErr, KN_ERROR.KN_NETWORK_ERROR);
      return;
    }
    KN_CALL_TYPE type = KN_CALL_TYPE.swigToEnum(NativeHeap.getInt(p, "calltype"));
    String target = NativeHeap.getString(p, "pCalledPartyId");
    String display = NativeHeap.getString(p, "displayName");
    KN_FLOOR_STATUS_REASON refused = null;
    if (type == KN_CALL_TYPE.KN_PRE_ARRANGED_GROUP_CALL) {
      Group g = groups.get(target);
      if (g == null) {
        refused = KN_FLOOR_STATUS_REASON.KN_DISCONNECT_CALL_TO_A_DELETED_GROUP;
      } else if (g.members.isEmpty()) {
        refused = KN_FLOOR_STATUS_REASON.KN_DISCONNECT_REASON_CALL_TO_A_ZERO_MEMBER_GROUP;
      } else if (display.isEmpty()) {
        display = g.name;
      }
    } else if (type == KN_CALL_TYPE.KN_ONE_TO_ONE_PRIVATE_CALL) {
      target = uriOf(target);
      if (target.equals(selfUri)) {
        err(pErr, KN_ERROR.KN_CANNOT_CALL_TO_SELF_MDN);
        return;
      }
      if (display.isEmpty()) {
        display = nameOf(target);
      }
    } else if (type == KN_CALL_TYPE.KN_ADHOC_GROUP_CALL) {
      int n = NativeHeap.getInt(p, "pMemCount");
      if (n < 1 || n > MAX_ADHOC_GROUP_SIZE) {
        err(pErr, KN_ERROR.KN_INVALID_COUNT);
        return;
      }
    }
    for (Call other : calls.values()) {
      if (other.status != KN_CALL_STATUS.KN_DISCONNECTED) {
        err(pErr, KN_ERROR.KN_HIGHER_PRIORITY_CALL_PENDING);
        return;
      }
    }
    Call c = new Call(ids.getAndIncrement(), type, target, display, true);
    calls.put(c.id, c);
    out(pCallId, c.id);
    err(pErr, KN_ERROR.KN_SUCCESS);
    status(c, KN_CALL_STATUS.KN_DIALING, KN_FLOOR_STATUS.KN_FLOOR_REQUESTED, KN_FLOOR_STATUS_REASON.KN_REASON_INVALID);
    if (refused != null) {
      endCall(c, refused);
      return;
    }
    // the caller of a push-to-talk call holds the floor once the call is set up
    status(c, KN_CALL_STATUS.KN_CONNECTED, KN_FLOOR_STATUS.KN_FLOOR_GRANTED, KN_FLOOR_STATUS_REASON.KN_REASON_INVALID);
  }

  static synchronized void KN_AcquireFloor(long callId, long pErr) {
    Call c = calls.get(callId);
    if (c == null || c.status != KN_CALL_STATUS.KN_CONNECTED) {
      err(pErr, KN_ERROR.KN_FAILURE);
      return;
    }
    err(pErr, KN_ERROR.KN_SUCCESS);
    if (c.floor == KN_FLOOR_STATUS.KN_FLOOR_GRANTED) {
      return; // already ours
    }
    status(c, KN_CALL_STATUS.KN_CONNECTED, KN_FLOOR_STATUS.KN_FLOOR_REQUESTED, KN_FLOOR_STATUS_REASON.KN_REASON_INVALID);
    status(c, KN_CALL_STATUS.KN_CONNECTED, KN_FLOOR_STATUS.KN_FLOOR_GRANTED, KN_FLOOR_STATUS_REASON.KN_REASON_INVALID);
  }

  static synchronized void KN_ReleaseFloor(long callId, long pErr) {
    Call c = calls.get(callId);
    if (c == null || c.status != KN_CALL_STATUS.KN_CONNECTED || c.floor != KN_FLOOR_STATUS.KN_FLOOR_GRANTED) {
      err(pErr, KN_ERROR.KN_FAILURE);
      return;
    }
    err(pErr, KN_ERROR.KN_SUCCESS);
    status(c, KN_CALL_STATUS.KN_CONNECTED, KN_FLOOR_STATUS.KN_FLOOR_RELEASED, KN_FLOOR_STATUS_REASON.KN_REASON_INVALID);
    status(c, KN_CALL_STATUS.KN_CONNECTED, KN_FLOOR_STATUS.KN_FLOOR_IDLE, KN_FLOOR_STATUS_REASON.KN_REASON_INVALID);
  }

  static synchronized void KN_EndCall(long callId, short release, long pErr) {
    Call c = calls.get(callId);
    if (c == null || c.status == KN_CALL_STATUS.KN_DISCONNECTED) {
      err(pErr, KN_ERROR.KN_FAILURE);
      return;
    }
    err(pErr, KN_ERROR.KN_SUCCESS);
    status(c, KN_CALL_STATUS.KN_HANGINGUP, KN_FLOOR_STATUS.KN_FLOOR_IDLE, KN_FLOOR_STATUS_REASON.KN_REASON_INVALID);
    endCall(c, KN_FLOOR_STATUS_REASON.KN_DISCONNECT_REASON_NORMAL);
  }

  private static void endCall(Call c, KN_FLOOR_STATUS_REASON reason) {
    status(c, KN_CALL_STATUS.KN_DISCONNECTED, KN_FLOOR_STATUS.KN_FLOOR_IDLE, reason);
    if (c.type != KN_CALL_TYPE.KN_BROADCAST_GROUP_CALL) {
      history.add(new HistRec(ids.getAndIncrement(), c, (System.currentTimeMillis() - c.startMillis) / 1000));
      dbChanged(KN_DB_STATUS.KN_DB_CALL_HISTORY_UPDATED);
    }
  }

  static synchronized void KN_UpdateCall(long callId, long p, KN_CallSupplInfo info, long pErr) {
    final Call c = calls.get(callId);
    if (c == null || c.status != KN_CALL_STATUS.KN_CONNECTED) {
      err(pErr, KN_ERROR.KN_FAILURE);
      return;
    }
    err(pErr, KN_ERROR.KN_SUCCESS);
    final KN_SUPPL_SERV_CALL_TYPE type = KN_SUPPL_SERV_CALL_TYPE.swigToEnum(NativeHeap.getInt(p, "eSuppServCallType"));
    final short users = (short) usersIn(c);
    post(() -> {
      if (cb() != null) {
        KN_CallSupplInfo suppl = new KN_CallSupplInfo();
        suppl.setESuppServCallType(type);
        cb().KN_OnCallStatusChangeCB(c.id, c.status, c.floor, KN_FLOOR_STATUS_REASON.KN_REASON_INVALID,
            KN_USER_TYPE.KN_USER_NORMAL, suppl, users);
      }
    });
  }

  /**
   * Raises an incoming call from another subscriber, as the server would announce it: the app
   * hears KN_OnCallIncomingCB and then the call is connected with the caller holding the floor.
   * Returns the call id. (Entry point for tests and tools; the native engine has no such call.)
   */
  public static synchronized long raiseIncomingCall(KN_CALL_TYPE type, final String fromUri, String fromName,
      String groupId) {
    String target = type == KN_CALL_TYPE.KN_PRE_ARRANGED_GROUP_CALL ? groupId : uriOf(fromUri);
    Group g = groupId == null ? null : groups.get(groupId);
    final String display = g != null ? g.name : fromName;
    final Call c = new Call(ids.getAndIncrement(), type, target, display, false);
    calls.put(c.id, c);
    final Member from = new Member(uriOf(fromUri), phoneOf(uriOf(fromUri)), fromName);
    final KN_CALL_TYPE callType = type;
    final String called = target;
    post(() -> {
      if (cb() != null) {
        KN_CallInfo info = new KN_CallInfo();
        info.setCalltype(callType);
        info.setPCalledPartyId(called);
        info.setDisplayName(display);
        fillIdentity(info.getCallOriginator(), from);
        cb().KN_OnCallIncomingCB(c.id, c.id, info, (short) 0);
      }
    });
    status(c, KN_CALL_STATUS.KN_CONNECTED, KN_FLOOR_STATUS.KN_FLOOR_TAKEN, KN_FLOOR_STATUS_REASON.KN_REASON_INVALID);
    post(() -> {
      if (cb() != null) {
        KN_TalkerInfo talker = new KN_TalkerInfo();
        fillIdentity(talker.getPCurrentTalker(), from);
        KN_CallSupplInfo suppl = new KN_CallSupplInfo();
        cb().KN_OnCallInfoChangeCB(c.id, talker, suppl);
      }
    });
    return c.id;
  }

  /**
   * Sends the subscriber's location reporting configuration, as the server provisions it: outside
   * an emergency, a report every periodicSecs, a fix waited for at most gpsTimeoutSecs, with the
   * geofences the server holds (provisionFence). (Entry point for tests and tools; the native
   * engine has no such call.)
   */
  public static void provisionLocationConfig(final long periodicSecs, final long gpsTimeoutSecs) {
    provisionLocationConfig(1L << KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_PERIODIC_REPORT.swigValue(), periodicSecs, gpsTimeoutSecs);
  }

  /** The same with the triggers given (a bit 1 << KN_LOCATION_TRIGGER_IDS value each) enabled. */
  public static void provisionLocationConfig(final long triggers, final long periodicSecs, final long gpsTimeoutSecs) {
    post(() -> {
      if (cb() != null) {
        KN_Location_ConfigInfo info = new KN_Location_ConfigInfo();
        long p = KN_Location_ConfigInfo.getCPtr(info);
        NativeHeap.set(p, "configScope", KN_LOCATION_CONFIG_SCOPE.KN_LOC_CONFIG_SCOPE_FULL.swigValue());
        NativeHeap.set(p, "triggerCriterias", triggers);
        long nonEmergency = NativeHeap.field(p, "nonEmerConfig");
        NativeHeap.set(nonEmergency, "isApplicable", 1);
        NativeHeap.set(nonEmergency, "periodicIntvl", periodicSecs);
        NativeHeap.set(nonEmergency, "maxGpsTimeout", gpsTimeoutSecs);
        putFences(p);
        cb().KN_OnLocConfigReceivedCB(info);
      }
    });
  }

  /**
   * Adds a geofence the server holds for the subscriber, owned by ownerUri (the subscriber's own, or
   * another member's): a static fence of radiusMeters around latitude, longitude. The location
   * configurations sent from then on carry it. (Entry point for tests and tools; the native engine
   * has no such call.)
   */
  public static void provisionFence(String triggerId, String ownerUri, String latitude, String longitude,
      long radiusMeters) {
    provisionFence(triggerId, ownerUri, latitude, longitude, radiusMeters, KN_FENCE_SERVICE_E.KN_FENCE_SERVICE_GEO);
  }

  /** The same for a fence of the given service (a 3GPP geofence, or a blast-tone fence). */
  public static synchronized void provisionFence(String triggerId, String ownerUri, String latitude, String longitude,
      long radiusMeters, KN_FENCE_SERVICE_E service) {
    fences.put(triggerId, new String[] {ownerUri, latitude, longitude, String.valueOf(radiusMeters), service.name()});
  }

  /** The held fences, each a creation, as a location configuration carries them (fenceConfig, noOfFences). */
  private static synchronized void putFences(long info) {
    long arr = NativeHeap.allocArray("KN_Fence_ConfigInfo", fences.size());
    int i = 0;
    for (Map.Entry<String, String[]> e : fences.entrySet()) {
      long f = NativeHeap.item(arr, i++, "KN_Fence_ConfigInfo");
      NativeHeap.set(f, "triggerID", e.getKey());
      NativeHeap.set(f, "fenceOwner", e.getValue()[0]);
      NativeHeap.set(f, "fenceLat", e.getValue()[1]);
      NativeHeap.set(f, "fenceLong", e.getValue()[2]);
      NativeHeap.set(f, "fenceRadius", Long.parseLong(e.getValue()[3]));
      NativeHeap.set(f, "fenceOP", KN_FENCE_OPERATION_E.KN_FENCE_OP_CREATION.swigValue());
      NativeHeap.set(f, "fenceService", KN_FENCE_SERVICE_E.valueOf(e.getValue()[4]).swigValue());
      NativeHeap.set(f, "fenceMode", KN_FENCE_MODE_E.KN_FENCE_MODE_STATIC.swigValue());
      NativeHeap.set(f, "fenceExpiryStatus", KN_FENCE_EXPIRY_STATUS_E.KN_FENCE_EXP_STATUS_INVALID.swigValue());
    }
    NativeHeap.set(info, "fenceConfig", arr);
    NativeHeap.set(info, "noOfFences", (long) fences.size());
  }

  /**
   * Sets the largest file the server lets a subscriber distribute (KB); the app reads it with its
   * settings, at login. (Entry point for tests and tools; the native engine has no such call.)
   */
  public static synchronized void provisionMaxFileSize(long kb) {
    maxFDFileSizeKb = kb;
  }

  /**
   * Sets the client configuration file the server provisions (JSON text, e.g. the Mobile API's
   * allowlist under "mobileApiFingerPrintsPackages"); the app reads it at registration. (Entry
   * point for tests and tools; the native engine has no such call.)
   */
  public static synchronized void provisionClientConfig(String json) {
    clientConfig = json;
  }

  /**
   * Sets the kind of client the server provisions the subscriber as (a handset, or a donor radio:
   * KN_PDR_CLIENT). (Entry point for tests and tools; the native engine has no such call.)
   */
  public static synchronized void provisionClientType(KN_CLIENT_TYPE type) {
    clientType = type;
  }

  // alerts

  /** An emergency alert of the given type on a group, as the server passes it on. */
  private static KN_EmergencyAlertInfo groupAlert(KN_EMERGENCY_ALERT_TYPE type, String userInEmrg, String userName,
      String auId, String groupId) {
    KN_EmergencyAlertInfo info = new KN_EmergencyAlertInfo();
    info.setAlertType(type);
    info.setUserInEmrg(userInEmrg);
    if (userName != null) {
      info.setUserNameInEmrg(userName);
    }
    info.setAuId(auId);
    info.setEmrgTarget(groupId);
    info.setEmrgTargetType(KN_EMERGENCY_TARGET_TYPE.KN_ET_TYPE_CORP_GROUP);
    return info;
  }

  /**
   * A member of a group declares an emergency, as the server would pass it on: the app hears
   * KN_OnEmergencyAlertRecievedCB with the member's location, which is kept as the member's
   * published location. (Entry point for tests and tools; the native engine has no such call.)
   */
  public static synchronized void raiseEmergencyAlert(final String fromUri, final String fromName, final String groupId,
      final String latitude, final String longitude) {
    locations.put(fromUri, new String[] {latitude, longitude, "", "", String.valueOf(System.currentTimeMillis())});
    post(() -> {
      if (cb() != null) {
        KN_EmergencyAlertInfo info = groupAlert(KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_START, fromUri, fromName,
            fromUri, groupId);
        info.getSEmrgOrgLocation().setLatitude(latitude);
        info.getSEmrgOrgLocation().setLongitude(longitude);
        info.getSEmrgOrgLocation().setTimeStamp(String.valueOf(System.currentTimeMillis()));
        cb().KN_OnEmergencyAlertRecievedCB(info);
      }
    });
  }

  /**
   * The member ends the emergency it declared, as the server would pass it on: the app hears
   * KN_OnEmergencyAlertRecievedCB with the cancel. (Entry point for tests and tools; the native
   * engine has no such call.)
   */
  public static synchronized void raiseEmergencyCancel(final String fromUri, final String fromName, final String groupId) {
    post(() -> {
      if (cb() != null) {
        cb().KN_OnEmergencyAlertRecievedCB(groupAlert(KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_CANCEL, fromUri,
            fromName, fromUri, groupId));
      }
    });
  }

  /**
   * A member (a dispatcher) ends the subscriber's own emergency, as the server would pass it on:
   * the app hears KN_OnEmergencyAlertRecievedCB with the remote cancel. (Entry point for tests and
   * tools; the native engine has no such call.)
   */
  public static synchronized void raiseRemoteEmergencyCancel(final String byUri, final String groupId) {
    post(() -> {
      if (cb() != null) {
        cb().KN_OnEmergencyAlertRecievedCB(groupAlert(KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_REMOTE_EMERGENCY_CANCEL,
            selfUri, null, byUri, groupId));
      }
    });
  }

  static synchronized void KN_SendInstantPersonalAlert(String uri, long pId, long pErr) {
    if (!loggedIn) {
      err(pErr, KN_ERROR.KN_NETWORK_ERROR);
      return;
    }
    final long id = ids.getAndIncrement();
    final boolean known = contacts.containsKey(uri);
    out(pId, id);
    err(pErr, KN_ERROR.KN_SUCCESS);
    post(() -> {
      if (cb() != null) {
        cb().KN_onIpaDeliveryStatusCb(id, (short) (known ? 1 : 0), known ? KN_ERROR.KN_SUCCESS : KN_ERROR.KN_INVALID_MEMBER);
      }
    });
  }

  /**
   * An emergency alert goes to its target; a start or update publishes the location it carries as
   * the subscriber's location. Delivery is reported by id (delivered to a known group or contact),
   * with the start reason as the event's data.
   */
  static synchronized void KN_SendEmergencyAlert(String target, long pId, long p, KN_EmergencyAlertInfo info, long pErr) {
    if (!loggedIn) {
      err(pErr, KN_ERROR.KN_NETWORK_ERROR);
      return;
    }
    final long id = ids.getAndIncrement();
    out(pId, id);
    err(pErr, KN_ERROR.KN_SUCCESS);
    final KN_EMERGENCY_ALERT_TYPE type = KN_EMERGENCY_ALERT_TYPE.swigToEnum(NativeHeap.getInt(p, "alertType"));
    if (type == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_START || type == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_UPDATE) {
      long loc = NativeHeap.field(p, "sEmrgOrgLocation");
      String lat = NativeHeap.getString(loc, "latitude");
      if (!lat.isEmpty() && !"NA".equals(lat)) {
        locations.put(selfUri, new String[] {lat, NativeHeap.getString(loc, "longitude"),
            NativeHeap.getString(loc, "altitude"), NativeHeap.getString(loc, "horiztlAccuracy"),
            NativeHeap.getString(loc, "timeStamp")});
      }
    }
    final boolean known = groups.containsKey(target) || contacts.containsKey(target);
    final int startReason = NativeHeap.getInt(p, "startReason");
    post(() -> {
      if (cb() != null) {
        long cell = NativeHeap.alloc("int");
        NativeHeap.setCell(cell, startReason);
        cb().KN_OnEmergencyAlertDeliveryStatusCB(type, id, (short) (known ? 1 : 0), new SWIGTYPE_p_void(cell, false),
            known ? KN_ERROR.KN_SUCCESS : KN_ERROR.KN_INVALID_MEMBER);
      }
    });
    if (type == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_CANCEL) {
      // the server acknowledges the subscriber's own cancel, as delivered or not
      post(() -> {
        if (cb() != null) {
          KN_EmergencyAlertInfo ack = new KN_EmergencyAlertInfo();
          ack.setAlertType(type);
          ack.setIsAlertAck((short) 1);
          ack.setAlertDeliveryInd((short) (known ? 1 : 0));
          ack.setUserInEmrg(selfUri);
          ack.setEmrgTarget(target);
          cb().KN_OnEmergencyAlertRecievedCB(ack);
        }
      });
    }
  }

  /** A status message goes to the group its participant names; delivery is reported by id. */
  static synchronized void KN_SendStatusMessage(long info, long pId, long pErr) {
    if (!loggedIn) {
      err(pErr, KN_ERROR.KN_NETWORK_ERROR);
      return;
    }
    long participant = NativeHeap.field(info, "smParticipantInfo");
    final boolean known = groups.containsKey(CdeApiJNI.KN_ParticipantInfo_groupID_get(participant, null));
    final long id = ids.getAndIncrement();
    out(pId, id);
    err(pErr, KN_ERROR.KN_SUCCESS);
    post(() -> {
      if (cb() != null) {
        cb().KN_OnStatusMessageDeliveryStatusCB(id, (short) (known ? 1 : 0), known ? KN_ERROR.KN_SUCCESS : KN_ERROR.KN_FAILURE);
      }
    });
  }

  static synchronized void KN_SendUserCheckAlert(String uri, long pId, long p, KN_UserCheckInfo info, long pErr) {
    if (!loggedIn) {
      err(pErr, KN_ERROR.KN_NETWORK_ERROR);
      return;
    }
    out(pId, ids.getAndIncrement());
    err(pErr, contacts.containsKey(uri) ? KN_ERROR.KN_SUCCESS : KN_ERROR.KN_INVALID_MEMBER);
  }

  static synchronized void KN_SetDiscreteListeningState(String uri, int state, long pErr) {
    discreteListening.put(uri, KN_SUPPL_SERVICE_STATE.swigToEnum(state));
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_SetTargetUserServiceState(String uri, int state, long pErr) {
    targetService.put(uri, KN_SUPPL_SERVICE_STATE.swigToEnum(state));
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  // ---------------------------------------------------------------- call history

  private static List<String> threads() {
    LinkedHashSet<String> t = new LinkedHashSet<String>();
    for (int i = history.size() - 1; i >= 0; i--) {
      t.add(history.get(i).threadId);
    }
    return new ArrayList<String>(t);
  }

  private static List<HistRec> thread(String threadId) {
    List<HistRec> recs = new ArrayList<HistRec>();
    for (int i = history.size() - 1; i >= 0; i--) {
      if (history.get(i).threadId.equals(threadId)) {
        recs.add(history.get(i));
      }
    }
    return recs;
  }

  private static void fillRec(long p, HistRec r) {
    NativeHeap.set(p, "id", r.id);
    NativeHeap.set(p, "threadId", r.threadId);
    NativeHeap.set(p, "callDir", r.dir.swigValue());
    NativeHeap.set(p, "callingPartyId", r.party);
    NativeHeap.set(p, "callerName", r.name);
    NativeHeap.set(p, "durationInSecs", r.durationSecs);
    NativeHeap.set(p, "timeStamp", r.timeStamp);
    NativeHeap.set(p, "recordType", r.type.swigValue());
    NativeHeap.set(p, "flags", r.flags.swigValue());
  }

  private static void fillParticipants(long p, HistRec r) {
    NativeHeap.set(p, "type", r.partType.swigValue());
    NativeHeap.set(p, "displayName", r.name);
    long u = NativeHeap.field(p, "u");
    if (r.partType == KN_CALL_HIST_CALL_PARTICIPANTS_TYPE.KN_CALL_HIST_REC_PVT) {
      NativeHeap.set(u, "contactId", r.party);
    } else {
      NativeHeap.set(u, "groupId", r.party);
    }
  }

  static synchronized void KN_GetNumOfCallHistThreads(long pCount, long pErr) {
    out(pCount, threads().size());
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_GetAllCallHistThreads(int count, long arr, long pErr) {
    List<String> t = threads();
    if (count > t.size()) {
      err(pErr, KN_ERROR.KN_INVALID_COUNT);
      return;
    }
    for (int i = 0; i < count; i++) {
      HistRec latest = thread(t.get(i)).get(0);
      long d = NativeHeap.item(arr, i, "KN_CallHistRecDetails");
      fillRec(NativeHeap.field(d, "callRec"), latest);
      fillParticipants(NativeHeap.field(d, "participants"), latest);
    }
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_GetNumOfCallHistThreadedCallRecs(String threadId, long pCount, long pErr) {
    out(pCount, thread(threadId).size());
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_GetCallHistThreadedCallRecs(String threadId, int count, long arr, long pErr) {
    List<HistRec> recs = thread(threadId);
    if (count > recs.size()) {
      err(pErr, KN_ERROR.KN_INVALID_COUNT);
      return;
    }
    for (int i = 0; i < count; i++) {
      fillRec(NativeHeap.item(arr, i, "KN_CallHistRec"), recs.get(i));
    }
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_GetCallHistRecDetails(long recId, long p, KN_CallHistRecDetails details, long pErr) {
    for (HistRec r : history) {
      if (r.id == recId) {
        fillRec(NativeHeap.field(p, "callRec"), r);
        fillParticipants(NativeHeap.field(p, "participants"), r);
        err(pErr, KN_ERROR.KN_SUCCESS);
        return;
      }
    }
    err(pErr, KN_ERROR.KN_FAILURE);
  }

  static synchronized void KN_GetCallHistThreadParticipants(String threadId, long p,
      KN_CallHistCallParticipants participants, long pErr) {
    List<HistRec> recs = thread(threadId);
    if (recs.isEmpty()) {
      err(pErr, KN_ERROR.KN_FAILURE);
      return;
    }
    fillParticipants(p, recs.get(0));
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  /** Both null: clear all history; a thread only: clear that thread; with a record id: that record. */
  static synchronized void KN_ClearAllCallHistRecs(String threadId, long pRecId, long pErr) {
    boolean removed = false;
    for (Iterator<HistRec> it = history.iterator(); it.hasNext();) {
      HistRec r = it.next();
      boolean hit = threadId == null
          || (r.threadId.equals(threadId) && (pRecId == 0 || r.id == NativeHeap.cellLong(pRecId)));
      if (hit) {
        it.remove();
        removed = true;
      }
    }
    err(pErr, removed || threadId == null ? KN_ERROR.KN_SUCCESS : KN_ERROR.KN_FAILURE);
    if (removed) {
      dbChanged(KN_DB_STATUS.KN_DB_CALL_HISTORY_UPDATED);
    }
  }

  // ---------------------------------------------------------------- location and geofences

  static void KN_GetNumOfFences(long pCount, long pErr) {
    out(pCount, 0);
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static void KN_GetAllFenceInfo(long pCount, long arr, long pErr) {
    out(pCount, 0);
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static void KN_GetFenceInfo(String id, long p, KN_Fence_Info info, long pErr) {
    err(pErr, KN_ERROR.KN_FAILURE); // no fence is ever provisioned
  }

  static void KN_FenceRequest(long p1, KN_Fence_Rec_Info rec, long p2, KN_Fence_Info info, long pId, long pErr) {
    err(pErr, KN_ERROR.KN_FAILURE);
  }

  /** Each asked member of the group gets the location it last published (none: left empty). */
  static synchronized void KN_GetGrpMemberLocationInfo(String id, int n, long arr, long pErr) {
    if (!groups.containsKey(id)) {
      err(pErr, KN_ERROR.KN_FAILURE);
      return;
    }
    for (int i = 0; i < n; i++) {
      long item = NativeHeap.item(arr, i, "KN_MemberLocInfo");
      String[] loc = locations.get(NativeHeap.getString(NativeHeap.field(item, "memberIdentity"), "uri"));
      if (loc != null) {
        long li = NativeHeap.field(item, "stLocationInfo");
        NativeHeap.set(li, "latitude", loc[0]);
        NativeHeap.set(li, "longitude", loc[1]);
        NativeHeap.set(li, "altitude", loc[2]);
        NativeHeap.set(li, "accuracy", loc[3]);
        NativeHeap.set(li, "timeStamp", loc[4]);
      }
    }
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  /**
   * A (un)subscription to a member's location goes to the server, which answers it as the
   * location subscription response: accepted for a member the subscriber knows (a contact or a
   * member of one of its groups), refused for any other.
   */
  static synchronized void KN_LocationSubscriptionRequest(String uri, short subscribe, long pErr) {
    if (!loggedIn) {
      err(pErr, KN_ERROR.KN_NETWORK_ERROR);
      return;
    }
    boolean known = contacts.containsKey(uri);
    for (Group g : groups.values()) {
      known |= g.members.containsKey(uri);
    }
    err(pErr, KN_ERROR.KN_SUCCESS);
    respond(KN_OPERATION_TYPE.KN_OPTYPE_LOCATION_SUBSCRIPTION_REQUEST,
        known ? KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS : KN_SERVER_RESPONSE_CODE.KN_SERV_PUBLISH_FAILED);
  }

  // ---------------------------------------------------------------- accessory (KAP) packets

  /**
   * An accessory's packet reached the engine ("ET=<event>;SI=..;VI=..;", the event a
   * kn_kap_bt_incoming_acc_event_enum value, e.g. ET=104 end call): the engine tells the app the
   * accessory's event on its thread. A packet of an event the engine does not know is dropped.
   * The platform hands packets in through JNIBridgeNatives.onReceiveBtEvent; tests and tools
   * send one as the accessory would with this call (the native engine has no such call).
   */
  public static void raiseAccessoryPacket(String packet) {
    java.util.regex.Matcher et = java.util.regex.Pattern.compile("ET=(\\d+)").matcher(packet);
    if (!et.find()) {
      return;
    }
    final kn_kap_bt_incoming_acc_event_enum event;
    try {
      event = kn_kap_bt_incoming_acc_event_enum.swigToEnum(Integer.parseInt(et.group(1)));
    } catch (IllegalArgumentException e) {
      return;
    }
    post(() -> {
      if (cb() != null) {
        cb().KN_OnKapBtMsgReceivedCB(event, null, null);
      }
    });
  }

  // ---------------------------------------------------------------- presence of other members

  /**
   * The server reports another subscriber's presence: the engine keeps it for the member's info
   * and tells the app its contacts' presence changed. (Entry point for tests and tools; the native
   * engine has no such call.)
   */
  public static synchronized void raisePresenceChange(String uri, KN_PRESENCE_STATUS status) {
    presence.put(uriOf(uri), status);
    dbChanged(KN_DB_STATUS.KN_DB_CONTACT_PRESENCE_CHANGE);
  }

  /**
   * The engine's data session (the bearer it reaches the server on) goes down, is reset or comes
   * back: the app hears KN_OnDataSessionStatusChangeCB. (Entry point for tests and tools; the
   * native engine has no such call.)
   */
  public static void raiseDataSessionStatus(final KN_DATA_SESSION_STATUS status) {
    post(() -> {
      if (cb() != null) {
        cb().KN_OnDataSessionStatusChangeCB(status);
      }
    });
  }

  // ---------------------------------------------------------------- generic API

  private static Object argValue(long arg) {
    int type = NativeHeap.getInt(arg, "dataType");
    long data = NativeHeap.field(arg, "data");
    if (type == KN_GENERIC_DATA_TYPE.KN_GENERIC_DATA_TYPE_GEN_STRING_ARRAY.swigValue()) {
      org.json.JSONArray strings = new org.json.JSONArray();
      for (int i = 0; i < NativeHeap.getInt(arg, "genericStringArrayLen"); i++) {
        strings.put(NativeHeap.getString(NativeHeap.item(data, i, "KN_GenericString"), "pbuf"));
      }
      return strings;
    }
    long v = NativeHeap.cellLong(data);
    return type == KN_GENERIC_DATA_TYPE.KN_GENERIC_DATA_TYPE_BOOL_P.swigValue() ? (Object) (v != 0) : (Object) v;
  }

  /**
   * A generic API call: arguments with values set what the engine holds for the id; a call without
   * arguments, or whose string arrays all hold no data (a length of 0), asks for it, and the buffers are filled
   * from it. The answer is {"apiId","value"} in the KN_Generic_JSON; nothing held is KN_FAILURE.
   */
  static synchronized void KN_GenericAPI(int apiId, int argCount, long args, long pJson, long pErr) {
    org.json.JSONArray values = new org.json.JSONArray();
    boolean asking = true;
    for (int i = 0; i < argCount; i++) {
      long arg = NativeHeap.item(args, i, "KN_GenericArgStructure");
      Object v = argValue(arg);
      for (int j = 0; asking && v instanceof org.json.JSONArray && j < ((org.json.JSONArray) v).length(); j++) {
        asking = NativeHeap.getInt(NativeHeap.item(NativeHeap.field(arg, "data"), j, "KN_GenericString"), "bufLen") == 0;
      }
      asking &= v instanceof org.json.JSONArray;
      values.put(v);
    }
    if (!asking) {
      genericValues.put(apiId, argCount == 1 ? values.opt(0) : values);
    }
    Object held = genericValues.get(apiId);
    if (held == null) {
      err(pErr, KN_ERROR.KN_FAILURE);
      return;
    }
    for (int i = 0; asking && i < argCount && held instanceof org.json.JSONArray; i++) {
      long data = NativeHeap.field(NativeHeap.item(args, i, "KN_GenericArgStructure"), "data");
      for (int j = 0; j < ((org.json.JSONArray) held).length(); j++) {
        NativeHeap.set(NativeHeap.item(data, j, "KN_GenericString"), "pbuf", ((org.json.JSONArray) held).optString(j));
      }
    }
    try {
      putJson(pJson, new org.json.JSONObject().put("apiId", apiId).put("value", held).toString());
      err(pErr, KN_ERROR.KN_SUCCESS);
    } catch (org.json.JSONException e) {
      err(pErr, KN_ERROR.KN_FAILURE);
    }
  }

  // ---------------------------------------------------------------- data messages (MCData)

  /** The recipients of a data message: its member identities, else its terminating party. */
  private static List<String> recipients(long info) {
    List<String> to = new ArrayList<String>();
    long arr = NativeHeap.getLong(info, "pMemberIdentities");
    for (int i = 0; arr != 0 && i < NativeHeap.getInt(info, "memIdCount"); i++) {
      to.add(uriOf(NativeHeap.getString(NativeHeap.item(arr, i, "KN_MemberIdentity"), "uri")));
    }
    String party = NativeHeap.getString(info, "pTerminatorPartyId");
    if (to.isEmpty() && !party.isEmpty()) {
      to.add(groups.containsKey(party) || regroups.containsKey(party) ? party : uriOf(party));
    }
    to.remove("");
    return to;
  }

  /**
   * Keeps a sent message as a document of the inbox and gives it its ids: the request id, and the
   * message and conversation ids in the message's session info where the app left them empty.
   */
  private static long keep(long info, List<String> to, org.json.JSONObject doc) throws org.json.JSONException {
    long id = ids.getAndIncrement();
    long session = NativeHeap.field(info, "stSessionInfo");
    if (NativeHeap.getString(session, "sMessageID").isEmpty()) {
      NativeHeap.set(session, "sMessageID", "msg-" + id);
    }
    if (NativeHeap.getString(session, "sConversationID").isEmpty()) {
      NativeHeap.set(session, "sConversationID", "conv-" + id);
    }
    String messageId = NativeHeap.getString(session, "sMessageID");
    doc.put("uiDataMessageID", id).put("sMessageID", messageId)
        .put("sConversationID", NativeHeap.getString(session, "sConversationID"))
        .put("sInReplyToMessageID", NativeHeap.getString(session, "sInReplyToMessageID"))
        .put("subject", NativeHeap.getString(info, "subject"))
        .put("pOriginator", selfUri).put("recipients", new org.json.JSONArray(to))
        .put("uiTimeStamp", System.currentTimeMillis() / 1000);
    inbox.put(messageId, doc);
    return id;
  }

  static synchronized void KN_SendShortDataMessage(long info, long contents, long pId, long pErr) {
    if (!loggedIn) {
      err(pErr, KN_ERROR.KN_NETWORK_ERROR);
      return;
    }
    List<String> to = recipients(info);
    int n = NativeHeap.getInt(contents, "uiNumPayload");
    if (to.isEmpty()) {
      err(pErr, KN_ERROR.KN_INVALID_MEMBER);
      return;
    }
    try {
      org.json.JSONArray payload = new org.json.JSONArray();
      int size = 0;
      long arr = NativeHeap.field(contents, "stPayload");
      for (int i = 0; i < n; i++) {
        long item = NativeHeap.item(arr, i, "KN_DataMessagePayload");
        String data = NativeHeap.getString(item, "pData");
        size += data.length();
        payload.put(new org.json.JSONObject().put("eType", NativeHeap.getInt(item, "eType")).put("pData", data));
      }
      if (n == 0 || size > new org.json.JSONObject(SDS_CONFIG).getInt("maxSdsMsgSize")) {
        err(pErr, KN_ERROR.KN_INVALID_SIZE);
        return;
      }
      out(pId, keep(info, to, new org.json.JSONObject().put("type", "SDS").put("payload", payload)));
      err(pErr, KN_ERROR.KN_SUCCESS);
    } catch (org.json.JSONException e) {
      err(pErr, KN_ERROR.KN_FAILURE);
    }
  }

  static synchronized void KN_StartFileDistribution(long info, long file, long thumbnail, long pId, long pErr) {
    if (!loggedIn) {
      err(pErr, KN_ERROR.KN_NETWORK_ERROR);
      return;
    }
    List<String> to = recipients(info);
    if (to.isEmpty()) {
      err(pErr, KN_ERROR.KN_INVALID_MEMBER);
      return;
    }
    try {
      long size = NativeHeap.getLong(file, "uiFileSize");
      if (size > maxFDFileSizeKb * 1024L) {
        err(pErr, KN_ERROR.KN_INVALID_SIZE);
        return;
      }
      org.json.JSONObject doc = new org.json.JSONObject().put("type", "FD")
          .put("chFileName", NativeHeap.getString(file, "chFileName")).put("uiFileSize", size);
      if (thumbnail != 0) {
        doc.put("thumbnail", NativeHeap.getString(thumbnail, "chFileName"));
      }
      out(pId, keep(info, to, doc));
      err(pErr, KN_ERROR.KN_SUCCESS);
    } catch (org.json.JSONException e) {
      err(pErr, KN_ERROR.KN_FAILURE);
    }
  }

  /** A receipt for a message the engine holds: kept with the message as its disposition. */
  static synchronized void KN_SendDataMessageDisposition(long disposition, long pErr) {
    long info = NativeHeap.field(disposition, "stDispNotSessionInfo");
    org.json.JSONObject doc = inbox.get(NativeHeap.getString(NativeHeap.field(info, "stSessionInfo"), "sMessageID"));
    if (!loggedIn || doc == null) {
      err(pErr, loggedIn ? KN_ERROR.KN_FAILURE : KN_ERROR.KN_NETWORK_ERROR);
      return;
    }
    try {
      doc.put("disposition", NativeHeap.getInt(disposition, "eFDDispNotf"));
      err(pErr, KN_ERROR.KN_SUCCESS);
    } catch (org.json.JSONException e) {
      err(pErr, KN_ERROR.KN_FAILURE);
    }
  }

  static synchronized void KN_GetNumOfInboxDocuments(long pCount, long pErr) {
    out(pCount, inbox.size());
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  static synchronized void KN_GetInboxDocuments(int count, long list, long pErr) {
    if (count > inbox.size()) {
      err(pErr, KN_ERROR.KN_INVALID_COUNT);
      return;
    }
    long arr = NativeHeap.field(list, "documents");
    int i = 0;
    for (org.json.JSONObject doc : inbox.values()) {
      if (i == count) {
        break;
      }
      long item = NativeHeap.item(arr, i++, "KN_Document");
      NativeHeap.set(item, "docId", doc.optString("sMessageID"));
      NativeHeap.set(item, "document", doc.toString());
      NativeHeap.set(item, "docSize", doc.toString().length());
    }
    NativeHeap.set(list, "count", count);
    err(pErr, KN_ERROR.KN_SUCCESS);
  }

  // ---------------------------------------------------------------- video (not carried by the stand-in)

  static void KN_AcceptVideoCall(long callId, long pErr, short flag) {
    err(pErr, KN_ERROR.KN_FAILURE);
  }

  static void KN_RejectVideoCall(long callId, long pErr) {
    err(pErr, KN_ERROR.KN_FAILURE);
  }

  static void KN_DualAudioForSameTalker(short on, long pErr) {
    err(pErr, KN_ERROR.KN_FAILURE);
  }

  static void KN_EnableStatsForVideoCall(short on, long pErr) {
    err(pErr, KN_ERROR.KN_FAILURE);
  }

  static void KN_StartMediaTransmissionReq(long callId, long pErr) {
    err(pErr, KN_ERROR.KN_FAILURE);
  }

  static void KN_EndMediaTransmissionReq(long callId, long pErr) {
    err(pErr, KN_ERROR.KN_FAILURE);
  }

  static void KN_ReceiveMediaTransmission(long callId, long pErr) {
    err(pErr, KN_ERROR.KN_FAILURE);
  }

  static void KN_MuteMicForVideo(long callId, short on, long pErr) {
    err(pErr, KN_ERROR.KN_FAILURE);
  }

  static void KN_PauseSpeakerForVideo(long callId, short on, long pErr) {
    err(pErr, KN_ERROR.KN_FAILURE);
  }

  static void KN_GetSupportedSourcesForVideoCall(long p, KN_VideoSourceList list, long pErr) {
    err(pErr, KN_ERROR.KN_FAILURE);
  }

  static void KN_PauseVideoOnAppBG(int callId) {
  }

  static void KN_ResumeVideoOnAppFG(int callId) {
  }

  static void KN_SwitchCamera(int callId, int camera) {
  }

  static void KN_VideoCallSetTXOrientation(int callId, int orientation) {
  }

  static void KN_setVideoWindow(int callId, int type, long p, WindowHandle window) {
  }
}
