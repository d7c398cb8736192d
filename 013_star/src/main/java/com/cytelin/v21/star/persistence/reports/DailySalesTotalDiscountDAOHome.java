package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * DailySalesTotalDiscountReport Home
 */
public class DailySalesTotalDiscountDAOHome {

    /**
     * get interface implementation class for the DAO
     * @return The DailySalesTotalDiscount DAO implementation class
     */
    public static Class getImplementation(){
      // The implementation class is looked up in DAOHome using the interface as the key.
      return DAOHome.getInstance().getImplementation(IDailySalesTotalDiscountDAO.class);
    }

    /**
     * set interface implementation class for the DAO
     */
    public static void setImplementation(Class imp){
      // The class is registered under the same interface key that getImplementation reads.
      DAOHome.getInstance().setImplementation(IDailySalesTotalDiscountDAO.class, imp);
    }

    /**
     * Create the IDailySalesTotalDiscountDAO
     * @return The DailySalesTotalDiscount DAO Instance
     * @throws PersistenceConfigException
     */
    public static IDailySalesTotalDiscountDAO create()throws PersistenceConfigException{
       // The result of this call is not used; only the call itself is made before the typed
       // lookup.
       DomainFactory.getInstance();
       return (IDailySalesTotalDiscountDAO)DomainFactory.getInstance(IDailySalesTotalDiscountDAO.class);
    }
}
