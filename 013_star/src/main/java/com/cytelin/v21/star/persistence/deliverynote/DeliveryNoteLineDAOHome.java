/*
 * Obtains the delivery note line DAO from the shared DomainFactory, keyed by its interface class;
 * DeliveryNoteDAO saves and deletes lines through it.
 */
package com.cytelin.v21.star.persistence.deliverynote;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class DeliveryNoteLineDAOHome
{
    /**
     * Creates an instance
     * 
     * @return a deliveryNoteLineDAO
     */
    public static IDeliveryNoteLineDAO create()
    {
        DomainFactory factory = DomainFactory.getInstance();
        return (IDeliveryNoteLineDAO) factory.getInstance(IDeliveryNoteLineDAO.class);
    }
}
