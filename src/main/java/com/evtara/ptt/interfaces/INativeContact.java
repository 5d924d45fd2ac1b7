/*
 * A device contact exposed as name, number and raw avatar bytes.
 */
package com.evtara.ptt.interfaces;

public interface INativeContact {
	public abstract String getName();
	public abstract String getNumber();
	public abstract byte[] getAvatar();
}
