/*
 * Single access point that lets network and SSL code reach app-wide state: it forwards socket and
 * SSL session work to SslSessionManager and answers questions about networks, IP address, Wi-Fi
 * and traffic settings by reading other singletons. One shared instance is created lazily through
 * Companion and returned by getInstance. Session methods take the SSL object as Object and proceed
 * only when it is a WolfSSLSession; read and write then return -1, while registration only logs.
 */
package com.sylenor.apis;

import android.content.Intent;
import android.net.Network;

import com.wolfssl.WolfSSLSession;

import java.net.Socket;

import javax.net.SocketFactory;

import obfuscated.APIAgent;
import obfuscated.LogHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import obfuscated.GlobalSettingsAgent;
import obfuscated.DroidApiManager;
import obfuscated.SslSessionManager;
import obfuscated.CallStateManager;
import obfuscated.MultimediaOperations;
import obfuscated.BroadcastUtil;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CCFAPIOkhttp {

    /**
     * Shared instance, null until the first getOrCreateInstance or after setInstance(null).
     */
    @Nullable
    private static CCFAPIOkhttp INSTANCE;

    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);


    @NotNull
    public static final CCFAPIOkhttp getInstance() {
        return Companion.getOrCreateInstance();
    }

    /**
     * Links the session to its socket in SslSessionManager; a null or non-WolfSSLSession argument
     * is only logged and nothing is stored.
     */
    public final void addtoWolfSSesionsToMap(@Nullable Object ssl, @NotNull Socket sd) {
        Intrinsics.checkNotNullParameter(sd, "sd");
        LogHelper.log("CCFAPIOkhttp", "addtoWolfSSesionsToMap called");
        WolfSSLSession session = (ssl instanceof WolfSSLSession) ? (WolfSSLSession) ssl : null;
        if (session != null) {
            SslSessionManager.getInstance().addSession(session, sd);
        } else {
            LogHelper.log("CCFAPIOkhttp", "addtoWolfSSesionsToMap Failed to cast ssl to WolfSSLSession");
        }
    }

    @Nullable
    public final WolfSSLSession fipsSessionStart(@NotNull Socket sd) {
        Intrinsics.checkNotNullParameter(sd, "sd");
        return SslSessionManager.getInstance().startSession(sd);
    }

    /**
     * Makes the same stopSession call as sessionStop, without the extra logging.
     */
    public final void fipsSessionStop(@NotNull Socket sd) {
        Intrinsics.checkNotNullParameter(sd, "sd");
        SslSessionManager.getInstance().stopSession(sd);
    }

    @NotNull
    public final String getClientIpaddress() {
        String clientIpAddress = MultimediaOperations.getInstance().getClientIpAddress();
        Intrinsics.checkNotNullExpressionValue(clientIpAddress, "getClientIpaddress(...)");
        return clientIpAddress;
    }

    @Nullable
    public final Network getDedicatedNwkInstance() {
        return APIAgent.getOrCreateInstance().getDedicatedNetwork();
    }

    @Nullable
    public final Network getDefNetworkPtx() {
        return CallStateManager.getInstance().getDefaultNetwork();
    }

    @Nullable
    public final SocketFactory getDefaultSocketFactory() {
        return CallStateManager.getInstance().getDefaultNetwork().getSocketFactory();
    }

    /**
     * Returns the family's int code from swigValue rather than the object itself.
     */
    public final int getIpFamily() {
        return MultimediaOperations.getInstance().getIpFamily().swigValue();
    }

    public final boolean getIsCDENeedsToBeNotified() {
        return GlobalSettingsAgent.getInstance().cdeNeedsToBeNotified;
    }

    /**
     * Reads a static field directly, unlike its neighbours, which go through
     * GlobalSettingsAgent.getInstance().
     */
    public final boolean getIsPTTTrafficDedicated() {
        return GlobalSettingsAgent.pttTrafficDedicated;
    }

    public final boolean getIsPTXTrafficDedicated() {
        return GlobalSettingsAgent.getInstance().ptxTrafficDedicated;
    }

    public final boolean getIsUseWifiEnabled() {
        return GlobalSettingsAgent.getInstance().isUseWifiEnabledCached();
    }

    public final boolean getIsWifiUp() {
        return DroidApiManager.getInstance().isWifiConnected();
    }

    @Nullable
    public final SocketFactory getSocketFactory() {
        return CallStateManager.getInstance().getSocketFactory();
    }

    public final void logger(@NotNull String tag, @NotNull String logLine) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(logLine, "logLine");
        LogHelper.log(tag, logLine);
    }

    /**
     * Sends an intent with action restartSync and no extras, using the context held by
     * DroidApiManager.
     */
    public final void sendBroadcast() {
        Intent intent = new Intent();
        intent.setAction("restartSync");
        BroadcastUtil.send(DroidApiManager.getContext(), intent);
    }

    /**
     * Passes the buffer and length through to SslSessionManager and returns its result unchanged;
     * when ssl is not a WolfSSLSession, no read happens and -1 is returned.
     */
    public final int sessionRead(@Nullable Object ssl, @Nullable byte[] buffer, int length) {
        LogHelper.log("CCFAPIOkhttp", "sessionRead called");
        WolfSSLSession session = (ssl instanceof WolfSSLSession) ? (WolfSSLSession) ssl : null;
        if (session != null) {
            int returnValue = SslSessionManager.getInstance().sessionRead(session, buffer, length);
            LogHelper.log("CCFAPIOkhttp", "sessionRead returned: " + returnValue);
            return returnValue;
        } else {
            LogHelper.logError("CCFAPIOkhttp", "Failed to cast ssl to WolfSSLSession");
            return -1;
        }
    }

    public final void sessionStop(@NotNull Socket sd) {
        Intrinsics.checkNotNullParameter(sd, "sd");
        LogHelper.log("CCFAPIOkhttp", "sessionStop called");
        SslSessionManager.getInstance().stopSession(sd);
        LogHelper.log("CCFAPIOkhttp", "sessionStop returned");
    }

    /**
     * Same pattern as sessionRead, but a failed cast is logged at normal level rather than as an
     * error.
     */
    public final int sessionWrite(@Nullable Object ssl, @Nullable byte[] buffer, int length) {
        LogHelper.log("CCFAPIOkhttp", "sessionWrite called");
        WolfSSLSession session = (ssl instanceof WolfSSLSession) ? (WolfSSLSession) ssl : null;
        if (session != null) {
            int returnValue = SslSessionManager.getInstance().sessionWrite(session, buffer, length);
            LogHelper.log("CCFAPIOkhttp", "sessionWrite returned: " + returnValue);
            return returnValue;
        } else {
            LogHelper.log("CCFAPIOkhttp", "Failed to cast ssl to WolfSSLSession");
            return -1;
        }
    }

    /**
     * Holds the static-style members: the outer class keeps one Companion in a static field and
     * leaves instance handling to it.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Used by the static field initializer; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Nullable
        public final CCFAPIOkhttp getInstanceOrNull() {
            return CCFAPIOkhttp.INSTANCE;
        }

        @NotNull
        public final CCFAPIOkhttp getOrCreateInstance() {
            if (getInstanceOrNull() == null) {
                setInstance(new CCFAPIOkhttp());
            }
            CCFAPIOkhttp instanceOrNull = getInstanceOrNull();
            Intrinsics.checkNotNull(instanceOrNull);
            return instanceOrNull;
        }

        /**
         * Replaces the shared instance; passing null makes the next getInstance create a fresh
         * one.
         */
        public final void setInstance(CCFAPIOkhttp cCFAPIOkhttp) {
            CCFAPIOkhttp.INSTANCE = cCFAPIOkhttp;
        }
    }


}
