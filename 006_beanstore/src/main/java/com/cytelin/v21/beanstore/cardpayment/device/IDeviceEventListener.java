package com.cytelin.v21.beanstore.cardpayment.device;

import jpos.JposException;
import jpos.events.DataEvent;
import jpos.events.ErrorEvent;
import jpos.events.StatusUpdateEvent;
import uk.co.calvanex.system.iface.IInput;

/**
 * Sees a card device's events before the till's input queue does. Each method returns 0 to let
 * the device pass the event on to the queue, anything else when the listener has taken it.
 */
public interface IDeviceEventListener {

	void deviceEnablementReceived(boolean enabled);

	int deviceEnablementErrorReceived(boolean enabled, JposException e);

	int statusUpdateEventReceived(IInput data, StatusUpdateEvent event);

	int errorEventReceived(IInput data, ErrorEvent event);

	int dataEventReceived(IInput data, DataEvent event);
}
