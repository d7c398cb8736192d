/*
 * Hands out delivery note status objects through the shared object factory.
 */
package com.cytelin.v21.star.domain.deliverynote;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * DeliveryNoteStatusHome.
 * 
 */
public class DeliveryNoteStatusHome
{
	/**
	 * Creates an DeliveryNoteStatus object.
	 * @return IDeliveryNoteStatus
	 */
	public static IDeliveryNoteStatus create()
	{
		// Both the interface and DeliveryNoteStatus go to the factory, and the result is cast to
		// IDeliveryNoteStatus.
		return (IDeliveryNoteStatus) ObjectFactory.getInstance().getInstance(IDeliveryNoteStatus.class, DeliveryNoteStatus.class);
	}
}
