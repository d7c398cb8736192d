package com.cytelin.v21.star.persistence.cards;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * <p><b></b>
 * Static Factory for CardTypeDAO domain object.</p>
 *
 */
public class CardTypeDAOHome {
    /**
     * Retrieve the implementation class.
     *
     * @return Class
     */
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(ICardTypeDAO.class);
    }

    /**
     * Set the implementation class.
     *
     * @param implementation the implementation class.
     */
    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(ICardTypeDAO.class, implementation);
    }

    /**
     * Access the CardTypeDAO.
     *
     * @return com.cytelin.v21.star.persistence.cards.ICardTypeDAO
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
     */
    public static ICardTypeDAO create() throws PersistenceConfigException {
        // The result of this call is discarded. Only its side effects, if any, matter before the
        // lookup below.
        DomainFactory.getInstance();
        // Throws ClassCastException if the configured implementation does not implement
        // ICardTypeDAO.
        return (ICardTypeDAO) DomainFactory.getInstance(ICardTypeDAO.class);
    }
}
