package com.cytelin.v21.star.persistence.paymentmedia;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Lookups for the links between payment media and organisational units. RecordBlock methods page
 * with startSequence and rowCount.
 */
public interface IPaymentMediaOrgUnitLinkDAO extends IDbDAO
{
    /**
     * Returns the payment group - payment media links for the specified
     * organisational unit.
     * <em>ARGS</em>:
     * <br>ctx			A database transaction scope
     * <br>paymentGroupId	An optional parameter. Set to Null if not used
     * <br>orgUnitId	An optional parameter. Set to Null if not used
     * <br>startSequence  Row from which the function ought to open the recordset.
     * <br>rowCount Number of rows ought to be fetched.
     */
    public RecordBlock searchByPaymentGroupIdAndOrgUnitIdBySequence(ITransactionContext ctx, PrimaryKey paymentGroupId, PrimaryKey orgUnitId, int startSequence,
									   int rowCount)
	throws PersistenceException;

    /**
     * Looks up one link by the pair of media id and organisational unit id, so the caller gets a
     * single DTO rather than a page.
     */
    public PaymentMediaOrgUnitLinkDTO fetchByMediaIdAndOrguId(ITransactionContext ctx, PrimaryKey mediaId, PrimaryKey orguId)
        throws PersistenceException;

    /**
     * Each text criterion has its own match mode, so the unit code and the unit name can be
     * matched differently in one search.
     */
    public RecordBlock searchByPaymentMediaIdAndOrguCodeOrOrguName(ITransactionContext ctx, PrimaryKey paymentMediaId,
                                                                   String organisationalUnitCode, int orgCodeMatchMode,
                                                                   String organisationalUnitName, int orgNameMatchMode,
                                                                   int startSequence, int rowCount)
        throws PersistenceException;

    /**
     * Paged like the other searches even though the name starts with fetch.
     */
    public RecordBlock fetchByOrguIdBySequence(ITransactionContext ctx, PrimaryKey orgunitId, int startSequence, int rowCount)
        throws PersistenceException;

    /* Returns a Recordset using a StoreId or a CompanyId */
    public RecordBlock fetchByStoreOrCompany(ITransactionContext ctx, PrimaryKey storeId, PrimaryKey ogarunitId, int startSequence, int rowCount) throws PersistenceException;


}
