package com.cytelin.v21.star.persistence.dwcustaccount;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Factory for the IDwCustAccountDAO implementation.
 */
public class DwCustAccountDAOHome
{

    /**
     * Gets the class implementing IDwCustAccountDAO.
     *
     * @return Class  implementing IDwCustAccountDAO.
     */
    public static Class getImplementation()
    {
        // Keyed on the interface class, the same key that setImplementation uses.
        return DAOHome.getInstance().getImplementation( IDwCustAccountDAO.class);
    }

    /**
     * Sets the class implementing IDwCustAccountDAO.
     *
     * @param implementation the implementing class
     */
    public static void setImplementation( Class implementation )
    {
        // A class set here is what getImplementation then reports for IDwCustAccountDAO.
        DAOHome.getInstance().setImplementation( IDwCustAccountDAO.class, implementation );
    }


    /**
     * Create a new instance of class implementing the IDwCustAccountDAO.
     *
     * @return IDwCustAccountDAO the concrete implementation.
     *
     * @throws PersistenceConfigException if the implementation cannot be created
     */
    public static IDwCustAccountDAO create () throws PersistenceConfigException
    {

        // Force initialisation of the domain factory before looking up the implementation.
        DomainFactory.getInstance();

        // The cast throws ClassCastException if the factory returns an object that does not
        // implement IDwCustAccountDAO. Nothing is cached in this class.
        IDwCustAccountDAO entity = (IDwCustAccountDAO) DomainFactory.getInstance( IDwCustAccountDAO.class );

        return entity;
    }

}
