/*
 * Business object for allowable prices that adds no operations of its own: it inherits everything
 * from DataBusinessObject and only overrides getDAO to return a DAO from AllowablePricesDAOHome.
 */
package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.persistence.price.AllowablePricesDAOHome;

import java.rmi.RemoteException;

public class AllowablePrices extends DataBusinessObject
        implements IAllowablePrices {

    /**
     * Protected, so code outside this package gets instances through AllowablePricesHome.
     */
    protected AllowablePrices() throws BOException, RemoteException {
    }

    protected IDbDAO getDAO() throws PersistenceConfigException {
        return AllowablePricesDAOHome.create();
    }
}
