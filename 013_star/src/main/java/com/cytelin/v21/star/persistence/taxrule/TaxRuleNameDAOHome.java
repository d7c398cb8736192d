package com.cytelin.v21.star.persistence.taxrule;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Factory to create ITaxRuleNameDAO which will be of the correct model.
  */
public class TaxRuleNameDAOHome
{
    /**
     * Return the current implementation class for the DAO.
     *
     * @return The Implementation current class
     */
    public static Class getImplementation()
    {
        // Returns the class currently registered in DAOHome for ITaxRuleNameDAO.
        return DAOHome.getInstance().getImplementation(ITaxRuleNameDAO.class);
    }

    /**
     * Set the implementation of ITaxRuleNameDAO.
     *
     * @param daoImpl The implementing class of ITaxRuleNameDAO to use.
     */
    public static void setImplementation(Class daoImpl)
    {
        // Replaces the registration for every later getImplementation and create call.
        DAOHome.getInstance().setImplementation(ITaxRuleNameDAO.class, daoImpl);
    }

    /**
     * Create the appropriate implementation of ITaxRuleNameDAO based on
     * the persistence framework we are relying on.
     *
     * @return The DAO implementation
     * @throws PersistenceConfigException
     */
    public static ITaxRuleNameDAO create()
        throws PersistenceConfigException
    {
        // the next line is only here to ensure the domain factory
        // has been initialised
        DomainFactory.getInstance();
        // The cast fails if the registered class does not implement ITaxRuleNameDAO.
        return (ITaxRuleNameDAO)DomainFactory.getInstance(ITaxRuleNameDAO.class);
    }
}
