package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class OrguPrgpLinkDAOHome
{


    /**
     * Returns the DAO implementation class that will be instantiated if no other implementation is
     * specified.
     */
    public static Class getImplementation()
    {
        // Implementations are registered and looked up under IOrguPrgpLinkDAO.class.
        return DAOHome.getInstance().getImplementation(IOrguPrgpLinkDAO.class);
    }

    /**
     * Sets the DAO implementation class that will be instantiated if no other implementation is
     * specified.
     */
    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().setImplementation(IOrguPrgpLinkDAO.class, implementation);
    }


    /**
     * Creates a new instance of a OrguPrgpLinkDAO
     */
    public static IOrguPrgpLinkDAO create() throws PersistenceConfigException
    {
        // The instance comes from the class-keyed lookup, and the result of this call is unused. A
        // class that does not implement IOrguPrgpLinkDAO fails the cast.
        DomainFactory.getInstance();
        return (IOrguPrgpLinkDAO) DomainFactory.getInstance(IOrguPrgpLinkDAO.class);
    }
}
