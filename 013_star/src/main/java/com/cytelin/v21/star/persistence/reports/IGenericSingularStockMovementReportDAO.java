package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Both lookups page with first and max. fetchByDate takes 27 arguments in the documented order,
 * many of them adjacent ints (flags, days, times, op, sortOrder), so a swapped pair still
 * compiles. Day and time bounds are ints, while product, supplier and site bounds are strings.
 * fetchByDocumentRef takes its reference in the parameter named reason.
 */
public interface IGenericSingularStockMovementReportDAO extends IDbDAO {


	/**
	 * 
	 * @param tc
	 * @param siteKey
	 * @param dateFlag
	 * @param documentFlag
	 * @param movementReferenceKey
	 * @param productKey
	 * @param documenttype
	 * @param documentcode
	 * @param operator
	 * @param fromDay
	 * @param orgUnitKey
	 * @param productLevelKey
	 * @param siteType
	 * @param pairingKey
	 * @param op
	 * @param toDay
	 * @param fromTime
	 * @param toTime
	 * @param sortOrder
	 * @param fromProduct
	 * @param toProduct
	 * @param fromSupplier
	 * @param toSupplier
	 * @param fromSite
	 * @param toSite
	 * @param first
	 * @param max, the maximum record to fetch
	 * @return a <code>RecordBlock</code>
	 * @throws <code>PersistenceException</code>
	 */
	  RecordBlock fetchByDate(ITransactionContext tc, PrimaryKey siteKey, int dateFlag, int documentFlag, PrimaryKey movementReferenceKey, PrimaryKey productKey, int documenttype, String documentcode, String operator, int fromDay, PrimaryKey orgUnitKey, PrimaryKey productLevelKey, int siteType, int pairingKey, int op, int toDay, int fromTime, int toTime, int sortOrder,	
			  								String fromProduct, String toProduct, String fromSupplier, String toSupplier, String fromSite, String toSite, int first, int max) throws PersistenceException;
	  
	/**
	 * @param tc
	 * @param reason
	 * @param first
	 *  @param max, the maximum record to fetch
	 * @return a <code>RecordBlock</code>
	 * @throws <code>PersistenceException</code>
	 */
  public RecordBlock fetchByDocumentRef(ITransactionContext tc, String reason, int first, int max) throws PersistenceException;
}
