package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * A Home for the ProductReadOnly DAO.
 */
public class ProductReadOnlyDAOHome 
{

    /**
     * The getImplementation
     * Gets the implementation for the IProductReadOnlyDAO
     * 
     * @return the class for the given IProductReadOnlyDAO class
     */
    public static Class getImplementation()
    {
        // The implementation is registered in the DAOHome singleton under the IProductReadOnlyDAO
        // interface.
        return DAOHome.getInstance().getImplementation( IProductReadOnlyDAO.class );
    }

    /**
     * The setImplementation 
     * Sets the implementation for the IProductReadOnlyDAO
     * 
     * @param implementation the class to set the implementation
     */
    public static void setImplementation( final Class implementation )
    {
        DAOHome.getInstance().setImplementation( IProductReadOnlyDAO.class, implementation );
    }

    /**
     * The create
     * Creates a IProductReadOnlyDAO
     *
     * @return the IProductReadOnlyDAO
     */
    public static IProductReadOnlyDAO create() throws PersistenceConfigException
    {
        DomainFactory.getInstance();
        // The instance comes from DomainFactory and is cast. An object that does not implement
        // IProductReadOnlyDAO throws ClassCastException.
        return (IProductReadOnlyDAO) DomainFactory.getInstance( IProductReadOnlyDAO.class );
    }
}
