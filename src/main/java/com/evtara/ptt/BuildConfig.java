package com.evtara.ptt;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
