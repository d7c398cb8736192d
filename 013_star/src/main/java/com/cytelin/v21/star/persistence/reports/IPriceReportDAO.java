/*
 * Declares three paged price report queries with identical parameter lists. They differ only in
 * which method is called. Each filters by store, two from-dates and up to three product group
 * levels, each level with its own from/to code range, plus a supplier code range. Each returns a
 * RecordBlock for the window given by a_StartRecord and a_BlockSize.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface of the PriceReportDbDAO.
 */
public interface IPriceReportDAO extends IDbDAO {

    /**
     * Every product group level value is followed by its own code-from and code-to. The three
     * triplets are in level order 1, 2, 3, so a range must sit next to the level it applies to.
     */
    public RecordBlock findAllOrderByDescription(ITransactionContext a_Context, String storeId, String soppFromDate, String prceFromDate, String productGroupLevel1, String productGroupCodeFrom1, String productGroupCodeTo1, String productGroupLevel2, String productGroupCodeFrom2, String productGroupCodeTo2, String productGroupLevel3, String productGroupCodeFrom3, String productGroupCodeTo3, String supplierCodeFrom, String supplierCodeTo, int a_StartRecord, int a_BlockSize) throws PersistenceException;

    /**
     * Same parameters in the same order as findAllOrderByDescription. Only the method chosen
     * distinguishes the two calls.
     */
    public RecordBlock findAllOrderByProductGroup(ITransactionContext a_Context, String storeId, String soppFromDate, String prceFromDate, String productGroupLevel1, String productGroupCodeFrom1, String productGroupCodeTo1, String productGroupLevel2, String productGroupCodeFrom2, String productGroupCodeTo2, String productGroupLevel3, String productGroupCodeFrom3, String productGroupCodeTo3, String supplierCodeFrom, String supplierCodeTo, int a_StartRecord, int a_BlockSize) throws PersistenceException;

    /**
     * Same parameters as the other two methods. soppFromDate comes before prceFromDate in all
     * three signatures.
     */
    public RecordBlock findAllOrderByOrderCode(ITransactionContext a_Context, String storeId, String soppFromDate, String prceFromDate, String productGroupLevel1, String productGroupCodeFrom1, String productGroupCodeTo1, String productGroupLevel2, String productGroupCodeFrom2, String productGroupCodeTo2, String productGroupLevel3, String productGroupCodeFrom3, String productGroupCodeTo3, String supplierCodeFrom, String supplierCodeTo, int a_StartRecord, int a_BlockSize) throws PersistenceException;

}
