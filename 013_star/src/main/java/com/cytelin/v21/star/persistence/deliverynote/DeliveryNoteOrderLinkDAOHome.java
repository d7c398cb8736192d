/*
 * Static access point for the IDeliveryNoteOrderLinkDAO binding: getImplementation and
 * setImplementation read and replace the class registered in the DAOHome singleton. create instead
 * takes its instance from DomainFactory, not DAOHome.
 */
package com.cytelin.v21.star.persistence.deliverynote;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class DeliveryNoteOrderLinkDAOHome {
        public static Class getImplementation()
        {
                return DAOHome.getInstance().getImplementation(IDeliveryNoteOrderLinkDAO.class);
        }

        public static void setImplementation(Class theClass)
        {
                DAOHome.getInstance().setImplementation(IDeliveryNoteOrderLinkDAO.class , theClass);
        }


        /**
         * Declares PersistenceConfigException, which the create method of the purchase-order-line
         * link home does not.
         */
        public static IDeliveryNoteOrderLinkDAO create()
                throws PersistenceConfigException
        {
                DomainFactory.getInstance();
                return (IDeliveryNoteOrderLinkDAO)DomainFactory.getInstance(IDeliveryNoteOrderLinkDAO.class);
        }
}
