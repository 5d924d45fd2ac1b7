/*
 * Single callback that hands an observer the engine's new EnumEngineState.
 */
package com.evtara.ptt.interfaces;

import com.fenmezo.api.EnumEngineState;

public interface IAuthObserver {
	void authEngineState(EnumEngineState state);
}
