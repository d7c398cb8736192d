/*
 * Static access to the IProductSalesDAO implementation. getImplementation and setImplementation
 * read and write the class kept under the IProductSalesDAO key in the DAOHome singleton, while
 * create obtains its instance from DomainFactory instead.
 */
package com.cytelin.v21.star.persistence.sales;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ProductSalesDAOHome {

    /**
     * @return Class
     */
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IProductSalesDAO.class);
    }

    /**
     * @param implementation the implementation class of IProductSalesDAO
     */
    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IProductSalesDAO.class, implementation);
    }

    /**
     * @return IProductSalesDAO
     * @throws PersistenceConfigException
     */
    public static IProductSalesDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        // The cast throws ClassCastException if the factory returns an object that does not
        // implement IProductSalesDAO.
        return (IProductSalesDAO) DomainFactory.getInstance(IProductSalesDAO.class);
    }

}
