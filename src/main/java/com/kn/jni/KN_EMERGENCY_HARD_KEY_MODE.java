/*
 * Maps hard-key emergency modes to native int codes: the first constant is fixed at 0,
 * DECLARE_CANCEL is 1, CANCEL_ONLY is 2 and MAX is 3.
 */
package com.kn.jni;

public enum KN_EMERGENCY_HARD_KEY_MODE {
    KN_HARD_KEY_DECALRE_ONLY(0),
    KN_HARD_KEY_DECLARE_CANCEL,
    KN_HARD_KEY_CANCEL_ONLY,
    KN_HARD_KEY_MAX;

    public final int swigValue() {
        return swigValue;
    }

    public static KN_EMERGENCY_HARD_KEY_MODE swigToEnum(int swigValue) {
        KN_EMERGENCY_HARD_KEY_MODE[] swigValues = KN_EMERGENCY_HARD_KEY_MODE.class.getEnumConstants();
        // Since codes equal positions, any code from 0 to 3 is resolved by direct index; any other
        // code fails the scan and throws IllegalArgumentException.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (KN_EMERGENCY_HARD_KEY_MODE swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + KN_EMERGENCY_HARD_KEY_MODE.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private KN_EMERGENCY_HARD_KEY_MODE() {
        // Example: after the first constant sets next to 1, DECLARE_CANCEL takes 1 and leaves next
        // at 2.
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private KN_EMERGENCY_HARD_KEY_MODE(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private KN_EMERGENCY_HARD_KEY_MODE(KN_EMERGENCY_HARD_KEY_MODE swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    public static class SwigNext {
        private static int next = 0;

        private SwigNext() {}
    }
}
