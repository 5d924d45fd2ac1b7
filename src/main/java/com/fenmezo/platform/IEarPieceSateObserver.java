/*
 * Callback that receives an EnumEarPieceState whenever the ear piece state is reported.
 */
package com.fenmezo.platform;

/**
 * Interface to notify states of headset.
 */
public interface IEarPieceSateObserver
{
    public void onReceive(EnumEarPieceState status);
}
