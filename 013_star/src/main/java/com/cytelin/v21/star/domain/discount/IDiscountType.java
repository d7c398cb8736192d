package com.cytelin.v21.star.domain.discount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * Business interface for discount types. The report fetch pages by recordStart and blockSize, and
 * DiscountType passes both to the DAO unchanged.
 */
public interface IDiscountType extends IDataBusinessObject {
    /**
     * Fetch a block of records for the discount sales report.
     * 
     * @param recordStart
     *            the record number at which to start fetching
     * @param blockSize
     *            the number of records to fetch for the resultset
     * @return RecordBlock containing the fetched records
     * @throws BOException
     *             if the records cannot be fetched
     * @throws RemoteException
     *             one or more errors have occurred during the fetch
     */
    public RecordBlock fetchForDiscountSalesReport(int recordStart, int blockSize)
    	    throws BOException, RemoteException;
}
