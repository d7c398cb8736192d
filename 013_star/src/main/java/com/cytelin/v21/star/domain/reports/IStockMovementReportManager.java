/*
 * Declares one product lookup for the stock movement report, returning a RecordBlock paged by
 * start and blockSize and possibly throwing BOException or RemoteException. Unlike the other
 * report interfaces, it extends nothing and has no transaction-context overload.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import java.rmi.RemoteException;

/**
 * Interface of StockMovementReportManager.
 */
public interface IStockMovementReportManager {

    /**
     * final on these parameters binds no implementing class.
     */
    public RecordBlock findProducts(final String productCodeFrom, final String productCodeTo, final String productGroupCodeFrom, final String productGroupCodeTo, final String productGroupType, final String openingDate, final String closingDate, final String includeNoMovements, final String weekNo, final int start, final int blockSize) throws BOException, RemoteException;

}
