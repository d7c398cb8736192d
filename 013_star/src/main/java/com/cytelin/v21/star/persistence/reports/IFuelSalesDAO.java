package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.rmi.RemoteException;

/**
 * The site is passed as an org unit object rather than a key, with two string report dates and no
 * paging values or transaction context.
 */
public interface IFuelSalesDAO
{

    /**
     * Retrieves a RecordBlock of IFuelSalesDTO objects corresponding to the sales criteria.
     *
     * @param siteFind
     * @param reportDate1
     * @param reportDate2
     * @return RecordBlock
     * @throws PersistenceException
     * @throws BOException
     * @throws RemoteException
     */
    RecordBlock getFuelSales(IPersistenceOrgUnit siteFind, String reportDate1, String reportDate2) throws PersistenceException, BOException, RemoteException;
}
