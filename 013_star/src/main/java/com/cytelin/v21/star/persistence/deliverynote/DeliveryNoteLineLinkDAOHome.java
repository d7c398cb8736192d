package com.cytelin.v21.star.persistence.deliverynote;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Provides a home for creating and registering implementations of the
 * {@link IDeliveryNoteLineLinkDAO}.
 */
public class DeliveryNoteLineLinkDAOHome {

    /**
     * Gets the current implementation of IDeliveryNoteLineLinkDAO
     * 
     * @return the class current implementation of IDeliveryNoteLineLinkDAO
     */
    public static Class getImplementation() {
        DAOHome home = DAOHome.getInstance();
        return home.getImplementation(IDeliveryNoteLineLinkDAO.class);
    }

    /**
     * Sets a new implementation for IDeliveryNoteLineLinkDAO
     * 
     * @param implementation
     *            the new implementation class for IDeliveryNoteLineLinkDAO
     */
    public static void setImplementation(Class implementation) {
        DAOHome home = DAOHome.getInstance();
        // The class is registered under the interface key, so it replaces any earlier
        // implementation for IDeliveryNoteLineLinkDAO.
        home.setImplementation(IDeliveryNoteLineLinkDAO.class, implementation);
    }

    /**
     * Creates an instance of DeliveryNoteLineLinkDAO
     * 
     * @return an instance of DeliveryNoteLineLinkDAO
     * @throws PersistenceConfigException
     *             on failure
     */
    public static IDeliveryNoteLineLinkDAO create() throws PersistenceConfigException {
        DomainFactory factory = DomainFactory.getInstance();
        // Creation goes through DomainFactory, keyed by the same interface that getImplementation
        // and setImplementation use.
        return (IDeliveryNoteLineLinkDAO) factory.getInstance(IDeliveryNoteLineLinkDAO.class);
    }

}
