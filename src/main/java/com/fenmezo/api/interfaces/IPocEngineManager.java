/*
 * Declares the engine-level contract. It covers the lifecycle steps (appInit, appLogin, appStart,
 * startEngine, appStop, appShutdown), which report an EnumErrorType. It also covers getting and
 * setting the user's own name and presence, capacity limits, phone-number formatting,
 * configuration lookups, and registering the IEngineObserver that receives engine callbacks.
 */
package com.fenmezo.api.interfaces;

import com.evtara.ptt.interfaces.EnumFavoriteType;
import com.fenmezo.api.EnumAppEvent;
import com.fenmezo.api.EnumClientType;
import com.fenmezo.api.EnumConfigType;
import com.fenmezo.api.EnumEngineState;
import com.fenmezo.api.EnumEntrySubscription;
import com.fenmezo.api.EnumErrorType;
import com.fenmezo.api.EnumPresence;
import com.fenmezo.api.EnumSubscriptionStatus;
import com.fenmezo.api.EnumTraversal;

public interface IPocEngineManager {
    void trackAppEvent(EnumAppEvent event);

    void recordActivityTraversal(EnumTraversal traversal);

    int getCountryCode();

    String[] getCDEDialPlan();

    String getFormattedPhoneNumber(String phoneNumber);

    EnumEngineState getEngineState();

    EnumSubscriptionStatus checkSubscriptionStatus();

    EnumPresence getSelfPresence();

    String getSelfName();

    EnumErrorType setSelfName(final String name);

    EnumErrorType setSelfPresence(EnumPresence selfStatus);

    EnumEntrySubscription getSelfSubscription();

    int getMaxContactsCount();

    /**
     * The group limit depends on the subscription type passed in, while getMaxContactsCount takes
     * no argument.
     */
    int getMaxGroupsCount(EnumEntrySubscription subscriptionType);

    int getMaxFavoriteCount(EnumFavoriteType type);

    /**
     * The observer given here receives the IEngineObserver callbacks, such as operationStatus,
     * which reports how operations started through this API ended.
     */
    void setEngineObserver(IEngineObserver engineObserver);

    EnumErrorType activateService();

    String getTUSMSAddress();

    EnumClientType getClientType();

    EnumErrorType appInit();

    void reLogin();

    EnumErrorType appLogin();

    EnumErrorType appStart();

    EnumErrorType startEngine();

    EnumErrorType appStop();

    EnumErrorType appShutdown();

    int getConfigInfo(EnumConfigType configType);
}
