package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * PurchaseLineReport DAO.
 *
 */
public interface IPurchaseLineReportDAO extends IDbDAO {

    /**
     * Retrieve a P.O Line Report data for a particular store and supplier. The report data will only include product and
     * cost information for lines that are related to DISPATCHS for the initially supplied date range .
     *
     * @param storePK is the store primary key
     * @param supplierPK is the supplier primary key
     * @param startDate is the starting date of the report
     * @param endDate is the ending date of the report
     * @return a RecordBlock on any matching entities
     * @throws PersistenceException
     */
    public RecordBlock fetchDeliveredLines(ITransactionContext txContext, PrimaryKey storePK,
                    PrimaryKey supplierPK,
                    String startDate, String endDate,
                    int firstLimit, int secondLimit, int thirdLimit)
                                    throws PersistenceException;

}
