package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 * Service defines an operation that returns the next Custom Price Check No
 *
 */
public interface ICustomPriceCheckService {

    /**
     * 
     * @return
     * @throws BOException
     * @throws RemoteException
     * @throws PersistenceException
     */
    public BigDecimal getNextPriceCheckNo() 
        throws 
            BOException,
            RemoteException,
            PersistenceException;
}
