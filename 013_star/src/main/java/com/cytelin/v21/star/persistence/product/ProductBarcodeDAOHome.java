package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ProductBarcodeDAOHome
{


    /**
     * Returns the DAO implementation class that will be instantiated if no other implementation is
     * specified.
     */
    public static Class getImplementation()
    {
        // Implementations are registered and looked up under IProductBarcodeDAO.class.
        return DAOHome.getInstance().getImplementation(IProductBarcodeDAO.class);
    }

    /**
     * Sets the DAO implementation class that will be instantiated if no other implementation is
     * specified.
     */
    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().setImplementation(IProductBarcodeDAO.class, implementation);
    }


    /**
     * Creates a new instance of a ProductBarcodeDAO
     */
    public static IProductBarcodeDAO create() throws PersistenceConfigException
    {
        // The instance comes from the class-keyed lookup, and the result of this call is unused. A
        // class that does not implement IProductBarcodeDAO fails the cast.
        DomainFactory.getInstance();
        return (IProductBarcodeDAO) DomainFactory.getInstance(IProductBarcodeDAO.class);
    }
}
