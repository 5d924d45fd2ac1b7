/*
 * Maps native trigger codes to three constants. The first is given 0 explicitly, which resets the
 * counter, so the other two follow as 1 and 2.
 */
package com.kn.jni;

public enum KN_PRESENCE_TRIGGER_TYPE {
    /**
     * The explicit-value constructor sets the counter to 0 + 1, so KN_UI_TRIGGERED gets 1 and
     * KN_UNKOWN gets 2.
     */
    KN_USER_TRIGGERED(0),
    KN_UI_TRIGGERED,
    KN_UNKOWN;

    private final int swigValue;

    public final int swigValue() {
        return this.swigValue;
    }

    public static KN_PRESENCE_TRIGGER_TYPE swigToEnum(int swigValue) {
        KN_PRESENCE_TRIGGER_TYPE[] swigValues = KN_PRESENCE_TRIGGER_TYPE.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        }
        for (KN_PRESENCE_TRIGGER_TYPE swigEnum : swigValues) {
            if (swigEnum.swigValue == swigValue) {
                return swigEnum;
            }
        }
        throw new IllegalArgumentException("No enum " + KN_PRESENCE_TRIGGER_TYPE.class + " with value " + swigValue);
    }

    public static class SwigNext {
        private static int next;

        private SwigNext() {
        }
    }

    KN_PRESENCE_TRIGGER_TYPE() {
        this.swigValue = SwigNext.next;
        SwigNext.next++;
    }

    /**
     * Any constant given an explicit code restarts numbering after it, so the codes need not be
     * contiguous.
     */
    KN_PRESENCE_TRIGGER_TYPE(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    KN_PRESENCE_TRIGGER_TYPE(KN_PRESENCE_TRIGGER_TYPE swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue + 1;
    }
}
