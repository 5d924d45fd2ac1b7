package com.fenmezo.mcvideo.edesix.client;

/**
 * The camera's battery as the companion app reports it: whether it charges, and its level.
 */
public class CompanionAppBatteryStatus {
    private final boolean charging;
    private final int level;

    public CompanionAppBatteryStatus(boolean charging, int level) {
        this.charging = charging;
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
