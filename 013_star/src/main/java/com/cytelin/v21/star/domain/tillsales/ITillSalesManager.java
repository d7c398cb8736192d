package com.cytelin.v21.star.domain.tillsales;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Provides the interface to the Till Sales Manager.
 *
 */
public interface ITillSalesManager
{

    /**
  * To return a list of sales based on a criteria.
  *
  * @param criteria The criteria for the find.
  * @return A collection of {@link com.cytelin.v21.star.domain.tillsales.TillSaleHeader}s
  * @throws com.itellium.jack.bo.BOException    If there is a problem with business logic.
  * @throws java.rmi.RemoteException If a remote object cannot be called.
  */
    public Collection findSales(IFindSalesCriteria criteria) throws BOException, RemoteException;

    /**
     * To return a collection of cashback details based on a criteria.
     *
     * @param criteria The criteria to fetch the cashback details against.
     * @return A collection of {@link com.cytelin.v21.star.domain.tillsales.TillSaleHeader}s.
     * @throws BOException If there is a problem with business logic.
     * @throws RemoteException If a remote object cannot be called.
     */
    public Collection findCashback(IFindSalesCriteria criteria) throws BOException, RemoteException;
}
