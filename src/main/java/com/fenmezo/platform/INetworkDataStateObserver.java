/*
 * Callback that receives an EnumNetworkState whenever the network data state is reported.
 */
package com.fenmezo.platform;

import com.fenmezo.api.EnumNetworkState;

/**
 *  Interface to notify Network data states.
 */
public interface INetworkDataStateObserver
{
    public void onReceive(EnumNetworkState status);
}
