/*
 * Business object for current prices with no behaviour beyond DataBusinessObject; it only supplies
 * getDAO, which returns a DAO from CurrentPriceDAOHome.
 */
package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.persistence.price.CurrentPriceDAOHome;

import java.rmi.RemoteException;

public class CurrentPrice extends DataBusinessObject
        implements ICurrentPrice {

    /**
     * Protected; callers outside the package go through CurrentPriceHome.
     */
    protected CurrentPrice() throws BOException, RemoteException {
    }

    protected IDbDAO getDAO() throws PersistenceConfigException {
        return CurrentPriceDAOHome.create();
    }
}
