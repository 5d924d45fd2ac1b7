package com.kn.jni;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * STAND-IN for the native engine's memory (part of the CdeApiJNI stand-in). A pointer is a key to a
 * block: a struct keeps its fields by name, an array keeps its slots, and an int cell (intp,
 * unsigned_intp, SWIGTYPE_p__KN_ERROR, enum out-pointers) keeps one value. Fields start zeroed as
 * calloc'd memory would (0, empty text); a nested struct is created on its first read.
 */
final class NativeHeap {

  static final class Block {
    final String type;
    final Map<String, Object> fields = new HashMap<String, Object>();
    final ArrayList<Object> slots = new ArrayList<Object>();
    Object cell = 0;

    Block(String type) {
      this.type = type;
    }
  }

  private static final AtomicLong next = new AtomicLong(0x10000);
  private static final Map<Long, Block> blocks = new ConcurrentHashMap<Long, Block>();
  /** Java director objects (Callback, VendorCallback) by their native pointer. */
  private static final Map<Long, Object> directors = new ConcurrentHashMap<Long, Object>();

  private NativeHeap() {
  }

  static long alloc(String type) {
    long p = next.addAndGet(16);
    blocks.put(p, new Block(type));
    return p;
  }

  static long allocArray(String type, int n) {
    long p = alloc(type);
    Block b = blocks.get(p);
    for (int i = 0; i < n; i++) {
      b.slots.add(null);
    }
    return p;
  }

  static void free(long p) {
    blocks.remove(p);
    directors.remove(p);
  }

  static Block block(long p) {
    if (p == 0) {
      throw new NullPointerException("null native pointer");
    }
    Block b = blocks.get(p);
    if (b == null) {
      // memory the engine never handed out (or already freed): give it a fresh zeroed block
      b = new Block("?");
      blocks.put(p, b);
    }
    return b;
  }

  static void connect(long p, Object director) {
    directors.put(p, director);
  }

  static Object director(long p) {
    return directors.get(p);
  }

  // ---- struct fields ----

  static synchronized void set(long p, String field, Object value) {
    block(p).fields.put(field, value);
  }

  static synchronized Object raw(long p, String field) {
    return block(p).fields.get(field);
  }

  static int getInt(long p, String field) {
    Object v = raw(p, field);
    return v == null ? 0 : ((Number) v).intValue();
  }

  static long getLong(long p, String field) {
    Object v = raw(p, field);
    return v == null ? 0 : ((Number) v).longValue();
  }

  static short getShort(long p, String field) {
    Object v = raw(p, field);
    return v == null ? 0 : ((Number) v).shortValue();
  }

  static boolean getBoolean(long p, String field) {
    Object v = raw(p, field);
    return v != null && (Boolean) v;
  }

  static String getString(long p, String field) {
    Object v = raw(p, field);
    if (v instanceof byte[]) {
      return new String((byte[]) v, StandardCharsets.UTF_8);
    }
    return v == null ? "" : v.toString();
  }

  static byte[] getBytes(long p, String field) {
    Object v = raw(p, field);
    if (v instanceof byte[]) {
      return (byte[]) v;
    }
    return (v == null ? "" : v.toString()).getBytes(StandardCharsets.UTF_8);
  }

  static String[] getStrings(long p, String field) {
    Object v = raw(p, field);
    return v == null ? new String[0] : (String[]) v;
  }

  /** A struct-valued or struct-pointer field: created zeroed on its first read. */
  static synchronized long field(long p, String field) {
    Block b = block(p);
    Object v = b.fields.get(field);
    if (v == null || ((Number) v).longValue() == 0) {
      long q = alloc(field);
      b.fields.put(field, q);
      return q;
    }
    return ((Number) v).longValue();
  }

  // ---- arrays ----

  private static void reach(Block b, int index) {
    while (b.slots.size() <= index) {
      b.slots.add(null);
    }
  }

  /** Slot of an array of structs: the element struct is created zeroed on its first read. */
  static synchronized long item(long arr, int index, String elemType) {
    Block b = block(arr);
    reach(b, index);
    Object v = b.slots.get(index);
    if (v == null) {
      long q = alloc(elemType);
      b.slots.set(index, q);
      return q;
    }
    return ((Number) v).longValue();
  }

  static synchronized Object itemValue(long arr, int index, Object zero) {
    Block b = block(arr);
    reach(b, index);
    Object v = b.slots.get(index);
    return v == null ? zero : v;
  }

  static synchronized void setItem(long arr, int index, Object value) {
    Block b = block(arr);
    reach(b, index);
    b.slots.set(index, value);
  }

  static synchronized int length(long arr) {
    return block(arr).slots.size();
  }

  // ---- one-value cells ----

  static synchronized void setCell(long p, Object value) {
    block(p).cell = value;
  }

  static synchronized int cellInt(long p) {
    return ((Number) block(p).cell).intValue();
  }

  static synchronized long cellLong(long p) {
    return ((Number) block(p).cell).longValue();
  }
}
