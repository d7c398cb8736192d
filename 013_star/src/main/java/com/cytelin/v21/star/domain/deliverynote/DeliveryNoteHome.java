/*
 * Creates an IDeliveryNote by passing the interface and the DeliveryNote class to the shared
 * ObjectFactory and casting its result.
 */
package com.cytelin.v21.star.domain.deliverynote;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class DeliveryNoteHome {
	
	public static IDeliveryNote create() {
		
		return (IDeliveryNote)ObjectFactory.getInstance().getInstance(IDeliveryNote.class, DeliveryNote.class);
	}
}
