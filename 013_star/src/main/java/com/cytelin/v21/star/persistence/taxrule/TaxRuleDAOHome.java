package com.cytelin.v21.star.persistence.taxrule;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home interface for {@link ITaxRuleDAO}. Access to the concrete implementation of {@link ITaxRuleDAO} related to the
 * data access layer is facilitated through this DAO Home.
 *
 * Different interface implementations can be associated in an application in case the default configuration
 * does not satisfy the persistence requirements.
 */
public class TaxRuleDAOHome {

    /**
     * Will return the IDbDAO implementation.
     *
     * @return {@link Class}
     */
    public static Class getImplementation() {
        // The lookup is keyed by the ITaxRuleDAO interface, not by any concrete class.
        return DAOHome.getInstance().getImplementation(ITaxRuleDAO.class);
    }

    /**
     * Will set the IDbDAO implementation.
     *
     * @param c the givenClass
     */
    public static void setImplementation(Class c) {
        // Registers c under ITaxRuleDAO.class. create uses the same key.
        DAOHome.getInstance().setImplementation(ITaxRuleDAO.class, c);
    }

    /**
     * Will create a new instance of IDbDAO.
     *
     * @return {@link ITaxRuleDAO}.
     *
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
     */
    public static ITaxRuleDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        // If the class built for this key does not implement ITaxRuleDAO, the cast throws
        // ClassCastException.
        ITaxRuleDAO taxRuleDAO = (ITaxRuleDAO) DomainFactory.getInstance(ITaxRuleDAO.class);
        return taxRuleDAO;
    }

}
