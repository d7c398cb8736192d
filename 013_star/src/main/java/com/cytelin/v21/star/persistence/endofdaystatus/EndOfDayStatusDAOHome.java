package com.cytelin.v21.star.persistence.endofdaystatus;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Factory for the IEndOfDayStatusDAO implementation.
 */
public class EndOfDayStatusDAOHome
{

    /**
     * Gets the class implementing IEndOfDayStatusDAO.
     *
     * @return Class  implementing IEndOfDayStatusDAO.
     */
    public static Class getImplementation()
    {
        // Keyed on the interface class, the same key that setImplementation uses.
        return DAOHome.getInstance().getImplementation( IEndOfDayStatusDAO.class);
    }

    /**
     * Sets the class implementing IEndOfDayStatusDAO.
     *
     * @param implementation the implementing class
     */
    public static void setImplementation( Class implementation )
    {
        // A class set here is what getImplementation then reports for IEndOfDayStatusDAO.
        DAOHome.getInstance().setImplementation( IEndOfDayStatusDAO.class, implementation );
    }


    /**
     * Create a new instance of class implementing the IEndOfDayStatusDAO.
     *
     * @return IEndOfDayStatusDAO the concrete implementation.
     *
     * @throws PersistenceConfigException if the implementation cannot be created
     */
    public static IEndOfDayStatusDAO create () throws PersistenceConfigException
    {

        // Force initialisation of the domain factory before looking up the implementation.
        DomainFactory.getInstance();

        // The cast throws ClassCastException if the factory returns an object that does not
        // implement IEndOfDayStatusDAO. Nothing is cached in this class.
        IEndOfDayStatusDAO entity = (IEndOfDayStatusDAO) DomainFactory.getInstance( IEndOfDayStatusDAO.class );

        return entity;
    }

}
