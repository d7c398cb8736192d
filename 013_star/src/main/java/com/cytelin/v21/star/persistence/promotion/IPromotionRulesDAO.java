package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * This interface lists the DAO methods for interacting with a Data Store to get information
 * on promotion rules.
 */
public interface IPromotionRulesDAO extends IDbDAO {

	/**
	 * Gets the Promotion Rule DTO by Promotion ID
	 * 
	 * @param transactionContext
	 *            A transaction context representing read-only or dirty-read or
	 *            read-write, etc..
	 * @param promotionId
	 *            the primary key of the PROMOTION Rule
	 * @return a data transfer object matching the primary key
	 * @throws PersistenceException
	 *             Thrown if a persistence error occurs.
	 */
	public PromotionRulesDTO searchByPromotionId(ITransactionContext transactionContext, PrimaryKey promotionId) throws PersistenceException;

	/**
	 * Gets the Promotion Rule DTO - returns a List
	 * 
	 * @param context
	 *            the transaction context
	 * @param startRowIndex
	 *            the start row index into the resultant set
	 * @param maxRows
	 *            the target page size maximum
	 * @param promotionID
	 *            the promotion ID
	 * @return List of domain objects matching the search criteria
	 * @throws PersistenceException
	 */
	public RecordBlock fetchByPromotionId(ITransactionContext context, PrimaryKey promotionID, int startRowIndex, int maxRows) throws PersistenceException;
}
