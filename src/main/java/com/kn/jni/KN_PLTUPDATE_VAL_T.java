/*
 * Maps native update-kind codes to Java constants. Each constant takes the next value from a
 * running counter, so they are numbered 0 to 5 in declaration order, with KN_UPDATE_MAX last at 5.
 * swigValue gives the code to pass to native calls, and swigToEnum turns a code back into a
 * constant.
 */
package com.kn.jni;

public enum KN_PLTUPDATE_VAL_T {
    KN_UPDATE_HA_VALUE,
    KN_UPDATE_PREF_IP,
    KN_UPDATE_ACCESS_TOKEN_VALUE,
    KN_UPDATE_APN_SWITCH,
    KN_UPDATE_WAKELOCK_RELEASE_EVNT,
    KN_UPDATE_MAX;

    private final int swigValue;

    public final int swigValue() {
        return this.swigValue;
    }

    public static KN_PLTUPDATE_VAL_T swigToEnum(int swigValue) {
        KN_PLTUPDATE_VAL_T[] swigValues = KN_PLTUPDATE_VAL_T.class.getEnumConstants();
        // This is the fast path when a code matches its declaration position: for example, code 3
        // returns index 3, KN_UPDATE_APN_SWITCH. Values outside 0 to 5 fall through the scan and
        // then throw.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        }
        for (KN_PLTUPDATE_VAL_T swigEnum : swigValues) {
            if (swigEnum.swigValue == swigValue) {
                return swigEnum;
            }
        }
        throw new IllegalArgumentException("No enum " + KN_PLTUPDATE_VAL_T.class + " with value " + swigValue);
    }

    public static class SwigNext {
        private static int next;

        private SwigNext() {
        }
    }

    KN_PLTUPDATE_VAL_T() {
        this.swigValue = SwigNext.next;
        SwigNext.next++;
    }

    KN_PLTUPDATE_VAL_T(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    KN_PLTUPDATE_VAL_T(KN_PLTUPDATE_VAL_T swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue + 1;
    }
}
