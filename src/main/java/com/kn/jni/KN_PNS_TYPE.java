/*
 * Defines two notification kinds, numbered 0 and 1 in declaration order by the running counter,
 * and converts them to and from native integer codes.
 */
package com.kn.jni;

public enum KN_PNS_TYPE {
    KN_POC_NOTIFICATION,
    KN_PTX_NOTIFICATION;

    private final int swigValue;

    public final int swigValue() {
        return this.swigValue;
    }

    public static KN_PNS_TYPE swigToEnum(int swigValue) {
        KN_PNS_TYPE[] enumArray = (KN_PNS_TYPE[])KN_PNS_TYPE.class.getEnumConstants();
        // A code equal to its declaration index, 0 or 1, is returned directly. Any other code, for
        // example 2, falls through the scan and throws IllegalArgumentException.
        if (swigValue < enumArray.length && swigValue >= 0 && enumArray[swigValue].swigValue == swigValue) {
            return enumArray[swigValue];
        }
        for (KN_PNS_TYPE e : enumArray) {
            if (e.swigValue == swigValue) {
                return e;
            }
        }
        throw new IllegalArgumentException("No enum " + KN_PNS_TYPE.class + " with value " + swigValue);
    }

    public static class SwigNext {
        /**
         * The counter lives in a nested class because enum constructors may not read the enum's
         * own non-constant static fields.
         */
        private static int next;

        private SwigNext() {
        }
    }

    KN_PNS_TYPE() {
        this.swigValue = SwigNext.next;
        SwigNext.next++;
    }

    KN_PNS_TYPE(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    KN_PNS_TYPE(KN_PNS_TYPE swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue + 1;
    }
}
