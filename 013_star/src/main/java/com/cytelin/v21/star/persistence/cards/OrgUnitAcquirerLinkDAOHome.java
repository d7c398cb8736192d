package com.cytelin.v21.star.persistence.cards;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Simple interface to config the implementation class
 */
public class OrgUnitAcquirerLinkDAOHome
{

    /**
     * Returns the class currently registered with DAOHome for IOrgUnitAcquirerLinkDAO.
     */
    public static Class getImplementation()
    {
        return DAOHome.getInstance().getImplementation( IOrgUnitAcquirerLinkDAO.class );
    }


    /**
     * Registers the class DAOHome should use for IOrgUnitAcquirerLinkDAO, so later create() calls
     * can return instances of it.
     */
    public static void setImplementation( Class implementation )
    {
        DAOHome.getInstance().setImplementation( IOrgUnitAcquirerLinkDAO.class, implementation );
    }

    
    /**
     * Creates and returns an instance that implements the IOrgUnitAcquirerLinkDAO interface.
     * The DomainFactory will be used to create the instance.
     * @return IOrgUnitAcquirerLinkDAO An instance of the IOrgUnitAcquirerLinkDAO
     * @throws PersistenceConfigException If there was a problem creating the DAO instance
     */
    public static IOrgUnitAcquirerLinkDAO create() throws PersistenceConfigException
    {
        DomainFactory.getInstance();
        // If the factory returns an object that does not implement IOrgUnitAcquirerLinkDAO, this
        // cast throws ClassCastException rather than PersistenceConfigException.
        return ( IOrgUnitAcquirerLinkDAO )
                DomainFactory.getInstance( IOrgUnitAcquirerLinkDAO.class );
    }


}
