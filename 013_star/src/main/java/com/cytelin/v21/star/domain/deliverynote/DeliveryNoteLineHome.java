/*
 * Creates delivery note lines by asking the shared ObjectFactory for IDeliveryNoteLine, naming
 * DeliveryNoteLine as implementation.
 */
package com.cytelin.v21.star.domain.deliverynote;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class DeliveryNoteLineHome
{
    public static IDeliveryNoteLine create()
    {
    	return (IDeliveryNoteLine) ObjectFactory.getInstance().getInstance(IDeliveryNoteLine.class,DeliveryNoteLine.class);
    }
}
