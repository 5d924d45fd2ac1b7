/*
 * Maps four tab constants to the int codes passed to and from the native layer. Each constant
 * takes its code from the shared counter SwigNext.next, and swigToEnum turns a code back into its
 * constant.
 */
package com.kn.jni;

public enum KN_TAB_INFO {
    KN_APP_TAB_HOME,
    KN_APP_TAB_CONTACT,
    KN_APP_TAB_GROUP,
    KN_APP_TAB_FAVOURITE;

    private final int swigValue;

    /**
     * All four constants use this constructor in declaration order, so they get 0, 1, 2 and 3, and
     * the counter ends at 4.
     */
    private KN_TAB_INFO() {
        this.swigValue = KN_TAB_INFO.SwigNext.next++;
    }

    /**
     * Takes an explicit code and moves the counter to one past it, so any later default constant
     * continues from there.
     */
    private KN_TAB_INFO(int swigValue) {
        this.swigValue = swigValue;
        KN_TAB_INFO.SwigNext.next = swigValue + 1;
    }

    private KN_TAB_INFO(KN_TAB_INFO info) {
        this.swigValue = info.swigValue;
        KN_TAB_INFO.SwigNext.next = this.swigValue + 1;
    }

    public static KN_TAB_INFO swigToEnum(int value) {
        KN_TAB_INFO[] constants = (KN_TAB_INFO[])KN_TAB_INFO.class.getEnumConstants();
        int count;
        KN_TAB_INFO[] values;
        KN_TAB_INFO info;
        // Fast path: the value usually equals the ordinal
        if (value < constants.length && value >= 0) {
            info = constants[value];
            if (info.swigValue == value) {
                return info;
            }
        }

        values = constants;
        count = constants.length;

        for(int index = 0; index < count; ++index) {
            info = values[index];
            if (info.swigValue == value) {
                return info;
            }
        }

        throw new IllegalArgumentException("No enum " + KN_TAB_INFO.class + " with value " + value);
    }

    public final int swigValue() {
        return this.swigValue;
    }

    public static class SwigNext {
        private static int next = 0;

        private SwigNext() {
        }
    }
}
