package com.cytelin.v21.beanstore.cardpayment.device;

/**
 * A card device (MSR or PIN pad) as the card authorisers see it: enabled and usable flags, its
 * input queue, restarting it, and the one listener that sees its events first.
 */
public interface IDeviceControl {

	void clearAhead();

	void setEnabled(boolean enable);

	boolean isEnabled();

	void setUsable(boolean usable);

	boolean isUsable();

	boolean restartDevice();

	boolean setDeviceEventListener(IDeviceEventListener listener);

	boolean setDeviceEventListener(IDeviceEventListener listener, boolean exclusive);
}
