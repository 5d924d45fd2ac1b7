package com.kn.jni;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the native side of com.fenmezo.jni.JNIBridge (the platform entry points of
 * libcdeAndroidPort, which can't be had; part of the engine stand-in beside CdeApiJNI). The
 * platform hands the engine its events here, and the engine keeps what they tell it: the access
 * layer's MCC/MNC, LAC and cell id (event 19) as its serving network, and the last report of
 * every other platform, network and accessory event by its key; an accessory's packet (event 37)
 * it also decodes into the accessory's event for the app (EngineStandIn.raiseAccessoryPacket).
 */
public final class JNIBridgeNatives {

  /** The engine's platform event key of the access layer's "mcc;mnc;lac;cellId". */
  static final int EVENT_ACCESS_LAYER_INFO = 19;
  /** The engine's accessory event key of a packet the accessory sent (JNIBridge.receivedBtEvent 3/4). */
  static final int EVENT_ACCESSORY_PACKET = 37;

  private static final Map<Integer, Long> events = new ConcurrentHashMap<Integer, Long>();
  private static final Map<Integer, String> stringEvents = new ConcurrentHashMap<Integer, String>();
  private static final Map<Integer, String> btEvents = new ConcurrentHashMap<Integer, String>();
  private static final KN_NetworkInfo servingNetwork = new KN_NetworkInfo();
  private static volatile String cellId = "";

  private JNIBridgeNatives() {
  }

  public static void onReceiveEvent(int eventKey, long eventData) {
    events.put(eventKey, eventData);
  }

  public static synchronized void onReceiveEventString(int eventKey, String eventString, String eventString1,
      long userData) {
    String data = eventString == null ? "" : eventString;
    stringEvents.put(eventKey, data);
    if (eventKey == EVENT_ACCESS_LAYER_INFO) {
      // "mcc;mnc;lac;cellId": a field left empty keeps what the engine had
      String[] parts = data.split(";", -1);
      servingNetwork.setMcc(parse(parts, 0, servingNetwork.getMcc()));
      servingNetwork.setMnc(parse(parts, 1, servingNetwork.getMnc()));
      servingNetwork.setLac(parse(parts, 2, servingNetwork.getLac()));
      if (parts.length > 3 && !parts[3].isEmpty()) {
        cellId = parts[3];
      }
    }
  }

  /**
   * A platform alarm fired. The stand-in engine runs its own work on its thread and asks the
   * platform for no alarms (JNIBridge.setAlarm), so no timer id is one of its timers, and the
   * engine drops an alarm of an unknown timer.
   */
  public static void onReceiveAlarmEvent(long userData) {
  }

  public static void onReceiveBtEvent(int btEventKey, String btEventString, int length) {
    btEvents.put(btEventKey, btEventString == null ? "" : btEventString);
    if (btEventKey == EVENT_ACCESSORY_PACKET && btEventString != null) {
      EngineStandIn.raiseAccessoryPacket(btEventString);
    }
  }

  /**
   * The size of an engine struct of the given obfuscated.StructType, laid out as its binding
   * declares its fields on a 64-bit engine: text, pointers and longs 8 bytes, ints 4, nested
   * structs their own size; rounded up to 8. An unknown type has no size (0).
   */
  public static int getCdeStructureSize(int type) {
    if (type < 0 || type >= obfuscated.StructType.values().length) {
      return 0;
    }
    String name = obfuscated.StructType.values()[type].name().substring("ENUM_STRUCT_".length());
    try {
      return sizeOf(Class.forName("com.kn.jni." + name));
    } catch (ClassNotFoundException e) {
      return 0;
    }
  }

  private static int sizeOf(Class<?> struct) {
    int size = 0;
    for (java.lang.reflect.Method m : struct.getDeclaredMethods()) {
      if (!m.getName().startsWith("get") || m.getParameterCount() != 0
          || java.lang.reflect.Modifier.isStatic(m.getModifiers())) {
        continue;
      }
      Class<?> t = m.getReturnType();
      size += t == int.class || t == float.class ? 4 : t == short.class ? 2 : t == byte.class || t == boolean.class ? 1
          : t.getName().startsWith("com.kn.jni.KN_") && !t.isEnum() ? sizeOf(t) : 8;
    }
    return (size + 7) / 8 * 8;
  }

  /** The bridge's allocations are let go: the engine forgets the platform's reports. */
  public static synchronized void cleanJniBridgeAllocs() {
    events.clear();
    stringEvents.clear();
    btEvents.clear();
  }

  /** The serving network the access layer last reported (MCC, MNC, LAC). */
  public static KN_NetworkInfo servingNetwork() {
    return servingNetwork;
  }

  public static String servingCellId() {
    return cellId;
  }

  /** The last data of a platform event, or null if the engine has had none. */
  public static Long platformEvent(int eventKey) {
    return events.get(eventKey);
  }

  public static String platformEventString(int eventKey) {
    return stringEvents.get(eventKey);
  }

  /** The last report of an accessory (Bluetooth) event, or null if the engine has had none. */
  public static String accessoryEvent(int btEventKey) {
    return btEvents.get(btEventKey);
  }

  private static int parse(String[] parts, int i, int fallback) {
    try {
      return parts.length > i && !parts[i].isEmpty() ? Integer.parseInt(parts[i].trim()) : fallback;
    } catch (NumberFormatException e) {
      return fallback;
    }
  }
}
