package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * SupplierReturns DAO.
 *
 */
public interface ISupplierReturnsDAO extends IDbDAO {

    /**
     * @custom.judo sweep on a particular product-by-sku or group or department or supplier the supplierReturns that is
     *              received from the supplier
     * @param PrimaryKey - include departmentFrom, departmentTo, groupFrom, groupTo, skuFrom, skuTo, supplierFrom,
     *            supplierTo, locationFrom,locationTo .
     * @return These number of recordblock found on any matching entities
     * @throws PersistenceException
     */

    public RecordBlock fetchBySkuGroupAndSupplierCode(ITransactionContext txContext, PrimaryKey pKey1, PrimaryKey pKey2,
                    PrimaryKey pKey3, PrimaryKey pKey4, PrimaryKey pKey5, String numFrom, String numTo, int numFlag,
                    String groupFrom, String groupTo, int groupFromFlag, int groupToFlag, String skuFrom, String skuTo,
                    int skuFromFlag, int skuToFlag, String supplierFrom, String supplierTo, int supplierFromFlag, int supplierToFlag,
                    String locationFrom, String locationTo, int locationFromFlag, int locationToFlag,
                    int stateCode, String fromDate, String toDate, int reason, int dateFlag, int rowLimit, int rowOffset, int sortOrder)
                                    throws PersistenceException;

}
