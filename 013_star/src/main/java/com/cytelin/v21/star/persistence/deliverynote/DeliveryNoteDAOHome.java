/*
 * Obtains the delivery note DAO from the shared DomainFactory, keyed by its interface class.
 */
package com.cytelin.v21.star.persistence.deliverynote;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class DeliveryNoteDAOHome
{
    /**
     * Creates an instance
     * 
     * @return a deliveryNoteDAO
     */
    public static IDeliveryNoteDAO create()
    {
        DomainFactory factory = DomainFactory.getInstance();
        // A ClassCastException results if the factory's object lacks this interface.
        return (IDeliveryNoteDAO) factory.getInstance(IDeliveryNoteDAO.class);
    }
}
