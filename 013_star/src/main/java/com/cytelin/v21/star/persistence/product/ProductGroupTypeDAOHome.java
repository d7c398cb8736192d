package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * description : DAOHome for ProductGroupType
 */
public class ProductGroupTypeDAOHome
{
    /**
     * getImplementation method get the Domain object implementation for this
     * interface
     *
     * @return Class the implementation class for the specified Domain object
     */
    public static Class getImplementation() {
        // The choice is held by DAOHome under the IProductGroupTypeDAO interface key, not in this
        // class.
        return DAOHome.getInstance().getImplementation(IProductGroupTypeDAO.class);
    }


    /**
     * setImplementation method set the desired implementation for this domain
     * object
     *
     * @param       desiredImplementation to be the default for this domain object
     */
    public static void setImplementation(Class desiredImplementation) {
        DAOHome.getInstance().setImplementation(IProductGroupTypeDAO.class, desiredImplementation);
    }

    /**
     * method to create an instance of the IProductGroupTypeDAO interface
     *
     * @return an instance of the IProductGroupTypeDAO interface
     * @throws PersistenceConfigException
     */
    public static IProductGroupTypeDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        // The cast throws ClassCastException if the class registered for this key does not
        // implement IProductGroupTypeDAO.
        return (IProductGroupTypeDAO) DomainFactory.getInstance(IProductGroupTypeDAO.class);
    }
}
