/*
 * Declares the stock movement report query; unlike most report DAOs in this package, it neither
 * extends IDbDAO nor takes a transaction context.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

/**
 * Callers pass every filter as a string, including the dates and mode, and there are no paging
 * arguments.
 */
public interface IStockMovementReportDAO  {

    /**
     * @return a recordblock that contains IStockMovementReportDTO
     * @throws PersistenceException
     */

    public RecordBlock findBySkuGroupDate(String skuFrom, String skuTo, String groupFrom, String groupTo,
                                String deptFrom, String deptTo, String dateFrom,
                                String dateTo, String mode)
                                    throws PersistenceException;


}
