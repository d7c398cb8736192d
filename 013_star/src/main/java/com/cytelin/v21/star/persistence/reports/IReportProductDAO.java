package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 *
 * ReportProduct DAO.
 *
 */
public interface IReportProductDAO extends IDbDAO {

    /**
     * Fetch the first N ReportProduct objects (if not null) from the database that match the given selection criteria.
     * The passed in range values provide a means for partitioning results to provide scrolling functionality.
     *
     * @param txContext ITransaction Context for connections
     *
     * @return RecordBlock the products that match the given criteria
     * @throws PersistenceException
     */
    public RecordBlock fetchBySkuGroupAndSupplierCode
                    (ITransactionContext txContext,
                                    PrimaryKey from,
                                    PrimaryKey to,
                                    PrimaryKey destStore,
                                    PrimaryKey srcStore,
                                    String skuFrom,
                                    String skuTo,
                                    int skuFromFlag,
                                    int skuToFlag,
                                    String groupFrom,
                                    String groupTo,
                                    int groupFromFlag,
                                    int groupToFlag,
                                    String deptFrom,
                                    String deptTo,
                                    int deptFromFlag,
                                    int deptToFlag,
                                    String supplierFrom,
                                    String supplierTo,
                                    int supplierFromFlag,
                                    int supplierToFlag,
                                    int status,
                                    String fromDate, String toDate, int dateFlag, int sortOrder, int level, int fromRow,
                                    int toRow)
                    throws PersistenceException;

}
