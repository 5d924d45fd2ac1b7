/*
 * Maps native presence-status codes to nine constants, numbered 0 to 8 in declaration order by a
 * running counter, from KN_ICON_OFFLINE at 0 to KN_INVALID_ICON_TYPE at 8. swigValue supplies the
 * code for native calls, and swigToEnum converts a code back.
 */
package com.kn.jni;

public enum KN_PRESENCE_STATUS {
    KN_ICON_OFFLINE,
    KN_ICON_AVAILABLE,
    KN_ICON_DND,
    KN_ICON_SILENT,
    KN_ICON_UNREACHABLE,
    KN_ICON_PENDING,
    KN_ICON_IGNORE,
    KN_ICON_UNKNOWN,
    KN_INVALID_ICON_TYPE;

    private final int swigValue;

    public final int swigValue() {
        return this.swigValue;
    }

    public static KN_PRESENCE_STATUS swigToEnum(int swigValue) {
        KN_PRESENCE_STATUS[] swigValues = KN_PRESENCE_STATUS.class.getEnumConstants();
        // Uses a direct index lookup when the code matches its position; for example, 4 gives
        // KN_ICON_UNREACHABLE. A code such as 9 or -1 fails this check, matches nothing in the
        // scan and throws.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        }
        for (KN_PRESENCE_STATUS swigEnum : swigValues) {
            if (swigEnum.swigValue == swigValue) {
                return swigEnum;
            }
        }
        throw new IllegalArgumentException("No enum " + KN_PRESENCE_STATUS.class + " with value " + swigValue);
    }

    public static class SwigNext {
        private static int next;

        private SwigNext() {
        }
    }

    KN_PRESENCE_STATUS() {
        this.swigValue = SwigNext.next;
        SwigNext.next++;
    }

    KN_PRESENCE_STATUS(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    KN_PRESENCE_STATUS(KN_PRESENCE_STATUS swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue + 1;
    }
}
