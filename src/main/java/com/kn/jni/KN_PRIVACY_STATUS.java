/*
 * Maps native privacy codes to three constants numbered 0, 1 and 2 in declaration order, with
 * swigValue and swigToEnum converting in each direction.
 */
package com.kn.jni;

public enum KN_PRIVACY_STATUS {
    KN_PRIV_STATUS_NONE,
    KN_PRIV_STATUS_CODED,
    KN_PRIV_STATUS_CLEAR;

    private final int swigValue;

    public final int swigValue() {
        return this.swigValue;
    }

    public static KN_PRIVACY_STATUS swigToEnum(int swigValue) {
        KN_PRIVACY_STATUS[] swigValues = KN_PRIVACY_STATUS.class.getEnumConstants();
        // Codes 0 to 2 hit the direct index; for example, 2 returns KN_PRIV_STATUS_CLEAR. Code 3
        // fails the length check, matches nothing in the scan and throws.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        }
        for (KN_PRIVACY_STATUS swigEnum : swigValues) {
            if (swigEnum.swigValue == swigValue) {
                return swigEnum;
            }
        }
        throw new IllegalArgumentException("No enum " + KN_PRIVACY_STATUS.class + " with value " + swigValue);
    }

    public static class SwigNext {
        private static int next;

        private SwigNext() {
        }
    }

    KN_PRIVACY_STATUS() {
        this.swigValue = SwigNext.next;
        SwigNext.next++;
    }

    KN_PRIVACY_STATUS(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    /**
     * Copying another constant's code continues the numbering after it, so the next default
     * constant gets that code plus one.
     */
    KN_PRIVACY_STATUS(KN_PRIVACY_STATUS swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue + 1;
    }
}
