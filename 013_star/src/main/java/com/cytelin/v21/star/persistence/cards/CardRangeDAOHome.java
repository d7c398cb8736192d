package com.cytelin.v21.star.persistence.cards;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * <p><b></b>
 * Static Factory for CardRangeDAO domain object.</p>
 *
 */
public class CardRangeDAOHome {
    /**
     * Retrieve the implementation class.
     *
     * @return Class
     */
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(ICardRangeDAO.class);
    }

    /**
     * Set the implementation class.
     *
     * @param implementation the implementation class.
     */
    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(ICardRangeDAO.class, implementation);
    }

    /**
     * Access the CardRangeDAO.
     *
     * @return com.cytelin.v21.star.persistence.cards.ICardRangeDAO
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
     */
    public static ICardRangeDAO create() throws PersistenceConfigException {
        // The result of this call is discarded. Only its side effects, if any, matter before the
        // lookup below.
        DomainFactory.getInstance();
        // Throws ClassCastException if the configured implementation does not implement
        // ICardRangeDAO.
        return (ICardRangeDAO) DomainFactory.getInstance(ICardRangeDAO.class);
    }
}
